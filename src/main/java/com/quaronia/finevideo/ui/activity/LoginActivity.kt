/*
 * Runs a phone-number and verification-code login screen and reports its outcome to the caller as
 * an activity result. Callers launch it through the companion helpers with request code 1007 or
 * 1026 and a boolean extra. initData uses the EXTRA_REQUIRE_LOGIN extra to choose the texts, the
 * close-icon visibility and the source tag. The code button checks the number, starts a 60-second
 * countdown and asks LoginVM to send a code; tv_confirm checks phone, code, network and agreement,
 * then shows a loading dialog and calls login. LoginVM's live data closes that dialog and either
 * shows a message or sets RESULT_OK and finishes.
 */
package com.quaronia.finevideo.ui.activity

import android.annotation.SuppressLint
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
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment

import com.blankj.utilcode.util.RegexUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityLoginBinding
import com.quaronia.finevideo.ui.widget.dialog.ReadAgreementDialog
import com.quaronia.finevideo.utils.DateTimeUtils
import com.quaronia.finevideo.vm.LoginVM
import com.umeng.socialize.UMShareAPI

import java.lang.ref.WeakReference
import java.lang.reflect.Field

import unnamed.NetworkUtils
import unnamed.PreferenceStore
import unnamed.KeyboardHelper
import unnamed.AgreementNavigator
import unnamed.ToastUtils2
import unnamed.ClickUtils
import unnamed.TrackHelper
import unnamed.ServiceLoaderUtils
import unnamed.StringUtils2
import unnamed.StringDecoder

/**
 * The activity is its own click listener, so the single onClick method handles every view
 * registered in initListeners and switches on the view id.
 */
class LoginActivity : BaseVBActivity<ActivityLoginBinding, LoginVM>(), View.OnClickListener {

    companion object {
        @JvmField
        val EXTRA_REQUIRE_LOGIN = StringDecoder.decode("", "")

        /**
         * Starts a mandatory login with request code 1007, so the result arrives in the calling
         * activity's onActivityResult. Passing 0, 0 removes the enter animation, matching the zero
         * animation in finish().
         */
        fun startRequiredLogin(activity: Activity) {
            val intent = Intent().putExtra(StringDecoder.decode("", ""), true)
            intent.setClass(activity, LoginActivity::class.java)
            activity.startActivityForResult(intent, 1007)
            activity.overridePendingTransition(0, 0)
        }

        /**
         * This is the same launch with false in the extra and request code 1026.
         */
        fun startOptionalLogin(activity: Activity) {
            val intent = Intent().putExtra(StringDecoder.decode("", ""), false)
            intent.setClass(activity, LoginActivity::class.java)
            activity.startActivityForResult(intent, 1026)
            activity.overridePendingTransition(0, 0)
        }

        fun startRequiredLoginFromFragment(fragment: Fragment) {
            val intent = Intent().putExtra(StringDecoder.decode("", ""), true)
            // The launch goes through the host activity rather than the fragment, so the result is
            // delivered to the activity's onActivityResult. When activity is null, nothing is
            // started.
            fragment.activity?.run {
                intent.setClass(this, LoginActivity::class.java)
                startActivityForResult(intent, 1007)
            }
            fragment.requireActivity().overridePendingTransition(0, 0)
        }

        fun startOptionalLoginFromFragment(fragment: Fragment) {
            val intent = Intent().putExtra(StringDecoder.decode("", ""), false)
            fragment.activity?.run {
                intent.setClass(this, LoginActivity::class.java)
                startActivityForResult(intent, 1026)
            }
            fragment.requireActivity().overridePendingTransition(0, 0)
        }
    }


