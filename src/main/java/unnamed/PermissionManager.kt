package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import com.quaronia.finevideo.R

/**
 * The pages' small pop-ups. requestPermission shows the photo-source choice (take a photo, pick from the
 * album) by [anchor]; the tapped choice goes to the callback, which then asks for the permissions it needs.
 */
class PermissionManager private constructor() {
    private var popup: PopupWindow? = null

    fun requestPermission(activity: Activity, anchor: View, onChosen: (View) -> Unit) {
        dismiss()
        val content = LayoutInflater.from(activity).inflate(R.layout.popup_photo_source, null)
        content.findViewById<View>(R.id.tv_take_photo).setOnClickListener(onChosen)
        content.findViewById<View>(R.id.tv_select_album).setOnClickListener(onChosen)
        popup = PopupWindow(content, anchor.rootView.width, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, true).also {
            it.showAtLocation(anchor.rootView, Gravity.BOTTOM, 0, 0)
        }
    }

    fun dismiss() {
        popup?.takeIf { it.isShowing }?.dismiss()
        popup = null
    }

    companion object {
        private val manager = PermissionManager()

        @JvmStatic
        fun getInstance(): PermissionManager = manager
    }
}
