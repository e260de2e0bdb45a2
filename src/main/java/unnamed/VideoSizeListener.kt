package unnamed

/** Told the size of a video once the player knows it. */
interface VideoSizeListener {
    fun onVideoSizeChanged(width: Int, height: Int)
}
