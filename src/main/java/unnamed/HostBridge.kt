package unnamed

/** Lets the shared SDK parts ask the host app for its state and pages. */
object HostBridge {

    interface Callback {
        fun isDebug(): Boolean

        fun openPrivacyPolicy()

        fun isSdkEnabled(): Boolean

        fun getChannel(): String

        fun getVersionName(): String

        fun logout()

        fun openPage()

        fun openUserAgreement()

        fun onAppStart()
    }

    @JvmStatic
    var callback: Callback? = null
        private set

    @JvmStatic
    fun register(callback: Callback) {
        this.callback = callback
    }
}
