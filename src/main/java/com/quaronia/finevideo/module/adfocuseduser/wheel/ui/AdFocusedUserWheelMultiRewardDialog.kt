/*
 * Popup that announces a multiplied wheel reward. Each time it opens, onBeforeShow fills in the
 * total (awardNum × multiple) and the highlighted multiple, and starts the background animation.
 * Tapping confirm runs the caller's listener, records a tracking event tagged with the given
 * source, then dismisses. Outside taps never close it, but the back key does.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAdFocusedUserWheelMultiRewardBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimRes
import unnamed.AnimationFactory
import unnamed.StringCipher
import unnamed.TextStyleHelper
import unnamed.TrackHelper

class AdFocusedUserWheelMultiRewardDialog(
    context: Context,
    private val reward: AdFocusedUserWheelReward,
    private val listener: () -> Unit,
    source: String
) : BasePopupWindow(context) {
    /**
     * Assigned only in onViewCreated. Any access before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogAdFocusedUserWheelMultiRewardBinding
    private val trackPage =
        StringCipher.decrypt("", "")

    init {
        // Must come first, because binding is used on the next lines and is only assigned in
        // onViewCreated once the content view exists.
        setContentView(createPopupById(R.layout.dialog_ad_focused_user_wheel_multi_reward))
        setOutSideDismiss(false)
        setBackPressEnable(true)
        binding.ivBtnConfirm.setOnClickListener {
            // The caller's action runs before tracking and dismiss.
            listener.invoke()
            TrackHelper.track.trackEvent(
                trackPage,
                StringCipher.decrypt("", ""),
                source
            )
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        binding.lavBackground.playAnimation()
        // Shows the total. For example, awardNum 5 with multiple 3 formats 15 into the template.
        // It is refilled on every show.
        binding.tvMultiCardRewardTimes.text =
            String.format(
                StringCipher.decrypt("", ""),
                reward.awardNum * reward.multiple
            )
        TextStyleHelper.applyStyle(
            context,
            binding.tvMultiCardRewardTimes,
            false,
            StringCipher.decrypt("", "")
        )
        // Runs after the total is set, so both texts are ready before the popup appears.
        highlightMultiple()

        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogAdFocusedUserWheelMultiRewardBinding.bind(contentView)
    }

    private fun highlightMultiple() {

        val congratulation = reward.multiple.toString()
        // The span range uses the first indexOf match. If the prefix already contains the same
        // digits, the highlight lands there instead of on the appended number.
        val congratText =
            StringCipher.decrypt("", "") + congratulation + ""
        val mainTextColor: Int = Color.parseColor(StringCipher.decrypt("", ""))
        val spannableString = SpannableString(congratText)
        // Enlarge and color the whole multiple value
        spannableString.setSpan(
            AbsoluteSizeSpan(32, true),
            congratText.indexOf(congratulation),
            congratText.indexOf(congratulation) + congratulation.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Uses the same range as the size span, so the multiple is both 32dp and recolored. For
        // example, multiple 2 gives a one-character range.
        spannableString.setSpan(
            ForegroundColorSpan(mainTextColor),
            congratText.indexOf(congratulation),
            congratText.indexOf(congratulation) + congratulation.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvCongratulation.text = spannableString
    }

    /**
     * The show animation is taken from the factory's SHOW entry.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.getInstance().create(
            AnimRes.SHOW
        ).get()
    }
}
