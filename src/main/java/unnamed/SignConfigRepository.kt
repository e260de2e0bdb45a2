/*
 * Answers sign-in questions from a configuration passed in or, when none is passed, from the one
 * cached by the fetch callbacks. It also wraps the callback-based request helper in suspend
 * functions. fetchSignConfig refreshes or clears that cache, so calls made without an argument
 * depend on what it last did.
 */
package unnamed

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.sign.bean.SignConfig
import kotlin.coroutines.suspendCoroutine

/**
 *
 * 签到配置查询入口。
 */
object SignConfigRepository {

    fun isActivityActive(config: SignConfig? = null): Boolean {
        // With no config passed and none cached, the activity counts as active.
        val sc = config ?: cachedSignConfig() ?: return true
        return sc.activityStatus == 1
    }

    fun isSignFinished(config: SignConfig? = null): Boolean {
        // An inactive activity counts as finished, and so does a missing config.
        if (!isActivityActive(config)) return true
        val sc = config ?: cachedSignConfig() ?: return true
        return sc.userStatus == 1
    }

    fun getDayValue(index: Int, config: SignConfig? = null): String {
        val sc = config ?: cachedSignConfig() ?: return ""
        // Indexes 1..7 pick that day's value, and any other index falls through to the decoded
        // fallback.
        return when (index) {
            1 -> sc.firstDay
            2 -> sc.secondDay
            3 -> sc.thirdDay
            4 -> sc.fourthDay
            5 -> sc.fifthDay
            6 -> sc.sixthDay
            7 -> sc.seventhDay
            else -> StringDecoder.decode("", "")
        }
    }

    fun getNextDayValue(index: Int, config: SignConfig? = null): String {
        val sc = config ?: cachedSignConfig() ?: return ""
        // Returns the value for the day after index, so 7 and any index outside 1..6 take the
        // fallback.
        return when (index) {
            1 -> sc.secondDay
            2 -> sc.thirdDay
            3 -> sc.fourthDay
            4 -> sc.fifthDay
            5 -> sc.sixthDay
            6 -> sc.seventhDay
            else -> StringDecoder.decode("", "")
        }
    }

    /**
     * Suspends until SignConfigCallback or SignConfigErrorConsumer resumes it with the config or
     * with null.
     */
    suspend fun fetchSignConfig() = suspendCoroutine<SignConfig?> { continuation ->
        RetrofitHelper.mApiHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            SignConfigCallback(continuation),
            SignConfigErrorConsumer(continuation)
        )
    }

    suspend fun fetchReward(isDouble: Boolean = false) =
        suspendCoroutine<String?> { continuation ->
            val paramId = if (isDouble) {
                StringDecoder.decode("", "")
            } else {
                StringDecoder.decode("", "")
            }
            RetrofitHelper.mApiHelper.request(
                paramId,
                BaseRequestData(),
                RewardCallback(continuation),
                RewardErrorConsumer(continuation)
            )
        }

    /**
     * 读取缓存的签到配置，读取失败时返回null
     */
    fun cachedSignConfig(): SignConfig? {
        // A missing value also fails the cast, and like any other read error it gives null.
        return try {
            PreferenceStore.get(StringDecoder.decode("", "")) as SignConfig
        } catch (e: Exception) {
            null
        }
    }
}
