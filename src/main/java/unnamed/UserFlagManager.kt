package unnamed

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.HttpResult

/** The user's flags the backend keeps (tips shown or closed and the like), kept in the config cache. */
object UserFlagManager {

    @JvmStatic
    fun requestUserFlag() {
        RetrofitHelper.post("", BaseRequestData(), object : HttpCallback<HttpResult<Map<String, Boolean>>>() {
            override fun onSuccess(result: HttpResult<Map<String, Boolean>>) {
                result.data?.forEach { (flag, value) -> ConfigCache.putBoolean(flag, value) }
            }
        })
    }

    /** Whether the new-user tip was shown already (a flag the backend keeps, see [requestUserFlag]). */
    @JvmStatic
    fun hasShownTip(): Boolean = ConfigCache.getBoolean(StringCipher.decode("", ""), false)

    /** Whether the user closed the new-user tip. */
    @JvmStatic
    fun hasClosedTip(): Boolean = ConfigCache.getBoolean(StringCipher.decode("", ""), false)

    /** Asks the backend again for the user's flags. */
    @JvmStatic
    fun refreshUserFlag() = requestUserFlag()
}
