/*
 * Drives a face-fusion editing screen. It receives a template model, opens a picture picker right
 * away, and passes the picked image and the template's three JSON URLs to the view model to fuse.
 * Results return through view-model LiveData: Base64 preview images fill the main image view, the
 * list of generated previews feeds a horizontal strip, and a result Intent opens the result page.
 * A loading flag in the view model blocks most user actions while a picker or fuse is in progress.
 * Tracking info is set once in initData and reused by every click event.
 */
package com.quaronia.finevideo.module.fuseface.page

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.Base64
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFuseFaceEditBinding
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceEditVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.aiface.AIFacePreviewConvertListAdapter
import com.quaronia.finevideo.module.videoeffect.aiface.AIFacePreviewRemoveImgDialog
import com.quaronia.finevideo.module.videoeffect.preview.back.VideoEffectPreviewBackDialog
import com.quaronia.finevideo.module.wallpaper.NiceWallpaperPreviewActivity
import com.quaronia.finevideo.mvp.model.VideoDetailModel
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.ui.activity.SelectMaterialActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AdLog
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.RoundedCornersTransform
import unnamed.StringCipher
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager
import unnamed.WallpaperCallback
import unnamed.WallpaperHelper
import java.util.ArrayList

/**
 * Holds no fusing logic itself. It reads view-model state and forwards user actions back to the
 * view model.
 */
class FuseFaceEditActivity : BaseVBActivity<ActivityFuseFaceEditBinding, FuseFaceEditVM>() {

    /**
     * Strip of generated preview images. It is created lazily and bound to the RecyclerView in
     * initRecyclerView.
     */
    private val listAdapter: AIFacePreviewConvertListAdapter by lazy {
        AIFacePreviewConvertListAdapter()
    }
    /**
     * Stays null until initViews runs, so setLoadingVisible uses safe calls on it.
     */
    private var loadingAnimator: ObjectAnimator? = null
    companion object {
        val PAGE_TAG = StringCipher.decode("", "")
        val EXTRA_DETAIL_MODEL = StringCipher.decode("", "")
        /**
         * Passes the template model as a Serializable extra and launches this screen from the
         * given context.
         */
        fun start(
            context: Context,
            videoDetailModel: VideoDetailModel
        ) {
            val intent = Intent().apply {
                putExtra(StringCipher.decode("", ""), videoDetailModel)
                setClass(context, FuseFaceEditActivity::class.java)
            }
            context.startActivity(intent)
        }
    }

    /**
     * If the extra is missing or has the wrong type, it shows a toast and returns. The screen then
     * stays open with no model, and no picker is opened.
     */
    override fun initData() {
        val model = intent.getSerializableExtra(EXTRA_DETAIL_MODEL)
        if (model !is VideoDetailModel) {
            ToastUtils2.show(getString(R.string.toast_get_template_detail_faild), this)
            return
        }

        // Set before the picker opens, because handleSelectedFile later reads the template's JSON
        // URLs from this model.
        vm.videoDetailModel = model

        // The combined field uses a plain string template, not the ?: fallbacks. A null
        // categoryName with templateName "X" therefore yields "null-X".
        val trackInfo = VideoEffectTrackInfo(
            model.templateLockType,
            StringCipher.decode("", ""),
            model.categoryName ?: "",
            model.templateName ?: "",
            "${model.categoryName}-${model.templateName}",
            model.templateId ?: ""
        )
        TrackHelper.setTrackInfo(trackInfo)
        reportTrackInfo()
        // Opens the picker as soon as the data loads, so the user picks a face before seeing any
        // preview.
        openMaterialSelector()
    }
    override fun initViews() {
        initRecyclerView()
        initLoadingAnimator()
        binding.ivBack.setOnClickListener { onBackClick(it) }
        binding.ivReplaceBtn.setOnClickListener { onReplaceClick(it) }
        binding.tvBtnSelectPictureToMake.setOnClickListener { onSelectPictureClick(it) }
        binding.tvBtnSetWallpaper.setOnClickListener { onSetWallpaperClick(it) }
        binding.tvBtnMake.setOnClickListener { onMakeClick(it) }

        // Each observer is tied to this activity's lifecycle, so updates stop once the activity is
        // destroyed.
        vm.loadLiveData.observe(this, Observer(::onLoadingChanged))
        vm.previewUrl.observe(this, Observer(::showPreviewImage))
        vm.previewImageUrlList.observe(this, Observer(::updateConvertList))
        // Errors go to onPathsChanged, which shows the message and then falls back to the last
        // preview or the cover.
        vm.errorMessage.observe(this, Observer(::onPathsChanged))
        vm.resultLiveData.observe(this, Observer(::openResultPage))
        vm.selectIndexLiveData.observe(this, Observer(::onConvertProgress))
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(false)
            .statusBarColor(StringCipher.decode("", ""))
            .fitsSystemWindows(true)
            .init()
    }

