package unnamed

import androidx.annotation.Keep
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import java.io.Serializable

/** Tells the backend's push service the registration id a maker's push service ([type]) gave this device. */
object PushReporter {

    @Keep
    private data class PushRegisterRequest(val type: Int, val regId: String) : Serializable

    @JvmStatic
    fun report(type: Int, regId: String) {
        RetrofitHelper.post(
            AppUrls.uploadGtPath,
            PushRegisterRequest(type, regId),
            object : HttpCallback<HttpResult<Any?>>() {
                override fun onSuccess(result: HttpResult<Any?>) {}
            }
        )
    }
}
