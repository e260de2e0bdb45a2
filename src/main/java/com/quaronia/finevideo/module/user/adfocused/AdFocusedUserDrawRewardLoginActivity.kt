/*
 * Shows a login screen with two layouts: a phone number plus verification code form, and a one-key
 * panel. Clicks route through onClick to the view model. Requesting a code starts a 60-second
 * countdown on the get-code button. A login result closes the screen with RESULT_OK, and errors
 * show a toast. Closing by mask or back press is allowed only when viewModel.isVipLoginPopDue()
 * returns true, while the close button always closes. Callers open it through start(), which uses
 * request code 1007 and no transition animation.
 */
package com.quaronia.finevideo.module.user.adfocused

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.Html
import android.text.TextPaint
import android.text.TextWatcher
import android.text.style.ClickableSpan
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.blankj.utilcode.util.RegexUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAdFocusedUserDrawRewardLoginBinding
import com.quaronia.finevideo.utils.DateTimeUtils
import com.umeng.socialize.UMShareAPI

import java.lang.ref.WeakReference

import unnamed.AgreementNavigator
import unnamed.ClickUtils
import unnamed.KeyboardHelper
import unnamed.NetworkUtils
import unnamed.ServiceLoaderUtils
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.TrackHelper

/**
 * 焦点广告下的用户抽奖登录页面
 */
