/*
 * Wraps android.util.Log so callers can pass nullable text. Every method drops null or empty text
 * before logging, which is why the !! after each check cannot throw. The untagged methods log
 * under TAG, the tagged ones log under the caller's tag, and logErrorAll logs under the fixed tag
 * "all".
 */
package unnamed

import android.text.TextUtils
import android.util.Log

object LogUtil {
    const val TAG = "LogUtil"
    /**
     * Goes through logErrorText to logError, so all three of these calls write the same error
     * line.
     */
    fun logErrorMessage(text: String?) {
        logErrorText(text)
    }

    fun logError(text: String?) {
        when {
            !TextUtils.isEmpty(text) -> {
                Log.e(TAG, text!!)
            }
        }
    }

    fun logInfo(text: String?) {
        when {
            !TextUtils.isEmpty(text) -> {
                Log.i(TAG, text!!)
            }
        }
    }

    fun logInfoTagged(tag: String?, text: String?) {
        when {
            !TextUtils.isEmpty(text) -> {
                Log.i(tag, text!!)
            }
        }
    }

    fun logWarn(text: String?) {
        when {
            !TextUtils.isEmpty(text) -> {
                Log.w(TAG, text!!)
            }
        }
    }

    fun logWarnTagged(tag: String?, text: String?) {
        when {
            !TextUtils.isEmpty(text) -> {
                Log.w(tag, text!!)
            }
        }
    }

    fun logDebugTagged(tag: String?, text: String?) {
        when {
            !TextUtils.isEmpty(text) -> {
                Log.d(tag, text!!)
            }
        }
    }

    fun logVerboseTagged(tag: String?, text: String?) {
        when {
            !TextUtils.isEmpty(text) -> {
                Log.v(tag, text!!)
            }
        }
    }

    fun logErrorTagged(tag: String?, text: String?) {
        when {
            !TextUtils.isEmpty(text) -> {
                Log.e(tag, text!!)
            }
        }
    }

    fun logErrorText(text: String?) {
        logError(text)
    }

    fun logErrorAll(text: String?) {
        when {
            !TextUtils.isEmpty(text) -> {
                Log.e("all", text!!)
            }
        }
    }
}

/** Writes a throwable's stack trace to the app log. */
fun logError(e: Throwable) {
    // Turns the whole stack trace into one string, so it passes through the same empty-text check
    // as any other message.
    LogUtil.logError(android.util.Log.getStackTraceString(e))
}
