/*
 * Screen that starts a WeChat login, carrying phone and code values from its launching intent, and
 * reports the outcome. initData attaches the presenter and reads the extras, and the button passes
 * them to LoginPresenter.login with SHARE_MEDIA.WEIXIN. The presenter replies through
 * onRequestResult: code 0 stores the session, may post event 10002, returns RESULT_OK and closes.
 * Codes -1, 500 and 10000 show the server message. Activity results are passed on to UMShareAPI.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.bean.LoginResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.presenter.LoginPresenter
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.LoginContract
import unnamed.Logger
import unnamed.SensorsEventReporter
import unnamed.StringCipher
import unnamed.UserSessionManager

class WeChartBindActivity : BaseMvpActivity(), LoginContract.View {

    val loginPresenter: LoginPresenter by lazy {
        LoginPresenter()
    }

    /**
     * Read from the intent but not used elsewhere in this class.
     */
    var bindType: Int = 0

    var verifyCode: String? = null

    var phoneNumber: String? = null

    /**
     * When true, a successful login also posts event 10002 on EventBus2.
     */
    var shouldNotify = false

    override fun initData(savedInstanceState: Bundle?) {
        // Must run before any click, because the button handler calls the presenter.
        attachPresenter(this, loginPresenter)
        bindType = intent.getIntExtra(StringCipher.decrypt("", ""), 0)
        shouldNotify = intent.getBooleanExtra(StringCipher.decrypt("", ""), false)
        // Missing extras stay null and are passed to login unchanged.
        verifyCode = intent.getStringExtra(StringCipher.decrypt("", ""))
        phoneNumber = intent.getStringExtra(StringCipher.decrypt("", ""))
        val btnQuickLogin = findViewById<ImageButton>(R.id.btn_bind_wechart)
        btnQuickLogin.setOnClickListener {
            // The first argument, 2, is passed as is, and the last two name no extra value and the
            // WeChat platform.
            loginPresenter.login(2, phoneNumber, verifyCode, null, SHARE_MEDIA.WEIXIN)
            SensorsEventReporter.trackTemplateUsed(
                StringCipher.decrypt("", ""),
                StringCipher.decrypt("", ""),
                ""
            )
        }

        val ivClose = findViewById<ImageView>(R.id.iv_login_close)
        ivClose.setOnClickListener {
            finish()
        }
    }

    override fun onRequestResult(requestType: String, data: HttpResult<*>) {
        Logger.log("${StringCipher.decrypt("", "")}$requestType${StringCipher.decrypt("", "")}${data.code}")
        // Any other code is ignored, so no toast appears and the screen stays open.
        when (data.code) {
            0 -> {
                // The cast requires the payload of a code 0 result to be a LoginResponse.
                UserSessionManager.saveLoginResponse(data.data as LoginResponse)
                if (shouldNotify) {
                    EventBus2.getDefault().post(EventMessage<Any>(10002))
                }
                // Lets the caller that started this screen for a result see the success.
                setResult(Activity.RESULT_OK)
                finish()
            }

            -1, 500, 10000 -> {
                showToast(data.message)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is also passed to the Umeng share SDK after the normal handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    /**
     * This parameter hides the bindType field. Values 0 and 2 use cipher strings, 1 uses a string
     * resource, and any other value shows an empty toast.
     */
    override fun showLoginToast(bindType: Int) {
        val toastMsg = when (bindType) {
            0 -> {
                StringCipher.decrypt("", "")
            }
            1 -> {
                getString(R.string.toast_login_failed_check_code)
            }
            2 -> {
                StringCipher.decrypt("", "")
            }
            else -> {
                ""
            }
        }
        showToast(toastMsg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_login_wechart
    }

    override fun getSensorEventId(): String? = getString(R.string.sensor_event_id_wechat_bind)
    override fun getSensorTitle(): String? = getString(R.string.sensor_title_wechat_bind)
    /**
     * No extra value is supplied for sensor events from this screen.
     */
    override fun getSensorExtra(): String? = null

}
