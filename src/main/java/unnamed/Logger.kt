/*
 * All overloads end in the four-argument log. The shorter ones use DEBUG priority, and the two
 * without a tag use the tag "Logger".
 */
package unnamed

import android.util.Log

/** Writes a message at a android.util.Log priority, with an optional throwable. */
object Logger {

    @JvmStatic
    fun log(priority: Int, tag: String, message: String, throwable: Throwable?) {
        // Puts the stack trace on a line below the message, so one println carries both.
        Log.println(priority, tag, if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        log(Log.DEBUG, tag, message, null)
    }

    @JvmStatic
    fun log(message: String) {
        log(Log.DEBUG, "Logger", message, null)
    }

    @JvmStatic
    fun d(message: String) {
        log(Log.DEBUG, "Logger", message, null)
    }
}
