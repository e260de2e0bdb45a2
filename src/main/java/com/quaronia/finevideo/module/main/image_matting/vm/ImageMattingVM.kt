package com.quaronia.finevideo.module.main.image_matting.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabRequest
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback
import unnamed.RedirectParams
import unnamed.StringDecoder

/**
 * The cut-out tab: loads its categories (the tabs of the page) once, keeps the selected one, and
 * selects the category a redirect message names.
 */
class ImageMattingVM : ViewModel() {

    val tabsLiveData = MutableLiveData<List<ImageMattingTabItem>>()

    val selectedTabLiveData = MutableLiveData<Int>()

    private val tabs = ArrayList<ImageMattingTabItem>()

    /** The index of the selected tab. */
    var currentTab: Int = 0

    var currentTabName: String = ""

    var isLoading: Boolean = false

    val currentTabIndex: Int
        get() = currentTab

    /** The names of the tabs, in order. */
    val tabNames: List<String>
        get() = tabs.map { it.name }

    init {
        loadTabs()
    }

    fun loadTabs() {
        isLoading = true
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            ImageMattingTabRequest(),
            object : HttpCallback<HttpResult<ImageMattingTabResponse>>() {
                override fun onSuccess(result: HttpResult<ImageMattingTabResponse>) {
                    tabs.clear()
                    result.data?.let { tabs.addAll(it) }
                    isLoading = false
                    tabsLiveData.value = ArrayList(tabs)
                }
            }) {
            isLoading = false
            tabsLiveData.value = emptyList()
        }
    }

    /** A redirect to this tab: selects the category it names, if the page has it. */
    fun handleMessage(params: RedirectParams) {
        val index = tabs.indexOfFirst { it.id == params.classifyId }
        if (index >= 0) {
            currentTab = index
            currentTabName = tabs[index].name
            selectedTabLiveData.value = index
        }
    }
}
