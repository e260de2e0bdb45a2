package unnamed

import com.quaronia.finevideo.R

/** The themes of the app's dialogs. */
object DialogThemes {
    /** The bottom sheet theme of the coupon and plan dialogs. */
    @JvmStatic
    fun bottomSheetTheme(): Int = R.style.Theme_Design_Light_BottomSheetDialog
}
