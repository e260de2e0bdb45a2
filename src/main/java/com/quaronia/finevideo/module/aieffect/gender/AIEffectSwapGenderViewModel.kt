/*
 * Supplies the gender-swap settings to the shared AI effect view model and runs the conversion
 * request. requestConvert works on the IO dispatcher. It sends the cached source image path and a
 * gender code to the network helper. A returned image is cached under the item's classifyUrl,
 * posted to the image LiveData, and its item becomes the current one.
 */
package com.quaronia.finevideo.module.aieffect.gender

import androidx.lifecycle.scopeNetLife
import com.drake.net.scope.AndroidScope
import com.quaronia.business.bean.TCServiceFTResponse
import com.quaronia.business.net.TCNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import unnamed.AppLogger
import unnamed.ScopeUtils
import unnamed.StringCipher
import kotlinx.coroutines.Dispatchers

class AIEffectSwapGenderViewModel : AIEffectCommonViewModel() {

    companion object {
        private val prefKey = StringCipher.decrypt("", "")
        private val swapGenderUrl = StringCipher.decrypt("", "")
        private val excludedUrl = StringCipher.decrypt("", "")
    }

    private val logTag3 = StringCipher.decrypt("", "")

    // ==================== 抽象方法实现 ====================

    override fun getFilePrefix(): String =
        prefKey

    override fun getLogTag(): String =
        logTag3

    override fun getBizType(): String =
        StringCipher.decrypt("", "")

    override fun getPageSize(): Int =
        6

    /**
     * The loading flag is raised at the start and cleared in finally, so it drops after success,
     * an error or an early return. Exceptions from the request go to handleTcError.
     */
    override fun requestConvert(targetItem: AIEffectClassifyInfoItem): AndroidScope {
        return scopeNetLife(Dispatchers.IO) {
            AppLogger.logi(getLogTag(), StringCipher.decrypt("", ""))
            setLastRequestTime(System.currentTimeMillis())
            setLoading(true)
            val cachedPath = getCachedPath(StringCipher.decrypt("", ""))
            val response: TCServiceFTResponse = TCNetHelper.requestFT(
                StringCipher.decrypt("", ""),
                TCNetHelper.buildParams(cachedPath, getGenderCode(targetItem.classifyUrl))
            )

            val visual = response.response
            // The scope is read into a local before the null and active check. A response that
            // arrives after the scope stops being active is logged and discarded, not posted.
            val scope = scope
            if (scope == null || !ScopeUtils.isActive(scope)) {
                AppLogger.loge(getLogTag(), StringCipher.decrypt("", ""))
                return@scopeNetLife
            }
            val resultImage = visual.resultImage
            val visualError = visual.error
            // A result image wins over an error. If the response has neither, nothing is posted
            // and only the loading flag is cleared.
            if (resultImage != null) {
                AppLogger.logi(getLogTag(), StringCipher.decrypt("", "") + targetItem.name)
                putCachedPath(targetItem.classifyUrl, resultImage)
                mutableImagePathLiveData.postValue(resultImage)
                setCurrentItem(targetItem)
                trackResult(true)
            } else if (visualError != null) {
                handleVisualError(visualError)
            }
        }.catch {
            handleTcError(it)
        }.finally {
            setLoading(false)
        }
    }

    /**
     * 1 - 换性别
     * 0 - 不换性别
     */
    private fun getGenderCode(classifyUrl: String): Int {
        // The excluded URL is checked first and yields 0. Only the swap URL yields 1, and any
        // other classifyUrl also yields 0.
        if (classifyUrl == excludedUrl) return 0
        return if (classifyUrl == swapGenderUrl) 1 else 0
    }
    /**
     * 封装占位item
     */
    override fun createDefaultItem(): AIEffectClassifyInfoItem = AIEffectClassifyInfoItem(
        id = 6,
        classifyContent = "",
        classifyUrl = "",
        exampleUrl = "",
        name = StringCipher.decrypt("", ""),
        params = "",
        priceType = 0,
        shortDesc = StringCipher.decrypt("", ""),
        type = 0,
        21
    )

    override suspend fun convertImage(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem
    ): String {
        return "";
    }
}
