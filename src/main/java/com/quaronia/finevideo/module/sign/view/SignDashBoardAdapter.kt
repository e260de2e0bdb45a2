/*
 * Binds a seven-day sign-in strip in a RecyclerView, choosing one of four layouts from each
 * SignInfo's itemType. convert binds the layout to its generated view binding, fills in the money
 * and a title from getDayTitle, and styles only the two unreceived types. Those get a title
 * background and text colour chosen by comparing the title with a decoded label. The unreceived
 * seventh-day card also gets a looping pulse. Its AnimatorSet lives in the shared animatorSet
 * field, and each new pulse cancels the one before it.
 */
package com.quaronia.finevideo.module.sign.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.ItemSignDashBoardNormalBinding
import com.quaronia.finevideo.databinding.ItemSignDashBoardNormalReceivedBinding
import com.quaronia.finevideo.databinding.ItemSignDashBoardSeventhDayBinding
import com.quaronia.finevideo.databinding.ItemSignDashBoardSeventhDayReceivedBinding
import com.noober.background.drawable.DrawableCreator
import unnamed.DensityUtils
import unnamed.SignInfo
import unnamed.StringDecoder

class SignDashBoardAdapter(signInfoList: List<SignInfo>) :
    BaseMultiItemQuickAdapter<SignInfo, BaseViewHolder>(signInfoList) {
    /**
     * Each received type is its unreceived type times ten plus one: 1 becomes 11 and 2 becomes 21.
     */
    companion object {
        // 普通未领取
        const val TYPE_NORMAL = 1

        // 第七天未领取
        const val TYPE_SEVENTH_DAY = 2

        // 普通已领取
        const val TYPE_NORMAL_RECEIVED = 11

        // 第七天已领取
        const val TYPE_SEVENTH_DAY_RECEIVED = 21
    }

    /**
     * Each layout here must match the binding class that convert uses for the same type. An
     * itemType not registered here has no layout in this adapter.
     */
    init {
        // 初始化时绑定item类型和布局
        addItemType(TYPE_NORMAL, R.layout.item_sign_dash_board_normal)
        addItemType(TYPE_NORMAL_RECEIVED, R.layout.item_sign_dash_board_normal_received)
        addItemType(TYPE_SEVENTH_DAY, R.layout.item_sign_dash_board_seventh_day)
        addItemType(TYPE_SEVENTH_DAY_RECEIVED, R.layout.item_sign_dash_board_seventh_day_received)
    }

    @JvmField
    var animatorSet: AnimatorSet? = null

    /**
     * The two status checks come before the day number. For example, status 0 with day 3 and
     * currentDay 2 gives the first decoded label, while status 1 with day 3 and currentDay 5 gives
     * "3".
     */
    fun getDayTitle(info: SignInfo): String {
        var drawableId = ""
        if (info.status == 0 && info.currentDay == info.day - 1) {
            drawableId = StringDecoder.decode("", "")
        } else if (info.status == 1 && info.day == info.currentDay) {
            drawableId = StringDecoder.decode("", "")
        } else {
            // There is no else branch, so any day outside 1..7 that fails both checks returns an
            // empty string.
            when (info.day) {
                1 -> {
                    drawableId = "${info.day}"
                }

                2 -> {
                    drawableId = "${info.day}"
                }

                3 -> {
                    drawableId = "${info.day}"
                }

                4 -> {
                    drawableId = "${info.day}"
                }

                5 -> {
                    drawableId = "${info.day}"
                }

                6 -> {
                    drawableId = "${info.day}"
                }

                7 -> {
                    drawableId = "${info.day}"
                }

            }
        }
        return drawableId
    }

    override fun convert(holder: BaseViewHolder, item: SignInfo?) {
        // A null item returns before any binding, so the view keeps whatever it last showed.
        if (item == null) {
            return
        }
        when (item.itemType) {
            TYPE_NORMAL -> {
                val mBinding = ItemSignDashBoardNormalBinding.bind(holder.itemView)
                mBinding.tvMoney.text = item.money
                val title = getDayTitle(item)
                mBinding.tvTitleDay.text = title
                val tvTitleDay = mBinding.tvTitleDay
                tvTitleDay.text = title
                // Color.parseColor throws IllegalArgumentException if a decoded string is not a
                // colour it can parse.
                val solidColor = if (title == StringDecoder.decode("", ""))
                    Color.parseColor(StringDecoder.decode("", ""))
                else Color.parseColor(StringDecoder.decode("", ""))
                // The test is the inverse of the one above, so a title equal to the label gets
                // white text.
                val textColor = if (title != StringDecoder.decode("", "")) {
                    Color.parseColor(StringDecoder.decode("", ""))
                } else {
                    Color.WHITE
                }
                val context = holder.itemView.context
                // 4 dp is converted to pixels for the context's screen density and applied to the
                // last two corner arguments; the first two stay at zero.
                val cornersRadius = DensityUtils.dp2px(4, context).toFloat()
                tvTitleDay.setTextColor(textColor)
                // A new drawable is built on every bind rather than reused across rows.
                val giftWakeBg = DrawableCreator.Builder()
                    .setCornersRadius(0f, 0f, cornersRadius, cornersRadius)
                    .setSolidColor(solidColor)
                    .build()
                tvTitleDay.background = giftWakeBg

            }

            // Received cards set only text and rely on their layout for styling.
            TYPE_NORMAL_RECEIVED -> {
                val mBinding = ItemSignDashBoardNormalReceivedBinding.bind(holder.itemView)
                mBinding.tvMoney.text = item.money
                val title = getDayTitle(item)
                mBinding.tvTitleDay.text = title
            }

            TYPE_SEVENTH_DAY -> {
                val mBinding = ItemSignDashBoardSeventhDayBinding.bind(holder.itemView)
                mBinding.tvMoney.text = item.money
                val title = getDayTitle(item)
                val tvTitleDay = mBinding.tvTitleDay
                tvTitleDay.text = title
                val solidColor = if (title == StringDecoder.decode("", ""))
                    Color.parseColor(StringDecoder.decode("", ""))
                else Color.parseColor(StringDecoder.decode("", ""))
                val textColor = if (title != StringDecoder.decode("", "")) {
                    Color.parseColor(StringDecoder.decode("", ""))
                } else {
                    Color.WHITE
                }
                tvTitleDay.setTextColor(textColor)
                val context = holder.itemView.context
                val cornersRadius = DensityUtils.dp2px(4, context).toFloat()
                val giftWakeBg = DrawableCreator.Builder()
                    .setCornersRadius(0f, 0f, cornersRadius, cornersRadius)
                    .setSolidColor(solidColor)
                    .build()
                tvTitleDay.background = giftWakeBg

                val clRedpacket = mBinding.clRedpacket
                // Each bind of this card restarts the pulse, so only the most recently bound
                // seventh-day view keeps pulsing through animatorSet.
                startPulseAnimation(clRedpacket)
            }

            TYPE_SEVENTH_DAY_RECEIVED -> {
                val mBinding = ItemSignDashBoardSeventhDayReceivedBinding.bind(holder.itemView)
                mBinding.tvMoney.text = item.money
                val title = getDayTitle(item)
                mBinding.tvTitleDay.text = title
            }
        }
    }

    /**
     * Both animators run together on the same view. Each goes from 1.05 to 1 in 300 ms and then
     * reverses, so one full cycle takes 600 ms.
     */
    fun startPulseAnimation(view: View) {
        // 创建动画集合
        animatorSet?.cancel()
        animatorSet = AnimatorSet()

        // 创建第一个动画
        val firstAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), 1.05f, 1f)
        firstAnimator.repeatMode = ValueAnimator.REVERSE
        // With INFINITE repeats the set never finishes on its own; only a cancel stops it.
        firstAnimator.repeatCount = ValueAnimator.INFINITE
        firstAnimator.duration = 300

        // 创建第二个动画
        val secondAnimator = ObjectAnimator.ofFloat(view, StringDecoder.decode("", ""), 1.05f, 1f)
        secondAnimator.repeatMode = ValueAnimator.REVERSE
        secondAnimator.repeatCount = ValueAnimator.INFINITE
        secondAnimator.duration = 300

        // 将两个动画组合成动画集合
        animatorSet?.playTogether(firstAnimator, secondAnimator)

        // 启动动画集合
        animatorSet?.start()
    }


}
