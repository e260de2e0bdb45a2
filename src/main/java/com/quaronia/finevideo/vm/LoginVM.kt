package com.quaronia.finevideo.vm

import androidx.annotation.Keep
import androidx.lifecycle.ViewModel
import com.kunminx.architecture.ui.callback.ProtectedUnPeekLiveData
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.AuthCodeRequestData
import com.quaronia.finevideo.http.bean.LoginRequest
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import io.reactivex.functions.Consumer
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.HttpCallback
import unnamed.StringDecoder
import unnamed.UserSessionManager
import java.io.Serializable

/**
 * The phone log-in and the phone binding: sends the verification code, logs in with phone and code
 * (the backend answers with the account, which is stored as the logged-in user), and binds or changes
 * the phone of the logged-in account. Failures come back as messages for a toast.
 */
class LoginVM : ViewModel() {

    /** Binds ([changePhone] false) or changes the account's phone to [phone], proven by [code]. */
    @Keep
    private data class BindPhoneRequest(val phone: String, val code: String, val changePhone: Boolean) : Serializable

    private val message = UnPeekLiveData<String>()
    private val error = UnPeekLiveData<String>()
    private val success = UnPeekLiveData<String>()
    private val login = UnPeekLiveData<LoginResponse>()

    private var pageSource = ""
    private var clickSource = ""
    private var pageName = ""
    private var buttonName = ""
    private var changeMode = false

    fun messageLiveData(): ProtectedUnPeekLiveData<String> = message

    fun loginLiveData(): ProtectedUnPeekLiveData<LoginResponse> = login

    fun errorMessage(): ProtectedUnPeekLiveData<String> = error

    fun toastMessage(): ProtectedUnPeekLiveData<String> = message

    fun successMessage(): ProtectedUnPeekLiveData<String> = success

    fun loginResult(): ProtectedUnPeekLiveData<LoginResponse> = login

    /** The log-in page asks for the agreement check box before a log-in. */
    fun needCheckAgreement(): Boolean = true

    fun setPageSource(source: String) {
        pageSource = source
    }

    fun setClickSource(source: String) {
        clickSource = source
    }

    fun pageName(): String = pageSource

    fun buttonName(): String = clickSource

    fun updatePageName(name: String) {
        pageName = name
    }

    fun updateButtonName(name: String) {
        buttonName = name
    }

    fun currentPageName(): String = pageName

    fun currentButtonName(): String = buttonName

    fun setChangeMode(change: Boolean) {
        changeMode = change
    }

    fun isChangeMode(): Boolean = changeMode

    fun sendCode(phone: String) {
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            AuthCodeRequestData(phone),
            object : HttpCallback<HttpResult<Any?>>() {
                override fun onSuccess(result: HttpResult<Any?>) {}
            },
            errorTo(message)
        )
    }

    fun sendSmsCode(phone: String) = sendCode(phone)

    /** Logs in with [phone] and [code]: the account becomes the logged-in user (with its token and id). */
    fun login(phone: String, code: String) {
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            LoginRequest(2, code, phone),
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    val account = result.data ?: return
                    UserSessionManager.saveLoginResponse(account, true, true)
                    EventBus2.getDefault().post(EventMessage<Any>(10002))
                    login.postValue(account)
                }
            },
            errorTo(message)
        )
    }

    fun bindPhone(phone: String, code: String) = bind(phone, code, false)

    fun changePhone(phone: String, code: String) = bind(phone, code, true)

    private fun bind(phone: String, code: String, change: Boolean) {
        RetrofitHelper.post(
            StringDecoder.decode("", ""),
            BindPhoneRequest(phone, code, change),
            object : HttpCallback<HttpResult<LoginResponse>>() {
                override fun onSuccess(result: HttpResult<LoginResponse>) {
                    val account = result.data
                    if (account != null) {
                        UserSessionManager.saveLoginResponse(account)
                        EventBus2.getDefault().post(EventMessage<Any>(10002))
                    }
                    success.postValue(result.message.orEmpty())
                }
            },
            errorTo(error)
        )
    }

    private fun errorTo(target: UnPeekLiveData<String>) = Consumer<Throwable> { target.postValue(it.message.orEmpty()) }
}
