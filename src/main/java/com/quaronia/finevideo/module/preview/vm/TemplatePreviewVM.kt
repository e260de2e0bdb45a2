/*
 * Holds the state of a finished face-making result page and turns user actions into saves,
 * tracking and LiveData updates. loadFromIntent must run first, because it parses the
 * FaceMakingInfo JSON that nearly every other method skips silently while it is null. Save, share
 * and wallpaper actions set exportType and then call saveFileToDcim, which copies the private
 * output to a public path on an IO coroutine and posts the outcome to saveResult. getInfoJson
 * serializes a clone that carries the current exportType, so it reflects whichever action ran
 * last. Errors, preview paths and new-user rewards reach the page through read-only LiveData.
 */
package com.quaronia.finevideo.module.preview.vm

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
import kotlinx.coroutines.launch
import unnamed.AdFocusedUserRepository
import unnamed.AppLogger
import unnamed.StringCipher
import unnamed.TrackHelper
import unnamed.UserFlagManager
import unnamed.ViewUtils

/**
 * 换脸/保存/分享view model
 */
class TemplatePreviewVM : ViewModel() {
    var isFromEdit = false
    var faceMakingInfo: FaceMakingInfo? = null
    val source = StringCipher.decode("", "")
    val pageId = StringCipher.decode("", "")
    /**
     * Default export type, overwritten by each export action and read by getInfoJson and
     * exportByType.
     */
    var exportType = FaceMakingExportType.STORE_TO_DCIM
    /**
     * Every private MutableLiveData is written with postValue, so IO coroutines can update it, and
     * the page only sees the read-only view.
     */
    private val _previewPath = MutableLiveData<String>()
    val previewPath: LiveData<String> get() = _previewPath
    private val _errorMessage = MutableLiveData<String>()
    val errorMessage: LiveData<String> get() = _errorMessage
    private val _saveResult = MutableLiveData<Boolean>()
    val saveResult: LiveData<Boolean> get() = _saveResult
    private val _rewardPath = MutableLiveData<String>()
    val rewardPath: LiveData<String> get() = _rewardPath

    var isSaveAllowed = true

    //是否为免费限时使用
    var isFreeUsed: Boolean = false


    //是否是受限用户
    var isRestricted: Boolean = false

    var lockType = 0
    var isExporting = false // 是否正在导出中
    var progress = 0.0 // 导出进度

    var extraInfo: String? = null

    private var intentInfoJson = ""
    var isEnabled = true

    /**
     * 清除临时文件
     */
    fun clearTempFiles() {
        // Deletes the whole temp directory. saveFileToDcim calls it before every copy.
        FileUtils.deleteFileOrDir(FileUtils.getTempDir())
    }

    /**
     * 是否可以免费使用的
     */
    fun isFreeUseAvailable(): Boolean {
        val freeUseMaterial =
            AdFocusedUserRepository.getCachedWheelConfig()?.freeUseMaterial ?: 0
        // Example: freeUseMaterial 3, isFreeUsed false and isRestricted false give true. A missing
        // cached config counts as 0 and gives false.
        return freeUseMaterial > 0 && !isFreeUsed && isRestricted.not()
    }

    /**
     * 加载换脸结果预览
     */
    fun loadPreview() {
        faceMakingInfo?.let {
            // With no info nothing is posted, so previewPath observers stay untouched.
            _previewPath.postValue(it.privateOutputFilePath)
        }
    }

    /**
     * 保存文件到相册
     */
    fun saveFileToDcim() = viewModelScope.launch(Dispatchers.IO) {
        // With no info the coroutine ends without posting saveResult, so observers get no answer
        // at all.
        faceMakingInfo?.let {
            //若已经存在了，不需要额外保存
            if (FileUtils.isFileExists(it.publicOutputFilePath)) {
                // A file already at the public path counts as saved, so sharing after a save
                // reuses it without copying.
                _saveResult.postValue(true)
                return@launch
            }
            val fileName = if (it.isVideo) StringCipher.decode("", "")
            else StringCipher.decode("", "")
            val privateFile = File(it.privateOutputFilePath)
            clearTempFiles()
            //生成要保存的路径
            val publicOutputFilePath = FileUtils.createSavePath(fileName)
            try {
                //保存到相册里
                FileUtils.copyFile(
                    privateFile, publicOutputFilePath
                )
                //通知相册更新
                ViewUtils.sendFileBroadcast(publicOutputFilePath)
                //保存到摇脸信息中
                it.publicOutputFilePath = publicOutputFilePath
                // The public path is stored on the shared info object, so getPublicPath and later
                // saves see it. A failure in the copy or the broadcast leaves it unchanged and
                // posts false instead.
                _saveResult.postValue(true)
            } catch (e: Exception) {
                e.printStackTrace()
                _saveResult.postValue(false)
            }
        }
    }

