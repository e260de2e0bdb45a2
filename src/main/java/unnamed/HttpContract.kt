package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/** What a list presenter reports to its page: an answer under its request code, or a failure. */
interface HttpContract {
    interface ViewCallback {
        fun onRequestSuccess(requestCode: Int, result: IHttpResult<*>)

        fun onRequestFailed(message: String)
    }
}
