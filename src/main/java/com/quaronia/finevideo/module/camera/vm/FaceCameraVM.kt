/*
 * Compresses a chosen photo, sends it for face detection, and reports each step through LiveData.
 * compressFile must succeed first, because checkAIFaceValid reads the file whose path it stores in
 * compressedPath. When the detection response has no error, attributes of the returned faces are
 * tracked. When saveToDatabase is set, the path is also recorded in a face table capped at five
 * rows. Both jobs run on the IO dispatcher and publish with postValue.
 */
package com.quaronia.finevideo.module.camera.vm

import android.net.Uri
import android.os.Environment
import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.quaronia.business.net.TCNetHelper
import com.quaronia.business.net.bean.detectface.FaceAttributesInfo
import com.quaronia.finevideo.common.db.NiceDatabase
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.CommonResult

import java.io.File

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import top.zibin.luban.Luban

import unnamed.FaceModel
import unnamed.StringCipher
import unnamed.TrackHelper
import kotlinx.coroutines.Dispatchers

class FaceCameraVM : ViewModel() {

    /**
     * 检测结果
     */
    private val _faceCheckResult = MutableLiveData<CommonResult>()
    /**
     * A success result carries no message; a failure carries the detection service's error
     * message.
     */
    val faceCheckResult : LiveData<CommonResult>
        get() = _faceCheckResult

    /**
     * 是否开启压缩
     * true 表示打开，false 关闭，默认打开压缩
     */
    var compressEnabled = true

    /**
     * 是否入库 ，默认 入库
     */
    var saveToDatabase = true

    /**
     * Written by compressFile and read by checkAIFaceValid; it stays null until a compression
     * succeeds and keeps its old value if a later one fails.
     */
    var compressedPath : String? = null

    private val _compressResult = MutableLiveData<Boolean>()
    /**
     * True once a compressed file exists and compressedPath was updated; false when Luban threw,
     * returned nothing, or reading the path threw.
     */
    val compressResult : LiveData<Boolean>
        get() = _compressResult

    fun checkAIFaceValid(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            // Needs compressedPath to name an existing file; the whole image is read into memory
            // and Base64-encoded without line breaks.
            val imageFile = FileUtils.getFileByPath(compressedPath)
            val content = imageFile.readBytes()
            val imageBase64 = Base64.encodeToString(content, Base64.NO_WRAP)
            val response = TCNetHelper.detectFace(imageBase64)

            // A null error counts as success, so success is posted even when no faces come back;
            // in that case nothing is tracked or stored.
            if (response.response.error == null) {
                response.response.faceInfos?.takeIf { it.isNotEmpty() }?.let {faceInfos ->
                    val faceAttributesInfos = ArrayList<FaceAttributesInfo>()
                    // Faces without attribute data are skipped, so the tracked list can be shorter
                    // than faceInfos.
                    faceInfos.forEach {
                        it.faceAttributesInfo?.let { info ->
                            faceAttributesInfos.add(info)
                        }
                    }
                    // 上传埋点事件
                    trackFaceAttributes(faceAttributesInfos)
                    if (saveToDatabase) {
                        // 将数据插入数据库
                        NiceDatabase.getInstance().faceDao().run {
                            insert(FaceModel(compressedPath = compressedPath!!, createTime = System.currentTimeMillis()))
                            val count = this.getCount()
                            // Caps the table at five rows: with 8 rows after the insert, count - 5
                            // = 3, so the first 3 rows returned by getAll are deleted.
                            if (count > 5){
                                // 超过 5 条时删除多余的记录
                                delete(this.getAll().take(count - 5))
                            }
                        }
                    }
                }
                _faceCheckResult.postValue(CommonResult(true))
            } else {
                // 有错误时
                val message = response.response.error!!.message
                _faceCheckResult.postValue(CommonResult(false, message = message))
            }
        }
    }

    /**
     * 压缩文件
     */
    fun compressFile(uri: File): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            val imageResult: List<File> = try {
                // Luban writes the compressed copy into the pictures subfolder; any exception is
                // printed and turned into an empty list, so a false result is still posted.
                Luban.with(Utils.getApp()) // 初始化 Luban
                    .setTargetDir(getPictureDir())
                    .load(uri)  // 设置需要压缩的文件或文件路径
                    .get()
            } catch (ex: Exception) {
                ex.printStackTrace()
                emptyList()
            }
            if (imageResult.isNotEmpty()){
                try {
                    // Only the first output is used because a single file was loaded; its path
                    // becomes compressedPath.
                    imageResult[0]?.let {
                        compressedPath = Uri.fromFile(it).path
                        _compressResult.postValue(true)
                    }
                }catch (ex: Exception){
                    ex.printStackTrace()
                    _compressResult.postValue(false)
                }
            }else{
                _compressResult.postValue(false)
            }
        }
    }

    /**
     * 获取图片文件夹
     */
    private fun getPictureDir(): String =
        File(
            Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            StringCipher.decrypt("", "")
        ).apply { if (!exists()) mkdirs() }.absolutePath

    /**
     * 上传人脸属性埋点
     */
    private fun trackFaceAttributes(faceAttributesInfos: List<FaceAttributesInfo>){
        // Sends one event per face, each also reporting the total face count; a gender value under
        // 50 selects one decrypted label and any other value selects another.
        faceAttributesInfos.forEach { faceInfo ->
            TrackHelper.trackAiFaceEvent(
                eventName = StringCipher.decrypt("", ""),
                trackInfo = VideoEffectTrackInfo(
                    module = 4,
                    script_id = "",
                    topic_id = "",
                    script_name = StringCipher.decrypt("", ""),
                    action_source = StringCipher.decrypt("", ""),
                    camera_session = "",
                ),
                ai_topic_idx = null,
                ai_topic_name = null,
                age = faceInfo.age,
                gender = if (faceInfo.gender < 50) StringCipher.decrypt("HTSA\n", "") else StringCipher.decrypt("", ""),
                face_num = faceAttributesInfos.size
            )
        }
    }
}
