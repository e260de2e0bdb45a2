package unnamed

/** The animation sets of the new-user cash dialogs: showing and dismissing. */
enum class AnimResSet {
    SHOW,
    DISMISS,
}
