package unnamed

import android.app.Application
import android.content.Context

/** A maker's push service as the app drives it: set-up, its type number and the user alias. */
interface PushCallback {
    fun initPush(application: Application?)

    fun getType(): Int

    fun unbindAlias(context: Context?, alias: String?): Boolean

    fun bindAlias2(context: Context?, alias: String?): Boolean
}
