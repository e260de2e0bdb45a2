/*
 * Holds the state of a special-effects container screen: the current top tab, the selected
 * redirect item, and top banner configs for each second-level tab. Each network load goes through
 * RetrofitHelper.request with a success callback and an error consumer, and suspendCoroutine turns
 * that pair into a suspend function whose failures become an empty list or null.
 * fetchAllTabListInfo fills specialEffectsResponse, photoStudioTabs and faceIcons in turn.
 * selectItem searches those three to convert an item whose subTab is -1, so such items only match
 * once those loads have finished. switchTopBannerConfigList loads banner configs through a per-tab
 * cache and posts them, and observers read every LiveData through its protected read-only view.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.TemplatePhotoStudioTabListRequest
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerConfig
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRedirectInfo
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectTopBannerRequest
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectsResponse
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.module.main.template.bean.TemplatePhotoStudioTabResponse
import com.quaronia.finevideo.module.main.template.bean.TemplateTabRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.RedirectParams
import unnamed.ResponseSubscriber
import unnamed.StringCipher

/**
 * 特效容器页面的ViewModel
 */
class SpecialEffectContainerVM : ViewModel() {

    /**
     * Set by fetchAllTabListInfo. It stays null until that load returns, and becomes null if the
     * load fails. Its classifyList is the last list that selectItem searches.
     */
    var specialEffectsResponse: SpecialEffectsResponse? = null

    /**
     * Read only by updateTabType, which expects the values 0 to 2.
     */
    var currentTab = 0

    /**
     * Holds the last item accepted by selectItem, after any subTab conversion. An unmatched item
     * leaves the previous value in place.
     */
    var selectedItem: RedirectParams? = null

    private val _topBannerConfigs = UnPeekLiveData<List<SpecialEffectTopBannerConfig>>()

    val topBannerConfigs: ProtectedUnPeekLiveData<List<SpecialEffectTopBannerConfig>>
        get() = _topBannerConfigs

    private val _selectedLiveData = UnPeekLiveData<RedirectParams>()

    val selectedLiveData: ProtectedUnPeekLiveData<RedirectParams>
        get() = _selectedLiveData

    /**
     * Starts at 0, a value that updateTabType never posts, so observers can tell the initial state
     * from a real tab type.
     */
    private val _tabTypeLiveData = UnPeekLiveData(0)

    val tabTypeLiveData: ProtectedUnPeekLiveData<Int>
        get() = _tabTypeLiveData

    /**
     * Maps currentTab to a type: 0 gives 1, 1 gives 2, 2 gives 3. Any other value, such as 5 or
     * -1, falls back to 1. postValue lets this be called from any thread.
     */
    fun updateTabType() {
        val type = when (currentTab) {
            0 -> 1
            1 -> 2
            2 -> 3
            else -> 1
        }
        _tabTypeLiveData.postValue(type)
    }


    /**
     * Writes a non-empty result into the ViewModel's bannerConfigCache under secondTabId before
     * resuming, so later loads for that tab skip the network. A null or empty body resumes with an
     * empty list and is not cached, so the next switch to that tab requests again.
     */
    private class BannerConfigListCallback(
        private val cont: kotlin.coroutines.Continuation<List<SpecialEffectTopBannerConfig>>,
        private val vm: SpecialEffectContainerVM,
        private val secondTabId: Int
    ) : unnamed.ResponseSubscriber<HttpResult<List<SpecialEffectTopBannerConfig>>>() {
        override fun onSuccess(data: HttpResult<List<SpecialEffectTopBannerConfig>>) {
            val configs = data.data
            if (configs.isNullOrEmpty()) {
                cont.resume(emptyList())
            } else {
                // 更新缓存
                vm.bannerConfigCache[secondTabId] = configs
                cont.resume(configs)
            }
        }
    }


