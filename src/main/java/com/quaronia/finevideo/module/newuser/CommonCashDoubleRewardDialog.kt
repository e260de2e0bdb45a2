package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogCommonCashDoubleRewardBinding
import com.quaronia.finevideo.module.newuser.bean.NewUserCashRewardType

import razerdp.basepopup.BasePopupWindow

import unnamed.AnimRes
import unnamed.AnimationFactory
import unnamed.StringDecoder
import unnamed.TrackHelper

/**
 * 新人现金奖励翻倍弹窗
 */
class CommonCashDoubleRewardDialog(
    context: Context,
    val rewardType: NewUserCashRewardType,
    private val money: String, private val listener: (watchAd: Boolean) -> Unit
) : BasePopupWindow(context) {

    private lateinit var binding: DialogCommonCashDoubleRewardBinding

    private var trackName: String = StringDecoder.decode("", "")
    private var trackAction: String = ""

    init {
        trackName = if (rewardType == NewUserCashRewardType.NEW_USER) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        trackAction = if (rewardType == NewUserCashRewardType.NEW_USER) {
            StringDecoder.decode("", "")
        } else {
            StringDecoder.decode("", "")
        }
        a(F0Y(R.layout.dialog_common_cash_double_reward))
        E(true)
        VrWC(true)
        G(true)

        binding.ivBtnClose.setOnClickListener {
            TrackHelper.trackClick(
                trackName,
                StringDecoder.decode("", ""),
                trackAction
            )
            listener.invoke(false)
            B9Z()
        }
        binding.tvBtnConfirm.setOnClickListener {
            TrackHelper.trackClick(
                trackName,
                binding.tvBtnConfirm.text.toString(),
                trackAction
            )
            listener.invoke(true)
            B9Z()
        }
        binding.lavBackground.setOnClickListener {
            TrackHelper.trackClick(
                trackName, StringDecoder.decode("", ""), trackAction
            )
            listener.invoke(false)
            B9Z()
        }

    }

    override fun Sz6y4(contentView: View) {
        super.Sz6y4(contentView)
        binding = DialogCommonCashDoubleRewardBinding.bind(contentView)
        binding.tvMoney.text = money

        if (rewardType != NewUserCashRewardType.NEW_USER) {
            val activityConfig = NewUserCashActivityMgr.getCachedConfig() ?: return
            binding.tvTips.text = StringDecoder.decode("", "")
            val remainNeedToMakeTemplate =
                activityConfig.taskTargetNum - activityConfig.userCompleteTaskNum
            if (remainNeedToMakeTemplate <= 0) {
                return
            }
            binding.tvBtnConfirm.text = StringDecoder.decode("", "")
            binding.tvRemainTemplateMakeTips.visibility = View.VISIBLE
            binding.tvRemainTemplateMakeTips.text =
                StringDecoder.decode("", "") + remainNeedToMakeTemplate + StringDecoder.decode("", "")
        } else {
            binding.tvBtnConfirm.text = StringDecoder.decode("", "")
        }
    }

    //window对象被销毁前的回调(即真正执行销毁动作时回调)，在此处狠做一些还原性的操作
    override fun KdWs3(): Boolean {
        //弹窗消失
        TrackHelper.trackDismiss(trackName, trackAction)
        binding.lavBackground.yAys4()
        return super.KdWs3()
    }

    override fun kVX(): Boolean {
        TrackHelper.trackClick(trackName, StringDecoder.decode("", ""), trackAction)
        return super.kVX()
    }

    override fun SJV(): Animation {
        return AnimationFactory.create().load(AnimRes.SHOW).build()
    }

    fun closeDialog() {
        B9Z()
    }
}
