package com.syvivel.camera.substitute.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.UnPeekLiveData

/** The substitute main page's model, shared by its tabs: a tab asks for the photography tab through it. */
class DdxjMainVM : ViewModel() {
    private val switchPhotographyTab = UnPeekLiveData<Boolean>()

    /** Fires once for each request to show the photography tab. */
    fun switchPhotographyTabEvent(): LiveData<Boolean> = switchPhotographyTab

    /** The home tab's photography entry was tapped. */
    fun onHomeEntryClick() {
        switchPhotographyTab.value = true
    }
}
