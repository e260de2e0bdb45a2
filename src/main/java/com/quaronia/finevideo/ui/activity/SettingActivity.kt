/*
 * Drives a settings screen: initView reads VIP and login state from UserSessionManager to decide
 * which rows and switches show, measures the cache directory, and sends every tappable row to the
 * single onClick dispatcher. Network replies come back through onHttpResult, keyed by tag. A
 * version-check reply is kept in versionResponse, which later gates the update dialog and
 * installUpdate. Third-party binding goes out through shareAuthorize to UMShareAPI, returns
 * through ShareAuthListener to personEdPresenter, and the presenter's result lands again in
 * onHttpResult. The VIP screen is opened with REQUEST_CODE_RELOAD_HOME so that onActivityResult
 * can refresh the 720p switch; every other result is handed to UMShareAPI.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseMvpActivity
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.LogoutRespone
import com.quaronia.finevideo.http.header.BaseRequestData
import com.quaronia.finevideo.http.service.UpdateApkService
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.HttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.presenter.PersonEdPresenter
import com.quaronia.finevideo.ui.widget.dialog.NewVersionDialog
import com.quaronia.finevideo.utils.FileUtils
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import io.reactivex.disposables.Disposable
import java.io.File
import kotlinx.android.synthetic.main.activity_setting.*
import unnamed.AccountCancelHelper
import unnamed.AgreementNavigator
import unnamed.AppLogger
import unnamed.AppUrls
import unnamed.ConfigCache
import unnamed.DeviceIdProvider
import unnamed.DeviceInfo
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.FeatureFlags
import unnamed.FileMd5Utils
import unnamed.HttpCallback
import unnamed.PermissionHelper
import unnamed.ServiceLoaderUtils
import unnamed.ServiceUtils
import unnamed.StringCipher
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.ViewUtils

/**
 * 设置界面。
 */
class SettingActivity : BaseMvpActivity(), PermissionHelper.PermissionListener,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener, NewVersionDialog.UpdateDialogListener {

    companion object {
        /**
         * Request code given to openVipForResult by the 720p switch; onActivityResult matches it
         * to tell a VIP-screen result from a share-SDK result.
         */
        private const val REQUEST_CODE_RELOAD_HOME = 1009
    }

    /**
     * Created on first use; ShareAuthListener reaches it through this public property to send bind
     * requests, so it must stay accessible from outside the class.
     */
    val personEdPresenter by lazy { PersonEdPresenter() }
    /**
     * Bytes in the cache directory as measured in initView. Clear-cache compares it with zero to
     * choose between a confirm dialog and a plain toast, and resets it to 0 after deleting.
     */
    private var cacheSize = 0L
    /**
     * Non-null only after a version check reported an update whose download URL, version name and
     * size are all non-empty; tv_version_check and installUpdate read its config.
     */
    private var versionResponse: CheckVersionResponse? = null
    /**
     * Created once on the first version-check tap and reused on later taps, so at most one update
     * dialog exists.
     */
    private var newVersionDialog: NewVersionDialog? = null
    /**
     * Local copy of the stored 720p export flag; each allowed sb_export_720p click flips it and
     * writes it back to ConfigCache.
     */
    private var isBeta720pEnable = false
    private var isForceUpdate = false
    /**
     * Copied from versionResponse when the update dialog opens; installUpdate only closes the
     * dialog if it is empty.
     */
    private var downLoadUrl : String? = null
    /**
     * Countdown of toolbar-title taps: starting at 5, the fifth tap takes it to 0 and reveals
     * tv_helpful_msg with build and device details.
     */
    private var checkDeveloperTime = 5
    /**
     * Holds the logout request so that onDestroy can dispose it if the screen closes first.
     */
    private var subscription: Disposable? = null

    override fun getTitleText(): String? = getString(R.string.title_setting)

    override fun getLayoutId(): Int = R.layout.activity_setting

