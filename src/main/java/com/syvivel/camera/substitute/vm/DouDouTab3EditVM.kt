package com.syvivel.camera.substitute.vm

import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.net.TCNetHelper
import com.syvivel.camera.substitute.bean.DouDouTab3ItemSaveState
import com.syvivel.camera.substitute.bean.DouDouTab3ItemType
import com.syvivel.camera.substitute.tab1.DdxjTab1EditActivity
import kotlinx.coroutines.launch
import unnamed.AppLogger
import unnamed.CoroutineUtils
import java.io.File

/**
 * The home tab's edit page: the picked image (base64) goes to the cloud face transformation of the selected
 * effect, and the result comes back as base64 to show and save. The page offers the effects of the group of
 * the effect it was opened with; each effect's result is kept, so going back to one shows it again.
 */
class DouDouTab3EditVM : ViewModel() {
    companion object {
        private const val TAG = "DouDouTab3EditVM"
        private const val FAILURE_MESSAGE = "转换失败, 请稍候重试"
    }

    val loadingLiveData = MutableLiveData<Boolean>()
    val messageLiveData = UnPeekLiveData<String>()
    val resultImageLiveData = MutableLiveData<String?>()
    val typeListLiveData = MutableLiveData<List<DouDouTab3ItemType>>()
    val saveStateLiveData = UnPeekLiveData<DouDouTab3ItemSaveState?>()
    val selectedIndexLiveData = MutableLiveData<Int>()

    /** A conversion is running. */
    var isConverting = false
        private set

    /** The result shown has not been saved yet. */
    var isSaving = false
        private set

    private var originImage = ""
    private var typeList: List<DouDouTab3ItemType> = emptyList()
    private var selected: DouDouTab3ItemType? = null
    private val results = mutableMapOf<DouDouTab3ItemType, String>()
    private val savedTypes = mutableSetOf<DouDouTab3ItemType>()

    fun setOriginImage(base64: String) {
        originImage = base64
        resultImageLiveData.value = base64
        // the group's "original" entry shows the picked image itself, which is in the gallery already
        results[DouDouTab3ItemType.JPCARTOON_HEAD] = base64
        savedTypes.add(DouDouTab3ItemType.JPCARTOON_HEAD)
    }

    /** Offers the effects of the launch effect's group and shows the launch effect's result. */
    fun handleIntent(intent: Intent) {
        val initType = intent.getSerializableExtra(DdxjTab1EditActivity.KEY_INIT_TYPE) as? DouDouTab3ItemType
            ?: DouDouTab3ItemType.JPCARTOON_HEAD
        typeList = DouDouTab3ItemType.values().filter { it.type == initType.type }
        typeListLiveData.value = typeList
        select(initType)
    }

    fun isSelected(item: DouDouTab3ItemType): Boolean = item == selected

    /** Shows [item]'s result, converting the image first when there is none yet. */
    fun select(item: DouDouTab3ItemType) {
        selected = item
        selectedIndexLiveData.value = typeList.indexOf(item)
        val result = results[item]
        if (result != null) {
            resultImageLiveData.value = result
            isSaving = item !in savedTypes
            return
        }
        convert(item)
    }

    private fun convert(item: DouDouTab3ItemType) {
        isConverting = true
        isSaving = false
        loadingLiveData.value = true
        viewModelScope.launch {
            try {
                val response = TCNetHelper.requestFT(actionOf(item), TCNetHelper.buildParams(originImage, codeOf(item))).response
                val resultImage = response.resultImage
                val error = response.error
                if (resultImage != null) {
                    results[item] = resultImage
                    if (selected == item) {
                        resultImageLiveData.value = resultImage
                        isSaving = true
                    }
                } else {
                    messageLiveData.value = error?.let { TCNetHelper.parseVisualError(it, FAILURE_MESSAGE).displayMessage() }
                        ?: FAILURE_MESSAGE
                }
            } catch (e: Exception) {
                AppLogger.e(TAG, "convert: $e")
                messageLiveData.value = FAILURE_MESSAGE
            } finally {
                isConverting = false
                loadingLiveData.value = false
            }
        }
    }

    /** Saves the result shown to the gallery's pictures folder. */
    fun save() {
        val item = selected ?: return
        if (item in savedTypes) {
            saveStateLiveData.value = DouDouTab3ItemSaveState.SAVED
            return
        }
        val result = results[item]
        if (result == null) {
            saveStateLiveData.value = DouDouTab3ItemSaveState.FAILED
            return
        }
        viewModelScope.launch {
            val file = CoroutineUtils.execute {
                runCatching {
                    val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                    dir.mkdirs()
                    File(dir, "substitute_${item.name.lowercase()}_${System.currentTimeMillis()}.jpg").apply {
                        writeBytes(Base64.decode(result, Base64.NO_WRAP))
                    }
                }.getOrNull()
            }
            if (file == null) {
                saveStateLiveData.value = DouDouTab3ItemSaveState.FAILED
            } else {
                MediaScannerConnection.scanFile(Utils.getApp(), arrayOf(file.absolutePath), null, null)
                savedTypes.add(item)
                if (selected == item) isSaving = false
                saveStateLiveData.value = DouDouTab3ItemSaveState.SUCCESS
            }
        }
    }

    /** The cloud action of each effect group. */
    private fun actionOf(item: DouDouTab3ItemType): String = when (item.type) {
        1 -> "ChangeAgePic"
        2 -> "SwapGenderPic"
        4 -> "EnhanceImage"
        5 -> "ChangeHairStyle"
        else -> "FaceCartoonPic"
    }

    /** The effect's variant within its group. */
    private fun codeOf(item: DouDouTab3ItemType): Int =
        DouDouTab3ItemType.values().filter { it.type == item.type }.indexOf(item)
}
