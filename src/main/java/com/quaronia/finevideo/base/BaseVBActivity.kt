package com.quaronia.finevideo.base

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.gyf.barlibrary.ImmersionBar
import java.lang.reflect.Modifier

/**
 * Base of the view-binding screens. [VB] is inflated through its static `inflate(LayoutInflater)`
 * and set as the content; [VM] comes from `ViewModelProvider(this)` (created on first use, so a
 * screen may reach it before super.onCreate). onCreate then styles the status bar and runs the
 * hooks in this order: toolbar, views, listeners, observers, data, page-view tracking, entry
 * animation — listeners and observers come before the data because screens read their intent
 * and register observers there while initData starts the loading (VipActivity, SelectMaterial-
 * and TemplatePreviewActivity). A screen that finished itself before super.onCreate skips them.
 *
 * Back (system back) goes through the back hooks from [onBackPressedSupport] down to [closePage];
 * each passes on to the next by default and the last finishes the page, so a screen overrides the
 * step it knows and calls super to leave.
 */
abstract class BaseVBActivity<VB : ViewBinding, VM : ViewModel> : AppCompatActivity() {

    lateinit var mBinding: VB
        private set

    val binding: VB
        @JvmName("bindingValue") get() = mBinding

    val viewBinding: VB
        get() = mBinding

    val vb: VB
        get() = mBinding

    fun getBinding(): VB = mBinding

    fun binding(): VB = mBinding

    val mViewModel: VM by lazy { createViewModel() }

    val viewModel: VM
        @JvmName("viewModelValue") get() = mViewModel

    val vm: VM
        get() = mViewModel

    val mVm: VM
        get() = mViewModel

    fun getViewModel(): VM = mViewModel

    fun viewModel(): VM = mViewModel

    private var loadingDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = inflateBinding()
        setContentView(mBinding.root)
        mViewModel
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedSupport()
            }
        })
        if (isFinishing) return
        initImmersionBar()
        initToolbar()
        initView()
        initViews()
        setupViews()
        onViewReady()
        initListener()
        initListeners()
        initEvent()
        bindEvents()
        bindListeners()
        setListeners()
        observeViewModel()
        createObserver()
        if (intent?.extras == null) onNoData()
        initData()
        loadData()
        trackPageView()
        startAnimation()
    }

    override fun onResume() {
        super.onResume()
        onPageShow()
        refreshUi()
    }

    override fun onPause() {
        super.onPause()
        onPageLeave()
    }

    override fun onDestroy() {
        dismissLoading()
        releasePlayer()
        ImmersionBar.with(this).destroy()
        super.onDestroy()
    }

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        val bindingClass = typeArgument(javaClass, BaseVBActivity::class.java, 0)
        return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
    }

    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        val modelClass = typeArgument(javaClass, BaseVBActivity::class.java, 1) as Class<VM>
        return if (Modifier.isAbstract(modelClass.modifiers)) {
            // A screen typed with plain ViewModel has no model of its own: it gets an empty one.
            ViewModelProvider(this, EmptyViewModelFactory)[modelClass]
        } else {
            ViewModelProvider(this)[modelClass]
        }
    }

    // region status bar: each step passes on to the next by default
    open fun initImmersionBar() {
        initStatusBar()
    }

    open fun initStatusBar() {
        initBarView()
    }

    /** A status bar in [getStatusBarColor] with dark icons; the window resizes above the keyboard. */
    open fun initBarView() {
        ImmersionBar.with(this)
            .statusBarColor(getStatusBarColor())
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    /** The colour resource of the status bar. */
    open fun getStatusBarColor(): Int = android.R.color.white
    // endregion

    // region set-up hooks, called in this order from onCreate
    open fun initToolbar() {}

    open fun initView() {}

    open fun initViews() {}

    open fun setupViews() {}

    open fun onViewReady() {}

    open fun initListener() {}

    open fun initListeners() {}

    open fun initEvent() {}

    open fun bindEvents() {}

    open fun bindListeners() {}

    open fun setListeners() {}

    open fun observeViewModel() {}

    open fun createObserver() {}

    /** Called before [initData] when the page was opened with no extras in its intent. */
    open fun onNoData() {}

    open fun initData() {}

    open fun loadData() {}

    /** Records that the page was viewed; called once, after the set-up. */
    open fun trackPageView() {}

    /** Starts the page's entry animation; called last in onCreate. */
    open fun startAnimation() {}
    // endregion

    // region page state
    /** Called in onResume, after [onPageShow], to bring the views up to date. */
    open fun refreshUi() {}

    /** Called in onResume. */
    open fun onPageShow() {}

    /** Called in onPause. */
    open fun onPageLeave() {}

    /** Called in onDestroy to let go of a player the page holds. */
    open fun releasePlayer() {}
    // endregion

    // region back: each step passes on to the next by default, the last one finishes the page
    open fun onBackPressedSupport() {
        onBackPressedAction()
    }

    open fun onBackPressedAction() {
        handleBackPressed()
    }

    open fun handleBackPressed() {
        handleBackPress()
    }

    open fun handleBackPress() {
        onBackPress()
    }

    open fun onBackPress() {
        handleBack()
    }

    open fun handleBack() {
        onBack()
    }

    open fun onBack() {
        onAgreementCheckExit()
    }

    open fun onAgreementCheckExit() {
        closePage()
    }

    open fun closePage() {
        finish()
    }
    // endregion

    // region loading
    /** Shows a modal spinner until [dismissLoading]. */
    open fun showLoading() {
        if (isFinishing || isDestroyed) return
        val dialog = loadingDialog ?: createLoadingDialog(this).also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    open fun dismissLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }

    fun showLoadingDialog() = showLoading()

    fun dismissLoadingDialog() = dismissLoading()
    // endregion
}

/** Makes an empty model for screens typed with the abstract ViewModel itself. */
internal object EmptyViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(object : ViewModel() {})!!
}

/**
 * The class [base]'s type parameter number [index] is bound to in [start]'s superclass chain
 * (a parameterized type counts as its raw class).
 */
internal fun typeArgument(start: Class<*>, base: Class<*>, index: Int): Class<*> {
    val bound = HashMap<java.lang.reflect.TypeVariable<*>, java.lang.reflect.Type>()
    var current: Class<*> = start
    while (current != base) {
        val superclass = current.superclass
            ?: throw IllegalStateException("${start.name} does not extend ${base.name}")
        val generic = current.genericSuperclass
        if (generic is java.lang.reflect.ParameterizedType) {
            val variables = superclass.typeParameters
            generic.actualTypeArguments.forEachIndexed { i, type ->
                bound[variables[i]] = if (type is java.lang.reflect.TypeVariable<*>) bound[type] ?: type else type
            }
        }
        current = superclass
    }
    return when (val type = bound[base.typeParameters[index]]) {
        is Class<*> -> type
        is java.lang.reflect.ParameterizedType -> type.rawType as Class<*>
        else -> throw IllegalStateException("${start.name} does not give ${base.name} a class for type parameter $index")
    }
}
