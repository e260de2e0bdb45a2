package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.quaronia.finevideo.AppContext

/**
 * A key-value store kept in the app's shared preferences. A value read under a type other than the one it was
 * stored with reads as the default.
 */
open class KeyValueStore(private val fileName: String) {
    private val objects = HashMap<String, Any?>()

    private val prefs: SharedPreferences
        get() = AppContext.getContext().getSharedPreferences(fileName, Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.all[key] as? Boolean ?: default

    fun getInt(key: String, default: Int = 0): Int = prefs.all[key] as? Int ?: default

    fun getLong(key: String, default: Long = 0L): Long = prefs.all[key] as? Long ?: default

    fun getString(key: String, default: String = ""): String = prefs.all[key] as? String ?: default

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()

    /** Stores a Boolean, Int, Long, Float or String under its own type, anything else as JSON. */
    fun putValue(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is String -> editor.putString(key, value)
            else -> editor.putString(key, Gson().toJson(value))
        }
        editor.apply()
    }

    /** Keeps [value] for [get] in this run, and stores it as [putValue] does. */
    fun put(key: String, value: Any?) {
        objects[key] = value
        putValue(key, value)
    }

    /** The object [put] kept in this run, else the stored value. */
    fun get(key: String): Any? = objects[key] ?: prefs.all[key]

    fun containsKey(key: String): Boolean = prefs.contains(key)

    fun remove(key: String) {
        objects.remove(key)
        prefs.edit().remove(key).apply()
    }

    companion object : KeyValueStore("key_value_store")

    // region the setter names the settings and push pages call
    fun setBoolean(key: String, value: Boolean) = putBoolean(key, value)

    fun setLong(key: String, value: Long) = putLong(key, value)
    // endregion
}
