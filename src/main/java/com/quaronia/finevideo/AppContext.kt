package com.quaronia.finevideo

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.heytap.msp.push.HeytapPushManager
import com.quaronia.finevideo.launch.AppLaunchService
import com.quaronia.finevideo.launch.LaunchHandler
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider
import unnamed.AppConstants
import unnamed.PreferenceStore
import unnamed.StringDecoder

/** The Application: keeps the open activities and hands the app's launch service to LaunchHandler. */
class AppContext : Application() {
    private val activities = mutableListOf<Activity>()

    override fun onCreate() {
        super.onCreate()
        app = this
        registerActivityLifecycleCallbacks(ActivityTracker())
        LaunchHandler.onCreate(this, AppLaunchService())
    }

    /** Whether the system counts this device as low on memory (images then load in RGB_565). */
    fun isLowMemoryDevice(): Boolean = (getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    /** The push service's registration id for this device ("" while none is registered). */
    fun pushIdentifier(): String = HeytapPushManager.getRegisterID() ?: ""

    /** Closes every open page. */
    fun exitApp() {
        activities.toList().forEach { it.finish() }
    }

    private var oss: OSS? = null

    /** Finishes the pages above the newest open [target], so that it comes to the front. */
    fun backToActivity(target: Class<out Activity>) {
        val index = activities.indexOfLast { it.javaClass == target }
        if (index < 0) return
        activities.drop(index + 1).forEach { it.finish() }
    }

    fun returnToActivity(target: Class<out Activity>) = backToActivity(target)

    fun backTo(target: Class<out Activity>) = backToActivity(target)

    /** Forgets the logged-in user: the token, the user id and the stored login. */
    fun clearUserInfo() {
        PreferenceStore.remove(AppConstants.USER_TOKEN)
        PreferenceStore.remove(AppConstants.CURRENT_USER_ID)
        PreferenceStore.remove(StringDecoder.decode("", ""))
    }

    fun clearSession() = clearUserInfo()

    /** The user declined a required update: the app closes. */
    fun checkVersion() = exitApp()

    fun refreshSession() = checkVersion()

    /** Makes the upload client from the storage settings last saved in the preferences. */
    fun initOss() {
        oss = OSSClient(
            this,
            PreferenceStore.getString(StringDecoder.decode("", "")),
            OSSPlainTextAKSKCredentialProvider(
                PreferenceStore.getString(StringDecoder.decode("", "")),
                PreferenceStore.getString(StringDecoder.decode("", ""))
            )
        )
    }

    fun reloadConfig() = initOss()

    fun getOss(): OSS? = oss

    private inner class ActivityTracker : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {
        private lateinit var app: AppContext

        @JvmStatic
        fun getInstance(): AppContext = app

        @JvmStatic
        fun instance(): AppContext = app

        @get:JvmName("instanceProperty")
        val instance: AppContext
            get() = app

        @JvmStatic
        fun getContext(): Context = app

        @JvmStatic
        fun getDefault(): AppContext = app

        @JvmStatic
        fun getApplication(): AppContext = app

        @JvmStatic
        fun getAppContext(): Context = app

        val context: Context
            @JvmName("contextProperty") get() = app

        val appContext: Context
            @JvmName("appContextProperty") get() = app

        /** The companion itself, for callers that name it. */
        val companion: Companion
            get() = this
    }
}
