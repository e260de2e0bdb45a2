/*
 * Shows a popup offering to double a new-user cash reward. It fills in the amount and picks its
 * texts by reward type, and for other reward types also by how many tasks remain in the cached
 * activity config. Each button reports a click to TrackHelper, tells the caller through listener
 * whether the user chose to watch an ad, then closes the popup. The tracking name and action are
 * fixed once in init and reused by every report.
 */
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
        // Both tracking fields are chosen here, before any listener or show report reads them.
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
        // binding is only assigned in onViewCreated, so the listeners below depend on this call
        // having run it first. Setting them earlier would touch an uninitialized lateinit.
        setContentView(createPopupById(R.layout.dialog_common_cash_double_reward))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setClipChildren(true)

        binding.ivBtnClose.setOnClickListener {
            TrackHelper.trackClick(
                trackName,
                StringDecoder.decode("", ""),
                trackAction
            )
            // Closing counts as declining the ad, and so does tapping the background below.
            listener.invoke(false)
            dismiss()
        }
        binding.tvBtnConfirm.setOnClickListener {
            TrackHelper.trackClick(
                trackName,
                binding.tvBtnConfirm.text.toString(),
                trackAction
            )
            listener.invoke(true)
            dismiss()
        }
        binding.lavBackground.setOnClickListener {
            TrackHelper.trackClick(
                trackName, StringDecoder.decode("", ""), trackAction
            )
            listener.invoke(false)
            dismiss()
        }

    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogCommonCashDoubleRewardBinding.bind(contentView)
        binding.tvMoney.text = money

        if (rewardType != NewUserCashRewardType.NEW_USER) {
            // Without a cached config, the tips and the button keep their layout texts.
            val activityConfig = NewUserCashActivityMgr.getCachedConfig() ?: return
            binding.tvTips.text = StringDecoder.decode("", "")
            val remainNeedToMakeTemplate =
                activityConfig.taskTargetNum - activityConfig.userCompleteTaskNum
            // For example, a target of 5 with 3 done leaves 2, which the extra tip shows. At 0 or
            // less the button keeps its layout text and the tip is not made visible here.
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

    //弹窗展示前的回调，在此处上报展示并播放背景动画
    override fun onBeforeShow(): Boolean {
        //弹窗展示
        TrackHelper.trackShow(trackName, trackAction)
        binding.lavBackground.playAnimation()
        return super.onBeforeShow()
    }

    override fun onBackPressed(): Boolean {
        // A back press is tracked but does not call listener, so the caller gets no answer in this
        // case.
        TrackHelper.trackClick(trackName, StringDecoder.decode("", ""), trackAction)
        return super.onBackPressed()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.create().load(AnimRes.SHOW).build()
    }

    fun closeDialog() {
        dismiss()
    }
}
