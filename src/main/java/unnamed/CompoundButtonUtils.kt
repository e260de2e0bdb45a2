package unnamed

import android.widget.CompoundButton

/** Checks or unchecks a button. */
object CompoundButtonUtils {
    @JvmStatic
    fun setChecked(button: CompoundButton?, checked: Boolean) {
        button?.isChecked = checked
    }
}
