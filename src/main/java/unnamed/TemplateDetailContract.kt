package unnamed

import com.quaronia.finevideo.mvp.model.bean.HttpResult

/** What the template detail presenter reports to the emoji editor, by event code. */
interface TemplateDetailContract {

    interface View {
        fun onResult(eventCode: Int, data: HttpResult<*>)
    }

    companion object {
        /** A template's detail (an [com.quaronia.finevideo.http.bean.VideoDetailResponse]). */
        const val templateDetailType = 1

        /** The VIP product's detail. */
        const val productDetailType = 2

        /** The path of a merged picture (a String). */
        const val mergeImageType = 3
    }
}
