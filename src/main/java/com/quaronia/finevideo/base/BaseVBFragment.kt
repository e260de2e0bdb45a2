package com.quaronia.finevideo.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.Modifier

/**
 * Base of the view-binding fragments. onCreateView makes [VB] through [inflateBinding] (by default
 * [VB]'s static `inflate(LayoutInflater, ViewGroup?, Boolean)`); [VM] comes from
 * `ViewModelProvider(this)` on first use. onViewCreated runs [initView], [onViewCreated],
 * [setupObservers], [initData] in this order.
 *
 * The page counts as visible while it is resumed and not hidden. Each time it becomes visible the
 * bar is styled ([initImmersionBar]), then [onFirstUserVisible] (the first time, for lazy set-up)
 * or [onUserVisible] (later times), then [onPageVisible], [onVisibleChanged], [onResumeRefresh] and
 * [refreshEffect]; when it stops being visible [onFragmentPause]. While visible, a back press is
 * swallowed when [interceptBackPressed] says so.
 */
abstract class BaseVBFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    lateinit var mBinding: VB
        private set

    val binding: VB
        @JvmName("bindingValue") get() = mBinding

    fun getBinding(): VB = mBinding

    val mViewModel: VM by lazy { createViewModel() }

    val viewModel: VM
        @JvmName("viewModelValue") get() = mViewModel

    val vm: VM
        get() = mViewModel

    fun getViewModel(): VM = mViewModel

    /** The activity the fragment is in; only while attached. */
    val mActivity: FragmentActivity
        get() = requireActivity()

    /** The activity the fragment is in, or null when detached. */
    val attachedActivity: FragmentActivity?
        get() = activity

    fun getHostActivity(): FragmentActivity? = activity

    /** A model shared with the activity the fragment is in. */
    fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T =
        ViewModelProvider(requireActivity())[modelClass]

    private var savedState: Bundle? = null
    private var visible = false
    private var firstVisibleDone = false

    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            if (interceptBackPressed()) return
            isEnabled = false
            requireActivity().onBackPressedDispatcher.onBackPressed()
            isEnabled = visible
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = inflateBinding(inflater, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedState = savedInstanceState
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        initView(savedInstanceState)
        onViewCreated(savedInstanceState)
        setupObservers(savedInstanceState)
        initData(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) becomeVisible()
    }

    override fun onPause() {
        super.onPause()
        if (visible) becomeInvisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isResumed) return
        if (hidden) becomeInvisible() else becomeVisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
        clearFindViewByIdCache()
    }

    private fun becomeVisible() {
        if (visible) return
        visible = true
        backCallback.isEnabled = true
        initImmersionBar()
        if (!firstVisibleDone) {
            firstVisibleDone = true
            onFirstUserVisible(savedState)
        } else {
            onUserVisible()
        }
        onPageVisible()
        onVisibleChanged()
        onResumeRefresh()
        refreshEffect()
    }

    private fun becomeInvisible() {
        if (!visible) return
        visible = false
        backCallback.isEnabled = false
        onFragmentPause()
    }

    // region binding: each step passes on to the next by default
    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB = createViewBinding(inflater, container)

    open fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VB = createBinding(inflater, container)

    @Suppress("UNCHECKED_CAST")
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB {
        val bindingClass = typeArgument(javaClass, BaseVBFragment::class.java, 0)
        return bindingClass
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
    }

    /** Whether the binding is there and its views are still shown. */
    fun isBindingReady(): Boolean = this::mBinding.isInitialized && view != null
    // endregion

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        val modelClass = typeArgument(javaClass, BaseVBFragment::class.java, 1) as Class<VM>
        return if (Modifier.isAbstract(modelClass.modifiers)) {
            ViewModelProvider(this, EmptyViewModelFactory)[modelClass]
        } else {
            ViewModelProvider(this)[modelClass]
        }
    }

    // region set-up hooks, called in this order from onViewCreated
    open fun initView(savedInstanceState: Bundle?) {}

    open fun onViewCreated(savedInstanceState: Bundle?) {}

    open fun setupObservers(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}
    // endregion

    // region visibility
    /** Styles the activity's bar while this page is visible; by default through [initStatusBar]. */
    open fun initImmersionBar() {
        initStatusBar()
    }

    /** By default the page leaves the bar as its activity styled it. */
    open fun initStatusBar() {}

    open fun onFirstUserVisible(savedInstanceState: Bundle?) {}

    open fun onUserVisible() {}

    open fun onPageVisible() {}

    open fun onVisibleChanged() {}

    open fun onResumeRefresh() {}

    open fun refreshEffect() {}

    open fun onFragmentPause() {}

    /** Whether the page is alive: added, with its views (results of the pages it opened come before it resumes). */
    fun isPageActive(): Boolean = isAdded && !isDetached && view != null

    /** True swallows a back press while the page is visible. */
    open fun interceptBackPressed(): Boolean = false
    // endregion

    // region view look-ups (a page may cache them; the caches are cleared in onDestroyView)
    open fun findViewById(id: Int): View? = view?.findViewById(id)

    open fun findCachedViewById(id: Int): View? = view?.findViewById(id)

    open fun clearViewCache() {}

    open fun clearFindViewByIdCache() {}
    // endregion

    fun showToast(text: String?) {
        if (!text.isNullOrEmpty()) Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }
}
