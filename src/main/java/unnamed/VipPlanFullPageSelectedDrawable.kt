package unnamed

import android.graphics.Color

/** The frame of a plan card on the full VIP page: gold when selected, a dim white otherwise. */
class VipPlanFullPageSelectedDrawable(selected: Boolean) : VipPlanSelectedDrawable(selected) {
    override val normalColor: Int = Color.argb(0x66, 0xFF, 0xFF, 0xFF)
}
