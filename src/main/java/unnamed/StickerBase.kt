package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * A sticker laid over a picture: its kind, the view it makes (once, on first use) and that view's size
 * and margins.
 */
abstract class StickerBase(protected val context: Context, val type: String) : Cloneable {
    private var view: View? = null
    private var viewHeight = 0

    /** Makes the sticker's view. */
    abstract fun createView(): View

    /** The sticker's view, made on first use with wrap-content margin layout params. */
    fun getView(): View = view ?: createView().also {
        if (it.layoutParams !is ViewGroup.MarginLayoutParams) {
            it.layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        view = it
    }

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any = super.clone()

    fun setViewHeight(height: Int) {
        viewHeight = height
    }

    fun getViewHeight(): Float = viewHeight.toFloat()

    /** The view's layout params, to change its size or margins before [applyLayoutParams]. */
    fun marginLayoutParams(): ViewGroup.MarginLayoutParams = getView().layoutParams as ViewGroup.MarginLayoutParams

    /** Lays the view out again with its changed layout params. */
    fun applyLayoutParams() {
        getView().layoutParams = marginLayoutParams()
    }
}
