package unnamed

import android.app.Activity
import android.content.Intent
import com.umeng.socialize.UMShareAPI

/** Hands a page's activity results on to the share SDK, whose platform sign-ins and shares answer through them. */
object ActivityResultHelper {
    @JvmStatic
    fun handle(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(activity).onActivityResult(requestCode, resultCode, data)
    }
}
