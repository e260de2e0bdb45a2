/*
 * Drives a face template detail screen. It reads a template id and category from its arguments,
 * has FaceDetailVM load the template and the stored local faces, and shows the cover, a streamed
 * preview video and a row of selectable faces, or a two-slot layout when the view model reports a
 * dual-face template. A tap on the make button runs a gate (VIP, free uses, daily unlock, a stored
 * user flag, then the template lockType) that ends in the making screen, a reward ad, or an unlock
 * or VIP page. Reward ad progress is held in adStateHolder and pendingAdShow, so a show requested
 * before loading finishes is started from onAdLoaded. Pickers and unlock pages report back through
 * onActivityResult by request code, and several of those results resume the make flow.
 */
package com.quaronia.finevideo.module.detail.face

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.FragmentFaceDetailBinding
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.TemplateAdLoadingAnimationDialog
import com.quaronia.finevideo.module.detail.face.adapter.SelectedLocalFaceAdapter
import com.quaronia.finevideo.module.detail.face.remain.FaceDetailRemainDialog
import com.quaronia.finevideo.module.detail.face.vm.FaceDetailVM
import com.quaronia.finevideo.module.making.TemplateMakingActivity
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.aiface.AIFacePreviewRemoveImgDialog
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdError
import unnamed.AdFocusedUserWheelMgr
import unnamed.AdLoadListener
import unnamed.AdPositionRequest
import unnamed.AdCallback
import unnamed.AdStateHolder
import unnamed.AdToastConfig
import unnamed.AppLogger
import unnamed.CrossFadeOptions
import unnamed.FastClickChecker
import unnamed.FloatTipManager
import unnamed.ImageLoader
import unnamed.ImageTarget
import unnamed.ImageTransition
import unnamed.SchedulerTransformer
import unnamed.FaceModel
import unnamed.PermissionHelper
import unnamed.RewardAdLoader
import unnamed.RewardTipSwitch
import unnamed.RoundCornerTransformation
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.StringCipher
import unnamed.StringUtil
import unnamed.TipViewFactory
import unnamed.ToastHelper
import unnamed.UserConfig
import unnamed.UserFlagStore
import unnamed.VideoEffectTracker
import unnamed.VideoSizeListener
import unnamed.WebpTransformationWrapper

