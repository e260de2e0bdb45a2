package unnamed

import java.io.Serializable

/**
 * A face picture the user took or picked, kept in the local database so it can be used again: the picture's
 * path, when it was stored and when it was last used. [id] is the database row (0 until stored).
 */
class FaceModel(
    var id: Long = 0,
    path: String = "",
    compressedPath: String = "",
    var lastUseTime: Long = 0,
    var createTime: Long = 0,
) : Serializable {

    /** The (compressed) face picture's path. */
    var path: String = path.ifEmpty { compressedPath }

    /** The face picture's path, under the name the face list shows it by. */
    val imagePath: String
        get() = path

    /** The face picture's path, as the camera page stores it after compressing it. */
    val compressedPath: String
        get() = path

    override fun equals(other: Any?): Boolean =
        other is FaceModel && other.id == id && other.path == path && other.createTime == createTime

    override fun hashCode(): Int = (id.hashCode() * 31 + path.hashCode()) * 31 + createTime.hashCode()
}
