/*
 * Wires the edit page to its view model. initView builds the timed progress bar and the style
 * list, and observes the view model's loading, message, image, items, lock, save and index data.
 * initData hands the picked photo to the view model as Base64 text and asks for the styles. The
 * reward ad lives in rewardAd, and its progress is tracked in rewardAdState. A locked pick leads
 * to showRewardAd, and closing the ad leads to useItemIfRewarded, which keeps either the picked
 * style or the current result.
 */
package com.quaronia.finevideo.module.aieffect.common.view

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.quaronia.commonbusiness.consts.AdProductIdConst
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.common.ad.AdState
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectCommonViewModel
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import unnamed.AIEffectLauncher
import unnamed.AdCallback
import unnamed.AdListener
import unnamed.AdLoader3
import unnamed.AdRequest
import unnamed.AdStateHolder
import unnamed.DensityUtils
import unnamed.ToastUtils2

/**
 * Base of the AI effect edit pages (cartoon, face pretty, all-age, convert photo, gender, style transfer):
 * the picked photo is shown in [getPreviewImage]; the page's styles (from the intent, else from the backend)
 * are listed in [getRecyclerView]; picking one asks [VM] to convert the photo, with the progress in
 * [getProgressContainer] while it runs, and shows the result; [getActionButton] saves it. A locked style
 * asks for a reward ad (lock type 1) or a VIP plan (2 and 4) first; only a watched ad or a purchase unlocks it.
 */
