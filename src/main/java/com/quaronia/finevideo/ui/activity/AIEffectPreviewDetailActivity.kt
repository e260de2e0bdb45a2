/*
 * Shows a swipeable pager of AI effect previews, with one AIEffectPreviewDetailFragment for each
 * item passed through start's intent extras, opening at the given index. initData copies the items
 * into the view model, builds the adapter and attaches pageChangeListener. The listener keeps the
 * view model's index, selectedItem and trackInfo in step with the visible page and updates the
 * toolbar title. Toolbar back tracks an event from the current trackInfo before finishing, and
 * onDestroy reports TrackHelper's current info if there is any. Activity results are forwarded to
 * the fragment at the current index.
 */
package com.quaronia.finevideo.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAiEffectPreviewDetailBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.common.AIEffectTrackInfo
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.AIEffectPreviewDetailFragment
import com.quaronia.finevideo.vm.AIEffectPreviewDetailVM
import unnamed.PreferenceStore
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.UserSessionManager

class AIEffectPreviewDetailActivity :
    BaseVBActivity<ActivityAiEffectPreviewDetailBinding, AIEffectPreviewDetailVM>() {

    private var adapter: FragmentPagerAdapter? = null

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        // onPageSelected sets isLastPage, and an idle scroll state sets settledOnLast. Together
        // they let a drag past the last page show a toast.
        private var isLastPage = false
        private var settledOnLast = false

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Example with 3 items: selecting page 2 sets isLastPage, and going idle there sets
            // settledOnLast. A later scroll report at position 2 with offset 0 then shows the
            // toast once, and isLastPage stays false until page 2 is selected again.
            if (position >= viewModel().items.size - 1 && positionOffset == 0f && isLastPage) {
                if (settledOnLast) {
                    ToastUtils2.show(
                        StringDecoder.decode("", ""),
                        this@AIEffectPreviewDetailActivity
                    )
                    isLastPage = false
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // isLastPage is updated before the range check. An out-of-range position therefore
            // changes only this flag and leaves the view model untouched.
            isLastPage = position == viewModel().items.size - 1
            if (position < 0 || position >= viewModel().items.size) {
                return
            }
            viewModel().index = position
            viewModel().selectedItem = viewModel().items[position]
            val lockType = viewModel().selectedItem?.lockType ?: 0
            // Example: category "cat" and name "Glow" give "cat-Glow"; an empty or null name gives
            // just "cat".
            val path = if (StringUtils2.isNotEmpty(viewModel().selectedItem?.name)) {
                "${viewModel().getActionCategory()}-${viewModel().selectedItem?.name}"
            } else {
                viewModel().getActionCategory()
            }
            val itemActionCategory = viewModel().getActionCategory()
            val itemName = viewModel().selectedItem?.name ?: ""
            // The toolbar back handler reads this trackInfo when it sends its event.
            viewModel().trackInfo = AIEffectTrackInfo(lockType, path, itemActionCategory, itemName)
            setToolbarTitle(viewModel().selectedItem?.name ?: "")
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // This reads the view model index that onPageSelected last stored, so it is true
                // only when the pager comes to rest on the final item.
                settledOnLast = viewModel().index == viewModel().items.size - 1
            }
        }
    }

    override fun initData() {
        UserSessionManager.markFirstLaunchDone()

        viewModel().classifyItems =
            intent.getParcelableArrayListExtra<AIEffectClassifyInfoItem?>(EXTRA_ITEMS)
        viewModel().index = intent.getIntExtra(EXTRA_INDEX, 0)
        // When items are missing or empty, setup stops here. The adapter stays null, so the pager
        // stays empty, no title is set, and onActivityResult forwards nothing.
        if (viewModel().classifyItems.isNullOrEmpty()) {
            // 界面完成之后再弹出toast给用户提示
            binding().root.post {
                ToastUtils2.show(
                    getString(R.string.toast_template_error),
                    this@AIEffectPreviewDetailActivity
                )
            }
            return
        }
        viewModel().items = viewModel().classifyItems ?: arrayListOf()
        // The starting index from the intent (default 0) is used directly here, so it must lie
        // within items.
        setToolbarTitle(viewModel().items[viewModel().index].name)

        ImmersionBar.setTitleBar(this, binding().tbToolbar)
        adapter = FragmentPagerAdapter(supportFragmentManager)

        viewModel().items.forEach {
            val title = it.name
            val fragment = AIEffectPreviewDetailFragment.newInstance(it)
            adapter?.addFragment(fragment, title)
        }

        binding().vpTemplateDetail.apply {
            // ViewPager keeps up to three pages on each side of the current one alive.
            offscreenPageLimit = 3
            adapter = this@AIEffectPreviewDetailActivity.adapter
            setOnPageChangeListener(pageChangeListener)
            overScrollMode = View.OVER_SCROLL_NEVER
            currentItem = viewModel().index
            // Setting currentItem to 0 on a new pager does not change the page, so no selection
            // callback fires. Calling onPageSelected(0) directly fills selectedItem, trackInfo and
            // the title.
            if (viewModel().index == 0) pageChangeListener.onPageSelected(0)
        }
    }

    override fun initToolbar() {
        setSupportActionBar(binding().tbToolbar)
        binding().tbToolbar.setNavigationOnClickListener {
            val trackInfo = VideoEffectTrackInfo.toVideoTrackInfo(viewModel().trackInfo)
            TrackHelper.trackEvent(
                StringDecoder.decode("", ""),
                trackInfo,
                null
            )
            finish()
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    /**
     * The guide shows only while the stored flag is true (default true) and the current page has a
     * following page. Example: with 4 items, index 2 shows it and index 3 does not. The flag is
     * cleared at once, so the guide appears at most once even if it is dismissed early. The
     * overlay hides on a tap, which also stops the pager's guide animation, or when its animation
     * reaches fraction 1.
     */
    fun showGuideIfNeeded() {
        val showGuide = PreferenceStore.getBoolean(StringDecoder.decode("", ""), true)
        if (showGuide && viewModel().index >= 0 && viewModel().index < viewModel().items.size - 1) {
            PreferenceStore.putBoolean(StringDecoder.decode("", ""), false)

            binding().flGuide.isVisible = true
            binding().flGuide.setOnClickListener {
                binding().vpTemplateDetail.stopGuideAnimation()
                binding().lavGuide.clearAnimation()
                binding().flGuide.isVisible = false
            }
            binding().lavGuide.imageAssetsFolder = StringDecoder.decode("", "")
            binding().lavGuide.setAnimation(StringDecoder.decode("", ""))
            binding().lavGuide.addAnimatorUpdateListener { animation ->
                if (animation.animatedFraction == 1.0f) {
                    binding().flGuide.isVisible = false
                }
            }
            binding().lavGuide.playAnimation()
            // The pager's guide animation starts 175 ms after the overlay animation begins.
            binding().root.postDelayed({
                binding().vpTemplateDetail.startGuideAnimation()
            }, 175)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes only to the fragment for the current index, and only while that fragment
        // is added and not detached.
        val fragment = adapter?.getItem(viewModel().index)
        if (fragment != null && fragment.isAdded && !fragment.isDetached) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val trackInfo = TrackHelper.getCurrentInfo()
        // Nothing is reported when TrackHelper has no current info.
        trackInfo ?: return
        TrackHelper.report(StringDecoder.decode("", ""), trackInfo)
    }

    private fun setToolbarTitle(title: String?) {
        val tvToolbarTitle =
            binding().tbToolbar.findViewById<TextView>(com.syvivel.camera.R.id.tv_toolbar_title)
        // If the toolbar has no such title view, the title is silently skipped.
        tvToolbarTitle?.text = title
    }

    companion object Launcher {

        /**
         * start writes the extras under these keys and initData reads them back.
         */
        private val EXTRA_ITEMS = StringDecoder.decode(
            "",
            ""
        )
        private val EXTRA_INDEX = StringDecoder.decode(
            "",
            ""
        )

        /**
         * The index travels with the list; initData falls back to 0 when it is absent.
         */
        fun start(context: Context, items: ArrayList<AIEffectClassifyInfoItem>, index: Int) {
            val intent = Intent()
            intent.putParcelableArrayListExtra(EXTRA_ITEMS, items)
            intent.putExtra(EXTRA_INDEX, index)
            intent.setClass(context, AIEffectPreviewDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
