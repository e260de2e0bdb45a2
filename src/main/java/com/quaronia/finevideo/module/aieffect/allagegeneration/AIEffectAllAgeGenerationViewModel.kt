/*
 * Runs the image conversion for the all-age generation effect through TCNetHelper.requestFT on the
 * IO dispatcher. requestConvert stamps the request time and sets loading. It then reads the cached
 * original image and sends it together with a number chosen from the item's classifyUrl. On
 * success it caches and posts the returned base64 image and records the chosen item. Errors in the
 * response go to handleVisualError, thrown failures go to handleTcError, and the finally block
 * clears loading.
 */
package com.quaronia.finevideo.module.aieffect.allagegeneration

import androidx.lifecycle.scopeNetLife

import com.drake.net.scope.AndroidScope
import com.quaronia.business.bean.TCServiceFTChildResponse
import com.quaronia.business.bean.TCServiceFTResponse
import com.quaronia.business.net.TCNetHelper
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel

import unnamed.AppLogger
import unnamed.ScopeUtils
import unnamed.StringCipher
import kotlinx.coroutines.Dispatchers

class AIEffectAllAgeGenerationViewModel :
    AIEffectCommonViewModel() {

    /**
     * The five URL constants are the keys getClassifyIndex matches; MODEL_NAME doubles as the file
     * prefix.
     */
    companion object {
        @JvmField
        val URL_FIRST: String = StringCipher.decode("", "")
        @JvmField
        val URL_SECOND: String = StringCipher.decode("", "")
        @JvmField
        val URL_THIRD: String = StringCipher.decode("", "")
        @JvmField
        val URL_FOURTH: String = StringCipher.decode("", "")
        @JvmField
        val URL_FIFTH: String = StringCipher.decode("", "")
        @JvmField
        val MODEL_NAME: String = StringCipher.decode("", "")
    }

    override fun createDefaultItem(): AIEffectClassifyInfoItem {
        return AIEffectClassifyInfoItem(
            3,
            "",
            "",
            "",
            StringCipher.decode("", ""),
            "",
            0,
            StringCipher.decode("", ""),
            0,
            21
        )
    }

    override fun requestConvert(
        targetItem: AIEffectClassifyInfoItem
    ): AndroidScope {
        return scopeNetLife(Dispatchers.IO) {
            AppLogger.info(getLogTag(), StringCipher.decode("", ""))
            setLastRequestTime(System.currentTimeMillis())
            setLoading(true)
            // The original image is read under a fixed cache key, while the result is stored under
            // the item's classifyUrl, so each variant gets its own cache entry.
            val originalImagePath = getCachedPath(StringCipher.decode("", ""))
            val result = TCNetHelper.requestFT(
                StringCipher.decode("", ""),
                TCNetHelper.buildParams(
                    originalImagePath,
                    getClassifyIndex(targetItem.classifyUrl)
                )
            )
            // The cast expects requestFT to return a TCServiceFTResponse; any other type throws
            // ClassCastException, which the catch block passes to handleTcError.
            val response: TCServiceFTChildResponse =
                (result as TCServiceFTResponse).response
            val scope = scope
            // If the coroutine scope is missing or no longer active after the request, the result
            // is dropped without caching or posting.
            if (scope == null || !ScopeUtils.isActive(scope)) {
                AppLogger.warn(getLogTag(), StringCipher.decode("", ""))
                return@scopeNetLife
            }
            val base64Image = response.resultImage
            val error = response.error
            // A result image wins over an error; if both are null nothing is posted and only
            // loading is cleared.
            if (base64Image != null) {
                AppLogger.info(getLogTag(), StringCipher.decode("", "") + targetItem.name)
                putCachedPath(targetItem.classifyUrl, base64Image)
                // postValue is needed because this block runs on the IO dispatcher, not the main
                // thread.
                mutableImagePathLiveData.postValue(base64Image)
                setCurrentItem(targetItem)
                trackResult(true)
            } else if (error != null) {
                handleVisualError(error)
            }
        }.catch { throwable ->
            handleTcError(throwable)
        }.finally {
            setLoading(false)
        }
    }

    override fun getPageSize(): Int = 3


    override fun getLogTag(): String = StringCipher.decode("", "")

    override fun getBizType(): String =
        StringCipher.decode("", "")

    override fun getFilePrefix(): String =
        MODEL_NAME

    override suspend fun convertImage(
        originImgBase64: String,
        targetItem: AIEffectClassifyInfoItem,
    ): String {
       return ""
    }

    /**
     * Maps each known URL to a fixed number sent with the request; for example, URL_THIRD gives
     * 35, and any unmatched URL falls back to 80, the same as URL_FIFTH.
     */
    private fun getClassifyIndex(classifyUrl: String): Int {
        return when (classifyUrl) {
            URL_FIRST -> 8
            URL_SECOND -> 20
            URL_THIRD -> 35
            URL_FOURTH -> 65
            URL_FIFTH -> 80
            else -> 80
        }
    }
}