abstract class AIEffectCommonEditActivity<VB : ViewBinding, VM : AIEffectCommonViewModel> :
    BaseVBActivity<VB, VM>() {

    /**
     * Created in initView and bound to the style list. It is null before that, so its uses go
     * through safe calls.
     */
    private var listAdapter: AIEffectCommonListAdapter? = null
    /**
     * The current reward ad. It is destroyed and replaced on every reload, and destroyed again in
     * onDestroy.
     */
    private var rewardAd: AdLoader3? = null
    /**
     * Follows the reward ad through the listener callbacks. showRewardAd reads it to choose
     * between showing, waiting and reloading, and useItemIfRewarded checks it for a finished
     * watch.
     */
    private val rewardAdState = AdStateHolder()
    private var loadingAnimator: ObjectAnimator? = null

    abstract fun getRecyclerView(): RecyclerView

    abstract fun getPreviewImage(): ImageView

    abstract fun getProgressContainer(): ViewGroup

    abstract fun getProgressBar(): ProgressBar

    abstract fun getProgressText(): TextView

    abstract fun getActionButton(): TextView

    abstract fun getToolbarBinding(): LayoutToolbarBinding

    override fun getStatusBarColor(): Int = R.color.black

    override fun initView() {
        viewModel.setTrackInfo(
            intent.getSerializableExtra(AIEffectLauncher.EXTRA_TRACK_INFO) as? AIEffectTrackInfo
        )
        // The progress is timed over 5 s rather than reported by the conversion. It runs from 0 to
        // 9900 of a maximum of 10000, so it stops at 99% until loading ends. For example, an
        // animated value of 4550 becomes 4550 / 100 = 45 and shows "45%".
        loadingAnimator = ObjectAnimator.ofInt(getProgressBar(), "progress", 0, 9900).apply {
            addUpdateListener {
                val value = it.animatedValue as Int / 100
                getProgressText().text = "$value%"
            }
            duration = 5000
            interpolator = AccelerateDecelerateInterpolator()
        }
        // Hundredths of a percent give smooth steps; 9900 of 10000 is the 99% ceiling.
        getProgressBar().max = 10000
        getRecyclerView().layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        getRecyclerView().addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Every style item, including the last, gets a 12 dp gap on its right.
                outRect.right = DensityUtils.dp2px(12, parent.context)
            }
        })
        val styleList = getRecyclerView()
        listAdapter = AIEffectCommonListAdapter().apply {
            bindToRecyclerView(styleList)
            setOnItemClickListener { _, _, position ->
                val item = getItem(position) ?: return@setOnItemClickListener
                // Tapping the style already chosen does nothing, so no second conversion starts
                // for it.
                if (viewModel.isSelected(item)) return@setOnItemClickListener
                viewModel.setTemplate(
                    AIEffectCommonViewModel.getActionName(item.actionType),
                    item.name,
                    item.lockType
                )
                viewModel.startConvert(item)
            }
        }

        viewModel.loadingLiveDataPublic.observe(this) { setLoadingVisible(it) }
        // Empty messages are ignored, so no blank toast appears.
        viewModel.messageLiveDataPublic.observe(this) { message ->
            if (message.isNotEmpty()) ToastUtils2.show(message, this)
        }
        // showImage treats the value as Base64 image data. An empty or undecodable value leaves
        // the preview unchanged.
        viewModel.imagePathLiveData.observe(this) { image -> showImage(image) }
        viewModel.classifyItems.observe(this) { items ->
            listAdapter?.setNewData(items)
            // A reward ad is loaded only when at least one style has lock type 1. Each new list
            // loads a fresh ad.
            if (items.any { it.lockType == 1 }) loadRewardAd()
        }
        viewModel.lockTypeLiveDataPublic.observe(this) { lockType -> onItemLocked(lockType) }
        viewModel.saveStateLiveDataPublic.observe(this) { state -> onSaveState(state) }
        // A negative index leaves the highlighted style as it is.
        viewModel.indexLiveDataPublic.observe(this) { index ->
            if (index >= 0) listAdapter?.setSelectedPosition(index)
        }
        getActionButton().setOnClickListener { onActionButtonClick() }
    }

    override fun initData() {
        initTitleBar()
        val localFile = intent.getSerializableExtra(AIEffectLauncher.EXTRA_LOCAL_FILE) as? LocalFile
        val image = localFile?.path?.let { java.io.File(it) }?.takeIf { it.isFile }
        // A missing extra, a missing path or a path that is not a regular file shows an error and
        // closes the page before any read.
        if (image == null) {
            ToastUtils2.show(getString(R.string.toast_template_error), this)
            finish()
            return
        }
        // Reads the whole file into memory. It is encoded with NO_WRAP, the same flag showImage
        // decodes with.
        viewModel.onImageSaved(Base64.encodeToString(image.readBytes(), Base64.NO_WRAP))
        viewModel.loadItemsFromIntent(intent)
        viewModel.trackExposure()
    }

    private fun initTitleBar() {
        getToolbarBinding().tbToolbar.run {
            setBackgroundColor(Color.BLACK)
            navigationIcon = AppCompatResources.getDrawable(this@AIEffectCommonEditActivity, R.mipmap.ic_back_white)
            setNavigationOnClickListener {
                // Cancels the running request before the page closes.
                viewModel.cancelRequest()
                finish()
            }
        }
        getToolbarBinding().tvToolbarTitle.run {
            setTextColor(Color.WHITE)
            text = AIEffectCommonViewModel.getActionName(viewModel.createDefaultItem().id)
        }
    }

    private fun showImage(image: String) {
        // An empty value is skipped before decoding.
        if (image.isEmpty()) return
        val bytes = try {
            Base64.decode(image, Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            // Bad Base64 makes decode throw IllegalArgumentException; the preview then keeps its
            // old image.
            return
        }
        Glide.with(this).asBitmap().load(bytes).into(getPreviewImage())
    }

    private fun setLoadingVisible(visible: Boolean) {
        // Each show restarts the animator from 0, so a new conversion starts again at 0%.
        if (visible) {
            getProgressContainer().visibility = View.VISIBLE
            loadingAnimator?.start()
        } else {
            // The animator is cancelled before the container hides, so the progress text stops
            // updating.
            loadingAnimator?.cancel()
            getProgressContainer().visibility = View.GONE
        }
    }

    private fun onActionButtonClick() {
        // The page view is tracked on every tap, even when the tap is refused below.
        viewModel.trackPageView()
        if (viewModel.isLoading()) {
            ToastUtils2.show(getString(R.string.toast_ai_generating_plz_wait), this)
            return
        }
        // When needsSave is false, the current result has already been saved, so only a toast is
        // shown.
        if (viewModel.needsSave()) {
            viewModel.saveCacheImage()
        } else {
            ToastUtils2.show(getString(R.string.toast_ai_effect_saved_already), this)
        }
    }

    private fun onSaveState(state: VolcEngineSaveState) {
        // The when covers every VolcEngineSaveState constant as an expression, so a new constant
        // needs its own branch here.
        val message = when (state) {
            VolcEngineSaveState.SUCCESS -> R.string.toast_ai_effect_save_success
            VolcEngineSaveState.FAILED -> R.string.toast_ai_effect_save_failed
            VolcEngineSaveState.SAVED -> R.string.toast_ai_effect_saved_already
        }
        ToastUtils2.show(getString(message), this)
    }

    /**
     * A locked style was picked: a reward ad for lock type 1; for the VIP locks (2 and 4) the page stays on
     * the current result and the VIP page opens, after a purchase the style can be picked again.
     */
    private fun onItemLocked(lockType: Int) {
        if (lockType == 1) {
            showRewardAd()
            return
        }
        // The VIP source joins the action name and the style name with a dash; for example, action
        // A and style B give "A-B".
        val item: AIEffectClassifyInfoItem = viewModel.selectedItemPublic
        viewModel.refreshCurrent()
        startActivity(
            Intent().setClassName(this, VIP_PAGE)
                .putExtra(EXTRA_VIP_SOURCE, AIEffectCommonViewModel.getActionName(item.actionType) + "-" + item.name)
        )
    }

    private fun loadRewardAd() {
        rewardAd?.destroy()
        // The state goes PREPARING, then LOADING just before load. The listener then moves it to
        // LOADED or LOAD_FAILED.
        rewardAdState.setState(AdState.PREPARING)
        rewardAd = AdLoader3(
            this,
            AdRequest(AdProductIdConst.VIDEO_COLLECT_REWARD_VIDEO_PRODUCT_ID),
            AdCallback(),
            object : AdListener {
                override fun onAdLoaded() {
                    rewardAdState.setState(AdState.LOADED)
                }

                override fun onAdFailed(message: String?) {
                    rewardAdState.setState(AdState.LOAD_FAILED)
                }

                override fun onAdShowed() {
                    rewardAdState.setState(AdState.SHOWED)
                }

                // Both completion callbacks set the same VIDEO_FINISHED state.
                override fun onAdComplete() {
                    rewardAdState.setState(AdState.VIDEO_FINISHED)
                }

                override fun onRewardFinish() {
                    rewardAdState.setState(AdState.VIDEO_FINISHED)
                }

                // A skip sets a flag without changing the state; useItemIfRewarded checks it
                // through isPending.
                override fun onSkippedVideo() {
                    rewardAdState.markSkipped(true)
                }

                override fun onAdClosed() {
                    rewardAdState.setState(AdState.CLOSED)
                    // Closing the ad is the only point where a reward decides the pick.
                    useItemIfRewarded()
                }
            }
        )
        rewardAdState.setState(AdState.LOADING)
        rewardAd?.load()
    }

    private fun showRewardAd() {
        when (rewardAdState.state) {
            // In the LOADED or CLOSED state the current ad is shown right away.
            AdState.LOADED, AdState.CLOSED -> rewardAd?.show(this)
            AdState.LOADING -> {
                // While the ad loads, the page goes back to the current result and the user has to
                // pick again.
                viewModel.refreshCurrent()
                ToastUtils2.show(getString(R.string.loading_plz_wait), this)
            }
            else -> {
                // Any other state, such as a failed load, also restores the current result and
                // starts a new load.
                viewModel.refreshCurrent()
                loadRewardAd()
                ToastUtils2.show(getString(R.string.ad_load_failed_reloading_plz_wait), this)
            }
        }
    }

    /** After the ad: the style is used when the video was watched to its end, else the ad is asked for again. */
    private fun useItemIfRewarded() {
        // Unless the holder reports a finished watch with nothing pending, the pick is undone and
        // a new ad is loaded.
        if (!rewardAdState.hasWatched() || rewardAdState.isPending()) {
            ToastUtils2.show(getString(R.string.ad_has_not_watch_finished_cannot_use), this)
            viewModel.refreshCurrent()
            loadRewardAd()
        } else {
            // Only a finished watch applies the picked locked style.
            viewModel.refreshSelected()
        }
    }

    companion object {
        /** The VIP purchase page, opened by name. */
        const val VIP_PAGE = "com.quaronia.finevideo.ui.activity.VipActivity"
        /**
         * The intent extra key under which the VIP page gets its source text.
         */
        const val EXTRA_VIP_SOURCE = "vip_source"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the progress animation and destroys the reward ad together with the page.
        loadingAnimator?.cancel()
        rewardAd?.destroy()
    }
}
