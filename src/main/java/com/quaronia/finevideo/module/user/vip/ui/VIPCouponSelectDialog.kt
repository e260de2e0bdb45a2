/*
 * Bottom sheet that shows the first coupon of a coupons bean with a checkbox preset from
 * isSelected, and reports the box's final state to onSelectedListener when the sheet is dismissed.
 * bindViews fills the views and wires clicks, and onDestroy drops the listener.
 */
package com.quaronia.finevideo.module.user.vip.ui

import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseBottomSheetFragment
import com.quaronia.finevideo.databinding.DialogVipCouponSelectBinding
import com.quaronia.finevideo.module.user.vip.bean.OwnedCouponsBean
import unnamed.DialogThemes

/**
 * 优惠券选择对话框
 */
class VIPCouponSelectDialog(
        val isSelected: Boolean,
        val couponInfo: OwnedCouponsBean,
        override val layoutResId: Int = R.layout.dialog_vip_coupon_select,
        var onSelectedListener: ((isChecked: Boolean) -> Unit)? = null,
) : BaseBottomSheetFragment() {
    override fun getDialogStyle(): Nothing? = null
    override fun getCustomView(): Nothing? = null
    override fun getTheme(): Int = DialogThemes.bottomSheetTheme()

    private lateinit var binding: DialogVipCouponSelectBinding

    override fun bindViews() {
        // The content view must already exist here, since the !! throws on null.
        binding = DialogVipCouponSelectBinding.bind(getContentView()!!).apply {
            ivBtnClose.setOnClickListener { dismissAllowingStateLoss() }
            cbSelect.isChecked = isSelected
            // 设置当前优惠券内容
            val coupons = couponInfo.couponseListDtos
            // With no coupons this leaves the apply block early. The texts, container click and
            // dismiss listener are then never set, so the callback never fires.
            if (coupons.isNullOrEmpty()) return@apply

            val dto = couponInfo.couponseListDtos[0]

            tvCouponDenomination.text = "${dto.couponMoney}" // 优惠券面额
            tvCouponUseCondition.text = dto.useCondition // 优惠条件
            tvCouponIntroduction.text = dto.description // 优惠简介
            tvValidityPeriod.text = dto.effectTime // 有效时间

            // A tap anywhere on the coupon toggles the checkbox through its own click handling.
            clCouponContainer.setOnClickListener { cbSelect.performClick() }
            setOnDismissListener(object : BaseBottomSheetFragment.OnDismissListener {
                override fun dismiss() {
                    // The state is read at dismiss time, so it reports the last toggle.
                    onSelectedListener?.invoke(binding.cbSelect.isChecked)
                }
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        onSelectedListener = null
    }
}
