/*
 * Shows a bottom sheet where the user picks a VIP subscription plan, agrees to the payment terms,
 * chooses a pay channel and buys, or, in mode 2, watches a rewarded ad instead. newInstance writes
 * the arguments and initViews reads them back, then binds the layout, creates the view model and
 * starts the plan fetch. The view model's planList, payChannels and loadingLiveData then drive
 * plan selection, the agreement text and the channel rows. A purchase click passes agreement and
 * login checks before viewModel.startPurchase runs. planResult is shared by both exit paths:
 * onResult marks it finished, a true loading signal marks it closed, and the dismiss listener
 * hands it to dismissCallback.
 */
package com.quaronia.finevideo.module.user.vip.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseBottomSheetFragment
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.DialogVipSubscribePlanBinding
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.user.vip.vm.VipSubscribePlanViewModel
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanResponse
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.widget.dialog.BuyVipCancelDialog
import kotlinx.coroutines.launch
import unnamed.AdCallback
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AppDebugConfig
import unnamed.AppLogger
import unnamed.ClickUtils
import unnamed.DensityUtil
import unnamed.EventReporter
import unnamed.PlanResult
import unnamed.RewardTipConfig
import unnamed.StringUtils2
import unnamed.TipHelper
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.zl4

/**
 * @desc 会员订阅套餐弹窗
 */
