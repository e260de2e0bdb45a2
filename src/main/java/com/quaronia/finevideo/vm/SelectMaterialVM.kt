package com.quaronia.finevideo.vm

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.Utils
import com.quaronia.business.net.TCNetHelper
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.LocalFolder
import com.quaronia.finevideo.mvp.presenter.ImageLoadPresenter
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ImageLoadContract

/**
 * The material picker's model: the device's picture folders ([refresh]) and the check of a picked picture
 * ([checkTemplate]): when the check is on ([enabled]) the picture is sent to the cloud face detection and
 * passes when a face is found; the reason a picture fails goes to [templateLiveData].
 */
class SelectMaterialVM : ViewModel() {

    /** The kind of material the page picks for (the caller's type: 7 a hairstyle, 10 a face…). */
    var materialType: Int = 0

    /** Whether a picked picture must show a face. */
    var enabled: Boolean = true

    /** The id of the template or effect the picture is picked for, if any. */
    var sourceId: String? = null

    /** Whether a check runs (the page takes no other action meanwhile). */
    var isBusy: Boolean = false
        private set

    /** The index the picker's events are tracked under: the kind of material. */
    val trackIndex: Int
        get() = materialType

    private val _folderLiveData = MutableLiveData<List<LocalFolder>>()
    val folderLiveData: LiveData<List<LocalFolder>> get() = _folderLiveData

    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> get() = _loadingLiveData

    private val _templateLiveData = MutableLiveData<String>()
    val templateLiveData: LiveData<String> get() = _templateLiveData

    private val imageLoader = ImageLoadPresenter()

    /** Loads the picture folders of the device again (all pictures first). */
    fun refresh() {
        imageLoader.attachView(object : ImageLoadContract.Callback {
            override fun <T> onLoadResult(type: Int, result: T) {
                @Suppress("UNCHECKED_CAST")
                if (type == ImageLoadPresenter.TYPE_FOLDERS) _folderLiveData.value = result as List<LocalFolder>
            }
        })
        imageLoader.loadImages(false)
    }

    /** Whether [localFile] may be used: always when the check is off, else when a face is found in it. */
    suspend fun checkTemplate(localFile: LocalFile): Boolean {
        if (!enabled) return true
        isBusy = true
        _loadingLiveData.value = true
        return try {
            val response = withContext(Dispatchers.IO) {
                val image = Base64.encodeToString(File(localFile.path).readBytes(), Base64.NO_WRAP)
                TCNetHelper.detectFace(image).response
            }
            val error = response.error
            val face = response.faceInfos?.firstOrNull()
            when {
                error != null -> {
                    _templateLiveData.value = error.message
                    false
                }
                face == null -> {
                    _templateLiveData.value = Utils.getApp().getString(R.string.select_material_no_face)
                    false
                }
                else -> {
                    face.faceAttributesInfo?.let { localFile.gender = it.gender }
                    true
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _templateLiveData.value = Utils.getApp().getString(R.string.select_material_check_failed)
            false
        } finally {
            cancelLoading()
        }
    }

    /** Ends the check's loading state. */
    fun cancelLoading() {
        isBusy = false
        _loadingLiveData.value = false
    }

    override fun onCleared() {
        imageLoader.detachView()
    }
}