    /**
     * On a network error, resumes with an empty list, so switchTopBannerConfigList posts an empty
     * list rather than failing.
     */
    private class BannerConfigListErrorConsumer(
        private val cont: kotlin.coroutines.Continuation<List<SpecialEffectTopBannerConfig>>
    ) : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            cont.resume(emptyList())
        }
    }

    /**
     * Returns straight from the cache only when the entry is non-empty. Otherwise it builds the
     * request from a classify id mapped from the tab id.
     */
    private suspend fun loadBannerConfigs(secondTabId: Int): List<SpecialEffectTopBannerConfig> = suspendCoroutine { cont ->
        // 先检查缓存，如果缓存中有数据直接返回
        val cachedConfigs = bannerConfigCache[secondTabId]
        if (!cachedConfigs.isNullOrEmpty()) {
            cont.resume(cachedConfigs)
            return@suspendCoroutine
        }

        // For example, secondTabId 2 requests classify id 46. Unknown ids such as 0 fall back to
        // 44, the same as tab 1.
        val classifyId = when (secondTabId) {
            1 -> 44
            2 -> 46
            3 -> 47
            else -> 44
        }
        val request = SpecialEffectTopBannerRequest(classifyId)
        RetrofitHelper.request(
            StringCipher.decrypt("", ""),
            request,
            BannerConfigListCallback(cont, this, secondTabId),
            BannerConfigListErrorConsumer(cont)
        )
    }

    /**
     * Publishes the selection through both selectedItem and selectedLiveData. When no list
     * contains the classifyId, neither is changed.
     */
    fun selectItem(newSelectedItem: RedirectParams) {
        // 类型不为 -1 时直接使用原数据
        if (newSelectedItem.subTab != -1) {
            this.selectedItem = newSelectedItem
            _selectedLiveData.postValue(newSelectedItem)
            return
        }

        // 否则依次在写真tab、人脸玩法、特效分类中查找目标id，找到后转换为对应类型

        val photoStudioTabs = photoStudioTabs
        // The search order matters: photo studio tabs first, then face icons, then the effect
        // classify list. An id present in more than one list gets the type of the first list that
        // contains it.
        val styleIndex = photoStudioTabs.indexOfFirst { it.id == newSelectedItem.classifyId }
        if (styleIndex != -1) {
            // 写真tab：类型2
            val type = 2
            // The converted copy sets only tabId, subTab and classifyId. Here subTab becomes 2.
            val convertedItem = RedirectParams(
                tabId = newSelectedItem.tabId,
                subTab = type,
                classifyId = newSelectedItem.classifyId
            )
            _selectedLiveData.postValue(convertedItem)
            selectedItem = convertedItem
            return
        }

        val faceIcons = faceIcons
        val sceneIndex = faceIcons.indexOfFirst { it.id == newSelectedItem.classifyId }
        if (sceneIndex != -1) {
            // 人脸玩法：类型3
            val type = 3
            val convertedItem = RedirectParams(
                tabId = newSelectedItem.tabId,
                subTab = type,
                classifyId = newSelectedItem.classifyId
            )
            _selectedLiveData.postValue(convertedItem)
            selectedItem = convertedItem
            return
        }

        // Copying the property into a local val allows the smart cast to non-null, which a mutable
        // property cannot get.
        val specialEffectsResponse = specialEffectsResponse
        if (specialEffectsResponse != null) {
            val templateIndex = specialEffectsResponse.classifyList.indexOfFirst { it.id == newSelectedItem.classifyId }
            if (templateIndex != -1) {
                // 特效分类：类型1
                val type = 1
                val convertedItem = RedirectParams(
                    tabId = newSelectedItem.tabId,
                    subTab = type,
                    classifyId = newSelectedItem.classifyId
                )
                _selectedLiveData.postValue(convertedItem)
                selectedItem = convertedItem
                return
            }
        }

        // 都不匹配时不做处理
    }

    // 写真tab列表，用于匹配跳转id
    var photoStudioTabs = listOf<PhotoStudioTabItem>()

    // 人脸玩法图标列表，用于匹配跳转id
    var faceIcons = listOf<FaceIcon>()

    // 按二级tab id缓存的顶部Banner配置
    var bannerConfigCache = HashMap<Int, List<SpecialEffectTopBannerConfig>>()

    // 获取写真tab列表，失败时返回空列表
    private suspend fun loadPhotoStudioTabs(): List<PhotoStudioTabItem> =
        suspendCoroutine { cont ->
            RetrofitHelper.request(
                StringCipher.decrypt("", ""),
                TemplatePhotoStudioTabListRequest(),
                PhotoStudioTabListCallback(cont),
                PhotoStudioTabListErrorConsumer(cont)
            )
        }

    /**
     * Passes the response body through unchanged as the tab list that selectItem searches.
     */
    private class PhotoStudioTabListCallback(
        private val cont: Continuation<List<PhotoStudioTabItem>>
    ) : ResponseSubscriber<HttpResult<TemplatePhotoStudioTabResponse>>() {
        override fun onSuccess(data: HttpResult<TemplatePhotoStudioTabResponse>) {
            val tabItems = data.data
            cont.resume(tabItems)
        }
    }

    /**
     * On failure, leaves the photo studio lookup empty, so selectItem goes on to the face icon
     * list.
     */
    private class PhotoStudioTabListErrorConsumer(
        private val cont: Continuation<List<PhotoStudioTabItem>>
    ) : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            cont.resume(emptyList())
        }
    }

    /**
     * Resolves to the response body, or to null on error. A null result makes selectItem skip the
     * classify-list search.
     */
    private suspend fun loadSpecialEffectsResponse(): SpecialEffectsResponse? =
        suspendCoroutine { cont ->
            RetrofitHelper.request(
                StringCipher.decrypt("", ""),
                BaseRequestData(),
                SpecialEffectsResponseCallback(cont),
                SpecialEffectsResponseErrorConsumer(cont)
            )
        }

    /**
     * Resumes with the body exactly as received.
     */
    private class SpecialEffectsResponseCallback(
        private val cont: Continuation<SpecialEffectsResponse?>
    ) : ResponseSubscriber<HttpResult<SpecialEffectsResponse>>() {
        override fun onSuccess(data: HttpResult<SpecialEffectsResponse>) {
            cont.resume(data.data)
        }
    }

    /**
     * Maps any error to null rather than an empty response.
     */
    private class SpecialEffectsResponseErrorConsumer(
        private val cont: Continuation<SpecialEffectsResponse?>
    ) : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            cont.resume(null)
        }
    }

    // 获取人脸玩法图标列表，失败时返回空列表
    private suspend fun loadFaceIcons(): List<FaceIcon> =
        suspendCoroutine { cont ->
            RetrofitHelper.request(
                StringCipher.decrypt("", ""),
                TemplateTabRequest(),
                FaceIconListCallback(cont),
                FaceIconListErrorConsumer(cont)
            )
        }

    /**
     * Only faceIconList is kept from the HomeResponse body.
     */
    private class FaceIconListCallback(
        private val cont: Continuation<List<FaceIcon>>
    ) : ResponseSubscriber<HttpResult<HomeResponse>>() {
        override fun onSuccess(data: HttpResult<HomeResponse>) {
            val faceIcons = data.data.faceIconList
            cont.resume(faceIcons)
        }
    }

    /**
     * On failure, leaves the face icon lookup empty.
     */
    private class FaceIconListErrorConsumer(
        private val cont: Continuation<List<FaceIcon>>
    ) : io.reactivex.functions.Consumer<Throwable> {
        override fun accept(t: Throwable) {
            cont.resume(emptyList())
        }
    }

    // 切换顶部Banner配置列表数据
    fun switchTopBannerConfigList(secondTabId: Int) {
        // Runs in viewModelScope, so the load is cancelled when the ViewModel is cleared. Empty
        // results are posted too, which lets observers clear an old banner.
        viewModelScope.launch {
            val configs = loadBannerConfigs(secondTabId)
            _topBannerConfigs.postValue(configs)
        }
    }

    // 依次获取特效分类、写真tab和人脸玩法列表，用于selectItem中的id匹配
    fun fetchAllTabListInfo() {
        // The three loads run one after another in a single coroutine. Each resolves to a fallback
        // value on error, so one failure does not stop the later loads.
        viewModelScope.launch {
            // 调用suspend函数获取数据
            specialEffectsResponse = loadSpecialEffectsResponse()
            photoStudioTabs = loadPhotoStudioTabs()
            faceIcons = loadFaceIcons()
        }
    }

    /**
     * Builds a new Gson for each call. Any exception thrown during parsing, such as malformed
     * JSON, yields null.
     */
    fun parseRedirectInfo(redirectJson: String): SpecialEffectTopBannerRedirectInfo? {
        return try {
            com.google.gson.Gson().fromJson(redirectJson, SpecialEffectTopBannerRedirectInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }
}
