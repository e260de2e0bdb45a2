package com.quaronia.finevideo.base

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the bottom sheet dialogs. The content is [getCustomView] or, without one, the layout
 * [layoutResId]; once it is created [bindViews], [initViews] and [initView] run in this order.
 * [getDialogStyle] / [getStyleResId] choose the dialog's style and theme, [bottomSheetHeight]
 * (when above 0) opens the sheet expanded at that height. The dismiss listeners hear every dismiss.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    interface OnDismissListener {
        fun dismiss()
    }

    interface DismissListener {
        fun dismiss()
    }

    private var contentView: View? = null
    private var onDismissListener: OnDismissListener? = null
    private var dismissListener: DismissListener? = null

    abstract val layoutResId: Int

    /** Height of the sheet in pixels; 0 leaves the sheet's own height. */
    open val bottomSheetHeight: Int
        get() = 0

    // names the dialog is tracked under (the analytics SDK is not served: nothing reads them here)
    open val trackPageTitle: String?
        get() = null

    open val trackPageName: String?
        get() = null

    open fun getPageId(): String? = null

    open fun getPageName(): String? = null

    /** The DialogFragment style (STYLE_NORMAL, STYLE_NO_TITLE, ...); null keeps the default. */
    open fun getDialogStyle(): Int? = null

    /** The dialog's theme; 0 keeps the default. */
    open fun getStyleResId(): Int = 0

    /** A ready content view; null inflates [layoutResId]. */
    open fun getCustomView(): View? = null

    open fun bindViews() {}

    open fun initViews() {}

    open fun initView() {}

    fun getContentView(): View? = contentView

    fun getHostActivity(): FragmentActivity? = activity

    fun setOnDismissListener(listener: OnDismissListener?) {
        onDismissListener = listener
    }

    fun setDismissListener(listener: DismissListener?) {
        dismissListener = listener
    }

    open fun findViewById(id: Int): View? = contentView?.findViewById(id)

    open fun clearViewCache() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val style = getDialogStyle()
        val themeRes = getStyleResId()
        if (style != null || themeRes != 0) setStyle(style ?: STYLE_NORMAL, themeRes)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = getCustomView() ?: inflater.inflate(layoutResId, container, false)
        contentView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()
        initViews()
        initView()
    }

    override fun onStart() {
        super.onStart()
        val height = bottomSheetHeight
        val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        if (height > 0 && sheet != null) {
            sheet.layoutParams = sheet.layoutParams.apply { this.height = height }
            BottomSheetBehavior.from(sheet).apply {
                peekHeight = height
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.dismiss()
        dismissListener?.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
        contentView = null
    }
}
