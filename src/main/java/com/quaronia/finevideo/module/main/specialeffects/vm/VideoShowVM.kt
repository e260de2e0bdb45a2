/*
 * Holds the special-effects video list for one screen, caches the last response it received and
 * maps tab requests onto it. loadVideoShowList either re-posts the cached response or fetches on
 * the IO dispatcher. A fetch stores the result, derives classifyNames, posts it to observers and
 * then replays any tab selection that arrived before data existed. selectTab turns a
 * RedirectParams into an index in classifyList and posts it to tabIndexLiveData. shouldShowGuide
 * reads a stored flag once per instance and writes it back as false.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.ConfigCache
import unnamed.RedirectParams
import unnamed.ResponseSubscriber
import unnamed.StringCipher

/**
 * 特效视频列表
 */
class VideoShowVM : ViewModel() {
    /**
     * Writable backing field; outside code only gets the read-only view exposed below.
     */
    private val responseLiveData = UnPeekLiveData<SpecialEffectsResponse?>()
    val videoShowLiveData: ProtectedUnPeekLiveData<SpecialEffectsResponse?>
        get() = responseLiveData
    var specialEffectsResponse: SpecialEffectsResponse? = null
    private var guideShown: Boolean? = null
    /**
     * -1 means no tab chosen yet; only selectTab posts new values.
     */
    val tabIndexLiveData = UnPeekLiveData(-1)
    var currentIndex: Int = 0
    var classifyNames: List<String> = emptyList()
    var pendingSelection: RedirectParams? = null

    fun selectTab(params: RedirectParams) {
        val response = specialEffectsResponse
        if (response == null) {
            // 数据未加载完成，待加载后再选中
            pendingSelection = params
            return
        }
        // With ids [a, b, c] and classifyId b, index 1 is posted; an unknown id gives -1, so
        // nothing is posted, yet the pending request is still dropped.
        val index = response.classifyList.indexOfFirst {
            it.id == params.classifyId
        }
        if (index != -1) {
            tabIndexLiveData.postValue(index)
        }
        pendingSelection = null
    }

    private fun applyPendingSelection() {
        pendingSelection?.let {
            selectTab(it)
            pendingSelection = null
        }
    }

    fun shouldShowGuide(): Boolean {
        val cached = guideShown
        if (cached != null) {
            return cached
        }
        // Reads the flag with a default of true and immediately stores false, so later reads of
        // that key return false; the in-memory copy keeps this instance's answer stable.
        val value = ConfigCache.getBoolean(StringCipher.decrypt("", ""), true)
        ConfigCache.putBoolean(StringCipher.decrypt("", ""), false)
        guideShown = value
        return value
    }

    fun loadVideoShowList(forceRefresh: Boolean = false): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Unless forceRefresh is set, a cached response is re-posted and no request is sent.
            if (!forceRefresh && specialEffectsResponse != null) {
                responseLiveData.postValue(specialEffectsResponse)
                return@launch
            }
            RetrofitHelper.postRequest(
                StringCipher.decrypt("", ""),
                BaseRequestData(),
                object :
                    ResponseSubscriber<HttpResult<SpecialEffectsResponse>>() {
                    override fun onSuccess(result: HttpResult<SpecialEffectsResponse>) {
                        specialEffectsResponse = result.data
                        // result.data may be null, in which case orEmpty leaves the names empty.
                        classifyNames = specialEffectsResponse
                            ?.classifyList
                            ?.map { it.name }
                            .orEmpty()
                        responseLiveData.postValue(result.data)
                        // Runs after the new data is stored, so a selection requested before
                        // loading now resolves against the fresh classifyList.
                        applyPendingSelection()
                    }
                }) {
                // The trailing block given to postRequest clears the cache and names and posts
                // null to observers.
                specialEffectsResponse = null
                classifyNames = emptyList()
                responseLiveData.postValue(null)
            }
        }
    }
}