    /**
     * Only request code 1028 is handled here. The loading flag is cleared first because
     * openMaterialSelector raised it when the picker opened.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1028) {
            vm.setLoadLiveData(false)
            when (resultCode) {
                RESULT_CANCELED -> {
                    // On cancel, the cover is shown only if no preview exists yet. A preview
                    // already on screen is kept.
                    if (StringUtils2.isEmpty(vm.previewUrl.value)) {
                        showCoverGif()
                    }
                }
                RESULT_OK -> {
                    if (data != null && data.hasExtra(StringCipher.decode("", ""))) {
                        // This cast throws if the extra holds anything other than a LocalFile.
                        val selectedFile = data.getSerializableExtra(StringCipher.decode("", "")) as LocalFile
                        if (StringUtils2.isNotEmpty(selectedFile.path)) {
                            handleSelectedFile(selectedFile)
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the template's cover animation with 10-pixel rounded corners and switches the buttons
     * back to the single "select picture" state.
     */
    private fun showCoverGif() {
        setHandleButtonsVisible(false)
        val coverUrl = vm.videoDetailModel?.coverGifUrl
        GlideImageLoader.loadWebpOrImageWithRadius(this, coverUrl, binding.ivPreview, 10)
    }
    /**
     * Fusing needs all four inputs. If any of the path, config, UI or extra URL is empty, it
     * clears loading and reports the four values joined into one string instead.
     */
    private fun handleSelectedFile(selectedFile: LocalFile) {
        val videoTrackConfig = vm.videoDetailModel?.configJsonUrl
        val videoTrackUi = vm.videoDetailModel?.uiJsonUrl
        val videoTrackExtra = vm.videoDetailModel?.extraJsonUrl

        if (StringUtils2.isNotEmpty(selectedFile.path) && StringUtils2.isNotEmpty(videoTrackConfig) && StringUtils2.isNotEmpty(videoTrackUi) && StringUtils2.isNotEmpty(videoTrackExtra)) {
            vm.setLoadLiveData(true)
            // Shows the raw picked photo at once, so the image view is not blank while the fuse
            // runs. A later preview replaces it.
            Glide.with(binding.ivPreview)
                .asBitmap()
                .load(selectedFile.path)
                .into(binding.ivPreview)
            vm.fuseFace(selectedFile.path, videoTrackUi!!, videoTrackConfig!!, videoTrackExtra!!)
        } else {
            vm.setLoadLiveData(false)
            vm.reportEvent(
                StringCipher.decode("", ""),
                StringCipher.decode("", "") + selectedFile.path +
                    StringCipher.decode("", "") + videoTrackConfig +
                    StringCipher.decode("", "") + videoTrackUi +
                    StringCipher.decode("", "") + videoTrackExtra
            )
        }
    }

