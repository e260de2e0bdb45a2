/*
 * Shows a preview for an AI effect, chosen either by action type alone or by a list of
 * second-level classify items, and gates the way into material selection behind VIP status, a free
 * tryout, a rewarded video ad or a subscription dialog. initData loads the intent into the view
 * model, then fills the preview with a bundled video, a bundled image or a remote classify image,
 * and restyles the bottom button, which for ad-locked items also preloads the ad. A bottom-button
 * tap suspends on a permission request, then onUseTemplate picks the unlock path, and the tryout
 * paths end in startTryout. The AdListener callbacks write the shared adState, which showRewardAd
 * and onUseTemplate read, and they toggle the overlay tips. A result with request code 1028
 * carrying a LocalFile extra is handed to AIEffectLauncher.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.lifecycleScope
import com.aliyun.vodplayer.media.IAliyunVodPlayer
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ToastUtils
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.ActivityAiEffectPreviewBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.adhelper.NiceTempAdHelper
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.utils.FileUtils
import com.quaronia.finevideo.vm.AIEffectPreviewVM
import com.noober.background.view.BLTextView
import java.io.File
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AIEffectLauncher
import unnamed.AdCallback
import unnamed.AdConfigHelper
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.AppLogger
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.ListUtils
import unnamed.PermissionHelper
import unnamed.StringCipher
import unnamed.TipHelper
import unnamed.TipViewFactory
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.isNotNullOrEmpty

/**
 * AI 模板预览页面
 */
class AIEffectPreviewActivity : BaseVBActivity<ActivityAiEffectPreviewBinding, AIEffectPreviewVM>() {

