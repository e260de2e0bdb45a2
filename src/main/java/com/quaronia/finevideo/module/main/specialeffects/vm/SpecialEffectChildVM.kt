/*
 * Loads the face-icon list from the home response and keeps it as faceIcons plus a parallel
 * faceIconNames list. It posts the list to observers and resolves redirect requests into positions
 * on selectIndexLiveData. A selectTab call made before any icons exist is stored in pendingTab and
 * applied by applyPendingSelection once a successful load has filled faceIcons.
 */
package com.quaronia.finevideo.module.main.specialeffects.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.template.bean.TemplateTabRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.HttpCallback
import unnamed.RedirectParams
import unnamed.StringCipher

class SpecialEffectChildVM : ViewModel() {
    private val faceIconsLiveData: UnPeekLiveData<List<FaceIcon>> =
        UnPeekLiveData(emptyList())

    val observableFaceIcons: ProtectedUnPeekLiveData<List<FaceIcon>>
        get() = faceIconsLiveData

    /** 列表尚未加载时暂存的待选中项，加载完成后再应用 */
    var pendingTab: RedirectParams? = null

    var selectedIndex: Int = 0

    /**
     * A value of -1 means no index has been posted yet.
     */
    val selectIndexLiveData = UnPeekLiveData(-1)

    /**
     * Tab 名称列表（与 faceIcons 一一对应）。
     */
    var faceIconNames: List<String> = emptyList()

    var faceIcons: List<FaceIcon> = emptyList()

    /**
     * A non-empty cache short-circuits the request unless force is true. An empty list, whether
     * from a reply or after clearing, is always refetched.
     */
    fun loadFaceIcons(force: Boolean = false) {
        if (!force && faceIcons.isNotEmpty()) {
            faceIconsLiveData.postValue(faceIcons)
            return
        }
        RetrofitHelper.instance.post(
            StringCipher.decode("", ""),
            TemplateTabRequest(),
            object : HttpCallback<HttpResult<HomeResponse>>() {
                override fun onSuccess(data: HttpResult<HomeResponse>) {
                    // faceIcons must be set before applyPendingSelection runs, since selectTab
                    // checks it for emptiness.
                    val icons = data.data.faceIconList
                    faceIcons = icons
                    faceIconNames = icons.map(FaceIcon::name)
                    faceIconsLiveData.postValue(data.data.faceIconList)
                    applyPendingSelection()
                }
            },
            {
                // The other callback resets names, icons and observers to empty, so the next call
                // fetches again.
                faceIconNames = emptyList()
                faceIcons = emptyList()
                faceIconsLiveData.postValue(emptyList())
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
        if (faceIcons.isEmpty()) {
            pendingTab = params
            return
        }
        // Matching is on id against classifyId. With ids [12, 40] and classifyId 40, index 1 is
        // posted; a miss leaves the previous selection untouched.
        val index = faceIcons.indexOfFirst { it.id == params.classifyId }
        if (index != -1) {
            selectIndexLiveData.postValue(index)
        }
        pendingTab = null
    }
}
