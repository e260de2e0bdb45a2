package com.quaronia.finevideo.module.aieffect.imageanimation

import androidx.lifecycle.scopeNetLife
import com.drake.net.scope.AndroidScope
import com.quaronia.business.net.VolcNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import kotlinx.coroutines.isActive
import unnamed.AppLogger
import unnamed.StringDecoder

class AIEffectImageAnimationViewModel : AIEffectCommonViewModel() {

    companion object {
        val TITLE = StringDecoder.decode("", "")

        val DEFAULT_PROMPT = StringDecoder.decode("", "")
    }

    val logTag: String = StringDecoder.decode("", "")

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

    override suspend fun requestNetForResultBase64(originImgBase64: String, targetItem: AIEffectClassifyInfoItem): String {
        val convertImageBase64 = VolcNetHelper.convertImageToVideo(getCachedPath(StringDecoder.decode("", "")), 1)
        return convertImageBase64.video
    }

    override fun requestConvert(targetItem: AIEffectClassifyInfoItem): AndroidScope {
        return scopeNetLife {
            setLoading(true)
            val resultUrl = requestNetForResultBase64(getCachedPath(StringDecoder.decode("", "")), targetItem)
            val convertScope = getConvertScope()
            // The request may have been cancelled while waiting; drop the result then
            if (convertScope == null || !convertScope.isActive) {
                AppLogger.log(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                return@scopeNetLife
            }
            saveResult(targetItem.classifyUrl, resultUrl)
            inputImagePath = downloadResult(StringDecoder.decode("", ""), resultUrl)
            getResultLiveData().postValue(resultUrl)
            updateSelectedItem(targetItem)
            notifyConvertFinished(true)
        }.catch { e ->
            handleError(e)
        }.finally {
            setLoading(false)
        }
    }
}
