/*
 * Drives the result screen of a baby-face prediction. It reads a BabyPredictInfo from an Intent,
 * then, for the chosen gender, sends a Base64-encoded parent photo to a face-fusion request. The
 * fused image goes to a second stylizing request, and that result is written to a cache file whose
 * path is published through messageLiveData. girlFilePath, boyFilePath and selectGirl are shared
 * state: loadFromIntent and updateFilePath write them, and the save methods read them. Failures
 * from either request become an ApiError, which is tracked and posted to errorLiveData.
 */
package com.quaronia.finevideo.module.completed.vm

import android.content.Intent
import android.util.Base64
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeNetLife
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.UriUtils
import com.google.gson.Gson
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.business.bean.MergeInfo
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.TCVisualError
import com.quaronia.finevideo.module.making.bean.BabyPredictInfo
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.ApiError
import unnamed.AppLogger
import unnamed.StringCipher
import unnamed.StringUtils2
import unnamed.TrackHelper

class BabyPredictCompletedVM : ViewModel() {

    //宝宝预测相关
    var girlFilePath: String? = null
    var boyFilePath: String? = null//儿子
    var babyPredictInfo: BabyPredictInfo? = null
    var sessionTag: String = StringCipher.decode("", "")
    /**
     * Written by loadFromIntent and by updateFilePath; the request methods take their own
     * selectGirl parameter, which shadows this field.
     */
    var selectGirl: Boolean = true//是否选择了女儿

    fun getInfoLiveData(): LiveData<BabyPredictInfo?> = infoLiveData

    private val infoLiveData = MutableLiveData<BabyPredictInfo?>()


    fun getLoadingLiveData(): LiveData<Boolean> = loadingLiveData

    private val loadingLiveData = MutableLiveData<Boolean>()


    fun getMessageLiveData(): ProtectedUnPeekLiveData<String> = messageLiveData

    /**
     * Exposed only as ProtectedUnPeekLiveData, so observers can read but only this class posts the
     * saved result path.
     */
    private val messageLiveData = UnPeekLiveData<String>("")


    fun getErrorLiveData(): ProtectedUnPeekLiveData<String> = errorLiveData

    private val errorLiveData = UnPeekLiveData<String>("")


    /**
     * Needs babyPredictInfo from loadFromIntent first; without it no usable file path is found and
     * the call stops at the guard below.
     */
    fun requestImageFaceFusion(selectGirl:Boolean) = scopeNetLife(Dispatchers.IO) {
        loadingLiveData.postValue(true)
        //先显示loading 融合
        val filePath = if (selectGirl && StringUtils2.isNotNullOrEmpty(babyPredictInfo?.motherFilePath)) {
            babyPredictInfo!!.motherFilePath
        } else if (!selectGirl && StringUtils2.isNotNullOrEmpty(babyPredictInfo?.fatherFilePath)) {
            babyPredictInfo!!.fatherFilePath
        } else {
            babyPredictInfo?.fatherFilePath
                ?: babyPredictInfo?.motherFilePath
        } ?: ""

        // Project, model and template ids all follow the same gender choice so the fusion request
        // stays consistent.
        var projectId = if (selectGirl) {
            babyPredictInfo?.girlProjectId ?: ""
        } else {
            babyPredictInfo?.boyProjectId ?: ""
        }
        val modelId = if (selectGirl) {
            babyPredictInfo?.girlModelId ?: ""
        } else {
            babyPredictInfo?.boyModelId ?: ""
        }

        val templateFaceId = if (selectGirl) {
            babyPredictInfo?.girlTemplateFaceId ?: ""
        } else {
            babyPredictInfo?.boyTemplateFaceId ?: ""
        }

        // A blank or missing file ends the request with no message or error posted; only the
        // loading flag is cleared.
        if (filePath.isNullOrBlank() || !FileUtils.isFileExists(filePath)) {
            AppLogger.d(
                StringCipher.decode("", ""),
                StringCipher.decode("", "")
            )
            loadingLiveData.postValue(false)
            return@scopeNetLife
        }

        //开始图片换脸
        AppLogger.d(
            StringCipher.decode("", ""),
            StringCipher.decode("", "")
        )
        // The whole file is read into memory and encoded as one unbroken Base64 string for the
        // request body.
        val base64Image = encodeFileToBase64(filePath)

        val mergeInfo = MergeInfo(
            template_face_label = templateFaceId,
            merge_face_image = base64Image
        )

        val response = TCNetHelper.requestImageFaceFusion(
            listOf(
                mergeInfo
            ),
            modelId,
            projectId
        )
        // On success the loading flag is left on and requestConvert clears it in its finally
        // block, so the spinner spans both requests.
        response.response.fusedImage?.run {
            //去请求风格化了
            requestConvert(selectGirl, this)
        } ?: response.response.error?.run {
            AppLogger.e(
                StringCipher.decode("", ""),
                StringCipher.decode("", "") + code + StringCipher.decode("", "") + message
            )
            handleVisualError(this)
            loadingLiveData.postValue(false)
        }

    }.catch {
        // Thrown failures go through the same ApiError path as server errors; loading is cleared
        // here because no convert request took over.
        it.handleThrowable()
        loadingLiveData.postValue(false)
    }


