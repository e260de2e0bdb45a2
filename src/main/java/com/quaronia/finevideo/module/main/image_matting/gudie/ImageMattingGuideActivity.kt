/*
 * Shows a swipeable banner of sample videos for one template and opens the detail screen for the
 * chosen video. initView copies the intent extras into the view model, wires the banner and
 * buttons, then requests the template list. The result arrives through the view model's
 * liveVideoList, which initListener collects to fill the banner and scroll it to the middle item.
 * Page changes keep the adapter's selectedPosition and the view model's selected video in step
 * with the banner.
 */
package com.quaronia.finevideo.module.main.image_matting.gudie

import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityImageMattingGuideBinding
import com.quaronia.finevideo.module.detail.image_matting.ImageMattingDetailActivity
import com.quaronia.finevideo.module.main.image_matting.gudie.adapter.MattingAdapter
import com.quaronia.finevideo.module.main.image_matting.gudie.view.MattingGuideIndicator
import com.quaronia.finevideo.module.main.image_matting.gudie.vm.ImageMattingGuideVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import kotlinx.coroutines.launch
import unnamed.StringCipher
import unnamed.TrackHelper

class ImageMattingGuideActivity :
    BaseVBActivity<ActivityImageMattingGuideBinding, ImageMattingGuideVM>() {

    /**
     * Shared by the banner setup and the page-change callback, which writes selectedPosition on
     * every swipe.
     */
    val adapter = MattingAdapter()

    override fun initView() {
        // A missing extra becomes an empty string, so the view model setters never receive null.
        vm.setTemplateId(intent.getStringExtra(EXTRA_TEMPLATE_ID) ?: "")
        vm.setTemplateName(intent.getStringExtra(EXTRA_TEMPLATE_NAME) ?: "")
        vm.setSourceType(intent.getStringExtra(EXTRA_SOURCE_TYPE) ?: "")
        vm.setPageFrom(intent.getStringExtra(EXTRA_PAGE_FROM) ?: "")
        TrackHelper.showFreeTemplateCollectPage(StringCipher.decrypt("", ""), "")

        // Auto-play is off, so the page changes only on a swipe or setCurrentItem. The lifecycle
        // observer ties the banner to this activity's lifecycle.
        vb.banner.setAutoPlay(false).addBannerLifecycleObserver(lifecycle).setIndicator(MattingGuideIndicator(this@ImageMattingGuideActivity))
            .setAdapter(adapter).start()
        vb.banner.setOnBannerListener { _, _ ->
            openDetail()
        }

        vb.banner.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adapter.selectedPosition = position
                vm.updateSelectVideo(getCurrentVideoItem())
            }
        })

        vb.tvMake.setOnClickListener {
            openDetail()
        }
        vb.ivBack.setOnClickListener {
            TrackHelper.clickBack(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), null)
            finish()
        }
        // Runs after the listeners are set up; the list it loads is handled by the collector in
        // initListener, not returned here.
        vm.requestTemplateListTask(vm.getTemplateId())
    }

    /**
     * The banner's currentItem is used directly as an index into the view model's current list, so
     * the list must be non-empty.
     */
    fun getCurrentVideoItem(): VideoItem {
        val index = vb.banner.currentItem
        return vm.liveVideoList.value[index]
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.image_matting_guide_bg)
            .statusBarDarkFont(true, 0.2f).transparentStatusBar().init()
    }

    fun openDetail() {
        var selectVideoItem = getCurrentVideoItem()
        // an item without id is replaced by the next one, wrapping to the first
        if (selectVideoItem.id == null) {
            val videoList = vm.liveVideoList.value
            // For example, with 3 items, index 2 gives 3 >= 3, so it picks index 0; index 0 picks
            // index 1.
            val nextIndex = if (videoList.indexOf(selectVideoItem) + 1 >= videoList.size) 0 else videoList.indexOf(selectVideoItem) + 1
            selectVideoItem = videoList[nextIndex]
        }
        TrackHelper.enterFreeTemplateDetail(VideoEffectTrackInfo(selectVideoItem.lockType, StringCipher.decrypt("", ""), vm.pageFrom, selectVideoItem.name ?: "", vm.pageFrom + "-" + selectVideoItem.name, selectVideoItem.id ?: ""))
        // The template name and id come from the view model, and the media URLs come from the
        // chosen item.
        ImageMattingDetailActivity.startWithAllParams(
            this@ImageMattingGuideActivity,
            vm.getTemplateName(),
            selectVideoItem.id,
            vm.getTemplateId(),
            selectVideoItem.coverUrl,
            selectVideoItem.videoUrl,
            selectVideoItem.uiJsonUrl,
            selectVideoItem.extraJsonUrl,
            StringCipher.decrypt("", "")
        )
        TrackHelper
            .clickBackPressed(StringCipher.decrypt("", ""), StringCipher.decrypt("", ""), null, null, TrackHelper.getTrackTemplateSource())
    }

    override fun initListener() {
        lifecycleScope.launch {
            launch {
                // Each emission replaces the banner data wholesale.
                vm.liveVideoList.collect { videoList ->
                    vb.banner.setData(videoList)
                    // The middle item is (size - 1) / 2: size 4 gives index 1, and size 5 gives
                    // index 2.
                    if (videoList.isNotEmpty()) {
                        // start on the middle item
                        val scrollPosition = (videoList.size - 1) / 2
                        // The scroll is posted to the view's message queue, so it runs after this
                        // block returns.
                        vb.banner.post { vb.banner.setCurrentItem(scrollPosition, false) }
                        vm.updateSelectVideo(getCurrentVideoItem())
                    }
                }
            }
        }
    }

    /**
     * Goes through the back button's click listener, so tracking and finish behave the same as
     * tapping it.
     */
    override fun handleBackPressed() {
        vb.ivBack.callOnClick()
    }

    companion object {

        /**
         * These four extras are read back in initView under the same keys.
         */
        fun startActivity(context: Context, templateId: String, templateName: String, sourceType: String, pageFrom: String) {
            val intent = Intent(context, ImageMattingGuideActivity::class.java)
            intent.putExtra(EXTRA_TEMPLATE_ID, templateId)
            intent.putExtra(EXTRA_TEMPLATE_NAME, templateName)
            intent.putExtra(EXTRA_SOURCE_TYPE, sourceType)
            intent.putExtra(EXTRA_PAGE_FROM, pageFrom)
            context.startActivity(intent)
        }

        /**
         * These keys are shared by startActivity and initView. JvmField exposes them as static
         * fields to Java callers.
         */
        @JvmField
        val EXTRA_TEMPLATE_ID = StringCipher.decrypt("", "")
        @JvmField
        val EXTRA_TEMPLATE_NAME = StringCipher.decrypt("", "")
        @JvmField
        val EXTRA_SOURCE_TYPE = StringCipher.decrypt("", "")
        @JvmField
        val EXTRA_PAGE_FROM = StringCipher.decrypt("", "")
    }
}
