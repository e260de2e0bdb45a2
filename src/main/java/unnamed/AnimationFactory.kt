package unnamed

import android.view.animation.Animation
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

/** Builds a popup's show animation from a preset of [AnimRes]. */
class AnimationFactory private constructor() {
    private val builder = AnimationHelper.asAnimation()

    fun withConfig(config: ScaleConfig): AnimationFactory {
        builder.withScale(config)
        return this
    }

    fun CD1(config: ScaleConfig): AnimationFactory = withConfig(config)

    /** The animation that shows the popup. */
    fun toShow(): Animation = builder.toShow()

    fun buildAnimation(): Animation = toShow()

    fun ZCi(): Animation = toShow()

    companion object {
        @JvmStatic
        fun builder(): AnimationFactory = AnimationFactory()

        @JvmStatic
        fun getInstance(): AnimationFactory = AnimationFactory()

        @JvmStatic
        fun W7C(): AnimationFactory = AnimationFactory()
    }
}
