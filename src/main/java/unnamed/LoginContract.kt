package unnamed

import com.quaronia.finevideo.mvp.model.bean.HttpResult

/** The log-in presenter's page. */
interface LoginContract {
    interface View {
        /** The backend's answer to a log-in request of [requestType]. */
        fun onRequestResult(requestType: String, data: HttpResult<*>)

        /** A log-in that did not reach the backend: 0 no platform app, 1 a wrong code, 2 the platform refused. */
        fun showLoginToast(bindType: Int)
    }
}
