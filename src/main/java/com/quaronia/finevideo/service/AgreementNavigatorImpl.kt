/*
 * Each agreement reads its URL from string resources and passes it to the shared open, which
 * builds the web page's intent.
 */
package com.quaronia.finevideo.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.quaronia.finevideo.R
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import unnamed.AgreementNavigator
import unnamed.StringCipher

/** The app's agreement pages: each opens in CommonWebActivity (found through META-INF/services). */
class AgreementNavigatorImpl : AgreementNavigator {

    override fun openPrivacyPolicy(context: Context) {
        open(context, context.getString(R.string.url_privacy_policy))
    }

    override fun openUserAgreement(context: Context) {
        open(context, context.getString(R.string.url_user_agreement))
    }

    private fun open(context: Context, url: String) {
        val intent = Intent(context, CommonWebActivity::class.java)
        // The web page reads the URL back under this decrypted extra key.
        intent.putExtra(StringCipher.decrypt("", ""), url)
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
