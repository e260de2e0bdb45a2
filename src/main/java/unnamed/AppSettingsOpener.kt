package unnamed

import android.app.Activity
import android.content.Intent
import com.quaronia.finevideo.R
import com.quaronia.finevideo.ui.activity.CommonWebActivity

/** Opens the account's cancellation page (the settings' "cancel the account") in CommonWebActivity. */
object AppSettingsOpener {
    @JvmStatic
    fun open(activity: Activity) {
        val intent = Intent(activity, CommonWebActivity::class.java)
        intent.putExtra(StringCipher.decrypt("", ""), activity.getString(R.string.url_account_cancellation))
        activity.startActivity(intent)
    }
}
