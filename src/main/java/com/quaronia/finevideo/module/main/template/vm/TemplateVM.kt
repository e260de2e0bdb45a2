package com.quaronia.finevideo.module.main.template.vm

import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.TemplatePhotoStudioTabListRequest
import com.quaronia.finevideo.module.main.play_ways.bean.FaceIcon
import com.quaronia.finevideo.module.main.play_ways.bean.HomeResponse
import com.quaronia.finevideo.module.main.template.bean.PhotoStudioTabItem
import com.quaronia.finevideo.module.main.template.bean.TemplatePhotoStudioTabResponse
import com.quaronia.finevideo.module.main.template.bean.TemplateTabRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.disposables.Disposable
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.RedirectParams
import unnamed.ResponseSubscriber
import unnamed.StringCipher

/**
 * The templates tab: its two parent tabs (AI play ways, photo studio), each with the category list the
 * backend gives, and the tab a redirect (bus event 10034 for this tab) asks to select.
 */
class TemplateVM : ViewModel() {

    private val _playwayList = UnPeekLiveData<List<FaceIcon>>()
    val playwayList: ProtectedUnPeekLiveData<List<FaceIcon>>
        get() = _playwayList

    private val _photoStudioList = UnPeekLiveData<List<PhotoStudioTabItem>>()
    val photoStudioList: ProtectedUnPeekLiveData<List<PhotoStudioTabItem>>
        get() = _photoStudioList

    /** The parent tab and the child tab (-1 for none) to select. */
    private val _tabSelectLiveData = UnPeekLiveData<Pair<Int, Int>>()
    val tabSelectLiveData: ProtectedUnPeekLiveData<Pair<Int, Int>>
        get() = _tabSelectLiveData

    private var playways: List<FaceIcon>? = null
    private var photoStudioTabs: List<PhotoStudioTabItem>? = null
    private var pendingRedirect: RedirectParams? = null
    private var playwayLoading = false
    private var photoStudioLoading = false

    private val busDisposable: Disposable = EventBus2.getInstance().toObservable(EventMessage::class.java)
        .subscribe { message ->
            val params = message.data
            if (message.code == 10034 && params is RedirectParams && params.tabId == TAB_TYPE) {
                pendingRedirect = params
                refreshChildTabs()
            }
        }

    /** Loads the play-way categories once; a loaded list is shown again. */
    fun loadPlaywayList() {
        val loaded = playways
        if (loaded != null) {
            _playwayList.postValue(loaded)
        } else {
            refreshPlaywayList(false)
        }
    }

    /** Loads the play-way categories from the backend (again when [force]). */
    fun refreshPlaywayList(force: Boolean) {
        if (playwayLoading || (!force && playways != null)) return
        playwayLoading = true
        RetrofitHelper.request(
            StringCipher.decrypt("", ""),
            TemplateTabRequest(),
            object : ResponseSubscriber<HttpResult<HomeResponse>>() {
                override fun onSuccess(data: HttpResult<HomeResponse>) {
                    playwayLoading = false
                    val list = data.data?.faceIconList ?: emptyList()
                    playways = list
                    _playwayList.postValue(list)
                }
            },
            { _ ->
                playwayLoading = false
                _playwayList.postValue(playways ?: emptyList())
            }
        )
    }

    /** Loads the photo-studio categories once; a loaded list is shown again. */
    fun loadPhotoStudioList() {
        val loaded = photoStudioTabs
        if (loaded != null) {
            _photoStudioList.postValue(loaded)
        } else {
            refreshPhotoStudioList(false)
        }
    }

    /** Loads the photo-studio categories from the backend (again when [force]). */
    fun refreshPhotoStudioList(force: Boolean) {
        if (photoStudioLoading || (!force && photoStudioTabs != null)) return
        photoStudioLoading = true
        RetrofitHelper.request(
            StringCipher.decrypt("", ""),
            TemplatePhotoStudioTabListRequest(),
            object : ResponseSubscriber<HttpResult<TemplatePhotoStudioTabResponse>>() {
                override fun onSuccess(data: HttpResult<TemplatePhotoStudioTabResponse>) {
                    photoStudioLoading = false
                    val list: List<PhotoStudioTabItem> = data.data ?: emptyList()
                    photoStudioTabs = list
                    _photoStudioList.postValue(list)
                }
            },
            { _ ->
                photoStudioLoading = false
                _photoStudioList.postValue(photoStudioTabs ?: emptyList())
            }
        )
    }

    /**
     * Called when the child tabs are (re)made: a waiting redirect selects its tab now. A redirect with a
     * category selects the parent tab that lists it and its child tab; otherwise its sub-tab is the parent tab.
     */
    fun refreshChildTabs() {
        val params = pendingRedirect ?: return
        val classifyId = params.classifyId
        if (!classifyId.isNullOrEmpty()) {
            val playwayIndex = playways?.filter { it.name.isNotEmpty() }?.indexOfFirst { it.id == classifyId } ?: -1
            if (playwayIndex >= 0) {
                pendingRedirect = null
                _tabSelectLiveData.postValue(Pair(TAB_PLAYWAY, playwayIndex))
                return
            }
            val studioIndex = photoStudioTabs?.filter { it.name.isNotEmpty() }?.indexOfFirst { it.id == classifyId } ?: -1
            if (studioIndex >= 0) {
                pendingRedirect = null
                _tabSelectLiveData.postValue(Pair(TAB_PHOTO_STUDIO, studioIndex))
                return
            }
            // The category may be on the tab not loaded yet: load it and look again.
            if (photoStudioTabs == null) {
                refreshPhotoStudioList(false)
                return
            }
        }
        pendingRedirect = null
        val parent = if (params.subTab == TAB_PHOTO_STUDIO) TAB_PHOTO_STUDIO else TAB_PLAYWAY
        _tabSelectLiveData.postValue(Pair(parent, -1))
    }

    override fun onCleared() {
        super.onCleared()
        busDisposable.dispose()
    }

    companion object {
        /** The main page's tab type of the templates tab. */
        const val TAB_TYPE = 4
        const val TAB_PLAYWAY = 0
        const val TAB_PHOTO_STUDIO = 1
    }
}
