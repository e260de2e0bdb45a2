/*
 * Shows the result popup for a normal wheel reward. The init block wires the close, multi-times
 * and one-more-time buttons to the caller's listener, and each button also sends a click tracking
 * event. Before each show, the popup fills in the congratulation text, the reward count and the
 * remaining-chance tag. The one-more-time button and its pulse animation appear only while
 * reward.remainNum is positive. The animator is cancelled before the popup dismisses. Only the
 * close button dismisses the popup itself.
 */
package com.quaronia.finevideo.module.adfocuseduser.wheel.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import androidx.core.view.isVisible
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAdFocusedUserWheelNormalRewardBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.bean.AdFocusedUserWheelReward
import com.quaronia.finevideo.module.adfocuseduser.wheel.type.AdFocusedUserWheelRewardType
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimRes
import unnamed.AnimationFactory
import unnamed.StringDecoder
import unnamed.TextViewHelper
import unnamed.TrackHelper

/**
 * 普通奖励弹窗
 */
class AdFocusedUserWheelNormalRewardDialog(
    context: Context,
    private val reward: AdFocusedUserWheelReward,
    private val remainTimesToEarnVip: Int = -1,
    private val alreadyDrawTimes: Int = -1,
    private val btnListener: RewardDialogClickListener,
    private val source: String
): BasePopupWindow(context) {

    /**
     * Host callbacks. Only onClose is followed by dismiss here, so after the other two the host
     * decides whether the popup stays open.
     */
    interface RewardDialogClickListener {
        fun onOneMoreTime()
        fun onMultiTimes()
        fun onClose()
    }
    /**
     * One key is shared by the show event and all click events.
     */
    private val trackKey = StringDecoder.decode("", "")
    private lateinit var binding: DialogAdFocusedUserWheelNormalRewardBinding
    /**
     * Kept so onBeforeDismiss can cancel the endless pulse. It stays null when the one-more-time
     * button is hidden, and the ?. call then does nothing.
     */
    private var animatorSet: AnimatorSet? = null
    init {
        // The init block uses binding right after this call, so it relies on onViewCreated having
        // assigned binding during setContentView.
        setContentView(createPopupById(R.layout.dialog_ad_focused_user_wheel_normal_reward))
        // Outside taps are ignored, so the user must close through ivBtnClose, which also reports
        // onClose.
        setOutSideDismiss(false)
        setClipChildren(true)

        binding.ivBtnClose.setOnClickListener {
            TrackHelper.trackAdFocusedUserWheelResultDialogClick(trackKey, StringDecoder.decode("", ""), source, alreadyDrawTimes)
            btnListener.onClose()
            dismiss()
        }

        // Does not dismiss the popup; the listener handles what follows.
        binding.ivBtnMultiTimes.setOnClickListener {
            TrackHelper.trackAdFocusedUserWheelResultDialogClick(trackKey, StringDecoder.decode("", ""), source, alreadyDrawTimes)
            btnListener.onMultiTimes()
        }

        binding.ivBtnOneMoreTime.setOnClickListener {
            TrackHelper.trackAdFocusedUserWheelResultDialogClick(trackKey, StringDecoder.decode("", ""), source, alreadyDrawTimes)
            btnListener.onOneMoreTime()
        }
    }

    override fun onBeforeShow(): Boolean {
        binding.lavBackground.playAnimation()

        setupCongratulationText()

        // 说明次数用完了
        //需要隐藏继续抽奖按钮
        if (reward.remainNum <= 0) {
            binding.ivBtnOneMoreTime.isVisible = false
            binding.tvRemainTimesTag.isVisible = false
        } else {
            binding.ivBtnOneMoreTime.isVisible = true
            startOneMoreTimeAnimation()
            binding.tvRemainTimesTag.run {
                // The default of -1 hides the tag unless the caller passes a positive count. For
                // example, 2 is formatted into the tag, while 0 or -1 hides it.
                if (remainTimesToEarnVip <= 0) {
                    this.isVisible = false
                } else {
                    this.text = String.format(StringDecoder.decode("", ""), remainTimesToEarnVip)
                    this.isVisible = true
                }
            }
        }
        //次数的展示
        setupRewardTimes()
        TrackHelper.trackAdFocusedUserWheelResultDialogShow(trackKey, source)
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogAdFocusedUserWheelNormalRewardBinding.bind(contentView)
    }

    override fun onBeforeDismiss(): Boolean {
        // The animators repeat without end, so they must be cancelled or they keep running after
        // dismissal.
        animatorSet?.cancel()
        return super.onBeforeDismiss()
    }

    /**
     * Two animators on the same view both go from 1.05 to 1 over 300 ms with REVERSE and INFINITE
     * repeat. Run together, they make the button pulse back and forth every 300 ms.
     */
    private fun startOneMoreTimeAnimation() {
        val objectAnimatorX = ObjectAnimator.ofFloat(binding.ivBtnOneMoreTime, StringDecoder.decode("", ""), 1.05f, 1f)
            .apply {
                this.repeatMode = ObjectAnimator.REVERSE
                this.repeatCount = ObjectAnimator.INFINITE
                this.duration = 300L
            }
        val objectAnimatorY = ObjectAnimator.ofFloat(binding.ivBtnOneMoreTime, StringDecoder.decode("", ""), 1.05f, 1f)
            .apply {
                this.repeatMode = ObjectAnimator.REVERSE
                this.repeatCount = ObjectAnimator.INFINITE
                this.duration = 300L
            }
        animatorSet = AnimatorSet().apply {
            playTogether(objectAnimatorX, objectAnimatorY)
        }
        animatorSet?.start()
    }

    /**
     * Colors only the middle part of the text. With a first part of 4 characters and a second of
     * 3, the span covers indices 4 to 7. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge
     * uncolored.
     */
    private fun setupCongratulationText() {
        val first = StringDecoder.decode("", "")
        val second = StringDecoder.decode("", "")
        val third = StringDecoder.decode("", "")

        val spannableStringBuilder = SpannableStringBuilder().apply {
            // 第一部分文本
            append(first)
            // 第二部分文本
            append(second)
            append(third)
            // 第二部分单独着色
            setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                first.length,
                first.length + second.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvCongratulation.text = spannableStringBuilder
    }

    private fun setupRewardTimes() {
        // Unknown reward types fall back to 1, the same as the single-time card.
        val times = when (reward.type) {
            AdFocusedUserWheelRewardType.THREE_TIMES_CARD.type -> {
                3
            }

            AdFocusedUserWheelRewardType.TWICE_TIMES_CARD.type -> {
                2
            }

            AdFocusedUserWheelRewardType.SINGLE_TIME_CARD.type -> {
                1
            }

            else -> { 1 }
        }
        binding.tvRewardTimes.run {
            this.text = String.format(StringDecoder.decode("", ""), times)
            // Styling is applied after the text is set on the view.
            TextViewHelper.applyStyle(getContext(), this, false, StringDecoder.decode("", ""))
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.getInstance().act(AnimRes.SHOW).genHappyAnimation()
    }
}
