/*
 * Loads either a paged video list or a material list on the IO dispatcher, chosen by the showList
 * argument. loadArguments must run before fetchList because it sets classify and showList. For
 * videos, page 1 resets the accumulated videos list and posts to refreshVideos, later pages post
 * to loadMoreVideos, and each non-empty page is appended to videos. As the adapter's load-more
 * listener it advances page and fetches again, and a failed request undoes that advance. Materials
 * are posted to materialList, which receives an empty list when data is null or the request fails.
 */
package com.quaronia.finevideo.module.main.template.vm

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.NewMaterialList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ResponseSubscriber
import unnamed.StringCipher
import kotlinx.coroutines.Dispatchers

class PhotoShowListVM : ViewModel(), BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Each stream is mutable privately and exposed read-only through ProtectedUnPeekLiveData.
     */
    private val _hasMoreLiveData = UnPeekLiveData<Boolean>()
    val hasMoreLiveData: ProtectedUnPeekLiveData<Boolean>
        get() = _hasMoreLiveData
    /**
     * Posts true after a parsed response and false after a failure; an empty category list returns
     * early and posts nothing.
     */
    private val _loadingLiveData = UnPeekLiveData<Boolean>()
    val loadingLiveData: ProtectedUnPeekLiveData<Boolean>
        get() = _loadingLiveData
    private val _refreshVideos = UnPeekLiveData<List<VideoItem>>()
    val refreshVideos: ProtectedUnPeekLiveData<List<VideoItem>>
        get() = _refreshVideos
    private val _loadMoreVideos = UnPeekLiveData<List<VideoItem>>()
    val loadMoreVideos: ProtectedUnPeekLiveData<List<VideoItem>>
        get() = _loadMoreVideos
    private val _errorMessage = UnPeekLiveData<String>()
    val errorMessage: ProtectedUnPeekLiveData<String>
        get() = _errorMessage
    /**
     * A plain MutableLiveData, so the last material list is kept for new observers.
     */
    private val _materialList = MutableLiveData<List<NewMaterialList>>()
    val materialList: LiveData<List<NewMaterialList>>
        get() = _materialList

    var showList = false
    /**
     * One-based page counter: reset to 1 on refresh, incremented by load-more, decremented on
     * failure while above 1.
     */
    var page = 1
    var tabName = ""
    private var classify = ""
    /**
     * All video pages loaded so far; cleared only when page 1 returns at least one video.
     */
    val videos = ArrayList<VideoItem>()
    /**
     * For example, page 1 becomes 2 before the request; if it fails, the error handler sets it
     * back to 1.
     */
    override fun onLoadMoreRequested() {
        page++
        fetchList()
    }

    /**
     * Missing keys leave tabName and classify empty and showList false.
     */
    fun loadArguments(bundle: Bundle) {
        tabName = bundle.getString(StringCipher.decrypt("", ""), "")
        classify = bundle.getString(StringCipher.decrypt("", ""), "")
        showList = bundle.getBoolean(StringCipher.decrypt("", ""), false)
    }

    /**
     * refresh only affects the video branch; the returned Job lets callers cancel or wait on the
     * request.
     */
    fun fetchList(refresh: Boolean = false): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            if (showList) {
                fetchMaterials()
            } else {
                fetchVideos(refresh)
            }
        }
    }

    /**
     * A refresh also asks for shuffled results through shuffleStatus 1; classify is sent only when
     * non-empty and unequal to one fixed value, otherwise it is null.
     */
    private fun fetchVideos(refresh: Boolean = false) {
        if (refresh) {
            page = 1
        }
        val request = VideoListRequest(page, PAGE_SIZE)
        request.classify = if (classify != StringCipher.decrypt("", "") && classify.isNotEmpty()) classify else null
        request.shuffleStatus = if (refresh) 1 else 0
        request.showList = false
        RetrofitHelper.requestList(
            StringCipher.decrypt("", ""),
            request,
            object : ResponseSubscriber<HttpResultList<VideoListResponse>>() {
                // Flattens videoTemplates across categories, skipping null or empty ones; for
                // example, categories with 3, none and 2 templates give 5 videos.
                override fun onSuccess(listVideoListResponseHttpResultList: HttpResultList<VideoListResponse>) {
                    val categoryList: List<VideoListResponse.Videos>? =
                        listVideoListResponseHttpResultList.data.videos
                    if (categoryList == null || categoryList.isEmpty()) {
                        return
                    }
                    val pageVideos = ArrayList<VideoItem>()
                    for (videoListResponse in categoryList) {
                        val templates = videoListResponse.videoTemplates
                        if (templates == null || templates.isEmpty()) {
                            continue
                        }
                        pageVideos.addAll(videoListResponse.videoTemplates)
                    }
                    if (pageVideos.isNotEmpty()) {
                        // pageVideos is a new list, so the posted value is separate from videos,
                        // which is appended afterwards.
                        if (page == 1) {
                            videos.clear()
                            _refreshVideos.postValue(pageVideos)
                        } else {
                            _loadMoreVideos.postValue(pageVideos)
                        }
                        videos.addAll(pageVideos)
                    }
                    _loadingLiveData.postValue(true)
                    _hasMoreLiveData.postValue(!listVideoListResponseHttpResultList.data.isHasNext)
                }
            },
            { e ->
                if (page > 1) page--
                val localizedMessage = e.localizedMessage
                // A null localizedMessage posts no error text, but loading is still set to false.
                if (localizedMessage != null) {
                    _errorMessage.postValue(localizedMessage)
                }
                _loadingLiveData.postValue(false)
            }
        )
    }

    /**
     * The material request uses only classify plus a fixed value of 3 and carries no page number.
     */
    private fun buildMaterialRequest(): VideoListRequest {
        return VideoListRequest(classify, 3)
    }

    /**
     * Both the null-data case and the failure case post an empty list, so the observer gets a
     * value for every response.
     */
    private fun fetchMaterials() {
        RetrofitHelper.requestList(
            StringCipher.decrypt("", ""),
            buildMaterialRequest(),
            object : ResponseSubscriber<HttpResultList<List<NewMaterialList>>>() {
                override fun onSuccess(list: HttpResultList<List<NewMaterialList>>) {
                    if (list.data != null) {
                        _materialList.postValue(list.data!!)
                    } else {
                        _materialList.postValue(ArrayList())
                    }
                }
            }
        ) { throwable -> _materialList.postValue(ArrayList()) }
    }

    companion object {
        /**
         * Page size sent with every video list request.
         */
        const val PAGE_SIZE = 50
    }
}
