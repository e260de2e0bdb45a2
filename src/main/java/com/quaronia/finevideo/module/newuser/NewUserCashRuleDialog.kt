/*
 * Shows the withdrawal rules in a popup that closes on an outside tap, a back press or the
 * acknowledge button, using the shared show and dismiss animation sets.
 */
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
        setContentView(createPopupById(R.layout.dialog_new_user_cash_rule))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setClipChildren(true)
    }

    // 重写该方法，给定自定义出场动画
    override fun onCreateDismissAnimation(): Animation {
        return AnimationFactory.getInstance().loadAnimSet(AnimResSet.DISMISS).build()
    }

    // 重写该方法，给定自定义入场动画
    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.getInstance().loadAnimSet(AnimResSet.SHOW).build()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashRuleBinding.bind(contentView)
        // This is the only control wired up. It is set here rather than in init because binding
        // exists only after the content view has been created.
        binding.ivBtnKnown.setOnClickListener {
            dismiss()
        }
    }
}
