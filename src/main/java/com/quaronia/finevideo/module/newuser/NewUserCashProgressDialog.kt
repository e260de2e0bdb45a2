/*
 * Shows a popup with the new user's cash balance, a template-task gift progress bar and a
 * withdrawal progress bar, filled from the config cached in NewUserCashActivityMgr when the view
 * is created. If cached recent VIP records exist, a banner showing a random record runs in a loop
 * driven by the end listener of translateAnimator, with visibleToggle choosing the next phase.
 * Button taps log an event through TrackHelper, then dismiss, open a page or open the rule dialog.
 * Dismissal detaches and cancels the animators so the loop stops.
 */
package com.quaronia.finevideo.module.newuser

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.animation.Animation
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNewUserCashProgressBinding
import com.quaronia.finevideo.module.newuser.bean.NewUserCashActivityConfig
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import java.util.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationConfig
import unnamed.AnimationFactory
import unnamed.GlideImageLoader
import unnamed.StringCipher
import unnamed.ToastUtils2
import unnamed.TrackHelper

/**
 * Holds the activity so the banner loop can run on its lifecycleScope and load avatars with it as
 * context.
 */
class NewUserCashProgressDialog(
    val activity: AppCompatActivity,
) : BasePopupWindow(activity) {

    companion object {
        /**
         * Used as the event category for every TrackHelper call in this popup.
         */
        private val TAG = StringCipher.decrypt("", "")
    }

    /**
     * Assigned in onViewCreated; every binding access happens from there on, so nothing may touch
     * it earlier.
     */
    private lateinit var binding: DialogNewUserCashProgressBinding
    private var translateAnimator: ObjectAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null
    /**
     * False while the banner is entering or holding, true once it has been sent out; the end
     * listener reads it to pick the next phase and flips it each cycle.
     */
    private var visibleToggle = false

    init {
        setContentView(createPopupById(R.layout.dialog_new_user_cash_progress))
        // Outside taps do not close the popup, but viewBg has its own click listener that
        // dismisses it.
        setOutSideDismiss(false)
        setBackPressEnable(true)
        setClipChildren(true)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNewUserCashProgressBinding.bind(contentView)
        binding.viewBg.setOnClickListener {
            TrackHelper.trackEvent(TAG, StringCipher.decrypt("", ""), "")
            dismiss()
        }
        binding.ivBtnGoToFinish.setOnClickListener {
            TrackHelper.trackEvent(TAG, StringCipher.decrypt("", ""), "")
            dismiss()
        }
        // Unlike the other buttons, this one leaves the popup open after starting the page.
        binding.ivBtnWithdraw.setOnClickListener {
            TrackHelper.trackEvent(TAG, StringCipher.decrypt("", ""), "")
            ToastUtils2.startPage(StringCipher.decrypt("", ""), getContext())
        }
        binding.ivBtnQuestion.setOnClickListener {
            NewUserCashRuleDialog(getContext()).showPopupWindow()
        }
        binding.ivBtnClose.setOnClickListener {
            TrackHelper.trackEvent(TAG, StringCipher.decrypt("", ""), "")
            dismiss()
        }
        /**
         * 如果有缓存的新手现金奖励活动配置信息，则直接在 Dialog 控件上绑定数据
         */
        NewUserCashActivityMgr.getCachedConfig()?.let {
            bindConfig(it)
        }
        /**
         * 如果有缓存的最近VIP开通用户信息，则直接在 Dialog 控件上绑定数据
         */
        NewUserCashActivityMgr.getRecentVipRecord()?.let {
            if (!it.lamps.isNullOrEmpty()) {
                startVipRecordAnimator(it.lamps)
            }
        }
    }

    /**
     * Progress bars use plain counts and truncated cash values, while the indicator position and
     * label use a percentage worked out from the same cash values.
     */
    private fun bindConfig(config: NewUserCashActivityConfig) {
        // 绑定现金余额
        binding.tvBalance.text = config.userCashMoney.toString()
        // 绑定指定模板数量奖励任务
        if (config.taskTargetNum == config.userCompleteTaskNum) {
            binding.clProgressGift.visibility = View.GONE
        } else {
            binding.tvGiftMissionTitle.text =
                "${StringCipher.decrypt("", "")}${config.taskTargetNum}${StringCipher.decrypt("", "")}"
            binding.tvGiftProgress.text =
                "${config.userCompleteTaskNum}/${config.taskTargetNum}"
            binding.pbGiftProgress.max = config.taskTargetNum
            binding.pbGiftProgress.progress = config.userCompleteTaskNum
        }
        // 绑定提现进度
        val userRemainCash = config.taskCash.toFloat() - config.userCashMoney.toFloat()
        // Example: userCashMoney 3 and taskCash 10 give 3 / 10 * 100 = 30, which feeds the
        // indicator label and a bias of 0.3.
        val userCashProgress = (config.userCashMoney / config.taskCash * 100).toInt()
        updateRemainText(userRemainCash)
        // toInt truncates, so a taskCash of 9.9 gives a bar maximum of 9.
        binding.pbWithdrawProgress.max = config.taskCash.toInt()
        binding.pbWithdrawProgress.progress = config.userCashMoney.toInt()
        updateIndicatorText(userCashProgress)
        val constraintSet = ConstraintSet()
        // 克隆当前的约束关系
        constraintSet.clone(binding.clProgressWithdraw)
        // 修改 icon 水平比例偏移
        constraintSet.setHorizontalBias(binding.tvProgressWithdrawIndicator.id, userCashProgress / 100f)
        // 应用约束关系
        constraintSet.applyTo(binding.clProgressWithdraw)
    }

    private fun updateIndicatorText(progress: Int) {
        val text = "${StringCipher.decrypt("", "")}${progress}%"
        val color = Color.parseColor(StringCipher.decrypt("", ""))

        val spannableString = SpannableString(text)
        val start = text.indexOf(StringCipher.decrypt("", ""))
        val end = text.indexOf(StringCipher.decrypt("", ""))
        // The colour covers the text from one character after the first match up to, but not
        // including, the second match, leaving both markers uncoloured.
        spannableString.setSpan(ForegroundColorSpan(color), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvProgressWithdrawIndicator.text = spannableString
    }

    private fun updateRemainText(cash: Float) {
        val text = String.format(StringCipher.decrypt("", ""), cash)
        val color = Color.parseColor(StringCipher.decrypt("", ""))

        val spannableString = SpannableString(text)
        val start = text.indexOf(StringCipher.decrypt("", ""))
        val end = text.indexOf(StringCipher.decrypt("", ""))
        spannableString.setSpan(ForegroundColorSpan(color), start + 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.tvWithdrawRemain.text = spannableString
    }

    /**
     * Callers pass a non-empty list, which the random index below needs.
     */
    private fun startVipRecordAnimator(dataList: List<RecentVipRecordResponse.LampsBean>) {
        // Stops a previous run before new animators replace these fields.
        alphaAnimator?.cancel()
        translateAnimator?.cancel()
        binding.clRecentVipRecord.visibility = View.VISIBLE
        val vipRecord = dataList[Random().nextInt(dataList.size)]
        GlideImageLoader.loadTintedAvatar(getContext(), vipRecord.userHeadUrl, binding.ivRecentVipRecordHead, true, false)
        // Only the first four characters of the user name are shown.
        binding.tvRecentVipRecordContent.text =
            vipRecord.userName.take(4) + "" + vipRecord.timeMinutes + StringCipher.decrypt("", "")
        // Captured once and reused for every later cycle, so the travel distance never changes
        // after the start.
        val measuredHeight = binding.clRecentVipRecord.measuredHeight

        alphaAnimator = ObjectAnimator.ofFloat(binding.clRecentVipRecord, StringCipher.decrypt("", ""), 0f, 1f).apply {
            duration = 750
        }
        translateAnimator = ObjectAnimator.ofFloat(binding.clRecentVipRecord, StringCipher.decrypt("", ""), 0f, measuredHeight.toFloat()).apply {
            duration = 750
            // Only this animator has a listener, so its end drives every later cycle; both
            // animators share the 750 ms duration.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // launchWhenResumed holds the next step until the activity is resumed, so the
                    // loop pauses while it is in the background.
                    activity.lifecycleScope.launchWhenResumed {
                        alphaAnimator?.cancel()
                        if (visibleToggle) {
                            // 已淡出：换一条记录，从顶部重新淡入
                            val vipRecord = dataList[Random().nextInt(dataList.size)]
                            GlideImageLoader.loadTintedAvatar(activity, vipRecord.userHeadUrl, binding.ivRecentVipRecordHead, true, false)
                            binding.tvRecentVipRecordContent.text =
                                vipRecord.userName.take(4) + "" + vipRecord.timeMinutes + StringCipher.decrypt("", "")
                            binding.clRecentVipRecord.translationY = 0f
                            translateAnimator?.setFloatValues(0f, measuredHeight.toFloat())
                            alphaAnimator?.setFloatValues(0F, 1F)
                        } else {
                            // 展示 3 秒后继续下移并淡出
                            withContext(Dispatchers.Main) {
                                delay(3000)
                            }
                            // From height to twice the height, starting where the entry phase
                            // stopped.
                            translateAnimator?.setFloatValues(measuredHeight.toFloat(), measuredHeight * 2f)
                            alphaAnimator?.setFloatValues(1F, 0F)
                        }
                        // Example: the first end sees false, waits 3 s and sends the banner out;
                        // the next end sees true, swaps the record, resets translationY and brings
                        // it back in.
                        visibleToggle = !visibleToggle
                        alphaAnimator?.start()
                        translateAnimator?.start()
                    }
                }
            })
        }
        // The set only starts the first cycle; later cycles restart the two animators one by one.
        AnimatorSet().apply {
            playTogether(alphaAnimator, translateAnimator)
            start()
        }
    }

    override fun onBackPressed(): Boolean {
        TrackHelper.trackEvent(TAG, StringCipher.decrypt("", ""), "")
        return super.onBackPressed()
    }

    override fun onDismiss() {
        super.onDismiss()
        // Listeners are removed before cancelling because cancel also fires onAnimationEnd, which
        // would launch another cycle.
        translateAnimator?.removeAllListeners()
        translateAnimator?.cancel()
        alphaAnimator?.cancel()
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationFactory.getInstance().create(AnimationConfig.DISMISS).build()
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.getInstance().create(AnimationConfig.SHOW).build()
    }

}
