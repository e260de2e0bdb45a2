/*
 * Sets up SDKs at launch in two phases. onCreate stores the Application and LaunchService, then
 * init either starts only Bugly (non-main process, privacy agreed) or pre-initializes SDKs in the
 * main process. initAllSdk does the full setup, part of it on a worker thread, and registers
 * HostCallback so HostBridge can query app state. init calls initAllSdk directly when
 * DebugFlags.getToken() is non-empty and privacy is agreed.
 */
package com.quaronia.finevideo.launch

import android.app.Application
import android.util.Log
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ProcessUtils
import unnamed.AgreementNavigator
import unnamed.AppHelper
import unnamed.DebugFlags
import unnamed.HostBridge
import unnamed.LaunchService
import unnamed.Logger
import unnamed.NotificationHelper
import unnamed.PageNavigator
import unnamed.PrivacyManager
import unnamed.PushDialogManager
import unnamed.ServiceLoaderUtils
import unnamed.StartupManager
import unnamed.ThreadUtils

object LaunchHandler {
    const val TAG = "LaunchHandler"
    private lateinit var mApplication: Application
    private lateinit var mLaunchService: LaunchService

    /**
     * Set at the end of initAllSdk, so later calls return at once.
     */
    private var initialized = false

    /**
     * Must run first, because every other method reads the lateinit fields set here.
     */
    fun onCreate(application: Application, launchService: LaunchService) {
        mApplication = application
        mLaunchService = launchService
        Logger.log(Log.DEBUG, TAG, "onCreate", null)
        init()
    }

    /** 初始化所有SDK */
    fun initAllSdk() {
        if (initialized) return
        Logger.log(Log.INFO, TAG, "初始化所有SDK", null)

        val launchService = mLaunchService
        // initSdk, patch and WebView setup run on a worker, in parallel with the router, debug
        // tools and Bugly calls below.
        ThreadUtils.runOnWorker {
            initSdkTask(launchService)
        }

        launchService.initRouter(mApplication, false)
        launchService.initDebugTools(mApplication, true, AppHelper.isDebug())
        launchService.initBugly(mApplication)

        registerCallback()
        initialized = true
    }

    private fun initSdkTask(launchService: LaunchService) {
        launchService.initSdk(mApplication, false)
        launchService.initPatch(mApplication)
        launchService.initWebView()
    }


    /** 预初始化部分商业化SDK */
    fun init() {
        // Non-main processes skip all SDK setup except Bugly, which also waits for privacy
        // agreement.
        if (ProcessUtils.isMainProcess().not()) {
            if (PrivacyManager.getInstance().isAgreed()) {
                Logger.log(Log.DEBUG, TAG, "非主进程且已同意隐私政策, 初始化Bugly", null)
                mLaunchService.initBugly(mApplication)
            }
            return
        }
        // The pre-init flag is true exactly when the token is empty.
        AppHelper.preInit(mApplication, DebugFlags.getToken().isEmpty())
        AppHelper.applySdkConfig(mApplication, mLaunchService.getSdkConfig(mApplication))
        mLaunchService.initSdk(mApplication, true)
        Logger.log(Log.DEBUG, TAG, "预初始化商业化SDK和友盟SDK", null)
        // This is the same test that HostCallback.isSdkEnabled reports; if it fails, full setup
        // waits for a later initAllSdk call.
        if (DebugFlags.getToken().isNotEmpty() && PrivacyManager.getInstance().isAgreed()) {
            initAllSdk()
            StartupManager.init(mApplication) {}
            PushDialogManager.scheduleTimer()
            NotificationHelper.requestBanners()
        }
    }

    fun registerCallback() {
        HostBridge.register(HostCallback())
    }

    /**
     * Its answers are read at call time, so isSdkEnabled follows later privacy changes.
     */
    private class HostCallback : HostBridge.Callback {
        override fun isDebug(): Boolean {
            return AppHelper.isDebug()
        }

        override fun openPrivacyPolicy() {
            ServiceLoaderUtils.load(AgreementNavigator::class.java)?.openPrivacyPolicy(mApplication)
        }

        override fun isSdkEnabled(): Boolean {
            return DebugFlags.getToken().isNotEmpty() && PrivacyManager.getInstance().isAgreed()
        }

        override fun getChannel(): String {
            return DebugFlags.getChannel(mApplication)
        }

        override fun getVersionName(): String {
            return "1.0.5"
        }

        override fun logout() {
            AppHelper.logout(ActivityUtils.getTopActivity())
        }

        override fun openPage() {
            PageNavigator.open(mApplication)
        }

        override fun openUserAgreement() {
            ServiceLoaderUtils.load(AgreementNavigator::class.java)?.openUserAgreement(mApplication)
        }

        override fun onAppStart() {}

    }

}
