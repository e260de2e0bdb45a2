/*
 * Shows a popup offering to double a new user's cash reward and reports the user's choice through
 * the listener: true from the confirm button, false from the close button or the animated
 * background. Each of those clicks first sends a tracking event under the same position and source
 * fields, then dismisses. onViewCreated binds the layout and fills in the amount and the button
 * text. onBeforeShow records an exposure and restarts the background animation each time the popup
 * is about to appear.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashDoubleRewardBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimRes
import unnamed.AnimationFactory
import unnamed.StringDecoder
import unnamed.TrackHelper

class NewUserCashDoubleRewardDialog(
    context: Context,
    private val money: String,
    private val listener: (Boolean) -> Unit
) : BasePopupWindow(context) {
    private lateinit var binding: DialogNewUserCashDoubleRewardBinding
    private val trackPosition = StringDecoder.decode("", "")
    private val trackSource = StringDecoder.decode("", "")

    init {
        // The content view must be set before binding.apply runs below, because binding is only
        // assigned in onViewCreated once a content view exists.
        setContentView(createPopupById(R.layout.dialog_new_user_cash_double_reward))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setClipChildren(true)

        binding.apply {
            ivBtnClose.setOnClickListener {
                TrackHelper.trackEvent(
                    trackPosition,
                    StringDecoder.decode("", ""),
                    trackSource
                )
                listener.invoke(false)
                dismiss()
            }

            tvBtnConfirm.setOnClickListener {
                // The event label is the button's current text, which onViewCreated sets, so
                // changing that text also changes what gets tracked.
                TrackHelper.trackEvent(
                    trackPosition,
                    tvBtnConfirm.text.toString(),
                    trackSource
                )
                listener.invoke(true)
                dismiss()
            }

            lavBackground.setOnClickListener {
                TrackHelper.trackEvent(
                    trackPosition,
                    StringDecoder.decode("", ""),
                    trackSource
                )
                listener.invoke(false)
                dismiss()
            }
        }
    }

    override fun onBeforeShow(): Boolean {
        TrackHelper.trackShow(
            trackPosition,
            trackSource
        )
        binding.lavBackground.playAnimation()
        return super.onBeforeShow()
    }

    // 入场动画
    override fun onCreateShowAnimation(): Animation =
        AnimationFactory.getInstance().loadAnim(AnimRes.SHOW).build()

    override fun onBackPressed(): Boolean {
        TrackHelper.trackEvent(
            trackPosition,
            StringDecoder.decode("", ""),
            trackSource
        )
        // Back presses are only tracked here; whether the popup then closes is left to the base
        // class, which setBackPressEnable(true) allows.
        return super.onBackPressed()
    }

    // 内容视图创建后绑定控件
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashDoubleRewardBinding.bind(contentView)
        binding.tvMoney.text = money
        binding.tvBtnConfirm.text = StringDecoder.decode("", "")
    }
}
