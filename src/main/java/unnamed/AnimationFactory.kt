/*
 * Builds a popup's show or dismiss animation around one AnimationHelper builder from the razerdp
 * library. withConfig and its many aliases set the builder's scale and return the same factory for
 * chaining, and the build methods then turn it into an Animation. Each companion method returns a
 * new factory, so callers never share a builder.
 */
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

    /** The animation that shows the popup. */
    fun toShow(): Animation = builder.toShow()

    fun buildAnimation(): Animation = toShow()

    /**
     * Only loadAnimSet and withStyle change this flag, and withConfig never clears it. It steers
     * build and its aliases, while toShow and buildDismiss ignore it.
     */
    private var dismissing = false

    /** The animation of the preset chosen: showing, or dismissing for a dismiss preset. */
    fun build(): Animation = if (dismissing) builder.toDismiss() else builder.toShow()

    fun genHappyAnimation(): Animation = build()

    fun get(): Animation = build()

    fun load(config: ScaleConfig): AnimationFactory = withConfig(config)

    fun loadAnim(config: ScaleConfig): AnimationFactory = withConfig(config)

    fun act(config: ScaleConfig): AnimationFactory = withConfig(config)

    fun create(config: ScaleConfig): AnimationFactory = withConfig(config)

    fun createAnimation(config: ScaleConfig): AnimationFactory = withConfig(config)

    /**
     * For example, loadAnimSet(AnimResSet.DISMISS).build() returns the dismiss animation with
     * centre scaling, while SHOW resets the flag.
     */
    fun loadAnimSet(set: AnimResSet): AnimationFactory {
        dismissing = set == AnimResSet.DISMISS
        return withConfig(AnimRes.DEFAULT)
    }

    /**
     * EXIT sets the dismiss flag just as DISMISS does above, and SHOW clears it.
     */
    fun withStyle(style: AnimationStyle): AnimationFactory {
        dismissing = style == AnimationStyle.EXIT
        return withConfig(AnimRes.DEFAULT)
    }

    fun buildShow(): Animation = toShow()

    fun createAnim(config: ScaleConfig): AnimationFactory = withConfig(config)

    fun withScale(config: ScaleConfig): AnimationFactory = withConfig(config)

    fun toDismiss(): Animation = buildDismiss()

    /** The animation that dismisses the popup. */
    fun buildDismiss(): Animation = builder.toDismiss()

    companion object {
        @JvmStatic
        fun builder(): AnimationFactory = AnimationFactory()

        @JvmStatic
        fun create(): AnimationFactory = AnimationFactory()

        @JvmStatic
        fun getInstance(): AnimationFactory = AnimationFactory()

        @JvmStatic
        fun obtain(): AnimationFactory = AnimationFactory()

        @JvmStatic
        fun newBuilder(): AnimationFactory = AnimationFactory()
        // Without @JvmStatic, Java reaches this method only through the Companion object.
        fun newInstance(): AnimationFactory = AnimationFactory()
    }
}
