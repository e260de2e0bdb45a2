/*
 * Shows a swipeable pager of template detail pages, one per item passed in the launching intent,
 * opening at the intent's index. On each page selection the title and current id change, and the
 * two neighbours are filled from a position-keyed cache or requested from the view model. A single
 * LiveData observer routes each loaded detail by matching its template id against the current,
 * previous and next ids. Details are cached by pager position and pushed to a page fragment only
 * when it is added and its binding is ready. While the shown page has a successor, a main-looper
 * handler plays a next-template Lottie hint after 6 seconds.
 */
package com.quaronia.finevideo.module.fuseface.page

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.LongSparseArray
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieDrawable
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFuseFaceDetailBinding
import com.quaronia.finevideo.http.bean.VideoDetailResponse
import com.quaronia.finevideo.module.fuseface.vm.FuseFaceDetailActivityVM
import com.quaronia.finevideo.mvp.model.VideoTemplateItem
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import unnamed.PreferenceStore
import unnamed.StringUtils2
import unnamed.ToastUtils2
import unnamed.TrackHelper
import unnamed.ViewUtils
import unnamed.zl4

/**
 *模板详情页面
 *支持模板切换
 */
class FuseFaceDetailActivity : BaseVBActivity<ActivityFuseFaceDetailBinding, FuseFaceDetailActivityVM>() {

    /**
     * Built in initData and left null when the intent extras are rejected, which is why later uses
     * go through safe calls.
     */
    private var pagerAdapter: FragmentPagerAdapter? = null
    /**
     * Pager position of the page on screen. It is -1 until read from the intent and is then
     * updated in onPageSelected.
     */
    private var currentIndex = 0
    private var currentDetail: VideoDetailResponse?= null
    /**
     * The observer compares each response against these three ids, so a response is applied only
     * if its id still matches one of them. A response for a page that is no longer current or
     * adjacent is dropped.
     */
    private var currentTemplateId: String? = null
    private var previousDetail: VideoDetailResponse?= null
    private var previousTemplateId: String? = null
    private var nextDetail: VideoDetailResponse?= null
    private var nextTemplateId: String? = null
    private var entrySource: String? = null
    private var entryPosition: Int = -1
    private var guideShown = false
    /**
     * Message code for autoScrollHandler. Every scheduling removes pending copies first, so at
     * most one is queued.
     */
    private val autoScrollMessage = 1000

    private var templateItems: ArrayList<VideoTemplateItem> = ArrayList()

    /**
     * Keyed by pager position as a Long rather than by template id, so entries are only meaningful
     * for this activity's templateItems list. A cached neighbour is bound without another load.
     */
    private val detailCache = LongSparseArray<VideoDetailResponse>()

    override fun initData() {
        currentIndex = intent.getIntExtra(zl4.W7C("", ""), -1)
        entryPosition = intent.getIntExtra(zl4.W7C("", ""), -1)
        entrySource = intent.getStringExtra(zl4.W7C("", "")) ?: ""
        val items = intent.getSerializableExtra(zl4.W7C("", ""))
        // Rejects a missing extra, a non-list, an empty list or an out-of-range index, for example
        // index 5 with 5 items. It posts a toast and returns before the adapter is set.
        if(items == null || items !is ArrayList<*> || items.isEmpty() || currentIndex < 0 || currentIndex >= items.size){
            mBinding.root.post {
                ToastUtils2.show(getString(R.string.toast_template_error), this@FuseFaceDetailActivity)
            }
            return
        }
        // The is-check above does not verify element types, so this cast is unchecked.
        templateItems = items as ArrayList<VideoTemplateItem>

        val name = templateItems[currentIndex].templateName
        currentTemplateId = templateItems[currentIndex].templateId
        setTitle(name)

        ViewUtils.instance.adaptToolbar(this, mBinding.tbToolbar, false)

        pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
        // All fragments are created up front with only the id and a null detail. Details arrive
        // later through setTemplateData.
        templateItems.forEachIndexed { position, item ->
            val title = item.templateName ?: ""
            val fragment = FuseFaceDetailFragment.newInstance(entrySource, entryPosition, position)
            fragment.setTemplateData(item.templateId, null)
            pagerAdapter?.addFragment(fragment, title)
        }
        mBinding.vpTemplateDetail.let {
            // Keeps three pages on each side alive, so neighbour fragments are more likely to be
            // added when their details arrive.
            it.offscreenPageLimit = 3
            it.adapter = pagerAdapter
            it.overScrollMode = ViewPager.OVER_SCROLL_NEVER
            // Registered before currentItem is set so that a non-zero start index is reported to
            // onPageSelected.
            it.setOnPageChangeListener(pageChangeListener)
            it.currentItem = currentIndex
        }
    }

