/*
 * An Android screen where the user picks an image template from tabbed, paged lists, lays cut-out
 * images as movable elements on a canvas between the template's background and foreground, and
 * saves the composed view as a JPEG. Intent extras are copied into the view model by
 * initFromIntent, then vm.requestData starts the loads whose LiveData observers, registered in
 * bindListeners, fill the adapters and call switchTemplate. Clicks route through an unlock gate
 * (VIP, audit mode, unlocked id) that either opens an unlock dialog or calls selectMaterial, whose
 * picker result returns to onActivityResult and goes either to vm.startMatting or straight onto
 * the background. The matting result arrives through getMattingResultLiveData and becomes a canvas
 * element via requestSegment. The view model flags localOnly, customStyle and downloaded must be
 * set before a dialog or the picker opens, because their callbacks read those flags later to
 * choose a branch.
 */
package com.quaronia.finevideo.module.detail.image_matting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.PermissionUtils
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.AppContext
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityImageMattingDetailBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.detail.image_matting.adapter.ImageMattingDetailImageAdapter
import com.quaronia.finevideo.module.detail.image_matting.adapter.ImageMattingDetailTabAdapter
import com.quaronia.finevideo.module.detail.image_matting.vm.ImageMattingDetailVM
import com.quaronia.finevideo.module.main.image_matting.bean.ImageMattingTabItem
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import com.quaronia.finevideo.ui.activity.LoginActivity
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.quaronia.finevideo.ui.widget.CenterToast
import com.quaronia.finevideo.ui.widget.stickerview.ElementContainerView
import com.quaronia.finevideo.ui.widget.stickerview.ImageMattingView
import com.quaronia.substitute.product.high.DataParseModel
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import unnamed.ActivityCollector
import unnamed.AdCallback
import unnamed.AdError
import unnamed.AdListener
import unnamed.AdLoader
import unnamed.AdRequest
import unnamed.AppLogger
import unnamed.ClickUtils
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.FeatureFlags
import unnamed.GlideImageLoader
import unnamed.ImageElement
import unnamed.ImageTarget
import unnamed.ImageTransition
import unnamed.ListUtils
import unnamed.PermissionHelper
import unnamed.ScreenHelper
import unnamed.StringUtils3
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.zl4

/**
 * Handles the back, collect, add-image and confirm clicks itself, and receives the canvas's step,
 * reset, move and scale callbacks through OnReplaceClickCallBack.
 */
