/*
 * Drives a phone-number login screen: it requests a verification code, sends a login request
 * through RetrofitHelper on the IO dispatcher, and reports results to the view through LiveData.
 * loginPhone records the login type and passes the request to login. On success, login saves the
 * session, stores the type, posts an EventBus2 message and publishes the response; on failure it
 * posts an error message and a tracking event.
 */
package com.quaronia.finevideo.module.user.adfocused

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.StringUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AuthCodeRequestData
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import kotlinx.coroutines.launch
import unnamed.AdFocusedUserRepository
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.PreferenceStore
import unnamed.StringCipher
import unnamed.StringUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager
import kotlinx.coroutines.Dispatchers

class AdFocusedUserDrawRewardLoginVM : ViewModel() {
    var privacyAgreed = false
    var countdown = 0
    var reminderShown = false
    /**
     * Starts at -1, which matches no companion constant, until loginPhone sets it; calling login
     * directly keeps whatever value was last set here.
     */
    var loginType = -1
    var phone = StringCipher.decode("", "")
    var code = StringCipher.decode("", "")
    /**
     * These are filled from callbacks that run on the IO dispatcher, so postValue is used;
     * setValue must be called on the main thread.
     */
    val errorMessage = MutableLiveData<String>()
    val loginResult = MutableLiveData<LoginResponse>()
    val sendCodeMessage = MutableLiveData<String>()
    val phoneLiveData = MutableLiveData<String>()
    val codeErrorMessage = MutableLiveData<String>()

    /**
     * Returns true only when cached business info exists and its vipLoginPop is 0; with no cached
     * info it returns false.
     */
    fun isVipLoginPopDue(): Boolean {
        val businessInfo = AdFocusedUserRepository.getCachedBusinessInfo()
        return businessInfo != null && businessInfo.vipLoginPop == 0
    }

    fun getCode(phone: String) = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.request(
            StringCipher.decode("", ""),
            AuthCodeRequestData(phone),
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(t: HttpResult<LoginResponse>) {
                }
            },
            { error ->
                val errorMessage = error?.message.orEmpty()
                // A null error gives an empty string here instead of throwing.
                codeErrorMessage.postValue(errorMessage)
                TrackHelper.trackError(StringCipher.decode("", "") + errorMessage)
            }
        )
    }

    fun loginPhone(phone: String, code: String) = viewModelScope.launch(Dispatchers.IO) {
        loginType = STATE_PHONE_LOGIN
        login(
            LoginRequest(
                2,
                code,
                phone,
            )
        )
    }

    fun login(loginRequest: LoginRequest) = viewModelScope.launch(Dispatchers.IO) {
        RetrofitHelper.request(
            StringCipher.decode("", ""),
            loginRequest,
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(t: HttpResult<LoginResponse>) {
                    // A response counts as a success only with code 0 and non-null data; anything
                    // else falls through to the message branch below.
                    if (t.code == 0 && t.data != null) {
                        UserSessionManager.saveLoginResponse(t.data, true, true)
                        // Read with a default of true and passed to the success tracker along with
                        // loginType.
                        val storedFlag = PreferenceStore.getBoolean(StringCipher.decode("", ""), true)
                        PreferenceStore.putInt(StringCipher.decode("", ""), loginType)
                        EventBus2.getInstance().post(EventMessage<Any>(10002))
                        loginResult.postValue(t.data)
                        TrackHelper.trackLoginSuccess(loginType, storedFlag)
                        return
                    }
                    // When the server message is empty, nothing is posted, so the view shows no
                    // error for that response.
                    if (StringUtils2.isNotEmpty(t.message)) {
                        errorMessage.postValue(t.message)
                        TrackHelper.trackError(StringCipher.decode("", "") + t.message)
                    }
                }
            },
            { error ->
                errorMessage.postValue(StringUtils.getString(R.string.toast_login_faild))
                // The view gets only the generic localized text, while the raw transport message,
                // or an empty string, goes to tracking.
                TrackHelper.trackError(StringCipher.decode("", "") + (error.message ?: ""))
            }
        )
    }

    /**
     * STATE_PHONE_LOGIN is the value loginPhone stores in loginType.
     */
    companion object {
        const val STATE_IDLE = 0
        const val STATE_PHONE_LOGIN = 2
        const val STATE_CODE_SENT = 3
        const val STATE_LOGGING_IN = 4
        const val STATE_SUCCESS = 5
    }
}
