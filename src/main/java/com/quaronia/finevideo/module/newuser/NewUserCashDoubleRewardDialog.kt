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
        a(F0Y(R.layout.dialog_new_user_cash_double_reward))
        E(true)
        VrWC(true)
        G(true)

        binding.apply {
            ivBtnClose.setOnClickListener {
                TrackHelper.trackEvent(
                    trackPosition,
                    StringDecoder.decode("", ""),
                    trackSource
                )
                listener.invoke(false)
                B9Z()
            }

            tvBtnConfirm.setOnClickListener {
                TrackHelper.trackEvent(
                    trackPosition,
                    tvBtnConfirm.text.toString(),
                    trackSource
                )
                listener.invoke(true)
                B9Z()
            }

            lavBackground.setOnClickListener {
                TrackHelper.trackEvent(
                    trackPosition,
                    StringDecoder.decode("", ""),
                    trackSource
                )
                listener.invoke(false)
                B9Z()
            }
        }
    }

    override fun KdWs3(): Boolean {
        TrackHelper.trackDismiss(
            trackPosition,
            trackSource
        )
        binding.lavBackground.yAys4()
        return super.KdWs3()
    }

    // 入场动画
    override fun SJV(): Animation =
        AnimationFactory.getInstance().loadAnim(AnimRes.SHOW).build()

    override fun kVX(): Boolean {
        TrackHelper.trackEvent(
            trackPosition,
            StringDecoder.decode("", ""),
            trackSource
        )
        return super.kVX()
    }

    // 内容视图创建后绑定控件
    override fun Sz6y4(contentView: View) {
        super.Sz6y4(contentView)
        binding = DialogNewUserCashDoubleRewardBinding.bind(contentView)
        binding.tvMoney.text = money
        binding.tvBtnConfirm.text = StringDecoder.decode("", "")
    }
}