    override fun bindListeners() {
        setSupportActionBar(mBinding.tbToolbar)
        mBinding.tbToolbar.setNavigationOnClickListener {
            finish()
        }

        // Dispatch order matters only when ids coincide. If the previous and current items share a
        // template id, the response fills the previous slot.
        mViewModel.getVideoDetail().observe(this){
            if(it.videoTemplateId == previousTemplateId){
                previousDetail = it
                previousTemplateId = previousDetail?.videoTemplateId
                bindPreviousDetail(previousDetail!!)
            }else if(it.videoTemplateId == nextTemplateId){
                nextDetail = it
                nextTemplateId = nextDetail?.videoTemplateId
                bindNextDetail(nextDetail!!)
            }else if(it.videoTemplateId == currentTemplateId){
                currentDetail = it
                currentTemplateId = currentDetail!!.videoTemplateId
                if (currentIndex >=0 && currentIndex < templateItems.size) {
                    // Falls back to the app name when the loaded name is empty.
                    val name = if (StringUtils2.isEmpty(currentDetail?.name)) getString(R.string.app_name) else currentDetail!!.name
                    setTitle(name)
                    cacheDetail(currentIndex, currentDetail!!)
                    val fragment = pagerAdapter?.getItem(currentIndex)
                    // A fragment that is not yet added or bound is skipped here. Its detail then
                    // remains only in detailCache.
                    if (fragment is FuseFaceDetailFragment && fragment.isAdded && fragment.isBindingReady()) {
                        fragment.setTemplateData(currentTemplateId, currentDetail)
                    }
                    // Example with 5 items: index 3 shows the hint and restarts the 6000 ms timer.
                    // Index 4, the last page, hides the hint and cancels any pending message.
                    if (currentIndex < templateItems.size - 1) {
                        mBinding.lavNextTemplate.visibility = View.VISIBLE
                        mBinding.lavNextTemplate.setImageAssetsFolder(zl4.W7C("", ""))
                        mBinding.lavNextTemplate.setAnimation(zl4.W7C("", ""))
                        mBinding.lavNextTemplate.setRepeatCount(LottieDrawable.INFINITE)
                        autoScrollHandler?.removeMessages(autoScrollMessage)
                        autoScrollHandler?.sendEmptyMessageDelayed(autoScrollMessage, 6000)
                    }else{
                        mBinding.lavNextTemplate.visibility = View.INVISIBLE
                        autoScrollHandler?.removeMessages(autoScrollMessage)
                    }
                }
            }
        }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true)
            .transparentStatusBar()
            .keyboardEnable(true)
            .init()
    }

    private fun getLayoutMode(data: VideoDetailResponse?) : Int {
        // Video types 2 and 3 map to mode 3. Every other type, including a null response, maps to
        // 1.
        return if (isSpecialVideoType(data)) 3 else 1
    }

    private fun isSpecialVideoType(data: VideoDetailResponse?): Boolean {
        // With null data the safe call yields null, which equals neither 2 nor 3, so the result is
        // false.
        return data?.videoType == 2 || data?.videoType == 3
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request 1026 with RESULT_OK is forwarded to the fragment at currentIndex, and null
        // is passed in place of the received data intent.
        if (requestCode == 1026 && resultCode == Activity.RESULT_OK) {
            pagerAdapter?.getItem(currentIndex)?.onActivityResult(1026, Activity.RESULT_OK, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending hint messages so the handler cannot reach the binding after destruction.
        autoScrollHandler.removeCallbacksAndMessages(null)
        // The tracking event is sent only when trackInfo returns a non-null value.
        TrackHelper.trackInfo()?.let {
            TrackHelper.track(zl4.W7C("", ""), it)
        }
    }

    private fun findCachedDetail(position: Int) : VideoDetailResponse? {
        // Returns null for a position that was never cached.
        return if (detailCache.indexOfKey(position.toLong()) >= 0) {
            detailCache[position.toLong()]
        } else null
    }

    private fun cacheDetail(position: Int, detail: VideoDetailResponse) {
        detailCache.put(position.toLong(), detail)
    }

    private fun setTitle(title: String) {
        // If the toolbar has no view with this id, the title is left unchanged.
        mBinding.tbToolbar.findViewById<TextView>(com.syvivel.camera.R.id.tv_toolbar_title)?.let {
            it.text = title
        }
    }

    private fun bindPreviousDetail(detail: VideoDetailResponse) {
        // Caches at currentIndex - 1, so the correct slot depends on currentIndex already pointing
        // at the page whose neighbour was loaded. On the first page nothing is done.
        if (currentIndex - 1 >= 0 && previousDetail != null) {
            cacheDetail(currentIndex - 1, previousDetail!!)
            val fragment = pagerAdapter?.getItem(currentIndex - 1)
            if (fragment is FuseFaceDetailFragment && fragment.isAdded && fragment.isBindingReady()) {
                fragment.setTemplateData(previousTemplateId, previousDetail)
            }
        }
    }

    private fun bindNextDetail(detail: VideoDetailResponse){
        // The upper bound check means the last page never binds a next detail.
        if (currentIndex + 1 < templateItems.size && nextDetail != null) {
            cacheDetail(currentIndex + 1, nextDetail!!)
            val fragment = pagerAdapter?.getItem(currentIndex + 1)
            if (fragment is FuseFaceDetailFragment && fragment.isAdded && fragment.isBindingReady()) {
                fragment.setTemplateData(nextTemplateId, nextDetail)
            }
        }
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        // Together these flags make the end-of-list toast appear only after the last page has been
        // selected and has settled, and the user drags again.
        private var wasLastPageIdle = false
        private var isLastPageSelected = false

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // Example with 5 items: position 4 at offset 0, after selection and an idle state,
            // shows the toast once. It shows again only after the last page is reselected.
            if (position >= templateItems.size - 1 && positionOffset == 0f && isLastPageSelected && wasLastPageIdle) {
                ToastUtils2.show(zl4.W7C("", ""), this@FuseFaceDetailActivity)
                isLastPageSelected = false   // show the hint again only after the last page is selected anew
            }
        }

        override fun onPageSelected(position: Int) {
            // Set on every selection, so leaving the last page disarms the toast.
            isLastPageSelected = position == templateItems.size - 1
            if (position >= 0 && position < templateItems.size) {
                val name = templateItems[position].templateName
                currentTemplateId = templateItems[position].templateId
                currentIndex = position
                setTitle(name)
                val  current= findCachedDetail(currentIndex)
                if (currentIndex < templateItems.size - 1) {
                    mBinding.lavNextTemplate.visibility = View.VISIBLE
                    mBinding.lavNextTemplate.setImageAssetsFolder(zl4.W7C("", ""))
                    mBinding.lavNextTemplate.setAnimation(zl4.W7C("", ""))
                    mBinding.lavNextTemplate.setRepeatCount(LottieDrawable.INFINITE)
                    autoScrollHandler?.removeMessages(autoScrollMessage)
                    autoScrollHandler?.sendEmptyMessageDelayed(autoScrollMessage, 6000)
                }else{
                    mBinding.lavNextTemplate.visibility = View.INVISIBLE
                    autoScrollHandler?.removeMessages(autoScrollMessage)
                }

                // Each neighbour is bound from the cache when present. Otherwise, with a non-empty
                // id, it is loaded, and the observer later matches the result by id.
                val preIndex = position - 1
                if (preIndex >= 0) {
                    previousTemplateId = templateItems[preIndex].templateId
                    val previous = findCachedDetail(preIndex)
                    if(previous != null) {
                        previousDetail = previous
                        bindPreviousDetail(previousDetail!!)
                    }else if(StringUtils2.isNotEmpty(previousTemplateId)){
                        mViewModel.loadVideoDetail(previousTemplateId!!)
                    }
                }else{
                    // Clearing at the list edges keeps a stale id from matching a late response.
                    previousTemplateId = null
                    previousDetail = null
                }

                val nextIndex = position + 1
                if(nextIndex < templateItems.size){
                    nextTemplateId = templateItems[nextIndex].templateId
                    val next = findCachedDetail(nextIndex)
                    if(next != null){
                        nextDetail = next
                        bindNextDetail(nextDetail!!)
                    }else if(StringUtils2.isNotEmpty(nextTemplateId)) {
                        mViewModel.loadVideoDetail(nextTemplateId!!)
                    }
                }else{
                    nextTemplateId = null
                    nextDetail = null
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Recomputed each time scrolling settles, so it is true only when the settled page
                // is the last one.
                wasLastPageIdle = currentIndex == templateItems.size - 1
            }
        }
    }

    /**
     * Bound to the main looper, so playNextHint touches the Lottie view on the UI thread.
     */
    private val autoScrollHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                autoScrollMessage ->  {
                    playNextHint()
                }
            }
        }
    }

    private fun playNextHint() {
        mBinding.lavNextTemplate.playAnimation()
    }

    private fun showGuideIfNeeded() {
        // The preference defaults to true and is cleared before the guide is shown, so the guide
        // appears once per stored flag. It also appears only when a next page exists.
        if (PreferenceStore.getBoolean(zl4.W7C("", ""), true)) {
            if (currentIndex >= 0 && currentIndex < templateItems.size - 1) {
                if(!guideShown) {
                    PreferenceStore.putBoolean(zl4.W7C("", ""), false)
                    mBinding.flGuide.visibility = View.VISIBLE
                    // Tapping the overlay stops both guide animations and hides it.
                    mBinding.flGuide.setOnClickListener {
                        mBinding.vpTemplateDetail.stopGuideAnimation()
                        mBinding.lavGuide.clearAnimation()
                        mBinding.flGuide.visibility = View.GONE
                    }
                    mBinding.lavGuide.let {
                        it.setImageAssetsFolder(zl4.W7C("", ""))
                        it.setAnimation(zl4.W7C("", ""))
                        // Hides the overlay once the animation reaches its final frame, at
                        // fraction 1.0.
                        it.addAnimatorUpdateListener{animation->
                            if(animation.animatedFraction == 1.0f){
                                mBinding.flGuide.visibility = View.GONE
                            }
                        }
                        it.playAnimation()
                    }
                    // Starts the pager's own guide animation 175 ms after the overlay animation
                    // begins.
                    mBinding.root.postDelayed({
                        mBinding.vpTemplateDetail.startGuideAnimation()
                    }, 175)
                }
            }
        }
    }
}
