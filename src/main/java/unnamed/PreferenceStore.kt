package unnamed

import com.google.gson.Gson

/** The app's preferences; objects are kept as JSON together with their class name. */
object PreferenceStore : KeyValueStore("preference_store") {

    fun isEnabled(key: String): Boolean = getBoolean(key, false)

    /** The day string stored under [key], or "" when none is. */
    fun getDate(key: String): String = getString(key, "")

    /** The JSON text stored under [key], or null when none is. */
    fun getRaw(key: String): String? = get(key) as? String

    fun putObject(key: String, value: Any) {
        putString(key, value.javaClass.name + "\n" + Gson().toJson(value))
    }

    fun getObject(key: String): Any? {
        val raw = getRaw(key) ?: return null
        val split = raw.indexOf('\n')
        if (split < 0) return null
        return try {
            Gson().fromJson(raw.substring(split + 1), Class.forName(raw.substring(0, split)))
        } catch (e: Exception) {
            null
        }
    }

    /** Whether the app setting stored under [key] is on. */
    @JvmStatic
    fun isAppSettingsEnabled(key: String): Boolean = getBoolean(key, false)
}
