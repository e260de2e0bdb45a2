/*
 * Tests BaseVBActivity under Robolectric: the binding named by the first type argument is inflated
 * and set as the content view, the view model of the second type is taken from ViewModelProvider,
 * and the page hooks run in a fixed order during setup. TabListActivity records each hook's name
 * in calls, and launch() applies the app theme before setup runs. A back press through the
 * dispatcher reaches handleBack, and its super call finishes the page.
 */
package com.quaronia.finevideo.base

import android.graphics.Color
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quaronia.finevideo.R
import com.syvivel.camera.substitute.databinding.DdxjDialogTabListBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseVBActivityTest {

    /**
     * Public with a no-argument constructor, so ViewModelProvider's default factory can create it
     * by reflection.
     */
    class TabListModel : ViewModel()

    /** Records the hooks the base runs, in order. */
    class TabListActivity : BaseVBActivity<DdxjDialogTabListBinding, TabListModel>() {
        val calls = mutableListOf<String>()

        override fun initImmersionBar() {
            calls += "initImmersionBar"
            // Calling super keeps the base's status-bar setup; the white color check below depends
            // on it.
            super.initImmersionBar()
        }

        override fun initView() {
            calls += "initView"
        }

        override fun initListener() {
            calls += "initListener"
        }

        override fun observeViewModel() {
            calls += "observeViewModel"
        }

        override fun onNoData() {
            calls += "onNoData"
        }

        override fun initData() {
            calls += "initData"
        }

        override fun trackPageView() {
            calls += "trackPageView"
        }

        override fun onPageShow() {
            calls += "onPageShow"
        }

        override fun handleBack() {
            calls += "handleBack"
            // The base implementation is what finishes the activity; the back test checks
            // isFinishing after this hook.
            super.handleBack()
        }
    }

    /**
     * Typed with the abstract ViewModel itself, which the last test uses to see what model the
     * base supplies.
     */
    class PlainModelActivity : BaseVBActivity<DdxjDialogTabListBinding, ViewModel>()

    private fun <A : BaseVBActivity<*, *>> launch(type: Class<A>): A {
        val controller = Robolectric.buildActivity(type)
        /**
         * The theme is set on the built but not yet created activity, so onCreate inflates the
         * binding with it.
         */
        controller.get().setTheme(R.style.AppTheme)
        return controller.setup().get()
    }

    @Test
    fun inflatesTheBindingAsContentCreatesTheModelAndRunsTheHooksInOrder() {
        val activity = launch(TabListActivity::class.java)

        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // The binding root is the first child of the content frame, so it was the view passed to
        // setContentView.
        assertSame(activity.binding.root, content.getChildAt(0))
        assertNotNull(activity.binding.tabList)
        // Same instance as the provider returns, so the base took the model from the activity's
        // own ViewModelStore.
        assertSame(ViewModelProvider(activity)[TabListModel::class.java], activity.viewModel)
        assertEquals(
            listOf(
                "initImmersionBar", "initView", "initListener", "observeViewModel",
                "onNoData", "initData", "trackPageView", "onPageShow"
            ),
            activity.calls
        )
        // the default bar: white (through the ImmersionBar stand-in)
        assertEquals(Color.WHITE, activity.window.statusBarColor)
    }

    @Test
    fun backRunsTheBackHooksThenFinishes() {
        val activity = launch(TabListActivity::class.java)

        // Going through the dispatcher runs any registered back callbacks, the path a real back
        // key takes.
        activity.onBackPressedDispatcher.onBackPressed()

        // handleBack is the last recorded call, so no other hook runs after it.
        assertEquals("handleBack", activity.calls.last())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPageTypedWithPlainViewModelGetsAnEmptyModel() {
        val activity = launch(PlainModelActivity::class.java)

        // ViewModel is abstract, so the base creates a subclass of it; checking the superclass
        // confirms that.
        assertEquals(ViewModel::class.java, activity.viewModel.javaClass.superclass)
    }
}
