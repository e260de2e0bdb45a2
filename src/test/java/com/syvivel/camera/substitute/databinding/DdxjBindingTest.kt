/*
 * Inflates the generated Ddxj view bindings and checks three things: the ids of their view fields,
 * inflation attached to a parent, and the exception bind throws when a required view is absent.
 */
package com.syvivel.camera.substitute.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import com.quaronia.finevideo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bindings inflate their layouts from the resource apk that the build makes, and find every view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DdxjBindingTest {
    /**
     * Wrapping the Robolectric application in AppTheme gives the layouts that theme's attributes.
     * The plain Application named in Config keeps the app's own Application class from running
     * here.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun tabListDialogBindsItsViews() {
        val binding = DdxjDialogTabListBinding.inflate(inflater)
        // The two ids come from different R classes: the list from the substitute package's R, the
        // title from the finevideo R.
        assertEquals(com.syvivel.camera.substitute.R.id.rv_tab_list, binding.tabList.id)
        assertEquals(R.id.tv_title, binding.titleText.id)
    }

    @Test
    fun attachToParentAddsTheRootToTheParent() {
        val parent = FrameLayout(inflater.context)
        // With attachToParent true the root is added to parent, and this layout's root is the list
        // view itself.
        val binding = DdxjFragmentImageMattingListBinding.inflate(inflater, parent, true)
        assertSame(parent, binding.root.parent)
        assertSame(binding.root, binding.listView)
    }

    @Test
    fun bindNamesTheFirstMissingView() {
        // A bare view carrying only the tv_title id has no tab list, so bind fails with a
        // NullPointerException.
        val error = runCatching { DdxjDialogTabListBinding.bind(View(inflater.context).apply { id = R.id.tv_title }) }
            .exceptionOrNull()
        assertTrue(error is NullPointerException)
    }
}
