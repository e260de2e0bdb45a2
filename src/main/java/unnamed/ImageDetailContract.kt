package unnamed

import com.quaronia.finevideo.mvp.model.bean.HttpResult

/** What the template detail presenter reports to the image editor, by request code. */
interface ImageDetailContract {

    interface View {
        fun onRequestSuccess(requestCode: Int, result: HttpResult<*>)
    }

    companion object {
        private const val TEMPLATE_DETAIL = 1
        private const val PRODUCT_DETAIL = 2

        /** The code of a template's detail (an [com.quaronia.finevideo.http.bean.VideoDetailResponse]). */
        @JvmStatic
        fun templateDetailCode(): Int = TEMPLATE_DETAIL

        /** The code of the VIP product's detail. */
        @JvmStatic
        fun productDetailCode(): Int = PRODUCT_DETAIL
    }
}
