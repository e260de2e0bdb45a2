package unnamed

import android.content.Context

/** Opens the privacy policy and the user agreement; the app provides it through ServiceLoaderUtils. */
interface AgreementNavigator {
    fun openPrivacyPolicy(context: Context)

    fun openUserAgreement(context: Context)

    /** The user agreement under the name the settings and log-in pages call. */
    fun openUserProtocol(context: Context) = openUserAgreement(context)
}
