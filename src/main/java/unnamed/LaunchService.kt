package unnamed

import android.app.Application

/** What the launch flow (LaunchHandler) asks the app to start; the app hands in its implementation. */
interface LaunchService {
    fun initRouter(application: Application, isDebug: Boolean)

    fun initDebugTools(application: Application, enabled: Boolean, isDebug: Boolean)

    fun initBugly(application: Application)

    fun initSdk(application: Application, preInit: Boolean)

    fun initPatch(application: Application)

    fun initWebView()

    fun getSdkConfig(application: Application): SdkConfig

    /** The values the commercial SDKs are set up with. */
    data class SdkConfig(val channel: String, val versionName: String, val isDebug: Boolean)
}
