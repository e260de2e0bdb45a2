package unnamed

import android.content.Context

/** Opens the privacy policy and the user agreement; the app provides it through ServiceLoaderUtils. */
interface AgreementNavigator {
    fun openPrivacyPolicy(context: Context)

    fun openUserAgreement(context: Context)
}
