/*
 * Backs the settings screen with the cache folder size, a stored privacy flag, version checking
 * and logout followed by re-login. Each network call goes through RetrofitHelper.request with a
 * key, a request body, a success callback and an error handler. Results go into private
 * UnPeekLiveData, published only as the protected read-only type. logout clears local user data
 * and a share authorization, then awaits login before refreshing AdFocusedUserRepository and
 * posting true. login turns the callback request into a suspend function by resuming its
 * continuation with true or false.
 */
package com.quaronia.finevideo.module.setting

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.LogoutRespone
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.FileUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.functions.Consumer
import java.io.File
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AdFocusedUserRepository
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.PreferenceStore
import unnamed.StringDecoder
import unnamed.UserSessionManager

class SettingVM : ViewModel() {

    private val _checkVersionLiveData = UnPeekLiveData<CheckVersionResponse>()
    /**
     * Observers get a read-only view; only this class can post values.
     */
    val checkVersionLiveData: ProtectedUnPeekLiveData<CheckVersionResponse>
        get() = _checkVersionLiveData
    /**
     * The latest successful response is also kept here for direct reads outside the live data.
     */
    var checkVersionResponse: CheckVersionResponse? = null

    private val _loginStateLiveData = UnPeekLiveData<Boolean>()
    val loginStateLiveData: ProtectedUnPeekLiveData<Boolean>
        get() = _loginStateLiveData
    /**
     * Measured once when the view model is built; it does not follow later cache changes unless a
     * caller reassigns it.
     */
    var cacheSize = FileUtils.getFolderSize(File(FileUtils.getCacheDirPath())) // 缓存目录大小

    /**
     * Defaults to true when nothing is stored; reads and writes go straight to PreferenceStore, so
     * the view model holds no copy.
     */
    var isPrivacyAgreed: Boolean
        get() = PreferenceStore.getBoolean(StringDecoder.decode("", ""), true)
        set(value) = PreferenceStore.putBoolean(StringDecoder.decode("", ""), value)

    fun checkVersion() {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<CheckVersionResponse>>() {
                override fun onSuccess(result: HttpResult<CheckVersionResponse>) {
                    // A response with null data changes neither the field nor the live data;
                    // request errors only print a stack trace.
                    result.data?.let {
                        checkVersionResponse = it
                        _checkVersionLiveData.postValue(it)
                    }
                }
            }) { it.printStackTrace() }
    }

    /**
     * 用户登录
     */
    suspend fun login(): Boolean = suspendCoroutine { continuation ->
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            LoginRequest(0), LoginSuccessCallback(continuation), LoginErrorHandler(
                continuation
            )
        )
    }

    /**
     * Resumes true only when data is present, after saving the session, storing registerType and
     * posting event 10002; null data resumes false.
     */
    class LoginSuccessCallback(private val continuation: Continuation<Boolean>) :
        HttpCallback<HttpResult<LoginResponse>>() {
        override fun onSuccess(result: HttpResult<LoginResponse>) {
            result.data?.let {
                UserSessionManager.saveLoginResponse(it, true, true)
                PreferenceStore.putInt(StringDecoder.decode("", ""), it.registerType)
                EventBus2.getDefault().post(EventMessage<Any>(10002))
                continuation.resume(true)
            } ?: continuation.resume(false)
        }
    }

    /**
     * Failures resume with false, so the suspended login returns rather than waiting forever.
     */
    class LoginErrorHandler(private val continuation: Continuation<Boolean>) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            continuation.resume(false)
            t.printStackTrace()
        }
    }

    /**
     * The activity is needed to reach the share API when removing the stored authorization.
     */
    fun logout(activity: Activity) {
        RetrofitHelper.request(
            StringDecoder.decode("", ""),
            BaseRequestData(),
            object : HttpCallback<HttpResult<LogoutRespone>>() {
                override fun onSuccess(result: HttpResult<LogoutRespone>) {
                    // Launched in viewModelScope because login suspends; the steps run in order,
                    // so the refresh and the stored login type come after the re-login attempt
                    // ends.
                    viewModelScope.launch {
                        AppContext.instance.clearUserInfo()
                        UMShareAPI.get(activity).deleteOauth(activity, SHARE_MEDIA.WEIXIN, null)
                        login()
                        AdFocusedUserRepository.refresh()
                        // Keeps lastLoginType from the logout response, not from the new login.
                        PreferenceStore.putInt(StringDecoder.decode("", ""), result.data.lastLoginType)
                        _loginStateLiveData.postValue(true)
                    }
                }
            }) {
            // Any logout request error reports false to loginStateLiveData observers.
            _loginStateLiveData.postValue(false)
        }
    }
}
