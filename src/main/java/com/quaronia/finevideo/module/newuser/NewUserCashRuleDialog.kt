package com.quaronia.finevideo.module.newuser

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashRuleBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimResSet
import unnamed.AnimationFactory

/**
 * 提现规则
 */
class NewUserCashRuleDialog(
    context: Context
) : BasePopupWindow(context) {

    private lateinit var binding: DialogNewUserCashRuleBinding

    init {
        a(F0Y(R.layout.dialog_new_user_cash_rule))
        E(true)
        VrWC(true)
        G(true)
    }

    // 重写该方法，给定自定义出场动画
    override fun ASJ(): Animation {
        return AnimationFactory.getInstance().loadAnimSet(AnimResSet.DISMISS).build()
    }

    // 重写该方法，给定自定义入场动画
    override fun SJV(): Animation {
        return AnimationFactory.getInstance().loadAnimSet(AnimResSet.SHOW).build()
    }

    override fun Sz6y4(contentView: View) {
        super.Sz6y4(contentView)
        binding = DialogNewUserCashRuleBinding.bind(contentView)
        binding.ivBtnKnown.setOnClickListener {
            B9Z()
        }
    }
}
