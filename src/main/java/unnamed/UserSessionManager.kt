/*
 * Keeps the signed-in user's session and app settings in one singleton backed by PreferenceStore:
 * the login response, VIP state, ad timing values and counts of ad unlocks. Writes go through
 * saveLoginResponse and the network callbacks declared at the bottom. Most reads load the stored
 * LoginResponse or a preference value on each call, so they reflect the last write. Each suspend
 * function wraps RetrofitHelper.postRequest in suspendCoroutine and pairs a success callback with
 * an error Consumer that resumes with a fallback value instead of an exception. The in-memory
 * vipActive and newUserFlag start false in every process until saveLoginResponse,
 * refreshVipFromCache or the fancy-config callback sets them.
 */
package unnamed

import android.text.TextUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.GetConfigRequest
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.MaterialCarryOneResponse
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.module.main.main.bean.FancyConfigResponse
import com.quaronia.finevideo.module.user.NewUserStatusBean
import com.quaronia.finevideo.module.user.bean.UnLockByWatchAdDirectlyResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.DateTimeUtils
import io.reactivex.functions.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * 用户会话与配置管理器。
 * 统一管理登录态、VIP状态、广告配置、素材解锁等跨模块数据。
 */
object UserSessionManager {

    /**
     * These three keys are decoded once, when the object is first used; every other key in this
     * object is decoded again at each call.
     */
    private val tokenKey = StringCipher.decode("", "")
    private val signCountKey = StringCipher.decode("", "")
    private val materialCarryOneKey = StringCipher.decode("", "")

    /**
     * Only saveLoginResponse posts to this LiveData. Callers get it through getVipStatusLiveData
     * as the protected type.
     */
    private val vipStatusLiveData = UnPeekLiveData<Boolean>()
    /**
     * shouldShowAds reads this cached value, while hasActiveVip reads storage. Until
     * saveLoginResponse or refreshVipFromCache runs, it stays false, so ads show for a VIP user
     * who has not purchased in-app.
     */
    private var vipActive: Boolean = false
    /**
     * Only FancyConfigCallback sets this, so isNewUser reports false until fetchFancyConfig
     * succeeds.
     */
    private var newUserFlag: Boolean = false

    /** 保存登录响应中的用户信息。 */
    fun saveLoginResponse(response: LoginResponse?, updateToken: Boolean = false, updateUserId: Boolean = false) {
        // A null response leaves storage, vipActive and the LiveData unchanged.
        if (response == null) return

        // If updateToken is false, the stored token is read and written back, so it is kept. If
        // updateToken is true but response.accessToken is null, the old token is also kept rather
        // than cleared.
        val accessToken = if (updateToken) response.accessToken else PreferenceStore.getString(AppConstants.USER_TOKEN)
        if (accessToken != null) {
            PreferenceStore.putString(AppConstants.USER_TOKEN, accessToken)
        }

        // The user id follows the same keep-or-replace rule as the token. The resolved id is also
        // pushed to the in-app purchase helper when one exists.
        val resolvedUserId = if (updateUserId) response.userId else PreferenceStore.getString(AppConstants.CURRENT_USER_ID)
        if (resolvedUserId != null) {
            PreferenceStore.putString(AppConstants.CURRENT_USER_ID, resolvedUserId)
            InnerBuyHelper.getInnerBuy()?.setUserId(resolvedUserId)
        }

        // VIP needs both vip > 0 and a non-empty vipExpireTime. For example, vip = 1 with an empty
        // expiry gives false. hasActiveVip and refreshVipFromCache use the same test, so keep all
        // three in step.
        val hasVip = response.vip > 0 && !TextUtils.isEmpty(response.vipExpireTime)
        vipActive = hasVip
        // postValue may be called off the main thread; observers receive the value later, on the
        // main thread.
        vipStatusLiveData.postValue(hasVip)

        // Stores the whole response, which getLoginResponse and refreshVipFromCache read back. The
        // event is posted after all the writes, so listeners that read the store see the new data.
        PreferenceStore.putObject(StringCipher.decode("", ""), response)
        PreferenceStore.putValue(StringCipher.decode("", ""), false)
        PreferenceStore.putInt(StringCipher.decode("", ""), response.registerType)
        EventBus2.getDefault().post(EventMessage(10032, ""))
    }

