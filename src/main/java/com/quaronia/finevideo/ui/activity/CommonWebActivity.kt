/*
 * Shows a web page in a WebView under a title bar, gives the page a script bridge object, and
 * decides where each link goes. initData reads the title and url that start put in the launch
 * intent, has the view model append parameters to the url, stores the result on the view model and
 * loads it. Link clicks pass through shouldOverrideUrlLoading: some urls go to other apps, pages
 * on a host other than the stored url's open outside, and the rest load in place. Back steps
 * through WebView history before leaving, and finish also asks the view model for a dialog and
 * hides the keyboard.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityCommonWebBinding
import com.quaronia.finevideo.vm.CommonWebVM
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import unnamed.ActivityHelper
import unnamed.AppLogger
import unnamed.JsBridge
import unnamed.StringCipher

class CommonWebActivity : BaseVBActivity<ActivityCommonWebBinding, CommonWebVM>() {
    private var jsBridge: JsBridge? = null

    override fun initData() {
        ActivityHelper(this)

        val title = intent.getStringExtra(StringCipher.decrypt("", ""))
        val url = intent.getStringExtra(StringCipher.decrypt("", ""))

        getBinding().tvTitle.text = title
        //设置 js 交互
        if (jsBridge == null) {
            // The null check keeps one bridge for the activity if initData runs again.
            jsBridge = JsBridge(this, getBinding().wbH5)
        }
        getBinding().wbH5.addJavascriptInterface(jsBridge!!, StringCipher.decrypt("", ""))
        getBinding().wbH5.webChromeClient = webChromeClient
        getBinding().wbH5.webViewClient = webViewClient

        // The result is kept on the view model because shouldOverrideUrlLoading compares each
        // link's host with this stored url.
        getViewModel().url = getViewModel().appendPhoneParams(url)
        val webView = getBinding().wbH5
        val loadUrl = getViewModel().url!!
        webView.loadUrl(loadUrl)
        // Every loadUrl in this class is followed by JSHookAop.loadUrl with the same view and url.
        JSHookAop.loadUrl(webView, loadUrl)
    }

    private val webChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // Once the page reports a title, it replaces the one passed in the intent.
            getBinding().tvTitle.text = title
        }
    }

    private val webViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Close shows only when there is history, since back then steps pages instead of
            // leaving and close is the way out at once.
            getBinding().ivClose.visibility = if (view?.canGoBack() == true) View.VISIBLE else View.GONE
        }

        // Every non-empty url returns true, so the WebView never follows a link by itself;
        // same-host pages are loaded explicitly at the end. An empty url returns false and is left
        // to the WebView.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            AppLogger.log(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + url)
            // This test runs before the scheme test, so a matching url goes to another app even if
            // its scheme is one the WebView would load.
            if (url.contains(StringCipher.decrypt("", ""))) {
                val alipays = Uri.parse(url)
                val alipayLauncher = Intent(StringCipher.decrypt("", ""), alipays)
                alipayLauncher.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    startActivity(alipayLauncher)
                } catch (e: ActivityNotFoundException) {
                    // No app takes the url: the page stays as it is
                }
                // True is returned whether or not an app took the url, so the page stays put.
                return true
            } else if (!url.startsWith(StringCipher.decrypt("", "")) && !url.startsWith(StringCipher.decrypt("", ""))) {
                // Schemes the WebView does not load itself are handed to other apps
                val intent = Intent(StringCipher.decrypt("", ""), Uri.parse(url))
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app takes the url
                }
                // After handing the url out, a url with this marker also takes the WebView one
                // page back.
                if (url.contains(StringCipher.decrypt("", ""))) {
                    getBinding().wbH5.goBack()
                }
                return true
            } else if (!Uri.parse(url).host.equals(Uri.parse(getViewModel().url ?: "").host, true)) {
                // Pages of other sites open in the browser, away from the script bridge
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                } catch (e: ActivityNotFoundException) {
                    // No app takes the url
                }
                return true
            }

            // Reached only for the WebView's own schemes on the same host as the stored url,
            // compared ignoring case.
            view.loadUrl(url)
            JSHookAop.loadUrl(view, url)
            return true
        }
    }

    override fun initListeners() {
        getBinding().ivBack.setOnClickListener {
            handleBackPressed()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        getBinding().ivClose.setOnClickListener {
            finish()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    fun hideKeyboard() {
        val inputManager = getSystemService(StringCipher.decrypt("", "")) as InputMethodManager
        inputManager.hideSoftInputFromWindow(getBinding().root.windowToken, 0)
    }

    /**
     * The activity finishes first; the dialog request and keyboard hiding follow on this same
     * call, also when the close button is used.
     */
    override fun finish() {
        super.finish()
        getViewModel().showServiceDialog()
        hideKeyboard()
    }

    /**
     * Back steps through page history, leaving the screen only when there is none.
     */
    override fun handleBackPressed() {
        if (getBinding().wbH5.canGoBack()) {
            getBinding().wbH5.goBack()
        } else {
            super.handleBackPressed()
        }
    }

    companion object {
        @JvmField
        val TAG = StringCipher.decrypt("", "")

        /**
         * 启动方法，会开启新的 CommonWebActivity
         *
         * @param activity 上下文
         * @param title    标题
         * @param url      加载的 url
         */
        fun start(activity: Activity, title: String, url: String? = null) {
            val launchIntent = Intent()
            launchIntent.putExtra(StringCipher.decrypt("", ""), title)
            // With no url given, the title is stored as the url too, so the page loads the title
            // string.
            launchIntent.putExtra(StringCipher.decrypt("", ""), url ?: title)
            launchIntent.setClass(activity, CommonWebActivity::class.java)
            activity.startActivity(launchIntent)
        }

    }

}