    /**
     * Drives the resend countdown: 60 000 ms in 1 000 ms steps, giving roughly 60 ticks that each
     * rewrite the button label. It is started only from the get-code branch of onClick, after the
     * button has been disabled.
     */
    private val codeCountDownTimer = object : CountDownTimer(60_000, 1_000) {
        override fun onTick(millisUntilFinished: Long) {
            try {
                // Ticks can still arrive while the activity is finishing, so label writes are
                // skipped then. Any exception thrown during a tick is only printed.
                if (!isFinishing) {
                    binding.tvLoginGetCode.text =
                        DateTimeUtils.formatSeconds(millisUntilFinished) + StringDecoder.decode("", "")
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        }

        override fun onFinish() {
            // When the countdown ends, the button is re-enabled and its default label restored, so
            // another code can be requested.
            setCodeButtonState(false)
        }
    }

    override fun initStatusBar() {
        // Gives the screen a transparent status bar with dark icons.
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .transparentStatusBar()
            .init()
    }

    /**
     * Uses reflection to read Activity's private ActivityInfo field, looked up by a decoded name,
     * and sets its screenOrientation to unspecified. Any failure, including a null activity or a
     * missing field, is swallowed and leaves the orientation as it was.
     */
    private fun unlockScreenOrientation(activity: Activity?) {
        try {
            val activityInfoField: Field =
                Activity::class.java.getDeclaredField(StringDecoder.decode("", ""))
            activityInfoField.isAccessible = true
            val activityInfo: ActivityInfo = activityInfoField.get(activity) as ActivityInfo
            activityInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } catch (ignore: Exception) {
        }
    }

    override fun initData() {
        val requireLogin = intent.getBooleanExtra(EXTRA_REQUIRE_LOGIN, false)
        if (requireLogin) {
            binding.tvConfirm.text = StringDecoder.decode("", "")
            binding.tvTitle.text =
                StringDecoder.decode("", "") + AppContext.getInstance().getString(R.string.app_name)
            binding.tvContent.text = StringDecoder.decode("", "")
        } else {
            binding.tvConfirm.text = StringDecoder.decode("", "")
            binding.tvTitle.text = StringDecoder.decode("", "")
            binding.tvContent.text = Html.fromHtml(StringDecoder.decode("", ""))
        }
        // The close icon shows when the stored flag is true or login is required. For example,
        // with the flag false in optional mode it is hidden, and the mask branch in onClick does
        // not close the screen either.
        val shouldShowClose = PreferenceStore.getBoolean(StringDecoder.decode("", ""), false) || requireLogin
        binding.ivLoginClose.visibility = if (shouldShowClose) View.VISIBLE else View.GONE
        // When no agreement check is needed, the checkbox loses its button drawable. The login
        // gate in onClick calls the same needCheckAgreement.
        if (viewModel.needCheckAgreement()) {
            binding.cbLoginBottomTips.setButtonDrawable(R.drawable.ic_agreement_check)
        } else {
            binding.cbLoginBottomTips.setButtonDrawable(null)
        }

        // Puts the phone form in place and anchors tv_confirm beneath it before any input happens.
        resetLoginViews()
        // The source tag is chosen by the same requireLogin flag and set before trackPageShow and
        // any later clicks.
        viewModel.setPageSource(if (requireLogin) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
        setupAgreementText()

        TrackHelper.trackPageShow(viewModel.pageName())
    }

    override fun initListeners() {
        binding.mask.setOnClickListener(this)
        binding.ivLoginClose.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        binding.tvLoginGetCode.setOnClickListener(this)
        // Both fields share one watcher because code-button enablement depends only on the phone
        // field's length, whichever field changed.
        binding.etLoginPhone.addTextChangedListener(phoneTextWatcher)
        binding.etLoginPhoneCode.addTextChangedListener(phoneTextWatcher)


        viewModel.messageLiveData().observe(this) {
            // Any message ends the loading state started in onClick and is shown as a toast.
            dismissLoadingDialog()
            ToastUtils2.showToast(it, this)
        }

        viewModel.loginLiveData().observe(this) {
            ToastUtils2.showToast(StringDecoder.decode("", ""), AppContext.getInstance())
            dismissLoadingDialog()
            // A successful login returns RESULT_OK with no data. The close paths return RESULT_OK
            // with a boolean extra, so callers tell the two apart by the result intent.
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private val phoneTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val phoneLength = binding.etLoginPhone.text.length
            // While the label contains a decoded marker string, enablement is left untouched.
            // Otherwise the button is enabled only at exactly 11 characters: 10 digits means
            // disabled, 11 enabled, 12 disabled.
            if (!binding.tvLoginGetCode.text.contains(StringDecoder.decode("", ""))) {
                binding.tvLoginGetCode.isEnabled =
                    phoneLength == 11
            }
        }

        override fun afterTextChanged(s: Editable?) = Unit
    }


    /**
     * Hides the soft keyboard for the root view's window. finish() calls this before the window
     * goes away.
     */
    fun hideKeyboard() {
        (getSystemService(StringDecoder.decode("", "")) as InputMethodManager)
            .hideSoftInputFromWindow(binding.root.windowToken, 0)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // The orientation is unlocked before super.onCreate, so the changed ActivityInfo is in
        // place when the base class runs. This happens only on API 26 and only for translucent
        // themes.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentActivity()) {
            unlockScreenOrientation(this)
        }
        super.onCreate(savedInstanceState)
    }


    /**
     * Loads an int array of styleable ids from a class and field named by decoded strings and
     * reads those theme attributes. It then invokes a static ActivityInfo method that takes the
     * TypedArray and returns its Boolean. Any exception yields false, so the orientation unlock is
     * skipped.
     */
    private fun isTranslucentActivity(): Boolean {
        try {
            val styleableId =
                Class.forName(StringDecoder.decode("", "")).getField(StringDecoder.decode("", "")).get(null)
            val typedArray = obtainStyledAttributes(styleableId as IntArray)
            val isTranslucentMethod =
                ActivityInfo::class.java.getMethod(StringDecoder.decode("", ""), TypedArray::class.java)
            isTranslucentMethod.isAccessible = true
            val result = isTranslucentMethod.invoke(null, typedArray) as Boolean
            isTranslucentMethod.isAccessible = false
            return result
        } catch (ignore: Exception) {
        }

        return false
    }

    /**
     * true disables the button while the countdown runs, and onTick supplies the label. false
     * re-enables it and restores the default text.
     */
    private fun setCodeButtonState(get: Boolean) {
        if (get) {
            binding.tvLoginGetCode.isEnabled = false
        } else {
            binding.tvLoginGetCode.isEnabled = true
            binding.tvLoginGetCode.text = StringDecoder.decode("", "")
        }
    }


    /**
     * Builds an HTML string around the protocol and privacy string resources and lets
     * Html.fromHtml turn its links into URLSpans. Each URLSpan is then replaced by a ProtocolSpan
     * over the same character range, so taps go to AgreementNavigator instead of opening the URL.
     */
    fun setupAgreementText() {
        //设置协议文本和隐私政策文本
        var text = StringBuilder().apply {
            append(StringDecoder.decode("", "")).append(StringDecoder.decode("", ""))
                .append(getString(R.string.text_login_phone_protocol))
                .append(StringDecoder.decode("", "")).append(StringDecoder.decode("", "")).append(
                    StringDecoder.decode("", "")
                ).append(getString(R.string.text_login_phone_privacy))
        }
        binding.cbLoginBottomTips.text = Html.fromHtml(text.toString())
        // A transparent highlight stops a tapped link from flashing a background.
        binding.cbLoginBottomTips.highlightColor = Color.TRANSPARENT
        // LinkMovementMethod is what delivers taps to the ClickableSpans in this text.
        binding.cbLoginBottomTips.movementMethod = LinkMovementMethod.getInstance()

        val spanned = binding.cbLoginBottomTips.text
        val endIndex = spanned.length
        // This cast relies on the movement method set above, which makes TextView keep its text as
        // a Spannable.
        val spannable = binding.cbLoginBottomTips.text as Spannable
        val urlSpans = spannable.getSpans(0, endIndex, URLSpan::class.java)

        val style = SpannableStringBuilder(spanned)
        // The copy keeps the characters, but clearSpans drops every span, including HTML styling.
        // Only the ProtocolSpans added below remain.
        style.clearSpans()

        for (span: URLSpan in urlSpans) {
            // currentFocus is captured at setup time and may be null. It is passed through
            // unchanged to KeyboardHelper on click.
            val protocolSpan: ProtocolSpan = ProtocolSpan(span.url, this, currentFocus)
            style.setSpan(protocolSpan, spannable.getSpanStart(span), spannable.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Reassigning the text is what makes the new spans take effect.
        binding.cbLoginBottomTips.text = style
    }

    /**
     * Holds the context weakly. If the context has been collected, clicks do nothing.
     */
    class ProtocolSpan(clickString: String, mContext: Context, currentFocus: View?) : ClickableSpan() {
        private val url = clickString
        private val focusView = currentFocus
        private var contextRef: WeakReference<Context>? = null

        init {
            this.contextRef = WeakReference(mContext)
        }

        override fun onClick(widget: View) {
            // The URL is compared with two decoded values, and any other URL ignores the click. If
            // the service lookup returns null, nothing opens.
            if (url == StringDecoder.decode("", "")) {
                contextRef?.get()?.let {
                    KeyboardHelper.hideKeyboard(it, focusView)
                    ServiceLoaderUtils.getService(AgreementNavigator::class.java)?.openUserProtocol(it)
                }
            } else if ( url == StringDecoder.decode("", "")) {
                contextRef?.get()?.let {
                    KeyboardHelper.hideKeyboard(it, focusView)
                    ServiceLoaderUtils.getService(AgreementNavigator::class.java)?.openPrivacyPolicy(it)
                }
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // Links are drawn without an underline, in a colour parsed from a decoded string.
            ds.isUnderlineText = false
            ds.color = Color.parseColor(StringDecoder.decode("", ""))
        }
    }

    override fun finish() {
        // The keyboard is hidden before super.finish() while the window token is still valid. The
        // zero transition matches the zero transition used at launch.
        hideKeyboard()
        super.finish()
        overridePendingTransition(0, 0)
    }

    private fun showOneKeyLoginLayout() {
        // Mirrors resetLoginViews: shows the one-key info panel instead of the phone form and
        // re-anchors tv_confirm's top to that panel's bottom.
        binding.llOnekeyPhoneInfo.visibility = View.VISIBLE
        binding.clLoginPhone.visibility = View.GONE
        val set = ConstraintSet()
        set.clone(binding.clDialogContainer)
        set.connect(R.id.tv_confirm, ConstraintSet.TOP, R.id.ll_onekey_phone_info, ConstraintSet.BOTTOM)
        set.applyTo(binding.clDialogContainer)
    }

    private fun resetLoginViews() {
        // Clears both inputs and restores the code button's default state. The running countdown
        // is not touched here.
        binding.etLoginPhone.setText("")
        binding.etLoginPhoneCode.setText("")
        binding.tvLoginGetCode.isEnabled = true
        binding.tvLoginGetCode.text = StringDecoder.decode("", "")
        binding.llOnekeyPhoneInfo.visibility = View.GONE
        binding.clLoginPhone.visibility = View.VISIBLE
        // Because clLoginPhone becomes visible again, tv_confirm's top is reconnected below it.
        // clone copies the current constraints first so that only this link changes.
        val set = ConstraintSet()
        set.clone(binding.clDialogContainer)
        set.connect(R.id.tv_confirm, ConstraintSet.TOP, R.id.cl_login_phone, ConstraintSet.BOTTOM)
        set.applyTo(binding.clDialogContainer)
    }

    fun showAgreementDialog(view: View?) {
        // When the user consents, the checkbox is ticked and the original view is clicked again.
        // That reruns onClick, where the agreement gate now passes.
        ReadAgreementDialog(
            this, object : ReadAgreementDialog.OnClickListener {
                override fun onConfirm() {
                    // The dialog can be confirmed after the screen has started closing, so the
                    // view updates are skipped in that case.
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    //同意后自动勾选协议并触发点击
                    binding.cbLoginBottomTips.isChecked = true
                    view?.performClick()
                }
            }
        ).show()
    }

    @SuppressLint("NonConstantResourceId")
    override fun onClick(v: View?) {
        // The fast-click guard applies to every branch below, including the re-click from
        // showAgreementDialog.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.mask -> { //关闭
                // The mask closes the screen only in required mode, returning RESULT_OK with a
                // boolean extra.
                if (intent.getBooleanExtra(EXTRA_REQUIRE_LOGIN, false)) {
                    setResult(Activity.RESULT_OK, Intent().putExtra(StringDecoder.decode("", ""), true))
                    finish()
                }
            }
            R.id.iv_login_close -> { //关闭
                // The close icon always finishes with RESULT_OK plus a boolean extra, unlike the
                // no-data result of a successful login.
                setResult(Activity.RESULT_OK, Intent().putExtra(StringDecoder.decode("", ""), true))
                finish()
            }
            R.id.tv_confirm -> { //确定
                val requireLogin = intent.getBooleanExtra(EXTRA_REQUIRE_LOGIN, false)
                viewModel.setClickSource(if (requireLogin) StringDecoder.decode("", "") else StringDecoder.decode("", ""))

                //普通登录模式click
                if (binding.clLoginPhone.visibility == View.VISIBLE) {
                    KeyboardHelper.hideKeyboard(this, currentFocus)
                    val trackHelper = TrackHelper
                    trackHelper.trackClick(viewModel.pageName(), viewModel.buttonName())
                    val phoneNumber = binding.etLoginPhone.text.toString()
                    val inputCode = binding.etLoginPhoneCode.text.toString()
                    // The checks run in a fixed order: phone format, non-empty code, network, then
                    // agreement. The first failure shows a toast and returns. For example, a valid
                    // phone with an empty code stops at the code toast without checking the
                    // network.
                    if (!RegexUtils.isMobileExact(phoneNumber)) {
                        ToastUtils2.showToastRes(R.string.toast_login_input_correct_phone, this)
                        return
                    }
                    if (StringUtils2.isEmpty(inputCode)) {
                        ToastUtils2.showToastRes(R.string.toast_login_input_correct_code, this)
                        return
                    }
                    if (!NetworkUtils.checker.isConnected(AppContext.getInstance())) {
                        ToastUtils2.showToastRes(R.string.toast_network_error, this)
                        return
                    }
                    //判断是否勾选协议
                    if (!binding.cbLoginBottomTips.isChecked && viewModel.needCheckAgreement()) {
                        showAgreementDialog(v)
                        trackHelper.trackEvent(StringDecoder.decode("", ""))
                        return
                    }

                    //显示Dialog,触发登录
                    showLoadingDialog()
                    viewModel.login(phoneNumber, inputCode)
                }
            }
            R.id.tv_login_get_code -> { //发送验证码
                TrackHelper.trackClick(viewModel.pageName(), StringDecoder.decode("", ""))
                // The same phone and network checks apply here. The sent toast, the disabled
                // button and the countdown all happen before sendCode is called.
                if (!RegexUtils.isMobileExact(binding.etLoginPhone.text)) {
                    ToastUtils2.showToastRes(R.string.toast_login_input_correct_phone, this)
                    return
                }
                if (!NetworkUtils.checker.isConnected(AppContext.getInstance())) {
                    ToastUtils2.showToastRes(R.string.toast_network_error, this)
                    return
                }
                ToastUtils2.showToastRes(R.string.text_login_message_sended, this)
                setCodeButtonState(true)
                codeCountDownTimer.start()
                viewModel.sendCode(binding.etLoginPhone.text.toString())
            }
            // Switches back to the phone form with empty inputs.
            R.id.tv_change_phone -> resetLoginViews()//更换手机号
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the UMShareAPI resources held for this activity after the base teardown.
        UMShareAPI.get(this).release()
    }

    //阻止取消登录Dialog
    override fun onAgreementCheckExit() {
        // The base exit behaviour runs only when the stored flag is true or login is required; in
        // every other case the call is ignored.
        val requireLogin = intent.getBooleanExtra(EXTRA_REQUIRE_LOGIN, false)
        if (PreferenceStore.getBoolean(StringDecoder.decode("", ""), false) || requireLogin) {
            super.onAgreementCheckExit()
        }
    }


}
