/*
 * Runs the image-to-video AI effect on top of the shared AI-effect view model, which this class
 * feeds its page size, log tag, business type and default item. requestConvert starts a
 * network-lifetime scope that asks VolcNetHelper for a video. If the conversion scope is still
 * active when the reply arrives, it caches the result under the style's classifyUrl, downloads the
 * video into inputImagePath, posts the URL to the result LiveData, selects the item and reports
 * success. Failures go to handleError, and the finally block clears loading whether the run
 * succeeded, failed or was dropped.
 */
package com.quaronia.finevideo.module.aieffect.imageanimation

import androidx.lifecycle.scopeNetLife
import com.drake.net.scope.AndroidScope
import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import java.io.File
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import com.quaronia.finevideo.utils.FileUtils
import unnamed.AppLogger
import unnamed.StringDecoder

class AIEffectImageAnimationViewModel : AIEffectCommonViewModel() {

    companion object {
        val TITLE = StringDecoder.decode("", "")

        val DEFAULT_PROMPT = StringDecoder.decode("", "")
    }

    @get:JvmName("logTagValue")
    val logTag: String = StringDecoder.decode("", "")

    /**
     * Local path of the last downloaded result video; set to "" when that download fails.
     */
    var inputImagePath: String = ""

    override fun getFilePrefix() = TITLE

    override fun getPageSize() = 5
    override fun getLogTag(): String = logTag
    override fun getBizType() = StringDecoder.decode("", "")

    override fun createDefaultItem() = AIEffectClassifyInfoItem(
        5, "", "", "",
        StringDecoder.decode("", ""), "", 0,
        StringDecoder.decode("", ""), 0, 21
    )

    fun isDefaultResult(result: String): Boolean = getCachedPath(DEFAULT_PROMPT) == result

    /**
     * Returns the video field of the response, which the callers treat as a remote URL and later
     * hand to downloadResult.
     */
    override suspend fun convertImage(originImgBase64: String, targetItem: AIEffectClassifyInfoItem): String {
        val convertImageBase64 = VolcNetHelper.convertImageToVideo(getCachedPath(StringDecoder.decode("", "")), 1)
        return convertImageBase64.video
    }

    override fun requestConvert(targetItem: AIEffectClassifyInfoItem): AndroidScope {
        return scopeNetLife {
            setLoading(true)
            // This call suspends on the network, so the scope can be cancelled before it returns;
            // the check below depends on that.
            val resultUrl = convertImage(getCachedPath(StringDecoder.decode("", "")), targetItem)
            val convertScope = getConvertScope()
            // The request may have been cancelled while waiting; drop the result then
            if (convertScope == null || !convertScope.isActive) {
                AppLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                return@scopeNetLife
            }
            // The URL is cached before the download, so it stays cached even when the download
            // fails.
            saveResult(targetItem.classifyUrl, resultUrl)
            // A failed download returns "" instead of throwing, so posting, selection and success
            // tracking still go ahead.
            inputImagePath = downloadResult(StringDecoder.decode("", ""), resultUrl)
            getResultLiveData().postValue(resultUrl)
            updateSelectedItem(targetItem)
            notifyConvertFinished(true)
        }.catch { e ->
            handleError(e)
        }.finally {
            // Runs after both the success path and catch, so the loading state is never left on.
            setLoading(false)
        }
    }

    /** The running conversion, null when none runs. */
    fun getConvertScope(): AndroidScope? = scope

    /** Keeps [resultUrl] as the result of the style at [classifyUrl]. */
    fun saveResult(classifyUrl: String, resultUrl: String) = putCachedPath(classifyUrl, resultUrl)

    fun getResultLiveData() = mutableImagePathLiveData

    fun updateSelectedItem(item: AIEffectClassifyInfoItem) = setCurrentItem(item)

    fun notifyConvertFinished(success: Boolean) = trackResult(success)

    /** Downloads the result video at [url] into the cache folder; its path, or "" when it failed. */
    suspend fun downloadResult(extension: String, url: String): String = withContext(Dispatchers.IO) {
        try {
            // The name is the cache dir, the prefix, "_", the current millis and the extension,
            // joined directly, so the cache dir path must end with a separator.
            val file = File(FileUtils.getCacheDirPath() + getFilePrefix() + "_" + System.currentTimeMillis() + extension)
            // use closes both streams, even when the copy throws.
            URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
            file.absolutePath
        } catch (e: Exception) {
            // Any exception, from a bad URL to an I/O error, is logged and turned into "".
            AppLogger.log(logTag, e.toString())
            ""
        }
    }

    /** The path shown now, when it is a result video. */
    val resultUrl: String
        get() = imagePathLiveData.value.orEmpty()

    /** Whether [path] is a result video (a URL), not the picked photo (its Base64 bytes). */
    fun matchesResult(path: String): Boolean = path.isNotEmpty() && path != getCachedPath(KEY_IMAGE_PATH)

    /**
     * These expose base-class state under public names.
     */
    fun getSelectedItem(): AIEffectClassifyInfoItem = selectedItemPublic

    fun getNeedSave(): Boolean = needsSave()

    fun getSubscribeSource(): String = getSource()
}
