/*
 * Fetches the photo-studio tab list, caches it with its names, publishes it to observers and turns
 * a redirect request into a tab index. loadTabs fills tabItems and tabNames and posts the list.
 * selectTab either maps classifyId to a position on selectIndexLiveData or, while tabItems is
 * still empty, parks the request in pendingTab. A successful load then replays that request
 * through applyPendingSelection.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.TemplatePhotoStudioTabListRequest
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.module.main.template.bean.TemplatePhotoStudioTabResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback
import unnamed.RedirectParams
import unnamed.StringCipher

class PhotoShowVM : ViewModel() {
    var selectedIndex: Int = 0

    private val tabsLiveData: UnPeekLiveData<List<PhotoStudioTabItem>> =
        UnPeekLiveData(emptyList())

    val observableTabs: ProtectedUnPeekLiveData<List<PhotoStudioTabItem>>
        get() = tabsLiveData

    /** 列表尚未加载时暂存的待选中项，加载完成后再应用 */
    var pendingTab: RedirectParams? = null
    /**
     * Starts at -1, so no tab has been picked yet.
     */
    val selectIndexLiveData = UnPeekLiveData(-1)

    var tabItems: List<PhotoStudioTabItem> = emptyList()

    /** Tab 名称列表（与 tabItems 一一对应） */
    var tabNames: List<String> = emptyList()

    /**
     * Without force, a non-empty cache is re-posted and no request is sent. An empty cache always
     * starts a fetch, so an empty reply is fetched again on every call.
     */
    fun loadTabs(force: Boolean = false) {
        if (!force && tabItems.isNotEmpty()) {
            tabsLiveData.postValue(tabItems)
            return
        }
        RetrofitHelper.instance.post(
            StringCipher.decode("", ""),
            TemplatePhotoStudioTabListRequest(),
            object : HttpCallback<HttpResult<TemplatePhotoStudioTabResponse>>() {
                override fun onSuccess(data: HttpResult<TemplatePhotoStudioTabResponse>) {
                    val tabs = data.data
                    tabItems = tabs
                    tabNames = tabs.map { it.name }
                    tabsLiveData.postValue(tabs)
                    // Runs after tabItems is assigned so selectTab can resolve the index. If the
                    // reply was empty, the request is simply parked again.
                    applyPendingSelection()
                }
            },
            {
                // The other callback clears both lists, so the early return never re-serves stale
                // tabs.
                tabItems = emptyList()
                tabNames = emptyList()
                tabsLiveData.postValue(emptyList())
            },
        )
    }

    private fun applyPendingSelection() {
        pendingTab?.let {
            selectTab(it)
            pendingTab = null
        }
    }

    fun selectTab(params: RedirectParams) {
        if (tabItems.isEmpty()) {
            pendingTab = params
            return
        }
        // With ids [3, 7, 9] and classifyId 7, index 1 is posted. An unmatched id posts nothing
        // and the request is dropped.
        val index = tabItems.indexOfFirst { it.id == params.classifyId }
        if (index != -1) {
            selectIndexLiveData.postValue(index)
        }
        pendingTab = null
    }
}