class ImageMattingDetailActivity : BaseVBActivity<ActivityImageMattingDetailBinding, ImageMattingDetailVM>(),
    View.OnClickListener, ImageMattingView.OnReplaceClickCallBack {
    /**
     * Created on first access; initData attaches both adapters to their RecyclerViews.
     */
    val mTabAdapter by lazy { ImageMattingDetailTabAdapter() }
    val mImageAdapter by lazy { ImageMattingDetailImageAdapter() }
    /**
     * Built once by showInterstitialAd, reused across later calls and released in onDestroy.
     */
    var adHelper: AdLoader? = null

    /**
     * Sets localOnly true and customStyle false so the picked image takes the matting path in
     * onActivityResult, and requestSegment then clears the whole canvas before adding the result.
     */
    override fun onBackPress() {
        vm.setLocalOnly(true)
        vm.setCustomStyle(false)
        vm.setTemplateTypeTitle(zl4.W7C("", ""))

        // The unlock dialog appears only when audit mode is off, there is no active VIP and the
        // current video id is not unlocked; passing true marks the template as downloaded so a
        // successful unlock calls vm.unlockTemplate.
        if (!FeatureFlags.isAuditMode() && !UserSessionManager.hasActiveVip() && !vm.isUnlocked(vm.getVideoId())) {
            showUnlockDialog(true)
        } else {
            selectMaterial()
        }
        TrackHelper.trackClick(vm.getTrackSource(), zl4.W7C("", ""), null, "", TrackHelper.getTrackInfo())
        TrackHelper.getTrackInfo()?.let { TrackHelper.trackEvent(zl4.W7C("", ""), it) }
    }

    override fun onClick(v: View?) {
        // isFastClick drops repeated taps, so one gesture cannot open the picker or start a save
        // twice.
        if (ClickUtils.isFastClick()) {
            return
        }
        when (v?.id) {
            // This id comes from another module's R class, so it has to match the id of the back
            // view in this layout.
            com.syvivel.camera.R.id.iv_back -> {
                TrackHelper.trackClick(vm.getTrackSource(), zl4.W7C("", ""), null, "", TrackHelper.getTrackInfo())
                finish()
            }

            R.id.iv_collect -> {
                vm.updateCollectStatus()
                TrackHelper.getTrackInfo()?.let { TrackHelper.trackEvent(zl4.W7C("", ""), it) }
            }

            // localOnly false means the matting result is added beside the existing elements (only
            // the current one is replaced, or all are unselected) rather than clearing the canvas.
            binding.tvAddImage.id -> {
                vm.setLocalOnly(false)
                vm.setCustomStyle(false)
                vm.setCustomStyle(false)
                vm.setTemplateTypeTitle(zl4.W7C("", ""))
                if (!FeatureFlags.isAuditMode() && !UserSessionManager.hasActiveVip() && !vm.isUnlocked(vm.getVideoId())) {
                    showUnlockDialog(true)
                } else {
                    selectMaterial()
                }
                TrackHelper.getTrackInfo()?.let { TrackHelper.trackEvent(zl4.W7C("", ""), it) }
                TrackHelper.trackClick(vm.getTrackSource(), zl4.W7C("", ""), null, vm.getTrackExtra(),
                    TrackHelper.getTrackInfo())
            }

            // Saving needs at least one element on the canvas; an empty canvas only shows a toast.
            com.quaronia.base.R.id.tv_confirm -> {
                if (binding.cvImage.elementList.isNotEmpty()) {
                    saveImage()
                } else {
                    ToastUtils2.show(zl4.W7C("", ""), this)
                }
                TrackHelper.getTrackInfo()?.let { TrackHelper.trackEvent(zl4.W7C("", ""), it) }
                TrackHelper.trackClick(vm.getTrackSource(), zl4.W7C("", ""), null, "", TrackHelper.getTrackInfo())
            }
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f)
            .transparentStatusBar()
            .init()
    }

    override fun initData() {
        // The setup order matters: adapters are attached before initFromIntent because its final
        // vm.requestData can publish tabs and templates that the adapters must receive.
        UserSessionManager.markFirstLaunchDone()
        ActivityCollector.add(this)
        // Auto-unselect is turned off so an element stays selected, which keeps the foreground
        // overlay visible through the OnSelectListener.
        binding.cvImage.setNeedAutoUnSelect(false)
        mImageAdapter.setEnableLoadMore(true)
        binding.rvTabList.adapter = mTabAdapter
        binding.rvImageList.adapter = mImageAdapter
        initFromIntent()
        TrackHelper.trackPageShow(vm.getTrackSource(), "", TrackHelper.getTrackInfo())
        TrackHelper.getTrackInfo()?.let { TrackHelper.trackEvent(zl4.W7C("", ""), it) }
        TrackHelper.trackPageView(vm.getTrackSource(), "", null, vm.getTrackExtra())
    }

    /**
     * Missing string extras arrive as null, except the action, which falls back to an empty
     * string; missing booleans are false.
     */
    fun initFromIntent() {
        vm.setFromVip(intent.getBooleanExtra(EXTRA_FROM_VIP, false))
        vm.setAutoShow(intent.getBooleanExtra(EXTRA_AUTO_SHOW, false))
        vm.setEntryId(intent.getStringExtra(EXTRA_ENTRY_ID))
        vm.setVideoId(intent.getStringExtra(EXTRA_VIDEO_ID))
        vm.setTabId(intent.getStringExtra(EXTRA_TAB_ID))
        vm.setAction(intent.getStringExtra(EXTRA_ACTION) ?: "")
        // Must follow setVideoId, because it copies whatever id has just been stored.
        vm.setOriginVideoId(vm.getVideoId())
        vm.setSource(intent.getStringExtra(EXTRA_SOURCE))
        vm.setTemplateUrl(intent.getStringExtra(EXTRA_TEMPLATE_URL))
        vm.setTitle(intent.getStringExtra(EXTRA_TITLE))
        vm.setExtraJson(intent.getStringExtra(EXTRA_EXTRA_JSON))

        // For the image-matting action a tab item is built on the spot from the page title and tab
        // id, with empty strings when either is null, and becomes the custom tab.
        if (intent.getStringExtra(EXTRA_ACTION) == ACTION_IMAGE_MATTING) {
            val name = vm.getPageTitle() ?: ""
            val id = vm.getTabId() ?: ""
            val tab = ImageMattingTabItem(0, "", id, 0, name, 0, 0)
            vm.setCustomTab(tab)
            vm.setTabName(name)
        }

        if (StringUtils3.isNotEmpty(vm.getBackgroundUrl())) {
            val url = vm.getBackgroundUrl()
            GlideImageLoader.loadCurrentDrawable(this, url, binding.ivBackgroundImage)
        }

        if (StringUtils3.isNotEmpty(vm.getForegroundUrl())) {
            GlideImageLoader.loadCurrentDrawable(this, vm.getForegroundUrl(), binding.ivForegroundImage)
            loadElementForeground(vm.getForegroundUrl() ?: "") { bitmap ->
                binding.cvImage.setElementForeground(bitmap)
            }
        }

        // requestSegment is called with replace true; the !! holds because isNotEmpty has already
        // ruled out null.
        if (StringUtils3.isNotEmpty(vm.getElementUrl())) {
            val elementUrl = vm.getElementUrl()
            requestSegment(elementUrl!!, true)
        }

        // Runs last so that every id, source and URL above is in the view model before the request
        // is built.
        vm.requestData()
    }

    override fun bindListeners() {
        binding.ivBack.setOnClickListener(this)
        binding.ivCollect.setOnClickListener(this)
        binding.tvAddImage.setOnClickListener(this)
        binding.tvConfirm.setOnClickListener(this)
        // The loading overlay gets this listener but matches no branch in onClick; being
        // clickable, it takes touches so the views beneath it cannot be used while matting runs.
        binding.llMaking.setOnClickListener(this)
        binding.cvImage.setOnReplaceClickCallBack(this)
        // The foreground overlay is shown and raised only while an element is selected, and hidden
        // again when the selection clears.
        binding.cvImage.setOnSelectListener(object : ElementContainerView.OnSelectListener {
            override fun onUnSelected() {
                binding.ivForegroundImage.visibility = View.GONE
            }

            override fun onSelected() {
                binding.ivForegroundImage.visibility = View.VISIBLE
                binding.ivForegroundImage.bringToFront()
            }

            override fun onDelete() {
            }
        })

        mTabAdapter.setOnItemClickListener { _, _, position ->
            val tab = mTabAdapter.getItem(position) ?: return@setOnItemClickListener
            // Reloads only when no tab id is stored, the id differs, or the position differs; page
            // resets to 1 so the template observer replaces the list instead of appending.
            if (ListUtils.isEmpty(vm.getTabId()) || vm.getTabId() != tab.id || vm.getTabPosition() != position) {
                vm.setTabPosition(position)
                vm.setTabName(tab.name)
                vm.setPage(1)
                vm.setLoadingDetail(true)
                vm.setTabId(tab.id)
                vm.loadTemplates(tab.id)
                mImageAdapter.setEnableLoadMore(true)
                mTabAdapter.setSelectedPosition(position)
            }
        }

        // The page is raised before loading, so the next emission has page > 1 and is appended;
        // nothing loads while no tab id is stored.
        mImageAdapter.setOnLoadMoreListener({
            val tabId = vm.getTabId()
            if (tabId != null) {
                vm.setPage(vm.getPage() + 1)
                vm.loadTemplates(tabId)
            }
        }, binding.rvImageList)

        mImageAdapter.setOnItemClickListener { _, _, position ->
            if (ClickUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            val item = mImageAdapter.getItem(position) ?: return@setOnItemClickListener
            // Position and item are stored first so the unlock dialogs can re-apply this exact
            // template through switchTemplate after unlocking.
            vm.setSelectedPosition(position)
            vm.setSelectedItem(item)
            // Lock types 2 and 4 need VIP; customStyle true tells the dialog callbacks to re-apply
            // the template rather than open the picker.
            if (!UserSessionManager.hasActiveVip() && (item.lockType == 2 || item.lockType == 4)) {
                vm.setCustomStyle(true)
                showUnlockDialog()
            } else if (ListUtils.isEmpty(vm.getVideoId()) || vm.getVideoId() != item.id) {
                val trackInfo = VideoEffectTrackInfo(
                    item.lockType,
                    zl4.W7C("", ""),
                    vm.getCategoryName() ?: "",
                    item.name ?: "",
                    "${vm.getCategoryName()}-${item.name}",
                    item.id ?: "",
                )
                TrackHelper.setTrackInfo(trackInfo)
                TrackHelper.trackEvent(zl4.W7C("", ""), trackInfo)
                switchTemplate(position, item)
            }
        }

        vm.getLoadingLiveData().observe(this) { loading: Boolean ->
            if (loading) {
                showLoading()
            } else {
                hideLoading()
            }
        }

        // A stored tab id wins, as when one came in through the intent; otherwise the first tab is
        // selected and loaded, and an empty list loads nothing.
        vm.getTabListLiveData().observe(this) { tabList: List<ImageMattingTabItem> ->
            mTabAdapter.setNewData(tabList)
            if (StringUtils3.isNotEmpty(vm.getTabId())) {
                vm.loadTemplates(vm.getTabId()!!)
            } else if (tabList.isNotEmpty()) {
                vm.setTabId(tabList[0].id)
                vm.loadTemplates(tabList[0].id)
            }
        }

        vm.getTemplateListLiveData().observe(this) { list: List<VideoItem> ->
            val hasMore = vm.getPage() > 1
            if (hasMore) {
                mImageAdapter.addData(list)
            } else {
                mImageAdapter.setNewData(list)
            }
            if (list.isNotEmpty() && !hasMore) {
                vm.setSelectedPosition(0)
                // The first item is skipped, selecting index 1, only when skipping is requested or
                // no video id is stored, the first id equals a fixed marker id, and there are at
                // least two items.
                if ((vm.isSkipFirstItem() || ListUtils.isEmpty(vm.getVideoId())) &&
                    list[0].id == zl4.W7C("", "") &&
                    list.size >= 2
                ) {
                    vm.setSelectedPosition(1)
                }
                vm.setSelectedItem(list[vm.getSelectedPosition()])
                vm.getSelectedItem()?.let {
                    switchTemplate(vm.getSelectedPosition(), it)
                }
            }
            // A full page suggests more may follow; for example with a page size of 20, a page of
            // 12 items ends load-more for this tab.
            if (list.size >= vm.getPageSize()) {
                mImageAdapter.loadMoreComplete()
            } else {
                mImageAdapter.loadMoreEnd(true)
            }
        }

        // A null detail is ignored; otherwise the collect icon reflects vm.isCollected(), an
        // interstitial is tried, and the loading-detail flag is cleared.
        vm.getDetailLiveData().observe(this) { videoDetail: VideoDetailResponse? ->
            if (videoDetail != null) {
                val collectImageRes = if (vm.isCollected()) {
                    R.mipmap.ic_face_detail_collected
                } else {
                    R.mipmap.ic_face_detail_uncollect
                }
                binding.ivCollect.setImageResource(collectImageRes)
                binding.ivCollect.visibility = View.VISIBLE
                showInterstitialAd()
                vm.setLoadingDetail(false)
            }
        }

        vm.getToastLiveData().observe(this) { message: String ->
            ToastUtils2.show(message, AppContext.getContext())
        }

        vm.getMattingResultLiveData().observe(this) { imagePath: String? ->
            hideLoading()
            if (StringUtils3.isNotEmpty(imagePath) && FileUtils.isFileExists(imagePath)) {
                requestSegment(imagePath!!)
                vm.setWaitingResult(false)
                TrackHelper.getTrackInfo()?.let { TrackHelper.trackEvent(zl4.W7C("", ""), it) }
            }
        }

        // Only a true emission updates the icon, shows one of two toasts chosen by
        // vm.isCollected() and posts the event; false emissions are ignored.
        vm.getCollectLiveData().observe(this) { isCollected: Boolean ->
            if (isCollected) {
                val collectImageRes = if (vm.isCollected()) {
                    R.mipmap.ic_face_detail_collected
                } else {
                    R.mipmap.ic_face_detail_uncollect
                }
                binding.ivCollect.setImageResource(collectImageRes)
                if (vm.isCollected()) {
                    ToastUtils2.show(zl4.W7C("", ""), this)
                } else {
                    ToastUtils2.show(zl4.W7C("", ""), this)
                }
                EventBus2.getDefault().post(EventMessage<Any>(10017))
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1028 is selectMaterial's default request code; the result needs OK status and the
        // local-file extra to continue.
        if (requestCode == 1028 &&
            resultCode == RESULT_OK && data != null && data.hasExtra(zl4.W7C("", ""))
        ) {
            // The activity may have closed while the picker was open, and the bindings below must
            // not be touched then.
            if (isDestroyed || isFinishing) {
                return
            }
            val localFile = data.getSerializableExtra(zl4.W7C("", "")) as LocalFile
            if (StringUtils3.isNotEmpty(localFile.path) && FileUtils.isFileExists(localFile.path)) {
                // Matting runs when the add came from back-press (localOnly) or from a non-custom
                // flow; otherwise the picked image only replaces the background and the canvas
                // foreground.
                if (vm.isLocalOnly() || !vm.isCustomStyle()) {
                    showLoading()
                    showInterstitialAd()
                    vm.startMatting(localFile.path)
                } else {
                    GlideImageLoader.loadCurrentDrawable(this, localFile.path, binding.ivBackgroundImage)
                    loadElementForeground(localFile.path) { bitmap ->
                        binding.cvImage.setElementForeground(bitmap)
                    }
                    ToastUtils2.show(zl4.W7C("", ""), this)
                }
            }
        } else if ((requestCode == 1009 || requestCode == 1026) && resultCode == RESULT_OK) {
            // For these codes with OK status, custom style re-applies the stored template; in
            // every other case the picker opens again with its default action and request code.
            if (vm.isCustomStyle()) {
                vm.getSelectedItem()?.let {
                    switchTemplate(vm.getSelectedPosition(), it)
                }
                vm.trackPageEvent(zl4.W7C("", ""))
            } else if (vm.isCustomStyle()) {
                selectMaterial(13)
                vm.trackPageEvent(zl4.W7C("", ""))
            } else {
                selectMaterial()
                vm.trackPageEvent(zl4.W7C("", ""))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adHelper?.destroy()
    }

    /**
     * A step of 1 or lower only shows a toast; a higher step deletes the selected element and
     * shows the foreground overlay again.
     */
    override fun onStepChanged(step: Int) {
        if (step <= 1) {
            ToastUtils2.show(zl4.W7C("", ""), this)
        } else {
            binding.cvImage.deleteSelectedElement()
            binding.ivForegroundImage.visibility = View.VISIBLE
        }
        TrackHelper.trackClick(vm.getTrackSource(), zl4.W7C("", ""), null, "", TrackHelper.getTrackInfo())
    }

    /**
     * Page reset, element move and element scale are only reported to tracking; the canvas handles
     * the change itself.
     */
    override fun onPageReset() {
        TrackHelper.trackClick(vm.getTrackSource(), zl4.W7C("", ""), null, "", TrackHelper.getTrackInfo())
    }

    override fun onElementMoved() {
        TrackHelper.trackClick(vm.getTrackSource(), zl4.W7C("", ""), null, "", TrackHelper.getTrackInfo())
    }

    override fun onElementScaled() {
        TrackHelper.trackClick(vm.getTrackSource(), zl4.W7C("", ""), null, "", TrackHelper.getTrackInfo())
    }

    /**
     * The loader is built once with the ad container and a listener that hides the container on
     * close, failure or error and shows it on load.
     */
    fun showInterstitialAd() {
        if (adHelper == null) {
            val adParams = AdCallback()
            adParams.setContainer(binding.flAdContainer)
            adHelper = AdLoader(this, AdRequest(AdProductIdConst.getImageMattingDetailAdId()), adParams,
                object : AdListener {
                    override fun onAdClosed() {
                        binding.flAdContainer.removeAllViews()
                        binding.flAdContainer.visibility = View.GONE
                    }

                    override fun onAdFailed(error: String?) {
                        vm.trackEvent(zl4.W7C("", ""), error)
                        binding.flAdContainer.visibility = View.GONE
                    }

                    override fun onAdLoaded() {
                        // tabLoaded is set true here and reset in hideLoading, so the view model
                        // sees whether an ad loaded since the last hide.
                        vm.setTabLoaded(true)
                        binding.flAdContainer.removeAllViews()
                        binding.flAdContainer.visibility = View.VISIBLE
                    }

                    override fun onAdError(error: AdError?) {
                        vm.trackEvent(
                            zl4.W7C("", ""),
                            "${zl4.W7C("", "")}${error?.code}${zl4.W7C("", "")}${error?.message}",
                        )
                        binding.flAdContainer.visibility = View.GONE
                    }
                })
        }
        // A ready ad is shown at once; otherwise the loader is recycled and a new load starts, so
        // each call either shows or fetches.
        if (vm.isAdReady() && adHelper != null) {
            adHelper?.show(this)
            return
        }
        adHelper?.recycle()
        adHelper?.load()
    }

    /**
     * Returns true at once when the permission is held; otherwise waits one second, then suspends
     * until the grant or deny callback resumes the coroutine with true or false.
     */
    suspend fun checkPermission(): Boolean = if (PermissionHelper.hasPermissions(listOf(zl4.W7C("", "")))) {
        true
    } else {
        delay(1000)
        suspendCoroutine { continuation ->
            PermissionHelper.requestPermissions(
                this,
                listOf(zl4.W7C("", "")),
                zl4.W7C("", ""),
                {
                    continuation.resume(true)
                },
                {
                    continuation.resume(false)
                },
                true,
            )
        }
    }

    /**
     * 替换当前图片模板
     */
    fun switchTemplate(position: Int, videoItem: VideoItem) {
        // videoUrl sets the background and feeds uiJsonUrl's bitmap to the canvas foreground;
        // uiJsonUrl also fills the overlay image, which is cleared when uiJsonUrl is empty.
        if (StringUtils3.isNotEmpty(videoItem.videoUrl)) {
            GlideImageLoader.loadCurrentDrawable(this, videoItem.videoUrl, binding.ivBackgroundImage)
            loadElementForeground(videoItem.uiJsonUrl) { bitmap ->
                binding.cvImage.setElementForeground(bitmap)
            }
        }
        if (StringUtils3.isNotEmpty(videoItem.uiJsonUrl)) {
            GlideImageLoader.loadCurrentDrawable(this, videoItem.uiJsonUrl,
                binding.ivForegroundImage)
        } else {
            binding.ivForegroundImage.setImageBitmap(null)
        }
        // The template's own element is added only when the user has not set an image and either
        // replace mode is on or the canvas is empty, so user work is not overwritten.
        if (!vm.isUserImageSet() && StringUtils3.isNotEmpty(videoItem.extraJsonUrl)) {
            if (vm.isReplaceElement() || binding.cvImage.elementList.isEmpty()) {
                requestSegment(videoItem.extraJsonUrl!!, true)
            }
        }
        vm.setVideoId(videoItem.id)
        // Run after setVideoId, so the last id equals the id just switched to.
        vm.setLastVideoId(vm.getVideoId())

        mImageAdapter.setSelectedPosition(position)
        // Centering needs the item view to be laid out; scrollToPosition then makes sure the item
        // is at least visible when it was off screen.
        scrollImageListToCenter(position)
        binding.rvImageList.scrollToPosition(position)
        val trackInfo = VideoEffectTrackInfo(
            videoItem.lockType,
            zl4.W7C("", ""),
            vm.getCategoryName() ?: "",
            videoItem.name ?: "",
            "${vm.getCategoryName()}-${videoItem.name}",
            videoItem.id ?: "",
        )
        TrackHelper.trackEvent(zl4.W7C("", ""), trackInfo)
        TrackHelper.setTrackInfo(trackInfo)
    }

    /**
     * Clears the element selection and hides the back, collect and bottom controls before flImage
     * is drawn into a bitmap; both callbacks restore the controls.
     */
    fun saveImage() {
        TrackHelper.trackPageView(vm.getTrackSource(), zl4.W7C("", ""), null, vm.getTrackExtra())
        binding.cvImage.unselectAll()
        binding.ivBack.visibility = View.GONE
        binding.ivCollect.visibility = View.GONE
        binding.clBottomOptions.visibility = View.INVISIBLE
        DataParseModel.getBitmapFromView(this, binding.flImage).let { bitmap ->
            requestSaveImage(
                this,
                bitmap,
                "${System.currentTimeMillis()}",
                { imagePath ->
                    binding.ivBack.visibility = View.VISIBLE
                    binding.ivCollect.visibility = View.VISIBLE
                    binding.clBottomOptions.visibility = View.VISIBLE
                    // Success with a null path means the write failed, so the failure toast and
                    // event run instead of opening CompletedActivity.
                    if (StringUtils3.isNotEmpty(imagePath)) {
                        vm.removeSelectedTemplateId(vm.getVideoId())
                        CenterToast(this).show(zl4.W7C("", ""))
                        CompletedActivity.start(this, vm.buildCompletedInfo(imagePath!!), false, false, true)
                        TrackHelper.getTrackInfo()?.let { TrackHelper.trackEvent(zl4.W7C("", ""), it) }
                    } else {
                        ToastUtils2.show(zl4.W7C("", ""), this)
                        TrackHelper.getTrackInfo()?.let {
                            TrackHelper.trackEvent(zl4.W7C("", ""), it, zl4.W7C("", ""))
                        }
                    }
                }, {
                    ToastUtils2.show(zl4.W7C("", ""), this)
                    binding.ivBack.visibility = View.VISIBLE
                    binding.ivCollect.visibility = View.VISIBLE
                    binding.clBottomOptions.visibility = View.VISIBLE
                })
        }
    }

    /**
     * The downloaded flag is stored for the dialog callbacks, which unlock the current video id
     * only when it is true and always reset it afterwards.
     */
    fun showUnlockDialog(downloaded: Boolean = false) {
        vm.setDownloaded(downloaded)
        if (UserSessionManager.isVipDialogEnabled()) {
            showVipSubscribeDialog()
        } else {
            showSimpleAdDialog()
        }
    }

    fun showSimpleAdDialog() {
        ImageMattingDetailAdDialog(this@ImageMattingDetailActivity, onResult@{ isOk ->
            if (!isOk) {
                vm.setDownloaded(false)
                return@onResult
            }
            if (vm.isDownloaded()) {
                vm.unlockTemplate(vm.getVideoId())
            }
            // Custom style re-applies the stored template; any other case opens the picker for a
            // new image.
            if (vm.isCustomStyle()) {
                vm.getSelectedItem()?.let {
                    switchTemplate(vm.getSelectedPosition(), it)
                }
                vm.trackPageEvent(zl4.W7C("", ""))
            } else if (!vm.isCustomStyle()) {
                selectMaterial()
                vm.trackPageEvent(zl4.W7C("", ""))
            }
            vm.setDownloaded(false)
        }).showPopupWindow()
    }

    fun showVipSubscribeDialog() {
        val source = zl4.W7C("", "")
        if (vm.isCustomStyle()) {
            zl4.W7C("", "")
        } else if (vm.isLocalOnly()) {
            zl4.W7C("", "")
        } else if (vm.getAction() == ACTION_IMAGE_MATTING) {
            zl4.W7C("", "")
        } else {
            zl4.W7C("", "")
        }
        // Plan type 4 is passed for custom style and 2 otherwise, together with the current track
        // info and the source string.
        VipSubscribePlanDialog.newInstance(
            if (vm.isCustomStyle()) 4 else 2,
            TrackHelper.getTrackInfo(),
            source,
            zl4.W7C("", ""),
            { result ->
                if (result.isSubscribed()) {
                    // A subscriber who still has to log in is sent to login first; the template is
                    // not applied or the picker opened in that case.
                    if (UserSessionManager.needLogin(true)) {
                        LoginActivity.startRequiredLogin(this)
                    } else if (vm.isCustomStyle()) {
                        vm.getSelectedItem()?.let {
                            switchTemplate(vm.getSelectedPosition(), it)
                        }
                        vm.trackPageEvent(zl4.W7C("", ""))
                    } else if (vm.isCustomStyle()) {
                        selectMaterial(13)
                        vm.trackPageEvent(zl4.W7C("", ""))
                    } else {
                        selectMaterial()
                        vm.trackPageEvent(zl4.W7C("", ""))
                    }
                } else if (result.isRewarded()) {
                    if (vm.isDownloaded()) {
                        AppLogger.debug(zl4.W7C("", ""), zl4.W7C("", ""))
                        vm.unlockTemplate(vm.getVideoId())
                    }
                    if (vm.isCustomStyle()) {
                        vm.getSelectedItem()?.let {
                            switchTemplate(vm.getSelectedPosition(), it)
                        }
                        vm.trackPageEvent(zl4.W7C("", ""))
                    } else if (!vm.isCustomStyle()) {
                        selectMaterial()
                        vm.trackPageEvent(zl4.W7C("", ""))
                    }
                }
                vm.setDownloaded(false)
            },
        ).show(supportFragmentManager, zl4.W7C("", ""))
    }

    /**
     * Scrolls by the distance between the item's center and the middle of the screen; for example
     * with the center at x 900 and a 1080-pixel screen, 900 minus 540 scrolls 360 pixels to the
     * right.
     */
    fun scrollImageListToCenter(index: Int) {
        // Returns without scrolling when the item view is not laid out, as happens for positions
        // off screen.
        val lastVisibleItem: View = binding.rvImageList.layoutManager?.findViewByPosition(index) ?: return
        val location = IntArray(2) { -1 }
        lastVisibleItem.getLocationInWindow(location)
        val x = location[0] + lastVisibleItem.width / 2
        val screenWidth = ScreenHelper.getScreenWidth() / 2
        val offsetX = x - screenWidth

        binding.rvImageList.scrollBy(offsetX, 0)
    }

    /**
     * Writes a JPEG at quality 100 and then recycles the bitmap, so callers must not use it after
     * this returns; the broadcast carries a URI built from a fixed prefix and the saved path.
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, title: String): String? {
        try {
            val absolutePath = getSaveFilePath(title)
            val fileOutputStream = FileOutputStream(absolutePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)
            fileOutputStream.flush()
            fileOutputStream.close()
            if (bitmap.isRecycled.not()) {
                bitmap.recycle()
            }

            val uri = Uri.parse(zl4.W7C("", "") + absolutePath)
            val intent = Intent(zl4.W7C("", ""))
            intent.data = uri
            context.sendBroadcast(intent)
            return absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Builds a directory under the external DCIM path, creates it with any missing parents, and
     * appends the title and a fixed suffix.
     */
    fun getSaveFilePath(title: String): String {
        val separator = File.separator
        val pictureFile = File(PathUtils.getExternalDcimPath() + separator + zl4.W7C("", ""))
        pictureFile.mkdirs()
        return pictureFile.absolutePath + separator + title + zl4.W7C("", "")
    }

    /**
     * Requests two permissions; when granted the bitmap is saved and onSuccess gets the path or
     * null, and when denied only onDenied runs.
     */
    fun requestSaveImage(context: Context, bitmap: Bitmap, title: String,
                         onSuccess: (imagePath: String?) -> Unit,
                         onDenied: () -> Unit) {
        try {
            PermissionUtils.permission(zl4.W7C("", ""), zl4.W7C("", ""))
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        val imagePath = saveBitmap(context, bitmap, title)
                        onSuccess.invoke(imagePath)
                    }

                    override fun onDenied() {
                        onDenied.invoke()
                    }
                })
                .request()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showLoading() {
        // Clearing first restarts the animation from the beginning on repeated calls; the linear
        // interpolator keeps the spin at a constant speed.
        binding.ivLoading.clearAnimation()
        val animation = AnimationUtils.loadAnimation(this, R.anim.anim_loading)
        animation.setInterpolator(LinearInterpolator())
        binding.ivLoading.startAnimation(animation)
        binding.llMaking.visibility = View.VISIBLE
        TrackHelper.getTrackInfo()?.let { TrackHelper.trackEvent(zl4.W7C("", ""), it) }
    }

    /**
     * Besides hiding the overlay, resets tabLoaded and tries an interstitial, so every finished
     * loading phase leads to an ad show or load.
     */
    fun hideLoading() {
        binding.ivLoading.clearAnimation()
        binding.llMaking.visibility = View.GONE
        vm.setTabLoaded(false)
        showInterstitialAd()
    }

    /**
     * 发起选择素材的界面 用于换模板或者 图库选择素材
     */
    fun selectMaterial(actionType: Int = 12, requestCode: Int = 1028) {
        lifecycleScope.launch {
            if (!checkPermission()) {
                return@launch
            }
            vm.trackPageEvent(zl4.W7C("", ""), selectConfig = vm.getSelectConfig())
            SelectMaterialActivity.startWithOptions(
                this@ImageMattingDetailActivity,
                actionType,
                requestCode,
                false,
                vm.getSelectConfig(),
            )
        }
    }

    /**
     * A null URL clears the canvas foreground at once; otherwise the callback receives the decoded
     * bitmap once Glide has loaded it.
     */
    fun loadElementForeground(imageUrl: String?, vd: (bitmap: Bitmap) -> Unit) {
        if (imageUrl != null) {
            Glide.with(this)
                .asBitmap()
                .load(imageUrl)
                .into(object : ImageTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
                        vd(resource)
                    }
                })
        } else {
            binding.cvImage.setElementForeground(null)
        }
    }

    /**
     * 将图片作为元素加入画布，replace 表示按替换方式创建元素
     */
    fun requestSegment(fileUrl: String, replace: Boolean = false) {
        // Posting to the canvas runs the load after the view's pending layout pass.
        binding.cvImage.post {
            Glide.with(this)
                .asBitmap()
                .load(fileUrl)
                .into(object : ImageTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
                        super.onResourceReady(resource, transition)
                        val element = ImageElement(this@ImageMattingDetailActivity, resource, resource.width,
                            resource.height, replace)
                        // After back-press, replace mode removes only the current element while
                        // other modes clear the canvas; localOnly is then cleared so later results
                        // keep existing elements.
                        if (vm.isLocalOnly()) {
                            if (vm.isReplaceElement()) {
                                binding.cvImage.removeCurrentElement()
                            } else {
                                binding.cvImage.removeAllElements()
                            }
                            binding.cvImage.addElement(element)
                            vm.setLocalOnly(false)
                        } else {
                            // In the normal flow replace mode removes the current element, while
                            // other modes only unselect everything, so the new element is added
                            // alongside the old ones.
                            if (vm.isReplaceElement()) {
                                binding.cvImage.removeCurrentElement()
                            } else {
                                binding.cvImage.unselectAll()
                            }
                            binding.cvImage.addElement(element)
                        }
                    }
                })
        }
    }

    /**
     * Holds the intent extra keys read by initFromIntent and the builders that start this
     * activity; every key and fixed value comes from zl4.W7C.
     */
    companion object Launcher {
        @JvmField
        val EXTRA_ENTRY_ID = zl4.W7C("", "")
        @JvmField
        val EXTRA_VIDEO_ID = zl4.W7C("", "")
        @JvmField
        val EXTRA_TAB_ID = zl4.W7C("", "")
        @JvmField
        val EXTRA_TEMPLATE_URL = zl4.W7C("", "")
        @JvmField
        val EXTRA_SOURCE = zl4.W7C("", "")
        @JvmField
        val EXTRA_TITLE = zl4.W7C("", "")
        @JvmField
        val EXTRA_EXTRA_JSON = zl4.W7C("", "")
        @JvmField
        val EXTRA_FROM_VIP = zl4.W7C("", "")
        @JvmField
        val EXTRA_AUTO_SHOW = zl4.W7C("", "")
        @JvmField
        val EXTRA_ACTION = zl4.W7C("", "")
        @JvmField
        val ACTION_IMAGE_MATTING = zl4.W7C("", "")

        /**
         * Starts the screen with an image path, a fixed string value and a boolean true as extras.
         */
        fun startWithPath(activity: Activity, imagePath: String) {
            val intent = Intent().apply {
                putExtra(zl4.W7C("", ""), zl4.W7C("", ""))
                putExtra(zl4.W7C("", ""), imagePath)
                putExtra(zl4.W7C("", ""), true)
            }
            intent.setClass(activity, ImageMattingDetailActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * Nullable arguments are written as given, so an omitted one is stored as a null extra and
         * read back as null by initFromIntent.
         */
        fun startWithParams(
            activity: Activity,
            entryId: String?,
            videoId: String?,
            tabId: String? = null,
            templateUrl: String? = null,
            source: String? = null,
            title: String? = null,
            extraJson: String? = null,
        ) {
            val intent = Intent().apply {
                putExtra(zl4.W7C("", ""), entryId)
                putExtra(zl4.W7C("", ""), videoId)
                putExtra(zl4.W7C("", ""), tabId)
                putExtra(zl4.W7C("", ""), templateUrl)
                putExtra(zl4.W7C("", ""), source)
                putExtra(zl4.W7C("", ""), title)
                putExtra(zl4.W7C("", ""), extraJson)
            }
            intent.setClass(activity, ImageMattingDetailActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * Same as startWithParams plus a material id extra.
         */
        fun startWithAllParams(
            activity: Activity,
            entryId: String?,
            videoId: String?,
            tabId: String? = null,
            templateUrl: String? = null,
            source: String? = null,
            title: String? = null,
            extraJson: String? = null,
            materialId: String? = null,
        ) {
            val intent = Intent().apply {
                putExtra(zl4.W7C("", ""), entryId)
                putExtra(zl4.W7C("", ""), videoId)
                putExtra(zl4.W7C("", ""), tabId)
                putExtra(zl4.W7C("", ""), templateUrl)
                putExtra(zl4.W7C("", ""), source)
                putExtra(zl4.W7C("", ""), title)
                putExtra(zl4.W7C("", ""), extraJson)
                putExtra(zl4.W7C("", ""), materialId)
            }
            intent.setClass(activity, ImageMattingDetailActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * Starts the screen with only a fixed string value and a boolean true as extras.
         */
        fun startSimple(activity: Activity) {
            val intent = Intent().apply {
                putExtra(zl4.W7C("", ""), zl4.W7C("", ""))
                putExtra(zl4.W7C("", ""), true)
            }
            intent.setClass(activity, ImageMattingDetailActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
