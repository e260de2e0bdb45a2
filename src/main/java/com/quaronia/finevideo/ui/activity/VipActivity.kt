/*
 * Runs the full-page VIP purchase screen. Plans, recent buyer records, evaluations and version
 * configuration arrive from VipVM as LiveData, and the observers rebind the matching parts of the
 * layout. Picking a plan goes through selectPlan, which sets the payment-channel rows, the
 * agreement text and the price header, and stores the plan and channel in VipVM for later clicks.
 * The purchase button checks the agreement and login, then buyPlan sends a FunctionInnerBuy.Wi8
 * request through SdkHelper.innerBuy with channel code 1 or 2. Leaving may open a retention dialog
 * that can load and show a reward ad through AdWorker, with its progress kept in an AdStateHolder.
 */
package com.quaronia.finevideo.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityVipBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.http.bean.VipSubscribeEvaluationItem
import com.quaronia.finevideo.http.service.UpdateApkService
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.TemplateAdLoadingAnimationDialog
import com.quaronia.finevideo.module.user.vip.ui.FullPageVipSubscribePlanListAdapter
import com.quaronia.finevideo.module.user.vip.ui.PaymentComplianceTipsDialog
import com.quaronia.finevideo.module.user.vip.ui.SimpleSubscribeRuleDialog
import com.quaronia.finevideo.module.vip.evaluation.VipSubscribeEvaluationAdapter
import com.quaronia.finevideo.module.vip.evaluation.VipSubscribeEvaluationDividerItemDecoration
import com.quaronia.finevideo.module.vip.privilege.VipRightsAndInterestsGalleryAdapter
import com.quaronia.finevideo.mvp.model.bean.CheckVersionResponse
import com.quaronia.finevideo.mvp.model.bean.RecentVipRecordResponse
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanItem
import com.quaronia.finevideo.mvp.model.bean.VIPSubscribePlanResponse
import com.quaronia.finevideo.ui.widget.dialog.BuyVipCancelDialog
import com.quaronia.finevideo.ui.widget.dialog.BuyVipSuccessDialog
import com.quaronia.finevideo.ui.widget.dialog.ExitVipWithTryTimesDialog
import com.quaronia.finevideo.ui.widget.dialog.NewVersionDialog
import com.quaronia.finevideo.utils.FileUtils
import com.quaronia.finevideo.vm.VipVM
import com.yao.guang.base.services.function.FunctionInnerBuy
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Random
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdErrorInfo
import unnamed.AdHeaderRewardConfig
import unnamed.AdHeaderRewardTip
import unnamed.AdListener
import unnamed.AdLog
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AdWorker
import unnamed.AdWorkerParams
import unnamed.AppSwitches
import unnamed.BusEvent
import unnamed.ClickGuard
import unnamed.DensityUtil
import unnamed.EventBusHelper
import unnamed.ExitVipListener
import unnamed.ExitVipWithTryTimesListener
import unnamed.ImageLoader
import unnamed.KeyValueStore
import unnamed.Logger
import unnamed.Md5Util
import unnamed.PayFailure
import unnamed.SdkHelper
import unnamed.ServiceUtil
import unnamed.StringDecryptor
import unnamed.TextCheck
import unnamed.ToastHelper
import unnamed.UserCenter
import unnamed.VipTracker

/**
 * This activity is passed as the launcher to BuyVipCancelDialog (its second argument) and to
 * NewVersionDialog (its last argument), so those dialogs can call back into the overrides below,
 * such as onAdReward, checkAndInstallUpdate and onCancelUpdate.
 */
