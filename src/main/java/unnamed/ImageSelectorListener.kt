package unnamed

import android.view.View

/** Told when the user taps a picture layer of the editor and when a touch on it starts and ends. */
interface ImageSelectorListener {
    fun onImageSelected(view: View?, selected: Boolean)

    fun onTouchStart(time: Long)

    fun onTouchEnd(time: Long, moved: Boolean)
}