    fun getUserId(): String {
        return PreferenceStore.getString(AppConstants.CURRENT_USER_ID)
    }

    /**
     * Relies on RetrofitHelper calling exactly one of the two callbacks, once: a second resume
     * throws IllegalStateException. This does not change vipActive or the LiveData.
     */
    suspend fun fetchVipStatus(): Boolean = suspendCoroutine { continuation ->
        RetrofitHelper.instance.postRequest(
            StringCipher.decode("", ""),
            BaseRequestData(),
            VipStatusCallback(continuation),
            ErrorLoggingFalseCallback(continuation)
        )
    }

    /**
     * Reads the stored response, not vipActive, so it can disagree with shouldShowAds until
     * refreshVipFromCache runs.
     */
    fun isVip(): Boolean = hasActiveVip()

    fun hasActiveVip(): Boolean {
        val response = getLoginResponse()
        return response != null && response.vip > 0 && !TextUtils.isEmpty(response.vipExpireTime)
    }

    /**
     * Returns true whenever the login state is not cleared, whatever the VIP state. Once it is
     * cleared, a stored response with active VIP is required. For example, cleared with vip = 0
     * gives false; not cleared with no stored response gives true.
     */
    fun canAccessVipContent(): Boolean {
        val response = getLoginResponse()
        val loginStateCleared = isLoginStateCleared()
        return (loginStateCleared && response != null && hasActiveVip()) || !loginStateCleared
    }

    fun fetchNewUserStatus() {
        // The gate defaults to true, so the request is sent when nothing has been stored yet.
        // Errors are dropped, and the result is saved by NewUserStatusCallback.
        if (!needsNewUserFetch()) return
        RetrofitHelper.instance.postRequest(
            StringCipher.decode("", ""),
            BaseRequestData(),
            NewUserStatusCallback(),
            { error -> }
        )
    }

    /**
     * A stored day stamp equal to today returns the cached flag with no request. With no stamp
     * stored, the default -1 is compared instead. On error the caller gets the cached flag that
     * was read before the request.
     */
    suspend fun refreshVipIfStale(): Boolean = suspendCoroutine { continuation ->
        val lastRefreshDay = PreferenceStore.getInt(StringCipher.decode("", ""), -1)
        val cachedVip = PreferenceStore.getBoolean(StringCipher.decode("", ""), false)
        val today = DateTimeUtils.getToday()
        // The return after resume keeps the request from also being sent, which would resume the
        // continuation a second time.
        if (lastRefreshDay == today) {
            continuation.resume(cachedVip)
            return@suspendCoroutine
        }
        RetrofitHelper.instance.postRequest(
            StringCipher.decode("", ""),
            BaseRequestData(),
            VipRefreshCallback(continuation),
            FallbackBooleanErrorCallback(continuation, cachedVip)
        )
    }

    /**
     * Returns null both when nothing is stored and when the stored object is of another type.
     */
    fun getLoginResponse(): LoginResponse? {
        val data = PreferenceStore.getObject(StringCipher.decode("", ""))
        return if (data is LoginResponse) data else null
    }

    /**
     * A stored value of 0 counts as cleared. canAccessVipContent and needLogin depend on this
     * test.
     */
    fun isLoginStateCleared(): Boolean {
        return PreferenceStore.getInt(StringCipher.decode("", "")) == 0
    }

    /**
     * afterPurchase skips only the VIP test. A stored response with a non-empty phone is still
     * needed, so afterPurchase = true with phone "" gives false.
     */
    fun hasVipAndPhone(afterPurchase: Boolean = false): Boolean {
        val user = getLoginResponse() ?: return false
        val vipOk = afterPurchase || hasActiveVip()
        return vipOk && StringUtils2.isNotEmpty(user.phone)
    }