class VipActivity : BaseVBActivity<ActivityVipBinding, VipVM>(),
    BuyVipCancelDialog.VipLauncher,
    NewVersionDialog.VipLauncher {

    /**
     * Every read of the shared view model in this class goes through this getter, which returns
     * the base class's viewModel on each access.
     */
    internal val vipVM get() = viewModel

    /**
     * Marks that the user asked to watch the ad before it had loaded. onWatchAd sets it, and
     * onAdLoaded clears it and then opens the loading dialog that shows the ad, so the ad appears
     * as soon as loading completes.
     */
    private var tryoutAdLoaded = false

    internal var waitingForAd = false
    /**
     * Holds the dialog from the latest version-config emission, so checkAndInstallUpdate and
     * onCancelUpdate can dismiss it. Each new emission replaces the reference.
     */
    private var newVersionDialog: NewVersionDialog? = null
    /**
     * Both record animators are kept so the next startVipRecordAnimator call can cancel them, the
     * end listener can reverse them and onDestroy can cancel them.
     */
    internal var recentVipRecordOffsetAnimator: ObjectAnimator? = null
    internal var recentVipRecordProgressAnimator: ObjectAnimator? = null
    /**
     * Subscription for the rotating subtitle. startPlanRotation disposes any earlier one before it
     * subscribes again, and onDestroy disposes it if it is still live.
     */
    private var intervalDisposable: Disposable? = null
    private var animatorSet: AnimatorSet? = null
    private var disposable: Disposable? = null
    /**
     * The current reward-ad worker. loadTryoutAd destroys the previous worker before it builds a
     * new one, the loading-dialog callbacks call show on whichever worker is current, and
     * onDestroy destroys it.
     */
    internal var adLoader: AdWorker? = null

    /**
     * At most one loading dialog is tracked, because showAdLoadingDialog first finishes and drops
     * the existing one.
     */
    private var adLoadingDialog: TemplateAdLoadingAnimationDialog? = null

    /**
     * Built lazily on the first payment failure, so the product ids it receives are whatever VipVM
     * holds at that moment, not at activity creation.
     */
    private val mBuyVipCancelDialog by lazy {
        BuyVipCancelDialog(
            this,
            this,
            vipVM.getProductIds()
        )
    }
    /**
     * Mirrors the reward-ad lifecycle as reported by the AdListener callbacks. onWatchAd reads it
     * to choose between showing the ad now, waiting for a load already in flight, or starting a
     * new load.
     */
    private val adState = AdStateHolder()
    private val evaluationAdapter by lazy { VipSubscribeEvaluationAdapter() }
    /**
     * Registered only by initBackgroundVideo once the video file is found. Resume seeks to the
     * position saved in VipVM and plays, and pause saves the current position first. Destroy
     * suspends the player and removes the completion listener that would otherwise restart
     * playback.
     */
    internal val playerLifecycleObserver by lazy {
        LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    binding.vvBg.apply {
                        seekTo(vipVM.getVideoPosition())
                        start()
                    }
                }

                Lifecycle.Event.ON_PAUSE -> {
                    binding.vvBg.apply {
                        vipVM.setVideoPosition(currentPosition)
                        pause()
                    }
                }

                Lifecycle.Event.ON_DESTROY -> {
                    binding.vvBg.apply {
                        suspend()
                        setOnCompletionListener(null)
                    }
                }


                else -> {

                }
            }
        }
    }
    /**
     * Attached to the middle part of the agreement text by bindAgreementText. A tap opens the rule
     * dialog for the plan selected at that moment, and does nothing when no plan is selected.
     */
    private val paymentAgreementClickSpan by lazy {
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                vipVM.getSelectedPlan()?.let {
                    SimpleSubscribeRuleDialog.show(this@VipActivity, it.agreementDto)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // 去掉下划线
                ds.isUnderlineText = false
                // A white link colour, together with the removed underline, keeps the span looking
                // like plain text. The colour of the visible characters comes from the
                // ForegroundColorSpan set in bindAgreementText.
                ds.linkColor = Color.WHITE
            }
        }
    }
    /**
     * Bound to the suffix part of the agreement text. It logs a tracking event before it opens the
     * same rule dialog for the selected plan.
     */
    private val autoRenewalAgreementClickSpan by lazy {
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                VipTracker.trackEvent(StringDecryptor.decrypt("", ""))
                vipVM.getSelectedPlan()?.let {
                    SimpleSubscribeRuleDialog.show(this@VipActivity, it.agreementDto)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // 去掉下划线
                ds.isUnderlineText = false
                ds.linkColor = Color.WHITE
            }
        }
    }
    /**
     * The clicked index is saved in VipVM before selectPlan runs, so a later bindPlanList restores
     * that same position. A click on a position with no item is ignored.
     */
    private val planListAdapter by lazy {
        FullPageVipSubscribePlanListAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = getItem(position) ?: return@setOnItemClickListener
                vipVM.setSelectedPlanIndex(position)
                selectPlan(position, item)
            }
        }
    }
    private val buyVipCancelListener = object : ExitVipListener {
        override fun onExit() {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        override fun onStay() {
            binding.vvBg.apply {
                vipVM.setPositionId(StringDecryptor.decrypt("", ""))
                seekTo(vipVM.getVideoPosition())
                start()
            }
        }

        override fun onPurchase() {
            binding.ivPurchaseNow.performClick()
        }
    }
    /**
     * Shared by both retention dialogs that handleExit opens. onExit cancels the result, onStay
     * resumes the video that handleExit paused, and onPurchase replays the purchase click with its
     * fast-click and agreement checks.
     */
    private val mExitVipWithTryTimesListener = object : ExitVipWithTryTimesListener {

        override fun onExit() {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }

        override fun onStay() {
            binding.vvBg.apply {
                vipVM.setPositionId(StringDecryptor.decrypt("", ""))
                seekTo(vipVM.getVideoPosition())
                start()
            }
        }

        override fun onPurchase() {
            binding.ivPurchaseNow.performClick()
        }

        // There are three cases. With the ad LOADED, a cancelable loading dialog is given a
        // callback that shows it. Otherwise the pending flag is set and a non-cancelable dialog
        // appears, and a new load starts unless one is already LOADING. For example, LOAD_FAILED
        // or PREPARING start a new load, while LOADING simply waits for onAdLoaded.
        override fun onWatchAd() {
            if (adState.getState() == AdState.LOADED) {
                showAdLoadingDialog(true) { adLoader?.show(this@VipActivity) }
            } else {
                tryoutAdLoaded = true
                showAdLoadingDialog()
                if (adState.getState() != AdState.LOADING) loadTryoutAd()
            }
        }
    }

    /**
     * The plan RecyclerView is configured before plans are requested, so bindPlanList finds the
     * adapter attached to rvSubscribePlan. refreshPlanData may then trigger a reload if VipVM asks
     * for one.
     */
    override fun initData() {
        initVIPSubscribePlanList()

        vipVM.requestPlans()
        vipVM.requestRecentVipRecords()
        vipVM.requestEvaluations()

        startPlanRotation()

        initBackgroundVideo()

        setupGallery()

        checkOutOfTrialModeView()

        refreshPlanData()
    }

    override fun initListener() {
        // The intent is parsed before any listener can fire, so values such as the from type and
        // product ids read later reflect the launch extras.
        vipVM.parseIntent(intent)

        // The close button and the system back (onBack) send the same click tracking and then
        // share handleExit.
        binding.ivCloseBtn.setOnClickListener {
            VipTracker.trackClick(
                KEY_PAGE_ID,
                StringDecryptor.decrypt("", ""),
                vipVM.getProductIds()
            )

            handleExit()
        }
        // Fast repeat taps are dropped, and nothing happens without a selected plan. For
        // auto-renewal plans an unchecked agreement opens the compliance dialog, whose confirm
        // callback ticks the box and continues. Other plans go straight to onPurchaseAction, which
        // still enforces the agreement when VipVM requires it.
        binding.ivPurchaseNow.setOnClickListener {
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }

            vipVM.trackPurchaseClick()
            vipVM.getSelectedPlan()?.let { item ->
                val isAutoRenewal = item.commodityProperty == StringDecryptor.decrypt("", "")
                if (isAutoRenewal) {
                    val isChecked = binding.cbPaymentAgreement.isChecked
                    if (isChecked) {
                        onPurchaseAction()
                    } else {
                        PaymentComplianceTipsDialog.show(this) {
                            binding.cbPaymentAgreement.isChecked = true
                            onPurchaseAction()
                        }
                    }
                } else {
                    onPurchaseAction()
                }
            }
        }
        // Opens the selected plan's rule dialog from the auto-renewal tips icon, with the same
        // tracking as the suffix link.
        binding.ivAutoRenewalTips.setOnClickListener {
            VipTracker.trackEvent(StringDecryptor.decrypt("", ""))

            vipVM.getSelectedPlan()?.let {
                SimpleSubscribeRuleDialog.show(this, it.agreementDto)
            }
        }


        val observer = { planResponse: VIPSubscribePlanResponse ->
            bindPlanList(planResponse)
        }
        // Each plan emission rebuilds the list and reselects the stored index through
        // bindPlanList.
        vipVM.getPlanLiveData().observe(this) { observer(it) }

        // Null or empty emissions are ignored, so the banner keeps whatever state it had before.
        vipVM.getRecentVipRecordLiveData().observe(this) {
            if (it != null && it.lamps.isNotEmpty()) {
                showRecentRecordList(it.lamps)
            }
        }

        // Every emission creates and shows a new dialog and overwrites newVersionDialog.
        vipVM.getVersionConfigLiveData().observe(this) {
            showNewVersionDialog(it)
        }

        vipVM.getEvaluationLiveData().observe(this) {
            bindEvaluationList(it)
        }
    }

    override fun initView() {}

    override fun onBack() {
        VipTracker.trackClick(
            KEY_PAGE_ID,
            StringDecryptor.decrypt("", ""),
            vipVM.getProductIds()
        )

        handleExit()
    }

    /**
     * A rewarded ad switches the position id and replays the purchase click, so the normal
     * purchase checks run again. An unrewarded ad resets the position id to the page id.
     */
    override fun onAdReward(success: Boolean) {
        if (success) {
            vipVM.setPositionId(StringDecryptor.decrypt("", ""))
            binding.ivPurchaseNow.performClick()
        } else {
            vipVM.setPositionId(KEY_PAGE_ID)
        }
    }

    override fun checkAndInstallUpdate() {
        // Tapping update while the download service is running only shows a toast, so a second
        // download never starts.
        if (ServiceUtil.isServiceRunning(UpdateApkService::class.java)) {
            ToastHelper.showText(StringDecryptor.decrypt("", ""), this)
            return
        }
        // Both the download url and the version name must be non-empty; otherwise the branch at
        // the end just dismisses the dialog.
        val hasNewApk =
            TextCheck.notEmpty(vipVM.getVersionConfig()?.downUrl) && TextCheck.notEmpty(vipVM.getVersionConfig()?.versionName)
        if (hasNewApk) {
            val isForceUpdated = vipVM.getVersionConfig()?.forceUpdate == 1
            val fileLocalPath = FileUtils.getApkFilePath(vipVM.getVersionConfig()?.versionName!!)
            val apkFile = File(fileLocalPath)
            // A matching file is installed directly only when an MD5 is configured, the file
            // exists and its digest, with newlines stripped, equals that MD5. Any mismatch falls
            // through to a fresh download.
            if (!TextUtils.isEmpty(vipVM.getVersionConfig()?.apkMd5) && apkFile.exists()) {
                val md5 = Md5Util
                    .fileMd5(apkFile)!!
                    .replace("\n", "")
                if (vipVM.getVersionConfig()?.apkMd5 == md5) {
                    FileUtils.installApk(this, fileLocalPath)
                    if (!isForceUpdated) {
                        newVersionDialog?.dismiss()
                    }
                    return
                }
            }
            // The service receives the url, the MD5 and the same local path that the install check
            // used, so a finished download can be verified there on the next attempt.
            ToastHelper.showText(StringDecryptor.decrypt("", ""), this)
            val downloadIntent = Intent(
                this,
                UpdateApkService::class.java
            )
            downloadIntent.putExtra(StringDecryptor.decrypt("", ""), vipVM.getVersionConfig()?.downUrl)
            downloadIntent.putExtra(StringDecryptor.decrypt("", ""), vipVM.getVersionConfig()?.apkMd5)
            downloadIntent.putExtra(
                StringDecryptor.decrypt("", ""),
                FileUtils.getApkFilePath(vipVM.getVersionConfig()?.versionName!!)
            )
            startService(downloadIntent)
            // A forced update keeps the dialog on screen after the download starts; an optional
            // one dismisses it.
            if (!isForceUpdated) {
                newVersionDialog?.dismiss()
            }
        } else {
            newVersionDialog?.dismiss()
        }
    }

    override fun onCancelUpdate(isForceUpdate: Boolean) {
        // Declining a forced update exits the whole app; declining an optional one only closes the
        // dialog.
        if (isForceUpdate) {
            AppContext.getInstance().exitApp()
        } else {
            newVersionDialog?.dismiss()
        }
    }

    private fun onPurchaseSuccess() {
        // The payment callback can arrive after the page has closed, so nothing is shown then.
        if (isDestroyed || isFinishing) return
        // RESULT_OK is set before the dialog, so the caller sees success whichever way the page is
        // later closed.
        setResult(Activity.RESULT_OK)
        vipVM.refreshUserInfo(true)
        BuyVipSuccessDialog(
            this,
            false,
            object : BuyVipSuccessDialog.Callback {
                // Guest accounts are sent to optional login and the page stays open; other users
                // finish it. The bus event is posted in both cases.
                override fun onConfirm() {
                    if (UserCenter.isGuestAccount(true)) {
                        LoginActivity.startOptionalLogin(this@VipActivity)
                    } else {
                        finish()
                    }
                    EventBusHelper.getInstance().post(BusEvent<Any>(10002))
                }
            }
        ).showPopupWindow()
    }

    /** 控制背景视频播放 **/
    private fun initBackgroundVideo() {
        // A second existence check runs on Dispatchers.IO only when the first one reports the file
        // missing. If both miss, no video plays and the lifecycle observer is never added, so
        // pause and resume handling stays off.
        lifecycleScope.launch {
            val videoPath = vipVM.getBackgroundVideoPath()
            var videoReady = File(videoPath).exists()
            if (!videoReady) {
                withContext(Dispatchers.IO) {
                    videoReady = File(videoPath).exists()
                }
            }
            if (!videoReady) return@launch
            withContext(Dispatchers.Main) {
                binding.vvBg.apply {
                    setVideoPath(videoPath)
                    // Restarting on completion makes the background loop.
                    setOnCompletionListener { start() }
                    start()
                }
                lifecycle.addObserver(playerLifecycleObserver)
            }
        }
    }

    /** 展示弹框 **/
    private fun showNewVersionDialog(config: CheckVersionResponse.Config) {
        // The dialog gets this activity as its launcher, so its buttons reach
        // checkAndInstallUpdate and onCancelUpdate.
        newVersionDialog = NewVersionDialog(this, config, StringDecryptor.decrypt("", ""), this).apply { showPopupWindow() }
    }

    private fun bindPlanList(planResponse: VIPSubscribePlanResponse) {
        // An empty response clears the list and leaves the stored selection untouched.
        if (planResponse.isEmpty()) {
            planListAdapter.setNewData(mutableListOf())
            return
        }
        planListAdapter.setNewData(planResponse)
        // The stored index is reapplied. For example, index 1 with three plans selects the second
        // plan again and rebinds channels, agreement and header.
        val selectedIndex = vipVM.getSelectedPlanIndex()
        val planItem = planResponse[selectedIndex]
        selectPlan(selectedIndex, planItem)
        // Posting waits for layout, so showVipHintLottie compares real top positions.
        binding.rvSubscribePlan.post {
            showVipHintLottie()
        }
    }

    private fun bindEvaluationList(data: List<VipSubscribeEvaluationItem>) {
        // Each call adds a 1dp divider decoration and sets a vertical layout manager before it
        // replaces the data.
        binding.rvEvaluation.apply {
            val dp1 = DensityUtil.dp2px(1, context)
            addItemDecoration(
                VipSubscribeEvaluationDividerItemDecoration(
                    dp1,
                    Color.parseColor(StringDecryptor.decrypt("", ""))
                )
            )

            layoutManager = LinearLayoutManager(this@VipActivity, RecyclerView.VERTICAL, false)

            evaluationAdapter.bindToRecyclerView(this)
            this.adapter = evaluationAdapter
            evaluationAdapter.setNewData(data)
        }
    }

    private fun setupGallery() {
        binding.rvRightsAndInterestsGallery.apply {
            // The gallery uses fixed sample items. Each item except the first gets a 6dp left gap.
            // Polling starts with setPollStep(1, 0).
            adapter = VipRightsAndInterestsGalleryAdapter(VipRightsAndInterestsGalleryAdapter.getSampleItems())
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    if (parent.getChildAdapterPosition(view) != 0) {
                        outRect.set(DensityUtil.dp2px(6, context), 0, 0, 0)
                    }
                }
            })
            setPollStep(1, 0)
            startPoll()
        }
    }

    /** 校验协议与登录后发起购买 **/
    internal fun onPurchaseAction() {
        // The event is reported before any check, so it also counts taps that the agreement or
        // login checks stop.
        SdkHelper.reportEvent(10965, StringDecryptor.decrypt("", ""))
        // 判断是否需要同意协议
        if (vipVM.isAgreementCheckRequired() && !binding.cbPaymentAgreement.isChecked) {
            ToastUtils.showShort(getString(R.string.please_read_and_agree_payment_agreement))
            return
        }
        // 判断是否登录
        if (AppSwitches.isLoginRequiredForPurchase()) {
            if (!UserCenter.isLogin()) {
                ToastHelper.showRes(
                    R.string.please_login,
                    this
                )
                LoginActivity.startOptionalLogin(this)
                return
            }
        }
        buyPlan()
        vipVM.setPurchaseClicked(true)
    }

    /** 总的去购买入口，根据不同支付渠道拉起支付 **/
    private fun buyPlan() {
        // Channel code 2 takes the first branch. Any other stored value, 1 included, takes the
        // second.
        val planItem = vipVM.getSelectedPlan() ?: return
        if (vipVM.getPayChannel() == 2) {
            vipVM.reportOrder(
                planItem.unitPrice,
                StringDecryptor.decrypt("", ""),
                planItem.commodityName,
                planItem.commodityId
            )
            // When the required app is missing, the user gets a toast and a failed pay result is
            // reported, and no purchase is launched.
            val isHasInstallAlipay =
                AppUtils.isAppInstalled(StringDecryptor.decrypt("", ""))
            if (!isHasInstallAlipay) {
                ToastHelper.showText(StringDecryptor.decrypt("", ""), this)
                vipVM.reportPayResult(
                    false,
                    StringDecryptor.decrypt("", "")
                )
            } else {
                // The request gets the commodity id through F0Y and 1 through k01, and wDyB is
                // called with channel code 2. If innerBuy returns null, nothing is launched and
                // neither callback runs.
                FunctionInnerBuy.Wi8().apply {
                    F0Y(planItem.commodityId)
                    k01(1)
                }.also { value ->
                    SdkHelper.innerBuy()
                        ?.wDyB(
                            this,
                            2,
                            value,
                            {
                                onPurchaseSuccess()
                            },
                            { error ->
                                onAlipayBuyFailed(planItem, error)
                            })
                }
            }
        } else {
            vipVM.reportOrder(
                planItem.unitPrice,
                StringDecryptor.decrypt("", ""),
                planItem.commodityName,
                planItem.commodityId
            )
            // Same request as above, but passed to wDyB with channel code 1. Failure goes to
            // onWeChatBuyFailed instead.
            FunctionInnerBuy.Wi8().apply {
                F0Y(planItem.commodityId)
                k01(1)
            }.also { value ->
                SdkHelper.innerBuy()
                    ?.wDyB(
                        this,
                        1,
                        value,
                        {
                            onPurchaseSuccess()
                        },
                        { error ->
                            onWeChatBuyFailed(planItem, error)
                        })
            }
        }
    }

    private fun onWeChatBuyFailed(planItem: VIPSubscribePlanItem, error: PayFailure) {
        // The retention dialog, priced at the plan's unit price, appears only while the activity
        // is alive. The failure is reported either way.
        if (!isDestroyed && !isFinishing) mBuyVipCancelDialog.showWithPrice(planItem.unitPrice)
        vipVM.reportPayResult(
            false,
            error.reason()
        )
    }

    private fun onAlipayBuyFailed(planItem: VIPSubscribePlanItem, error: PayFailure) {
        // Same handling as the other channel, plus an error log line that carries the failure
        // reason.
        if (!isDestroyed && !isFinishing) mBuyVipCancelDialog.showWithPrice(planItem.unitPrice)
        vipVM.reportPayResult(
            false,
            error.reason()
        )
        Logger.log(6, StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + error.reason(), null)
    }

    private fun showAdLoadingDialog(
        cancelable: Boolean = false,
        cancelCallback: () -> Unit = {}
    ) {
        // Any current dialog is finished first, so callbacks from an older dialog cannot pile up.
        dismissAdLoadingDialog(false)
        adLoadingDialog = TemplateAdLoadingAnimationDialog(
            this,
            cancelable,
            cancelCallback
        ).apply {
            showPopupWindow()
        }
    }

    private fun showSelectedPlan(planItem: VIPSubscribePlanItem) {
        binding.tvSelectedPlanSymbolRmb.visibility = View.VISIBLE
        binding.tvSelectedPlanTag.apply {
            // The tag's visibility depends on complianceCopywrite, but its text is
            // showTotalAmountStr.
            if (planItem.complianceCopywrite.isNullOrEmpty()) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = planItem.showTotalAmountStr
            }
        }
        // The header price shows unitPrice, and the suffix formats the commodity name into a
        // decrypted pattern.
        binding.tvSelectedPlanPrice.text = planItem.unitPrice.toString()
        binding.tvSelectedPlanSuffix.text = String.format(StringDecryptor.decrypt("", ""), planItem.commodityName)
    }

    private fun dismissAdLoadingDialog(cancelClick: Boolean) {
        // Forwards the cancel flag to the dialog and drops the reference, so a repeated call does
        // nothing.
        adLoadingDialog?.finishLoading(cancelClick)
        adLoadingDialog = null
    }

    override fun onDestroy() {
        super.onDestroy()
        animatorSet?.cancel()
        if (disposable != null && disposable!!.isDisposed) {
            disposable?.dispose()
            disposable = null
        }
        // Stops the subtitle timer if it is still live, so no tick touches the binding after
        // destruction.
        if (intervalDisposable != null) {
            if (!intervalDisposable!!.isDisposed) {
                intervalDisposable!!.dispose()
            }
            intervalDisposable = null
        }
        recentVipRecordOffsetAnimator?.cancel()
        recentVipRecordProgressAnimator?.cancel()

        // The ad worker is destroyed and the state is set to DESTROYED, so onWatchAd never treats
        // it as LOADED.
        adLoader?.destroy()
        adState.setState(AdState.DESTROYED)
    }

    override fun initImmersionBar() {
        // Light status-bar text over a transparent bar, drawn above the full-screen background.
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.transparent)
            .statusBarDarkFont(false)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1026 with RESULT_OK, a true boolean extra finishes the page at once.
        // Otherwise the page finishes unless login is required for purchase, in which case it
        // stays open for the user to tap purchase again.
        if (requestCode == 1026 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra(StringDecryptor.decrypt("", ""))
                && data.getBooleanExtra(StringDecryptor.decrypt("", ""), false)
            ) {
                finish()
                return
            }
            if (!AppSwitches.isLoginRequiredForPurchase()) {
                finish()
            }
        }
    }

    private fun startPlanRotation() {
        // Outside trial mode the subtitle is hidden and no timer starts.
        if (vipVM.isOutOfTrialMode()) {
            binding.tvFeatureIntroSubtitle.visibility = View.GONE
        } else {
            intervalDisposable?.dispose()
            // The first tick fires immediately and the next ones every 3 seconds on the main
            // thread. Each tick advances the stored index and wraps after the last. With three
            // subtitles and a stored index of 0, the shown order is 1, 2, 0, 1 and so on.
            intervalDisposable =
                Observable.interval(0L, 3L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        if (vipVM.getSubtitleIndex() != vipVM.getSubtitles().lastIndex) {
                            vipVM.setSubtitleIndex(vipVM.getSubtitleIndex() + 1)
                        } else {
                            vipVM.setSubtitleIndex(0)
                        }
                        binding.tvFeatureIntroSubtitle.text = vipVM.getSubtitles()[vipVM.getSubtitleIndex()]
                    }
        }
    }

    private fun showVipHintLottie() {
        // Once the stored flag is true, the hint never appears again.
        if (KeyValueStore.getBoolean(StringDecryptor.decrypt("", ""), false)) return

        // When the plan info sits 50dp or more below the rights section, the hint is marked as
        // shown and skipped for good.
        if (binding.clSelectedPlanInfo.top - binding.flRightsAndInterests.top >= DensityUtil.dp2px(50, this)) {
            KeyValueStore.putBoolean(StringDecryptor.decrypt("", ""), true)
            return
        }
        // A repeatCount of -1 loops the hint until a scroll cancels it.
        val lottie = LottieAnimationView(this).apply {
            id = View.generateViewId()
            adjustViewBounds = true
            setAnimation(StringDecryptor.decrypt("", ""))
            repeatCount = -1
            playAnimation()
        }
        binding.clVip.addView(
            lottie, ConstraintLayout.LayoutParams(DensityUtil.dp2px(158, this), DensityUtil.dp2px(34, this)).apply {
                setMargins(0, 0, DensityUtil.dp2px(12, this@VipActivity), DensityUtil.dp2px(14, this@VipActivity))
            }
        )

        ConstraintSet().let {
            it.clone(binding.clVip)
            it.connect(lottie.id, ConstraintSet.BOTTOM, binding.clSelectedPlanInfo.id, ConstraintSet.TOP)
            it.connect(lottie.id, ConstraintSet.RIGHT, binding.clVip.id, ConstraintSet.RIGHT)
            it.applyTo(binding.clVip)
        }

        // Only a downward scroll (scrollY greater than oldScrollY) hides the hint, stops it and
        // stores the flag. Upward scrolls leave it alone.
        binding.nsView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (KeyValueStore.getBoolean(StringDecryptor.decrypt("", ""), false)) {
                return@OnScrollChangeListener
            }
            if (scrollY > oldScrollY) {
                lottie.visibility = View.GONE
                lottie.cancelAnimation()
                KeyValueStore.putBoolean(StringDecryptor.decrypt("", ""), true)
            }
        })
    }

    private fun initVIPSubscribePlanList() {
        binding.rvSubscribePlan.apply {
            // Spreads the plans across the width. The space left after all item widths and two 6dp
            // edges is split evenly and used as the left offset of each item except the first. For
            // example, width 1080, three 300px items and 6dp equal to 18px give (1080 - 900 - 36)
            // / 2 = 72px.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val index = parent.getChildAdapterPosition(view)
                    if (index != 0) {
                        val itemCount = parent.adapter?.itemCount ?: 0
                        val remainingSpace = width - view.width * itemCount - DensityUtil.dp2px(6, context) * 2
                        // Only reached for index 1 or higher, so the item count there is at least
                        // 2 and the divisor is never zero.
                        val average = remainingSpace / (itemCount - 1)
                        outRect.left = average
                    }
                }
            })

            layoutManager = LinearLayoutManager(this@VipActivity, RecyclerView.HORIZONTAL, false)
            // The adapter is bound to the RecyclerView before it is set as the adapter.
            planListAdapter.bindToRecyclerView(binding.rvSubscribePlan)
            adapter = planListAdapter
        }
    }

    private fun loadTryoutAd() {
        // Only one worker exists at a time. The old one is destroyed before the state moves
        // through PREPARING to LOADING and load is called.
        adLoader?.destroy()
        vipVM.trackAdRequest(StringDecryptor.decrypt("", ""))
        adState.setState(AdState.PREPARING)
        adLoader = AdWorker(
            this@VipActivity,
            AdRequest(AdProductIdConst.tryoutRewardProductId()),
            AdWorkerParams().apply {
                setPageName(KEY_PAGE_ID)
            },
            object : AdListener {
                override fun onAdLoaded() {
                    AdLog.record(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    adState.setState(AdState.LOADED)
                    // When the user is already waiting, the pending flag is cleared and a
                    // cancelable loading dialog is given a callback that shows the ad.
                    if (tryoutAdLoaded) {
                        tryoutAdLoaded = false
                        showAdLoadingDialog(true) { adLoader?.show(this@VipActivity) }
                    }
                }

                override fun onAdFailed(errorMsg: String?) {
                    vipVM.reportAdError(
                        StringDecryptor.decrypt("", ""),
                        errorMsg
                    )
                    AdLog.record(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", "") + errorMsg)
                    // A load failure closes any loading dialog. The toast is skipped in quiet
                    // mode.
                    adState.setState(AdState.LOAD_FAILED)
                    if (!AppSwitches.isQuietMode()) ToastUtils.showShort(StringDecryptor.decrypt("", ""))
                    dismissAdLoadingDialog(false)
                }

                // Closing the ad ends the page with RESULT_OK and a true boolean extra, whether or
                // not the reward finished.
                override fun onAdClosed() {
                    AdLog.record(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    setAdHeaderRewardTipView(true)
                    adState.setState(AdState.CLOSED)
                    vipVM.onTryoutAdClosed()
                    val resultIntent = Intent().apply {
                        putExtra(
                            StringDecryptor.decrypt("", ""),
                            true
                        )
                    }
                    setResult(Activity.RESULT_OK, resultIntent)
                    finish()
                }

                override fun onAdShowFailed() {
                    AdLog.record(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    ToastUtils.showShort(StringDecryptor.decrypt("", ""))
                    adState.setState(AdState.SHOW_FAILED)
                    setAdHeaderRewardTipView(true)
                }

                // Showing the ad brings up the header reward tip and may start an interactive ad
                // on top of it.
                override fun onAdShowed() {
                    AdLog.record(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    adState.setState(AdState.SHOWED)
                    setAdHeaderRewardTipView(false)
                    checkShowInteractiveAd()
                }

                override fun onRewardFinish() {
                    setAdHeaderRewardTipView(true)
                }

                override fun onAdError(errorInfo: AdErrorInfo?) {
                    vipVM.reportAdError(
                        StringDecryptor.decrypt("", ""),
                        StringDecryptor.decrypt("", "") + errorInfo?.errorCode() +
                                StringDecryptor.decrypt("", "") + errorInfo?.errorMessage()
                    )
                }

                override fun onVideoFinished() {
                    AdLog.record(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    adState.setState(AdState.VIDEO_FINISHED)
                    setAdHeaderRewardTipView(true)
                }

                override fun onSkippedVideo() {
                    // A skip only sets the skipped flag; the state is not changed.
                    adState.setSkipped(true)
                    AdLog.record(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                }
            }
        )
        adState.setState(AdState.LOADING)
        adLoader?.load()
    }

    /** 调用互动广告 **/
    private fun checkShowInteractiveAd() {
        if (!UserCenter.isInteractiveAdEnabled()) {
            return
        }

        // The interactive ad helper uses whatever activity ActivityUtils reports on top at that
        // moment, not necessarily this one. The result callback ignores its result.
        val topActivity = ActivityUtils.getTopActivity()
        val adHelper = NiceTempAdHelper(
            topActivity,
            StringDecryptor.decrypt("", "")
        )

        AdLog.record(
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", "") + topActivity
        )

        adHelper.resultCallback = {}
        adHelper.load(true)
    }

    private fun setAdHeaderRewardTipView(isAdClosed: Boolean) {
        // Does nothing unless the config enables it. The tip is keyed by this class's simple name
        // plus a suffix, shown while the ad is on screen and hidden on close, failure or finish.
        if (!AdHeaderRewardConfig.isEnabled()) {
            return
        }
        lifecycleScope.launch {
            val tag = this@VipActivity.javaClass.simpleName + StringDecryptor.decrypt("", "")
            if (isAdClosed) {
                AdHeaderRewardTip.hide(tag)
            } else {
                AdHeaderRewardTip.show(tag)
            }
        }
    }

    private fun checkOutOfTrialModeView() {
        // Runs only in out-of-trial mode. The out-of-trial image is used when trials are used up
        // and the from type is 8; otherwise the VIP-only image is used.
        if (!vipVM.isOutOfTrialMode()) return

        lifecycleScope.launch {
            val isFromTrial = vipVM.getFromType() == 8
            val toastRes = if (UserCenter.isTrialUsedUp() && isFromTrial) {
                R.mipmap.img_activity_vip_toast_out_of_trial
            } else {
                R.mipmap.img_activity_vip_toast_vip_only
            }
            val ivToastContainer = binding.ivToastContainer
            ivToastContainer.setImageResource(toastRes)
            ivToastContainer.visibility = View.VISIBLE
            // The image stays visible for 1000ms, then animates from 1 to 0 over 1000ms and is set
            // GONE when the animation ends.
            val animator = ObjectAnimator.ofFloat(ivToastContainer, StringDecryptor.decrypt("", ""), 1f, 0f)
            animator.duration = 1000L
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    ivToastContainer.visibility = View.GONE
                }
            })
            animator.startDelay = 1000L
            animator.start()
        }

    }

    /** 展示最近的vip记录列表 **/
    private fun showRecentRecordList(listReturn: List<RecentVipRecordResponse.LampsBean>) {
        // An empty list hides the banner. Otherwise the start is posted so the banner has a
        // measured height to animate by.
        if (listReturn.isEmpty()) {
            binding.clRecentVipRecord.visibility = View.GONE
            return
        }
        binding.clRecentVipRecord.post {
            startVipRecordAnimator(listReturn)
        }
    }


    /** 退出时按条件展示试用挽留弹框 **/
    private fun handleExit() {
        // VIPs, and pages where VipVM needs no exit dialog, leave through the base onBack right
        // away.
        if (!vipVM.needShowExitDialog() || UserCenter.isVip()) {
            super.onBack()
            return
        }
        // The video position is saved and playback paused, so the dialog's onStay can resume from
        // the same point.
        binding.vvBg.apply {
            vipVM.setVideoPosition(currentPosition)
            pause()
        }

        // From type 104, which startWithTryTimes passes, shows the tip dialog with the plan-tip
        // extra or an empty string.
        if (vipVM.getFromType() == 104) {
            ExitVipWithTryTimesDialog.showWithTip(
                this,
                intent.getStringExtra(KEY_PLAN_TIP) ?: "",
                mExitVipWithTryTimesListener
            )
        } else if (vipVM.needShowExitDialog() && intent.hasExtra(KEY_VIDEO_DETAIL)) {
            // With a video-detail extra the dialog gets that detail, and the reward ad starts
            // loading at once, so onWatchAd may already find it LOADED.
            ExitVipWithTryTimesDialog.showWithVideoDetail(
                this,
                intent.getSerializableExtra(KEY_VIDEO_DETAIL) as VideoDetailResponse,
                mExitVipWithTryTimesListener
            )
            loadTryoutAd()
        } else {
            super.onBack()
        }
    }

    /** 展示滚动最近VIP用户记录 **/
    private fun startVipRecordAnimator(list: List<RecentVipRecordResponse.LampsBean>) {
        // Any running pair is cancelled before the banner restarts with a new record.
        recentVipRecordProgressAnimator?.cancel()
        recentVipRecordOffsetAnimator?.cancel()
        binding.clRecentVipRecord.visibility = View.VISIBLE
        //随机获取一个用户
        val lampsBean = list[(Random()).nextInt(list.size)]
        ImageLoader.loadImage(
            this@VipActivity,
            lampsBean.userHeadUrl,
            binding.ivRecentVipRecordHead,
            true,
            false
        )
        val userName = lampsBean.userName.take(4)
        val userActionStr = "${lampsBean.timeMinutes}${StringDecryptor.decrypt("", "")}"
        val userPackage = lampsBean.vipPackage

        binding.tvRecentVipRecordContent.text = "$userName$userActionStr"

        binding.tvRecentVipRecordRight.text = StringDecryptor.decrypt("", "") + userPackage
        // The offset animation runs from 0 up to this measured height; showRecentRecordList posts
        // the call so the height is already measured.
        val recentVipRecordHeight = binding.clRecentVipRecord.measuredHeight

        val progressAnimator =
            ObjectAnimator.ofFloat(binding.clRecentVipRecord, StringDecryptor.decrypt("", ""), 0f, 1f).apply {
                duration = 750L
            }
        recentVipRecordProgressAnimator = progressAnimator

        val offsetAnimator =
            ObjectAnimator.ofFloat(
                binding.clRecentVipRecord,
                StringDecryptor.decrypt("", ""),
                0f,
                recentVipRecordHeight.toFloat()
            ).apply {
                duration = 750L
            }
        offsetAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The listener is removed first, because reversing the offset animator would
                // otherwise fire this end callback again and start a second loop.
                animation.removeListener(this)
                // Each round reverses both animators, waits 750ms and then starts again with a new
                // pick. launchWhenResumed holds the step while the page is not resumed.
                lifecycleScope.launchWhenResumed {
                    recentVipRecordProgressAnimator?.reverse()
                    recentVipRecordOffsetAnimator?.reverse()
                    delay(750L)
                    startVipRecordAnimator(list)
                }
            }
        })
        recentVipRecordOffsetAnimator = offsetAnimator

        AnimatorSet().apply {
            playTogether(recentVipRecordProgressAnimator, recentVipRecordOffsetAnimator)
            start()
        }
    }

    /** 刷新套餐数据 **/
    private fun refreshPlanData() {
        // Plans are reloaded only when VipVM reports a reload is needed. The observer then rebinds
        // the list.
        if (vipVM.needReloadPlans()) {
            vipVM.reloadPlans()
        }
    }

    /** 选中某个套餐 **/
    private fun selectPlan(position: Int, planItem: VIPSubscribePlanItem) {
        // The order matters: bindPaymentChannels stores the default channel that buyPlan later
        // reads, and the agreement text depends on the plan stored just before it.
        planListAdapter.setSelectedPosition(position)
        vipVM.setSelectedPlan(planItem)
        bindPaymentChannels(planItem)
        bindAgreementText(planItem)
        showSelectedPlan(planItem)
    }

    private fun bindPaymentChannels(planItem: VIPSubscribePlanItem) {
        val payChannels = planItem.payChannel
        // Both rows and checkboxes are reset first. With no channels the method returns here and
        // keeps the previous plan's channel in VipVM.
        binding.clPaymentAlipay.visibility = View.GONE
        binding.clPaymentWechat.visibility = View.GONE
        binding.cbPaymentAlipay.isChecked = false
        binding.cbPaymentWechat.isChecked = false
        if (payChannels.isEmpty()) {
            return
        }
        // The first channel becomes the default and is stored, and a one-entry list marks the plan
        // as single-channel.
        val defaultChannelCode = payChannels.first().channelCode
        vipVM.setPayChannel(defaultChannelCode)
        vipVM.setSinglePayChannel(payChannels.size == 1)

        // A single channel with code 1 hides the container and still shows both rows. Every other
        // case shows the container, with the gap only for multiple channels, and checks the
        // default's row.
        if (vipVM.isSinglePayChannel() && payChannels.first().channelCode == 1) {
            binding.llPaymentContainer.visibility = View.GONE
            binding.clPaymentAlipay.visibility = View.VISIBLE
            binding.clPaymentWechat.visibility = View.VISIBLE
        } else {
            binding.llPaymentContainer.visibility = View.VISIBLE
            binding.viewMultiPaymentGap.visibility = if (vipVM.isSinglePayChannel()) View.GONE else View.VISIBLE
            payChannels.forEach { channel ->
                when (channel.channelCode) {
                    2 -> {
                        binding.clPaymentAlipay.visibility = View.VISIBLE
                        if (defaultChannelCode == 2) {
                            binding.cbPaymentAlipay.isChecked = true
                        }
                    }

                    1 -> {
                        binding.clPaymentWechat.visibility = View.VISIBLE
                        if (defaultChannelCode == 1) {
                            binding.cbPaymentWechat.isChecked = true
                        }
                    }
                }
            }
        }

        // A CheckBox toggles itself before this listener runs. Tapping the box already in use, or
        // any box on a single channel, checks it again. Tapping the other box leaves it checked,
        // clears the current one and switches the channel.
        binding.cbPaymentAlipay.setOnClickListener {
            if (vipVM.isSinglePayChannel() || vipVM.getPayChannel() == 2) {
                binding.cbPaymentAlipay.isChecked = true
            } else {
                binding.cbPaymentWechat.isChecked = false
                vipVM.setPayChannel(2)
            }
        }

        // The row forwards taps to its checkbox, so the same toggle rules apply. These listeners
        // are replaced on every plan selection.
        binding.clPaymentAlipay.setOnClickListener {
            binding.cbPaymentAlipay.performClick()
        }

        binding.cbPaymentWechat.setOnClickListener {
            if (vipVM.isSinglePayChannel() || vipVM.getPayChannel() == 1) {
                binding.cbPaymentWechat.isChecked = true
            } else {
                binding.cbPaymentAlipay.isChecked = false
                vipVM.setPayChannel(1)
            }
        }

        binding.clPaymentWechat.setOnClickListener {
            binding.cbPaymentWechat.performClick()
        }
    }

    private fun bindAgreementText(planItem: VIPSubscribePlanItem) {
        // Auto-renewal plans show the compliance copy and build prefix, middle and suffix; other
        // plans build a different prefix plus the middle.
        val isAutoRenewal = planItem.commodityProperty == StringDecryptor.decrypt("", "")
        updateCheckboxStyle()
        if (isAutoRenewal) {
            binding.clAutoRenewalTips.visibility = View.VISIBLE
            binding.tvAutoRenewalTips.text = planItem.complianceCopywrite
        } else {
            binding.clAutoRenewalTips.visibility = View.GONE
        }
        val firPrefix = StringDecryptor.decrypt("", "")
        val secMiddle = "${getString(R.string.app_name)}${StringDecryptor.decrypt("", "")}"
        val surSuffix = StringDecryptor.decrypt("", "")
        val spannableString = SpannableStringBuilder().apply {
            if (isAutoRenewal) {
                append(firPrefix)
                append(secMiddle)
                append(surSuffix)
            } else {
                append(StringDecryptor.decrypt("", "") + secMiddle)
            }
        }
        // The middle part becomes clickable and coloured, and everything before it gets a second
        // colour. indexOf marks the first occurrence.
        if (spannableString.contains(secMiddle)) {
            spannableString.setSpan(
                paymentAgreementClickSpan,
                spannableString.indexOf(
                    secMiddle
                ), spannableString.indexOf(secMiddle) + secMiddle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt("", ""))),
                spannableString.indexOf(secMiddle),
                spannableString.indexOf(secMiddle) +
                        secMiddle.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecryptor.decrypt("", ""))),
                0, spannableString.indexOf(secMiddle),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The suffix link is added only when the built text contains the suffix.
        if (spannableString.contains(surSuffix)) {
            spannableString.setSpan(
                autoRenewalAgreementClickSpan,
                spannableString.indexOf(
                    surSuffix
                ), spannableString.indexOf(surSuffix) + surSuffix.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.cbPaymentAgreement.apply {
            // LinkMovementMethod is what lets the ClickableSpans receive taps, and a transparent
            // highlight avoids a coloured flash when a span is pressed.
            highlightColor = Color.TRANSPARENT
            movementMethod = LinkMovementMethod.getInstance()
            text = spannableString
        }
    }

    private fun updateCheckboxStyle() {
        val checkbox = binding.cbPaymentAgreement

        // With no required agreement, the checkbox shows no button drawable, and onPurchaseAction
        // skips the agreement check.
        if (vipVM.isAgreementCheckRequired()) {
            checkbox.setButtonDrawable(R.drawable.selector_vip_subscribe_plan_checkbox_full_page)
        } else {
            checkbox.setButtonDrawable(null) // 没有自定义drawable
        }
    }


    companion object LAUNCHER {
        /**
         * 页面ID 用于埋点
         */
        @JvmField
        val KEY_PAGE_ID = StringDecryptor.decrypt("", "")
        @JvmField
        val KEY_SOURCE = StringDecryptor.decrypt("", "")
        /**
         * handleExit reads the video-detail key with getSerializableExtra and the plan-tip key
         * with getStringExtra.
         */
        @JvmField
        val KEY_VIDEO_DETAIL = StringDecryptor.decrypt("", "")
        @JvmField
        val KEY_PLAN_TIP = StringDecryptor.decrypt("", "")
        @JvmField
        val KEY_TITLE = StringDecryptor.decrypt("", "")
        @JvmField
        val KEY_FROM = StringDecryptor.decrypt("", "")

        /**
         * 直接跳转开通会员
         */
        fun startForAutoPurchase(
            context: Activity,
            pageId: String,
            moduleId: String,
            requestCode: Int,
            forWhatPath: Int
        ) {
            // Puts the page id, module id, a true boolean and the path into an explicit intent.
            // The result comes back to the caller under requestCode.
            val intent = Intent().apply {
                putExtra(StringDecryptor.decrypt("", ""), pageId)
                putExtra(StringDecryptor.decrypt("", ""), moduleId)
                putExtra(StringDecryptor.decrypt("", ""), true)
                putExtra(StringDecryptor.decrypt("", ""), forWhatPath)
            }
            intent.setClass(context, VipActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }

        /**
         * 带试用检测弹框页面
         */
        fun startWithTryTimes(
            context: Activity,
            pageId: String,
            requestCode: Int,
            autoBuy: Boolean
        ) {
            // The last extra is 104, the from-type value that handleExit checks to show the tip
            // dialog. autoBuy is stored alongside it.
            val intent = Intent().apply {
                putExtra(StringDecryptor.decrypt("", ""), true)
                putExtra(StringDecryptor.decrypt("", ""), pageId)
                putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                putExtra(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                putExtra(StringDecryptor.decrypt("", ""), autoBuy)
                putExtra(StringDecryptor.decrypt("", ""), 104)
            }
            intent.setClass(context, VipActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }

        fun start(
            context: Activity,
            pageId: String?,
            requestCode: Int,
            moduleId: String? = null,
            forWhatPath: Int = -1,
            parentPageId: String? = null,
            source: String,
            title: String? = null
        ) {
            // Null page, module and parent ids are left out, and the path is added only when it is
            // 0 or more. Source and title are always put; title may be null.
            val intent = Intent(context, VipActivity::class.java)
            if (pageId != null) {
                intent.putExtra(StringDecryptor.decrypt("", ""), pageId)
            }
            if (moduleId != null) {
                intent.putExtra(StringDecryptor.decrypt("", ""), moduleId)
            }
            if (parentPageId != null) {
                intent.putExtra(StringDecryptor.decrypt("", ""), parentPageId)
            }
            if (forWhatPath >= 0) {
                intent.putExtra(StringDecryptor.decrypt("", ""), forWhatPath)
            }
            intent.putExtra(StringDecryptor.decrypt("", ""), source)
            intent.putExtra(StringDecryptor.decrypt("", ""), title)
            context.startActivityForResult(intent, requestCode)
        }

        fun startWithVideoDetail(
            context: Activity,
            videoDetail: VideoDetailResponse,
            requestCode: Int,
            position: String,
            moduleId: String
        ) {
            // Stores the serializable video detail with the position and module id, plus two true
            // booleans.
            val intent = Intent().apply {
                putExtra(StringDecryptor.decrypt("", ""), true)
                putExtra(StringDecryptor.decrypt("", ""), videoDetail)
                putExtra(StringDecryptor.decrypt("", ""), position)
                putExtra(StringDecryptor.decrypt("", ""), moduleId)
                putExtra(StringDecryptor.decrypt("", ""), true)
            }
            intent.setClass(context, VipActivity::class.java)
            context.startActivityForResult(intent, requestCode)
        }

        // The launch forms that the wallpaper preview, the video result and the photo-sing making pages call.
        fun startForResult(context: Activity, pageId: String?, requestCode: Int, withoutTrial: Boolean) {
            // Without trial, start runs with the page id, or an empty string, as the source.
            // Otherwise startWithTryTimes runs with auto-buy off.
            if (withoutTrial) start(context, pageId, requestCode, source = pageId ?: "")
            else startWithTryTimes(context, pageId ?: "", requestCode, false)
        }

        /**
         * extraType is passed as both the module id and the source, with an empty source when it
         * is null.
         */
        fun startWithParams(context: Activity, pageId: String?, requestCode: Int, extraType: String? = null) =
            start(context, pageId, requestCode, moduleId = extraType, source = extraType ?: "")

        /**
         * Uses request code -1, and since startActivityForResult returns a result only for codes 0
         * or more, no result comes back. The scene maps to the path, the template id to the module
         * id, the track event to the source and the template name to the title.
         */
        fun startWithExtras(
            context: Activity,
            pageId: String?,
            scene: Int = -1,
            templateName: String? = null,
            templateType: Int = -1,
            templateId: String? = null,
            trackEvent: String? = null,
            shareEvent: String? = null
        ) = start(context, pageId, -1, moduleId = templateId, forWhatPath = scene, source = trackEvent ?: "", title = templateName)
    }

}
