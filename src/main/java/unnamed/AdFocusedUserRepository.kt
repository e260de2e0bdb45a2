/*
 * Keeps a user's business info and activity wheel config in PreferenceStore and fetches new copies
 * over the network. Each fetch suspends the calling coroutine and hands its continuation to a
 * callback and an error handler; whichever of them RetrofitHelper invokes resumes it. The success
 * callbacks write to PreferenceStore before resuming, so the getCached methods read what the last
 * successful fetch stored. The log methods write the fetched values as one multi-line entry under
 * logTag.
 */
package unnamed

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserActivityWheelConfig
import com.quaronia.finevideo.module.user.adfocused.AdFocusedUserBusinessInfo
import kotlin.coroutines.suspendCoroutine

/**
 * 广告Focus用户业务信息仓库
 */
object AdFocusedUserRepository {
    @JvmField
    val logTag: String = StringDecoder.decode("", "")

    /**
     * Appends the same decoded piece 100 times, and the result closes each log entry as a
     * separator line.
     */
    fun buildPaddingLine(): String {
        val builder = StringBuilder()
        repeat(100) {
            builder.append(StringDecoder.decode("", ""))
        }
        return builder.toString()
    }

    fun logBusinessInfo(businessInfo: AdFocusedUserBusinessInfo) {
        AppLogger.log(
            logTag,
            (StringDecoder.decode("", "") + "\n" + StringDecoder.decode("", "") + businessInfo.adFocusedUser + "\n" + StringDecoder.decode("", "") + businessInfo.vipLoginPop + "\n" + StringDecoder.decode("", "") + businessInfo.detainmentPop + "\n" + StringDecoder.decode("", "") + businessInfo.detainmentPopNum + "\n" + buildPaddingLine())
        )
    }

    /**
     * Returns null when nothing is stored under the key or the stored object is of another type,
     * since as? yields null instead of throwing.
     */
    fun getCachedBusinessInfo(): AdFocusedUserBusinessInfo? {
        return PreferenceStore.getObject(StringDecoder.decode("", ""))
                as? AdFocusedUserBusinessInfo
    }

    suspend fun fetchBusinessInfo(): AdFocusedUserBusinessInfo? {
        // The suspended call resumes only when one of the two handlers calls the continuation; a
        // second resume would throw.
        return suspendCoroutine { continuation ->
            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                BaseRequestData(),
                BusinessInfoCallback(
                    continuation
                ),
                BusinessInfoErrorHandler(continuation)
            )
        }
    }

    /**
     * haveDrawVip prints as a boolean that is true for any non-zero value (2 gives true), while
     * newUserStatus prints true only when it is 0.
     */
    fun logWheelConfig(inWheelConfig: AdFocusedUserActivityWheelConfig) {
        AppLogger.log(
            logTag,
            StringDecoder.decode("", "") + "\n" +
                    StringDecoder.decode("", "") + (inWheelConfig.haveDrawVip != 0) + "\n" +
                    StringDecoder.decode("", "") + inWheelConfig.haveNeedVipNum + "\n" +
                    StringDecoder.decode("", "") + inWheelConfig.haveVipNum + "\n" +
                    StringDecoder.decode("", "") + inWheelConfig.remainDraw + "\n" +
                    StringDecoder.decode("", "") + inWheelConfig.totalDrawNum + "\n" +
                    StringDecoder.decode("", "") + inWheelConfig.freeUseMaterial + "\n" +
                    StringDecoder.decode("", "") + inWheelConfig.winConfigResponse.name + "\n" +
                    StringDecoder.decode("", "") + (inWheelConfig.newUserStatus == 0) + "\n" + buildPaddingLine()
        )
    }

    fun getCachedWheelConfig(): AdFocusedUserActivityWheelConfig? {
        return PreferenceStore.getObject(StringDecoder.decode("", "")) as? AdFocusedUserActivityWheelConfig
    }

    suspend fun fetchWheelConfig(): AdFocusedUserActivityWheelConfig? {
        return suspendCoroutine { continuation ->
            RetrofitHelper.request(
                StringDecoder.decode("", ""),
                BaseRequestData(),
                WheelConfigCallback(
                    continuation
                ),
                WheelConfigErrorHandler(continuation)
            )
        }
    }

    /** Fetches the account's business info and wheel config again (after the user changed). */
    suspend fun refresh() {
        // Runs in sequence: the wheel request starts only after the business info call has
        // resumed. Both results are dropped, so the effect is what the callbacks write to the
        // cache.
        fetchBusinessInfo()
        fetchWheelConfig()
    }

    /**
     * Starts no request and reads only the cache, so it returns null if no config is stored.
     */
    fun getActivityWheelConfig(): AdFocusedUserActivityWheelConfig? = getCachedWheelConfig()
}
