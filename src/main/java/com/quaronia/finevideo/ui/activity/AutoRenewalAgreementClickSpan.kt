/*
 * A clickable span for the auto-renewal agreement text: a tap opens CommonWebActivity with the
 * agreement URL from AppUrls.getAgreementUrlType8 and reports the click to Sensors Data, and the
 * span draws its text in a decrypted colour with no underline.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.AppUrls
import unnamed.FeatureFlags
import unnamed.StringCipher

/**
 * # @Description 自动续费协议
 */
class AutoRenewalAgreementClickSpan(private val activity: VipActivity) : ClickableSpan() {

    @SensorsDataInstrumented
    override fun onClick(widget: View) {
        val intent = Intent(activity, CommonWebActivity::class.java)
        intent.putExtra(
            StringCipher.decrypt("", ""),
            AppUrls.getAgreementUrlType8(FeatureFlags.DebugFlags.getAgreementFlag())
        )
        activity.startActivity(
            intent
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        // Color.parseColor throws IllegalArgumentException if the decrypted text is not a colour
        // string it can parse.
        ds.color = Color.parseColor(StringCipher.decrypt("", ""))
    }
}
