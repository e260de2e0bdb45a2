package unnamed

/** A video picked from the device's gallery: its title, path, length in milliseconds and size in bytes. */
data class VideoInfo(
    val name: String?,
    val path: String?,
    val duration: Int,
    val size: Long,
)
