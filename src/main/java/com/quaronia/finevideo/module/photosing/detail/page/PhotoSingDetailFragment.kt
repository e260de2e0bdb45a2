/*
 * Shows one photo-sing template's detail page and leads the user from viewing it to starting a
 * making task. initView reads the template id and category from the arguments and asks
 * PhotoSingDetailVM to load the detail and the collect state. It then observes the view model's
 * LiveData, and bindVideoDetail fills the UI, starts the Aliyun player for video templates and
 * preloads a reward ad when one is needed. A make tap runs checkCameraPermissionAndMake, which
 * either calls gotoMakingPage directly or unlocks the template through a reward ad or a VIP or
 * unlock page; the results of those pages come back in onActivityResult. gotoMakingPage needs a
 * portrait, so without one it opens the add-portrait and upload dialogs, whose album or camera
 * results also return through onActivityResult. adStatus, rewardAd and showAdAfterLoad carry the
 * ad progress between showAd and the listener callbacks built in loadRewardAd.
 */
package com.quaronia.finevideo.module.photosing.detail.page

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.aliyun.vodplayer.media.AliyunPlayAuth
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.FragmentPhotoSingDetailBinding
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.adloading.TemplateAdLoadingAnimationDialog
import com.quaronia.finevideo.module.camera.FaceCameraActivity
import com.quaronia.finevideo.module.detail.face.FaceDetailAddPortraitDialog
import com.quaronia.finevideo.module.detail.face.FaceDetailUploadPhotoDialog
import com.quaronia.finevideo.module.making.VipOrAdUnLockPageActivity
import com.quaronia.finevideo.module.newuser.NewUserCashActivityMgr
import com.quaronia.finevideo.module.photosing.detail.vm.PhotoSingDetailVM
import com.quaronia.finevideo.module.photosing.making.page.PhotoSingMakingActivity
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.activity.VipActivity
import com.quaronia.finevideo.utils.FileUtils
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.AdErrorInfo
import unnamed.AdFocusedUserWheelMgr
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AppLogger
import unnamed.BusEvent
import unnamed.ClickGuard
import unnamed.CornerTransformation
import unnamed.CrossFadeOptions
import unnamed.FloatTipManager
import unnamed.ImageLoader
import unnamed.IoMainTransformer
import unnamed.NetworkState
import unnamed.PermissionHelper
import unnamed.PortraitImage
import unnamed.RewardAdListener
import unnamed.RewardAdParams
import unnamed.RewardAdWorker
import unnamed.RxBus
import unnamed.StringDecryptor
import unnamed.TextChecker
import unnamed.TipViewFactory
import unnamed.ToastHelper
import unnamed.UnlockBypassChecker
import unnamed.UserStateManager
import unnamed.VideoEffectTracker
import unnamed.WebpTransformationWrapper
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Acts as its own click listener for the back, collect and make views, routing each through
 * onClick.
 */
