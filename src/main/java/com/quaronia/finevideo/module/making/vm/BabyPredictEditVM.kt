package com.quaronia.finevideo.module.making.vm

import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.utils.FileUtils
import kotlinx.coroutines.Dispatchers
import unnamed.StringDecoder
import unnamed.TrackHelper
import java.io.File

/**
 * The baby-prediction edit page: the father's and the mother's photos, the baby's gender, and the prediction.
 * A prediction fuses the parent of the chosen gender's side (the mother for a girl, the father for a boy) into
 * the baby template [talentId] on the cloud face fusion, saves the image and posts its path; the page then
 * opens the result with [parseResult]. Predicting needs both photos; once it ran, the page counts as unlocked.
 */
class BabyPredictEditVM : ViewModel() {

    private var talentId = ""
    private var fatherFile: LocalFile? = null
    private var motherFile: LocalFile? = null
    private var selectingFather = true
    private var girlSelected = true
    private var unlocked = false

    private val loading = MutableLiveData(false)
    private val toast = UnPeekLiveData<String>()
    private val result = UnPeekLiveData<String>()

    fun loadingLiveData(): LiveData<Boolean> = loading

    fun toastLiveData(): ProtectedUnPeekLiveData<String> = toast

    fun resultLiveData(): ProtectedUnPeekLiveData<String> = result

    fun setTalentId(id: String) {
        talentId = id
    }

    fun trackPageName(): String = StringDecoder.decode("", "")

    fun setPredictLoading(isLoading: Boolean) {
        loading.postValue(isLoading)
    }

    fun isSelectingFather(): Boolean = selectingFather

    fun setSelectingFather(father: Boolean) {
        selectingFather = father
    }

    fun setFatherFile(file: LocalFile) {
        fatherFile = file
    }

    fun setMotherFile(file: LocalFile) {
        motherFile = file
    }

    fun setGirlSelected(girl: Boolean) {
        girlSelected = girl
    }

    /** Whether the photo [gender] detected (null when unknown) may stand for the parent being picked. */
    fun checkGender(gender: Int?): Boolean {
        if (gender == null || gender < 0) return true
        return if (selectingFather) gender != 0 else gender != 1
    }

    fun isReadyToPredict(): Boolean =
        FileUtils.isFileExists(fatherFile?.path) && FileUtils.isFileExists(motherFile?.path)

    fun hasUnlocked(): Boolean = unlocked

    fun startPredict() {
        if (!isReadyToPredict()) return
        unlocked = true
        scopeNetLife(Dispatchers.IO) {
            loading.postValue(true)
            val parent = if (girlSelected) motherFile!!.path else fatherFile!!.path
            val image = Base64.encodeToString(File(parent).readBytes(), Base64.NO_WRAP)
            val response = TCNetHelper.requestImageFaceFusion(
                listOf(MergeInfo(template_face_label = "", merge_face_image = image)),
                talentId,
                talentId
            ).response
            val fused = response.fusedImage
            if (fused != null) {
                result.postValue(saveImage(fused))
            } else {
                toast.postValue(response.error?.message ?: StringDecoder.decode("", ""))
            }
        }.catch {
            toast.postValue(it.message ?: it.javaClass.simpleName)
        }.finally {
            loading.postValue(false)
        }
    }

    private fun saveImage(base64: String): String {
        val file = File(FileUtils.getCacheDirPath(), "baby_predict_" + System.currentTimeMillis() + ".jpg")
        file.writeBytes(Base64.decode(base64, Base64.NO_WRAP))
        return file.absolutePath
    }

    /**
     * The result page's input, as the JSON of a [BabyPredictInfo]: the parents' photos, the baby image at [path]
     * and the template of both genders.
     */
    fun parseResult(path: String): String = Gson().toJson(BabyPredictInfo(
        fatherFile?.path,
        motherFile?.path,
        path,
        "",
        talentId,
        talentId,
        "",
        talentId,
        talentId,
        girlSelected,
    ))

    fun reportEvent(event: String) {
        TrackHelper.trackEvent(event, TrackHelper.currentTrackInfo() ?: VideoEffectTrackInfo.createDefault())
    }
}