    companion object {
        @JvmField
        val TAG = StringCipher.decrypt("", "")

        /**
         * Puts the action type and lock type into the intent and starts this activity; lockType
         * defaults to 0, which onUseTemplate treats as free.
         */
        fun start(context: Context, actionType: Int, lockType: Int = 0) {
            val intent = Intent()
            intent.putExtra(StringCipher.decrypt("", ""), actionType)
            intent.putExtra(StringCipher.decrypt("", ""), lockType)
            intent.setClass(context, AIEffectPreviewActivity::class.java)
            context.startActivity(intent)
        }

        /**
         * 启动方法（携带二级分类列表）
         */
        fun startWithClassifyList(
            context: Context,
            classifyItems: List<AIEffectClassifyInfoItem>,
            specifyClassifyUrl: String,
            lockType: Int = 0
        ) {
            // The list is copied into an ArrayList because putParcelableArrayListExtra accepts
            // only that type, so each item must be Parcelable.
            val intent = Intent()
            // 传递二级分类列表和当前显示的分类地址
            intent.putParcelableArrayListExtra(StringCipher.decrypt("", ""), ArrayList(classifyItems.toList()))
            intent.putExtra(StringCipher.decrypt("", ""), specifyClassifyUrl)
            intent.putExtra(StringCipher.decrypt("", ""), lockType)
            intent.setClass(context, AIEffectPreviewActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Null until loadInteractiveAd first runs and replaced on every reload, so each use goes
     * through a safe call.
     */
    private var interstitialAd: AdLoader3? = null
    /**
     * Written by the AdListener callbacks in loadInteractiveAd and read by showRewardAd and
     * onUseTemplate; it also records whether the video was skipped.
     */
    private val adState = AdStateHolder()

    /** 是否已经开启过试用了 */
    private var tryoutStarted = false

    /** 跟随页面生命周期控制预览视频播放 */
    private val lifecycleObserver = LifecycleEventObserver { _, event ->
        when (event) {
            // This observer is registered only after the local video source has been set in
            // setPreviewView, so these events reach the player only for action type 5.
            Lifecycle.Event.ON_RESUME -> {
                binding.viewPlayer.resumePlay()
            }
            Lifecycle.Event.ON_PAUSE -> {
                binding.viewPlayer.pausePlay()
            }
            Lifecycle.Event.ON_DESTROY -> {
                binding.viewPlayer.release()
            }
            else -> {}
        }
    }

    /**
     * Order matters: readIntent must fill the view model before updateTrackInfo, the toolbar
     * title, setPreviewView and updateBottomButton read its fields.
     */
    override fun initData() {
        viewModel.readIntent(intent)
        viewModel.updateTrackInfo()
        // When a classify is specified, setPreviewView later replaces this title with the classify
        // name.
        binding.tbTitle.tvToolbarTitle.text = viewModel.actionTypeName
        setPreviewView()
        updateBottomButton()
        // 预览访问埋点
        val cipherText: String
        val cipherKey: String
        // Picks the cipher pair for the page-view event according to whether classify items were
        // passed in.
        if (viewModel.hasSpecifiedItems()) {
            cipherText = ""
            cipherKey = ""
        } else {
            cipherText = ""
            cipherKey = ""
        }
        TrackHelper.trackEvent(
            StringCipher.decrypt(cipherText, cipherKey),
            VideoEffectTrackInfo.toTrackProperties(viewModel.trackInfo),
            null
        )
    }

    override fun initListener() {
        // Tracks the click first, then runs the permission and unlock flow.
        binding.flBottomBtn.setOnClickListener {
            TrackHelper.trackEvent(
                StringCipher.decrypt("", ""),
                VideoEffectTrackInfo.toTrackProperties(viewModel.trackInfo),
                null
            )
            onBottomButtonClick()
        }
        // Finishes first; the back event is still tracked because finish only schedules
        // destruction.
        binding.tbTitle.tbToolbar.setNavigationOnClickListener {
            finish()
            TrackHelper.trackEvent(
                StringCipher.decrypt("", ""),
                VideoEffectTrackInfo.toTrackProperties(viewModel.trackInfo),
                null
            )
        }
    }

    /**
     * 预览视图
     */
    private fun setPreviewView() {
        // Without specified items the preview depends on actionType2: 5 plays a bundled video, and
        // the drawable table below covers 1 to 4, 6, 7 and 9.
        if (!viewModel.hasSpecifiedItems()) {
            if (viewModel.actionType2 == 5) {
                // Runs in lifecycleScope, so the copy and player setup are cancelled if the
                // activity is destroyed first.
                lifecycleScope.launch {
                    // 1、复制到本地目录
                    val videoFileDestination =
                        File(FileUtils.getCacheDirPath() + File.separator + StringCipher.decrypt("", ""))
                    // Reuses an earlier copy in the cache directory; the asset is copied on the IO
                    // dispatcher only when that file is missing.
                    var result = videoFileDestination.exists()
                    if (!result) {
                        withContext(Dispatchers.IO) {
                            result = ResourceUtils.copyFileFromAssets(
                                StringCipher.decrypt("", ""),
                                FileUtils.getCacheDirPath()
                            )
                        }
                    }
                    // If the copy fails, the player stays hidden and no lifecycle observer is
                    // added.
                    if (!result) {
                        return@launch
                    }

                    // 2、设置播放源
                    withContext(Dispatchers.Main) {
                        val viewPlayer = binding.viewPlayer
                        viewPlayer.setVisibility(View.VISIBLE)
                        // 设置视频填充模式
                        viewPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT)
                        viewPlayer.setLocalSource(FileUtils.getCacheDirPath() + File.separator + StringCipher.decrypt("", ""))
                        // 设置自动播放
                        viewPlayer.setAutoPlay(true)
                        // addObserver brings a new observer up to the current state, so if the
                        // page is already resumed, ON_RESUME is delivered at once and playback
                        // resumes.
                        lifecycle.addObserver(this@AIEffectPreviewActivity.lifecycleObserver)
                    }
                }
            }

            // 按功能类型选择本地预览图
            val previewRes = when (viewModel.actionType2) {
                // Values without a drawable, such as 5, give 0, and the image view then keeps
                // whatever its layout set.
                1 -> R.drawable.img_volcengine_cartoon_preview
                2 -> R.drawable.img_volcengine_face_pretty_preview
                3 -> R.drawable.img_volcengine_all_age_generation_preview
                4 -> R.drawable.img_volcengine_convert_photo_preview
                6 -> R.drawable.img_swap_gender_preview
                7 -> R.drawable.img_volcengine_hair_style_preview
                9 -> R.drawable.img_style_trans_preview
                else -> 0
            }

            if (previewRes != 0) {
                binding.ivImagePreview.setImageResource(previewRes)
            }

        } else {
            // 指定了二级分类时，使用分类配置的预览图和标题
            val classify = viewModel.classifyItems!!.find {
                // If no item has the requested url, classify is null, no image loads and the title
                // falls back to actionTypeName.
                it.classifyUrl == viewModel.specifyClassifyUrl
            }

            // 设置预览图
            val previewImageUrl = classify?.bgUrlSmall
            if (previewImageUrl != null && previewImageUrl.isNotNullOrEmpty()) {
                // Requires classifyItems to be non-null whenever hasSpecifiedItems is true, or the
                // find above throws.
                GlideImageLoader.loadRoundImage(this, previewImageUrl, binding.ivImagePreview, 10)
            }

            binding.tbTitle.tvToolbarTitle.setText(classify?.name ?: viewModel.actionTypeName)
        }
    }

    /**
     * 开始免费试用
     */
    private fun startTryout() {
        // Once set, later taps skip every lock check in onUseTemplate for the rest of this page's
        // life.
        tryoutStarted = true
        ToastUtils2.showToastRes(R.string.toast_start_tryout_vip_template, this)

        SelectMaterialActivity.start(this, viewModel.actionType2)
    }

    /**
     * 点击底部按钮
     */
    private fun onBottomButtonClick() {
        // onUseTemplate runs only when the permission callback resumes with true; a denial just
        // ends the coroutine.
        lifecycleScope.launch {
            if (checkPermission()) {
                onUseTemplate()
            }
        }
    }

    /**
     * 权限检查
     */
    private suspend fun checkPermission(): Boolean = suspendCoroutine { continuation ->
        PermissionHelper.request(
            this,
            ListUtils.listOf(StringCipher.decrypt("", "")),
            StringCipher.decrypt("", ""),
            {
                // Each callback must resume the continuation only once, because a second resume
                // throws IllegalStateException.
                continuation.resume(true)
            },
            { _ ->
                continuation.resume(false)
            },
            true
        )
    }

    /**
     * VIP、已开启试用或未指定二级分类时直接试用，否则按锁定类型处理：
     * 免费直接试用，广告解锁需看完激励视频，订阅解锁弹出订阅弹窗，仅 VIP 可用时进入 VIP 页面
     */
    private fun onUseTemplate() {
        // VIP users, an earlier tryout, or the plain action-type mode all go straight to material
        // selection without checking the lock type.
        if (UserSessionManager.hasActiveVip() || tryoutStarted || !viewModel.hasSpecifiedItems()) {
            startTryout()
            return
        }

        // A lock type with no branch here, such as 3, makes the tap do nothing.
        when (viewModel.lockType) {
            0 -> {
                startTryout()
            }
            1 -> {
                // 已看完广告直接试用，否则播放广告
                if (adState.hasWatched() && !adState.isSkipped()) {
                    startTryout()
                } else {
                    showRewardAd()
                }
            }
            2 -> {
                showSubscribeVipDialog()
            }
            // Opens VipActivity with the action name, a true flag and the action type as extras;
            // no tryout starts here.
            4 -> {
                // 仅VIP可用
                val intent = Intent()
                intent.putExtra(StringCipher.decrypt("", ""), viewModel.actionTypeName)
                intent.putExtra(StringCipher.decrypt("", ""), viewModel.actionTypeName)
                intent.putExtra(StringCipher.decrypt("", ""), true)
                intent.putExtra(StringCipher.decrypt("", ""), viewModel.actionType2)
                intent.setClass(this, VipActivity::class.java)
                startActivity(intent)
            }
        }

    }

    /**
     * 播放激励视频广告，广告未就绪时提示并在加载失败时重新加载
     */
    private fun showRewardAd() {
        // prepareShow is called on the current loader before its state is checked, whatever that
        // state turns out to be.
        interstitialAd?.prepareShow()

        when {
            adState.currentState() == AdState.LOADED -> {
                AppLogger.log(viewModel.logTag, StringCipher.decrypt("", ""))
                interstitialAd?.show(this@AIEffectPreviewActivity)
            }
            // A closed ad is shown again from the same loader rather than being loaded anew.
            adState.currentState() == AdState.CLOSED -> {
                interstitialAd?.show(this@AIEffectPreviewActivity)
            }
            adState.currentState() == AdState.LOADING -> {
                val msg = getString(R.string.loading_plz_wait)
                ToastUtils.showShort(msg)
            }
            else -> {
                // Any other state, such as LOAD_FAILED or SHOW_FAILED, starts a fresh load and
                // tells the user to wait.
                val msg = getString(R.string.ad_load_failed_reloading_plz_wait)
                loadInteractiveAd()
                ToastUtils.showShort(msg)
            }
        }
    }

    /**
     * 显示订阅VIP弹窗
     */
    private fun showSubscribeVipDialog() {
        // On a pay click, login starts only when hasVipAndPhone(true) returns true; a tryout click
        // sets the flag and opens material selection.
        val dialog = VipSubscribePlanDialog.newInstance(
            viewModel.lockType,
            TrackHelper.currentTrackInfo(),
            viewModel.actionTypeName + StringCipher.decrypt("", ""),
            viewModel.actionTypeName,
            onButtonClickListener = {
                if (it.isPayClicked()) {
                    // 订阅
                    if (UserSessionManager.hasVipAndPhone(true)) {
                        LoginActivity.startRequiredLogin(this)
                    }
                } else if (it.isTryoutClicked()) {
                    // 免费试用
                    tryoutStarted = true
                    startTryout()
                }
            },
            funcType = viewModel.actionType2
        )
        dialog.show(supportFragmentManager, StringCipher.decrypt("", ""))
    }

    /**
     * 上报广告事件
     */
    private fun reportAdEvent(eventKey: String, msg: String? = null) {
        // Every ad event is reported with the action type name and the rewarded video ad id.
        TrackHelper.trackAdEvent(
            eventKey,
            viewModel.actionTypeName,
            null,
            AdProductIdConst.rewardVideoAdId(),
            msg
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 1028 and RESULT_OK is handled; any other result is
        // ignored.
        if (requestCode == 1028 &&
            resultCode == RESULT_OK
        ) {
            data?.let { intent ->
                if (intent.hasExtra(StringCipher.decrypt("", ""))) {
                    // The cast throws ClassCastException if the extra is present but is not a
                    // LocalFile.
                    val list = intent.getSerializableExtra(StringCipher.decrypt("", "")) as LocalFile

                    when (viewModel.actionType2) {
                        // Hair style, action type 7, goes through its own launcher without the
                        // classify list; every other type passes the list and the selected url.
                        7 -> {
                            AIEffectLauncher.launchHairStyle(
                                this,
                                list,
                                viewModel.trackInfo,
                                "",
                                ""
                            )
                        }
                        else -> {
                            AIEffectLauncher.launch(
                                this,
                                viewModel.actionType2,
                                list,
                                viewModel.trackInfo,
                                viewModel.classifyItems,
                                viewModel.specifyClassifyUrl
                            )
                        }
                    }

                }
            }
        }
    }

    /**
     * Releases the ad loader after the base teardown; the player is released separately by the
     * lifecycle observer.
     */
    override fun onDestroy() {
        super.onDestroy()
        interstitialAd?.destroy()
    }

    /**
     * 广告解锁的模板在非VIP时将底部按钮换成看广告样式，并提前加载广告
     */
    private fun updateBottomButton() {
        // Only specified classify items can be ad-locked, so the plain action-type mode keeps the
        // default button.
        if (!viewModel.hasSpecifiedItems()) {
            return
        }

        when (viewModel.lockType) {
            1 -> {
                // A VIP user keeps the default button, and only an event is reported, with no ad
                // preload.
                if (UserSessionManager.hasActiveVip()) {
                    reportAdEvent(StringCipher.decrypt("", ""))
                    return
                }

                val tvBottomBtn: BLTextView = binding.tvBottomBtn
                tvBottomBtn.text = StringCipher.decrypt("", "")
                tvBottomBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourceUtils.getDrawable(R.drawable.drawable_ic_ai_effect_preview_bottom_btn_ad),
                    null,
                    null,
                    null
                )

                val context: Context = tvBottomBtn.context
                // Sets a 6 dp gap between the ad icon and the button text.
                tvBottomBtn.compoundDrawablePadding = DensityUtils.dp2px(6, context)

                // 提前加载广告
                loadInteractiveAd()
            }
        }
    }

    /**
     * 加载激励视频广告
     */
    private fun loadInteractiveAd() {
        // Releases any previous loader before a new one replaces it.
        interstitialAd?.destroy()

        reportAdEvent(StringCipher.decrypt("", ""))

        // The state passes through PREPARING and then LOADING just before load() is called;
        // callbacks may overwrite it after that.
        adState.updateState(AdState.PREPARING)

        interstitialAd = AdLoader3(this, AdRequest(
            AdProductIdConst.rewardVideoAdId()
        ), AdCallback(), object : AdListener {
            // Reward verification and video completion both set VIDEO_FINISHED and hide all three
            // tips, since passing true hides them.
            override fun onRewardVerify() {
                AppLogger.log(viewModel.logTag, StringCipher.decrypt("", ""))
                adState.updateState(AdState.VIDEO_FINISHED)
                showAdSideTip(true)
                showAdCenterTip(true)
                showAdHeaderRewardTip(true)
            }

            override fun onAdShowFailed() {
                AppLogger.log(viewModel.logTag, StringCipher.decrypt("", ""))
                ToastUtils.showShort(StringCipher.decrypt("", ""))
                adState.updateState(AdState.SHOW_FAILED)
            }

            override fun onVideoFinished() {
                AppLogger.log(viewModel.logTag, StringCipher.decrypt("", ""))
                adState.updateState(AdState.VIDEO_FINISHED)
                showAdSideTip(true)
                showAdCenterTip(true)
                showAdHeaderRewardTip(true)
            }

            // While the ad is on screen the tips are shown, and a custom interstitial may also be
            // shown over the ad.
            override fun onAdShowed() {
                AppLogger.log(viewModel.logTag, StringCipher.decrypt("", ""))
                adState.updateState(AdState.SHOWED)
                showAdSideTip()
                showAdCenterTip()
                showAdHeaderRewardTip()
                checkShowInteractiveAd()
            }

            // Closing the ad decides between a tryout and a reload through tryOutOrShowAd.
            override fun onAdClosed() {
                AppLogger.log(viewModel.logTag, StringCipher.decrypt("", ""))
                adState.updateState(AdState.CLOSED)
                showAdSideTip(true)
                showAdCenterTip(true)
                showAdHeaderRewardTip(true)
                tryOutOrShowAd()
            }

            override fun onAdFailed(message: String?) {
                reportAdEvent(
                    StringCipher.decrypt("", ""), message
                )
                AppLogger.log(viewModel.logTag, StringCipher.decrypt("", "") + message)
                adState.updateState(AdState.LOAD_FAILED)
            }

            override fun onAdLoaded() {
                AppLogger.log(viewModel.logTag, StringCipher.decrypt("", ""))
                adState.updateState(AdState.LOADED)
            }

            // The skip flag is what onUseTemplate and tryOutOrShowAd check later on.
            override fun onSkippedVideo() {
                adState.markSkipped(true)
                AppLogger.log(viewModel.logTag, StringCipher.decrypt("", ""))
            }

            override fun onAdShowError(error: AdError?) {
                reportAdEvent(
                    StringCipher.decrypt("", ""),
                    "${StringCipher.decrypt("", "")}${error?.errorCode()}${StringCipher.decrypt("", "")}${error?.errorMessage()}"
                )
                showAdSideTip(true)
                showAdCenterTip(true)
                showAdHeaderRewardTip(true)
            }

            override fun onAdFinished() {
                showAdHeaderRewardTip(true)
            }
        })
        // Set before load() so that a callback fired during loading is not overwritten.
        adState.updateState(AdState.LOADING)
        interstitialAd?.load()
    }

    /**
     * 重新加载广告
     */
    private fun reloadAdIfNeeded() {
        // Releases the current loader, and a new one is loaded only when canReload returns true.
        AppLogger.log(viewModel.logTag, StringCipher.decrypt("", ""))
        interstitialAd?.destroy()
        if (interstitialAd?.canReload() == true) {
            loadInteractiveAd()
            AppLogger.log(viewModel.logTag, StringCipher.decrypt("", ""))
        }
    }

    /**
     * 广告未看完且被跳过时提示并重新加载，否则开始试用
     */
    private fun tryOutOrShowAd() {
        // Treated as not rewarded when there is no loader or no status.
        val rewarded = interstitialAd?.adStatus()?.isRewarded() ?: false

        // For example, a skipped video with no reward shows a toast and reloads; a rewarded one
        // starts the tryout even if it was skipped.
        if (!rewarded && adState.isSkipped()) {
            val hint = getString(R.string.ad_has_not_watch_finished_cannot_use)
            ToastUtils2.showToast(hint, this)

            reloadAdIfNeeded()
        } else {
            startTryout()
        }
    }

    /**
     * 广告侧边提示
     */
    private fun showAdSideTip(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            // Each tip kind has its own tag suffix, so hiding one tip does not hide the others.
            val tagName = this@AIEffectPreviewActivity::class.java.simpleName + StringCipher.decrypt("", "")
            if (isAdClosed) {
                TipHelper.hideTip(tagName)
            } else {
                TipHelper.showSideTip(
                    StringCipher.decrypt("", ""),
                    tagName
                )
            }
        }
    }

    /**
     * 广告中心提示
     */
    private fun showAdCenterTip(isAdClosed: Boolean = false) {
        lifecycleScope.launch {
            val tagName = this@AIEffectPreviewActivity::class.java.simpleName + StringCipher.decrypt("", "")
            if (isAdClosed) {
                TipHelper.hideTip(tagName)
            } else {
                // Layout params come from this activity, but the inflater comes from the top
                // activity, which may be the ad's screen.
                val layoutParams = TipViewFactory.createLayoutParams(this@AIEffectPreviewActivity)
                val inflater: LayoutInflater = LayoutInflater.from(ActivityUtils.getTopActivity())
                val view = TipViewFactory.createCenterTipView(inflater)
                TipHelper.showTipView(tagName, view, layoutParams)

                // 停留 2.5 秒后隐藏
                delay(2500L)

                // If the activity is destroyed during the delay, the scope is cancelled and this
                // hide does not run.
                TipHelper.hideTip(tagName)
            }
        }
    }

    /**
     * 广告顶部奖励提示
     */
    private fun showAdHeaderRewardTip(isAdClosed: Boolean = false) {
        // 未开启时不展示
        if (!AdConfigHelper.isRewardTipEnabled()) {
            // The config check also blocks hiding, so when the tip is disabled neither the show
            // nor the hide runs.
            return
        }
        lifecycleScope.launch {
            val tagName = this@AIEffectPreviewActivity::class.java.simpleName + StringCipher.decrypt("", "")
            if (isAdClosed) {
                TipHelper.hideTip(tagName)
            } else {
                TipHelper.showRewardTip(tagName)
            }
        }
    }

    /**
     * 检查并展示自定义插屏广告
     */
    private fun checkShowInteractiveAd() {
        // The custom interstitial is attempted only when material is unlocked.
        if (!UserSessionManager.isMaterialUnlocked()) {
            return
        }

        val activity: Activity = ActivityUtils.getTopActivity()
        // Built on the top activity so the ad appears over whatever screen is current.
        val helper = NiceTempAdHelper(activity, StringCipher.decrypt("", ""))
        AppLogger.log(StringCipher.decrypt("", ""), StringCipher.decrypt("", "") + activity)
        helper.show {
            true
        }
        // The helper releases itself once it reports a result.
        helper.resultCallback = {
            helper.destroy()
        }
    }
}