    /**
     * Attaches this view depending on the presenter's state, then always asks it to load data;
     * initView calls it before any view is set up.
     */
    fun initPresenter() {
        if (!personEdPresenter.isNotInitialized()) {
            personEdPresenter.attachView(this)
        }
        personEdPresenter.loadData()
    }

    override fun onRetry() {
    }

    override fun getSensorsEventId(): String? = getString(R.string.sensor_event_id_other)

    override fun getSensorsTitle(): String? = getString(R.string.sensor_title_other)

    override fun initView(savedInstanceState: Bundle?) {
        initPresenter()
        // VIP users get the 720p switch from the stored flag (default true) and see the wallpaper
        // float-ball row; everyone else sees 720p unchecked and the float-ball row removed.
        if (UserSessionManager.hasActiveVip()) {
            isBeta720pEnable = ConfigCache.getBoolean(StringCipher.decode("", ""), true)
            sb_export_720p.isChecked = isBeta720pEnable
            ll_wallpaper_float_ball_switcher.isVisible = true
            sb_wallpaper_float_ball.isChecked = ConfigCache.getBoolean(StringCipher.decode("", ""), true)
            // Each toggle writes straight to ConfigCache, so this value is saved without going
            // through onClick.
            sb_wallpaper_float_ball.setOnCheckedChangeListener { _, isChecked ->
                ConfigCache.putBoolean(StringCipher.decode("", ""), isChecked)
            }
        } else {
            sb_export_720p.isChecked = false
            ll_wallpaper_float_ball_switcher.isGone = true
        }
        // The switch stays visible for non-VIP users as well, so that tapping it can lead to the
        // VIP screen in onClick.
        sb_export_720p.isVisible = true
        // Logout shows only while the login state is not cleared; without VIP-content access, the
        // logout button and the phone, WeChat and account-cancellation rows are hidden along with
        // their divider lines.
        if (UserSessionManager.canAccessVipContent()) {
            btn_logout.isVisible = !UserSessionManager.isLoginStateCleared()
            ll_account_cancellation.isVisible = true
            line_under_account_cancellation.isVisible = true
        } else {
            btn_logout.isGone = true
            ll_bind_phone.isGone = true
            line_bind_phone.isGone = true
            ll_bind_wechat.isGone = true
            line_bind_wechat.isGone = true
            ll_account_cancellation.isGone = true
            line_under_account_cancellation.isGone = true
        }
        // Measured once here. The label shows only for a non-zero size: 0 bytes hides it, while
        // any positive count shows the formatted size.
        cacheSize = FileUtils.getDirSize(File(FileUtils.getCacheDirPath()))
        if (cacheSize != 0L){
            tv_cache_size.isVisible = true
        }else{
            tv_cache_size.isGone = true
        }
        tv_cache_size.text = FileUtils.formatSize(cacheSize)
        tv_version_name.text = DeviceIdProvider.getVersionName()
        // Debug builds get an environment switcher whose label shows whether the test environment
        // is active.
        if (FeatureFlags.isDebugEnabled()) {
            tv_test_switcher.text = if (FeatureFlags.isTestEnv()) StringCipher.decode("", "") else StringCipher.decode("", "")
            ViewUtils.setVisibilityState(line_test_switcher, true)
            ViewUtils.setVisibilityState(ll_test_switcher, true)
        }
        // All rows share one listener and onClick dispatches on the view id, so a new row needs
        // both a registration here and a branch there.
        ll_feedback.setOnClickListener(this)
        ll_contact_us.setOnClickListener(this)
        ll_assess.setOnClickListener(this)
        ll_bind_phone.setOnClickListener(this)
        ll_bind_wechat.setOnClickListener(this)
        ll_clear_cache.setOnClickListener(this)
        tv_test_switcher.setOnClickListener(this)
        ll_account_cancellation.setOnClickListener(this)
        tv_version_check.setOnClickListener(this)
        sb_export_720p.setOnClickListener(this)
        btn_logout.setOnClickListener(this)
        ll_user_protocol.setOnClickListener(this)
        ll_payment_agreement.setOnClickListener(this)
        ll_auto_renewal_agreement.setOnClickListener(this)
        ll_privacy.setOnClickListener(this)
        tv_toolbar_title.setOnClickListener(this)
    }

