package unnamed

import com.google.gson.Gson
import com.quaronia.finevideo.mvp.model.bean.ImageConfigJson
import java.io.File

/** Reads the config of an image template's material and orders its layers. */
object ImageConfigParser {

    /** The config in the JSON file at [path] (or the first JSON file in the folder [path]); null when unreadable. */
    @JvmStatic
    fun parse(path: String?): ImageConfigJson? {
        if (path.isNullOrEmpty()) return null
        var file = File(path)
        if (file.isDirectory) {
            file = file.listFiles { f -> f.isFile && f.name.endsWith(".json") }?.firstOrNull() ?: return null
        }
        if (!file.isFile) return null
        return try {
            Gson().fromJson(file.readText(), ImageConfigJson::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** Orders [layers] bottom to top by their z-index. */
    @JvmStatic
    fun sortLayers(layers: MutableList<ImageConfigJson.LayersBean>) {
        layers.sortBy { it.zIndex }
    }
}
