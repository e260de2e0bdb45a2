package unnamed

import android.content.Context
import android.view.View
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.PartShadowPopupView

/**
 * Builds and shows a popup: the anchor it hangs from, whether the window behind it is dimmed, then the popup
 * itself.
 */
class bh5 private constructor(private val context: Context) {
    private var anchorView: View? = null
    private var shadowBackground = true
    private var popup: BasePopupView? = null

    /** The view the popup hangs below. */
    fun aNQ(anchorView: View): bh5 {
        this.anchorView = anchorView
        return this
    }

    /** Whether the window around the popup is dimmed. */
    fun dw7Qh(shadowBackground: Boolean): bh5 {
        this.shadowBackground = shadowBackground
        return this
    }

    /** The popup to show. */
    fun GO7(popup: BasePopupView): bh5 {
        this.popup = popup
        return this
    }

    /** Shows the popup with the settings given. */
    fun ACz(): BasePopupView? {
        val popup = popup ?: return null
        if (popup is PartShadowPopupView) popup.setAtView(anchorView)
        popup.setHasShadowBg(shadowBackground)
        return popup.show()
    }

    companion object {
        @JvmStatic
        fun Wi8(context: Context): bh5 = bh5(context)
    }
}
