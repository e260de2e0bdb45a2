package unnamed

/** The animation styles of the subscription dialogs: showing and exiting. */
enum class AnimationStyle {
    SHOW,
    EXIT,
}
