package unnamed

/** Told the soft keyboard's height (0 when it is hidden). */
interface KeyboardHeightObserver {
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}
