package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn

/** The template-list pages and what [com.quaronia.finevideo.mvp.presenter.VideoPresenter] reports to them. */
interface VideoContract {

    /** A page the video presenter reports to. */
    interface BaseView {
        fun onSignInResult(result: IHttpResultSignIn<*>)
    }

    /** A category page: each answer with its request's code (1200 a category page, 1600 a special list). */
    interface IView : BaseView {
        fun onResponse(code: Int, result: IHttpResult<*>)

        fun onError(message: String)
    }

    /** A classify page: each answer with its request's code (1200 a page of the list). */
    interface VideoListView : BaseView {
        fun onHttpResult(code: Int, result: IHttpResult<*>)

        fun onLoadError(msg: String)
    }
}
