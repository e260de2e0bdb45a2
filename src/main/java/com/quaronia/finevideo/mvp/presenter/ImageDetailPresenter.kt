package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback
import unnamed.ImageDetailContract
import unnamed.StringDecoder
import unnamed.TemplateDetailContract

/**
 * Loads a template's detail for the image and emoji editors and reports it to the attached page: to an
 * [ImageDetailContract.View] under [ImageDetailContract.templateDetailCode], to a
 * [TemplateDetailContract.View] under [TemplateDetailContract.templateDetailType].
 */
class ImageDetailPresenter : BasePresenter<Any>() {

    /** Loads the detail of template [templateId] of kind [templateType]. */
    fun requestTemplateDetail(templateId: String, templateType: Int) {
        addSubscription(
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                VideoDetailRequest(templateId, templateType),
                object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                    override fun onSuccess(result: HttpResult<VideoDetailResponse>) {
                        deliverDetail(result)
                    }
                })
        )
    }

    /** The same load under the name the emoji editor calls it by. */
    fun getTemplateDetail(templateId: String, templateType: Int) {
        requestTemplateDetail(templateId, templateType)
    }

    private fun deliverDetail(result: HttpResult<*>) {
        when (val view = getView()) {
            is ImageDetailContract.View -> view.onRequestSuccess(ImageDetailContract.templateDetailCode(), result)
            is TemplateDetailContract.View -> view.onResult(TemplateDetailContract.templateDetailType, result)
        }
    }
}
