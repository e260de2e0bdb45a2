/*
 * Runs the style-transfer variant of the shared AI effect view model. requestConvert works on the
 * IO dispatcher: it stamps the request time, turns loading on and reads the cached source image.
 * It maps the item's classifyUrl to a prompt and sends both to BDNetHelper.requestStyleTransfer.
 * If the view model's scope is still active, it caches and posts the returned image path or shows
 * an error built from the response. Thrown errors go to handleTcError, and loading is always
 * cleared at the end.
 */
package com.quaronia.finevideo.module.aieffect.styletrans

import androidx.lifecycle.scopeNetLife
import com.drake.net.scope.AndroidScope
import com.quaronia.business.bean.BDCommonResponse
import com.quaronia.business.net.BDNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import unnamed.AppLogger
import unnamed.StringCipher

class AIEffectStyleTransViewModel : AIEffectCommonViewModel() {

    companion object {
        @JvmField
        val cacheKey = StringCipher.decode("", "")
        @JvmField
        val classifyUrlFirst = StringCipher.decode("", "")
        @JvmField
        val classifyUrlSecond = StringCipher.decode("", "")
        @JvmField
        val classifyUrlThird = StringCipher.decode("", "")
        @JvmField
        val classifyUrlFourth = StringCipher.decode("", "")
        @JvmField
        val classifyUrlFifth = StringCipher.decode("", "")
        @JvmField
        val classifyUrlSixth = StringCipher.decode("", "")
        @JvmField
        val classifyUrlSeventh = StringCipher.decode("", "")
        @JvmField
        val classifyUrlEighth = StringCipher.decode("", "")
        @JvmField
        val classifyUrlNinth = StringCipher.decode("", "")
    }

    override fun getLogTag(): String = StringCipher.decode("", "")

    override fun getPageSize() = 9
    override fun getBizType() = StringCipher.decode("", "")
    override fun getFilePrefix() = cacheKey

    override suspend fun convertImage(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem,
    ): String {
        return ""
    }

    override fun createDefaultItem(): AIEffectClassifyInfoItem =
        AIEffectClassifyInfoItem(9, "", "", "", StringCipher.decode("", ""), "", 0, StringCipher.decode("", ""), 0, 21)

    /**
     * The returned AndroidScope lets the caller cancel a conversion that is still running.
     */
    override fun requestConvert(targetItem: AIEffectClassifyInfoItem): AndroidScope =
        scopeNetLife(Dispatchers.IO) {
            AppLogger.i(getLogTag(), StringCipher.decode("", ""))
            setLastRequestTime(System.currentTimeMillis())
            setLoading(true)
            val originImgBase64 = getCachedPath(StringCipher.decode("", ""))

            // A classifyUrl that matches none of the nine constants falls through to the else
            // prompt rather than failing.
            val stylePrompt = resolveStylePrompt(targetItem.classifyUrl)
            val stylTransResult: BDCommonResponse = BDNetHelper.requestStyleTransfer(originImgBase64, stylePrompt)

            // This runs after the network call returns, so a cancelled view model drops the
            // result; "!= true" treats a null scope the same as an inactive one.
            if (this@AIEffectStyleTransViewModel.scope?.isActive != true) {
                AppLogger.e(getLogTag(), StringCipher.decode("", ""))
                return@scopeNetLife
            }

            val resultPath: String? = stylTransResult.image

            // A null image counts as failure; any null errorCode, errorMsg or log_id is replaced
            // by an empty string in the message.
            if (resultPath != null) {
                // 图片转换成功
                AppLogger.i(getLogTag(), StringCipher.decode("", "") + targetItem.name)
                // 存储图片作为缓存
                putCachedPath(targetItem.classifyUrl, resultPath)
                // postValue is used because this block runs on an IO thread, not the main thread.
                mutableImagePathLiveData.postValue(resultPath)
                setCurrentItem(targetItem)
                trackResult(true)
            } else {
                // 图片转换失败
                val errorMessage =
                    StringCipher.decode("", "") + (stylTransResult.errorCode
                        ?: "") + StringCipher.decode("", "") + (stylTransResult.errorMsg
                        ?: "") + StringCipher.decode("", "") + (stylTransResult.log_id
                        ?: "")
                // On failure neither setCurrentItem nor trackResult is called, so the previously
                // selected item stays current.
                showErrorMessage(errorMessage)
            }
        }.catch { throwable ->
            handleTcError(throwable)
        }.finally {
            // This clears loading after success, failure, a thrown error or the early return for
            // an inactive scope.
            setLoading(false)
        }

    /**
     * The when uses string equality and the first match wins, so a constant equal to an earlier
     * one would never select its own prompt.
     */
    private fun resolveStylePrompt(classifyUrl: String): String {
        return when (classifyUrl) {
            classifyUrlFirst -> StringCipher.decode("", "")
            classifyUrlSecond -> StringCipher.decode("", "")
            classifyUrlThird -> StringCipher.decode("", "")
            classifyUrlFourth -> StringCipher.decode("", "")
            classifyUrlFifth -> StringCipher.decode("", "")
            classifyUrlSixth -> StringCipher.decode("", "")
            classifyUrlSeventh -> StringCipher.decode("", "")
            classifyUrlEighth -> StringCipher.decode("", "")
            classifyUrlNinth -> StringCipher.decode("", "")
            else -> StringCipher.decode("", "")
        }
    }
}
