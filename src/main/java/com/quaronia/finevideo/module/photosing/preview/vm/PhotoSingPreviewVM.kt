/*
 * Holds the state of the preview page for a face-making result. loadFromIntent parses a
 * FaceMakingInfo from the launch intent's JSON, and the page observes four LiveData streams:
 * preview path, error text, save result and reward text. Each export method first sets exportType
 * and then calls saveFileToGallery, which copies the private output file to a public path on the
 * IO dispatcher and writes that path back into makingInfo. getInfoJson serialises a clone that
 * carries the current exportType, so it should be read after the export method that chose it.
 * Tracking, reward and preview-count calls go to static helpers and leave this state unchanged.
 */
package com.quaronia.finevideo.module.photosing.preview.vm

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AddPreviewNumRequest
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdFocusedUserRepository
import unnamed.AppLogger
import unnamed.StringCipher
import unnamed.TrackHelper
import unnamed.UserFlagManager
import unnamed.ViewUtils

// PhotoSing 预览页 ViewModel
class PhotoSingPreviewVM : ViewModel() {

    /**
     * Raw JSON as received from the intent; it stays empty when the extra is missing.
     */
    private var infoJson: String = ""
    var launchedFromExternal: Boolean = false
    /**
     * Read from the intent; when true, canUseFreeMaterial returns false.
     */
    private var previewMode: Boolean = false
    var makingInfo: FaceMakingInfo? = null
    /**
     * Starts at 4, and loadFromIntent sets it back to 4 whenever parsing yields no info.
     */
    var lockType = 4
    var cashDialogShown = false

    /**
     * When true, canUseFreeMaterial returns false regardless of the wheel config.
     */
    var materialLocked = false
    val sourceTag = StringCipher.decode("", "")
    /**
     * Passed as the first argument of trackSave in saveEffectToDir.
     */
    val targetDir = StringCipher.decode("", "")
    // 当前导出方式
    var exportType = FaceMakingExportType.STORE_TO_DCIM
    /**
     * Writable only inside this class and exposed read-only through the getters below; every write
     * uses postValue, so IO coroutines can publish safely.
     */
    private val previewPathLive: MutableLiveData<String> = MutableLiveData()
    private val errorLive: MutableLiveData<String> = MutableLiveData()
    private val saveResult: MutableLiveData<Boolean> = MutableLiveData()
    private val rewardLive: MutableLiveData<String> = MutableLiveData()

    var exportEnabled = true

    /**
     * Empty when no info is loaded or no public path is set; saveFileToGallery fills the path
     * after a successful copy.
     */
    val publicOutputPath: String
        get() = makingInfo?.publicOutputFilePath.takeIf { it is String } ?: ""

    val privateOutputPath: String
        get() = makingInfo?.privateOutputFilePath.takeIf { it is String } ?: ""

    fun getPreviewPathLive(): LiveData<String> = previewPathLive

    fun getErrorLive(): LiveData<String> = errorLive

    fun getSaveResult(): LiveData<Boolean> = saveResult

    fun getRewardLive(): LiveData<String> = rewardLive

    /**
     * Returns an empty string both when no info is loaded and when cloning or serialising throws;
     * only the throwing case also posts to errorLive.
     */
    fun getInfoJson(): String {
        val info = makingInfo ?: return ""
        return try {
            val clone = info.clone(exportType, info.hasWatermark)
            Gson().toJson(clone)
        } catch (e: Exception) {
            e.printStackTrace()
            errorLive.postValue(StringCipher.decode("", ""))
            ""
        }
    }

    /**
     * Failures are reported through errorLive instead of being thrown, and any fields assigned
     * before the failure keep their new values.
     */
    fun loadFromIntent(intent: Intent) {
        try {
            infoJson = intent.getStringExtra(StringCipher.decode("", "")) ?: ""
            launchedFromExternal = intent.getBooleanExtra(StringCipher.decode("", ""), false)
            // Gson returns null for an empty JSON string, so a missing extra leaves makingInfo
            // null and lockType at 4.
            val parsed = Gson().fromJson(infoJson, FaceMakingInfo::class.java)
            makingInfo = parsed
            lockType = parsed?.lockType ?: 4
            previewMode = intent.getBooleanExtra(StringCipher.decode("", ""), false)
            // Runs last, so a preview path is posted only after parsing succeeds; a null result
            // posts nothing.
            postPreviewPath()
        } catch (e: Exception) {
            e.printStackTrace()
            errorLive.postValue(StringCipher.decode("", ""))
        }
    }

    fun postPreviewPath() {
        val info = makingInfo ?: return
        previewPathLive.postValue(info.privateOutputFilePath)
    }

