package com.quaronia.finevideo.base

import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.GetConfigRequest
import com.quaronia.finevideo.http.bean.GetConfigResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import unnamed.ApiConfig
import unnamed.HttpCallback
import unnamed.PermissionHelper
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.gyf.barlibrary.ImmersionBar
import com.permissionx.guolindev.PermissionX

/**
 * Base of the screens that give a layout id. onCreate sets the layout (under a title bar when
 * [getTitleText] gives a title), styles the status bar, then runs the set-up hooks in the order
 * [init], [onInit], [initView], [setupViews], [initData]; each screen overrides the ones it uses.
 * Back (system back or the title bar's arrow) goes [goBack] -> [onBackClick] ->
 * [finishWithResult] -> finish(): a screen overrides the step it needs and calls super to leave.
 */
abstract class BaseActivity : AppCompatActivity() {

    private var titleView: TextView? = null
    private var loadingDialog: Dialog? = null

    @LayoutRes
    abstract fun getLayoutId(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        getTitleText()?.let { setTitleText(it) }
        initImmersionBar()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
        init(savedInstanceState)
        onInit(savedInstanceState)
        initView(savedInstanceState)
        setupViews(savedInstanceState)
        initData(savedInstanceState)
    }

    override fun onDestroy() {
        dismissLoading()
        release()
        ImmersionBar.with(this).destroy()
        super.onDestroy()
    }

    // region set-up hooks, called in this order from onCreate
    open fun init(savedInstanceState: Bundle?) {}

