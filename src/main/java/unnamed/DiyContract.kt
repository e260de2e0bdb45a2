package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn

/** What the emoji (DIY) presenter reports to the emoji collection page. */
interface DiyContract {
    interface DiyView {
        fun onHttpResult(reqCode: Int, result: IHttpResult<*>)

        fun onSignInResult(signIn: IHttpResultSignIn<*>)

        fun onKeywordSubmit(keyword: String)
    }
}
