package unnamed

/** A portrait the user gave for a making: the image file's [path] and when it was added. */
data class PortraitImage(val path: String, val createTime: Long)