    /**
     * Defaults to false when unset, while needsNewUserFetch defaults to true.
     */
    fun isFirstLaunch(): Boolean {
        return PreferenceStore.getBoolean(StringCipher.decode("", ""), false)
    }

    fun needsNewUserFetch(): Boolean {
        return PreferenceStore.getBoolean(StringCipher.decode("", ""), true)
    }

    /**
     * Errors are dropped. On success, FreeMaterialNumCallback stores the free material count.
     */
    fun fetchUnlockByAdStatus() {
        RetrofitHelper.instance.postRequest(
            StringCipher.decode("", ""),
            BaseRequestData(),
            FreeMaterialNumCallback(),
            { error -> }
        )
    }

    /**
     * Resumes with Unit on success and on failure alike, so callers cannot tell them apart. After
     * a failure, the stored timings and newUserFlag keep their earlier values.
     */
    suspend fun fetchFancyConfig() = suspendCoroutine<Unit> { continuation ->
        RetrofitHelper.instance.postRequest(
            StringCipher.decode("", ""),
            BaseRequestData(),
            FancyConfigCallback(continuation),
            CompleteErrorCallback(continuation)
        )
    }

    /**
     * On success, the local remaining count drops by one, for example 3 to 2. On error it is
     * returned unchanged, for example 3.
     */
    suspend fun decrementSignCount(): Int = suspendCoroutine { continuation ->
        RetrofitHelper.instance.postRequest(
            StringCipher.decode("", ""),
            BaseRequestData(),
            DecrementSignCountCallback(continuation),
            SignCountErrorCallback(continuation)
        )
    }

    fun saveSignCount(signCount: Int) {
        // getSignCount defaults to 0, while getRemainingSignCount defaults to -1;
        // hasRemainingSignCount uses the latter.
        PreferenceStore.putInt(signCountKey, signCount)
    }

    fun hasRemainingSignCount(): Boolean {
        // Both an unset count (-1) and 0 give false.
        return getRemainingSignCount() > 0
    }

    fun getSignCount(): Int {
        return PreferenceStore.getInt(signCountKey, 0)
    }

    fun isNewUser(): Boolean {
        return newUserFlag
    }

    fun shouldShowAds(): Boolean {
        // Returns false when an in-app purchase exists or when the cached vipActive is true.
        return !InnerBuyHelper.isPurchased() && !vipActive
    }

    fun isMaterialUnlocked(): Boolean {
        // Only the presence of the key is checked, not its stored value, and ad config must also
        // be enabled.
        return AdConfigHelper.isEnabled() && PreferenceStore.containsKey(StringCipher.decode("", ""))
    }

    /** Locked content offers the VIP plans; when unlocking by ad is on, a plain ad unlock instead. */
    fun isVipDialogEnabled(): Boolean {
        return !FeatureFlags.isAdUnlockEnabled()
    }

    /** Whether the user has to sign in (no account, or signed out) to keep what was bought. */
    fun needLogin(afterPurchase: Boolean): Boolean {
        return getLoginResponse() == null || isLoginStateCleared()
    }

    fun getVipStatusLiveData(): ProtectedUnPeekLiveData<Boolean> {
        return vipStatusLiveData
    }

    fun getRemainingSignCount(): Int {
        // Returns -1 when no count has been stored.
        return PreferenceStore.getInt(StringCipher.decode("", ""), -1)
    }

    fun saveNewUserStatus(newUser: Boolean) {
        PreferenceStore.putValue(StringCipher.decode("", ""), newUser)
    }

    fun markFirstLaunchDone() {
        PreferenceStore.putValue(StringCipher.decode("", ""), true)
    }

    fun getAdPlatformActiveTime(): Int {
        // Returns -1 when unset. FancyConfigCallback stores 0 when the server sends null.
        return PreferenceStore.getInt(StringCipher.decode("", ""), -1)
    }

