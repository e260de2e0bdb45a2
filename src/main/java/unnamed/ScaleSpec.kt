package unnamed

import razerdp.util.animation.ScaleConfig

/** The scale presets of a popup's show and dismiss animations (it grows from and shrinks to its centre). */
object ScaleSpec {
    @JvmField
    val SHOW_SCALE: ScaleConfig = ScaleConfig.CENTER

    @JvmField
    val DISMISS_SCALE: ScaleConfig = ScaleConfig.CENTER
}
