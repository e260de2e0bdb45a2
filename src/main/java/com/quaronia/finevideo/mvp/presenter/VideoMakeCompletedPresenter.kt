/*
 * Presenter for the screen shown after a video is made. It posts requests to the backend through
 * RetrofitHelper and hands each successful result to the view's onResponse with an integer code: 4
 * product detail, 6 point update, 7 recommendations, 8 finish notify and 9 finished task. Errors
 * are printed, and the loading state is cleared where one was shown. It also copies exported
 * videos into the export directory and records those copy paths on the matching UploadVideo row in
 * LitePal, with ExportEvent carrying one export's settings and result. Each request and the timer
 * are passed to addSubscription.
 */
package com.quaronia.finevideo.mvp.presenter

import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.google.gson.Gson
import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddMakeNumRequest
import com.quaronia.finevideo.http.bean.CompletedNotifyRequest
import com.quaronia.finevideo.http.bean.CompletedNotifyResponse
import com.quaronia.finevideo.http.bean.FinishedTaskRequest
import com.quaronia.finevideo.http.bean.RecommendVideoResponse
import com.quaronia.finevideo.http.bean.UpdateUserPoint
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.WorkPopupRequest
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.ProductDetailResponse
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import com.quaronia.finevideo.utils.FileUtils

import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.io.File
import java.util.concurrent.TimeUnit

import org.litepal.LitePal

import unnamed.HttpCallback
import unnamed.SchedulerTransformer
import unnamed.StringCipher
import unnamed.UserSessionManager
import unnamed.VideoListContract

