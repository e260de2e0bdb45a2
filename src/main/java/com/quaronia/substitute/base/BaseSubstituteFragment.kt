/*
 * Gives the substitute pages one binding lifecycle. The binding is kept from onCreateView on, and
 * its accessors throw if they are read before that. The lazy flag is reset when the view is
 * destroyed, so a page whose view is rebuilt runs onLazyInit again on its next resume. The binding
 * type is found by reflection on the subclass's generic superclass.
 */
package com.quaronia.substitute.base

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of the substitute front end's pages. The page's binding comes from [createBinding] (by default
 * [inflateBinding], which inflates [VB] through its static `inflate`); once the view exists [initView],
 * [initViews] and [initData] run, and [onLazyInit] runs the first time the page is resumed.
 * [createViewModel] gives a model of the page's own, [obtainViewModel] the host activity's.
 */
abstract class BaseSubstituteFragment<VB : ViewBinding> : Fragment(), View.OnClickListener {

    /**
     * Null until onCreateView runs; the three accessors use !!, so reading any of them earlier
     * throws.
     */
    private var mBinding: VB? = null
    private var lazyInitDone = false

    val binding: VB
        @JvmName("bindingValue") get() = mBinding!!

    fun getBinding(): VB = mBinding!!

    fun getFragmentBinding(): VB = mBinding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = createBinding(inflater, container)
        mBinding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViews()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // The flag makes onLazyInit run once per view: it is set before the call and cleared again
        // in onDestroyView.
        if (!lazyInitDone) {
            lazyInitDone = true
            onLazyInit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lazyInitDone = false
    }

    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB = inflateBinding(inflater, container)

    @Suppress("UNCHECKED_CAST")
    open fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): VB {
        var type: Class<*>? = javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            // The loop walks up from the runtime class to the class that extends this base
            // directly, so a subclass of a subclass still finds VB. The type argument must be a
            // concrete class, or the cast fails.
            if (superType is ParameterizedType && superType.rawType == BaseSubstituteFragment::class.java) {
                val bindingClass = superType.actualTypeArguments[0] as Class<*>
                // The three-argument inflate is called with attachToParent false, because the
                // fragment manager attaches the returned root itself.
                return bindingClass.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                ).invoke(null, inflater, parent, false) as VB
            }
            type = type.superclass
        }
        // Reached when no class in the chain passes a binding type to this base directly.
        throw IllegalStateException("${javaClass.name} names no view binding")
    }

    open fun initView() {
    }

    open fun initViews() {
    }

    open fun initData() {
    }

    open fun onLazyInit() {
    }

    override fun onClick(v: View?) {
    }

    fun getHostActivity(): Activity? = activity

    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T = ViewModelProvider(this)[modelClass]

    /**
     * The model is scoped to the host activity, so pages of one activity share the instance,
     * whereas createViewModel's model belongs to this page alone.
     */
    fun obtainViewModel(modelClass: Class<out ViewModel>): ViewModel = ViewModelProvider(requireActivity())[modelClass]
}
