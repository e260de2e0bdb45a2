package unnamed

import com.quaronia.finevideo.mvp.model.bean.IHttpResult

/** A page that takes a presenter's answers, each under the tag of its request. */
interface HttpResultView {
    fun onHttpResult(tag: String, result: IHttpResult<*>)
}
