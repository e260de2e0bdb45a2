/*
 * Renders each subscription plan in the dialog's list as a fixed-width card and keeps one card
 * highlighted. convert styles a card from its VIPSubscribePlanItem. It compares the holder's
 * layout position with selectedPosition to pick the selected or unselected background and text
 * colors, then hands the price line to bindConfigJson, which falls back to bindSplitAmount when
 * the item's JSON config is missing or unparsable. setSelectedPosition is the only code here that
 * changes selectedPosition, and it asks the adapter to rebind both the old and the new card.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemVipSubscribePlanDialogBinding
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import unnamed.DensityUtils
import unnamed.StringCipher
import unnamed.StringUtils2
import unnamed.TypefaceUtils
import unnamed.VipPlanSelectedDrawable
import org.json.JSONObject

class DialogVipSubscribePlanListAdapter : BaseQuickAdapter<VIPSubscribePlanItem, BaseViewHolder>(
    R.layout.item_vip_subscribe_plan_dialog
) {
    /**
     * Index of the highlighted card; it starts at 0, so the first plan shows as selected before
     * any call to setSelectedPosition.
     */
    private var selectedPosition = 0


    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: VIPSubscribePlanItem?) {
        // With no data or a null item, binding stops here and the recycled view keeps whatever it
        // showed before.
        if (data.isEmpty() || item == null) {
            return
        }
        val binding = ItemVipSubscribePlanDialogBinding.bind(helper.itemView)
        // The width is reset on every bind to 107.333336dp, converted to pixels with this view's
        // context.
        binding.clItemVipSubscribePlan.layoutParams.width =
            DensityUtils.dp2px(107.333336f, binding.clItemVipSubscribePlan.context)
        // Both branches set the background and all four text colors, so a recycled card never
        // keeps the other state's styling.
        if (helper.layoutPosition == selectedPosition) {
            binding.viewSelected.background = VipPlanSelectedDrawable(true)
            binding.tvBottomPriceStr.setTextColor(Color.parseColor(StringCipher.decode("", "")))
            val textColor = Color.parseColor(StringCipher.decode("", ""))
            binding.tvPlanCustomPriceRmbUnitPrefix.setTextColor(textColor)
            binding.tvPlanCustomPrice.setTextColor(textColor)
            binding.tvPlanCustomPriceSuffix.setTextColor(textColor)
        } else {
            binding.viewSelected.background = VipPlanSelectedDrawable(false)
            binding.tvBottomPriceStr.setTextColor(Color.parseColor(StringCipher.decode("", "")))
            val textColor = Color.parseColor(StringCipher.decode("", ""))
            binding.tvPlanCustomPriceRmbUnitPrefix.setTextColor(textColor)
            binding.tvPlanCustomPrice.setTextColor(textColor)
            binding.tvPlanCustomPriceSuffix.setTextColor(textColor)
        }
        binding.tvPlanName.text = item.commodityName
        bindConfigJson(
            item.configJson,
            item.showDayAmountStr,
            binding.tvPlanCustomPriceRmbUnitPrefix,
            binding.tvPlanCustomPrice,
            binding.tvPlanCustomPriceSuffix
        )
        // The top tag appears only for a non-empty showDoc; INVISIBLE rather than GONE keeps the
        // tag's layout space either way.
        if (StringUtils2.isNotEmpty(item.showDoc)) {
            // specialTag 1 shows the approval image and sets the tag's left padding to 31dp; any
            // other value hides the image and uses 8dp.
            if (item.specialTag == 1) {
                binding.ivImgApproval.visibility = View.VISIBLE
                binding.tvTopTag.setPadding(
                    DensityUtils.dp2px(31, helper.itemView.context),
                    binding.tvTopTag.paddingTop,
                    binding.tvTopTag.paddingRight,
                    binding.tvTopTag.paddingBottom
                )
            } else {
                binding.ivImgApproval.visibility = View.INVISIBLE
                binding.tvTopTag.setPadding(
                    DensityUtils.dp2px(8, helper.itemView.context),
                    binding.tvTopTag.paddingTop,
                    binding.tvTopTag.paddingRight,
                    binding.tvTopTag.paddingBottom
                )
            }
            binding.tvTopTag.text = item.showDoc
            binding.tvTopTag.visibility = View.VISIBLE
        } else {
            binding.tvTopTag.visibility = View.INVISIBLE
            binding.ivImgApproval.visibility = View.INVISIBLE
        }
        // When showTotalAmountStr is null, the bottom text is left as it was from the previous
        // bind.
        item.showTotalAmountStr?.let {
            binding.tvBottomPriceStr.text = it
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSelectedPosition(position: Int) {
        // Reselecting the current position returns early, so no card is rebound.
        if (selectedPosition == position) {
            return
        }
        // The old index is notified before the field changes; the rebind runs later and sees the
        // new value, so the old card redraws as unselected and the new one as selected.
        notifyItemChanged(selectedPosition)
        selectedPosition = position
        notifyItemChanged(selectedPosition)
    }

    /**
     * 没有可用配置时，拆分金额文本显示
     */
    private fun bindSplitAmount(
        splitAmountStr: String?,
        tvPlanCustomPriceRmbUnitPrefix: TextView,
        tvPlanCustomPrice: TextView,
        tvPlanCustomPriceSuffix: TextView
    ) {
        // Any exception is caught and printed. For example, substring throws when the separator is
        // absent (indexOf gives -1) or sits at index 0, and views already set keep their new text.
        // Worked case: an 8-character string with the separator at index 5 puts indices 1–4 in the
        // price view and indices 5–7, separator included, in the suffix view.
        try {
            splitAmountStr?.also {
                // Because also is inline, this return leaves the whole method, so an empty string
                // changes none of the three views.
                if (splitAmountStr.isEmpty()) return
                val indexOfSymbol =
                    splitAmountStr.indexOf(StringCipher.decode("", ""), startIndex = 0, ignoreCase = false)
                tvPlanCustomPriceRmbUnitPrefix.text = splitAmountStr.last() .toString()
                tvPlanCustomPrice.text = splitAmountStr.substring(1, indexOfSymbol)
                TypefaceUtils.setTypeface(
                    mContext,
                    tvPlanCustomPrice,
                    isBold = false,
                    StringCipher.decode("", "")
                )
                tvPlanCustomPriceSuffix.text =
                    splitAmountStr.substring(indexOfSymbol, splitAmountStr.length)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 绑定显示金额配置
     */
    private fun bindConfigJson(
        configJson: String?,
        splitAmountStr: String?,
        tvPlanCustomPriceRmbUnitPrefix: TextView,
        tvPlanCustomPrice: TextView,
        tvPlanCustomPriceSuffix: TextView
    ) {
        // A non-empty config is read for three fields. optString gives an empty string for a
        // missing key, so an absent field blanks its view instead of throwing. Malformed JSON
        // throws in the JSONObject constructor and falls back to splitting showDayAmountStr.
        if (StringUtils2.isNotEmpty(configJson)) {
            try {
                // The !! relies on the isNotEmpty check above having excluded null.
                val jsonObject = JSONObject(configJson!!)
                val currencySymbol = jsonObject.optString(StringCipher.decode("", ""))
                val priceWithoutCurrencySymbol = jsonObject.optString(StringCipher.decode("", ""))
                val subscriptionPeriodSuffix = jsonObject.optString(StringCipher.decode("", ""))
                tvPlanCustomPriceRmbUnitPrefix.text = currencySymbol
                tvPlanCustomPrice.text = priceWithoutCurrencySymbol
                TypefaceUtils.setTypeface(
                    mContext, tvPlanCustomPrice, isBold = false,
                    StringCipher.decode("", "")
                )
                tvPlanCustomPriceSuffix.text = subscriptionPeriodSuffix
            } catch (e: Exception) {
                // On a parse failure, the split fallback overwrites whatever the try block had
                // already set.
                bindSplitAmount(
                    splitAmountStr,
                    tvPlanCustomPriceRmbUnitPrefix,
                    tvPlanCustomPrice,
                    tvPlanCustomPriceSuffix
                )
            }
        } else {
            bindSplitAmount(
                splitAmountStr,
                tvPlanCustomPriceRmbUnitPrefix,
                tvPlanCustomPrice,
                tvPlanCustomPriceSuffix
            )
        }
    }
}