    /**
     * 获取本人信息的json表达
     */
    fun getInfoJson(): String {
        faceMakingInfo?.let {
            try {
                // The clone carries the current exportType and watermark flag. The method returns
                // "" when there is no info or serialization throws, and only the throwing case
                // also posts an error.
                val cloneInfo = it.clone(exportType, it.hasWatermark)
                return Gson().toJson(cloneInfo)
            } catch (e: Exception) {
                e.printStackTrace()
                _errorMessage.postValue(StringCipher.decode("", ""))
            }
        }
        return ""
    }

    fun exportByType() {
        // Only the save and share types are tracked here. The wallpaper types fall through with no
        // event.
        when (exportType) {
            FaceMakingExportType.STORE_TO_DCIM -> trackExport(StringCipher.decode("", ""))
            FaceMakingExportType.SHARE -> trackExport(StringCipher.decode("", ""))
            else -> {}
        }
    }

    /**
     * 仅保存到相册
     */
    fun saveToDcim() {
        exportType = FaceMakingExportType.STORE_TO_DCIM
        saveFileToDcim()
        // saveFileToDcim only launches the copy, so this event is tracked right away, before the
        // copy finishes and whatever its result.
        trackExport(StringCipher.decode("", ""))
    }

    /**
     * 壁纸保存逻辑
     */
    fun setAsWallpaper() {
        // Unlike saveToDcim and share, neither wallpaper action records an export event.
        exportType = FaceMakingExportType.SET_WALLPAPER
        saveFileToDcim()
    }

    /**
     * 壁纸保存逻辑 （保存后再设置）
     */
    fun setWallpaperWithPreview() {
        exportType = FaceMakingExportType.SET_WALLPAPER_THOUGH_PREVIEW
        saveFileToDcim()
    }

    /**
     * 分享
     */
    fun share() {
        exportType = FaceMakingExportType.SHARE
        saveFileToDcim()
        trackExport(StringCipher.decode("", ""))
    }

    /**
     * 解析意图中的信息
     */
    fun loadFromIntent(intent: Intent) {
        try {
            intentInfoJson = intent.getStringExtra(StringCipher.decode("", "")) ?: ""
            this@TemplatePreviewVM.isFromEdit = intent.getBooleanExtra(
                StringCipher.decode("", ""),
                false
            )
            faceMakingInfo = Gson().fromJson(intentInfoJson, FaceMakingInfo::class.java)
            // When parsing yields no info, lockType falls back to 4.
            lockType = faceMakingInfo?.lockType ?: 4
            // 是否为受限用户
            isRestricted = intent.getBooleanExtra(
                StringCipher.decode("", ""),
                false
            )
            //加载本地预览
            loadPreview()
        } catch (e: Exception) {
            e.printStackTrace()
            _errorMessage.postValue(StringCipher.decode("", ""))
        }
    }

    /**
     * 上报模板被预览次数
     */
    fun addExposureNum() = viewModelScope.launch(Dispatchers.IO) {
        // The request is sent only when info is loaded, and its result is not read.
        faceMakingInfo?.let { info ->
            RetrofitHelper.addTemplatePreviewNum(
                StringCipher.decode("", ""),
                AddPreviewNumRequest(info.templateId)
            )
        }
    }


    /**
     * 获取对外分享的地址
     */
    fun getPublicPath() = faceMakingInfo?.publicOutputFilePath ?: ""

    /**
     * 获取私有输出地址
     */
    fun getPrivatePath() = faceMakingInfo?.privateOutputFilePath ?: ""

    fun reportEvent(desc: String) {
        TrackHelper.trackPage(pageId, desc, null, "", TrackHelper.getTrackInfo())

    }

    //清除缓存
    fun clearCache() {
        // Delegates to UserFlagManager.requestUserFlag. No files are touched here.
        UserFlagManager.requestUserFlag()
    }

    fun trackEvent(desc: String) {
        // Both tracking helpers do nothing when getTrackInfo returns null.
        TrackHelper.getTrackInfo()?.let {
            TrackHelper.trackWithInfo(StringCipher.decode("", ""), it, desc)
        }
    }

    fun trackExport(desc: String, extra: String = "") {
        TrackHelper.getTrackInfo()?.let {
            TrackHelper.trackWithExtra(desc, it, extra)
        }
    }

    /**
     * 检查新人现金活动奖励（素材制作奖励）
     */
    fun checkNewUserCashReward() {
        // 没有配置直接跳过
        val config = NewUserCashActivityMgr.getCachedConfig() ?: return

        // A reward is requested only when materialCashStatus is 0, and with no cached config the
        // method returns at once.
        if (config.materialCashStatus == 0) {
            // The default viewModelScope dispatcher is the main thread, so postValue below just
            // queues the update.
            viewModelScope.launch {
                val reward =
                    NewUserCashActivityMgr.requestReward(
                        NewUserCashRewardType.TEMPLATE_MAKE
                    )
                // A non-null reward is posted to the page. A null one is only logged, and the page
                // gets no signal.
                if (reward != null) {
                    _rewardPath.postValue(reward)
                } else {
                    AppLogger.logError(StringCipher.decode("", ""), StringCipher.decode("", ""))
                }
            }
        }
    }

    /** Whether the preview shows a made video (else a picture), as the page asks it. */
    fun isFromEditFlag(): Boolean = isFromEdit
}