    fun saveAdPlatformActiveTime(seconds: Int) {
        PreferenceStore.putInt(StringCipher.decode("", ""), seconds)
    }

    fun getMaterialCarryOne(): MaterialCarryOneResponse {
        val data = PreferenceStore.getObject(materialCarryOneKey)
        // When nothing is stored, or the stored object is of another type, this returns a new
        // default object without saving it.
        return if (data is MaterialCarryOneResponse) data else MaterialCarryOneResponse()
    }

    fun saveMaterialCarryOne(response: MaterialCarryOneResponse) {
        PreferenceStore.putObject(materialCarryOneKey, response)
    }

    /**
     * Updates only vipActive and posts nothing to the LiveData. With no stored response, the
     * previous vipActive stays.
     */
    fun refreshVipFromCache() {
        val response = PreferenceStore.getObject(StringCipher.decode("", ""))
        if (response is LoginResponse) {
            vipActive = response.vip > 0 && !TextUtils.isEmpty(response.vipExpireTime)
        }
    }

    fun saveRemoteAppConfig() {
        // No error callback is passed, so a failure leaves the stored flag untouched.
        RetrofitHelper.instance.requestConfig(
            StringCipher.decode("", ""),
            GetConfigRequest(StringCipher.decode("", "")),
            GetConfigCallback()
        )
    }