class FaceDetailFragment : BaseVBFragment<FragmentFaceDetailBinding, FaceDetailVM>(), View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemLongClickListener,
    BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Current reward ad loader. loadRewardAd destroys the previous one before building a
     * replacement, so this field holds at most one loader. showAd, onAdLoaded and onAdClosedCheck
     * all act through this reference.
     */
    private var adLoaderRef: RewardAdLoader? = null
    /**
     * Loading popup shown while an ad is awaited. dismissAdLoading finishes and clears it, and
     * showAdLoadingDialog dismisses any earlier one first, so only one popup is referenced at a
     * time.
     */
    private var adLoadingDialog: TemplateAdLoadingAnimationDialog? = null
    /**
     * Disposable of the EventBus2 subscription made in onFirstUserVisible. It is disposed in
     * onDestroyView so the pause and resume handler no longer acts on the video view.
     */
    private var adHolderRef: Disposable? = null
    /**
     * Set by showAd when the ad is not loaded yet. onAdLoaded resets it to false and shows the ad
     * at once. Because the flag is consumed, a later load that the user did not ask for does not
     * pop an ad.
     */
    private var pendingAdShow: Boolean = false
    /**
     * Held while open so the local-faces observer can close it once a new face arrives. onClose of
     * each dialog clears only its own field.
     */
    private var addPortraitDialog: FaceDetailAddPortraitDialog? = null
    /**
     * A non-null value tells the local-faces observer that the new face came through this dialog,
     * so that observer dismisses both dialogs and continues into checkAdWatchedThenMake.
     */
    private var uploadPhotoDialog: FaceDetailUploadPhotoDialog? = null
    /**
     * Adapter for the face row. Once faces exist, position 0 holds the add-entry placeholder and
     * real faces start at position 1.
     */
    val mSelectedAdapter by lazy { SelectedLocalFaceAdapter(mutableListOf()) }
    /**
     * Holds the current AdState and a skipped-video flag. showAd branches on LOADED and LOADING,
     * and onAdClosedCheck reads the skipped flag.
     */
    private var adStateHolder: AdStateHolder = AdStateHolder()

    companion object {
        @JvmField
        val TAG: String = StringCipher.decrypt("", "")

        /**
         * 初始化Fragment
         */
        fun newInstance(
            categoryName: String?, templateId: String
        ): FaceDetailFragment {
            // Both values go into the arguments bundle under their keys. onFirstUserVisible and
            // onUserVisible read them back with the same key calls, so writer and readers have to
            // use matching keys.
            val args = Bundle()
            args.putString(StringCipher.decrypt("", ""), templateId)
            args.putString(StringCipher.decrypt("", ""), categoryName)
            val fragment = FaceDetailFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Inflates the layout without attaching it to the container.
     */
    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentFaceDetailBinding.inflate(inflater)

    override fun initStatusBar() {
        // Sets a transparent status bar with non-dark status text. keyboardEnable lets the bar
        // library adjust the layout when the soft keyboard opens.
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white).statusBarDarkFont(false, 0.2f)
            .transparentStatusBar().keyboardEnable(true).init()
    }

    override fun onFirstUserVisible(savedInstanceState: Bundle?) {
        UserConfig.refresh()
        // The template id and category reach the view model before loadVideoDetail runs. The
        // observers below are attached after the loads start, and LiveData hands its latest value
        // to a newly attached observer, so a load that finishes early is still delivered.
        vm.setTemplateId(arguments?.getString(StringCipher.decrypt("", "")))
        vm.setCategoryName(arguments?.getString(StringCipher.decrypt("", "")))
        vm.loadVideoDetail()
        vm.loadLocalFaces()
        // The fragment itself handles taps, long presses and child taps on the face row.
        mSelectedAdapter.setOnItemClickListener(this)
        mSelectedAdapter.setOnItemLongClickListener(this)
        mSelectedAdapter.setOnItemChildClickListener(this)

        binding.apply {
            rvSelectedMaterial.adapter = mSelectedAdapter
        }

        binding.ivBack.setOnClickListener(this)
        binding.ivCollect.setOnClickListener(this)
        binding.flBtnMake.setOnClickListener(this)
        binding.llFaceListManage.setOnClickListener(this)
        binding.ivBtnMake.setOnClickListener(this)

        // 订阅总线事件，暂停或恢复视频播放
        adHolderRef = EventBus2.getInstance().toObservable(EventMessage::class.java).compose(SchedulerTransformer<EventMessage<*>>())
            .subscribe { event ->
                if (event.getCode() == 20001 && vm.getVideoDetail() != null) {
                    // Code 20001 pauses playback and blocks it, but only once a detail exists.
                    // Code 20002 resumes only when its payload is a String equal to this page's
                    // template id, so a resume event carrying another id is ignored here.
                    binding.cvvVideo.pause()
                    binding.cvvVideo.setCanPlay(false)
                } else if (event.getCode() == 20002 && event.getData() != null && (event.getData() is String) && event.getData() == vm.getTemplateId()) {
                    binding.cvvVideo.resume()
                    binding.cvvVideo.setCanPlay(true)
                }
            }

        // Each non-null detail triggers a full rebind. Null emissions are skipped.
        vm.getVideoDetailLiveData().observe(this) { response ->
            response ?: return@observe
            bindVideoDetail()
        }
        vm.getPlayAuthLiveData().observe(this) { playResponse ->
            val playAuthBuilder = AliyunPlayAuth.AliyunPlayAuthBuilder()
            // The auth is requested only from bindVideoDetail, after a detail exists. The forced
            // unwrap of videoId depends on that order and on the detail carrying a videoId.
            playAuthBuilder.setVid(vm.getVideoDetail()?.videoId!!)
            playAuthBuilder.setPlayAuth(playResponse.playAuth)
            // Auto-play is set before prepareWithAuth so it applies to this preparation.
            binding.cvvVideo.setAutoPlay(vm.isAutoPlay())
            binding.cvvVideo.prepareWithAuth(playAuthBuilder.build())
            val trackInfo = VideoEffectTracker.getTrackInfo()
            if (trackInfo != null) {
                VideoEffectTracker.trackEvent(StringCipher.decrypt("", ""), trackInfo)
            }
        }
        vm.getCollectLiveData().observe(this, { collected ->
            if (collected) {
                binding.ivCollect.setImageResource(
                    if (vm.isCollected()) R.mipmap.ic_face_detail_collected
                    else R.mipmap.ic_face_detail_uncollect
                )
                if (vm.isCollected()) {
                    ToastHelper.show(StringCipher.decrypt("", ""), requireContext())
                    vm.trackClick(StringCipher.decrypt("", ""))
                } else {
                    ToastHelper.show(StringCipher.decrypt("", ""), requireContext())
                }
                EventBus2.getInstance().post(EventMessage<Any>(10017))
            }
        })
        vm.getLocalFacesLiveData().observe(this, { faces ->
            val items: MutableList<FaceModel> = mutableListOf()
            // With no faces the selection is cleared and the row and manage button are hidden. The
            // adapter is switched into edit mode with true, and its data is not replaced here.
            if (faces.isEmpty()) {
                vm.setSelectedFace(null)
                binding.nsvSelectedFaceContainer.visibility = View.INVISIBLE
                binding.llFaceListManage.visibility = View.GONE
                mSelectedAdapter.toggleEditMode(true)
            } else {
                // 首项为添加入口
                items.add(FaceModel(-1L, ""))
                // Example: faces [A, B] become [placeholder(-1, ""), A, B]. The view model selects
                // A, which sits at adapter position 1; this matches selectPosition(1) after an
                // album pick returns.
                items.addAll(faces)
                mSelectedAdapter.setNewData(items)
                vm.setSelectedFace(faces[0])

                binding.nsvSelectedFaceContainer.visibility = View.VISIBLE
                binding.llFaceListManage.visibility = View.VISIBLE
                // 从上传弹窗添加了人脸：关闭弹窗并继续制作流程
                if (uploadPhotoDialog != null) {
                    // Both dialogs are dismissed and their fields cleared before
                    // checkAdWatchedThenMake runs, so a later list emission does not enter this
                    // branch again.
                    addPortraitDialog?.dismiss()
                    uploadPhotoDialog?.dismiss()
                    addPortraitDialog = null
                    uploadPhotoDialog = null
                    checkAdWatchedThenMake()
                }
            }
        })
        // The emitted value is ignored. Any emission switches the page to the two-slot layout.
        vm.getDualFaceLiveData().observe(this, { _ ->
            showDualFaceContainer()
        })
        vm.getDualFaceExamplesLiveData().observe(this, { urls ->
            if (urls.size < 2) return@observe
            // Both example images get a 2f border in the same color.
            ImageLoader.loadWithBorder(
                requireContext(),
                urls[0],
                binding.ivDualFaceExample0,
                2f,
                Color.parseColor(StringCipher.decrypt("", ""))
            )
            ImageLoader.loadWithBorder(
                requireContext(),
                urls[1],
                binding.ivDualFaceExample1,
                2f,
                Color.parseColor(StringCipher.decrypt("", ""))
            )
        })

        // Closing the remain dialog through its callback opens the add-portrait dialog.
        vm.getShowRemainDialogLiveData().observe(this, { _ ->
            FaceDetailRemainDialog(requireActivity()) {
                showAddPortraitDialog()
            }.showPopupWindow()
        })
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // If the detail has not arrived yet, only the load is retried and the method returns. Ad
        // preloading and the guide animation are left to bindVideoDetail, which runs both once the
        // detail binds.
        if (vm.getVideoDetail() == null) {
            vm.setTemplateId(arguments?.getString(StringCipher.decrypt("", "")))
            vm.setCategoryName(arguments?.getString(StringCipher.decrypt("", "")))
            vm.loadVideoDetail()
            return
        }
        // On each return to the page, the reward ad is reloaded when the view model asks for
        // preloading for this lockType.
        if (vm.needPreloadAd(vm.getVideoDetail()!!.lockType)) {
            loadRewardAd()
        }
        animateMakeGuideTip()
    }

    /**
     * 加载激励广告
     */
    fun loadRewardAd() {
        // The previous loader is destroyed first. The state then moves through PREPARING, a new
        // loader is built with the reward ad id, the state is set to LOADING and the load starts.
        // From there the callbacks below drive adStateHolder and the tips.
        adLoaderRef?.destroy()
        adStateHolder.setState(AdState.PREPARING)
        val params = AdCallback()
        adLoaderRef = RewardAdLoader(
            context,
            AdPositionRequest(AdProductIdConst.getRewardAdId()),
            params,
            object : AdLoadListener() {
                // Video completion, show failure, reward finish and close all hide both reward
                // tips with true. Only onAdShowed shows them.
                override fun onVideoComplete() {
                    adStateHolder.setState(AdState.VIDEO_FINISHED)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }

                override fun onAdShowFailed() {
                    ToastUtils.showShort(StringCipher.decrypt("", ""))
                    adStateHolder.setState(AdState.SHOW_FAILED)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }

                override fun onRewardFinished() {
                    adStateHolder.setState(AdState.VIDEO_FINISHED)
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }

                // 播放广告
                override fun onAdShowed() {
                    // The interactive ad check runs only here, right after the reward ad appears.
                    adStateHolder.setState(AdState.SHOWED)
                    setAdShowCenterTipView()
                    setAdHeaderRewardTipView()
                    checkShowInteractiveAd()
                }

                override fun onAdClosed() {
                    // CLOSED is recorded before onAdClosedCheck, which may call loadRewardAd and
                    // move the state on again.
                    adStateHolder.setState(AdState.CLOSED)
                    onAdClosedCheck()
                    setAdShowCenterTipView(true)
                    setAdHeaderRewardTipView(true)
                }

                override fun onAdFailed(message: String?) {
                    // A load failure closes the popup without animation and leaves pendingAdShow
                    // unchanged. The next successful load with the flag still set then shows the
                    // ad.
                    adStateHolder.setState(AdState.LOAD_FAILED)
                    //关闭loading
                    dismissAdLoading(showAni = false)
                    AppLogger.log(
                        StringCipher.decrypt("", ""),
                        StringCipher.decrypt("", "")
                    )
                    // The failure toast is skipped when AdToastConfig reports toasts as
                    // suppressed.
                    if (!AdToastConfig.isSuppressed())
                        ToastUtils.showShort(StringCipher.decrypt("", ""))
                }

                override fun onAdLoaded() {
                    // LOADED is set before the pending check, so when nothing was waiting, a later
                    // showAd takes its direct branch.
                    adStateHolder.setState(AdState.LOADED)
                    if (!pendingAdShow) {
                        return
                    }
                    pendingAdShow = false
                    dismissAdLoading(showAni = true)
                    // The loading popup closes with its animation, then the ad shows on the host
                    // activity.
                    adLoaderRef?.show(requireActivity())
                }

                override fun onAdInterrupted() {
                    setAdHeaderRewardTipView(true)
                }

                override fun onSkippedVideo() {
                    // Recorded for onAdClosedCheck, where a skip without a reward blocks making.
                    adStateHolder.setSkippedVideo(true)
                }

                override fun onAdError(errorInfo: AdError?) {
                    // Only the loading popup is closed here; the ad state is left as it was.
                    dismissAdLoading(showAni = false)
                }
            }
        )
        // LOADING is set before load(), so a showAd call during loading shows the wait toast
        // instead of starting another load.
        adStateHolder.setState(AdState.LOADING)
        adLoaderRef?.load()
        AppLogger.log(TAG, StringCipher.decrypt("", ""))
    }

    /**
     * 展示广告头部激励文案和对应的奖励角标
     * @param isAdClosed true 隐藏 false 展示
     */
    private fun setAdHeaderRewardTipView(isAdClosed: Boolean = false) {
        // Skipped entirely when the reward tip switch is off.
        if (!RewardTipSwitch.isEnabled()) return
        lifecycleScope.launch {
            // The tip id is the class simple name plus a fixed suffix, so the show and remove
            // calls from this class address the same header tip.
            val id = this@FaceDetailFragment.javaClass.simpleName + StringCipher.decrypt("", "")
            if (isAdClosed) {
                FloatTipManager.remove(id)
            } else {
                FloatTipManager.showHeaderTip(id)
            }
        }
    }

    /**
     * 展示广告播放中心奖励提示
     * @param isAdClosed true 隐藏 false 展示
     */
    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        val tipTxt = StringCipher.decrypt("", "")
        // Runs in lifecycleScope. The show path adds the tip, waits 5000 ms and removes it. A call
        // with true removes the tip under the same id at once, which can end it before the 5000 ms
        // pass.
        lifecycleScope.launch {
            val id = this@FaceDetailFragment.javaClass.simpleName + StringCipher.decrypt("", "")
            if (isAdClosed) {
                FloatTipManager.remove(id)
            } else {
                //展示文案，5秒后移除
                val layoutParams = TipViewFactory.createLayoutParams(requireContext())
                // The view is inflated with the top activity's inflater, while the layout params
                // are built from this fragment's context.
                val inflateView = TipViewFactory.createTipView(
                    LayoutInflater.from(ActivityUtils.getTopActivity()),
                    tipTxt
                )
                FloatTipManager.addView(id, inflateView, layoutParams)
                delay(5000L)
                FloatTipManager.remove(id)
            }
        }
    }

    /**
     * 底部引导文案呼吸动效
     */
    fun animateMakeGuideTip() {
        // Picks the guide text and visibility first, then plays the pulse on the same view whether
        // or not it is visible.
        val tv = binding.tvMakeGuideTip
        // 新用户素材免费或有免费使用次数时显示引导文案，否则隐藏
        val isNewUserFree = (NewUserCashActivityMgr.getCachedConfig()?.materialCashStatus ?: -1) == 0
        val freeTimes = AdFocusedUserWheelMgr.getConfig()?.freeUseMaterial ?: 0
        when {
            isNewUserFree -> {
                tv.text = StringCipher.decrypt("", "")
                tv.visibility = View.VISIBLE
            }
            freeTimes > 0 -> {
                tv.text = String.format(StringCipher.decrypt("", ""), freeTimes)
                tv.visibility = View.VISIBLE
            }
            else -> tv.visibility = View.GONE
        }
        // Timing: grow takes 300 ms, shake plays three times (repeatCount 2) for 900 ms, and
        // shrink takes 300 ms, about 1500 ms for one pass. The set is started once and not
        // repeated.
        val animatorSet = AnimatorSet()
        // 变大
        val growAnimator = ObjectAnimator.ofFloat(tv, StringCipher.decrypt("", ""), 1.0f, 1.05f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        val growAnimator2 = ObjectAnimator.ofFloat(tv, StringCipher.decrypt("", ""), 1.0f, 1.05f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        // 抖动效果
        val shakeAnimator = ObjectAnimator.ofFloat(tv, StringCipher.decrypt("", ""), 0f, -5f, 5f, 0f).apply {
            repeatCount = 2
            duration = 300
            interpolator = LinearInterpolator()
            repeatMode = ObjectAnimator.RESTART
        }
        // 变小
        val shrinkAnimator = ObjectAnimator.ofFloat(tv, StringCipher.decrypt("", ""), 1.05f, 1.0f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        val shrinkAnimator2 = ObjectAnimator.ofFloat(tv, StringCipher.decrypt("", ""), 1.05f, 1.0f).apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        // 组合动画
        animatorSet.playSequentially(growAnimator, shakeAnimator, shrinkAnimator)
        animatorSet.playTogether(growAnimator, growAnimator2)
        animatorSet.playTogether(shrinkAnimator, shrinkAnimator2)
        animatorSet.start()
    }

    /**
     * 绑定视频详情
     */
    fun bindVideoDetail() {
        // Returns quietly without a detail. The tracking info is set first so the track calls that
        // follow read this template's data.
        val detail = vm.getVideoDetail() ?: return

        VideoEffectTracker.setTrackInfo(
            VideoEffectTrackInfo(
                detail.templateLockType,
                if (detail.templateType == 1) StringCipher.decrypt("", "") else StringCipher.decrypt("", ""),
                vm.getCategoryName() ?: "",
                detail.name.orEmpty(),
                vm.getCategoryName() + "-" + detail.name,
                detail.id.orEmpty(),
                vm.getFrom()
            )
        )
        val trackInfo = VideoEffectTracker.getTrackInfo()
        if (trackInfo != null) {
            VideoEffectTracker.trackEvent(StringCipher.decrypt("", ""), trackInfo)
        }

        // An empty avatar url falls back to the default avatar loader; otherwise the default image
        // serves as both placeholder and error image.
        if (StringUtil.isNotEmpty(detail.userAvatarUrl)) {
            ImageLoader.loadAvatar(
                requireContext(),
                detail.userAvatarUrl,
                binding.ivAvatar,
                R.mipmap.ic_mine_default_avatar,
                R.mipmap.ic_mine_default_avatar
            )
        } else {
            ImageLoader.loadDefaultAvatar(requireContext(), binding.ivAvatar)
        }
        // An empty nickname falls back to the app name.
        binding.tvNickname.text = if (StringUtil.isNotEmpty(detail.userNickname)) {
            detail.userNickname
        } else {
            getString(R.string.app_name)
        }
        binding.ivCollect.setImageResource(
            if (vm.isCollected()) R.mipmap.ic_face_detail_collected
            else R.mipmap.ic_face_detail_uncollect
        )

        ImageLoader.loadCover(
            requireContext(),
            0,
            detail.coverUrl,
            detail.coverGifUrl,
            binding.ivCover
        )

        // 获取视频封面宽高
        loadCoverBitmap()

        // Video templates stream the preview, and the cover stays until the first frame arrives.
        // The cover size is written both by loadCoverBitmap and by the video size listener, so
        // whichever value arrives later is kept.
        if (vm.isVideoTemplate()) {
            binding.cvvVideo.apply {
                setMuteMode(false)
                setMVideoSizeListener(object : VideoSizeListener {
                    override fun onVideoSizeChanged(width: Int, height: Int) {
                        vm.setCoverSize(width to height)
                    }
                })
                // Turns on the player cache in the app's video cache dir with the limits 3600 and
                // 50L.
                enableCache(true, FileUtils.getVideoCacheDir(), 3600, 50L)
                // 视频裁边填充
                setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                // Hiding the cover on the first frame avoids a blank frame between the cover and
                // the video.
                setOnFirstFrameStartListener { binding.ivCover.visibility = View.GONE }
                // 获取播放凭证
                vm.requestPlayAuth()
            }
        } else {
            val isFaceDetailActivity = requireActivity() is FaceDetailActivity
        }

        binding.ivCollect.visibility = View.VISIBLE
        binding.llUserInfo.visibility = View.VISIBLE
        // The ad icon shows only for lockType 1.
        binding.ivIconAd.visibility = if (detail.lockType == 1) View.VISIBLE else View.GONE

        // lockType 1 preloads the reward ad in every case; other types preload only when the view
        // model asks for it.
        if (vm.needPreloadAd(detail.lockType) || detail.lockType == 1) {
            loadRewardAd()
        }
        animateMakeGuideTip()

        // Default button art. lockType 1 or 2 swaps in the free variant and replaces the button
        // text.
        var imageResourceId: Int = R.mipmap.anim_bg_fragment_face_detail_btn_make_text_same
        val lockType = detail.lockType
        if (lockType == 1 || lockType == 2) {
            binding.tvBtnMake.setText(StringCipher.decrypt("", ""))
            imageResourceId = R.mipmap.anim_bg_fragment_face_detail_btn_make_text_free
        }
        // Uses a radius of 0. The same transformation is wrapped for WebpDrawable, so animated
        // WebP frames go through it as well as static images.
        val transformation = RoundCornerTransformation(context, 0)
        Glide.with(requireContext())
            .load(imageResourceId)
            .transition(CrossFadeOptions.withDuration(300))
            .placeholder(R.mipmap.img_placeholder)
            .optionalTransform(transformation)
            .optionalTransform(WebpDrawable::class.java, WebpTransformationWrapper(transformation))
            .into(binding.ivBtnMake)
    }

    fun loadCoverBitmap() {
        // Decodes the cover to a bitmap only to measure it. The GIF url is preferred when present,
        // and width to height is stored in the view model.
        val response = vm.getVideoDetail() ?: return
        val url =
            if (StringUtil.isEmpty(response.coverGifUrl)) response.coverUrl
            else response.coverGifUrl
        Glide.with(requireContext())
            .asBitmap()
            .load(url)
            .into(object : ImageTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
                    vm.setCoverSize(resource.width to resource.height)
                }
            })
    }

    fun gotoMakingPage() {
        // Runs in lifecycleScope. An empty making param only shows a toast. In both cases the
        // pending make is cleared and the event tracked. The last argument is true only for a
        // non-subscriber who has a daily unlock.
        lifecycleScope.launch {
            val makingParam = vm.getMakingParam()
            if (StringUtil.isNotEmpty(makingParam)) {
                TemplateMakingActivity.start(
                    requireActivity(),
                    makingParam,
                    vm.isVideoTemplate(),
                    vm.isSubscribed(),
                    vm.isSubscribed().not() && vm.isDailyUnlocked()
                )
            } else {
                ToastHelper.show(StringCipher.decrypt("", ""), requireContext())
            }
            vm.setPendingMake(false)
            val trackInfo = VideoEffectTracker.getTrackInfo()
            if (trackInfo != null) {
                VideoEffectTracker.trackEvent(StringCipher.decrypt("", ""), trackInfo, null)
            }
        }
    }

    /**
     * 按作品解锁类型决定直接制作、展示广告或跳转解锁页
     */
    fun checkAdWatchedThenMake() {
        // Any of these four checks skips the lockType check. Otherwise lockType 0 goes straight to
        // making and 1 shows the ad. Types 2 and 4 show the ad when canShowAdDirectly allows it;
        // if not, 2 opens the unlock page and 4 opens the VIP page with request 1039. A null
        // detail or any other value does nothing.
        if (UserConfig.isVip() || vm.hasFreeUse() || vm.isDailyUnlocked() || UserFlagStore.readUserFlag()) {
            gotoMakingPage()
            return
        }
        val detail = vm.getVideoDetail()
        when (detail?.lockType) {
            0 -> {
                gotoMakingPage()
            }
            4 -> {
                if (vm.getVideoDetail() == null) {
                    ToastHelper.show(StringCipher.decrypt("", ""), requireContext())
                    return
                }
                if (vm.canShowAdDirectly()) {
                    showAd()
                } else {
                    // The VIP page result returns as request 1039, which continues to
                    // gotoMakingPage on RESULT_OK.
                    VipActivity.startWithVideoDetail(requireActivity(), vm.getVideoDetail()!!, 1039, "", "")
                }
            }
            2 -> {
                if (vm.getVideoDetail() == null) {
                    ToastHelper.show(StringCipher.decrypt("", ""), requireContext())
                    return
                }
                if (vm.canShowAdDirectly()) {
                    showAd()
                } else {
                    VipOrAdUnLockPageActivity.startWithResponse(
                        requireActivity(),
                        vm.getVideoDetail()!!,
                        VideoEffectTracker.getTrackInfo()
                    )
                }
            }
            1 -> showAd()
        }
    }

    /**
     * 展开双人脸区域：隐藏单人脸容器，显示双人框；绑定用户1/用户2点击事件
     */
    fun showDualFaceContainer() {
        // Hides the single-face row and the manage button. Each slot picks with its own request
        // code, 1032 for the first and 1033 for the second, and onActivityResult uses that code to
        // fill the matching half of the dual path pair.
        binding.rvSelectedMaterial.visibility = View.GONE
        binding.llFaceListManage.visibility = View.GONE
        binding.clDualFaceContainer.visibility = View.VISIBLE

        binding.ivDualFaceUser0.setOnClickListener { selectMaterial(1032) }
        binding.ivDualFaceUser1.setOnClickListener { selectMaterial(1033) }
    }

    fun showAd() {
        // prepareShow runs in both branches. With LOADED, the popup opens in auto-click mode with
        // show as its action. Otherwise the request is parked in pendingAdShow and the popup
        // waits. LOADING then gives a wait toast, and any other state, such as LOAD_FAILED or
        // CLOSED, gives a reloading toast and a fresh load.
        adLoaderRef?.prepareShow()
        if (adStateHolder.getState() == AdState.LOADED) {
            //展示
            showAdLoadingDialog(true) {
                adLoaderRef?.show(context as Activity)
            }
            return
        }
        pendingAdShow = true
        //展示加载loading
        showAdLoadingDialog()
        val msg: String
        if (adStateHolder.getState() == AdState.LOADING) {
            msg = requireContext().getString(R.string.loading_plz_wait)
        } else {
            msg = requireContext().getString(R.string.ad_load_failed_reloading_plz_wait)
            //重新加载广告
            loadRewardAd()
        }
        ToastHelper.show(msg, requireContext())
    }

    /**
     * 广告加载中提示
     */
    fun showAdLoadingDialog(isAutoClick: Boolean = false, action: () -> Unit = {}) {
        // Any earlier popup is finished without animation first, so only one popup stays
        // referenced.
        dismissAdLoading(showAni = false)
        adLoadingDialog = TemplateAdLoadingAnimationDialog(requireContext(), isAutoClick, action)
        adLoadingDialog!!.showPopupWindow()
    }

    private fun dismissAdLoading(showAni: Boolean) {
        // The field is cleared after finishing, so a second call does nothing.
        adLoadingDialog?.finishLoading(showAni)
        adLoadingDialog = null
    }

    override fun onClick(v: View?) {
        // Taps are ignored until the detail has loaded, and also when FastClickChecker reports a
        // fast repeat.
        if (vm.getVideoDetail() == null || FastClickChecker.isFastClick()) {
            return
        }
        when (v?.id) {
            com.syvivel.camera.R.id.iv_back -> {
                // Back is tracked, then the view model may intercept it; only otherwise is the
                // host finished.
                vm.trackClick(StringCipher.decrypt("", ""))
                if (vm.shouldInterceptBack()) {
                    return
                }
                requireActivity().finish()
            }

            R.id.iv_collect -> {
                vm.toggleCollect()
                val trackInfo = VideoEffectTracker.getTrackInfo()
                if (trackInfo != null) {
                    VideoEffectTracker.trackEvent(StringCipher.decrypt("", ""), trackInfo, null)
                }
            }

            binding.flBtnMake.id, binding.ivBtnMake.id -> {
                // Make: the flags are set and the click tracked first. With a face selected, the
                // lock gate runs. While processing, a toast shows. Otherwise the stored user flag
                // or a false needUnlockPage opens the add-portrait dialog, and a true
                // needUnlockPage opens the unlock page with the extra true argument.
                vm.setClickedMake(true)
                vm.onMakeClicked()
                val trackInfo = VideoEffectTracker.getTrackInfo()
                if (trackInfo != null) {
                    VideoEffectTracker.trackEvent(StringCipher.decrypt("", ""), trackInfo, null)
                }
                if (vm.hasSelectedFace()) {
                    checkAdWatchedThenMake()
                    return
                }
                if (vm.isProcessing()) {
                    ToastHelper.show(StringCipher.decrypt("", ""), requireContext())
                    return
                }

                if (UserFlagStore.readUserFlag()) {
                    showAddPortraitDialog()
                } else if (vm.needUnlockPage()) {
                    VipOrAdUnLockPageActivity.startWithResponse(
                        requireActivity(),
                        vm.getVideoDetail()!!,
                        VideoEffectTracker.getTrackInfo(),
                        true
                    )
                } else {
                    showAddPortraitDialog()
                }
                // This second event is tracked only when no face was selected and nothing was
                // processing.
                val trackInfo1 = VideoEffectTracker.getTrackInfo()
                if (trackInfo1 != null) {
                    VideoEffectTracker.trackEvent(StringCipher.decrypt("", ""), trackInfo1, null)
                }
            }

            binding.llFaceListManage.id -> {
                // Switches the face row between normal and edit mode.
                mSelectedAdapter.toggleEditMode()
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Only the remove icon of an item deletes, and only when the item is a FaceModel.
        if (view != null && view.id == R.id.iv_remove) {
            val item = adapter?.getItem(position)
            if (item is FaceModel) {
                vm.removeFace(item)
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Position 0 is the add entry and opens the upload dialog in single-face mode. Any other
        // position becomes the selected face in both the adapter and the view model.
        if (position == 0) {
            showUploadPhotoDialog()
            val trackInfo = VideoEffectTracker.getTrackInfo()
            if (trackInfo != null) {
                VideoEffectTracker.trackEvent(StringCipher.decrypt("", ""), trackInfo, null)
            }
        } else {
            mSelectedAdapter.selectPosition(position)
            vm.setSelectedFace(mSelectedAdapter.getSelectedItem())
        }
    }

    override fun onItemLongClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int): Boolean {
        // The face is looked up by position when the confirm listener runs, not when the long
        // press happens.
        AIFacePreviewRemoveImgDialog(requireContext(), View.OnClickListener {
            val item = adapter?.getItem(position)
            if (item is FaceModel) {
                vm.removeFace(item)
            }
        }).showPopupWindow()
        // Returning true consumes the long press.
        return true
    }

    /**
     * Turns the callback-based permission request into a suspend call. The grant callback resumes
     * with true and the deny callback with false. Two permissions are requested here.
     */
    suspend fun checkCameraPermission(): Boolean = suspendCoroutine { continuation ->
        PermissionHelper.request(
            requireActivity(),
            listOf(StringCipher.decrypt("", ""), StringCipher.decrypt("", "")),
            StringCipher.decrypt("", ""),
            { continuation.resume(true) },
            { continuation.resume(false) },
            true
        )
    }

    /**
     * The same bridge with a single permission. selectMaterial waits on it before opening the
     * picker.
     */
    private suspend fun checkPermission(): Boolean = suspendCoroutine { continuation ->
        PermissionHelper.request(
            requireActivity(),
            listOf(StringCipher.decrypt("", "")),
            StringCipher.decrypt("", ""),
            { continuation.resume(true) },
            { continuation.resume(false) },
            true
        )
    }

    /**
     * 选择素材
     */
    fun selectMaterial(requestCode: Int = 1028) {
        lifecycleScope.launch {
            // Stops silently when permission is denied. The picker gets 10 and the request code,
            // and the last flag is true only for the default 1028, not for the dual-face codes
            // 1032 and 1033.
            if (!checkPermission()) return@launch
            vm.trackClick(StringCipher.decrypt("", ""))
            SelectMaterialActivity.startWithOptions(
                requireActivity(),
                10,
                requestCode,
                requestCode == 1028
            )
        }
    }

    fun showAddPortraitDialog() {
        vm.trackClick(StringCipher.decrypt("", ""))
        // onAdd opens the upload dialog with isDualFace true; onClose only tracks the click and
        // clears the field.
        addPortraitDialog = FaceDetailAddPortraitDialog(
            requireContext(),
            object : FaceDetailAddPortraitDialog.Listener {
                override fun onClose() {
                    vm.trackClick(StringCipher.decrypt("", ""))
                    addPortraitDialog = null
                }

                override fun onAdd() {
                    vm.trackClick(StringCipher.decrypt("", ""))
                    showUploadPhotoDialog(true)
                }
            }
        )
        addPortraitDialog!!.showPopupWindow()
    }

    private fun showUploadPhotoDialog(isDualFace: Boolean = false) {
        vm.trackClick(StringCipher.decrypt("", ""))
        // The dialog stays referenced until its onClose or until the faces observer dismisses it
        // after a new face arrives. Album picks go through selectMaterial with 1028, and the
        // camera path runs TakePhotoClickedAction in lifecycleScope.
        uploadPhotoDialog = FaceDetailUploadPhotoDialog(
            requireContext(),
            object : FaceDetailUploadPhotoDialog.UploadPhotoListener {
                override fun onClose() {
                    vm.trackClick(StringCipher.decrypt("", ""))
                    uploadPhotoDialog = null
                }

                override fun onSelectFromAlbum() {
                    vm.trackClick(StringCipher.decrypt("", ""))
                    selectMaterial()
                }

                override fun onTakePhoto() {
                    lifecycleScope.launch { TakePhotoClickedAction(this@FaceDetailFragment)() }
                }
            },
            isDualFace
        )
        uploadPhotoDialog!!.showPopupWindow()
    }

    override fun onResume() {
        super.onResume()
        // Tells the view model the page is in the foreground; onPause clears it.
        vm.setPageVisible(true)
    }

    override fun onPause() {
        super.onPause()
        vm.setPageVisible(false)
        // Acts only when a detail exists, since the player is prepared only after one.
        // setCanPlay(false) keeps playback blocked afterward; onResume does not turn it back on,
        // while the 20002 bus event does.
        vm.getVideoDetail()?.let {
            if (binding.cvvVideo.isPaused().not())
                binding.cvvVideo.pause()
            binding.cvvVideo.setCanPlay(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The bus subscription is disposed before the player is released.
        adHolderRef?.dispose()
        binding.cvvVideo.release()
    }

    override fun interceptBackPressed(): Boolean {
        // Back-press interception is decided by the view model, the same check the back icon uses.
        return vm.shouldInterceptBack()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are ignored once the binding is no longer ready.
        if (!isBindingReady()) return

        when (requestCode) {
            1028 -> {
                if (resultCode != Activity.RESULT_OK) return
                // An album pick with RESULT_OK selects adapter position 1, the first real face
                // after the placeholder.
                mSelectedAdapter.selectPosition(1)
            }

            1032 -> {
                // The dual-face slots do not check resultCode. A missing extra or an empty path
                // leaves the slot unchanged.
                if (data == null || !data.hasExtra(StringCipher.decrypt("", ""))) return
                val selectedMaterial =
                    data.getSerializableExtra(StringCipher.decrypt("", "")) as LocalFile
                if (StringUtil.isEmpty(selectedMaterial.getPath())) {
                    return
                }
                // Once a photo is in, the replace icon shows and the slot's animated view is
                // stopped and hidden.
                binding.ivDualFaceReplaceIcon0.visibility = View.VISIBLE
                if (binding.lavDualFaceUser0.visibility == View.VISIBLE) {
                    binding.lavDualFaceUser0.cancelAnimation()
                    binding.lavDualFaceUser0.visibility = View.GONE
                }

                ImageLoader.loadWithBorder(
                    requireContext(),
                    selectedMaterial.getPath(),
                    binding.ivDualFaceUser0,
                    2f,
                    Color.parseColor(StringCipher.decrypt("", ""))
                )
                // Only the first half of the pair is replaced and the second is kept: (old0, p1)
                // becomes (new0, p1).
                vm.setDualFacePaths(selectedMaterial.getPath() to vm.getDualFacePaths().second)
            }

            1033 -> {
                if (data == null || !data.hasExtra(StringCipher.decrypt("", ""))) return
                val selectedMaterial =
                    data.getSerializableExtra(StringCipher.decrypt("", "")) as LocalFile
                if (StringUtil.isEmpty(selectedMaterial.getPath())) {
                    return
                }
                binding.ivDualFaceReplaceIcon1.visibility = View.VISIBLE
                if (binding.lavDualFaceUser1.visibility == View.VISIBLE) {
                    binding.lavDualFaceUser1.cancelAnimation()
                    binding.lavDualFaceUser1.visibility = View.GONE
                }

                ImageLoader.loadWithBorder(
                    requireContext(),
                    selectedMaterial.getPath(),
                    binding.ivDualFaceUser1,
                    2f,
                    Color.parseColor(StringCipher.decrypt("", ""))
                )
                // Mirror of the first slot: (p0, old1) becomes (p0, new1).
                vm.setDualFacePaths(vm.getDualFacePaths().first to selectedMaterial.getPath())
            }

            1039 -> {
                // Only RESULT_OK from the VIP page continues to making.
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                gotoMakingPage()
            }

            1040 -> {
                // A true extra finishes the host. The pending make stays set when the result is
                // not RESULT_OK and is cleared otherwise.
                if (data?.getBooleanExtra(StringCipher.decrypt("", ""), false) == true) {
                    requireActivity().finish()
                }
                vm.setPendingMake(resultCode != Activity.RESULT_OK)
            }

            1041 -> {
                // Only RESULT_OK with either flag counts. A VIP success also sets the track info's
                // lock type before the event. With a selected face, making starts; otherwise make
                // is marked pending and the add-portrait dialog opens.
                if (resultCode != Activity.RESULT_OK) return
                val isOpenVipSuccess = data?.getBooleanExtra(StringCipher.decrypt("", ""), false) ?: false
                val isUnlockSuccess =
                    data?.getBooleanExtra(StringCipher.decrypt("", ""), false) ?: false
                if (isOpenVipSuccess || isUnlockSuccess) {
                    if (isOpenVipSuccess) {
                        VideoEffectTracker.getTrackInfo()?.setVideoAdLockType(StringCipher.decrypt("", ""))
                    }

                    val event = if (isOpenVipSuccess) {
                        StringCipher.decrypt("", "")
                    } else {
                        StringCipher.decrypt("", "")
                    }
                    val trackInfo = VideoEffectTracker.getTrackInfo()
                    if (trackInfo != null) {
                        VideoEffectTracker.trackEvent(event, trackInfo, null)
                    }

                    if (vm.hasSelectedFace()) {
                        gotoMakingPage()
                    } else {
                        vm.setPendingMake(true)
                        showAddPortraitDialog()
                    }
                }
            }
        }
    }

    private fun checkShowInteractiveAd() {
        // Gated by config. The helper is built on whatever activity is on top when the reward ad
        // shows, and its show callback returns true.
        if (!UserConfig.isInteractiveAdOn()) {
            return
        }
        val topActivity = ActivityUtils.getTopActivity()
        val helper = NiceTempAdHelper(topActivity, StringCipher.decrypt("", ""))
        AppLogger.log(
            StringCipher.decrypt("", ""),
            StringCipher.decrypt("", "") + topActivity
        )
        helper.show { true }
    }

    /**
     * 广告关闭时检查是否已看完广告：未看完则提示并重新加载，否则进入制作页
     */
    private fun onAdClosedCheck() {
        // A missing loader or result counts as not rewarded. Only the combination of no reward and
        // a recorded skip blocks making, toasts and reloads the ad; every other combination goes
        // to gotoMakingPage.
        val rewarded = adLoaderRef?.getAdResult()?.isRewarded() == true
        if (!rewarded && adStateHolder.isSkippedVideo()) {
            AppLogger.log(
                TAG,
                StringCipher.decrypt("", "")
            )
            ToastHelper.show(
                getString(R.string.ad_has_not_watch_finished_cannot_use),
                requireContext()
            )
            loadRewardAd()
        } else {
            gotoMakingPage()
        }
    }

}