    fun checkNewUserCashDialog() {
        // Continues only with a cached config whose materialCashStatus is 0; the request runs in
        // viewModelScope and is cancelled together with the ViewModel.
        val config = NewUserCashActivityMgr.getCachedConfig() ?: return
        if (config.materialCashStatus == 0) {
            viewModelScope.launch {
                val result = NewUserCashActivityMgr.requestReward(NewUserCashRewardType.TEMPLATE_MAKE)
                if (result != null) {
                    rewardLive.postValue(result)
                } else {
                    AppLogger.log(StringCipher.decode("", ""), StringCipher.decode("", ""))
                }
            }
        }
    }

    /**
     * For example, freeUseMaterial 2 with both flags false gives true; a missing config counts as
     * 0 and gives false.
     */
    fun canUseFreeMaterial(): Boolean {
        val config = AdFocusedUserRepository.getCachedWheelConfig()
        return (config?.freeUseMaterial ?: 0) > 0 && !materialLocked && !previewMode
    }

    fun trackEffectEvent(effectName: String) {
        val info = TrackHelper.getTrackInfo()
        if (info != null) {
            TrackHelper.trackEffect(StringCipher.decode("", ""), info, effectName)
        }
    }

    fun exportEffect(event: String, extra: String = "") {
        val info = TrackHelper.getTrackInfo()
        if (info != null) {
            TrackHelper.trackExport(event, info, extra)
        }
    }

    /**
     * Tracking fires right away, before the save coroutine it launched has finished.
     */
    fun exportToGallery() {
        exportType = FaceMakingExportType.STORE_TO_DCIM
        saveFileToGallery()
        exportEffect(event = StringCipher.decode("", ""))
    }

    fun exportAsWallpaper() {
        exportType = FaceMakingExportType.SET_WALLPAPER
        saveFileToGallery()
    }

    fun exportWallpaperPreview() {
        exportType = FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW
        saveFileToGallery()
    }

    fun exportForShare() {
        exportType = FaceMakingExportType.SHARE
        saveFileToGallery()
        exportEffect(event = StringCipher.decode("", ""))
    }

    /**
     * Requires both a recorded path and a file that still exists on disk.
     */
    fun hasPublicOutputFile(): Boolean {
        val path = makingInfo?.publicOutputFilePath ?: ""
        return path.isNotEmpty() && FileUtils.isFileExists(path)
    }

    fun saveEffectToDir(dirName: String) {
        val info = TrackHelper.getTrackInfo()
        TrackHelper.trackSave(targetDir, dirName, null, "", info)
    }

    fun clearCache() {
        FileUtils.deleteFile(FileUtils.getTempDir())
    }

    /**
     * Callers can join the returned Job to wait until saveResult has been posted.
     */
    fun saveFileToGallery(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val info = makingInfo ?: return@launch
            // 已导出过则直接视为成功
            if (FileUtils.isFileExists(info.publicOutputFilePath)) {
                saveResult.postValue(true)
                return@launch
            }
            val displayName = if (info.isVideo)
                StringCipher.decode("", "")
            else
                StringCipher.decode("", "")

            val source = File(info.privateOutputFilePath)
            // Empties the temp directory before copying, so the copy depends on the private output
            // file lying outside that directory.
            clearCache()
            val filePath = FileUtils.buildPublicFilePath(displayName)
            try {
                FileUtils.copyFile(source, filePath)
                ViewUtils.broadcastMediaScan(filePath)
                // Set only after the copy and the media scan succeed, so a later call takes the
                // early-success branch instead.
                info.publicOutputFilePath = filePath
                saveResult.postValue(true)
            } catch (e: Exception) {
                e.printStackTrace()
                saveResult.postValue(false)
            }
        }
    }

    /**
     * Only refreshes the user flag; no field of this ViewModel changes.
     */
    fun resetPendingState() {
        UserFlagManager.refreshUserFlag()
    }

    /**
     * Does nothing when no info is loaded; otherwise posts the template id on the IO dispatcher
     * and does not use the response.
     */
    fun addPreviewCount(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val info = makingInfo ?: return@launch
            RetrofitHelper.post(
                StringCipher.decode("", ""),
                AddPreviewNumRequest(info.templateId)
            )
        }
    }

    // members the preview page calls
    /** The result being played when the page shows it as a video, else null. */
    fun canResumePlayback(): String? = if (launchedFromExternal) makingInfo?.privateOutputFilePath else null

    /**
     * Fetches fresh track info on every click.
     */
    fun trackClick(element: String) = TrackHelper.trackClick(element, TrackHelper.getTrackInfo())

    /** Records the export of the result into the folder [dirName]. */
    fun exportToPath(dirName: String) = saveEffectToDir(dirName)
}
