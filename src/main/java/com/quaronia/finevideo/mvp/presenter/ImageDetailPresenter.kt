package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.db.Record
import org.litepal.LitePal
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

    /** Keeps the opened template in the history of recently used templates (one row per template and kind). */
    fun saveRecord(templateId: String, title: String?, coverUrl: String?, recordType: Int, categoryName: String?,
                   templateType: Int, source: Int, creationId: String, sequence: Int, templateIndex: Int,
                   templatePosition: Int) {
        if (templateId.isEmpty()) return
        LitePal.deleteAll(Record::class.java, "templateId = ? and recordType = ?", templateId, recordType.toString())
        Record(templateId, title, coverUrl, recordType, categoryName, templateType, source, creationId, sequence,
            templateIndex, templatePosition).save()
    }

    /**
     * Makes the emoji: the first frame of the template's picture or video at [sourcePath], at the output size
     * of [params] (the emoji editor's EditParams; the source's own size when it has none), with the text layer of [params] drawn over it;
     * saved as a PNG and reported to the editor under [TemplateDetailContract.mergeImageType] ("" on failure).
     */
    fun mergeImage(sourcePath: String, params: Any) {
        addSubscription(
            io.reactivex.Observable.fromCallable { composeEmoji(sourcePath, params) }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ path -> deliverMerged(path) }, { deliverMerged("") })
        )
    }

    private fun composeEmoji(sourcePath: String, editParams: Any): String {
        // the emoji editor's EditParams (its text layer and output size), read by their getters
        fun <T> read(name: String): T? = try {
            @Suppress("UNCHECKED_CAST")
            editParams.javaClass.getMethod(name).invoke(editParams) as T?
        } catch (e: ReflectiveOperationException) {
            null
        }
        val outputWidth = read<Int>("getOutputWidth") ?: 0
        val outputHeight = read<Int>("getOutputHeight") ?: 0
        val layer = read<android.graphics.Bitmap>("getBitmap")
        val source = android.graphics.BitmapFactory.decodeFile(sourcePath) ?: run {
            val retriever = android.media.MediaMetadataRetriever()
            try {
                retriever.setDataSource(sourcePath)
                retriever.getFrameAtTime(0)
            } catch (e: Exception) {
                null
            } finally {
                try { retriever.release() } catch (e: Exception) { }
            }
        } ?: return ""
        val width = if (outputWidth > 0) outputWidth else source.width
        val height = if (outputHeight > 0) outputHeight else source.height
        val result = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(result)
        val paint = android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG)
        val target = android.graphics.Rect(0, 0, width, height)
        canvas.drawBitmap(source, null, target, paint)
        layer?.let { canvas.drawBitmap(it, null, target, paint) }
        val path = com.quaronia.finevideo.utils.FileUtils.getMergeDir() + java.io.File.separator +
            System.currentTimeMillis() + ".png"
        java.io.FileOutputStream(path).use { result.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        return path
    }

    private fun deliverMerged(path: String) {
        val json = com.google.gson.JsonObject()
        json.addProperty("code", 0)
        json.addProperty("data", path)
        val result = com.google.gson.Gson().fromJson(json, HttpResult::class.java)
        (getView() as? TemplateDetailContract.View)?.onResult(TemplateDetailContract.mergeImageType, result)
    }
}
