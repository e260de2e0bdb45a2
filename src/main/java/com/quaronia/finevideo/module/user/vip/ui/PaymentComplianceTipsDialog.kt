/*
 * Shows a popup with payment agreement tips. Its body text holds two tappable links, and each
 * opens CommonWebActivity with a URL from AppUrls picked by the current FeatureFlags value.
 * Callers use the companion show or showFor, which store the agree callback before calling
 * showPopupWindow. onViewCreated binds the layout, builds the linked text and wires both buttons,
 * and onBeforeShow reports a tracking event each time the popup is about to appear. Only the agree
 * button runs the callback, and it does so before dismissing; the close button only dismisses.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogPaymentComplianceTipsBinding
import com.quaronia.finevideo.ui.activity.CommonWebActivity
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationStyle
import unnamed.AppUrls
import unnamed.FeatureFlags
import unnamed.StringCipher
import unnamed.TrackHelper

class PaymentComplianceTipsDialog : BasePopupWindow {
    private lateinit var binding: DialogPaymentComplianceTipsBinding

    /**
     * Set only by the companion factories; it stays null for a dialog built directly, and then
     * agree only dismisses.
     */
    private var callback: (() -> Unit)? = null

    /**
     * Both constructors inflate the same layout and turn off outside-touch dismissal, so the popup
     * closes only through its two buttons or a direct dismiss call.
     */
    constructor(context: Context) : super(context) {
        contentView = createPopupById(R.layout.dialog_payment_compliance_tips)
        setClipChildren(true)
        setOutSideDismiss(false)
    }

    constructor(fragment: Fragment) : super(fragment) {
        contentView = createPopupById(R.layout.dialog_payment_compliance_tips)
        setClipChildren(true)
        setOutSideDismiss(false)
    }

    override fun onBeforeShow(): Boolean {
        TrackHelper.trackEvent(StringCipher.decrypt("", ""), "")
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogPaymentComplianceTipsBinding.bind(contentView)
        setupTipsText()
        binding.ivBtnClose.setOnClickListener {
            TrackHelper.trackClick(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), null)
            dismiss()
        }
        binding.tvBtnAgree.setOnClickListener {
            TrackHelper.trackClick(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), null)
            // Runs the caller's action before dismiss, so the action runs while the popup is still
            // showing.
            callback?.invoke()
            dismiss()
        }

    }

    /**
     * Builds the text as prefix, app label, a space, then agreement label. It attaches the type-7
     * agreement span to the app label and the type-8 span to the agreement label.
     */
    private fun setupTipsText() {
        val app =
            context.getString(R.string.app_name) + StringCipher.decrypt("", "")
        val pact = StringCipher.decrypt("", "")
        val spannableStringBuilder = SpannableStringBuilder()
        spannableStringBuilder.append(StringCipher.decrypt("", ""))
        spannableStringBuilder.append(app)
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(pact)
        val vipAgreement7ClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is looked up at click time, so a flag change made after the dialog is
                // shown still picks the current link.
                context.startActivity(
                    Intent(context, CommonWebActivity::class.java).putExtra(
                        StringCipher.decrypt("", ""),
                        AppUrls.getAgreementUrlType7(FeatureFlags.getCurrentFlag())
                    )
                )
            }

            // Replaces the default link styling: no underline, and a fixed parsed color instead of
            // the theme's link color.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = Color.parseColor(StringCipher.decrypt("", ""))
            }
        }
        val vipAgreement8ClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context.startActivity(
                    Intent(context, CommonWebActivity::class.java).putExtra(
                        StringCipher.decrypt("", ""),
                        AppUrls.getAgreementUrlType8(FeatureFlags.getCurrentFlag())
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = Color.parseColor(StringCipher.decrypt("", ""))
            }
        }


        // indexOf returns the first match, so the span lands on the first copy of the label in the
        // built text. For example, a 5-character prefix and an 8-character label with no earlier
        // copy give the range 5 until 13. Exclusive-exclusive keeps text inserted later at either
        // edge out of the link.
        spannableStringBuilder.setSpan(
            vipAgreement7ClickableSpan, spannableStringBuilder.indexOf(app),
            spannableStringBuilder.indexOf(app) + app.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            vipAgreement8ClickableSpan, spannableStringBuilder.indexOf(pact),
            spannableStringBuilder.indexOf(pact) + pact.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // LinkMovementMethod routes taps to the ClickableSpans, and without it the links do
        // nothing. The transparent highlight hides the tap-selection tint.
        with(binding.tvTips) {
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableStringBuilder
        }

    }


    override fun onCreateDismissAnimation(): Animation =
        AnimationFactory.newInstance().withStyle(AnimationStyle.EXIT).build()

    override fun onCreateShowAnimation(): Animation =
        AnimationFactory.newInstance().withStyle(AnimationStyle.SHOW).build()

    companion object {
        // callback is assigned inside apply before showPopupWindow, so it is set before any button
        // can be pressed.
        fun show(context: Context, td: () -> Unit) {
            PaymentComplianceTipsDialog(
                context
            ).apply {
                callback = td
            }.showPopupWindow()
        }
        fun showFor(fragment: Fragment, td: () -> Unit) {
            PaymentComplianceTipsDialog(
                fragment
            ).apply {
                callback = td
            }.showPopupWindow()
        }
    }
}