    /**
     * A bound account disables the row and makes its arrow invisible, which keeps its layout
     * space; an unbound one stays tappable. In both cases the row and its divider become visible.
     */
    fun updateWechatBindStatus(isBindWechat: Boolean) {
        tv_wechat_bind_status.text = if (isBindWechat) {
            StringCipher.decode("", "")
        } else {
            StringCipher.decode("", "")
        }
        tv_wechat_bind_status.isEnabled = !isBindWechat
        ll_bind_wechat.isEnabled = !isBindWechat
        ll_bind_wechat.isVisible = true
        line_bind_wechat.isVisible = true
        iv_bind_wechat_more.isInvisible = isBindWechat
    }

    /**
     * Tags are compared in order against decoded strings and unknown tags are ignored. The first
     * two are bind successes: both reveal logout and post event 10002, and the second also marks
     * WeChat as bound.
     */
    override fun onHttpResult(tag: String, result: IHttpResult<*>) {
        when (tag) {
            StringCipher.decode("", "") -> {
                showToastRes(R.string.toast_bind_success)
                btn_logout.isVisible = true
                EventBus2.instance().post(EventMessage<Any>(10002))
            }
            StringCipher.decode("", "") -> {
                showToastRes(R.string.toast_bind_success)
                updateWechatBindStatus(true)
                btn_logout.isVisible = true
                EventBus2.instance().post(EventMessage<Any>(10002))
            }

            StringCipher.decode("", "") -> {
                // For the version tag, a null payload throws instead of being skipped.
                val data = result.data ?: throw NullPointerException(StringCipher.decode("", ""))
                val checkVersionResponse = data as CheckVersionResponse
                // The reply is kept only when an update is flagged and the config has a non-empty
                // download URL, version name and size. Otherwise versionResponse keeps its earlier
                // value and tv_version_check reports the latest version.
                if (checkVersionResponse.isUpdateFlag && checkVersionResponse.config != null
                    && isNotEmptyText(checkVersionResponse.config.downUrl)
                    && isNotEmptyText(checkVersionResponse.config.versionName)
                    && isNotEmptyText(checkVersionResponse.config.size)) {
                    versionResponse = checkVersionResponse
                    tv_version_name.text = versionResponse?.config?.versionName
                    iv_new_version.isVisible = true
                }
            }
        }
    }

