package unnamed

import razerdp.util.animation.ScaleConfig

/** Preset popup animations. */
object AnimRes {
    /** A popup grows from its centre. */
    @JvmField
    val DEFAULT: ScaleConfig = ScaleConfig.CENTER

    @JvmField
    val DEFAULT_SHOW: ScaleConfig = DEFAULT

    /** Show and dismiss of a popup: it grows from and shrinks to its centre. */
    @JvmField
    val SHOW: ScaleConfig = DEFAULT

    @JvmField
    val DISMISS: ScaleConfig = DEFAULT

    @JvmField
    val PRESET_SHOW: ScaleConfig = DEFAULT

    @JvmField
    val ScaleEnter: ScaleConfig = DEFAULT

    @JvmField
    val ScaleExit: ScaleConfig = DEFAULT

    @JvmField
    val POPUP_ANIM: ScaleConfig = DEFAULT

    @JvmField
    val POP_UP: ScaleConfig = DEFAULT

    @JvmField
    val PRESET: ScaleConfig = DEFAULT
}
