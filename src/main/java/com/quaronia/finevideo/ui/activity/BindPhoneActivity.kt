/*
 * Lets the user bind a phone number, or replace it in change mode, by entering the number and an
 * SMS code, with the network work done by LoginVM and its LiveData results handled here. initData
 * reads a boolean intent extra into the view model's change mode. That mode picks the title,
 * button text and tracking names, and at submit time it decides whether changePhone or bindPhone
 * is called. initEvent connects both text fields to one watcher that gates the buttons, and each
 * observer dismisses the loading indicator; success and login results set RESULT_OK and close the
 * screen. Requesting a code disables the code button and starts a 60-second countdown that
 * re-enables it when it finishes.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.blankj.utilcode.util.RegexUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityBindPhoneBinding
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.vm.LoginVM
import unnamed.KeyboardHelper
import unnamed.NetworkUtils
import unnamed.SensorsEventReporter
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.TrackHelper

class BindPhoneActivity : BaseVBActivity<ActivityBindPhoneBinding, LoginVM>(), View.OnClickListener {

    /**
     * Both input fields share this watcher, so any edit re-checks both lengths: bind is enabled
     * only with exactly 11 phone characters and 6 code characters, e.g. 11 and 5 keeps it
     * disabled.
     */
    val inputWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val phoneLength = mBinding.etLoginPhone.text.length
            val codeLength = mBinding.etLoginPhoneCode.text.length
            mBinding.btnBind.isEnabled = (phoneLength == 11 && codeLength == 6)
            // While the code button's label contains this decoded text, the watcher leaves the
            // button's enabled state alone; otherwise the button is enabled only when the phone
            // field holds 11 characters.
            if (!mBinding.tvLoginGetCode.text.contains(StringDecoder.decode("", ""))) {
                mBinding.tvLoginGetCode.isEnabled = (phoneLength == 11)
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
    override fun initData() {
        // A missing intent or extra falls back to false (bind mode); the mode must be set before
        // the branches below and before a submit reads it.
        mVm.setChangeMode(intent?.getBooleanExtra(StringDecoder.decode("", ""), false) ?: false)
        if (mVm.isChangeMode()) {
            mBinding.tvTitle.text = StringDecoder.decode("", "")
            mBinding.btnBind.text = StringDecoder.decode("", "")
            mVm.updatePageName(StringDecoder.decode("", ""))
            mVm.updateButtonName(StringDecoder.decode("", ""))
        } else {
            mBinding.tvTitle.text = StringDecoder.decode("", "")
            mBinding.btnBind.text = StringDecoder.decode("", "")
            mVm.updatePageName(StringDecoder.decode("", ""))
            mVm.updateButtonName(StringDecoder.decode("", ""))
        }
        // Tracked after the branch so the page view uses the page name set for the current mode.
        TrackHelper.instance.trackPageView(mVm.currentPageName())
    }

    override fun initEvent() {
        mBinding.etLoginPhone.addTextChangedListener(inputWatcher)
        mBinding.etLoginPhoneCode.addTextChangedListener(inputWatcher)
        mBinding.ivLoginClose.setOnClickListener(this)
        mBinding.tvLoginGetCode.setOnClickListener(this)
        mBinding.btnBind.setOnClickListener(this)
        // Errors hide the loading indicator and keyboard but keep the screen open for a retry; an
        // empty message shows no toast.
        mVm.errorMessage().observe(this) {
            dismissLoading()
            KeyboardHelper.instance.hideKeyboard(this@BindPhoneActivity, currentFocus)
            if (StringUtils2.isNotEmpty(it)) {
                ToastUtils2.showText(it, this@BindPhoneActivity)
            }
        }
        mVm.toastMessage().observe(this) {
            dismissLoading()
            if (StringUtils2.isNotEmpty(it)) {
                ToastUtils2.showText(it, this@BindPhoneActivity)
            }
        }
        // Success is shown as a toast and reported to the caller as RESULT_OK before the activity
        // finishes.
        mVm.successMessage().observe(this) {
            dismissLoading()
            KeyboardHelper.instance.hideKeyboard(this@BindPhoneActivity, currentFocus)
            ToastUtils2.showText(it, this@BindPhoneActivity)
            setResult(Activity.RESULT_OK)
            finish()
        }
        // A login result closes the screen the same way as success, but without a toast.
        mVm.loginResult().observe(this) {
            dismissLoading()
            KeyboardHelper.instance.hideKeyboard(this@BindPhoneActivity, currentFocus)
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }
    /**
     * Passing true disables the code button for the countdown; passing false re-enables it and
     * replaces the countdown text written by onTick with the decoded label.
     */
    fun resetCodeButton(sending: Boolean) {
        if (sending) {
            mBinding.tvLoginGetCode.isEnabled = false
        } else {
            mBinding.tvLoginGetCode.isEnabled = true
            mBinding.tvLoginGetCode.text = StringDecoder.decode("", "")
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.syvivel.camera.R.id.iv_login_close -> {
                TrackHelper.instance.trackClick(mVm.currentPageName(), StringDecoder.decode("", ""))
                finish()
            }
            // Checks run in order, format and then connectivity; each failure shows a toast and
            // returns before the button is disabled or the timer is started.
            R.id.tv_login_get_code -> {
                TrackHelper.instance.trackClick(mVm.currentPageName(), StringDecoder.decode("", ""))
                val phoneNumber = mBinding.etLoginPhone.text
                if (!RegexUtils.isMobileExact(phoneNumber)) {
                    ToastUtils2.showRes(
                        R.string.toast_login_input_correct_phone, this
                    )
                    return
                }
                if (!NetworkUtils.checker.isConnected(AppContext.companion.getContext())) {
                    ToastUtils2.showRes(R.string.toast_network_error, this)
                    return
                }
                ToastUtils2.showRes(
                    R.string.text_login_message_sended, this
                )
                // The button is disabled and the timer started before the request is sent, so the
                // button is already locked while the request runs.
                resetCodeButton(true)
                countDownTimer.start()
                mVm.sendSmsCode(mBinding.etLoginPhone.text.toString())
                //Report
                SensorsEventReporter.trackTemplateUsed(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    ""
                )
            }

            // Checks run in order: phone format, non-empty code, connectivity. Only emptiness of
            // the code is checked here; the 6-character rule comes only from the watcher that
            // enables this button.
            R.id.btn_bind -> {
                TrackHelper.instance.trackClick(mVm.currentPageName(), mVm.currentButtonName())
                val phoneNumber = mBinding.etLoginPhone.text.toString()
                val phoneCode = mBinding.etLoginPhoneCode.text.toString()
                if (!RegexUtils.isMobileExact(phoneNumber)) {
                    ToastUtils2.showRes(
                        R.string.toast_login_input_correct_phone, this
                    )
                    return
                }
                if (StringUtils2.isEmpty(phoneCode)) {
                    ToastUtils2.showRes(
                        R.string.toast_login_input_correct_code, this
                    )
                    return
                }
                if (!NetworkUtils.checker.isConnected(AppContext.companion.getContext())) {
                    ToastUtils2.showRes(R.string.toast_network_error, this)
                    return
                }
                // The loading indicator stays visible until one of the observers registered in
                // initEvent dismisses it.
                showLoading()
                // Change mode, set in initData, decides which view model call receives the same
                // phone and code.
                if (mVm.isChangeMode()){
                    mVm.changePhone(phoneNumber,
                        phoneCode)
                }else{
                    mVm.bindPhone(phoneNumber,
                        phoneCode)
                }
                //Report
                SensorsEventReporter.trackTemplateUsed(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    ""
                )
            }
        }
    }

    /**
     * Counts down 60,000 ms in 1,000 ms ticks, so the label is rewritten about once a second; it
     * is started from the get-code click.
     */
    val countDownTimer = object : CountDownTimer((60 * 1000).toLong(), 1000) {
        override fun onTick(millis: Long) {
            try {
                // Ticks after the activity starts finishing leave the label alone, and the catch
                // keeps a failed format or view update inside this callback.
                if (isFinishing) {
                    return
                }
                val time: String = DateTimeUtils.formatMillis(millis) + StringDecoder.decode("", "")
                mBinding.tvLoginGetCode.text = time
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // When the countdown ends the code button is re-enabled and its label restored, whatever
        // the phone field's length is.
        override fun onFinish() {
            resetCodeButton(false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later ticks and onFinish from touching the views of a destroyed
        // activity.
        countDownTimer.cancel()
    }
}