    /**
     * Stops with a toast when the platform app is not installed. Otherwise it drops any earlier
     * authorisation so that getPlatformInfo asks again, and ShareAuthListener receives the result.
     */
    fun shareAuthorize(share_media: SHARE_MEDIA) {
        if (!UMShareAPI.get(this).isInstall(this, share_media)) {
            showToastRes(R.string.toast_platform_not_install)
            return
        }
        deleteAuth(share_media)
        UMShareAPI.get(this).getPlatformInfo(this, share_media, ShareAuthListener(share_media, this))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // After a successful return from the VIP screen, the switch follows the current VIP state
        // and, for VIP users, the stored 720p flag is forced on. Any other result, including a
        // cancelled VIP screen, goes to UMShareAPI so its login flow can complete.
        if (requestCode == REQUEST_CODE_RELOAD_HOME && resultCode == Activity.RESULT_OK) {
            val vip = UserSessionManager.hasActiveVip()
            sb_export_720p.isChecked = vip
            if (vip) {
                ConfigCache.putBoolean(StringCipher.decode("", ""), true)
            }
        } else {
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Blank messages are dropped instead of being shown as an empty toast.
     */
    override fun showMessage(msg: String) {
        if (isNotEmptyText(msg)) {
            showToast(msg)
        }
    }

    /**
     * Shows a tip, then saves the checked state under its config key.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        showToast(getString(R.string.toast_home_4g_play_tip_5))
        ConfigCache.putBoolean(StringCipher.decode("", ""), isChecked)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.ll_feedback -> {
                CommonWebActivity.start(this, AppUrls.getWebimUrl())
                TrackHelper.track(StringCipher.decode("", ""))
            }
            R.id.ll_assess -> ViewUtils.showAssessmentDialog(this)
            // A confirm dialog guards the deletion only when cacheSize is positive; the tracking
            // event fires whether or not anything was deleted.
            R.id.ll_clear_cache -> {
                if (cacheSize > 0) {
                    // Runs only on confirm. Afterwards the label is hidden and cacheSize becomes
                    // 0, so a second tap falls through to the nothing-to-clear toast.
                    showConfirmDialog(getString(R.string.tips_clear_cache), getString(R.string.confirm), { _, _ ->
                        FileUtils.deleteFileOrDir(FileUtils.getCacheDirPath())
                        showToastRes(R.string.toast_clear_cache)
                        tv_cache_size.setText(R.string.text_zero_cahce)
                        tv_cache_size.isGone = true
                        cacheSize = 0
                    }, null)
                } else {
                    showToast(StringCipher.decode("", ""))
                }
                TrackHelper.track(StringCipher.decode("", ""))
            }
            R.id.tv_test_switcher -> {
                // Indexes 0 and 1 of the debugMode array pick the two environments. Each one
                // clears the session through switchEnvironment, stores the test flag (false, then
                // true) and relabels the switcher; any other index does nothing.
                showListDialog(R.array.debugMode, DialogInterface.OnClickListener { _, which ->
                    if (which == 0) {
                        switchEnvironment(StringCipher.decode("", ""), null)
                        ConfigCache.putBoolean(StringCipher.decode("", ""), false)
                        tv_test_switcher.text = StringCipher.decode("", "")
                    } else if (which == 1) {
                        switchEnvironment(StringCipher.decode("", ""), null)
                        ConfigCache.putBoolean(StringCipher.decode("", ""), true)
                        tv_test_switcher.text = StringCipher.decode("", "")
                    }
                })
            }
            R.id.ll_account_cancellation -> {
                AccountCancelHelper.open(this)
                TrackHelper.track(StringCipher.decode("", ""))
            }

            // On every tap the force flag and URL are copied for installUpdate, and the one dialog
            // is created on first use or dismissed if already showing, then shown again.
            R.id.tv_version_check -> {
                if (versionResponse != null) {
                    isForceUpdate = versionResponse!!.config.forceUpdate == 1
                    downLoadUrl = versionResponse!!.config.downUrl
                    if (newVersionDialog == null) {
                        newVersionDialog = NewVersionDialog(this, versionResponse!!.config, StringCipher.decode("", ""), this)
                    } else if (newVersionDialog!!.isShowing) {
                        newVersionDialog!!.dismiss()
                    }
                    newVersionDialog!!.showPopupWindow()
                } else {
                    showToastRes(R.string.toast_is_lastes_version)
                }
            }
            // Without VIP or ad-free export, the tap is undone and the VIP screen opens with
            // source 14; otherwise the local flag flips and is saved. The event then reports the
            // stored value, so a non-VIP tap reports the unchanged flag.
            R.id.sb_export_720p -> {
                if (!UserSessionManager.hasActiveVip() && !FeatureFlags.isAdFreeExport()) {
                    sb_export_720p.isChecked = false
                    openVipForResult(this, 14, null, REQUEST_CODE_RELOAD_HOME)
                } else {
                    isBeta720pEnable = !isBeta720pEnable
                    ConfigCache.putBoolean(StringCipher.decode("", ""), isBeta720pEnable)
                }
                val status = if (ConfigCache.getBoolean(StringCipher.decode("", ""), false)) StringCipher.decode("", "") else StringCipher.decode("", "")
                TrackHelper.track(StringCipher.decode("", "") + status + StringCipher.decode("", ""))
            }
            // After the user confirms, logout runs behind a loading view. On success, the session,
            // the WeChat authorisation and the presenter's login state are cleared, the last login
            // type is saved, and the screen closes. An error only hides the loading view.
            R.id.btn_logout -> {
                showAlertDialog(
                    StringCipher.decode("", ""),
                    StringCipher.decode("", ""),
                    StringCipher.decode("", ""),
                    { _, _ ->
                        showLoading()
                        subscription = RetrofitHelper.logout(
                            StringCipher.decode("", ""),
                            BaseRequestData(),
                            object : HttpCallback<HttpResult<LogoutRespone>>(){

                                override fun onSuccess(result: HttpResult<LogoutRespone>) {
                                    AppContext.instance.clearSession()
                                    deleteAuth(SHARE_MEDIA.WEIXIN)
                                    personEdPresenter.clearLoginState()
                                    dismissLoading()
                                    ConfigCache.putValue(
                                        StringCipher.decode("", ""),
                                        result.data.lastLoginType
                                    )
                                    // Posted on the clicked view, so finish runs 500 ms after the
                                    // success steps above.
                                    v.postDelayed(
                                        {
                                            finish()
                                        },
                                        500
                                    )
                                }
                            },
                            {
                                it.printStackTrace()
                                dismissLoading()
                            }
                        )
                    },
                    StringCipher.decode("", ""),
                    null
                )
                // Tracked when the dialog opens, not when logout completes.
                TrackHelper.track(StringCipher.decode("", ""))
            }
            // The safe call makes the tap do nothing when ServiceLoaderUtils returns no navigator.
            R.id.ll_user_protocol ->
                ServiceLoaderUtils.load(AgreementNavigator::class.java)?.openUserProtocol(this)
            // The payment and auto-renewal rows open the same web screen with channel-specific
            // agreement URLs (type 7 and type 8).
            R.id.ll_payment_agreement -> {
                val intent = Intent(this, CommonWebActivity::class.java)
                intent.putExtra(StringCipher.decode("", ""),
                    AppUrls.getAgreementUrlType7(FeatureFlags.getChannel()))
                startActivity(intent)
            }
            R.id.ll_auto_renewal_agreement -> {
                val intent = Intent(this, CommonWebActivity::class.java)
                intent.putExtra(StringCipher.decode("", ""),
                    AppUrls.getAgreementUrlType8(FeatureFlags.getChannel()))
                startActivity(intent)
            }
            R.id.ll_privacy ->
                ServiceLoaderUtils.load(AgreementNavigator::class.java)?.openPrivacyPolicy(this)
            // Taps are ignored once the panel is visible. Each earlier tap decrements
            // checkDeveloperTime, and on the fifth tap the panel lists app version, channel, log
            // flag and network type, one per line.
            R.id.tv_toolbar_title -> {
                if (tv_helpful_msg.isVisible){
                    return
                }
                checkDeveloperTime -- ;
                if (checkDeveloperTime <= 0) {
                    tv_helpful_msg.isVisible = true
                    val deviceInfo = StringBuilder()
                    deviceInfo.append(StringCipher.decode("", ""))
                        .append(FeatureFlags.getAppVersion(this)).append("\n")
                    deviceInfo.append(StringCipher.decode("", ""))
                        .append(FeatureFlags.getChannel()).append("\n")
                    deviceInfo.append(StringCipher.decode("", ""))
                        .append(FeatureFlags.isLogEnabled()).append("\n")
                    deviceInfo.append(StringCipher.decode("", ""))
                        .append(DeviceInfo.getNetworkType(this)).append("\n")
                    deviceInfo.append(StringCipher.decode("", ""))
                    tv_helpful_msg.text = deviceInfo
                }
            }
        }
    }

    /**
     * Agreeing refreshes the session; declining dismisses the dialog if it exists.
     */
    override fun onUpdateDialogResult(agreeInstall: Boolean) {
        if (agreeInstall) {
            AppContext.instance.refreshSession()
        } else {
            if (newVersionDialog == null){
                return
            }
            newVersionDialog!!.dismiss()
        }
    }

    /**
     * A running UpdateApkService blocks a second download with a toast.
     */
    override fun installUpdate() {
        if (ServiceUtils.isServiceRunning(UpdateApkService::class.java)){
            ToastUtils2.show(
                StringCipher.decode("", ""),
                this
            )
            return
        }

        // An empty URL or version name only closes the dialog.
        if (!StringUtils2.isNotEmpty(downLoadUrl) || !StringUtils2.isNotEmpty(versionResponse!!.config.versionName)){
            if (newVersionDialog == null){
                return
            }
            newVersionDialog!!.dismiss()
        }else{
            val needForceUpgrade = versionResponse!!.config.forceUpdate == 1
            val fileMd5: String = versionResponse!!.config.apkMd5
            val apkPath = FileUtils.getApkPath(versionResponse!!.config.versionName!!)
            val apkFile = File(apkPath)
            // An existing APK is installed only when an expected MD5 is given and equals the
            // file's hash with its newlines removed. An empty expected MD5, a missing file or a
            // mismatch all fall through to a fresh download.
            if (!TextUtils.isEmpty(fileMd5) && apkFile.exists()) {
                val curFileMd5: String =
                    FileMd5Utils.computeMd5(apkFile)!!.replace("\n", "")
                if (fileMd5 == curFileMd5) {
                    FileUtils.installApk(this, apkPath)
                    if (!needForceUpgrade) { //强制更新不取消
                        if (newVersionDialog == null){
                            return
                        }
                        newVersionDialog!!.dismiss()
                    }
                    return
                }
            }
            ToastUtils2.show(
                StringCipher.decode("", ""),
                this
            )

            // Passes the URL, expected MD5 and target path to UpdateApkService, which is the
            // service the running check above looks for; non-forced updates then close the dialog.
            val downIntent = Intent(this, UpdateApkService::class.java)
            downIntent.putExtra(StringCipher.decode("", ""), downLoadUrl)
            downIntent.putExtra(StringCipher.decode("", ""), fileMd5)
            downIntent.putExtra(StringCipher.decode("", ""), FileUtils.getApkPath(versionResponse!!.config.versionName!!))
            startService(downIntent)
            if (!needForceUpgrade) {
                if (newVersionDialog == null){
                    return
                }
                newVersionDialog!!.dismiss()
            }
        }
    }

    /**
     * Disposes a still-pending logout request so that its callbacks do not run after the activity
     * is destroyed.
     */
    override fun onDestroy() {
        if (subscription != null && subscription?.isDisposed == false) {
            subscription!!.dispose()
        }
        super.onDestroy()
    }

    /** Drops the app's authorisation on [media] before it is asked for again or the user logs out. */
    private fun deleteAuth(media: SHARE_MEDIA) {
        UMShareAPI.get(this).deleteOauth(this, media, null)
    }

    /** Debug only: the session of one backend is not carried to the other; [onSwitched] runs after. */
    private fun switchEnvironment(environment: String, onSwitched: Runnable?) {
        // The chosen environment is only logged here; onClick passes no callback.
        AppLogger.log("SettingActivity", environment)
        AppContext.instance.clearSession()
        onSwitched?.run()
    }

    /**
     * Passes source both as the int path and as its string form, for example 14 and "14".
     */
    private fun openVipForResult(activity: Activity, source: Int, pageId: String?, requestCode: Int) {
        VipActivity.start(activity, pageId, requestCode, forWhatPath = source, source = source.toString())
    }
}
