package unnamed

import razerdp.util.animation.ScaleConfig

/** Preset popup animations. */
object AnimRes {
    /** A popup grows from its centre. */
    @JvmField
    val DEFAULT: ScaleConfig = ScaleConfig.CENTER

    @JvmField
    val DEFAULT_SHOW: ScaleConfig = DEFAULT

    @JvmField
    val zzS: ScaleConfig = DEFAULT
}