    /**
     * originImg is the fused image returned by requestImageFaceFusion, passed through unchanged
     * into the stylizing parameters.
     */
    fun requestConvert(selectGirl: Boolean, originImg: String) = scopeNetLife(Dispatchers.IO) {
        AppLogger.d(
            StringCipher.decode("", ""),
            StringCipher.decode("", "")
        )
        val randomSKill = TCNetHelper.buildParams(originImg, 8)
        TCNetHelper.requestFT(
            StringCipher.decode("", ""),
            randomSKill
        ).response.run {
            // A result image is decoded and saved off the main thread; if the write fails,
            // saveFileFromBase64 returns a blank path, which is still passed on.
            resultImage?.run {
                //请求成功保存图片返回

                AppLogger.d(
                    StringCipher.decode("", ""),
                    StringCipher.decode("", "")
                )
                //以免耗时，要放到协程里保存文件
                val filePath = saveFileFromBase64(this)
                updateFilePath(selectGirl, filePath)
            } ?: error?.run {
                handleVisualError(this)
            }
        }
    }.catch {
        it.handleThrowable()
    }.finally {
        loadingLiveData.postValue(false)
    }


    /**
     * 更新数据
     */
    private fun updateFilePath(selectGirl: Boolean, filePath: String) {
        AppLogger.d(
            StringCipher.decode("", ""),
            StringCipher.decode("", "") + filePath
        )
        // Only the chosen gender's path is replaced, so an earlier result for the other gender
        // stays available to its save method.
        this.selectGirl = selectGirl
        if (selectGirl) {
            this.girlFilePath = filePath
        } else {
            this.boyFilePath = filePath
        }
        // Observers receive the new cache path as a one-off event.
        messageLiveData.postValue(filePath)
    }

    /**
     * 异常上报
     */
    private fun reportError(error: ApiError) {
        AppLogger.e(
            StringCipher.decode("", ""),
            StringCipher.decode("", "") + error.errorCode()
        )
        // Ends in applyEffectTrack plus a post of the error message to errorLiveData.
        error.handleConvertError()
    }


    /**
     * 从 Intent 中解析宝宝预测信息
     */
    fun loadFromIntent(intent: Intent) {
        try {
            val babyPredictInfoStr = intent.getStringExtra(StringCipher.decode("", "")) ?: ""
            // Malformed JSON throws and lands in the catch, which posts null so the screen can
            // react to a failed load.
            babyPredictInfo = Gson().fromJson(babyPredictInfoStr, BabyPredictInfo::class.java)
            //根据选择的性别恢复对应的文件路径
            selectGirl = babyPredictInfo?.isSelectGirl != false
            if (selectGirl) {
                girlFilePath = babyPredictInfo?.completedFilePath
            } else {
                boyFilePath = babyPredictInfo?.completedFilePath
            }
            infoLiveData.postValue(babyPredictInfo)
        } catch (e: Exception) {
            e.printStackTrace()
            infoLiveData.postValue(null)
        }
    }


