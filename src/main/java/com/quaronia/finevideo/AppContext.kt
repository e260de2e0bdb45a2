package com.quaronia.finevideo

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.quaronia.finevideo.launch.AppLaunchService
import com.quaronia.finevideo.launch.LaunchHandler

/** The Application: keeps the open activities and hands the app's launch service to LaunchHandler. */
class AppContext : Application() {
    private val activities = mutableListOf<Activity>()

    override fun onCreate() {
        super.onCreate()
        app = this
        registerActivityLifecycleCallbacks(ActivityTracker())
        LaunchHandler.onCreate(this, AppLaunchService())
    }

    /** Closes every open page. */
    fun exitApp() {
        activities.toList().forEach { it.finish() }
    }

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
    }
}
