package com.quaronia.substitute.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Base of the substitute front end's screens. [VB] is inflated through its static `inflate(LayoutInflater)`
 * and set as the content; then [initView] gets the saved state and [onInitialize] the launch extras, so a
 * screen overrides whichever of the two it needs. View models are scoped to the screen.
 */
abstract class BaseSubstituteActivity<VB : ViewBinding> : AppCompatActivity() {

    private lateinit var mBinding: VB

    val binding: VB
        @JvmName("bindingValue") get() = mBinding

    fun getBinding(): VB = mBinding

    fun getActivityBinding(): VB = mBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = inflateBinding()
        setContentView(mBinding.root)
        initView(savedInstanceState)
        onInitialize(intent?.extras)
    }

    open fun initView(savedInstanceState: Bundle?) {
    }

    open fun onInitialize(extras: Bundle?) {
    }

    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T = ViewModelProvider(this)[modelClass]

    fun obtainViewModel(modelClass: Class<out ViewModel>): ViewModel = ViewModelProvider(this)[modelClass]

    @Suppress("UNCHECKED_CAST")
    private fun inflateBinding(): VB {
        var type: Class<*>? = javaClass
        while (type != null) {
            val superType = type.genericSuperclass
            if (superType is ParameterizedType && superType.rawType == BaseSubstituteActivity::class.java) {
                val bindingClass = superType.actualTypeArguments[0] as Class<*>
                return bindingClass.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
            }
            type = type.superclass
        }
        throw IllegalStateException("${javaClass.name} names no view binding")
    }
}