    /**
     * 保存下 base64 文件
     */
    private suspend fun saveFileFromBase64(base64Str: String): String {
        // The name combines the cache directory and the current milliseconds, so each call writes
        // a new file rather than overwriting an earlier one.
        return withContext(Dispatchers.IO) {
            val filePathDir =
                FileUtils.getCacheDirPath()
            val filePath = filePathDir + File.separator + StringCipher.decode("", "") + System.currentTimeMillis() + StringCipher.decode("", "")
            val file = File(filePath)
            try {
                // 创建 FileOutputStream 并写入文件
                val outputStream = FileOutputStream(file)
                // 解码 Base64 字符串为字节数组
                val bytes = Base64.decode(base64Str, Base64.NO_WRAP)
                outputStream.write(bytes)
                outputStream.flush()
                outputStream.close()
            }catch (e:Exception){
                e.printStackTrace()
                // Any decode or write failure is swallowed and signalled by returning an empty
                // path instead of throwing.
                return@withContext ""
            }
            return@withContext filePath
        }

    }


    /**
     * 编码文件转base64
     */
    private fun encodeFileToBase64(filePath: String): String {
        // Reads the file through a Uri built from it, then encodes with NO_WRAP to match the
        // decoding in saveFileFromBase64.
        val bytes: ByteArray = UriUtils.uri2Bytes(UriUtils.file2Uri(File(filePath)))
        //Base64.NO_WRAP 标志表示输出中不包含换行符或其他不必要的分段符。这在将 Base64 字符串用于 URL 或 JSON 时特别有用，因为这些场景中不允许或不需要有额外的空白字符。
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }


    /**
     * 保存男孩
     */
    fun saveBoyImage() = viewModelScope.launch(Dispatchers.IO) {
        //保存文件
        boyFilePath?.let {
            //先拷贝文件到本地目录
            val newFilePath =
                FileUtils.createSavePath(suffix = StringCipher.decode("", ""))
            // Copies the cached result to a save location, then scans it so the media store lists
            // it; does nothing while boyFilePath is null.
            FileUtils.copyFile(
                File(it),
                newFilePath
            )
            FileUtils.scanFile(newFilePath)
        }
    }

    /**
     * 保存女孩
     */
    fun saveGirlImage() = viewModelScope.launch(Dispatchers.IO) {
        //保存文件
        girlFilePath?.let {
            //先拷贝文件到本地目录
            val newFilePath =
                FileUtils.createSavePath(suffix = StringCipher.decode("", ""))
            // Same copy-then-scan flow as saveBoyImage, using girlFilePath; a null path skips the
            // save.
            FileUtils.copyFile(
                File(it),
                newFilePath
            )
            FileUtils.scanFile(newFilePath)
        }
    }


    /**
     * 特效埋点上报
     */
    fun applyEffectTrack(imageName: String, previewName: String = "") {
        // Tracking happens only when a current track info exists; otherwise the call is silently
        // dropped.
        TrackHelper.getCurrentTrackInfo()?.let {
            TrackHelper.trackApplyEffect(imageName, it, previewName)
        }
    }


    private fun Throwable.handleThrowable() {
        // Converts any thrown exception to an ApiError, using getDefaultString as the fallback
        // message.
        TCNetHelper.parseThrowable(this, getDefaultString()).run {
            this@BabyPredictCompletedVM.reportError(this)
        }
    }


    private fun handleVisualError(error: TCVisualError) {
        // Server-reported visual errors take the same ApiError route as thrown exceptions, so both
        // are reported identically.
        TCNetHelper.parseVisualError(error, getDefaultString()).run {
            this@BabyPredictCompletedVM.reportError(this)
        }
    }

    private fun ApiError.handleConvertError() {
        // The error code is sent as previewName so the tracking event records why the effect
        // failed.
        applyEffectTrack(imageName = StringCipher.decode("", ""), previewName = this.errorCode())
        errorLiveData.postValue(errorMessage())
    }

    private fun getDefaultString(): String {
        // Fallback message given to both parsers when an error carries no usable text.
        return StringCipher.decode("", "")
    }

}