    private fun initRecyclerView() {
        binding.apply {
            // Horizontal strip. The false argument keeps the items in left-to-right order.
            rvConvertList.layoutManager = LinearLayoutManager(rvConvertList.context, LinearLayoutManager.HORIZONTAL, false)
            rvConvertList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Adds a 10dp gap to the right of every item, including the last one.
                    outRect.right = DensityUtils.dp2px(10, this@FuseFaceEditActivity)
                }
            })
            listAdapter.bindToRecyclerView(rvConvertList)
            listAdapter.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { a, v, p -> onConvertItemClick(rvConvertList, a, v, p) }
            listAdapter.onItemLongClickListener =
                BaseQuickAdapter.OnItemLongClickListener { a, v, p -> onConvertItemLongClick(rvConvertList, a, v, p) }
        }
    }

    /**
     * Taps are ignored with a toast while loading, so the selection cannot change during a fuse.
     */
    private fun onConvertItemClick(v: RecyclerView, a: BaseQuickAdapter<*, *>, vv: View, p: Int) {
        if (vm.isLoading()) {
            ToastUtils2.show(StringCipher.decode("", ""), v.context)
            return
        }
        vm.selectPreviewImage(p)
    }
    /**
     * Returns true in every branch, which consumes the long press so no normal click fires after
     * it.
     */
    private fun onConvertItemLongClick(v: RecyclerView, a: BaseQuickAdapter<*, *>, vv: View, p: Int): Boolean {
        trackClick(StringCipher.decode("", ""))
        if (vm.isLoading()) {
            ToastUtils2.show(StringCipher.decode("", ""), v.context)
            return true
        }
        AIFacePreviewRemoveImgDialog(this) {
            // Removes the item only after the user confirms in the dialog. The position p is
            // captured when the long press happens.
            vm.removePreviewImage(p)
        }.showPopupWindow()
        return true
    }

    @SensorsDataInstrumented
    private fun onBackClick(v: View) {
        showBackDialog()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Returns silently while loading, so Back does nothing during a fuse. The dialog's action
     * reopens the picker instead of leaving the screen.
     */
    private fun showBackDialog() {
        if (vm.isLoading()) {
            return
        }
        trackClick(StringCipher.decode("", ""))
        VideoEffectPreviewBackDialog.Factory.create({
            openMaterialSelector()
        }, true).show(supportFragmentManager, FuseFaceEditVM.TAG + StringCipher.decode("", ""))
    }

    /**
     * Both the blocked branch and the normal branch record the Sensors click before returning.
     */
    @SensorsDataInstrumented
    private fun onReplaceClick(v: View) {
        trackClick(StringCipher.decode("", ""))
        if (vm.isLoading()) {
            ToastUtils2.show(StringCipher.decode("", ""), this)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        openMaterialSelector()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onSelectPictureClick(v: View) {
        trackClick(StringCipher.decode("", ""))
        if (vm.isLoading()) {
            ToastUtils2.show(StringCipher.decode("", ""), this)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        openMaterialSelector()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    /**
     * Not gated by the loading flag. VIP users set the wallpaper directly, and others go to a
     * preview screen with the same path.
     */
    @SensorsDataInstrumented
    private fun onSetWallpaperClick(v: View) {
        trackClick(StringCipher.decode("", ""))
        lifecycleScope.launch {
            val originPath = vm.getPreviewPath()
            // Switches to the main thread because the code below changes the loading UI and starts
            // activities.
            withContext(Dispatchers.Main) {
                if (UserSessionManager.hasActiveVip()) {
                    vm.setLoadLiveData(true)
                    WallpaperHelper.setWallpaper(
                        originPath, true, this@FuseFaceEditActivity, object : WallpaperCallback {
                            override fun onResult(success: Boolean) {
                                vm.setLoadLiveData(false)
                                // Clears loading before handling the result, whether the wallpaper
                                // call succeeded or failed.
                                onWallpaperPermission(success)
                            }
                        })
                } else {
                    NiceWallpaperPreviewActivity.start3(this@FuseFaceEditActivity, originPath)
                }
            }
        }
        // Runs as soon as the coroutine is launched, without waiting for the wallpaper work to
        // finish.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    @SensorsDataInstrumented
    private fun onMakeClick(v: View) {
        trackClick(StringCipher.decode("", ""))
        if (vm.isLoading()) {
            ToastUtils2.show(StringCipher.decode("", ""), this)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            return
        }
        // Saving is a view-model job. The result arrives later through resultLiveData and opens
        // the result page.
        vm.saveWork()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    private fun onLoadingChanged(loading: Boolean) {
        setLoadingVisible(loading)
    }

    /**
     * The animator restarts from 0 each time loading turns on, and it is cancelled before the
     * overlay hides.
     */
    private fun setLoadingVisible(loading: Boolean) {
        if (loading) {
            binding.clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else {
            loadingAnimator?.cancel()
            binding.clLoading.visibility = View.GONE
        }
    }
    private fun initLoadingAnimator() {
        // Animates from 0 to 9900 over 5 seconds with ease-in-out, so the label climbs to 99% and
        // never shows 100%.
        loadingAnimator = ObjectAnimator.ofInt(binding.pbLoading, StringCipher.decode("", ""), 0, 9900).apply {
            addUpdateListener(::onLoadingAnimationUpdate)
            duration = 5000L
            interpolator = AccelerateDecelerateInterpolator()
        }
    }

    private fun onLoadingAnimationUpdate(valueAnimator: ValueAnimator) {
        // Integer division maps the value to a percentage. For example, 4950 / 100 gives "49%".
        val progress = valueAnimator.animatedValue as Int / 100
        binding.tvLoadingProgress.text = "${progress}%"
    }

    /**
     * An empty path means there is no preview, so it falls back to the cover. Otherwise it shows
     * the action buttons and decodes the Base64 string before loading it.
     */
    private fun showPreviewImage(path: String?) {
        if (StringUtils2.isEmpty(path)) {
            showCoverGif()
            return
        }
        setHandleButtonsVisible(true)
        val transformation = RoundedCornersTransform(this@FuseFaceEditActivity, 10)
        Glide.with(this).asBitmap()
            .load(Base64.decode(path, Base64.NO_WRAP)).transform(transformation)
            .into(binding.ivPreview)
    }

    private fun updateConvertList(paths: ArrayList<String>) {
        // Hands the adapter a copy, so later changes to the LiveData's list do not change the
        // adapter's data.
        listAdapter.setNewData(ArrayList(paths))
        if (paths.isEmpty()) {
            showCoverGif()
        }
    }

    /**
     * Switches between two button states: the action row when a preview exists, or the single
     * select-picture button when it does not.
     */
    private fun setHandleButtonsVisible(isValidBase64: Boolean) {
        if (isValidBase64) {
            binding.llBtnHandle.visibility = View.VISIBLE
            binding.tvBtnSelectPictureToMake.visibility = View.GONE
        } else {
            binding.llBtnHandle.visibility = View.GONE
            binding.tvBtnSelectPictureToMake.visibility = View.VISIBLE
        }
    }

    /**
     * After showing the error, it selects the newest preview if there is one. Otherwise it shows
     * the cover.
     */
    private fun onPathsChanged(message: String) {
        ToastUtils2.show(message, this)
        val paths = vm.previewImageUrlList.value ?: ArrayList()
        if (paths.isNotEmpty()) {
            vm.selectPreviewImage(paths.lastIndex)
        } else {
            showCoverGif()
        }
    }

    /**
     * Reuses the Intent from the view model, sets its target to the result screen, and closes this
     * screen so Back does not return here.
     */
    private fun openResultPage(data: Intent) {
        AdLog.d(FuseFaceEditVM.TAG, StringCipher.decode("", ""))
        data.setClass(
            this, FuseFaceResultActivity::class.java
        )
        startActivity(data)
        finish()
    }

    /**
     * Raises the loading flag while the picker is open. onActivityResult clears it when the picker
     * returns.
     */
    private fun openMaterialSelector() {
        vm.setLoadLiveData(true)
        SelectMaterialActivity.start(this, 10)
    }

    /**
     * Highlights the list position chosen by the view model.
     */
    private fun onConvertProgress(progress: Int) {
        listAdapter.setSelectedPosition(progress)
    }

    private fun reportTrackInfo() {
        TrackHelper.getTrackInfo()?.let {
            // Sends the page event only if tracking info was set, which initData does before
            // calling this.
            TrackHelper.sendEvent(PAGE_TAG ,"", it)
        }
    }

    /**
     * On success it starts page tracking and calls saveWork with true. On failure it only shows a
     * toast.
     */
    private fun onWallpaperPermission(result: Boolean) {
        if (result) {
            ToastUtils2.show(StringCipher.decode("", ""), this)
            TrackHelper.pageStart(PAGE_TAG)
            vm.saveWork(true)
        } else {
            ToastUtils2.show(StringCipher.decode("", ""), this)
        }
    }

    /**
     * Every click event carries this page's tag and the tracking info set in initData.
     */
    private fun trackClick(event: String) {
        TrackHelper.trackClick(PAGE_TAG, event, null,"", TrackHelper.getTrackInfo())
    }

    /**
     * System Back uses the same flow as the on-screen back button, including the silent block
     * while loading.
     */
    override fun handleBackPressed() {
        showBackDialog()
    }
}
