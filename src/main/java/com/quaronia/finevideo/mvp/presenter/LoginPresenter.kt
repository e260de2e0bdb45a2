package com.quaronia.finevideo.mvp.presenter

import android.app.Activity
import androidx.annotation.Keep
import com.quaronia.finevideo.base.BasePresenter
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import unnamed.HttpCallback
import unnamed.LoginContract
import unnamed.StringDecoder
import java.io.Serializable

/**
 * Logs in with a platform account (WeChat): the platform's sign-in (through the share SDK) gives the
 * account's ids, which go to the backend with the phone and code the page has; the backend's answer goes
 * to the page. A refused or missing platform sign-in is told to the page as showLoginToast.
 */
class LoginPresenter : BasePresenter<LoginContract.View>() {

    @Keep
    private data class PlatformLoginRequest(
        val loginType: Int,
        val phone: String?,
        val code: String?,
        val inviteCode: String?,
        val uid: String?,
        val openId: String?,
        val unionId: String?,
    ) : Serializable

    fun login(loginType: Int, phone: String?, code: String?, inviteCode: String?, platform: SHARE_MEDIA) {
        val activity = getView() as? Activity ?: return
        val shareApi = UMShareAPI.get(activity)
        if (!shareApi.isInstall(activity, platform)) {
            getView()?.showLoginToast(0)
            return
        }
        shareApi.getPlatformInfo(activity, platform, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA) {}

            override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
                val request = PlatformLoginRequest(loginType, phone, code, inviteCode, data["uid"], data["openid"], data["unionid"])
                addSubscription(
                    RetrofitHelper.post(StringDecoder.decode("", ""), request, object : HttpCallback<HttpResult<LoginResponse>>() {
                        override fun onSuccess(result: HttpResult<LoginResponse>) {
                            getView()?.onRequestResult(StringDecoder.decode("", ""), result)
                        }
                    }) { getView()?.showLoginToast(1) }
                )
            }

            override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
                getView()?.showLoginToast(2)
            }

            override fun onCancel(platform: SHARE_MEDIA, action: Int) {}
        })
    }
}
