/*
 * Holds the state of the video detail screen and exposes results through LiveData that the screen
 * observes. getVideoDetail posts the fetched detail, or null on failure. collectVideo posts true
 * when a favourite succeeds. downloadMaterial posts progress values, then a final true or false
 * once the material download ends. A per-page cache of details lets pages that were already loaded
 * be looked up again with cacheDetail and getDetailAt.
 */
package com.quaronia.finevideo.module.detail.video.vm

import android.util.LongSparseArray
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.drake.net.Get
import com.drake.net.scope.AndroidScope
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.CollectRequest
import com.quaronia.finevideo.http.bean.VideoDetailRequest
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.db.UploadVideo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.litepal.LitePal
import java.io.File
import unnamed.DownloadListener
import unnamed.DownloadProgress
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.notNullOrBlank
import unnamed.nullOrBlank

/**
 * 详情页ViewModel
 *
 */
class VideoDetailVM : ViewModel() {
    var remoteId : String? = null

    var autoLoad  = true

    var loading = false

    /**
     * 视频上传列表数据量
     */
    var uploadCount = LitePal.count(UploadVideo::class.java)

    var netScope: AndroidScope? = null

    var coverPath: String? = null

    /**
     * 当前视频详情
     */
    var currentDetail: VideoDetailResponse? = null

    var unlocked = false

    var vip = false

    var ready = false

    var templateItems = ArrayList<VideoTemplateItem>()

    var hasNextPage = true

    /**
     * 素材下载地址
     */
    var materialUrl : String? = null

    var materialId : String? = null

    var previewUrl : String? = null

    var savePath : String? = null

    var title : String? = null

    /**
     * 缓存页码及对应的模板详情
     */
    var detailCache  = LongSparseArray<VideoDetailResponse>()

    var pendingDetail : VideoDetailResponse? = null

    var pageIndex = 0

    var cachedDetail : VideoDetailResponse? = null

    var selectedIndex = -1

    var collected = false

    var playing = false

    /**
     * 是否是特殊视频类型
     */
    fun isSpecialType(data : VideoDetailResponse?) =
        data?.videoType == 2
                || data?.videoType == 3

    /**
     * 当前模板是否可以下载
     */
    fun isDownloadable(data: VideoDetailResponse?): Boolean {
        // A missing detail is never downloadable.
        if(data==null)
            return false

        // Types 2 and 3 skip the field checks; any other type needs all four fields non-blank, so
        // a type 1 detail with a blank materialUrl gives false.
        return isSpecialType(data)
            || (
                data.coverUrl.notNullOrBlank()
                && data.videoId.notNullOrBlank()
                && data.videoTemplateId.notNullOrBlank()
                && data.materialUrl.notNullOrBlank()
            )
    }

    /**
     * 当前视频类型
     */
    fun getCurrentTemplateType(): Int {
        // A null detail or any type other than 2 and 3 maps to 1.
        return if (isSpecialType(currentDetail))
            3
        else
            1
    }

    /**
     * 缓存页码及对应的数据
     */
    fun cacheDetail(index: Int, response: VideoDetailResponse) {
        detailCache.put(
            index.toLong(),
            response
        )
    }

    /**
     * 页码对应的视频模板详情
     */
    fun getDetailAt(index: Int): VideoDetailResponse? {
        // A page that was never cached gives null rather than throwing.
        return if(detailCache.indexOfKey(index.toLong())>=0)
            detailCache.get(index.toLong())
        else
            null
    }
    /**
     * 下载素材，完成后通知结果
     */
    fun downloadMaterial() = scopeNetLife {
        // If either value is blank the block ends without posting anything, so observers get
        // neither progress nor a result.
        if (materialUrl.notNullOrBlank() && materialId.notNullOrBlank()) {
            Get<File>(materialUrl!!) {
                setDownloadFileName(materialId!!)
                addDownloadListener(object : DownloadListener() {
                    override fun progress(progress: DownloadProgress) {
                        // Each progress callback posts the current progress value, so observers
                        // see the download advance.
                        _downloadPathLiveData.postValue(progress.progress())
                    }
                })
                setDownloadTempFile()
            }.await()
            // Posted only after await returns, meaning the file download finished without
            // throwing.
            _loadingLiveData.postValue(true)
        }
    }.catch { _loadingLiveData.postValue(false) }

    /**
     * 视频详情通知
     */
    private val _detailLiveData = MutableLiveData<VideoDetailResponse>()
    val detailLiveData: LiveData<VideoDetailResponse> get() = _detailLiveData

    /**
     * 收藏成功通知
     */
    private val _collectLiveData = MutableLiveData<Boolean>()
    val collectLiveData: LiveData<Boolean> get() = _collectLiveData

    /**
     * 下载进度通知
     */
    private val _downloadPathLiveData = MutableLiveData<Int>()
    val downloadPathLiveData: LiveData<Int> get() = _downloadPathLiveData

    /**
     * 素材下载结果通知
     */
    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> get() = _loadingLiveData

    /**
     * 收藏视频
     */
    fun collectVideo(videoId: String, resType: Int) {
        // Only success is reported; a failure prints its stack trace and posts nothing, so the
        // last value of collectLiveData stays unchanged.
        RetrofitHelper.post(
            StringDecoder.decode("", ""), CollectRequest(
                videoId, resType
            ), object : HttpCallback<HttpResult<*>>() {
                override fun onSuccess(t: HttpResult<*>) {
                    _collectLiveData.postValue(true)
                }
            }) {
            it.printStackTrace()
        }
    }

    /**
     * 刷新上传数量并加载视频详情
     */
    fun setupDetailActivity(templateId: String?)=viewModelScope.launch(Dispatchers.IO) {
        uploadCount = LitePal.count(UploadVideo::class.java)
        // getVideoDetail starts its own coroutine, so this one ends without waiting for the detail
        // request.
        getVideoDetail(templateId)
    }

    /**
     * 加载视频详情
     */
    fun getVideoDetail(templateId: String?) = viewModelScope.launch(Dispatchers.IO) {
        // A null or blank id returns early and posts nothing.
        if(templateId.nullOrBlank())
            return@launch
        RetrofitHelper.post(StringDecoder.decode("", ""),
            VideoDetailRequest(
                templateId!!, 1
            ),object : HttpCallback<HttpResult<VideoDetailResponse>>() {
                override fun onSuccess(t: HttpResult<VideoDetailResponse>) {
                    _detailLiveData.postValue(t.data)
                }
            }){
            // Failure posts null, so observers must handle a null detail even though the LiveData
            // type is non-null.
            _detailLiveData.postValue(null)
        }

    }
}
