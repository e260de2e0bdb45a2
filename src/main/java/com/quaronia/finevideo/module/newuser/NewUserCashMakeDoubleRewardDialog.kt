/*
 * Tells the user that making a matching video doubles the cash they can withdraw, and shows how
 * many tasks remain when the cached task progress allows it. Only the go-to-make button calls the
 * listener's onConfirm; the close and background taps just dismiss. Every click, the back press
 * and each show are reported to TrackHelper under the shared trackPage. onViewCreated binds the
 * layout, and the listeners set in init depend on that binding.
 */
package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashMakeDoubleRewardBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimRes
import unnamed.AnimationFactory
import unnamed.StringDecoder
import unnamed.TrackHelper

/**
 * 提示用户剪同款提现金额翻倍
 */
class NewUserCashMakeDoubleRewardDialog(
    context: Context,
    val money: String,
    val listener: OnConfirmListener
) :
    BasePopupWindow(context) {

    private lateinit var binding: DialogNewUserCashMakeDoubleRewardBinding

    /**
     * A single-method callback that only the go-to-make button fires, just before the popup
     * dismisses.
     */
    interface OnConfirmListener {
        fun onConfirm()
    }

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash_make_double_reward))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setClipChildren(true)


        binding.ivBtnClose.setOnClickListener {
            TrackHelper.trackEvent(
                trackPage,
                StringDecoder.decode("", ""),
                ""
            )
            dismiss()
        }

        binding.ivBtnGoToMake.setOnClickListener {
            TrackHelper.trackEvent(
                trackPage,
                StringDecoder.decode("", ""),
                ""
            )
            listener.onConfirm()
            dismiss()
        }

        binding.lavBackground.setOnClickListener {
            TrackHelper.trackEvent(
                trackPage,
                StringDecoder.decode("", ""),
                ""
            )
            dismiss()
        }
    }

    override fun onBeforeShow(): Boolean {
        TrackHelper.trackShow(
            trackPage,
            ""
        )
        binding.lavBackground.playAnimation()
        return super.onBeforeShow()
    }

    // 入场动画
    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.getInstance().loadAnim(AnimRes.SHOW).build()
    }

    override fun onBackPressed(): Boolean {
        TrackHelper.trackEvent(
            trackPage,
            StringDecoder.decode("", ""),
            ""
        )
        return super.onBackPressed()
    }

    // 内容视图创建后绑定控件，按任务进度显示提示
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashMakeDoubleRewardBinding.bind(contentView)
        binding.tvMoney.text = money
        // The tip depends on a config cached elsewhere; when nothing is cached, the tip is hidden
        // instead of computed.
        val config = NewUserCashActivityMgr.getCachedConfig()
        if (config == null) {
            binding.tvTips.visibility = View.GONE
        } else if (config.materialCashStatus == 1) {
            // A materialCashStatus of 1 also hides the tip, whatever the task counts are.
            binding.tvTips.visibility = View.GONE
        } else {
            // The remaining count is taskTargetNum minus userCompleteTaskNum, placed between two
            // decoded text pieces; for example, a target of 5 with 2 done shows 3.
            binding.tvTips.text =
                StringDecoder.decode("", "") + (config.taskTargetNum - config.userCompleteTaskNum) + StringDecoder.decode("", "")
        }
    }

    companion object {
        @JvmField
        val trackPage: String = StringDecoder.decode("", "")
    }
}