    open fun onInit(savedInstanceState: Bundle?) {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun setupViews(savedInstanceState: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}

    /** Frees what the screen holds; called from onDestroy. */
    open fun release() {}
    // endregion

    // region status bar
    /** Styles the status bar; by default through [setStatusBar]. */
    open fun initImmersionBar() {
        setStatusBar()
    }

    /** A status bar in [getStatusBarColorRes] with dark icons; the window resizes above the keyboard. */
    open fun setStatusBar() {
        ImmersionBar.with(this)
            .statusBarColor(getStatusBarColorRes())
            .statusBarDarkFont(true)
            .keyboardEnable(true)
            .init()
    }

    open fun getStatusBarColorRes(): Int = getPageColorRes()

    /** The colour resource of the page's top, used for the status bar. */
    open fun getPageColorRes(): Int = android.R.color.white

    fun setStatusBarColor(@ColorInt color: Int) {
        window.statusBarColor = color
    }
    // endregion

    // region title bar
    /** The title shown in a bar above the page; null shows no bar. */
    open fun getTitleText(): String? = null

    /** Shows [text] in the title bar, adding the bar above the page if it has none yet. */
    fun setTitleText(text: String?) {
        (titleView ?: addTitleBar()).text = text
    }

    /** Shows [title] in the title bar, or [fallback] when [title] is empty. */
    fun initTitleBar(title: String, fallback: String) {
        setTitleText(title.ifEmpty { fallback })
    }

    private fun addTitleBar(): TextView {
        val contentParent = findViewById<ViewGroup>(android.R.id.content)
        val page = contentParent.getChildAt(0)
        contentParent.removeAllViews()
        val barHeight = dp(48f)
        val bar = FrameLayout(this)
        val back = ImageView(this).apply {
            setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener { goBack() }
        }
        bar.addView(back, FrameLayout.LayoutParams(barHeight, barHeight, Gravity.START or Gravity.CENTER_VERTICAL))
        val title = TextView(this).apply {
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            maxLines = 1
            gravity = Gravity.CENTER
        }
        bar.addView(
            title,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
        )
        val root = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        root.addView(bar, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight))
        if (page != null) {
            root.addView(page, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        contentParent.addView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        titleView = title
        return title
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
    // endregion

    // region names the page is tracked under (the analytics SDK is not served: nothing reads them here)
    open fun getSensorEventId(): String? = null

    open fun getSensorTitle(): String? = null

    open fun getSensorPageTitle(): String? = null

    open fun getSensorPageName(): String? = null

    open fun getPageTitle(): String? = null

    open fun getPageInfo(): String? = null

    open fun getEventId(): String? = null

    open fun getEventTitle(): String? = null

    open fun getPageName(): String? = null
    // endregion

    // region back
    /** First step of leaving the page (system back, the title bar's arrow). */
    open fun goBack() {
        onBackClick()
    }

    open fun onBackClick() {
        finishWithResult()
    }

    /** Last step of leaving the page: a screen sets its result here, then calls super to finish. */
    open fun finishWithResult() {
        finish()
    }
    // endregion

    // region context
    val mContext: Context
        get() = this

    val context: Context
        @JvmName("contextValue") get() = this

    val mLayoutInflater: LayoutInflater
        get() = layoutInflater

    fun getContext(): FragmentActivity = this

    fun getActivityContext(): FragmentActivity = this

    fun activityContext(): FragmentActivity = this

    fun getPageContext(): FragmentActivity = this
    // endregion

    // region opening pages
    fun openActivity(intent: Intent) = startActivity(intent)

    fun openPage(intent: Intent) = startActivity(intent)

    fun launchIntent(intent: Intent) = startActivity(intent)

    fun launchActivity(intent: Intent) = startActivity(intent)

    /** Opens [intent]; with [finishSelf] this page closes behind it. */
    fun startPage(intent: Intent, finishSelf: Boolean) {
        startActivity(intent)
        if (finishSelf) finish()
    }

    @Suppress("DEPRECATION")
    fun launchForResult(intent: Intent, requestCode: Int) = startActivityForResult(intent, requestCode)

    /** Puts [fragment] into the container [containerId], replacing what is there. */
    fun showFragment(@IdRes containerId: Int, fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss()
    }
    // endregion

    // region messages
    fun showToast(text: String?) {
        if (!text.isNullOrEmpty()) Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    fun showToast(@StringRes textRes: Int) = showToast(getString(textRes))

    fun showToastRes(@StringRes textRes: Int) = showToast(getString(textRes))

    fun toastRes(@StringRes textRes: Int) = showToast(getString(textRes))

    fun toastText(text: String?) = showToast(text)

    /** A message for the user; shown as a toast. */
    open fun showMessage(msg: String) {
        showToast(msg)
    }

    fun printLog(msg: String?) {
        Log.d(javaClass.simpleName, msg.orEmpty())
    }

    fun logInfo(msg: String?) {
        Log.i(javaClass.simpleName, msg.orEmpty())
    }

    fun logEvent(event: String?) {
        Log.d(javaClass.simpleName, "event " + event.orEmpty())
    }

    fun recordPageView(page: String?) {
        Log.d(javaClass.simpleName, "page view " + page.orEmpty())
    }
    // endregion

    // region loading
    /** Shows a modal spinner until [hideLoading] / [dismissLoading]. */
    fun showLoading() {
        if (isFinishing || isDestroyed) return
        val dialog = loadingDialog ?: createLoadingDialog(this).also { loadingDialog = it }
        if (!dialog.isShowing) dialog.show()
    }

    fun hideLoading() = dismissLoading()

    fun dismissLoading() {
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }
    // endregion

    // region dialogs
    /** A dialog with [message], a positive and a negative button (negative text defaults to Cancel). */
    fun showConfirmDialog(
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String? = null,
        negativeListener: DialogInterface.OnClickListener? = null
    ) {
        if (isFinishing || isDestroyed) return
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(positiveText ?: getString(android.R.string.ok), positiveListener)
            .setNegativeButton(negativeText ?: getString(android.R.string.cancel), negativeListener)
            .show()
    }

    fun showAlertDialog(
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?
    ) = showConfirmDialog(message, positiveText, positiveListener, negativeText, negativeListener)

    fun showDialog(
        message: String?,
        positiveText: String?,
        positiveListener: DialogInterface.OnClickListener?,
        negativeText: String?,
        negativeListener: DialogInterface.OnClickListener?
    ) = showConfirmDialog(message, positiveText, positiveListener, negativeText, negativeListener)

    /** A dialog with [message] and a single button. */
    fun showOneButtonDialog(message: String?, buttonText: String?, listener: DialogInterface.OnClickListener?) {
        if (isFinishing || isDestroyed) return
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(buttonText ?: getString(android.R.string.ok), listener)
            .show()
    }
    // endregion

    /**
     * Asks for [permissions], explaining with [reason] when the system lets the page say why.
     * [onGranted] runs when all are granted, otherwise [onDenied]; with [openSettingsWhenDenied]
     * a permanently refused permission leads to the app's settings page.
     */
    fun requestPermission(
        permissions: List<String>,
        reason: String,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        openSettingsWhenDenied: Boolean
    ) {
        val request = PermissionX.init(this).permissions(permissions)
        if (reason.isNotEmpty()) {
            request.onExplainRequestReason { scope, deniedList ->
                scope.showRequestReasonDialog(
                    deniedList, reason, getString(android.R.string.ok), getString(android.R.string.cancel)
                )
            }
        }
        if (openSettingsWhenDenied) {
            request.onForwardToSettings { scope, deniedList ->
                scope.showForwardToSettingsDialog(
                    deniedList, reason, getString(android.R.string.ok), getString(android.R.string.cancel)
                )
            }
        }
        request.request { allGranted, _, _ -> if (allGranted) onGranted() else onDenied() }
    }

    // region the permission and config calls of the personal-edit and feedback pages
    fun requestPermissions(
        permissions: List<String>,
        reason: String,
        onGranted: () -> Unit,
        onDenied: () -> Unit,
        openSettingsWhenDenied: Boolean
    ) = requestPermission(permissions, reason, onGranted, onDenied, openSettingsWhenDenied)

    /** [requestPermission] whose refusal hands over the permissions asked for. */
    fun showBottomSelectDialog(
        permissions: List<String>,
        reason: String,
        onGranted: () -> Unit,
        onDenied: (List<String>) -> Unit,
        openSettingsWhenDenied: Boolean
    ) = requestPermission(permissions, reason, onGranted, { onDenied(permissions) }, openSettingsWhenDenied)

    /** Asks the backend for the config value under [key]; the page (a PermissionListener) gets it in onConfigResult. */
    fun getConfigByKey(key: String) {
        RetrofitHelper.post(
            ApiConfig.getConfigApi(),
            GetConfigRequest(key),
            object : HttpCallback<HttpResult<GetConfigResponse>>() {
                override fun onSuccess(result: HttpResult<GetConfigResponse>) {
                    (this@BaseActivity as? PermissionHelper.PermissionListener)?.onConfigResult(ApiConfig.getConfigApi(), key, result)
                }
            }
        )
    }
    // endregion

    // region checks
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    fun isNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    fun isEmptyStr(text: CharSequence?): Boolean = text.isNullOrEmpty()

    fun isNotEmptyStr(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    fun isEmptyString(text: CharSequence?): Boolean = text.isNullOrEmpty()

    fun isNotEmptyString(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrEmpty()

    fun isNotEmptyText(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    fun isTextEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    fun isTextNotEmpty(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    fun isValid(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    fun isValidText(text: CharSequence?): Boolean = !text.isNullOrEmpty()

    fun isEmptyList(list: Collection<*>?): Boolean = list.isNullOrEmpty()

    fun isListEmpty(list: Collection<*>?): Boolean = list.isNullOrEmpty()

    fun isNotEmptyList(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    fun isListNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    fun hasItems(list: Collection<*>?): Boolean = !list.isNullOrEmpty()

    @JvmName("collectionHasItems")
    fun Collection<*>?.hasItems(): Boolean = hasItems(this)

    fun hasData(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
    // endregion

    /** Ends the page's loading after a request failed. */
    fun err() = dismissLoading()

    /** Opens the page a route resolved to, if it resolved and something can show it. */
    fun handleRoute(intent: android.content.Intent?) {
        if (intent != null && intent.resolveActivity(packageManager) != null) startActivity(intent)
    }

    /** Follows an app ad's link: a web address opens in the app's web page. */
    fun handleAdClick(adInfo: com.quaronia.finevideo.mvp.model.bean.AdInfo?) {
        val url = adInfo?.redirectUrl
        if (url.isNullOrEmpty()) return
        if (url.startsWith("http")) {
            com.quaronia.finevideo.ui.activity.CommonWebActivity.start(this, adInfo.adName ?: "", url)
        }
    }
}

/** A modal, undimmed dialog with a spinner, shared by the page base classes. */
internal fun createLoadingDialog(context: Context): Dialog = Dialog(context).apply {
    setContentView(ProgressBar(context))
    setCancelable(false)
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window?.setDimAmount(0f)
}
