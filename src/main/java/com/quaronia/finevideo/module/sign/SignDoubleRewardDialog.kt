/*
 * Shows a dismissible reward popup that animates a total amount, lays out left, right and
 * seventh-day money panels from the sign-in day, and reports show and click events. Construction
 * inflates the layout, which leads to onViewCreated creating the binding that every later step
 * reads. The amount animation starts only after that binding exists. On dismissal the animation
 * stops and the unchanged signConfig is posted to the activity's MainVM.
 */
package com.quaronia.finevideo.module.sign

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogSignDoubleRewardBinding
import com.quaronia.finevideo.module.main.main.vm.MainVM
import com.quaronia.finevideo.module.sign.bean.SignConfig
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimRes
import unnamed.AnimationFactory
import unnamed.DensityUtils
import unnamed.MoneyFormatter
import unnamed.StringDecoder
import unnamed.TrackHelper

class SignDoubleRewardDialog(
    val activity: FragmentActivity,
    val popupSource: String,
    val reward: String,
    private val signConfig: SignConfig
) : BasePopupWindow(activity) {

    /**
     * Passed as the first argument to every show and click tracking call in this class.
     */
    private var rewardId = StringDecoder.decode("", "")

    /**
     * Created on first access, which happens in startPrizePoolAnimation after binding is assigned;
     * each frame formats the current float into the total text over 1000 ms.
     */
    private val prizePoolAnimator: ValueAnimator by lazy {
        ValueAnimator().apply {
            duration = 1000
            addUpdateListener {
                binding.tvTotalPrizePool.text = String.format(StringDecoder.decode("", ""), it.animatedValue)
            }
        }
    }

    init {
        setContentView(createPopupById(R.layout.dialog_sign_double_reward))
        setOutSideDismiss(true)
        setBackPressEnable(true)
        setClipChildren(true)
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogSignDoubleRewardBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogSignDoubleRewardBinding.bind(contentView)

        binding.apply {

            flBtnBottomBtn.setOnClickListener {
                TrackHelper.trackClick(rewardId, StringDecoder.decode("", ""), popupSource)
                dismiss()
            }

            ivBtnClose.setOnClickListener {
                TrackHelper.trackClick(rewardId, StringDecoder.decode("", ""), popupSource)
                dismiss()
            }

            tvCongratulation.text = String.format(StringDecoder.decode("", ""), reward)

            startPrizePoolAnimation()

            // The right and seventh panels both show the day-7 amount; the branch below sets the
            // right one again.
            tvMoneyRight.text = MoneyFormatter.formatMoney(7, signConfig)
            tvMoneySeventh.text = MoneyFormatter.formatMoney(7, signConfig)

            // 左边红包 + 进度条
            if (signConfig.signDay < 6){
                // Shows the next day number, so signDay 2 gives 3.
                tvPbLeft.text = String.format(StringDecoder.decode("", ""), signConfig.signDay + 1)
                tvMoneyLeft.text = MoneyFormatter.formatDayMoney(signConfig.signDay)
                tvMoneyRight.text = MoneyFormatter.formatMoney(7, signConfig)


            }else{  // 最后一天
                // Reached for signDay 6 and above: day 7 keeps only the seventh panel, while any
                // other value shifts the right packet and indicator and sets the progress.
                groupRedpacketLeft.visibility = View.GONE
                if (signConfig.signDay == 7){
                    // 最后一天签到，隐藏进度条
                    groupPb.visibility = View.GONE
                    groupRedpacketRight.visibility = View.GONE
                    groupRedpacketSeventh.visibility = View.VISIBLE
                }else{
                    // The 116 dp margin is converted to pixels for this activity's screen density.
                    ivBgRedpacketRight.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        marginEnd = DensityUtils.dpToPx(116, activity)
                    }
                    pbSign.progress = 4
                    ivIndicator.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        marginStart = DensityUtils.dpToPx(46, activity)
                    }
                }
            }

        }
    }

    override fun onBeforeShow(): Boolean {
        // Tracking runs before show, and the parent's return value still decides whether the popup
        // appears.
        TrackHelper.trackShow(rewardId, popupSource)
        return super.onBeforeShow()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Stops frame updates from writing to the view after the popup closes.
        prizePoolAnimator.cancel()
        // Keyed to the activity, so the MainVM the activity already holds is returned; one is only
        // constructed if none exists.
        val viewModel: MainVM = ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(
            MainVM::class.java
        )
        // 更新签到配置
        viewModel.postSignConfig(signConfig)
    }

    private fun startPrizePoolAnimation() {
        try {
            // With signMoney "12.5" and reward "2.5", the text is first set to "10.0", then
            // animates from 10.0 to 12.5. If either string fails to parse, a toast appears and
            // nothing is animated.
            val currentPrizePool: Float = signConfig.signMoney.toFloat()
            val startPrizePool: Float = currentPrizePool - reward.toFloat()
            // Cancelling first stops an earlier run from overwriting the new start value.
            prizePoolAnimator.cancel()
            binding.tvTotalPrizePool.text = startPrizePool.toString()
            prizePoolAnimator.setFloatValues(startPrizePool, currentPrizePool)
            prizePoolAnimator.start()
        }catch (e: NumberFormatException){
            ToastUtils.showShort(StringDecoder.decode("", ""))
        }
    }

    override fun onCreateShowAnimation(): Animation {
        // A new show animation is built from the shared factory on every call.
        val showAnimation = AnimationFactory.getInstance()
            .create(AnimRes.POPUP_ANIM)
            .build()
        return showAnimation
    }

}
