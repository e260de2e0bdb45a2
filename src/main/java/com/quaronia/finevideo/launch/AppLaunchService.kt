/*
 * Implements the launch steps of LaunchService. Routing and SDK setup call Navigator and
 * SdkInitializer. The debug-tool, crash-reporting, patch and web-view steps only write a debug log
 * line. SDK setup comes in two stages, chosen by the preInit flag.
 */
package com.quaronia.finevideo.launch

import android.app.Application
import android.util.Log
import unnamed.AppConfig
import unnamed.LaunchService
import unnamed.Logger
import unnamed.Navigator
import unnamed.SdkInitializer

/** The app's launch steps, which LaunchHandler runs. */
class AppLaunchService : LaunchService {

    override fun initRouter(application: Application, isDebug: Boolean) {
        Navigator.init(application, isDebug)
    }

    override fun initDebugTools(application: Application, enabled: Boolean, isDebug: Boolean) {
        // Logs true only when the tools are enabled and the build is a debug build.
        Logger.log(Log.DEBUG, TAG, "debug tools: ${enabled && isDebug}", null)
    }

    /** Crash reporting is not part of this build. */
    override fun initBugly(application: Application) {
        Logger.log(Log.DEBUG, TAG, "crash reporting off", null)
    }

    override fun initSdk(application: Application, preInit: Boolean) {
        SdkInitializer.init(application, AppConfig.isDebug())
        // The base init runs on every call. initAll runs only when preInit is false, so a call
        // with true followed by one with false gives the full setup.
        if (!preInit) SdkInitializer.initAll(application)
    }

    /** Hot patches are not part of this build. */
    override fun initPatch(application: Application) {
        Logger.log(Log.DEBUG, TAG, "patches off", null)
    }

    override fun initWebView() {
        Logger.log(Log.DEBUG, TAG, "web view ready", null)
    }

    /**
     * Built from the channel, the app's own installed version name (empty when it is null) and the
     * debug flag.
     */
    override fun getSdkConfig(application: Application): LaunchService.SdkConfig =
        LaunchService.SdkConfig(AppConfig.getChannel(), application.packageManager
            .getPackageInfo(application.packageName, 0).versionName.orEmpty(), AppConfig.isDebug())

    companion object {
        private const val TAG = "AppLaunchService"
    }
}
