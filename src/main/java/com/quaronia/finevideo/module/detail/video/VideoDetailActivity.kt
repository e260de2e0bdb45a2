/*
 * Shows a swipeable pager of video templates passed in through the intent, with one detail
 * fragment per template, and keeps the detail data of the current page and its two neighbours
 * loaded. When a page is selected, the listener records the new index and template id in the view
 * model and restarts a delayed auto-play of the next-template animation. For each neighbour it
 * either reuses a cached detail or asks the view model to fetch one. Fetched details come back
 * through detailLiveData into handleDetailResponse, which sorts them by template id into previous
 * (coverPath), next (savePath) or current, and pushes each into its fragment once that fragment
 * reports ready. The listener, handler and response code all index into templateItems, which
 * initData fills from the intent.
 */
package com.quaronia.finevideo.module.detail.video

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityVideoDetailBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.detail.video.vm.VideoDetailVM
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.VideoDetailFragment
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.StringCipher
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.ViewUtils

class VideoDetailActivity : BaseVBActivity<ActivityVideoDetailBinding, VideoDetailVM>() {
    /**
     * Message code for autoPlayHandler; only messages with this code start the animation, and
     * removeMessages with it cancels a pending auto-play.
     */
    private val autoPlayMsgCode = 1000

    /**
     * 创建适配器
     */
    private var pagerAdapter: FragmentPagerAdapter? = null

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        // Set when the last page is selected; it must be true together with nowIsLastOne before
        // onPageScrolled shows its toast.
        private var onLastOne = false
        // Set each time the pager settles idle, to whether the settled page is the last one.
        private var nowIsLastOne = false


        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Matches only when resting exactly on the last page; with 5 items, position 4 and
            // offset 0 qualifies, while position 3 at offset 0.5 does not.
            if (position >= viewModel.templateItems.size - 1 && positionOffset == 0f) {
                if (onLastOne && nowIsLastOne) {
                    ToastUtils2.showToast(StringCipher.decode("", ""), this@VideoDetailActivity)
                    // Clearing the flag shows the toast once, until onPageSelected selects the
                    // last page again.
                    onLastOne = false
                }
            }
        }

        override fun onPageSelected(position: Int) {
            // Computed before the bounds check, so the flag is updated even for an out-of-range
            // position.
            onLastOne = position == viewModel.templateItems.size - 1
            if (position < 0 || position >= viewModel.templateItems.size) return
            EventBus2.instance().post(EventMessage<Any>(20017))
            val templateName = viewModel.templateItems[position].templateName ?: getString(R.string.app_name)
            viewModel.previewUrl = viewModel.templateItems[position].templateId
            viewModel.pageIndex = position
            binding.tvToolbarTitle.text = templateName
            // Only pages with a successor show the animation; with 5 items, pages 0 to 3 schedule
            // it and page 4 hides it.
            if (viewModel.pageIndex < viewModel.templateItems.size - 1) {
                binding.lavNextTemplate.visibility = View.VISIBLE
                binding.lavNextTemplate.imageAssetsFolder = StringCipher.decode("", "")
                binding.lavNextTemplate.setAnimation(StringCipher.decode("", ""))
                binding.lavNextTemplate.repeatCount = ValueAnimator.INFINITE

                // Removing first keeps a single pending auto-play, so the 6000 ms delay restarts
                // from each selection.
                autoPlayHandler.removeMessages(autoPlayMsgCode)
                autoPlayHandler.sendEmptyMessageDelayed(autoPlayMsgCode, 6000)
            } else {
                binding.lavNextTemplate.visibility = View.INVISIBLE
                autoPlayHandler.removeMessages(autoPlayMsgCode)
            }
            // Previous neighbour: its id goes into coverPath, which handleDetailResponse matches
            // against incoming responses; a cached detail is applied at once, otherwise a fetch
            // starts if the id is not empty.
            if (position - 1 >= 0) {
                viewModel.coverPath = viewModel.templateItems[position - 1].templateId
                val cachedDetail =
                    viewModel.getDetailAt(position - 1)
                if (cachedDetail != null) {
                    viewModel.cachedDetail = cachedDetail
                    loadPreviousTemplate()
                } else if (StringUtils2.isNotEmpty(viewModel.coverPath)) {
                    viewModel.getVideoDetail(viewModel.coverPath)
                }
            } else {
                // The first page has no previous neighbour, so the fields are cleared and values
                // left from an earlier page are not matched.
                viewModel.coverPath = null
                viewModel.cachedDetail = null
            }
            // Next neighbour, handled like the previous one but through savePath and
            // pendingDetail.
            if (position + 1 < viewModel.templateItems.size) {
                viewModel.savePath = viewModel.templateItems[position + 1].templateId
                val cachedDetail = viewModel.getDetailAt(position + 1)
                if (cachedDetail != null) {
                    viewModel.pendingDetail = cachedDetail
                    loadNextTemplate()
                } else if (StringUtils2.isNotEmpty(viewModel.savePath)) {
                    viewModel.getVideoDetail(viewModel.savePath)
                }
            } else {
                viewModel.savePath = null
                viewModel.pendingDetail = null
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> {
                    // Posts the current template id once scrolling settles; onResume posts the
                    // same event.
                    EventBus2.instance().post(EventMessage(20002, viewModel.previewUrl))
                    nowIsLastOne = viewModel.pageIndex == viewModel.templateItems.size - 1
                }
                ViewPager.SCROLL_STATE_DRAGGING -> {
                    // Event 20001 is posted only when a drag starts on a page before the last one.
                    val uploading = viewModel.pageIndex >= viewModel.templateItems.size - 1
                    if (uploading) {
                    } else {
                        EventBus2.instance().post(EventMessage<Any>(20001))
                    }
                }
                else -> {
                }
            }
        }

    }

    /**
     * Runs on the main looper, so the delayed message can touch views in playNextAnimation;
     * onDestroy empties its queue.
     */
    private val autoPlayHandler = @SuppressLint("HandlerLeak")
    object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == autoPlayMsgCode) {
                playNextAnimation()
            }
        }
    }

    /**
     * The branches of the when are checked in order: an id equal to coverPath goes to the previous
     * page, then savePath to the next, and any other id to the current page. A response that fails
     * isDownloadable is dropped after an error toast.
     */
    private fun handleDetailResponse(
        activity: VideoDetailActivity,
        response: VideoDetailResponse?
    ) {
        if (!activity.viewModel.isDownloadable(response)) {
            ToastUtils2.showToast(R.string.toast_get_template_detail_faild, activity)
            return
        }
        when (response!!.videoTemplateId) {
            activity.viewModel.coverPath -> {
                activity.viewModel.cachedDetail = response
                activity.viewModel.coverPath = response.videoTemplateId
                activity.loadPreviousTemplate()
            }
            activity.viewModel.savePath -> {
                activity.viewModel.pendingDetail = response
                activity.viewModel.savePath = response.videoTemplateId
                activity.loadNextTemplate()
            }
            else -> {
                activity.viewModel.currentDetail = response
                activity.viewModel.previewUrl = response.videoTemplateId
                // Guards against pageIndex being -1 or past the list before the title, cache or
                // adapter are used.
                if (activity.viewModel.pageIndex in 0 until activity.viewModel.templateItems.size) {
                    activity.binding.tvToolbarTitle.text = response.name ?: activity.getString(
                        R.string.app_name
                    )
                    // Caching by index lets onPageSelected reuse this detail through getDetailAt
                    // when the page later becomes a neighbour.
                    activity.viewModel.cacheDetail(activity.viewModel.pageIndex, response)
                    val fragment = activity.pagerAdapter?.getItem(activity.viewModel.pageIndex)
                    if (fragment != null && fragment is VideoDetailFragment && fragment.isReady()) {
                        fragment.updateDetail(activity.viewModel.previewUrl, activity.viewModel.currentDetail)
                    }
                    // Repeats the animation scheduling from onPageSelected, so the 6000 ms
                    // countdown also restarts when the current detail arrives.
                    if (activity.viewModel.pageIndex < activity.viewModel.templateItems.size - 1) {
                        activity.binding.lavNextTemplate.visibility = View.VISIBLE
                        activity.binding.lavNextTemplate.imageAssetsFolder =
                            StringCipher.decode("", "")
                        activity.binding.lavNextTemplate.setAnimation(
                            StringCipher.decode("", "")
                        )
                        activity.binding.lavNextTemplate.repeatCount = ValueAnimator.INFINITE

                        activity.autoPlayHandler.removeMessages(activity.autoPlayMsgCode)
                        activity.autoPlayHandler.sendEmptyMessageDelayed(
                            activity.autoPlayMsgCode,
                            6000
                        )
                    } else {
                        activity.binding.lavNextTemplate.visibility = View.INVISIBLE
                        activity.autoPlayHandler.removeMessages(activity.autoPlayMsgCode)
                    }
                }
            }
        }
    }

    /**
     * Reads the start index, selected index, title and template list from the intent. Invalid
     * input shows a toast and returns before the pager gets an adapter.
     */
    override fun initData() {
        viewModel.pageIndex =
            intent.getIntExtra(StringCipher.decode("", ""), -1)
        viewModel.selectedIndex =
            intent.getIntExtra(StringCipher.decode("", ""), -1)
        viewModel.title = intent.getStringExtra(StringCipher.decode("", "")) ?: ""

        // 传递的数据
        val passedList = intent.getSerializableExtra(StringCipher.decode("", ""))
        // The index extras default to -1, so a missing start index fails here, as does an index of
        // 3 with a 3-item list.
        if (passedList == null || passedList !is ArrayList<*> || passedList.isEmpty()
            || viewModel.pageIndex < 0 || viewModel.pageIndex >= passedList.size
        ) {
            ToastUtils2.showToast(R.string.toast_template_error, this@VideoDetailActivity)
            return
        }

        @Suppress("UNCHECKED_CAST")
        viewModel.templateItems = passedList as ArrayList<VideoTemplateItem>
        val templateName =
            viewModel.templateItems[viewModel.pageIndex].templateName
        viewModel.previewUrl = viewModel.templateItems[viewModel.pageIndex].templateId

        // 设置toolbar
        setSupportActionBar(binding.tbToolbar)
        binding.tvToolbarTitle.text = templateName
        ViewUtils.setupToolbar(this, binding.tbToolbar, false)

        // 适配器
        pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
        // Counts from 0, so each fragment receives its own pager position.
        var index = 0
        viewModel.templateItems.forEach {
            val fragment: Fragment = VideoDetailFragment.newInstance(
                viewModel.title,
                viewModel.selectedIndex,
                index++,
                it.templateId
            )

            pagerAdapter?.addFragment(fragment, it.templateName ?: "")
        }

        // 设置适配器
        binding.vpVideoDetail.offscreenPageLimit = 3
        binding.vpVideoDetail.setAdapter(pagerAdapter)
        binding.vpVideoDetail.setOnPageChangeListener(pageChangeListener)
        // When pageIndex is 0 the item does not change and ViewPager does not call onPageSelected;
        // the title and previewUrl set above cover that case.
        binding.vpVideoDetail.setCurrentItem(viewModel.pageIndex)
        // Starts the fetch for the current template; its response matches neither neighbour id and
        // lands in the current-page branch.
        viewModel.setupDetailActivity(viewModel.previewUrl)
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
     * Lets the visible fragment handle back first; false when the index is out of range or the
     * page is another fragment type.
     */
    private fun isCurrentFragmentConsumingBack(): Boolean {
        if (viewModel.pageIndex in 0 until viewModel.templateItems.size) {
            val currentFragment: Fragment? = pagerAdapter?.getItem(viewModel.pageIndex)
            if (currentFragment != null && currentFragment is VideoDetailFragment) {
                return currentFragment.consumesBack()
            }
        }
        return false
    }

    /**
     * Applies pendingDetail to the page after the current one: it caches it by index and updates
     * the fragment only if it is ready.
     */
    private fun loadNextTemplate() {
        val pageIndex = viewModel.pageIndex + 1
        if (pageIndex >= viewModel.templateItems.size) return
        viewModel.pendingDetail?.let {
            viewModel.cacheDetail(pageIndex, it)
            val fragment = pagerAdapter?.getItem(pageIndex)
            if (fragment != null && fragment is VideoDetailFragment && fragment.isReady()) {
                fragment.updateDetail(viewModel.savePath, viewModel.pendingDetail)
            }
        }
    }

    /**
     * Mirror of loadNextTemplate for the page before the current one, using cachedDetail and
     * coverPath.
     */
    private fun loadPreviousTemplate() {
        val pageIndex = viewModel.pageIndex - 1
        if (pageIndex < 0) return
        viewModel.cachedDetail?.let {
            viewModel.cacheDetail(pageIndex, it)
            val fragment = pagerAdapter?.getItem(pageIndex)
            if (fragment != null && fragment is VideoDetailFragment && fragment.isReady()) {
                fragment.updateDetail(viewModel.coverPath, viewModel.cachedDetail)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards only request 1026 with RESULT_OK to the current page's fragment, passing null
        // instead of the received data.
        if (requestCode == 1026 && resultCode == Activity.RESULT_OK) {
            pagerAdapter?.getItem(viewModel.pageIndex)?.onActivityResult(
                1026, Activity.RESULT_OK, null
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending auto-play so the handler does not reach the views after destruction.
        autoPlayHandler.removeCallbacksAndMessages(null)
        // Sends a tracking event only when TrackHelper has current info; which event is sent
        // depends on isSpecialType of the current detail.
        TrackHelper.currentInfo()?.let {
            TrackHelper.trackEvent(
                if (viewModel.isSpecialType(viewModel.currentDetail)) {
                    StringCipher.decode("", "")
                } else {
                    StringCipher.decode("", "")
                }, it
            )
        }
    }

    override fun onResume() {
        super.onResume()
        EventBus2.instance().post(EventMessage(20002, viewModel.previewUrl))
    }

    /**
     * The broadcast and the normal back handling happen only when the fragment did not consume the
     * press.
     */
    override fun onBackPressed() {
        if (isCurrentFragmentConsumingBack()) {
            return
        }
        EventBus2.instance().post(EventMessage<Any>(20001))
        super.onBackPressed()
    }

    override fun createObserver() {
        // Every detail fetched by the view model, whether for the current page or a neighbour,
        // arrives through this observer.
        viewModel.detailLiveData.observe(this) {
            handleDetailResponse(this, it)
        }
    }

    /**
     * Returns the view model's uploadCount.
     */
    fun getSelectedIndex(): Int {
        return viewModel.uploadCount
    }

    /**
     * Called by autoPlayHandler 6000 ms after the last scheduling; the animation loops because its
     * repeatCount is INFINITE.
     */
    fun playNextAnimation() {
        binding.lavNextTemplate.playAnimation()
    }

}