class VideoMakeCompletedPresenter : BasePresenter<VideoListContract.View2>(),
    VideoListContract.Presenter {

    var busy = false

    fun isVip(): Boolean {
        return UserSessionManager.hasActiveVip()
    }

    /**
     * Copies the video at path to the export directory and stores the copy's path on its
     * UploadVideo row. A width of 720 selects the 720 fields. Without VIP, the watermark and
     * no-watermark fields both get the same copy; with VIP, only the no-watermark field is set.
     * For example, width 720 without VIP fills both album720WaterMaskFilePath and
     * albumNo720WaterMaskFilePath. If no row matches path, nothing is copied.
     */
    private fun saveWatermarkPath(path: String?, @Suppress("UNUSED_PARAMETER") v: Long) {
        val uploadVideo = findUploadVideo(path)
        if (uploadVideo == null) return
        val albumPath = copyToAlbum(path!!)
        val isVip = UserSessionManager.hasActiveVip()
        if (uploadVideo.materialWidth == 720) {
            if (!isVip) {
                uploadVideo.album720WaterMaskFilePath = albumPath
                uploadVideo.albumNo720WaterMaskFilePath = albumPath
            } else {
                uploadVideo.albumNo720WaterMaskFilePath = albumPath
            }
        } else {
            if (!isVip) {
                uploadVideo.albumWaterMaskFilePath = albumPath
                uploadVideo.albumNoWaterMaskFilePath = albumPath
            } else {
                uploadVideo.albumNoWaterMaskFilePath = albumPath
            }
        }
        // The row is saved only after the one field pair for this width and VIP state has been
        // set.
        uploadVideo.save()
    }

    override fun updateUserPoint(updateUserPoint: UpdateUserPoint) {
        // Loading is hidden on success here and also in onPointUpdateError, so neither outcome
        // leaves the indicator showing.
        getView()?.showLoading()
        addSubscription(
            RetrofitHelper.post("nice-finevideo-service/api/app/user/point/update", updateUserPoint, object : HttpCallback<HttpResult<*>>() {
                override fun onSuccess(result: HttpResult<*>) {
                    getView()?.hideLoading()
                    getView()?.onResponse(6, result)
                }
            }, { error -> onPointUpdateError(error) })
        )
    }

    override fun searchByKeyword(templateId: String) {
        // Fire-and-forget post that records a make for templateId; no callback is given, so the
        // view never hears the result.
        addSubscription(
            RetrofitHelper.postSimple(
                "nice-finevideo-service/api/user_work/addMakeNumNew",
                AddMakeNumRequest(templateId)
            )
        )
    }

    override fun loadMore() {
        // Fetches product detail with only the base request data and passes it to the view under
        // code 4.
        addSubscription(
            RetrofitHelper.post("nice-finevideo-service/api/product/detail", BaseRequestData(),
                object : HttpCallback<HttpResult<ProductDetailResponse?>>() {
                    override fun onSuccess(result: HttpResult<ProductDetailResponse?>) {
                        getView()?.onResponse(4, result)
                    }
                }, { throwable -> onDetailError(throwable) }
            )
        )
    }

    override fun searchByTag(taskId: String) {
        // Reports taskId to the task center as finished; failures are only printed.
        addSubscription(
            RetrofitHelper.post(
                "nice-finevideo-service/api/taskcenter/finishedtask",
                FinishedTaskRequest(taskId),
                object : HttpCallback<HttpResult<*>>() {
                    override fun onSuccess(result: HttpResult<*>) {
                        getView()?.onResponse(9, result)
                    }
                },
                { error -> logFinishTaskError(error) }
            )
        )
    }

    override fun requestVideoList(videoListRequest: VideoListRequest) {
        // With no view attached, no request is sent at all.
        if (getView() == null) return
        addSubscription(
            RetrofitHelper.post(
                "nice-finevideo-service/api/video/recommendV1",
                videoListRequest,
                object : HttpCallback<HttpResult<RecommendVideoResponse?>>() {
                    override fun onSuccess(result: HttpResult<RecommendVideoResponse?>) {
                        getView()?.hideLoading()
                        getView()?.onResponse(7, result)
                    }
                },
                { error -> onRecommendError(error) }
            )
        )
    }

    fun copyToAlbum(path: String): String {
        // The file is named from the current time in milliseconds, so two copies in the same
        // millisecond would share a name.
        val exportFilePath = FileUtils.getExportDir() + File.separator + System.currentTimeMillis() + ".mp4"
        FileUtils.copyFile(File(path), exportFilePath)
        val uri = Uri.parse("file://$exportFilePath")
        val scannerIntent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE")
        scannerIntent.data = uri
        // The media scanner broadcast is sent only while a view and its activity exist; the file
        // is copied and its path returned either way.
        getView()?.getActivity()?.sendBroadcast(scannerIntent)
        return exportFilePath
    }

    override fun requestVideoListByCategory(templateId: String, count: Int) {
        // Sends the finish notification for templateId with count and passes the answer to the
        // view under code 8.
        addSubscription(RetrofitHelper.post(
            "nice-finevideo-service/api/user_work/finish_notify",
            CompletedNotifyRequest(templateId, count),
            object : HttpCallback<HttpResult<CompletedNotifyResponse?>>() {
                override fun onSuccess(result: HttpResult<CompletedNotifyResponse?>) {
                    getView()?.onResponse(8, result)
                }
            },
            { error -> logNotifyError(error) }
        ))
    }

    /**
     * Makes sure a no-watermark copy exists for the event's file, then puts that copy's path into
     * currEvent.data and calls callBack synchronously. If no UploadVideo row matches filePath, it
     * returns early and callBack is never called.
     */
    fun ensureAlbumCopy(currEvent: ExportEvent<String>, callBack: Consumer<ExportEvent<String>>) {
        val uploadVideo = findUploadVideo(currEvent.filePath)
        if (uploadVideo == null) return
        var existingAlbum = uploadVideo.albumNoWaterMaskFilePath
        if (currEvent.materialWidth == 720) {
            existingAlbum = uploadVideo.albumNo720WaterMaskFilePath
        }
        // A stored path is reused only if it is non-empty and the file still exists; otherwise a
        // fresh copy is made and saved to the field chosen by width.
        if (TextUtils.isEmpty(existingAlbum) || !File(existingAlbum).exists()) {
            existingAlbum = copyToAlbum(currEvent.filePath!!)
            if (currEvent.materialWidth == 720) {
                uploadVideo.albumNo720WaterMaskFilePath = existingAlbum
            } else {
                uploadVideo.albumNoWaterMaskFilePath = existingAlbum
            }
            uploadVideo.save()
        }
        currEvent.data = existingAlbum
        callBack.accept(currEvent)
    }

    private fun findUploadVideo(path: String?): UploadVideo? {
        // Rows are sorted by createDate, so with duplicate filePath entries the earliest one is
        // used. An empty result gives null.
        val videos = LitePal.where("filePath=?", path).order("createDate").find(UploadVideo::class.java)
        return if (videos.isNotEmpty()) videos[0] else null
    }

    /**
     * The function must be inline for T to be reified, which is what makes T::class.java available
     * to Gson.
     */
    inline fun <reified T : Any> parseJson(json: String): T {
        return Gson().fromJson(json, T::class.java)
    }

    /**
     * Carries one export's settings and, in data, its result. Each with* setter returns this so
     * calls can be chained.
     */
    class ExportEvent<T> {
        var callbackType = 0
        var currActionEvent = 0
        // default material width until one is set
        var materialWidth = 544
        private var secondaryMaterialWidth = 544
        var filePath: String? = null
        var hasWaterMask = true
        var douyinWaterMark = false
        var data: T? = null

        fun withFilePath(filePath: String): ExportEvent<T> {
            this.filePath = filePath
            return this
        }

        fun withCallbackType(callbackType: Int): ExportEvent<T> {
            this.callbackType = callbackType
            return this
        }

        fun withCurrActionEvent(currActionEvent: Int): ExportEvent<T> {
            this.currActionEvent = currActionEvent
            return this
        }

        fun withMaterialWidth(materialWidth: Int): ExportEvent<T> {
            this.materialWidth = materialWidth
            return this
        }

        fun withSecondaryMaterialWidth(materialWidth: Int): ExportEvent<T> {
            this.secondaryMaterialWidth = materialWidth
            return this
        }

        fun withHasWaterMask(isHasWaterMask: Boolean): ExportEvent<T> {
            this.hasWaterMask = isHasWaterMask
            return this
        }

        fun withDouyinWaterMark(isDouYinWaterMarker: Boolean): ExportEvent<T> {
            this.douyinWaterMark = isDouYinWaterMarker
            return this
        }

        fun withData(data: T): ExportEvent<T> {
            this.data = data
            return this
        }

        /**
         * String keys and type numbers shared by callers of ExportEvent.
         */
        companion object {
            const val TYPE_FIRST = 1
            const val TYPE_SECOND = 2
            const val TYPE_THIRD = 3

            const val HAS_POINT_CALLBACK = "hasPointCallBack"
            const val NO_POINT_CALLBACK = "noPointCallBack"
            const val HAS_BEEN_EXPORTED = "HasBeenExported"
        }
    }

    private fun logNotifyError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun logFinishTaskError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun onPointUpdateError(throwable: Throwable) {
        throwable.printStackTrace()
        getView()?.hideLoading()
    }

    private fun onDetailError(throwable: Throwable) {
        getView()?.hideLoading()
        throwable.printStackTrace()
    }

    private fun onRecommendError(throwable: Throwable) {
        // Shows the error, then tells the view loading is complete, and finally hides the loading
        // indicator.
        getView()?.showError(throwable.localizedMessage)
        getView()?.onComplete()
        throwable.printStackTrace()
        getView()?.hideLoading()
    }

    // copies the exported video to the album after a one second delay
    fun scheduleWatermarkSave(path: String?, consumer: Consumer<Long>) {
        // The timer emits 0 once; saveWatermarkPath runs in doOnNext before the tick reaches
        // consumer, so consumer sees the row already saved.
        addSubscription(
            Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .doOnNext { saveWatermarkPath(path, it) }
                .compose(SchedulerTransformer())
                .subscribe(consumer)
        )
    }

    /** Asks the backend for the popup of made video [workId]; the answer is not shown here. */
    fun requestWorkPopup(workId: String?, popupType: String?) {
        // A null or empty workId or popupType skips the request.
        if (workId.isNullOrEmpty() || popupType.isNullOrEmpty()) return
        addSubscription(
            RetrofitHelper.postSimple(
                StringCipher.decode("", ""),
                WorkPopupRequest(workId, popupType)
            )
        )
    }
}
