/*
 * Holds the signed-in user's login data for the mine screen. It shows the cached session first,
 * then asks the server again when a user id exists, saves the answer in UserSessionManager and
 * publishes it through a LiveData that only this class can write. lastRequestTime is set on each
 * request, and refreshIfExpired uses it to skip calls until DateTimeUtils judges it expired. The
 * login and membership checks read UserSessionManager directly, not the LiveData.
 */
package com.quaronia.finevideo.module.mine

import androidx.lifecycle.ViewModel

import com.blankj.utilcode.util.ToastUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.DateTimeUtils

import unnamed.AppConfig
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.UserSessionManager

class MineVM : ViewModel() {
    /**
     * The writable holder stays private and observers get the read-only view below, so only this
     * class posts values.
     */
    private val loginLiveData = UnPeekLiveData<LoginResponse?>()
    val protectedLoginLiveData: ProtectedUnPeekLiveData<LoginResponse?>
        get() = loginLiveData

    /** 上次刷新时间 */
    private var lastRequestTime = 0L

    var currentPage = 0

    val cachedLogin: LoginResponse?
        get() = UserSessionManager.getLoginResponse()

    //请求登录
    fun requestLogin(request: UserDeRequest) {
        // Set when the request starts, not when it answers, so a slow or failed call still holds
        // off refreshIfExpired.
        lastRequestTime = System.currentTimeMillis()
        RetrofitHelper.postLogin(
            StringDecoder.decode("", ""),
            request,
            object : HttpCallback<HttpResult<LoginResponse?>>() {
                override fun onSuccess(result: HttpResult<LoginResponse?>) {
                    val loginResponse = result.data
                    // The session is saved before posting, so cachedLogin already returns the new
                    // data when observers react.
                    UserSessionManager.saveLoginResponse(loginResponse)
                    try {
                        loginLiveData.postValue(loginResponse)
                    } catch (e: Exception) {
                        if (AppConfig.isDebug()) {
                            ToastUtils.showShort(StringDecoder.decode("", "") + e.message)
                        }
                    }
                    // Sent on every success, even if posting threw, so listeners outside this
                    // screen learn of the new login.
                    EventBus2.getInstance().post(EventMessage<Any>(10033))
                }
            }) { }
    }

    /**
     * 载入 UI 的初始状态
     */
    fun loadLoginState() {
        val loginResponse = cachedLogin
        loginLiveData.postValue(loginResponse)
        val androidId = UserSessionManager.getUserId()
        if (androidId.isNotEmpty()) {
            requestLogin(UserDeRequest(androidId))
        }
    }

    /**
     * 刷新用户 [LoginResponse]
     */
    fun refreshLogin() {
        val androidId = UserSessionManager.getUserId()
        if (androidId.isNotEmpty()) {
            requestLogin(UserDeRequest(androidId))
        } else {
            loginLiveData.postValue(null)
        }
    }

    /**
     * 如果自上次请求以来已经过了一段时间，则刷新用户信息
     */
    fun refreshIfExpired() {
        if (DateTimeUtils.isExpired(lastRequestTime)) {
            refreshLogin()
        }
    }

    //是否已登出/未登录
    fun isLoggedOut(): Boolean =
        !UserSessionManager.isLoginStateCleared()

    //是否是vip
    fun isMember(): Boolean =
        UserSessionManager.hasActiveVip()
}