class AdFocusedUserDrawRewardLoginActivity :
    BaseVBActivity<ActivityAdFocusedUserDrawRewardLoginBinding, AdFocusedUserDrawRewardLoginVM>(),
    View.OnClickListener {
    /**
     * Runs for 60,000 ms and ticks every 1,000 ms, which gives about sixty updates. Each tick
     * writes the formatted remaining time plus a decoded suffix into the get-code button. The
     * isFinishing check keeps ticks from touching views once the screen is closing, and any
     * exception is printed rather than thrown.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            try {
                if (!isFinishing) {
                    val timeString: String =
                        DateTimeUtils.formatCountdown(millisUntilFinished) + StringDecoder.decode("", "")
                    binding.tvLoginGetCode.text = timeString
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // When the countdown ends, setCodeButtonState(false) re-enables the button and restores
        // its default text.
        override fun onFinish() {
            setCodeButtonState(false)
        }
    }

    /**
     * This watcher is attached to both the phone field and the code field, but it only looks at
     * the phone field's length.
     */
    private val inputWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // This is null when the field has no Editable. The check on the next lines then treats
            // it as not eleven, which disables the button.
            val contentLength: Int? = binding.etLoginPhone.text?.length
            // The button is left alone whenever its text contains the decoded marker string.
            // Otherwise it is enabled only at exactly 11 characters, so 10 or 12 characters
            // disable it.
            if (!binding.tvLoginGetCode.text.contains(StringDecoder.decode("", ""))) {
                binding.tvLoginGetCode.isEnabled = contentLength != null && contentLength == 11
            }
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * A span that compares clickString with two decoded values. The first value opens the user
     * agreement and the second opens the privacy policy, each after hiding the keyboard for the
     * focus view. Any other string does nothing.
     */
    class ClickableLinkSpan(
        private val clickString: String,
        mContext: Context,
        currentFocus: View?
    ) :
        ClickableSpan() {
        /**
         * The context is held weakly, so a click after the context has been collected is ignored.
         */
        private var contextRef: WeakReference<Context>? = WeakReference(mContext)
        private val focusView = currentFocus

        override fun onClick(widget: View) {
            if (clickString == StringDecoder.decode("", "")) {
                contextRef?.get()?.let { context ->
                    KeyboardHelper.hideSoftInput(context, focusView)
                    ServiceLoaderUtils.load(AgreementNavigator::class.java)?.openUserAgreement(context)
                }
            } else if (clickString == StringDecoder.decode("", "")) {
                contextRef?.get()?.let { context ->
                    KeyboardHelper.hideSoftInput(context, focusView)
                    ServiceLoaderUtils.load(AgreementNavigator::class.java)?.openPrivacyPolicy(context)
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            // Color.parseColor throws IllegalArgumentException if the decoded string is not a
            // recognised colour.
            ds.color = Color.parseColor(StringDecoder.decode("", ""))
        }
    }

    /**
     * The close button is made visible only when isVipLoginPopDue() is true; otherwise it keeps
     * its layout visibility. The screen then resets to the phone form and records a show event.
     */
    override fun initData() {
        if (viewModel.isVipLoginPopDue()) {
            binding.ivBtnClose.visibility = View.VISIBLE
        }
        binding.tvBindVipTip.text = Html.fromHtml(
            StringDecoder.decode("", "")
        )

        resetLoginView()
        TrackHelper.trackShow(viewModel.phone)
    }

    override fun initListeners() {
        binding.mask.setOnClickListener(this)
        binding.ivBtnClose.setOnClickListener(this)
        binding.tvChangePhone.setOnClickListener(this)
        binding.ivBtnLogin.setOnClickListener(this)
        binding.tvLoginGetCode.setOnClickListener(this)
        binding.etLoginPhone.addTextChangedListener(inputWatcher)
        binding.etLoginPhoneCode.addTextChangedListener(inputWatcher)

        //失败
        viewModel.errorMessage.observe(this) {
            dismissLoading()
            ToastUtils2.showText(it, this)
        }

        //登录成功
        viewModel.loginResult.observe(this) { loginResult ->
            ToastUtils2.showText(StringDecoder.decode("", ""), AppContext.getContext())
            dismissLoading()

            // The login result carries no extras, unlike the mask and close paths, which add a
            // boolean extra set to true.
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }

    /**
     * 通过反射将 Activity 信息中的屏幕方向重置为未指定
     */
    private fun unlockOrientation(activity: Activity?) {
        // The field name is decoded at runtime. Any failure, including a null field value, is
        // swallowed, and the orientation is then left unchanged.
        try {
            val field = Activity::class.java.getDeclaredField(StringDecoder.decode("", ""))
            field.isAccessible = true
            val orientation =
                field[activity] ?: throw NullPointerException(StringDecoder.decode("", ""))
            (orientation as ActivityInfo).screenOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (ignored: Exception) {
        }
    }

    private fun hideKeyboard() {
        // This throws NullPointerException if the service lookup gives null. Because finish()
        // calls it, every close path hides the keyboard first.
        val imm = getSystemService(StringDecoder.decode("", ""))
                as InputMethodManager?
            ?: throw NullPointerException(StringDecoder.decode("", ""))
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    override fun finish() {
        hideKeyboard()
        super.finish()
        // Called after super.finish() so that no exit animation plays.
        overridePendingTransition(0, 0)
    }

    private val isTranslucentOrFloating: Boolean
        get() {
            var isTranslucentOrFloating = false
            try {
                // Reads an int array from a class and field whose names are decoded at runtime,
                // then obtains styled attributes with it. It then invokes a static ActivityInfo
                // method that takes a TypedArray, and uses the Boolean result. Any exception
                // leaves the result false.
                val styleableId = Class.forName(StringDecoder.decode("", ""))
                    .getField(StringDecoder.decode("", ""))[null] as IntArray?
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
                val typedArray = obtainStyledAttributes(styleableId)
                val m = ActivityInfo::class.java.getMethod(
                    StringDecoder.decode("", ""),
                    TypedArray::class.java
                )
                m.isAccessible = true
                val type = m.invoke(null, typedArray)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
                isTranslucentOrFloating = type as Boolean
                m.isAccessible = false
            } catch (ignored: Exception) {
            }
            return isTranslucentOrFloating
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applies only on API 26 (Android 8.0) with a translucent or floating window, and runs
        // before super.onCreate.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating) {
            unlockOrientation(this)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the UMShareAPI instance for this activity after the base teardown.
        UMShareAPI.get(this).release()
    }

    override fun handleBackPressed() {
        // Back presses are ignored unless isVipLoginPopDue() returns true.
        if (viewModel.isVipLoginPopDue()) {
            super.handleBackPressed()
        }
    }

    /**
     * 设置获取验证码按钮状态
     */
    private fun setCodeButtonState(isTiming: Boolean) {
        // Passing true only disables the button and leaves its text for the countdown ticks.
        // Passing false enables the button and restores its default text.
        if (isTiming) {
            //正在倒计时，不可点击
            binding.tvLoginGetCode.isEnabled = false
        } else {
            binding.tvLoginGetCode.isEnabled = true
            binding.tvLoginGetCode.text = StringDecoder.decode("", "")
        }
    }

    /**
     * 显示一键登录画面
     */
    fun showOneKeyLogin() {
        // Shows the one-key panel, hides the phone form, and switches the login button image to
        // the one-key bind image.
        binding.llOnekeyPhoneInfo.visibility = View.VISIBLE
        binding.clLoginPhone.visibility = View.GONE
        binding.ivBtnLogin.setImageResource(R.mipmap.bg_ad_focused_user_draw_reward_login_btn_one_key_bind)
    }

    /**
     * 重置画面
     * <p>
     * 关闭一键登录，尝试输入手机号画面
     */
    private fun resetLoginView() {
        binding.etLoginPhone.setText("")
        binding.etLoginPhoneCode.setText("")

        binding.tvLoginGetCode.isEnabled = true
        binding.tvLoginGetCode.text = StringDecoder.decode("", "")

        binding.llOnekeyPhoneInfo.visibility = View.GONE
        binding.clLoginPhone.visibility = View.VISIBLE

        binding.ivBtnLogin.setImageResource(R.mipmap.bg_ad_focused_user_draw_reward_login_btn_register_and_login)
    }

    override fun onClick(currentView: View?) {
        // Clicks that ClickUtils treats as fast repeats are ignored.
        if (ClickUtils.isFastDoubleClick()) return

        when (currentView?.id) {
            R.id.mask -> {
                // The mask closes the screen only when isVipLoginPopDue() is true. The tracked
                // source depends on whether the phone form is visible.
                if (viewModel.isVipLoginPopDue()) {
                    val source: String =
                        if (binding.clLoginPhone.visibility == View.VISIBLE) StringDecoder.decode("", "")
                        else StringDecoder.decode("", "")
                    val track: String = "$source"
                    TrackHelper.trackClick(
                        viewModel.phone + track,
                        StringDecoder.decode("", ""),
                        null
                    )

                    val data = Intent().putExtra(StringDecoder.decode("", ""), true)
                    setResult(RESULT_OK, data)
                    finish()
                }
            }

            //关闭
            binding.ivBtnClose.id -> {
                // The close button finishes unconditionally, returning RESULT_OK with the boolean
                // extra.
                val data = Intent().putExtra(StringDecoder.decode("", ""), true)
                setResult(RESULT_OK, data)
                finish()
            }
            //填写其他手机号
            R.id.tv_change_phone -> {
                // Does the same as resetLoginView, except that the login button image is not
                // changed.
                binding.etLoginPhone.setText("")
                binding.etLoginPhoneCode.setText("")
                binding.tvLoginGetCode.isEnabled = true
                binding.tvLoginGetCode.text = StringDecoder.decode("", "")
                binding.clLoginPhone.visibility = View.VISIBLE
                binding.llOnekeyPhoneInfo.visibility = View.GONE
            }

            //获取验证码
            R.id.tv_login_get_code -> {
                // The tap is tracked before validation, so invalid numbers are counted too. The
                // checks run in order: phone format first, then network.
                TrackHelper.trackGetCode(viewModel.phone, StringDecoder.decode("", ""))
                if (!RegexUtils.isMobileExact(binding.etLoginPhone.text)) {
                    ToastUtils2.show(R.string.toast_login_input_correct_phone, this)
                    return
                }
                if (!NetworkUtils.isConnected(AppContext.getContext())) {
                    ToastUtils2.show(R.string.toast_network_error, this)
                    return
                }
                ToastUtils2.show(R.string.text_login_message_sended, this)

                // The button is disabled and the countdown started before the code request is
                // issued, without waiting for its outcome.
                setCodeButtonState(true)

                //倒计时
                countDownTimer.start()

                viewModel.getCode(binding.etLoginPhone.text.toString())
            }
            //登录
            binding.ivBtnLogin.id -> {
                // Chooses between two decoded values depending on EXTRA_OPEN_FLAG. viewModel.code
                // is set before the visibility check, so it is assigned even when the phone form
                // is hidden.
                val from: String = if (intent.getBooleanExtra(EXTRA_OPEN_FLAG, false)) StringDecoder.decode("", "")
                else StringDecoder.decode("", "")
                val code: String = "$from"

                viewModel.code = code

                if (binding.clLoginPhone.visibility == View.VISIBLE) {
                    KeyboardHelper.hideSoftInput(this, currentFocus)
                    //当前为输入手机号界面
                    val phone: String = binding.etLoginPhone.text.toString()
                    // This code is the typed verification code and is separate from the outer
                    // value stored in viewModel.code.
                    val code: String = binding.etLoginPhoneCode.text.toString()

                    if (!RegexUtils.isMobileExact(phone)) {
                        ToastUtils2.show(R.string.toast_login_input_correct_phone, this)
                        return
                    }
                    if (StringUtils2.isEmpty(code)) {
                        ToastUtils2.show(R.string.toast_login_input_correct_code, this)
                        return
                    }

                    if (!NetworkUtils.isConnected(AppContext.getContext())) {
                        ToastUtils2.show(R.string.toast_network_error, this)
                        return
                    }

                    // Loading is shown only after every validation has passed. The errorMessage or
                    // loginResult observer dismisses it.
                    showLoading()
                    //登录验证
                    viewModel.loginPhone(phone, code)
                    TrackHelper.trackClick(
                        viewModel.phone + StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        null
                    )
                }
            }

            else -> {}
        }
    }

    companion object {
        @JvmField
        val EXTRA_OPEN_FLAG: String = StringDecoder.decode("", "")

        fun start(activity: Activity) {
            val params: Intent = Intent().putExtra(StringDecoder.decode("", ""), true)
            params.setClass(activity, AdFocusedUserDrawRewardLoginActivity::class.java)
            // The caller receives this activity's result in onActivityResult under request code
            // 1007.
            activity.startActivityForResult(params, 1007)
            activity.overridePendingTransition(0, 0)
        }
    }
}
