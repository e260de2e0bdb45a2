/*
 * Shows a centered popup offering a VIP coupon, with its amount and usage condition read from the
 * VIPCouponBean given at construction. onViewCreated binds the layout, fills the text, wires the
 * close and use buttons and records an exposure event. Both buttons record a click event under the
 * same trackSource label before acting. The use button opens VipActivity with one string extra and
 * then dismisses the popup.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogGainVipCouponBinding
import com.quaronia.finevideo.module.user.vip.bean.VIPCouponBean
import com.quaronia.finevideo.ui.activity.VipActivity
import io.reactivex.disposables.Disposable
import razerdp.basepopup.BasePopupWindow
import unnamed.StringCipher
import unnamed.TrackHelper
import unnamed.TypefaceUtils

class GainVIPCouponDialog(context: Context, private val couponBean: VIPCouponBean) :
    BasePopupWindow(context) {

    private lateinit var binding: DialogGainVipCouponBinding

    private var selectedIndex = -1
    private var disposable: Disposable? = null

    /**
     * One decoded source label shared by the exposure event and both click events.
     */
    private val trackSource = StringCipher.decode("", "")

    init {
        // Content and gravity are set in init, before onViewCreated runs on that content.
        setContentView(createPopupById(R.layout.dialog_gain_vip_coupon))
        setPopupGravity(Gravity.CENTER)
    }

    override fun onDestroy() {
        super.onDestroy()
        selectedIndex = -1
        disposable?.dispose()
    }

    @SuppressLint("SetTextI18n", "NotifyDataSetChanged")
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogGainVipCouponBinding.bind(contentView)
        binding.tvCouponDenomination.apply {
            TypefaceUtils.setTypeface(
                context, this, isBold = false,
                StringCipher.decode("", "")
            )
            // The amount goes through toInt() before display; a null couponMoney skips toInt() and
            // shows the text "null".
            text = couponBean.couponMoney?.toInt().toString()
        }
        binding.tvCouponUseCondition.text = couponBean.useCondition

        binding.ivBtnClose.setOnClickListener {
            onCloseClick(it)
        }
        binding.ivBtnUse.setOnClickListener {
            onUseClick(it)
        }

        // The exposure event is recorded once per view creation, after the listeners are in place.
        TrackHelper.trackExpose(trackSource, StringCipher.decode("", ""), null)
    }

    private fun onCloseClick(v: View) {
        TrackHelper.trackClick(trackSource, StringCipher.decode("", ""), null, null)
        dismiss()
    }

    private fun onUseClick(v: View) {
        TrackHelper.trackClick(trackSource, StringCipher.decode("", ""), null, null)
        // The activity is started from the popup's context before the popup is dismissed.
        val intent = Intent(context, VipActivity::class.java)
        intent.putExtra(
            StringCipher.decode("", ""),
            StringCipher.decode("", "")
        )
        context.startActivity(intent)
        this.dismiss()
    }
}
