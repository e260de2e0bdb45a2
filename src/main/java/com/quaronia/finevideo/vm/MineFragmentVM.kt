/*
 * Supplies the user profile for the profile screen. It posts the cached login response at once,
 * then refreshes it from the user detail endpoint when a user id is known. Observers receive
 * results through userLiveData, exposed only as the read-only ProtectedUnPeekLiveData type.
 * Successful fetches also update UserSessionManager and post an event on EventBus2, and
 * lastRequestTime, set at the start of each fetch, lets refreshIfExpired skip requests while
 * DateTimeUtils still treats that time as fresh.
 */
package com.quaronia.finevideo.vm

import androidx.lifecycle.ViewModel
import com.blankj.utilcode.util.ToastUtils
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.utils.DateTimeUtils
import unnamed.DebugUtils
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.UserSessionManager

class MineFragmentVM : ViewModel() {

    private val userLiveData: UnPeekLiveData<LoginResponse> = UnPeekLiveData()
    
    // 上次请求时间
    private var lastRequestTime: Long = 0
    
    var loginType: Int = 0

    fun getUserLiveData(): ProtectedUnPeekLiveData<LoginResponse> {
        return userLiveData
    }

    fun isLoggedOut(): Boolean {
        return UserSessionManager.isLoginStateCleared()
    }

    fun getCachedUser(): LoginResponse? {
        return UserSessionManager.getLoginResponse()
    }
    
    fun isVipUser(): Boolean {
        return UserSessionManager.hasActiveVip()
    }
    
    fun loadUserInfo() {
        val user = getCachedUser()
        // Cached data is posted before the network reply arrives; with no stored user this posts
        // null.
        userLiveData.postValue(user)
        val userId = UserSessionManager.getUserId()
        if (userId.isNotEmpty()) {
            fetchUserDetail(UserDeRequest(userId))
        }
    }
    
    fun requestUserInfo() {
        val userId = UserSessionManager.getUserId()
        if (userId.isNotEmpty()) {
            fetchUserDetail(UserDeRequest(userId))
        } else {
            // Without a user id no request is made, and observers receive null instead.
            userLiveData.postValue(null)
        }
    }
    
    fun refreshIfExpired() {
        val timeout = lastRequestTime
        if (DateTimeUtils.isExpired(timeout)) {
            requestUserInfo()
        }
    }
    
    private fun fetchUserDetail(request: UserDeRequest){
        // Stamped before the request, so a failed request still counts as recent for
        // refreshIfExpired.
        lastRequestTime = System.currentTimeMillis()
        RetrofitHelper.postRequest(
            "nice-finevideo-service/api/user/detail",
            request,
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(value: HttpResult<LoginResponse>) {
                    var user = value.data
                    UserSessionManager.updateLoginResponse(user)
                    // postValue is wrapped so that a failure only shows a toast in debug builds,
                    // and the event below is still posted.
                    try {
                        userLiveData.postValue(user)
                    } catch (e: Exception) {
                        if (DebugUtils.isDebug()) {
                            ToastUtils.showShort("MineVM 用户信息获取失败, e: ${e.message}")
                        }
                    }
                    // Broadcast event 10033 to subscribers
                    EventBus2.getDefault()
                        .post(EventMessage<Any>(10033))
                }
            },
            // errors are ignored
            { }
        )
    }

}
