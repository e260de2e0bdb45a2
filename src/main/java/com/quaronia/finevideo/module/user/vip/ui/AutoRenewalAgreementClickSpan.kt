/*
 * A clickable text span that opens the auto-renewal agreement page in CommonWebActivity, passing
 * the URL AppUrls returns for the current feature flag. After launching the page it reports the
 * click to the analytics auto-track helper. It draws its text without an underline, in a decoded
 * color.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.content.Intent
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import unnamed.AppUrls
import unnamed.FeatureFlags
import unnamed.StringDecoder

class AutoRenewalAgreementClickSpan (val dialog: VipSubscribePlanDialog) : ClickableSpan() {
    @SensorsDataInstrumented
    override fun onClick(widget: View) {

        val intent = Intent(dialog.context, CommonWebActivity::class.java)
        // The URL is resolved on each tap, so a feature flag change after the span is created is
        // picked up.
        intent.putExtra(StringDecoder.decode("", ""), AppUrls.getAgreementUrlType8(FeatureFlags.currentFlag()))
        dialog.startActivity(intent)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
        ds.color =Color.parseColor(StringDecoder.decode("", ""))

    }
}
