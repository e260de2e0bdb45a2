package com.quaronia.finevideo.mvp.presenter

import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.FeedbackRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.http.bean.UpdateUserRequest
import com.quaronia.finevideo.http.bean.UserDeRequest
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import androidx.annotation.Keep
import io.reactivex.functions.Consumer
import unnamed.HttpCallback
import unnamed.PermissionHelper
import unnamed.PreferenceStore
import unnamed.StringDecoder
import unnamed.UserSessionManager
import java.io.Serializable

/**
 * The account requests of the personal-edit, settings and feedback pages: the user's details, their
 * update, a feedback and the binding of a third-party account. Answers go to the page as
 * onRequestResult (details, update) or onHttpResult (feedback, binding, the settings' load);
 * a failed request as onHttpError with its message.
 */
class PersonEdPresenter : BasePresenter<PermissionHelper.PermissionListener>() {

    /** Binds a third-party account ([type] 3 WeChat, 4 QQ) to the logged-in user. */
    @Keep
    private data class BindThirdPartyRequest(
        val type: Int,
        val uid: String?,
        val unionId: String?,
        val openId: String?,
        val gender: String?,
        val headImgUrl: String?,
    ) : Serializable

    private val onError = Consumer<Throwable> { getView()?.onHttpError(it.message.orEmpty()) }

    /** Whether the presenter already has its page; a page attaches itself only while this is false. */
    fun isNotInitialized(): Boolean = isViewAttached()

    /** Marks the login state cleared after a log-out (read back by UserSessionManager.isLoginStateCleared). */
    fun clearLoginState() {
        PreferenceStore.putInt(StringDecoder.decode("", ""), 0)
    }

    /** Loads the logged-in user's details for the settings page. */
    fun loadData() {
        val userId = UserSessionManager.getUserId()
        if (userId.isEmpty()) return
        addSubscription(
            RetrofitHelper.post(StringDecoder.decode("", ""), UserDeRequest(userId), answerTo { tag, result ->
                getView()?.onHttpResult(tag, result)
            }, onError)
        )
    }

    fun getUserDetail(request: UserDeRequest) {
        addSubscription(
            RetrofitHelper.post(StringDecoder.decode("", ""), request, object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    getView()?.onRequestResult(StringDecoder.decode("", ""), result)
                }
            }, onError)
        )
    }

    fun updateUser(request: UpdateUserRequest) {
        addSubscription(
            RetrofitHelper.post(StringDecoder.decode("", ""), request, object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    result.data?.let { UserSessionManager.updateLoginResponse(it) }
                    getView()?.onRequestResult(StringDecoder.decode("", ""), result)
                }
            }, onError)
        )
    }

    fun submitFeedback(request: FeedbackRequest) {
        addSubscription(
            RetrofitHelper.post(StringDecoder.decode("", ""), request, answerTo { tag, result ->
                getView()?.onHttpResult(tag, result)
            }, onError)
        )
    }

    fun bindThirdParty(type: Int, uid: String?, unionId: String?, openId: String?, gender: String?, headImgUrl: String?) {
        addSubscription(
            RetrofitHelper.post(
                StringDecoder.decode("", ""),
                BindThirdPartyRequest(type, uid, unionId, openId, gender, headImgUrl),
                answerTo { tag, result -> getView()?.onHttpResult(tag, result) },
                onError
            )
        )
    }

    private fun answerTo(deliver: (String, HttpResult<LoginResponse>) -> Unit) =
        object : HttpCallback<HttpResult<LoginResponse>>() {
            override fun onSuccess(result: HttpResult<LoginResponse>) {
                deliver(StringDecoder.decode("", ""), result)
            }
        }
}