class PhotoSingDetailFragment : BaseVBFragment<FragmentPhotoSingDetailBinding, PhotoSingDetailVM>(),
    View.OnClickListener {

    /**
     * Subscription to the RxBus BusEvent stream made in initView; it is disposed in onDestroyView
     * so events stop reaching a destroyed view.
     */
    private var eventDisposable: Disposable? = null
    /**
     * Set when the user asks for the ad before it has loaded; onAdLoaded clears it and shows the
     * ad at once, so one request shows the ad at most once.
     */
    private var showAdAfterLoad = false
    /**
     * Current reward ad worker; loadRewardAd destroys the old one before replacing it, so at most
     * one worker is live.
     */
    private var rewardAd: RewardAdWorker? = null
    /**
     * Held so that a portrait result from the album or camera can dismiss the dialog; it is set to
     * null on close or after dismissal.
     */
    private var addPortraitDialog: FaceDetailAddPortraitDialog? = null
    /**
     * Non-null while the upload dialog is open; onActivityResult checks it to decide whether both
     * portrait dialogs need dismissing.
     */
    private var uploadPhotoDialog: FaceDetailUploadPhotoDialog? = null
    /**
     * Only one loading dialog is tracked; showAdLoadingDialog finishes any previous one before it
     * creates a new one.
     */
    private var adLoadingDialog: TemplateAdLoadingAnimationDialog? = null

    /**
     * Picks the guide text above the make button, then plays a short attention animation on it.
     * The cash-activity tip wins over the free-use tip. Example: materialCashStatus 1 with
     * freeUseMaterial 3 formats 3 into the second text and shows it; a missing config or a count
     * of 0 hides the view.
     */
    private fun updateMakeGuideTip() {
        binding.tvMakeGuideTip.apply {
            val netUseTip = NewUserCashActivityMgr.currentConfig()?.materialCashStatus == 0
            // A null wheel config counts as zero free uses, which leads to the hidden branch.
            val freeUseCount = AdFocusedUserWheelMgr.config()?.freeUseMaterial ?: 0
            when {
                netUseTip -> {
                    text = StringDecryptor.decrypt("", "")
                    isVisible = true
                }

                freeUseCount > 0 -> {
                    text = String.format(
                        StringDecryptor.decrypt("", ""), freeUseCount
                    )
                    isVisible = true
                }

                else -> {
                    isVisible = false
                }
            }
        }

        // Each animator below lasts 300 ms with linear timing; they are grouped into one
        // AnimatorSet that starts right away.
        val animatSet = AnimatorSet()
        val topTextAnimat1 =
            ObjectAnimator.ofFloat(
                binding.tvMakeGuideTip,
                StringDecryptor.decrypt("", ""),
                1F,
                1.05F
            )
        topTextAnimat1.apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        val topTextAnimat2 =
            ObjectAnimator.ofFloat(
                binding.tvMakeGuideTip,
                StringDecryptor.decrypt("", ""), 1F, 1.05F
            )
        topTextAnimat2.apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        val topTextAnimat3 =
            ObjectAnimator.ofFloat(
                binding.tvMakeGuideTip,
                StringDecryptor.decrypt("", ""),
                0F,
                -5F, 5F, 0F
            )
        topTextAnimat3.apply {
            // repeatCount 2 plays the 0, -5, 5, 0 keyframes three times, so this step takes 3 ×
            // 300 = 900 ms.
            repeatCount = 2
            duration = 300
            interpolator = LinearInterpolator()
            repeatMode = ValueAnimator.RESTART
        }
        val topTextAnimat4 =
            ObjectAnimator.ofFloat(
                binding.tvMakeGuideTip,
                StringDecryptor.decrypt("", ""),
                1.05F,
                1F
            )
        topTextAnimat4.apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        val topTextAnimat5 =
            ObjectAnimator.ofFloat(
                binding.tvMakeGuideTip,
                StringDecryptor.decrypt("", ""), 1.05F, 1F
            )
        topTextAnimat5.apply {
            duration = 300
            interpolator = LinearInterpolator()
        }
        animatSet.playSequentially(topTextAnimat1, topTextAnimat3, topTextAnimat4)
        animatSet.playTogether(topTextAnimat1, topTextAnimat2)
        animatSet.playTogether(topTextAnimat4, topTextAnimat5)
        animatSet.start()
    }

    /**
     * Fills the page from viewModel.videoDetail and sets up the player and ad; the videoDetailData
     * observer calls it once the detail is non-null, and it returns early if the detail is still
     * missing.
     */
    private fun bindVideoDetail() {
        AppLogger.log(
            StringDecryptor.decrypt("", ""),
            StringDecryptor.decrypt("", "") + viewModel.templateId()
        )
        val videoDetail = viewModel.videoDetail ?: return
        val againLockType = videoDetail.templateLockType
        // Builds the tracking context that every later VideoEffectTracker.currentTrackInfo call in
        // this class reads, so it has to be set before any click or ad event is tracked.
        val videoEffectTrackInfo =
            VideoEffectTrackInfo(
                againLockType,
                StringDecryptor.decrypt(
                    if (videoDetail.templateType == 1) {
                        ""
                    } else {
                        ""
                    },
                    if (videoDetail.templateType == 1) {
                        ""
                    } else {
                        ""
                    }
                ),
                viewModel.categoryName() ?: "",
                videoDetail.name ?: "",
                viewModel.categoryName() + "-" + videoDetail.name,
                videoDetail.id ?: "",
                viewModel.trackSource()
            )
        VideoEffectTracker.setTrackInfo(videoEffectTrackInfo)
        VideoEffectTracker.currentTrackInfo()?.let { info ->
            VideoEffectTracker.trackEvent(StringDecryptor.decrypt("", ""), info)
        }

        // Falls back to the default avatar when the detail carries no avatar URL, and the nickname
        // below falls back to the app name in the same way.
        if (TextChecker.isNotEmpty(videoDetail.userAvatarUrl)) {
            ImageLoader.loadAvatar(
                requireContext(), videoDetail.userAvatarUrl,
                binding.ivAvatar, R.mipmap.ic_mine_default_avatar,
                R.mipmap.ic_mine_default_avatar
            )
        } else {
            ImageLoader.loadDefaultAvatar(requireContext(), binding.ivAvatar)
        }
        binding.tvNickname.text = if (TextChecker.isNotEmpty(videoDetail.userNickname))
            videoDetail.userNickname else getString(R.string.app_name)

        binding.ivCollect.setImageResource(
            if (viewModel.isCollected()) R.mipmap.ic_face_detail_collected
            else R.mipmap.ic_face_detail_uncollect
        )

        ImageLoader.loadCover(
            requireContext(),
            0,
            videoDetail.coverUrl,
            videoDetail.coverGifUrl,
            binding.ivCover
        )

        // Only video templates get a player. Inside run the receiver is the view model, so
        // requestPlayAuth is its call; the auth comes back through playAuthData, which initView
        // observes and feeds to playWithAuth.
        viewModel.takeIf { vm -> vm.isVideoTemplate() }
            ?.run {
                binding.cvvVideo.apply {
                    setMuteMode(false)
                    setCacheConfig(true, FileUtils.videoCacheDir(), 3600, 50L)
                    setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
                    // The cover image stays visible until the first video frame has rendered, so
                    // there is no blank gap before playback.
                    setOnFirstFrameStartListener {
                        binding.ivCover.isVisible = false
                    }
                }
                requestPlayAuth()
            }
        binding.ivCollect.isVisible = true
        binding.llUserInfo.isVisible = true
        binding.ivIconAd.isVisible = videoDetail.lockType == 1
        // Lock type 1 always preloads the reward ad; other types preload only when the view model
        // asks for it, so the ad is usually ready by the time the user taps make.
        if (viewModel.needPreloadAd(videoDetail.lockType) || videoDetail.lockType == 1) {
            loadRewardAd()
        }
        updateMakeGuideTip()
        // Lock types 1 and 2 get the free-make button art and text; every other type gets the
        // make-same art. Glide loads the result with a 300 ms cross-fade, and the WebP wrapper
        // keeps the same transform on animated WebP drawables.
        val cover =
            if (videoDetail.lockType == 1 || videoDetail.lockType == 2) {
                binding.tvBtnMake.text = StringDecryptor.decrypt("", "")
                R.mipmap.anim_bg_fragment_face_detail_btn_make_text_free
            } else {
                R.mipmap.anim_bg_fragment_face_detail_btn_make_text_same
            }
        val requestOptions = CornerTransformation(context, 0)
        Glide.with(requireContext())
            .load(cover)
            .transition(
                CrossFadeOptions
                    .withDuration(300)
            )
            .placeholder(R.mipmap.img_placeholder)
            .transform(requestOptions)
            .optionalTransform(WebpDrawable::class.java, WebpTransformationWrapper(requestOptions))
            .into(binding.ivBtnMake)
    }

    /**
     * Shows the reward ad now if it is ready, or queues it. LOADED or CLOSED opens the loading
     * dialog in success mode, and its callback shows the ad. In any other state showAdAfterLoad is
     * set so that onAdLoaded shows the ad later. A LOADING state only shows a wait toast; any
     * other state, such as LOAD_FAILED or SHOW_FAILED, also starts a fresh loadRewardAd.
     */
    private fun showAd() {
        rewardAd?.prepareShow()

        when (adStatus.state()) {
            AdState.LOADED, AdState.CLOSED -> {
                showAdLoadingDialog(true) {
                    rewardAd
                        ?.show(context as Activity)
                }
            }

            else -> {
                showAdAfterLoad = true

                showAdLoadingDialog()
                val msg = if (adStatus.state() == AdState.LOADING) {
                    requireContext().getString(R.string.loading_plz_wait)
                } else {
                    requireContext().getString(
                        R.string.ad_load_failed_reloading_plz_wait
                    ).also { loadRewardAd() }
                }
                ToastHelper.show(msg, requireContext())
            }
        }
    }

    /**
     * The defaults give a loading dialog with a no-op callback, used while the ad is still
     * loading. The previous dialog is finished as failed before the new one replaces it.
     */
    private fun showAdLoadingDialog(isAdLoadSuccess: Boolean = false, callback: () -> Unit = {}) {
        dismissAdLoadingDialog(false)
        adLoadingDialog =
            TemplateAdLoadingAnimationDialog(requireContext(), isAdLoadSuccess, callback, true)

        adLoadingDialog?.showPopupWindow()

    }


    /**
     * Entry to the portrait flow whenever gotoMakingPage finds no portrait. Add leads on to the
     * upload dialog with its ad-loading flag set; close only drops the reference.
     */
    private fun showAddPortraitDialog() {
        viewModel.killAd(StringDecryptor.decrypt("", ""))
        addPortraitDialog = FaceDetailAddPortraitDialog(requireContext(),
            object : FaceDetailAddPortraitDialog.Listener {

                override fun onClose() {
                    viewModel.killAd(StringDecryptor.decrypt("", ""))
                    addPortraitDialog = null
                }

                override fun onAdd() {
                    viewModel.killAd(StringDecryptor.decrypt("", ""))
                    showUploadPhotoDialog(true)
                }
            })
        addPortraitDialog?.showPopupWindow()
    }

    /**
     * Offers the album or the camera. The album path goes through selectMaterial, whose result
     * comes back as request code 1028. The camera path first waits for the camera permission and
     * does nothing when it is denied.
     */
    private fun showUploadPhotoDialog(isAdLoadingOpen: Boolean = false) {
        viewModel.killAd(StringDecryptor.decrypt("", ""))
        uploadPhotoDialog = FaceDetailUploadPhotoDialog(requireContext(),
            object : FaceDetailUploadPhotoDialog.UploadPhotoListener {
                override fun onSelectFromAlbum() {
                    viewModel.killAd(StringDecryptor.decrypt("", ""))
                    selectMaterial()
                }

                override fun onClose() {
                    viewModel.killAd(StringDecryptor.decrypt("", ""))
                    uploadPhotoDialog = null
                }

                override fun onTakePhoto() {
                    // The launch is needed because awaitCameraPermission suspends until the
                    // permission callback answers.
                    lifecycleScope.launch {
                        val cameraGranted = awaitCameraPermission()
                        if (!cameraGranted) {
                            return@launch
                        }
                        viewModel.killAd(StringDecryptor.decrypt("", ""))
                        FaceCameraActivity.start(this@PhotoSingDetailFragment, false)
                    }
                }
            }, isAdLoadingOpen)
        uploadPhotoDialog?.showPopupWindow()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * Wires the page once per view. The view model gets the template id and category before
     * loading, click listeners are attached, and the observers are registered so that later
     * LiveData values drive bindVideoDetail, playback and the collect icon.
     */
    override fun initView(savedInstanceState: Bundle?) {
        UserStateManager.refresh()

        viewModel.updateTemplateId(
            arguments?.getString(
                StringDecryptor.decrypt("", "")
            )
        )
        viewModel.updateCategoryName(
            arguments?.getString(
                StringDecryptor.decrypt("", "")
            )
        )

        viewModel.loadVideoDetail()
        viewModel.loadCollectState()
        binding.ivBack.setOnClickListener(this)
        binding.ivCollect.setOnClickListener(this)
        binding.flBtnMake.setOnClickListener(this)
        binding.ivBtnMake.setOnClickListener(this)
        // Event 20001 pauses playback and blocks it once detail exists. Event 20002 resumes it
        // only when its String data equals this page's template id, so other detail pages ignore
        // it.
        eventDisposable = RxBus.getInstance()
            .toObservable(BusEvent::class.java)
            .compose(IoMainTransformer())
            .subscribe { event ->
                if (event.code == 20001 && viewModel.videoDetail != null) {
                    binding.cvvVideo.pauseVideo()
                    binding.cvvVideo.setCanPlay(false)
                } else if (event.code == 20002 && event.data != null
                    && event.data is String && event.data == viewModel.templateId()
                ) {
                    binding.cvvVideo.resumeVideo()
                    binding.cvvVideo.setCanPlay(true)
                }
            }
        viewModel.videoDetailData()
            .observe(this) {
                if (it != null) {
                    bindVideoDetail()
                }
            }
        // 获取播放授权信息
        viewModel.playAuthData()
            .observe(this) {
                binding.cvvVideo.apply {
                    val authBuilder = AliyunPlayAuth.AliyunPlayAuthBuilder()
                    // The vid comes from the loaded detail, so this observer relies on
                    // bindVideoDetail having run before the auth arrives.
                    authBuilder.setVid(viewModel.videoDetail?.videoId!!)
                    authBuilder.setPlayAuth(it.playAuth)
                    // Autoplay follows canPreview; otherwise the player gets the auth but waits.
                    setAutoPlay(viewModel.canPreview)
                    val aliyunPlayAuth = authBuilder.build()
                    playWithAuth(aliyunPlayAuth)
                }
                VideoEffectTracker.currentTrackInfo()?.let { info ->
                    VideoEffectTracker.trackEvent(StringDecryptor.decrypt("", ""), info)
                }

            }
        // 订阅收藏状态的变化
        viewModel.collectResultData()
            .observe(this) {
                // Only a successful toggle changes anything: the icon, a toast for collected or
                // uncollected, and a 10017 bus event for other listeners.
                if (it) {
                    binding.ivCollect.setImageResource(
                        if (viewModel.isCollected()) {
                            R.mipmap.ic_face_detail_collected
                        } else R.mipmap.ic_face_detail_uncollect
                    )

                    if (viewModel.isCollected()) {
                        ToastHelper.show(StringDecryptor.decrypt("", ""), requireContext())
                        viewModel.killAd(StringDecryptor.decrypt("", ""))
                    } else {
                        ToastHelper.show(StringDecryptor.decrypt("", ""), requireContext())
                    }
                    RxBus
                        .getInstance()
                        .post(BusEvent<Any>(10017))
                }
            }

    }

    /**
     * Reloads everything if the first load never produced a detail. Otherwise it only re-checks ad
     * preloading and refreshes the guide tip, since the free-use and cash configs may have changed
     * while the page was hidden. Unlike bindVideoDetail, this path does not force a preload for
     * lock type 1.
     */
    override fun onPageVisible() {
        super.onPageVisible()
        if (viewModel.videoDetail == null) {
            viewModel.updateTemplateId(
                arguments?.getString(StringDecryptor.decrypt("", ""))
            )
            viewModel.updateCategoryName(
                arguments?.getString(
                    StringDecryptor.decrypt("", "")
                )
            )
            viewModel.loadVideoDetail()
        } else {
            if (viewModel.needPreloadAd(viewModel.videoDetail!!.lockType)) {
                loadRewardAd()
            }

            updateMakeGuideTip()
        }
    }

    /**
     * Handles the pages this fragment starts, and results that arrive after the page is inactive
     * are ignored. 1028 and 1042 carry a picked LocalFile, which becomes the portrait before
     * making. 1039 returns from VipActivity. 1040 and 1041 carry unlock flags.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isPageActive().not()) return
        when (requestCode) {
            1028 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                val assetBean =
                    data?.getSerializableExtra(StringDecryptor.decrypt("", "")) as LocalFile?
                        ?: return
                viewModel.addPortrait(
                    PortraitImage(path = assetBean.path, createTime = System.currentTimeMillis())
                )
                // Both dialogs are dismissed only when the upload dialog is still tracked.
                // Clearing both fields keeps a later result from dismissing stale dialogs.
                if (uploadPhotoDialog != null) {
                    addPortraitDialog?.dismiss()
                    uploadPhotoDialog?.dismiss()
                    addPortraitDialog = null
                    uploadPhotoDialog = null
                }
                // The portrait was just added, so gotoMakingPage now passes its portrait check and
                // starts making.
                gotoMakingPage()
            }

            1039 -> {
                if (resultCode != Activity.RESULT_OK) {
                    return
                }
                gotoMakingPage()
            }

            1040 -> {
                // A true flag in the extras ends the host activity; the unlock state is updated
                // from the result code in either case.
                if (data?.getBooleanExtra(StringDecryptor.decrypt("", ""), false) == true) {
                    requireActivity().finish()
                }
                viewModel.updateUnlockState(resultCode != Activity.RESULT_OK)
            }

            // Continues only with RESULT_OK and at least one of the two unlock flags. The
            // headphoto flag rewrites the tracked lock type and chooses the event key. With no
            // portrait yet, the unlock is recorded and the portrait dialog opens, so that adding
            // one resumes making.
            1041 -> {
                if (resultCode != Activity.RESULT_OK) return
                val headphotoUnlock = data?.getBooleanExtra(StringDecryptor.decrypt("", ""), false) ?: false
                val watchAdUnlock = data?.getBooleanExtra(StringDecryptor.decrypt("", ""), false) ?: false
                if (headphotoUnlock.not() && watchAdUnlock.not()) return
                if (headphotoUnlock) {
                    VideoEffectTracker.currentTrackInfo()?.let {
                        it.videoAdLockType = StringDecryptor.decrypt("", "")
                    }
                }
                val eventKey = StringDecryptor.decrypt(
                    if (headphotoUnlock) {
                        ""
                    } else {
                        ""
                    },
                    if (headphotoUnlock) {
                        ""
                    } else {
                        ""
                    }
                )
                VideoEffectTracker.currentTrackInfo()?.let {
                    VideoEffectTracker.trackEvent(eventKey, it, null)
                }
                if (viewModel.hasPortrait()) {
                    gotoMakingPage()
                    return
                }
                viewModel.updateUnlockState(true)
                showAddPortraitDialog()
            }

            1042 -> {
                if (resultCode != Activity.RESULT_OK) return
                // Same handling as request code 1028: the picked file becomes a portrait
                // timestamped now, the dialogs are closed and making starts.
                val assetBean =
                    data?.getSerializableExtra(StringDecryptor.decrypt("", "")) as LocalFile?
                        ?: return
                viewModel.addPortrait(
                    PortraitImage(path = (assetBean).path, createTime = System.currentTimeMillis())
                )
                if (uploadPhotoDialog != null) {
                    addPortraitDialog?.dismiss()
                    uploadPhotoDialog?.dismiss()
                    addPortraitDialog = null
                    uploadPhotoDialog = null
                }
                gotoMakingPage()
            }
        }


    }

    /**
     * Every click is ignored until the detail has loaded and while ClickGuard reports a fast
     * repeat, so the branches below can rely on videoDetail.
     */
    override fun onClick(v: View?) {
        if (viewModel.videoDetail == null || ClickGuard.isFastClick()) return
        when (v?.id) {
            com.syvivel.camera.R.id.iv_back -> {
                viewModel.killAd(StringDecryptor.decrypt("", ""))
                requireActivity().finish()
            }
            // 收藏
            R.id.iv_collect -> {
                viewModel.toggleCollect()
                VideoEffectTracker.currentTrackInfo()?.let {
                    VideoEffectTracker.trackEvent(StringDecryptor.decrypt("", ""), it, null)
                }
            }
            // The make button covers two views, the frame and the image inside it, and both start
            // the same unlock check.
            binding.flBtnMake.id, binding.ivBtnMake.id -> {
                viewModel.setMakeClicked(true)
                viewModel.onMakeClicked()
                VideoEffectTracker.currentTrackInfo()?.let {
                    VideoEffectTracker.trackEvent(StringDecryptor.decrypt("", ""), it, null)
                }
                checkCameraPermissionAndMake()
            }
        }
    }

    /**
     * Releases what initView and bindVideoDetail set up: the bus subscription, the player and the
     * cached views of the old hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        eventDisposable?.dispose()
        binding.cvvVideo.releasePlayer()
        clearFindViewByIdCache()
    }

    /**
     * Pauses a playing video and blocks playback while the page is in the background. Both steps
     * need a loaded detail, because the player is configured only in bindVideoDetail.
     */
    override fun onPause() {
        super.onPause()
        viewModel.setPageResumed(false)

        viewModel.videoDetail?.takeIf {
            !binding.cvvVideo.isPaused()
        }?.run {
            binding.cvvVideo.pauseVideo()
        }
        if (viewModel.videoDetail != null) {
            binding.cvvVideo.setCanPlay(false)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.setPageResumed(true)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecryptor.decrypt("", "")
        /**
         * Packs the template id and category name into the arguments that initView and
         * onPageVisible read back; a null category is stored as is.
         */
        fun newInstance(categoryName: String?, templateId: String): PhotoSingDetailFragment {
            val bundle = Bundle()
            bundle.putString(
                StringDecryptor.decrypt("", ""), templateId
            )
            bundle.putString(StringDecryptor.decrypt("", ""), categoryName)
            val fragment = PhotoSingDetailFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /*
    * 检查广告是否看完，看完才进入制作
    * */
    private fun checkAdWatchedAndProceed() {
        // A missing ad or missing show info counts as not rewarded.
        val hasWatched =
            (rewardAd?.showInfo()?.isRewarded() ?: false)

        // Making proceeds unless the ad was skipped and also not rewarded; only in that case does
        // a toast appear and a new ad load for another try.
        if (hasWatched || adStatus.isSkipped().not()) {
            viewModel.updateUnlockState(true)
            gotoMakingPage()
        } else {
            AppLogger.log(TAG, StringDecryptor.decrypt("", ""))
            ToastHelper.show(getString(R.string.ad_has_not_watch_finished_cannot_use), requireContext())
            loadRewardAd()
        }
    }

    /**
     * Decides how a make tap unlocks the template. VIP, a free use or a bypass goes straight to
     * making. Lock type 0 is free; 4 uses the ad or VipActivity with code 1039; 2 uses the ad or
     * the VIP-or-ad unlock page; 1 always shows the ad. Any other value does nothing.
     */
    private fun checkCameraPermissionAndMake() {
        if (UserStateManager.isVip() || viewModel.hasFreeUse() || UnlockBypassChecker.isBypassed()) {
            gotoMakingPage()
            return
        }
        when (viewModel.videoDetail?.lockType) {
            0 -> {
                gotoMakingPage()
            }
            4 -> {
                if (viewModel.videoDetail == null) {
                    ToastHelper.show(StringDecryptor.decrypt("", ""), requireContext())
                    return
                }
                if (viewModel.canUnlockByAd()) {
                    showAd()
                } else {
                    VipActivity.startWithVideoDetail(requireActivity(), viewModel.videoDetail!!, 1039, "", "")
                }
            }

            2 -> {
                if (viewModel.videoDetail == null) {
                    ToastHelper.show(StringDecryptor.decrypt("", ""), requireContext())
                    return
                }
                if (viewModel.canUnlockByAd()) {
                    showAd()
                } else {
                    VipOrAdUnLockPageActivity.startWithResponse(
                        requireActivity(),
                        viewModel.videoDetail!!,
                        VideoEffectTracker.currentTrackInfo(),
                        true
                    )
                }
            }
            1 -> {
                showAd()
            }
        }
    }

    /**
     * Runs after a reward ad is shown, if the user state allows it. It opens an extra ad on
     * whatever activity is on top, which may be the ad's own activity rather than this page.
     */
    private fun checkShowInteractiveAd() {
        if (!UserStateManager.canShowInteractiveAd()) {
            return
        }
        val topActivity = ActivityUtils.getTopActivity()
        NiceTempAdHelper(
            topActivity,
            StringDecryptor.decrypt("", "")
        ).also {
            AppLogger.log(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "") + topActivity
            )
            it.show {
                true
            }
        }
    }

    /**
     * Tells the dialog how loading ended and drops the reference, so a second call does nothing.
     */
    private fun dismissAdLoadingDialog(isAdLoadSuccess: Boolean) {
        adLoadingDialog?.finishLoading(isAdLoadSuccess)
        adLoadingDialog = null
    }

    /**
     * Turns the callback-based permission request into a Boolean result. PermissionHelper must
     * call exactly one of the two callbacks, and only once, because a second resume on the same
     * continuation throws.
     */
    private suspend fun awaitCameraPermission(): Boolean = suspendCoroutine { cont ->
        val activity = requireActivity()  // 提前捕获
        PermissionHelper.request(
            activity,
            listOf(
                StringDecryptor.decrypt("", ""),
                StringDecryptor.decrypt("", "")
            ),
            StringDecryptor.decrypt("", ""),
            doOnGranted = { cont.resume(true) },
            doOnDenied = { cont.resume(false) },
            interceptSrceenshotSensor = true
        )
    }

    /**
     * Same pattern as awaitCameraPermission, but with the single permission that selectMaterial
     * needs before it opens the picker.
     */
    private suspend fun awaitPermission(): Boolean = suspendCoroutine { cont ->
        val activity = requireActivity()  // 提前捕获
        PermissionHelper.request(
            activity,
            listOf(StringDecryptor.decrypt("", "")),
            StringDecryptor.decrypt("", ""),
            doOnGranted = { cont.resume(true) },
            doOnDenied = { cont.resume(false) },
            interceptSrceenshotSensor = true
        )
    }

    /**
     * Starts the making page, or first collects a portrait. The task id comes from the view model
     * inside a coroutine. An empty id only shows a toast. The last flag is true only for a free
     * use without a VIP unlock. Making state and the unlock flag are reset whether or not the page
     * started.
     */
    private fun gotoMakingPage() {
        if (viewModel.hasPortrait().not()) {
            showAddPortraitDialog()
            return
        }
        lifecycleScope.launch {
            val genTaskId = viewModel.makingTaskId()
            if (TextChecker.isNotEmpty(genTaskId)) {
                PhotoSingMakingActivity.start(
                    requireActivity(),
                    genTaskId,
                    viewModel.isVideoTemplate(),
                    viewModel.isVipUnlocked()
                    , viewModel.isVipUnlocked().not() && viewModel.hasFreeUse()
                )
            } else {
                ToastHelper.show(StringDecryptor.decrypt("", ""), requireContext())
            }
            viewModel.resetMakingState()
            viewModel.updateUnlockState(false)
            VideoEffectTracker.currentTrackInfo()?.let {
                VideoEffectTracker.trackEvent(StringDecryptor.decrypt("", ""), it, null)
            }
        }
    }

    /**
     * Replaces any existing worker with a fresh reward ad and starts loading it. The state goes
     * PREPARING, then LOADING, then moves on through the listener: LOADED, SHOWED, VIDEO_FINISHED,
     * CLOSED, LOAD_FAILED or SHOW_FAILED.
     */
    private fun loadRewardAd() {
        rewardAd?.destroy()
        adStatus.setState(AdState.PREPARING)
        val adSlotBuilder =
            RewardAdParams()
        rewardAd = RewardAdWorker(
            context,
            AdRequest(
                AdProductIdConst.rewardAdProductId()
            ), adSlotBuilder, object : RewardAdListener {
                override fun onShowFailed() {
                    ToastUtils.showShort(StringDecryptor.decrypt("", ""))
                    adStatus.setState(AdState.SHOW_FAILED)
                    setAdShowCenterTipView(true)
                }

                // An error only finishes the loading dialog; the state is left as it was.
                override fun onAdError(error: AdErrorInfo?) {
                    dismissAdLoadingDialog(false)
                }

                override fun onRewardArrived() {
                    adStatus.setState(AdState.VIDEO_FINISHED)
                    setAdShowCenterTipView(true)
                }

                override fun onVideoFinished() {
                    adStatus.setState(AdState.VIDEO_FINISHED)
                    setAdShowCenterTipView(true)
                }

                // If the user tapped make while loading, the ad is shown immediately and the
                // dialog is closed in its success state.
                override fun onAdLoaded() {
                    adStatus.setState(AdState.LOADED)
                    if (showAdAfterLoad) {
                        showAdAfterLoad = false
                        dismissAdLoadingDialog(true)
                        rewardAd?.show(requireActivity())
                    }
                }

                // Closing the ad is where unlocking happens: checkAdWatchedAndProceed reads the
                // reward and skip results gathered during playback.
                override fun onAdClosed() {
                    adStatus.setState(AdState.CLOSED)
                    checkAdWatchedAndProceed()
                    setAdShowCenterTipView(true)
                }

                override fun onAdFailed(msg: String?) {
                    adStatus.setState(AdState.LOAD_FAILED)
                    dismissAdLoadingDialog(false)
                    AppLogger.log(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""))
                    // The network toast is shown only when the network is down; other load
                    // failures are only logged.
                    if (!NetworkState.isAvailable()) {
                        ToastUtils.showShort(StringDecryptor.decrypt("", ""))
                    }
                }

                // The floating tip appears while the ad plays. Close, finish and failure callbacks
                // remove it through the same tag.
                override fun onAdShowed() {
                    adStatus.setState(AdState.SHOWED)
                    setAdShowCenterTipView()
                    checkShowInteractiveAd()
                }

                override fun onSkippedVideo() {
                    adStatus.setSkipped(true)
                }

            })
        adStatus.setState(AdState.LOADING)
        rewardAd?.load()
        AppLogger.log(TAG, StringDecryptor.decrypt("", ""))
    }

    /**
     * Shows or removes a floating tip keyed by the class name plus a suffix, so show and remove
     * always refer to the same tip. A shown tip removes itself after 5000 ms even if no close
     * callback arrives.
     */
    private fun setAdShowCenterTipView(isAdClosed: Boolean = false) {
        val tipTxt = StringDecryptor.decrypt("", "")
        lifecycleScope.launch {
            val tag = this@PhotoSingDetailFragment.javaClass.simpleName + StringDecryptor.decrypt("", "")
            if (isAdClosed) {
                FloatTipManager.remove(tag)
            } else {
                val layoutParams = TipViewFactory.createLayoutParams(requireContext())
                val tipView = TipViewFactory.createTipView(
                    LayoutInflater.from(ActivityUtils.getTopActivity()), tipTxt
                )
                FloatTipManager.show(
                    tag,
                    tipView,
                    layoutParams
                )
                // 默认显示5s
                delay(5000)
                FloatTipManager.remove(tag)
            }
        }
    }

    //跳转素材选择页面
    private fun selectMaterial(requestCode: Int = 1028) {
        // Opens the material picker only after the permission is granted; its result returns to
        // onActivityResult under requestCode, which is 1028 by default.
        lifecycleScope.launch {
            val permissionGranted = awaitPermission()
            if (permissionGranted.not()) {
                return@launch
            }
            viewModel.killAd(StringDecryptor.decrypt("", ""))
            SelectMaterialActivity.startWithOptions(
                requireActivity(),
                14,
                requestCode,
                false
            )
        }
    }

    /**
     * Caches views found by findCachedViewById; it is cleared in onDestroyView so that views from
     * a destroyed hierarchy are not returned.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Holds the reward ad state and the skipped flag shared by showAd, the ad listener and
     * checkAdWatchedAndProceed.
     */
    private val adStatus = AdStateHolder()
    override fun clearFindViewByIdCache() {
        viewCache.clear()
    }

    /**
     * Only non-null lookups are cached, so an id that is missing now is searched again on the next
     * call.
     */
    override fun findCachedViewById(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()?.findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun createViewBinding(layoutInflater: LayoutInflater, container: ViewGroup?): FragmentPhotoSingDetailBinding = FragmentPhotoSingDetailBinding.inflate(layoutInflater)
}
