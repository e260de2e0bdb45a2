/*
 * Shows a subscription-rules popup whose agree button stays inactive through a three-second
 * countdown. On each show, onBeforeShow rebuilds the rule text from the AgreementDto set by the
 * companion factory, disables the button, starts the countdown and resets the button background.
 * The timer's onFinish then restyles the button and enables it again. Both buttons dismiss, and
 * dismiss cancels the timer held in countDownTimer. The close button reports a different tracking
 * event depending on whether the countdown has finished.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.content.Context
import android.graphics.Color
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import androidx.fragment.app.Fragment
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogSimpleSubscribeRuleBinding
import com.quaronia.finevideo.mvp.model.bean.AgreementDto
import com.noober.background.drawable.DrawableCreator
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationFactory
import unnamed.AnimationStyle
import unnamed.StringCipher
import unnamed.TrackHelper

class SimpleSubscribeRuleDialog : BasePopupWindow {
    private lateinit var binding: DialogSimpleSubscribeRuleBinding
    /**
     * Read in updateRuleText; when it is null, the rule text falls back to two fixed lines without
     * the purchase and renewal strings.
     */
    private var agreement:AgreementDto? = null
    private var countDownTimer: CountDownTimer? = null

    constructor(context: Context) : super(context) {
        contentView = createPopupById(R.layout.dialog_simple_subscribe_rule)
        setClipChildren(true)
    }

    constructor(fragment: Fragment) : super(fragment) {
        contentView = createPopupById(R.layout.dialog_simple_subscribe_rule)
        setClipChildren(true)
    }

    /**
     * Cancelling after super.dismiss stops any pending onTick or onFinish call from touching the
     * views, and clearing the field drops the timer reference.
     */
    override fun dismiss() {
        super.dismiss()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onBeforeShow(): Boolean {
        updateRuleText()
        TrackHelper.trackEvent(StringCipher.decrypt("", ""),"")
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSimpleSubscribeRuleBinding.bind(contentView)
        startCountdown()
        binding.ivBtnClose.setOnClickListener {
            // isClickable serves as the countdown-finished flag here, since in this class only
            // onFinish sets it back to true.
            if (binding.tvBtnAgree.isClickable) {
                TrackHelper.trackClick(StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""), null)

            } else {
                TrackHelper.trackClick(StringCipher.decrypt("", ""),
                    StringCipher.decrypt("", ""), null
                )
            }
            dismiss()
        }
        binding.tvBtnAgree.setOnClickListener {
            TrackHelper.trackClick(StringCipher.decrypt("", ""),
                StringCipher.decrypt("", ""), null
            )
            dismiss()
        }
    }


    private fun startCountdown() {
        // Counts 3000 ms in 1000 ms steps. Ticks usually arrive slightly below each mark, so 2990
        // picks the first label, 1990 the second and 990 the third.
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                binding.tvBtnAgree.text = when {
                    millisUntilFinished >= 2000 -> {StringCipher.decrypt("", "")}
                    millisUntilFinished >= 1000 -> {StringCipher.decrypt("", "")}
                    else -> {StringCipher.decrypt("", "")}
                }
            }

            override fun onFinish() {
                TrackHelper.trackEvent(StringCipher.decrypt("", ""),"")
                binding.tvBtnAgree.background = DrawableCreator.Builder()
                    .setGradientColor(
                        Color.parseColor(StringCipher.decrypt("", "")),
                        Color.parseColor(StringCipher.decrypt("", ""))
                    )
                    .setGradientAngle(45)
                    .setCornersRadius(1000f)
                    .build()
                binding.tvBtnAgree.text = StringCipher.decrypt("", "")
                // Enabling clicks here is what lets the agree button respond; until now it ignores
                // taps.
                binding.tvBtnAgree.isClickable = true

            }
        }.start()
    }


    private fun updateRuleText() {
        // setOnClickListener marks a view clickable, so this reset keeps the agree button inactive
        // until onFinish. binding must already be set by onViewCreated when this runs.
        binding.tvBtnAgree.isClickable = false
        startCountdown()
        binding.tvBtnAgree.background = DrawableCreator.Builder()
            .setGradientColor(
                Color.parseColor(StringCipher.decrypt("", "")),
                Color.parseColor(StringCipher.decrypt("", ""))
            )
            .setCornersRadius(1000f)
            .setGradientAngle(45)
            .build()

        // With a DTO, firstPurchaseStr ends the first line and signRenewStr ends the last, with
        // two fixed lines between. For example, values "A" and "B" give four lines, with A ending
        // the first and B ending the fourth.
        binding.tvRule.text =
            agreement?.run {
                "${StringCipher.decrypt("", "")}${firstPurchaseStr}\n${StringCipher.decrypt("", "")}\n${StringCipher.decrypt("", "")}\n${StringCipher.decrypt("", "")}${signRenewStr}"

            }?:"\n${StringCipher.decrypt("", "")}\n${StringCipher.decrypt("", "")}"

    }



    override fun onCreateDismissAnimation(): Animation = AnimationFactory.newInstance().withStyle(AnimationStyle.EXIT).build()
    override fun onCreateShowAnimation(): Animation = AnimationFactory.newInstance().withStyle(AnimationStyle.SHOW).build()


    companion object {

        // agreement is assigned before showPopupWindow so that onBeforeShow can build the rule
        // text from it.
        fun show(context: Context, dto: AgreementDto?) {
            SimpleSubscribeRuleDialog(context).apply {
                this.agreement = dto
            }.showPopupWindow()
        }

        fun showFor(fragment: Fragment, dto: AgreementDto?) {
            SimpleSubscribeRuleDialog(fragment).apply {
                this.agreement = dto
            }.showPopupWindow()
        }
    }
}
