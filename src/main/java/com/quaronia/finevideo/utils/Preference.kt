/*
 * Stores typed values in one shared preferences file and exposes them as Kotlin delegated
 * properties, with getValue and setValue sending every access through readValue and writeValue
 * under the key given to the constructor. When reading, the type of the default value picks the
 * storage call; when writing, the runtime type of the value picks it. Long, String, Int, Boolean
 * and Float use native calls, and anything else is Java-serialized into a URL-encoded string. The
 * companion holds the single lazily opened preferences instance that all delegates share, plus
 * helpers to test, list, clear or remove keys.
 */
package com.quaronia.finevideo.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.quaronia.finevideo.AppContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset
import kotlin.reflect.KProperty
import unnamed.StringDecoder

class Preference<T>(val name: String, private val default: T) {
    companion object {
        private val prefsName: String = StringDecoder.decode("", "")
        /**
         * Opened on first use, so AppContext must be able to supply a context by then; every
         * delegate and companion helper shares this one private-mode instance.
         */
        private val prefs by lazy { AppContext.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE) }

        /**
         * Finds whether the Prefs contains a particular key.
         */
        operator fun contains(key: String): Boolean {
            return prefs.contains(key)
        }

        val all: Map<String, *>
            get() {
                return prefs.all
            }

        /**
         * clears all data from preferences
         */
        fun clear() {
            prefs.edit().clear().apply()
        }

        /**
         * removes value of key from preferences
         *
         * @param key will be used as the key for the value
         */
        fun remove(key: String) {
            prefs.edit().remove(key).apply()
        }
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    @SuppressLint("CommitPrefEdits")
    private fun writeValue(key: String, value: T) {
        with(prefs.edit()) {
            // The when yields the editor returned by the put call, and apply then writes
            // asynchronously. A null value falls to the else branch and is stored as a serialized
            // string.
            val res = when (value) {
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, serialize(value))
            }
            res.apply()
        }
    }

    /**
     * Finds and retrieve the appropriate value based on the given key and default value
     */
    @Suppress("UNCHECKED_CAST")
    private fun readValue(key: String, default: T): T = with(prefs) {
        // The default's runtime type decides which getter runs, so a key must be read with a
        // default of the type it was written with; reading a Long entry through getInt throws
        // ClassCastException.
        val res: Any = when (default) {
            is Long -> getLong(key, default)
            is String -> getString(key, default)!!
            is Int -> getInt(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            else -> deserialize(getString(key, serialize(default))!!)
        }
        return res as T
    }

    private fun <A> serialize(obj: A): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
        objectOutputStream.writeObject(obj)
        // Object-stream bytes become text with the charset named by StringDecoder and are then
        // URL-encoded; deserialize undoes the two steps in reverse order with the same
        // StringDecoder calls.
        val serializedObject: String = URLEncoder.encode(
            byteArrayOutputStream.toString(StringDecoder.decode("", "")),
            StringDecoder.decode("", "")
        )
        objectOutputStream.close()
        byteArrayOutputStream.close()
        return serializedObject
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class, ClassNotFoundException::class)
    private fun <A> deserialize(serializedObject: String): A {
        val redicodeObject = URLDecoder.decode(serializedObject, StringDecoder.decode("", ""))
        val objectByte = redicodeObject.toByteArray(Charset.forName(StringDecoder.decode("", "")))
        val byteArrayInputStream = ByteArrayInputStream(objectByte)
        val objectInputStream = ObjectInputStream(byteArrayInputStream)
        // readObject needs the stored class to be Serializable and present at runtime; otherwise
        // it throws ClassNotFoundException or IOException, which readValue does not catch.
        val `object` = objectInputStream.readObject()
        objectInputStream.close()
        byteArrayInputStream.close()
        return `object` as A
    }

    /**
     * The property passed in is ignored and the constructor's name is the key, so two delegates
     * with the same name read and write the same entry.
     */
    operator fun getValue(thisRef: Any?, property: KProperty<*>): T = readValue(name, default)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = writeValue(name, value)

}