    class ErrorLoggingFalseCallback(
        private val continuation: Continuation<Boolean>,
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            AppLogger.error(StringCipher.decode("", ""), StringCipher.decode("", "") + error)
            // Resumes with false, so a failed check reads as not VIP.
            continuation.resume(false)
        }
    }

    class VipStatusCallback(
        private val continuation: Continuation<Boolean>,
    ) : HttpCallback<HttpResult<Boolean>>() {
        override fun onSuccess(response: HttpResult<Boolean>) {
            // The server's answer is stored before resuming, so later reads of the cached flag see
            // it.
            PreferenceStore.putValue(StringCipher.decode("", ""), response.data)
            AppLogger.info(StringCipher.decode("", ""), StringCipher.decode("", "") + response.data)
            continuation.resume(response.data)
        }
    }

    class VipRefreshCallback(
        private val continuation: Continuation<Boolean>,
    ) : HttpCallback<HttpResult<Boolean>>() {
        override fun onSuccess(response: HttpResult<Boolean>) {
            val isVip = response.data
            PreferenceStore.putValue(StringCipher.decode("", ""), isVip)
            // The day stamp is written only for a VIP result, so refreshVipIfStale asks the server
            // again on every call for a non-VIP user.
            if (isVip) {
                PreferenceStore.putInt(StringCipher.decode("", ""), DateTimeUtils.getToday())
            }
            continuation.resume(isVip)
        }
    }

    class FallbackBooleanErrorCallback(
        private val continuation: Continuation<Boolean>,
        private val fallback: Boolean,
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // fallback is the cached flag read before the request started.
            continuation.resume(fallback)
        }
    }

    class CompleteErrorCallback(
        private val continuation: Continuation<Unit>,
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            continuation.resume(Unit)
        }
    }

    class SignCountErrorCallback(
        private val continuation: Continuation<Int>,
    ) : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            // Returns the stored count unchanged, or -1 when none is stored.
            continuation.resume(getRemainingSignCount())
        }
    }

    class DecrementSignCountCallback(
        private val continuation: Continuation<Int>,
    ) : HttpCallback<HttpResult<Unit>>() {
        override fun onSuccess(response: HttpResult<Unit>) {
            // The new count comes from the local value, not the server body, which is ignored.
            val remaining = getRemainingSignCount() - 1
            PreferenceStore.putInt(StringCipher.decode("", ""), remaining)
            continuation.resume(remaining)
        }
    }

    class FancyConfigCallback(
        private val continuation: Continuation<Unit>,
    ) : HttpCallback<HttpResult<FancyConfigResponse>>() {
        override fun onSuccess(response: HttpResult<FancyConfigResponse>) {
            // The three required fields are stored as given. Nullable fields fall back to 0,
            // except userAutoGetCashTime, which falls back to 5.
            PreferenceStore.putInt(StringCipher.decode("", ""), response.data.firstTime)
            PreferenceStore.putInt(StringCipher.decode("", ""), response.data.gapTime)
            PreferenceStore.putInt(StringCipher.decode("", ""), response.data.coldStartPopAdTimeConfig)
            PreferenceStore.putInt(
                StringCipher.decode("", ""),
                response.data.signPopWindowClickTriggerAdPower ?: 0
            )
            PreferenceStore.putInt(
                StringCipher.decode("", ""),
                response.data.doubleRewardAutoDrawTime ?: 0
            )
            saveAdPlatformActiveTime(response.data.adPlatfromActiveTime ?: 0)
            AppLogger.info(
                StringCipher.decode("", ""),
                StringCipher.decode("", "") + response.data.adPlatfromActiveTime
            )
            // Only a status of exactly 1 marks a new user; null becomes 0, which gives false.
            newUserFlag = (response.data.newUserSubscriptionStatus ?: 0) == 1
            AppLogger.info(StringCipher.decode("", ""), StringCipher.decode("", "") + isNewUser())
            PreferenceStore.putInt(StringCipher.decode("", ""), response.data.userAutoGetCashTime ?: 5)
            AppLogger.info(StringCipher.decode("", ""), StringCipher.decode("", "") + response.data.userAutoGetCashTime + "")
            continuation.resume(Unit)
        }
    }

    class NewUserStatusCallback : HttpCallback<HttpResult<NewUserStatusBean>>() {
        override fun onSuccess(response: HttpResult<NewUserStatusBean>) {
            // A userStatus of 0 is saved as true; any other value is saved as false.
            saveNewUserStatus(response.data.userStatus == 0)
        }
    }

    class FreeMaterialNumCallback : HttpCallback<HttpResult<UnLockByWatchAdDirectlyResponse>>() {
        override fun onSuccess(response: HttpResult<UnLockByWatchAdDirectlyResponse>) {
            val freeMaterialNum = response.data.userFreeMaterialNum
            PreferenceStore.putInt(StringCipher.decode("", ""), freeMaterialNum)
        }
    }

    class GetConfigCallback : HttpCallback<HttpResult<GetConfigResponse>>() {
        override fun onSuccess(response: HttpResult<GetConfigResponse>) {
            // When the value is blank, the stored flag is left as it was. Otherwise it becomes
            // whether the value equals the decoded constant.
            if (StringUtils2.hasValue(response.data.value)) {
                PreferenceStore.putValue(
                    StringCipher.decode("", ""),
                    response.data.value == StringCipher.decode("", "")
                )
            }
        }
    }

    /** Stores the user details fetched again for a logged-in user (token and id stay). */
    fun updateLoginResponse(response: LoginResponse?) = saveLoginResponse(response)

    /**
     * Reads storage, as hasActiveVip does, not the cached vipActive.
     */
    fun hasVipPrivilege(): Boolean = hasActiveVip()

    /** Whether locked content may still be unlocked by watching an ad (unlocks left today). */
    fun hasSignCount(): Boolean = hasRemainingSignCount()

    /** Uses up one ad unlock on the backend; the unlocks left come back. */
    suspend fun consumeLocalVideoAd(): Int = decrementSignCount()

    /**
     * Reflects only the last successful fetchFancyConfig in this process.
     */
    fun isNewUserActive(): Boolean = isNewUser()

    fun canShowInteractiveAd(): Boolean = UserConfig.isInteractiveAdOn()

    /** Whether an interactive ad may follow a reward ad: as for the unlocked material. */
    fun isInteractiveAdEnabled(): Boolean = isMaterialUnlocked()
}
