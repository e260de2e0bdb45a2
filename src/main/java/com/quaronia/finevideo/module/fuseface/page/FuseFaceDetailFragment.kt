/*
 * Shows the detail of one face-fusion template (cover, author, collect state) and decides what the
 * "select photo" button does before it opens FuseFaceEditActivity. newInstance stores the source,
 * category and index in the arguments, and setTemplateData can supply a loaded detail or a
 * template id before initData runs. initData either renders that detail at once or asks the VM to
 * load it, and the VM's LiveData then drives rendering and collect state. A tap on "select photo"
 * checks permission, then VIP status, then the template's lock type, and leads to the edit screen,
 * a reward ad or a subscription dialog. The fields detail, adState and rewardAd are shared by
 * these paths, and the ad callbacks update adState and the tip overlays.
 */
package com.quaronia.finevideo.module.fuseface.page

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.FragmentFuseFaceDetailBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceDetailFragmentVM
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.AdCallback
import unnamed.AdConfigHelper
import unnamed.AdError
import unnamed.AdLoadListener
import unnamed.AdPositionRequest
import unnamed.AdStateHolder
import unnamed.EventBus2
import unnamed.AppLogger
import unnamed.EventMessage
import unnamed.GlideImageLoader
import unnamed.ListUtils
import unnamed.PermissionHelper
import unnamed.RewardAdLoader
import unnamed.StringCipher
import unnamed.TextChecker
import unnamed.TipHelper
import unnamed.TipViewFactory
import unnamed.ToastHelper
import unnamed.TrackHelper
import unnamed.UserSessionManager

/**
 * The base class supplies binding and vm and calls inflateBinding and initData, so the views and
 * the VM are used only from initData onward.
 */
