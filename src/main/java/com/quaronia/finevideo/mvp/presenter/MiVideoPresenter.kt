/*
 * Every server request goes through post, which sends the body under a decoded path, registers the
 * subscription with addSubscription and ends the page's loading on any error, while successes
 * reach the page through onHttpResult. The download bypasses Retrofit: a blocking OkHttp call runs
 * inside Observable.fromCallable on the io scheduler, and both outcomes come back on the main
 * thread. An answer that arrives while getView() is null is dropped.
 */
package com.quaronia.finevideo.mvp.presenter

import androidx.annotation.Keep
import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.UserVideoRequest
import com.quaronia.finevideo.http.bean.VideoDownLoadRequest
import com.quaronia.finevideo.http.bean.VideoDownResponse
import com.quaronia.finevideo.http.bean.VideosByDataResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.Serializable
import okhttp3.OkHttpClient
import okhttp3.Request
import unnamed.HttpCallback
import unnamed.HttpResultView
import unnamed.LoadingView
import unnamed.StringDecoder

/**
 * The requests of the user's video history: a page of videos, a video's download link, the download
 * itself into the device's download folder and a video's removal. Each answer goes to the page under its
 * tag; a failed request ends the page's loading.
 */
class MiVideoPresenter : BasePresenter<HttpResultView>() {

    @Keep
    private data class DeleteVideoRequest(val id: String?) : Serializable

    fun loadHistoryVideos(request: UserVideoRequest) =
        post(request, object : HttpCallback<HttpResult<VideosByDataResponse>>() {
            override fun onSuccess(result: HttpResult<VideosByDataResponse>) {
                getView()?.onHttpResult(StringDecoder.decode("", ""), result)
            }
        })

    fun requestDownloadUrl(request: VideoDownLoadRequest) =
        post(request, object : HttpCallback<HttpResult<VideoDownResponse>>() {
            override fun onSuccess(result: HttpResult<VideoDownResponse>) {
                getView()?.onHttpResult(StringDecoder.decode("", ""), result)
            }
        })

    fun deleteVideo(id: String?) =
        post(DeleteVideoRequest(id), object : HttpCallback<HttpResult<Any>>() {
            override fun onSuccess(result: HttpResult<Any>) {
                getView()?.onHttpResult(StringDecoder.decode("", ""), result)
            }
        })

    /** Downloads [url] into [dir] as [fileName]; the page hears of it when the file is there. */
    fun downloadVideo(url: String?, dir: File, fileName: String) {
        addSubscription(
            Observable.fromCallable {
                // The result of mkdirs is not checked; if the folder is still missing, the file
                // write throws and the error handler ends the loading.
                dir.mkdirs()
                val target = File(dir, fileName)
                // execute blocks, which is why the whole block runs on Schedulers.io; use closes
                // the response and its body even when the copy throws.
                OkHttpClient().newCall(Request.Builder().url(url.orEmpty()).build()).execute().use { response ->
                    val body = response.body
                    // A non-2xx status or a missing body becomes an error, e.g. a 404 throws
                    // "download failed: 404" and reaches finishLoading instead of the page's
                    // result.
                    if (!response.isSuccessful || body == null) throw IllegalStateException("download failed: ${response.code}")
                    // Streams the body straight to disk, replacing any file of the same name.
                    target.outputStream().use { body.byteStream().copyTo(it) }
                }
                // The file becomes the stream's value, but the success handler only tells the page
                // with an empty HttpResult.
                target
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ getView()?.onHttpResult(StringDecoder.decode("", ""), HttpResult<Any>()) }, { finishLoading() })
        )
    }

    private fun <T> post(request: Any, callback: HttpCallback<T>) {
        addSubscription(RetrofitHelper.post(StringDecoder.decode("", ""), request, callback, Consumer { finishLoading() }))
    }

    /**
     * A page that is not a LoadingView gets nothing on failure.
     */
    private fun finishLoading() {
        (getView() as? LoadingView)?.finishLoading(StringDecoder.decode("", ""))
    }
}