class VipSubscribePlanDialog @JvmOverloads constructor(
    private val layoutId: Int = R.layout.dialog_vip_subscribe_plan
) : BaseBottomSheetFragment() {

    /**
     * Read from the arguments; only the value 2 turns on the free-make entry that is backed by a
     * rewarded ad.
     */
    private var mode = 0
    /**
     * Set directly by newInstance rather than through the arguments bundle; the sheet's dismiss
     * listener invokes it with planResult.
     */
    private var dismissCallback: ((PlanResult) -> Unit)? = null
    /**
     * Like dismissCallback, set directly by newInstance; together with isTrialUser it picks the
     * free-make label and is passed to the view model's VIP state.
     */
    private var isNewUser = false
    private var isTrialUser = false
    private var extraText: String? = null
    private var freeMakeText: String? = null
    internal var extraTag: String? = null
    private var adPlacement: String = ""
    private var sourceName: String = ""
    private var initialPlanIndex: Int = -1
    internal lateinit var binding: DialogVipSubscribePlanBinding
    internal lateinit var viewModel: VipSubscribePlanViewModel

    /**
     * Filled in before each dismissal (finished after a rewarded ad or the no-ad switch, closed
     * when loadingLiveData emits true) and handed to dismissCallback.
     */
    private val planResult = PlanResult()

    /**
     * Tracks the reward ad's lifecycle: showRewardAdOrDismiss branches on its state, and
     * handleAdClosed reads it through isVideoUnfinished.
     */
    private val watchStatus = AdStateHolder()
    /**
     * Replaced on every loadRewardAd call after the old loader is destroyed, and destroyed again
     * in onDetach.
     */
    private var rewardAd: AdLoader3? = null

    /**
     * Built on first use, so it needs an attached activity; its continue callback goes back
     * through purchase, so every purchase check runs again. onDismissRequest keeps its unit price
     * current.
     */
    private val mBuyVipCancelDialog: BuyVipCancelDialog by lazy {
        BuyVipCancelDialog(requireActivity(), object : BuyVipCancelDialog.Callback {
            override fun onContinuePay() {
                purchase()
            }
        }, sourceName)
    }

    private val planAdapter: DialogVipSubscribePlanListAdapter by lazy {
        DialogVipSubscribePlanListAdapter()
    }

    /**
     * Set over the app-name part of the agreement text; confirming the compliance dialog ticks the
     * agreement box.
     */
    private val paymentAgreementClickSpan by lazy {
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                PaymentComplianceTipsDialog.showFor(this@VipSubscribePlanDialog) {
                    binding.cbPaymentAgreement.isChecked = true
                }
            }
        }
    }

    /**
     * Set over the auto-renewal phrase; it shows the selected plan's agreementDto and does nothing
     * while no plan is selected.
     */
    private val autoRenewalAgreementClickSpan by lazy {
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.getSelectedPlan()?.let { item ->
                    SimpleSubscribeRuleDialog.showFor(this@VipSubscribePlanDialog, item.agreementDto)
                }
            }
        }
    }

    private var trackInfo: VideoEffectTrackInfo? = null
    /**
     * Set by updatePaymentChannels; while it is true, the checkbox click handlers keep the only
     * box checked instead of switching payType.
     */
    private var singlePayChannel = true
    /**
     * Gates the tip-view updates that the ad listener callbacks make.
     */
    private var isAdEnabled = true

    /**
     * The order matters: arguments must be read before the view model gets the track info and
     * source, and binding must exist before the free-make button, the list and the listeners touch
     * views. The plan fetch starts only after initListener has registered the observers.
     */
    override fun initViews() {
        // Keys come from zl4.W7C and must match the ones newInstance writes; a missing string key
        // falls back to an empty string.
        arguments?.let { args ->
            mode = args.getInt(zl4.W7C("", ""))
            val trackInfoObj = args.getSerializable(zl4.W7C("", ""))
            // Cast only when a value is present; a value of another type would throw
            // ClassCastException here.
            if (trackInfoObj != null) trackInfo = trackInfoObj as VideoEffectTrackInfo
            adPlacement = args.getString(zl4.W7C("", ""), "")
            sourceName = args.getString(zl4.W7C("", "")) ?: ""
            initialPlanIndex = args.getInt(zl4.W7C("", ""), -1)
            extraText = args.getString(zl4.W7C("", "")) ?: ""
            freeMakeText = args.getString(zl4.W7C("", "")) ?: ""
            extraTag = args.getString(zl4.W7C("", "")) ?: ""
        }
        val view = getContentView()
        // getContentView is asserted non-null, so a null view throws here.
        binding = DialogVipSubscribePlanBinding.bind(view!!)
        viewModel = ViewModelProvider(this)[VipSubscribePlanViewModel::class.java]
        viewModel.setVipState(isNewUser, isTrialUser)
        viewModel.setTrackInfoAndSource(trackInfo, sourceName)

        setDismissListener(object : BaseBottomSheetFragment.DismissListener {
            override fun dismiss() {
                dismissCallback?.invoke(planResult)
            }
        })

        showFreeMakeButton()
        setupSubscribePlanListView()
        initListener()
        viewModel.launchFetchPlans()
        trackInfo?.let { t -> TrackHelper.trackPageShow(PAGE_NAME, sourceName, t) }

        updateFreeMakeText()
    }

    private fun updateFreeMakeText() {
        // Precedence: a non-empty freeMakeText from the arguments wins, then the new-user label,
        // then the trial-user label, then free_try. Example: freeMakeText empty, isNewUser false
        // and isTrialUser true gives the trial label.
        val text = when {
            StringUtils2.isNotEmpty(freeMakeText) -> freeMakeText
            isNewUser -> zl4.W7C("", "")
            isTrialUser -> zl4.W7C("", "")
            else -> getString(R.string.free_try)
        }
        binding.tvFreeMake.text = text
    }

    private fun showFreeMakeButton() {
        // 仅 mode 为 2 时展示免费制作入口
        if (mode != 2) return
        // The load starts before the button appears, so a first tap can already find state LOADED
        // instead of having to start a load.
        loadRewardAd()
        binding.flFreeMake.visibility = View.VISIBLE
        binding.flFreeMake.setOnClickListener {
            // Ignores the tap once the host activity is gone, because showing the ad needs it.
            if (getHostActivity() == null) return@setOnClickListener
            showRewardAdOrDismiss()
            TrackHelper.trackClick(
                PAGE_NAME, binding.tvFreeMake.text.toString(),
                null, sourceName, trackInfo
            )
        }
    }

    private fun setupSubscribePlanListView() {
        binding.rvSubscribePlan.apply {
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // The gap goes on the left of every item except the first. Example: with three
                    // plans, positions 1 and 2 get 8dp and position 0 gets none.
                    if (parent.getChildAdapterPosition(view) > 0) {
                        outRect.left = SizeUtils.dp2px(8f)
                    }
                }
            })
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // A tap stores the position in viewModel.mode, and onPlansLoaded reuses that index to
            // reselect the same plan when the list arrives again.
            planAdapter.setOnItemClickListener { _, _, position ->
                planAdapter.getItem(position)?.let { item ->
                    viewModel.mode = position
                    selectPlan(position, item)
                }
            }
            planAdapter.bindToRecyclerView(this)
            adapter = planAdapter
        }
    }

    private fun initListener() {
        binding.clBuyVip.setOnClickListener {
            // Drops rapid repeat taps so the purchase flow is not started twice.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            viewModel.reportSubscribeClick()
            viewModel.getSelectedPlan()?.let { item ->
                if (item.commodityProperty == zl4.W7C("", "")) {
                    if (binding.cbPaymentAgreement.isChecked) {
                        purchase()
                    } else {
                        PaymentComplianceTipsDialog.showFor(this) {
                            binding.cbPaymentAgreement.isChecked = true
                            purchase()
                        }
                    }
                } else {
                    purchase()
                }
            }
        }

        binding.ivBtnClose.setOnClickListener { dismiss() }

        binding.ivAutoRenewalTips.setOnClickListener {
            TrackHelper.trackEvent(zl4.W7C("", ""))
            viewModel.getSelectedPlan()?.let { item ->
                SimpleSubscribeRuleDialog.showFor(this, item.agreementDto)
            }
        }

        // The fragment is the lifecycle owner. A planList update drives selection, a payChannels
        // update redraws the channel rows for the selected plan, and loadingLiveData goes to
        // onDismissRequest.
        viewModel.planList.observe(this) { onPlansLoaded(it) }
        viewModel.payChannels.observe(this) {
            viewModel.getSelectedPlan()?.let { item -> updatePaymentChannels(item) }
        }
        viewModel.loadingLiveData.observe(this) { processing ->
            onDismissRequest(processing)
        }

    }

    /**
     * true marks the result closed and dismisses without the state check; false only refreshes the
     * cancel dialog's unit price, which is 0.0 when no plan is selected.
     */
    private fun onDismissRequest(processing: Boolean) {
        if (processing) {
            planResult.closed = true
            dismissAllowingStateLoss()
        } else {
            mBuyVipCancelDialog.setUnitPrice(viewModel.getSelectedPlan()?.unitPrice ?: 0.0)
        }
    }

    /**
     * The sheet is as tall as the screen.
     */
    override val bottomSheetHeight: Int get() = DensityUtil.getScreenHeight()
    override val trackPageTitle: String? get() = null
    override val trackPageName: String? get() = null
    override val layoutResId: Int get() = layoutId

    /**
     * The adapter gets the list even when it is empty; a stored index that no longer fits is reset
     * to 0. Example: mode 3 with a 2-item list (lastIndex 1) resets to 0, and the first plan is
     * selected.
     */
    private fun onPlansLoaded(data: VIPSubscribePlanResponse) {
        planAdapter.setNewData(data)
        if (data.isEmpty()) return
        if (viewModel.mode > data.lastIndex) viewModel.mode = 0
        val item = data[viewModel.mode]
        selectPlan(viewModel.mode, item)
    }

    /**
     * Updates the adapter highlight, the view model's selected plan and the agreement text, in
     * that order, before setting the buy button label.
     */
    private fun selectPlan(index: Int, item: VIPSubscribePlanItem) {
        planAdapter.setSelectedPosition(index)
        viewModel.updateSelectedPlan(item)
        updateAgreementText(item)
        // Three label cases: no compliance copy gives one fixed label, an app that is not
        // installed (checked by package name) gives another, and otherwise the label is the unit
        // price followed by a suffix.
        when {
            item.complianceCopywrite.isNullOrEmpty() ->
                binding.tvJoinVipImmediately.text = zl4.W7C("", "")
            !AppUtils.isAppInstalled(zl4.W7C("", "")) ->
                binding.tvJoinVipImmediately.text = zl4.W7C("", "")
            else -> binding.tvJoinVipImmediately.text = "${item.unitPrice}" + zl4.W7C("", "")
        }
    }

    private fun updateAgreementText(item: VIPSubscribePlanItem) {
        // auto decides both whether the auto-renewal tip row shows and which agreement sentence is
        // built.
        val auto = item.commodityProperty == zl4.W7C("", "")
        updateAgreementDrawable()
        if (auto) {
            binding.clAutoRenewalTips.visibility = View.VISIBLE
            binding.tvAutoRenewalTips.text = item.complianceCopywrite
        } else {
            binding.clAutoRenewalTips.visibility = View.GONE
        }
        val startText = zl4.W7C("", "")
        val appName = "" + getString(R.string.app_name) + zl4.W7C("", "")
        val continuousText = zl4.W7C("", "")
        // Auto-renewing plans get the start text, the app-name link and the renewal link; other
        // plans get a single prefix joined to the app name, so only the app-name link is expected
        // there.
        val builder = SpannableStringBuilder()
        if (auto) {
            builder.append(startText).append(appName).append(continuousText)
        } else {
            builder.append(zl4.W7C("", "") + appName)
        }
        // Spans use the first index of appName: from there to the end of appName the text is
        // clickable and gets one color, and everything before it gets a second color. Example: a
        // 4-char prefix and a 6-char appName put the link over 4..10 and the lead color over 0..4.
        if (builder.contains(appName)) {
            builder.setSpan(
                paymentAgreementClickSpan,
                builder.indexOf(appName),
                builder.indexOf(appName) + appName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor(zl4.W7C("", ""))),
                builder.indexOf(appName),
                builder.indexOf(appName) + appName.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor(zl4.W7C("", ""))),
                0,
                builder.indexOf(appName),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Only auto-renewing text is built with continuousText; there the phrase opens the renewal
        // rules for the selected plan.
        if (builder.contains(continuousText)) {
            builder.setSpan(
                autoRenewalAgreementClickSpan,
                builder.indexOf(continuousText),
                builder.indexOf(continuousText) + continuousText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // LinkMovementMethod is needed for the ClickableSpans inside the checkbox text to get
        // taps; the transparent highlight hides the pressed background of a link.
        binding.cbPaymentAgreement.apply {
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            text = builder
        }
    }

    /**
     * With no available plan, the checkbox indicator is removed and only the text remains;
     * purchase skips the agreement check in that same case.
     */
    private fun updateAgreementDrawable() {
        binding.cbPaymentAgreement.apply {
            if (viewModel.isPlanAvailable()) {
                setButtonDrawable(R.drawable.selector_vip_subscribe_plan_checkbox_dialog)
            } else {
                buttonDrawable = null
            }
        }
    }

    // 支付渠道：1 为微信支付，2 为支付宝
    private fun updatePaymentChannels(item: VIPSubscribePlanItem) {
        // Every row is hidden and unchecked first so the previous plan's channels do not stay on
        // screen; an empty list leaves them hidden and payType unchanged.
        val channels = item.payChannel
        binding.clPaymentAlipay.visibility = View.GONE
        binding.clPaymentWechat.visibility = View.GONE
        binding.cbPaymentAlipay.isChecked = false
        binding.cbPaymentWechat.isChecked = false
        if (channels.isEmpty()) return
        // The first channel becomes the default payType, and its box starts checked. Example:
        // channels [2, 1] show both rows plus the gap, check the Alipay box and set payType to 2.
        val defaultPayType = channels[0].channelCode
        viewModel.payType = defaultPayType
        singlePayChannel = channels.size == 1

        if (singlePayChannel && channels[0].channelCode == 1) {
            binding.llPaymentContainer.visibility = View.GONE
            binding.clPaymentWechat.visibility = View.VISIBLE
            binding.clPaymentAlipay.visibility = View.VISIBLE
        } else {
            binding.llPaymentContainer.visibility = View.VISIBLE
            binding.viewMultiPaymentGap.visibility =
                if (!singlePayChannel) View.VISIBLE else View.GONE

            channels.forEach {
                when (it.channelCode) {
                    2 -> {
                        binding.clPaymentAlipay.visibility = View.VISIBLE
                        if (defaultPayType == 2) {
                            binding.cbPaymentAlipay.isChecked = true
                        }
                    }

                    1 -> {
                        binding.clPaymentWechat.visibility = View.VISIBLE
                        if (defaultPayType == 1) {
                            binding.cbPaymentWechat.isChecked = true
                        }
                    }

                    else -> {}
                }
            }
        }
        // The listeners are set again on every call. Tapping the channel that is already selected,
        // or the only channel, re-checks its box so it cannot be unticked. Otherwise the other box
        // is cleared and payType switches, so at most one box stays checked.
        binding.cbPaymentAlipay.setOnClickListener {
            if (viewModel.payType == 2 || singlePayChannel) {
                binding.cbPaymentAlipay.isChecked = true
            } else {
                binding.cbPaymentWechat.isChecked = false
                viewModel.payType = 2
            }
        }

        // Row taps go to the checkbox, so the row and the box share the same selection logic.
        binding.clPaymentAlipay.setOnClickListener {
            binding.cbPaymentAlipay.performClick()
        }

        binding.cbPaymentWechat.setOnClickListener {
            if (viewModel.payType == 1 || singlePayChannel) {
                binding.cbPaymentWechat.isChecked = true
            } else {
                binding.cbPaymentAlipay.isChecked = false
                viewModel.payType = 1
            }
        }

        binding.clPaymentWechat.setOnClickListener {
            binding.cbPaymentWechat.performClick()
        }

    }

    /**
     * The state goes from PREPARING to LOADING just before load(); the listener then moves it to
     * LOADED, LOAD_FAILED, SHOWED, VIDEO_FINISHED, CLOSED or SHOW_FAILED.
     */
    private fun loadRewardAd() {
        rewardAd?.destroy()
        trackAdEvent(zl4.W7C("", ""))
        watchStatus.state = AdState.PREPARING
        // The callback carries the ad placement that came with the arguments.
        val callback = AdCallback().apply { setAdPlacement(adPlacement) }
        rewardAd = AdLoader3(
            context,
            AdRequest(AdProductIdConst.W7C_4.Wi8()),
            callback, object : AdListener {
                // A true argument hides the tips, because the ad is no longer on screen.
                override fun onShowFailed() {
                    AppLogger.info(zl4.W7C("", ""), zl4.W7C("", ""))
                    ToastUtils.showShort(zl4.W7C("", ""))
                    watchStatus.state = AdState.SHOW_FAILED
                    if (isAdEnabled) {
                        setAdShowSideTipView(true)
                        setAdShowCenterTipView(true)
                        setAdHeaderRewardTipView(true)
                    }
                }

                override fun onAdLoaded() {
                    AppLogger.info(zl4.W7C("", ""), zl4.W7C("", ""))
                    watchStatus.state = AdState.LOADED
                }

                override fun onAdFailed(code: String?) {
                    trackAdEvent(zl4.W7C("", ""), code)
                    AppLogger.info(zl4.W7C("", ""), zl4.W7C("", "") + code)
                    watchStatus.state = AdState.LOAD_FAILED
                    // The failure toast is suppressed while the no-ad debug switch is on.
                    if (!AppDebugConfig.isNoAd()) {
                        ToastUtils.showShort(zl4.W7C("", ""))
                    }
                }

                // Shows the side, center and header tips while the ad plays, then may load the
                // follow-up ad in checkShowInteractiveAd.
                override fun onAdShowed() {
                    AppLogger.info(zl4.W7C("", ""), zl4.W7C("", ""))
                    watchStatus.state = AdState.SHOWED
                    if (isAdEnabled) {
                        setAdShowSideTipView()
                        setAdShowCenterTipView()
                        setAdHeaderRewardTipView()
                    }
                    checkShowInteractiveAd()
                }

                // Earning the reward and finishing the video both set VIDEO_FINISHED and hide the
                // tips.
                override fun onRewardEarned() {
                    AppLogger.info(zl4.W7C("", ""), zl4.W7C("", ""))
                    watchStatus.state = AdState.VIDEO_FINISHED
                    if (isAdEnabled) {
                        setAdShowSideTipView(true)
                        setAdShowCenterTipView(true)
                        setAdHeaderRewardTipView(true)
                    }
                }

                override fun onVideoFinished() {
                    AppLogger.info(zl4.W7C("", ""), zl4.W7C("", ""))
                    watchStatus.state = AdState.VIDEO_FINISHED
                    if (isAdEnabled) {
                        setAdShowSideTipView(true)
                        setAdShowCenterTipView(true)
                        setAdHeaderRewardTipView(true)
                    }
                }

                override fun onAdError(adError: AdError?) {
                    trackAdEvent(
                        zl4.W7C("", ""),
                        "${zl4.W7C("", "")}${adError?.code}${zl4.W7C("", "")}${adError?.message}"
                    )
                }

                // After the tips are hidden, handleAdClosed decides whether the watch counts.
                override fun onAdClosed() {
                    AppLogger.info(zl4.W7C("", ""), zl4.W7C("", ""))
                    watchStatus.state = AdState.CLOSED
                    if (isAdEnabled) {
                        setAdShowSideTipView(true)
                        setAdShowCenterTipView(true)
                        setAdHeaderRewardTipView(true)
                    }
                    handleAdClosed()
                }

                // Only flags the skip; the close callback that follows handles the outcome.
                override fun onSkippedVideo() {
                    watchStatus.skipped = true
                    AppLogger.info(zl4.W7C("", ""), zl4.W7C("", ""))
                }

                // Hides the header tip only.
                override fun onHeaderTipRequested() {
                    setAdHeaderRewardTipView(true)
                }
            })
        watchStatus.state = AdState.LOADING
        rewardAd?.load()
    }

    /**
     * Branch order matters. A ready ad is shown, a load in flight only shows a toast, the no-ad
     * debug switch grants the result without any ad, and every other state gets a toast plus a
     * fresh load. Example: after a failed load the state is LOAD_FAILED, so the tap reloads the
     * ad.
     */
    private fun showRewardAdOrDismiss() {
        rewardAd?.reset()
        when {
            watchStatus.state == AdState.LOADED -> {
                rewardAd?.show(getHostActivity())
                AppLogger.info(zl4.W7C("", ""), zl4.W7C("", ""))
            }

            watchStatus.state == AdState.LOADING -> {
                ToastUtils.showShort(getString(R.string.loading_plz_wait))
            }

            AppDebugConfig.isNoAd() -> {
                onResult()
            }

            else -> {
                ToastUtils.showShort(getString(R.string.ad_load_failed_reloading_plz_wait))
                AppLogger.error(
                    zl4.W7C("", ""),
                    "${zl4.W7C("", "")}${watchStatus.state}${zl4.W7C("", "")}"
                )
                loadRewardAd()
            }
        }

    }

    /**
     * Reports with the template fields of the current track info, which stay null when there is
     * none, and the reward ad product id.
     */
    private fun trackAdEvent(event: String, errorCode: String? = null) {
        TrackHelper.reportEvent(
            event,
            TrackHelper.getTrackInfo()?.templateType,
            TrackHelper.getTrackInfo()?.template,
            AdProductIdConst.W7C_4.Wi8(),
            errorCode
        )
    }

    /**
     * Does nothing unless the reward tip config is on; the tag is the class name plus a suffix
     * from zl4.W7C.
     */
    private fun setAdHeaderRewardTipView(isAdClosed: Boolean = false) {
        if (!RewardTipConfig.isEnabled()) return
        // Runs in lifecycleScope, so the work is cancelled together with the fragment's lifecycle.
        lifecycleScope.launch {
            val tag = this@VipSubscribePlanDialog.javaClass.simpleName + zl4.W7C("", "")
            if (isAdClosed) {
                TipHelper.hide(tag)
            } else {
                TipHelper.show(tag)
            }
        }
    }

    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tag = this@VipSubscribePlanDialog.javaClass.simpleName
            if (isAdClosed) {
                TipHelper.hideCenterTip(tag)
            } else {
                TipHelper.showCenterTip(tag)
            }
        }
    }

    /**
     * Uses the bare class name as its tag, the same one the center tip uses.
     */
    private fun setAdShowSideTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tag = this@VipSubscribePlanDialog.javaClass.simpleName
            if (isAdClosed) {
                TipHelper.hideSideTip(tag)
            } else {
                TipHelper.showSideTip(tag)
            }
        }
    }

    /**
     * The result counts when the loader reports a rewarded result, or when watchStatus does not
     * mark the video as unfinished. Otherwise the user is told and a new ad loads for another try.
     * A null loader or null result counts as not rewarded.
     */
    private fun handleAdClosed() {
        val videoFinished = rewardAd?.let {
            val adResult = it.getAdResult()
            adResult != null && adResult.isRewarded
        } ?: false

        if (videoFinished || !watchStatus.isVideoUnfinished()) {
            onResult()
        } else {
            ToastUtils2.showToast(getString(R.string.ad_has_not_watch_finished_cannot_use), requireContext())
            loadRewardAd()
        }
    }

    /**
     * Runs only when material is unlocked; it loads on the top activity rather than on this
     * dialog's host and drops the result through an empty callback.
     */
    private fun checkShowInteractiveAd() {
        if (!UserSessionManager.isMaterialUnlocked()) return

        val activity: Activity = ActivityUtils.getTopActivity()
        val placement = zl4.W7C("", "")
        val helper = NiceTempAdHelper(activity, placement)
        AppLogger.info(zl4.W7C("", ""), zl4.W7C("", "") + activity)
        helper.resultCallback = { }
        helper.load(true)

    }

    /**
     * Marks the result finished before dismissing, so dismissCallback sees it through the dismiss
     * listener.
     */
    private fun onResult() {
        planResult.finished = true
        dismissAllowingStateLoss()
    }

    /**
     * Releases the loader and sets DESTROYED, so a later tap would fall into the reload branch.
     */
    override fun onDetach() {
        super.onDetach()
        rewardAd?.destroy()
        watchStatus.state = AdState.DESTROYED
    }

    /**
     * Checks run in order: report and track the click, require the agreement box only when a plan
     * is available, then in login mode send users without VIP access to login. Only after both
     * checks does the view model start the purchase. Both the buy button and the cancel dialog's
     * continue callback reach it.
     */
    internal fun purchase() {
        EventReporter.report(10965, zl4.W7C("", ""))

        TrackHelper.trackClick(
            PAGE_NAME,
            binding.tvJoinVipImmediately.text.toString(),
            null,
            sourceName,
            trackInfo
        )

        if (viewModel.isPlanAvailable()) {
            if (!binding.cbPaymentAgreement.isChecked) {
                ToastUtils.showShort(getString(R.string.please_read_and_agree_payment_agreement))
                return
            }
        }

        // 如果游客模式 强制登录 购买时强制登录
        if (AppDebugConfig.isLoginMode() && !UserSessionManager.canAccessVipContent()) {
            ToastUtils2.showToast(R.string.please_login, requireContext())
            LoginActivity.startOptionalLogin(requireActivity())
            return
        }

        viewModel.startPurchase()
    }

    companion object {

        /**
         * JvmField exposes it to Java callers as a plain static field.
         */
        @JvmField
        val PAGE_NAME = zl4.W7C("", "")

        /**
         * The callback and the user flags are set as fields, and everything else goes into the
         * arguments bundle that initViews reads; the keys here and there must stay paired.
         */
        fun newInstance(
            mode: Int,
            info: VideoEffectTrackInfo?,
            adPlacement: String = "",
            sourceName: String = "",
            dismissCallback: ((PlanResult) -> Unit)? = null,
            isNewUser: Boolean = false,
            isTrialUser: Boolean = false,
            initialPlanIndex: Int = -1,
            extraText: String? = null,
            freeMakeText: String? = null,
            extraTag: String? = null,
        ): VipSubscribePlanDialog = VipSubscribePlanDialog().apply {
            this.dismissCallback = dismissCallback
            this.isNewUser = isNewUser
            this.isTrialUser = isTrialUser
            arguments = Bundle().apply {
                putInt(zl4.W7C("", ""), mode)
                putSerializable(zl4.W7C("", ""), info)
                putString(zl4.W7C("", ""), adPlacement)
                putString(zl4.W7C("", ""), sourceName)
                putString(zl4.W7C("", ""), extraText)
                putString(zl4.W7C("", ""), freeMakeText)
                putString(zl4.W7C("", ""), extraTag)
                putInt(zl4.W7C("", ""), initialPlanIndex)
            }
        }

        // The dialog as the AI effect and baby prediction pages open it, with the page's entry (its subscribe
        // source, entry type or function type) named at the end; the dialog tells its entries apart by
        // sourceName and the track info, so the entry is not passed on.
        fun newInstance(
            mode: Int,
            info: VideoEffectTrackInfo?,
            adPlacement: String,
            sourceName: String,
            dismissCallback: ((PlanResult) -> Unit)?,
            @Suppress("UNUSED_PARAMETER") source: String,
        ): VipSubscribePlanDialog = newInstance(mode, info, adPlacement, sourceName, dismissCallback)

        /**
         * Like the overload above, except that the dropped entry is an int fromType.
         */
        fun newInstance(
            mode: Int,
            info: VideoEffectTrackInfo?,
            adPlacement: String,
            sourceName: String,
            dismissCallback: ((PlanResult) -> Unit)?,
            @Suppress("UNUSED_PARAMETER") fromType: Int,
        ): VipSubscribePlanDialog = newInstance(mode, info, adPlacement, sourceName, dismissCallback)

        /**
         * Here funcType comes before the callback, which is passed on as the dismiss callback.
         */
        fun newInstance(
            mode: Int,
            info: VideoEffectTrackInfo?,
            adPlacement: String,
            sourceName: String,
            @Suppress("UNUSED_PARAMETER") funcType: Int,
            onButtonClickListener: ((PlanResult) -> Unit)?,
        ): VipSubscribePlanDialog = newInstance(mode, info, adPlacement, sourceName, onButtonClickListener)
    }
}
