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
}