class FuseFaceDetailFragment :
    BaseVBFragment<FragmentFuseFaceDetailBinding, FuseFaceDetailFragmentVM>() {

    /**
     * Read from the arguments in initData, with "" when the key is absent. It feeds the track info
     * and the model passed to the edit screen.
     */
    private var categoryName: String? = null
    private var templateIndex = 0
    /**
     * Bundle.getInt returns 0 for a missing key, so this keeps -1 only when the fragment has no
     * arguments bundle at all.
     */
    private var templateSource = -1
    /**
     * Tag used for every AppLogger call in the ad flow.
     */
    private val logTag = StringCipher.decode("", "")
    /**
     * One-shot guard for handleTemplateLock: the first non-VIP bind of a lock-type-1 template
     * clears it, so later binds neither relabel the button nor preload another ad.
     */
    private var lockTipPending = true
    /**
     * Set by setTemplateData only when no detail was given, and read once by initData to start
     * loading. It stays null if neither a detail nor a non-empty id was supplied.
     */
    private var pendingTemplateId: String? = null
    /**
     * Current template. It is null before loading and after onDestroyView, and most readers use
     * safe calls that fall back to defaults, such as lock type 2 or video type 3.
     */
    private var detail: VideoDetailResponse? = null
    /**
     * Holds the reward ad's state, skipVideo and isVideoFinished. The listener in loadRewardAd
     * writes it, and showRewardAd and onDownloadMaterialBtnClick read it.
     */
    private val adState = AdStateHolder()
    private var headerAnimatorSet: AnimatorSet? = null
    private var footerAnimatorSet: AnimatorSet? = null
    /**
     * Replaced on every loadRewardAd, after the previous loader is destroyed.
     */
    private var rewardAd: RewardAdLoader? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFuseFaceDetailBinding {
        return FragmentFuseFaceDetailBinding.inflate(inflater)
    }

    /**
     * Argument fields are read before bindDetail can run because bindDetail builds track info from
     * categoryName. Observers are registered before the load so its result reaches
     * onVideoDetailLoaded.
     */
    override fun initData(savedInstanceState: Bundle?) {
        // 从参数中获取模板来源、分类名称和模板索引
        val arguments = arguments
        templateSource = arguments?.getInt(
            StringCipher.decode(
                "",
                ""
            )
        ) ?: -1
        categoryName = arguments?.getString(
            StringCipher.decode(
                "",
                ""
            )
        ) ?: ""
        templateIndex = arguments?.getInt(
            StringCipher.decode(
                "",
                ""
            )
        ) ?: 0
        // 初始化 VM 参数
        vm.initArguments(arguments)

        // 监听视频详情加载结果
        vm.getVideoDetail().observe(this, ::onVideoDetailLoaded)
        // 监听收藏/取消收藏状态变更
        vm.getCollected().observe(this, ::onCollectStateChanged)

        // 已有详情数据 → 直接渲染；否则按模板 ID 加载详情
        if (detail != null) {
            // A detail handed over through setTemplateData is rendered directly, with no load
            // request.
            bindDetail()
        } else {
            // pendingTemplateId may be null here. It is passed to the VM unchanged.
            vm.loadVideoDetail(pendingTemplateId)
        }

        // 点击收藏按钮 → 收藏/取消收藏
        binding.ivCollect.setOnClickListener { view ->
            onCollectClick(view)
        }
        // 点击「选择照片」按钮 → 校验权限、会员/广告状态并跳转编辑页
        binding.btnSelectPic.setOnClickListener { view ->
            onSelectPicClick(view)
        }
        // 点击会员提示区 → 非会员打开会员页
        binding.tvVipTips.setOnClickListener {
            // VIP users get no reaction from this tap. Before loading finishes, detail?.name is
            // null.
            if (!UserSessionManager.hasActiveVip()) {
                VipActivity.start(
                    requireActivity(),
                    getString(R.string.title_upgrade_vip),
                    1009,
                    detail?.name,
                    source = StringCipher.decode("", "")
                )
            }
        }
    }

    /**
     * 设置详情数据；无详情数据时记录模板 ID 供后续加载
     */
    fun setTemplateData(templateId: String?, data: VideoDetailResponse?) {
        // A non-null detail wins, and the id is kept only when no detail is given. An empty id
        // leaves pendingTemplateId unchanged. This must be called before initData, which makes its
        // bind-or-load choice only once.
        if (data != null) {
            detail = data
        } else if (TextChecker.isNotEmpty(templateId)) {
            pendingTemplateId = templateId
        }
    }

    /**
     * 选择照片按钮点击：追踪点击事件，走下载/广告逻辑
     */
    private fun onSelectPicClick(view: View?) {
        // Track info exists only after bindDetail, so taps before that are not tracked but still
        // go on to the download flow.
        TrackHelper.getTrackInfo()?.let { trackInfo ->
            TrackHelper.trackClick(StringCipher.decode("", ""), trackInfo)
        }
        onDownloadMaterialBtnClick()
    }

    /**
     * 上报广告相关埋点事件
     */
    private fun trackEvent(effectType: String, errorMsg: String? = null) {
        // Both fields are null until bindDetail has stored track info. The reward product id is
        // sent with every event, whatever the event type.
        val templateType = TrackHelper.getTrackInfo()?.templateType
        val template = TrackHelper.getTrackInfo()?.template
        val productId = AdProductIdConst.rewardProductId()
        TrackHelper.trackEvent(effectType, templateType, template, productId, errorMsg)
    }

    //##########################################################################################################
    // 数据加载与渲染
    //##########################################################################################################

    /**
     * 视频详情加载完成后的回调 → 更新 UI
     */
    private fun onVideoDetailLoaded(data: VideoDetailResponse?) {
        // A null emission is rendered too. bindDetail then uses its defaults, so the lock type
        // becomes 2 and no ad is preloaded.
        detail = data
        bindDetail()
    }

    /**
     * 收藏状态变更回调：切换本地状态、Toast 提示 + 发送事件
     */
    private fun onCollectStateChanged(result: Boolean?) {
        // The new state comes from flipping the local flag on each emission, not from the Boolean
        // payload, so each emission is expected to match exactly one collect request.
        val detailBean = detail ?: return
        detailBean.isCollect = !detailBean.isCollect
        if (detailBean.isCollect) {
            ToastHelper.showToast(
                StringCipher.decode(
                    "",
                    ""
                ), requireContext()
            )
        } else {
            ToastHelper.showToast(
                StringCipher.decode(
                    "",
                    ""
                ), requireContext()
            )
        }
        // Posts a bus event after every toggle, whichever direction it went.
        EventBus2.getInstance().post(EventMessage<Any>(10017))
        // The icon follows the flag that was just flipped.
        binding.ivCollect.setImageResource(
            if (detailBean.isCollect) {
                R.mipmap.ic_detail_collected
            } else {
                R.mipmap.ic_detail_collect
            }
        )
    }

    /**
     * 收藏按钮点击：调用收藏/取消收藏接口 + 埋点
     */
    private fun onCollectClick(view: View?) {
        // Sends 1 when the template is currently collected and 0 when it is not. The flag and icon
        // change only later, when the collected LiveData emits.
        detail?.let { data ->
            vm.collectVideo(
                data.videoTemplateId.orEmpty(),
                if (data.isCollect) {
                    1
                } else {
                    0
                }
            )
        }
        // The collect-click event is tracked even when detail is null and no request was sent.
        TrackHelper.getTrackInfo()?.let { trackInfo ->
            TrackHelper.trackClick(StringCipher.decode("", ""), trackInfo, null)
        }
    }

    /**
     * 绑定数据到 UI，并处理模板锁定逻辑
     */
    private fun bindDetail() {
        // A missing detail or lock type counts as 2, which handleTemplateLock ignores. For
        // example, with a null detail no ad is loaded.
        handleTemplateLock(detail?.templateLockType ?: 2)
        binding.ivHead.visibility = View.VISIBLE
        // An empty avatar URL falls back to the launcher icon, and an empty nickname falls back to
        // the app name.
        if (TextChecker.isNotEmpty(detail?.userAvatarUrl)) {
            GlideImageLoader.loadCircleWithPlaceholders(
                requireContext(),
                detail?.userAvatarUrl, binding.ivHead,
                R.mipmap.ic_mine_default_avatar, R.mipmap.ic_mine_default_avatar
            )
        } else {
            GlideImageLoader.loadLauncherIcon(mActivity, binding.ivHead)
        }
        binding.tvUsername.text =
            if (TextChecker.isNotEmpty(detail?.userNickname)) detail?.userNickname else getString(R.string.app_name)
        binding.ivCollect.setImageResource(
            if (detail?.isCollect == true) {
                R.mipmap.ic_detail_collected
            } else {
                R.mipmap.ic_detail_collect
            }
        )
        // Both the static cover and the GIF URL are passed, and the loader chooses between them.
        GlideImageLoader.loadAutoDetectGifOrImage(
            requireContext(),
            0,
            detail?.coverUrl,
            detail?.coverGifUrl,
            binding.ivCover
        )
        // toString turns a null name into the text "null". For example, category "Portrait" with
        // no name gives the label "Portrait-null".
        val trackInfoTemp = VideoEffectTrackInfo(
            detail?.templateLockType ?: 2,
            StringCipher.decode("", ""),
            categoryName.toString(),
            detail?.name.toString(),
            "$categoryName-${detail?.name}",
            detail?.id.toString()
        )
        // Stored in TrackHelper, from which the click handlers, trackEvent and the subscription
        // dialog read it back.
        TrackHelper.setTrackInfo(trackInfoTemp)
        // 设置埋点信息后上报埋点
        TrackHelper.getTrackInfo()?.let {
            TrackHelper.trackClick(
                StringCipher.decode(
                    "",
                    ""
                ), it
            )
        }
    }

    /**
     * 处理模板锁定类型
     *
     * @param templateLockType 模板锁定类型：0=免费，1=需广告，2/4=需会员
     */
    private fun handleTemplateLock(templateLockType: Int) {
        // Acts only for lock type 1 on the first pass. VIP users only get an event tracked, and
        // they return before the guard is cleared, so every bind tracks again for them. Non-VIP
        // users get a relabelled button and an ad preloaded before they tap.
        if (templateLockType == 1 && lockTipPending) {
            if (UserSessionManager.hasActiveVip()) {  // 会员用户只上报埋点
                trackEvent(StringCipher.decode("", ""))
                return
            }
            lockTipPending = false
            binding.btnSelectPic.text = StringCipher.decode("", "")
            loadRewardAd()
        }
    }

    //##########################################################################################################
    // 广告流程
    //##########################################################################################################

    /**
     * 显示激励广告，根据广告加载/显示状态分别处理
     */
    private fun showRewardAd() {
        // The loader is reset before the state check, so every branch starts from a reset loader.
        rewardAd?.reset()
        // LOADED plays the ad and LOADING only asks the user to wait. Every other state this file
        // sets (PREPARING, LOAD_FAILED, SHOWED, CLOSED, VIDEO_FINISHED, SHOW_FAILED) starts a
        // reload instead.
        when (adState.state) {
            AdState.LOADED -> {  // 已加载完成 → 直接播放
                rewardAd?.show(requireActivity())
                AppLogger.d(logTag, StringCipher.decode("", ""))
            }

            AdState.LOADING -> {  // 正在加载中 → 提示等待
                ToastUtils.showShort(getString(R.string.loading_plz_wait))
            }

            else -> {  // 加载失败/其他 → 重试加载
                ToastUtils.showShort(getString(R.string.ad_load_failed_reloading_plz_wait))
                loadRewardAd()
            }
        }
    }

    /**
     * 广告关闭后检查是否看完广告：
     * - 未获得奖励且跳过了视频 → Toast 提示 + 重新加载广告
     * - 否则 → 进入编辑页
     */
    private fun checkAdWatchedThenEdit() {
        // The edit screen is blocked only when the ad was both not rewarded and skipped. For
        // example, rewarded=false with skipVideo=false still calls goToEdit.
        val isSuccess = rewardAd?.adResult?.isRewarded == true
        if (!isSuccess && adState.skipVideo) {
            ToastHelper.showToast(
                getString(R.string.ad_has_not_watch_finished_cannot_use),
                requireContext()
            )
            loadRewardAd()
            return
        }
        goToEdit()
    }

    /**
     * 预加载激励广告，并监听广告生命周期以更新广告状态与提示视图
     */
    private fun loadRewardAd() {
        // The old loader is destroyed first so that two loaders never hold listeners on the same
        // adState.
        rewardAd?.destroy()
        trackEvent(StringCipher.decode("", ""))
        // PREPARING covers the time the loader is being built. The state becomes LOADING just
        // before load(), after the listener is attached.
        adState.state = AdState.PREPARING
        val perBuilder = AdCallback()  // 设置广告位
        // Video types 2 and 3 use one ad position and every other type uses the other one. A null
        // detail takes the second branch.
        if (isTemplateVideoType()) {
            perBuilder.setPosition(StringCipher.decode("", ""))
        } else {
            perBuilder.setPosition(StringCipher.decode("", ""))
        }
        // 创建激励广告加载器，注册监听器
        rewardAd = RewardAdLoader(context, AdPositionRequest(
            AdProductIdConst.rewardProductId()
        ), perBuilder, object : AdLoadListener() {
            override fun onAdLoaded() {
                AppLogger.d(logTag, StringCipher.decode("", ""))
                adState.state = AdState.LOADED
            }

            // LOAD_FAILED makes the next showRewardAd reload. Passing true to the tip setters
            // removes any tips still shown.
            override fun onAdFailed(msg: String?) {
                trackEvent(StringCipher.decode("", ""), msg)
                AppLogger.d(logTag, StringCipher.decode("", "") + msg)
                adState.state = AdState.LOAD_FAILED
                setAdShowSideTipView(true)
                setAdShowCenterTipView(true)
                setAdHeaderRewardTipView(true)
            }

            // Reports the error code and message, then removes the tips. adState.state is left
            // unchanged here.
            override fun onAdError(error: AdError?) {
                trackEvent(
                    StringCipher.decode("", ""),
                    StringCipher.decode("", "") + error?.code + StringCipher.decode("", "")
                            + error?.message
                )
                setAdShowSideTipView(true)
                setAdShowCenterTipView(true)
                setAdHeaderRewardTipView(true)
            }

            // Passing false to the tip setters shows the side, centre and header tips while the ad
            // is on screen.
            override fun onAdShowed() {
                AppLogger.d(logTag, StringCipher.decode("", ""))
                adState.state = AdState.SHOWED
                setAdShowSideTipView(false)
                setAdShowCenterTipView(false)
                setAdHeaderRewardTipView(false)
            }

            // The tips are removed before the result check, which either reloads the ad or opens
            // the edit screen.
            override fun onAdClosed() {
                AppLogger.d(logTag, StringCipher.decode("", ""))
                adState.state = AdState.CLOSED
                setAdShowSideTipView(true)
                setAdShowCenterTipView(true)
                setAdHeaderRewardTipView(true)
                // 检查广告是否真正看完
                checkAdWatchedThenEdit()
            }

            override fun onAdClick() {
                setAdHeaderRewardTipView(true)
            }

            // Both the reward callback and the video-complete callback set VIDEO_FINISHED, so
            // either one counts as a finished view.
            override fun onRewardEarned() {
                AppLogger.d(logTag, StringCipher.decode("", ""))
                adState.state = AdState.VIDEO_FINISHED
                setAdShowSideTipView(true)
                setAdShowCenterTipView(true)
                setAdHeaderRewardTipView(true)
            }

            // SHOW_FAILED falls into showRewardAd's else branch, so the next tap reloads the ad.
            override fun onShowFailed() {
                AppLogger.d(logTag, StringCipher.decode("", ""))
                ToastUtils.showShort(StringCipher.decode("", ""))
                adState.state = AdState.SHOW_FAILED
            }

            // Only this callback sets skipVideo. checkAdWatchedThenEdit and
            // onDownloadMaterialBtnClick both read it.
            override fun onSkippedVideo() {
                adState.skipVideo = true
                AppLogger.d(logTag, StringCipher.decode("", ""))
            }

            override fun onVideoComplete() {
                AppLogger.d(logTag, StringCipher.decode("", ""))
                adState.state = AdState.VIDEO_FINISHED
                setAdShowSideTipView(true)
                setAdShowCenterTipView(true)
                setAdHeaderRewardTipView(true)
            }
        })
        adState.state = AdState.LOADING
        rewardAd?.load()
    }

    /**
     * Each tip is keyed by the class's simple name plus a suffix, and the dismiss call must build
     * the same key. lifecycleScope runs the work on the main thread and cancels it with the
     * lifecycle.
     */
    private fun setAdShowSideTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val ad =
                this@FuseFaceDetailFragment.javaClass.simpleName + StringCipher.decode("", "")
            if (isAdClosed) { // 关闭了广告
                TipHelper.dismissTip(ad)
            } else {
                TipHelper.showSideTip(
                    StringCipher.decode("", ""),
                    ad
                )
            }
        }
    }

    /**
     * The centre tip removes itself 2500 ms after it appears. If the lifecycle ends during the
     * delay, the coroutine is cancelled and that dismiss does not run.
     */
    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            // 展示 2.5 秒后移除提示视图
            val ad =
                this@FuseFaceDetailFragment.javaClass.simpleName + StringCipher.decode("", "")
            if (isAdClosed) { // 关闭了广告
                TipHelper.dismissTip(ad)
            } else {
                val params: WindowManager.LayoutParams = TipViewFactory.createParams(requireContext())
                // The view is inflated from the top activity, not from this fragment's context.
                val inflater = LayoutInflater.from(ActivityUtils.getTopActivity())
                val tipView: View = TipViewFactory.createView(inflater)
                TipHelper.showCenterTip(ad, tipView, params)
                delay(2500)
                TipHelper.dismissTip(ad)
            }
        }
    }

    /**
     * When ads are disabled in config, this header tip is neither shown nor dismissed.
     */
    private fun setAdHeaderRewardTipView(isAdClosed: Boolean = false) {
        if (!AdConfigHelper.isAdEnabled()) return
        lifecycleScope.launch {
            val adName =
                this@FuseFaceDetailFragment.javaClass.simpleName + StringCipher.decode("", "")
            if (isAdClosed) { // 关闭了广告
                TipHelper.dismissTip(adName)
            } else {
                TipHelper.showHeaderTip(adName)
            }
        }
    }

    //##########################################################################################################
    // 广告 / 跳转编辑页
    //##########################################################################################################

    /**
     * 判断当前视频类型是否为 2 或 3
     */
    private fun isTemplateVideoType(): Boolean {
        // A null detail counts as not a template video, so getTemplateType returns 1.
        val data = detail ?: return false
        return data.videoType == 2 || data.videoType == 3
    }

    //##########################################################################################################
    // 生命周期
    //##########################################################################################################

    override fun onDestroyView() {
        // The animators and the ad are released and detail is cleared before the base class tears
        // down the view. Reads after this point fall back to defaults.
        headerAnimatorSet?.cancel()
        footerAnimatorSet?.cancel()
        rewardAd?.destroy()
        detail = null
        super.onDestroyView()
    }

    //##########################################################################################################
    // 下载 & 校验链路（权限 → 会员 → 编辑页）
    //##########################################################################################################

    /**
     * 选择照片按钮入口：
     *   0. 校验权限
     *   1. 会员直接跳编辑页
     *   2. 非会员按锁定类型分流：
     *      - 0   → 直接进入编辑页
     *      - 1   → 显示激励广告
     *      - 2/4 → 弹出会员订阅弹窗
     */
    private fun onDownloadMaterialBtnClick() {
        // Runs in a coroutine because checkPermission suspends until the user answers the
        // permission prompt.
        lifecycleScope.launch {
//            0.校验权限
            if (!checkPermission()) {
                return@launch
            }
//            1.判断是否是会员,会员直接供使用，无需广告
            if (UserSessionManager.hasActiveVip()) {
                goToEdit()
                return@launch
            }
//            2.步入非会员流程
//            2.1.免费模板可以直接使用，广告模板需要观看激励广告
            when (detail?.templateLockType) {
                0 -> goToEdit()

                1 -> {
                    AppLogger.d(
                        logTag,
                        StringCipher.decode("", "") + adState.isVideoFinished +
                                StringCipher.decode("", "") + adState.skipVideo
                    )
                    // Goes straight to editing only after a finished, unskipped ad. Otherwise the
                    // ad is shown or reloaded.
                    if (adState.isVideoFinished && !adState.skipVideo)
                        goToEdit()
                    else
                        showRewardAd() // 广告展示逻辑处理
                }
//            2.2.锁定的模板则弹出会员订阅弹窗
                2, 4 -> {
                    showSubscribeVipDialog()
                }
            }
        }
    }

    private fun showSubscribeVipDialog() {
        // A null lock type counts as 0. The extra placement string is sent only for lock type 2,
        // and other types send an empty string.
        val templateLockType = detail?.templateLockType ?: 0
        val payAdditional = if (templateLockType == 2) {
            StringCipher.decode("", "")
        } else {
            ""
        }
        VipSubscribePlanDialog.newInstance(
            mode = templateLockType,
            info = TrackHelper.getTrackInfo(),
            adPlacement = payAdditional,
            sourceName = StringCipher.decode("", ""),
            dismissCallback = { result ->
                when {
                    // The login-needed result is tracked first. The login screen opens only when
                    // hasVipAndPhone(true) returns true.
                    result.isLoginNeeded() -> {
                        TrackHelper.getTrackInfo()?.let { trackInfo ->
                            TrackHelper.trackClick(StringCipher.decode("", ""), trackInfo)
                        }
                        if (UserSessionManager.hasVipAndPhone(true)) {
                            LoginActivity.startRequiredLoginFromFragment(this)
                        }
                    }

                    // A subscription opens the edit screen at once, and the click is tracked after
                    // that.
                    result.isSubscribed() -> {
                        goToEdit()
                        TrackHelper.getTrackInfo()?.let { trackInfo ->
                            TrackHelper.trackClick(
                                StringCipher.decode("", ""),
                                trackInfo
                            )
                        }
                    }
                }
            },
        ).show(childFragmentManager, StringCipher.decode("", ""))
    }

    /**
     * Turns the callback API into a suspend call that resumes with true from the grant callback
     * and false from the deny callback. The caller stays suspended until one of them fires.
     */
    private suspend fun checkPermission(): Boolean = suspendCoroutine { continuation ->
        PermissionHelper.requestPermissions(
            requireActivity(),
            ListUtils.toList(
                StringCipher.decode(
                    "",
                    ""
                )
            ),
            StringCipher.decode(
                "",
                ""
            ),
            {
                continuation.resume(true)
            }, {
                continuation.resume(false)
            }, true
        )
    }

    /**
     * 跳转编辑页：将模板详情包装为 VideoDetailModel 传递
     */
    private fun goToEdit() {
        // The model is built from the constructor's positional arguments, so their order must
        // match its parameters. A null backgroundPicMode becomes false, and only 0 becomes true.
        val model = VideoDetailModel(
            detail?.videoTemplateId,
            detail?.name,
            getTemplateType(),
            detail?.description ?: "",
            templateSource,
            detail?.coverUrl,
            detail?.coverUrlShort,
            detail?.coverGifUrl,
            "",
            detail?.sharePath,
            detail?.originalId,
            categoryName,
            "",
            "",
            detail?.templateLockType ?: 0,
            templateIndex,
            0,
            detail?.replaceSeconds,
            detail?.captureYCoordinate,
            detail?.picNums,
            detail?.textNums,
            detail?.backgroundPicMode == 0,
            null,
            detail?.vipTryTimes
        )
        model.configJsonUrl = detail?.configJsonUrl
        model.uiJsonUrl = detail?.uiJsonUrl
        model.extraJsonUrl = detail?.extraJsonUrl
        // A missing video type becomes 3.
        model.videoType =
            detail?.videoType ?: 3
        // All four values (template id, config, UI and extra JSON URLs) must be non-empty. If
        // configJsonUrl is empty, for example, a toast is shown and no navigation happens.
        if (!(TextChecker.isNotEmpty(detail?.videoTemplateId) &&
                    TextChecker.isNotEmpty(detail?.configJsonUrl) &&
                    TextChecker.isNotEmpty(detail?.uiJsonUrl) &&
                    TextChecker.isNotEmpty(detail?.extraJsonUrl))
        ) {
            showToast(getString(R.string.toast_get_template_detail_faild))
            return
        }
        // Permission is requested again here, and the edit activity starts only from the grant
        // callback. A denial does nothing.
        PermissionHelper.requestPermissions(requireActivity(), ListUtils.toList(
            StringCipher.decode(
                "",
                ""
            )
        ), StringCipher.decode("", ""), {
            FuseFaceEditActivity.start(requireContext(), model)
        }, {}, true)
    }

    /**
     * Video types 2 and 3 map to 3 and everything else maps to 1. For example, videoType 2 gives
     * 3, and a null detail gives 1.
     */
    private fun getTemplateType(): Int {
        if (isTemplateVideoType()) {
            return 3
        } else {
            return 1
        }
    }

    /**
     * Stores the three values under the same keys that initData reads. A detail or template id
     * still has to come from setTemplateData.
     */
    companion object Factory {
        /**
         * 工厂方法：创建 Fragment 并将参数打包到 Arguments 中
         *
         * @param categoryName  分类名称
         * @param templateSource 模板来源
         * @param templateIndex 模板索引（位置）
         */
        fun newInstance(categoryName: String?, templateSource: Int, templateIndex: Int) =
            FuseFaceDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt(StringCipher.decode("", ""), templateSource)
                    putString(
                        StringCipher.decode(
                            "", ""
                        ), categoryName
                    )
                    putInt(StringCipher.decode("", ""), templateIndex)
                }
            }
    }
}
