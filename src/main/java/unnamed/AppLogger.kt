package unnamed

import android.util.Log

/** The app's log: writes to logcat. */
object AppLogger {

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun i(tag: String, message: String) {
        Log.i(tag, message)
    }

    @JvmStatic
    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }

    @JvmStatic
    fun info(tag: String, message: String) = i(tag, message)

    @JvmStatic
    fun error(tag: String, message: String) = e(tag, message)

    @JvmStatic
    fun Wi8(tag: String, message: String) = i(tag, message)

    @JvmStatic
    fun qYC(tag: String, message: String) = e(tag, message)
}
