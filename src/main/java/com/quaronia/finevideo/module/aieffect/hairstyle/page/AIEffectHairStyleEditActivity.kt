/*
 * Runs a hairstyle editing screen. The activity reads its start intent into an
 * AIEffectHairStyleVM, observes that view model's LiveData to draw the photo, loading overlay,
 * toasts and category tabs, and passes on taps on save, compare and back. Each category in
 * classifyListResult becomes an AIEffectHairStyleChildFragment in a ViewPager. Each fragment
 * fetches its styles over HTTP and, when a style is picked, asks the same activity-scoped view
 * model to apply it, with a VIP or unlock dialog first for locked styles. Page swipes go to
 * vm.selectPage and selectedIndexResult moves the pager, so the view model holds the selection
 * that both sides follow.
 */
package com.quaronia.finevideo.module.aieffect.hairstyle.page

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.Base64
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityAiEffectHairStyleEditBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.aieffect.consts.VolcEngineSaveState
import com.quaronia.finevideo.module.aieffect.hairstyle.vm.AIEffectHairStyleVM
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.widget.tablayout.TabLayout
import unnamed.GlideImageLoader
import unnamed.StringDecoder
import unnamed.ToastUtils2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.http.RetrofitHelper
import com.quaronia.finevideo.http.bean.VideoListRequest
import com.quaronia.finevideo.http.bean.VideoListResponse
import com.quaronia.finevideo.module.aieffect.hairstyle.AIEffectHairStyleChildListAdapter
import com.quaronia.finevideo.module.user.vip.ui.VipSubscribePlanDialog
import com.quaronia.finevideo.mvp.model.bean.HttpResultList
import com.quaronia.finevideo.mvp.model.bean.VideoItem
import io.reactivex.disposables.Disposable
import unnamed.HttpCallback
import unnamed.TrackHelper
import unnamed.UserSessionManager

class AIEffectHairStyleEditActivity : BaseVBActivity<ActivityAiEffectHairStyleEditBinding, AIEffectHairStyleVM>() {

    /**
     * Holds one fragment per category tab. It is created lazily, on first use, and
     * onActivityResult reads it as well as initTabs.
     */
    private val tabAdapter by lazy {
        FragmentPagerAdapter(supportFragmentManager)
    }

    /**
     * Stays null until initLoadingAnimator runs in initView, so the safe calls in showLoading do
     * nothing before then.
     */
    private var loadingAnimator: ObjectAnimator? = null

    override fun initData() {
        vm.loadFromIntent(intent)
    }

    override fun initView() {
        vm.trackDefaultEvent()
        initLoadingAnimator()
        initPageChangeListener()

        binding.ivBtnBack.setOnClickListener {
            finish()
        }

        binding.tvBtnSave.setOnClickListener {
            // The tap is tracked before the loading check, so a tap during a running request is
            // still tracked but has no other effect.
            vm.trackSelectedItem()
            if (vm.isLoading()) return@setOnClickListener
            vm.applySelectedFace()
        }

        // Hold to show the original image, release to show the result again
        binding.ivBtnCompared.setOnTouchListener { _, event ->
            if (vm.isLoading()) return@setOnTouchListener true
            // Only down and up are handled. Returning true consumes every event, including those
            // ignored while loading, so the view's own touch handling never sees them.
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    vm.togglePreview(true)
                }

                MotionEvent.ACTION_UP -> {
                    vm.togglePreview(false)
                    // The click is reported by hand because this listener consumes the touch
                    // event.
                    binding.ivBtnCompared.performClick()
                }
            }
            true
        }

        vm.loading.observe(this) { showLoading(it) }

        // Each of the three save states shows its own toast, and any other state shows nothing.
        vm.saveStateResult.observe(this) {
            when (it) {
                VolcEngineSaveState.SUCCESS -> ToastUtils2.show(StringDecoder.decode("", ""), this)
                VolcEngineSaveState.FAILED -> ToastUtils2.show(StringDecoder.decode("", ""), this)
                VolcEngineSaveState.SAVED -> ToastUtils2.show(StringDecoder.decode("", ""), this)

                else -> {}
            }
        }

        vm.message.observe(this) {
            ToastUtils2.show(it, this)
        }

        // The image comes either as a URL or as Base64 encoded bytes
        vm.imageDataResult.observe(this) { data ->
            if (data.contains(StringDecoder.decode("", "")) || data.contains(StringDecoder.decode("", ""))) {
                // The URL path goes through GlideImageLoader, which also sets a placeholder.
                GlideImageLoader.loadDefaultPlaceholder(
                    this,
                    data,
                    binding.ivExhibitCanvas
                )
            } else {
                // Otherwise the whole string is decoded as Base64 without line breaks, and Glide
                // loads the bytes as a bitmap.
                Glide.with(this).asBitmap()
                    .load(Base64.decode(data, Base64.NO_WRAP)).into(binding.ivExhibitCanvas)
            }
        }

        // Each list this emits adds its tabs to the same tabAdapter.
        vm.classifyListResult.observe(this) {
            initTabs(it)
        }

        // Only the item of the selected pair is used. The compare button is hidden when that
        // item's id matches a fixed id and shown for any other id.
        vm.selectedPairResult.observe(this) { (_, videoItem) ->
            if (videoItem.id == StringDecoder.decode("", "")) {
                binding.ivBtnCompared.visibility = View.GONE
            } else {
                binding.ivBtnCompared.visibility = View.VISIBLE
            }
        }

        // Animates the pager to the index the view model chose. Together with onPageSelected, this
        // keeps the tabs and the view model in step.
        vm.selectedIndexResult.observe(this) { index ->
            binding.vpVideoList.setCurrentItem(index, true)
        }
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            binding.clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else if (!show) {
            loadingAnimator?.cancel()
            binding.clLoading.visibility = View.GONE
        }
    }

    private fun initLoadingAnimator() {
        loadingAnimator =
            ObjectAnimator.ofInt(binding.pbLoading, StringDecoder.decode("", ""), 0, 9900).apply {
                addUpdateListener { animator ->
                    binding.tvLoadingProgress.text = "${(animator.animatedValue as Int) / 100}%"
                }
                // Runs for five seconds and eases in and out. Cancel stops it wherever it is, and
                // the next start plays from 0 again.
                duration = 5 * 1000L
                interpolator = AccelerateDecelerateInterpolator()
            }
    }

    override fun initStatusBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white)
            .statusBarDarkFont(false, 0.2f).transparentStatusBar().keyboardEnable(true).init()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards the result to the tab whose index equals vm.requestCount. With 3 tabs, a count
        // of 3 or more drops the result.
        if (vm.requestCount >= tabAdapter.count) return
        tabAdapter.getItem(vm.requestCount).apply {
            // A detached fragment does not receive the result.
            if (isDetached) return
            onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initTabs(tabList: List<AIEffectClassifyInfoItem>) {
        binding.tabLayout.setTabTextSize(14f)
        tabList.forEach {
            // A missing id becomes an empty string. Only entries equal to the first list entry get
            // isFirst, so only that category picks the requested style.
            tabAdapter.addFragment(
                AIEffectHairStyleChildFragment.newInstance(
                    it.id ?: "",
                    vm.requestId,
                    vm.styleName,
                    vm.faceShape,
                    tabList.first() == it
                ), it.name
            )
        }

        // Keeps the other tabs alive so each tab's list and selection survive swiping; with 4 tabs
        // the limit is 3.
        binding.vpVideoList.offscreenPageLimit = tabList.size - 1
        binding.vpVideoList.adapter = tabAdapter
        binding.tabLayout.setTextSelectedColor(Color.parseColor(StringDecoder.decode("", "")))
        // Cleared first so that a later category list does not stack a second listener.
        binding.tabLayout.clearOnTabSelectedListeners()

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only custom tab views that contain tv_tab_title are restyled: larger, bold and
                // in the selected colour. Other tabs stay as they are.
                tab?.getCustomView()?.let { customView ->
                    val textView = customView.findViewById<TextView>(R.id.tv_tab_title)
                    if (textView != null) {
                        textView.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                        textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // 还原
                tab?.getCustomView()?.let { customView ->
                    val textView = customView.findViewById<TextView>(R.id.tv_tab_title)
                    if (textView != null) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                        textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                        textView.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

        })

        // Linked last, after the adapter is set, so the tabs are built from the fragments and
        // titles added above.
        binding.tabLayout.setupWithViewPager(binding.vpVideoList)
    }

    private fun initPageChangeListener() {
        // setOnPageChangeListener replaces any earlier listener. Only onPageSelected is used.
        binding.vpVideoList.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The view model decides what a page change means for the selection.
                vm.selectPage(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }
}

// The tab page this page shows for each hairstyle category (only this page uses it).
/**
 * One hairstyle category of the hairstyle edit page: its styles in a row. Picking a style puts it on the
 * photo (through the page's [AIEffectHairStyleVM]); a locked style asks for VIP or an ad first, unless the
 * user is VIP. The first category picks the style the page was opened for.
 */
class AIEffectHairStyleChildFragment : Fragment() {

    /**
     * Argument keys for the values newInstance stores and the fragment reads back.
     */
    companion object {
        private const val ARG_CLASSIFY_ID = "classify_id"
        private const val ARG_REQUEST_ID = "request_id"
        private const val ARG_STYLE_NAME = "style_name"
        private const val ARG_FACE_SHAPE = "face_shape"
        private const val ARG_IS_FIRST = "is_first"

        /** [classifyId]: the category's id, a number or its text. */
        fun newInstance(
            classifyId: Any,
            requestId: String,
            styleName: String,
            faceShape: Int,
            isFirst: Boolean
        ): AIEffectHairStyleChildFragment = AIEffectHairStyleChildFragment().apply {
            // Everything is kept in arguments, which Android restores when it recreates the
            // fragment.
            arguments = Bundle().apply {
                // Stored as text, so numeric and string ids are read back the same way through
                // classifyId.
                putString(ARG_CLASSIFY_ID, classifyId.toString())
                putString(ARG_REQUEST_ID, requestId)
                putString(ARG_STYLE_NAME, styleName)
                putInt(ARG_FACE_SHAPE, faceShape)
                putBoolean(ARG_IS_FIRST, isFirst)
            }
        }
    }

    /**
     * Each tab has its own adapter, which keeps that tab's selectedPosition.
     */
    private val adapter = AIEffectHairStyleChildListAdapter()
    /**
     * The pending style request; onDestroyView disposes it.
     */
    private var request: Disposable? = null

    /**
     * Looked up on each access from the host activity's ViewModelProvider, which returns the
     * activity's own instance, so every tab shares its state. requireActivity throws if the
     * fragment is not attached.
     */
    private val vm: AIEffectHairStyleVM
        get() = ViewModelProvider(requireActivity())[AIEffectHairStyleVM::class.java]

    /**
     * Empty when the argument is missing.
     */
    private val classifyId: String get() = arguments?.getString(ARG_CLASSIFY_ID).orEmpty()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.HORIZONTAL, false)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter.bindToRecyclerView(view as RecyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position) ?: return@setOnItemClickListener
            // Tapping the style that is already selected, or tapping while a request runs, does
            // nothing.
            if (position == adapter.selectedPosition || vm.isLoading()) return@setOnItemClickListener
            pick(position, item)
        }
        loadStyles()
    }

    private fun loadStyles() {
        // Posts the category id with 0 as the second field. On failure, the trailing lambda clears
        // the list.
        request = RetrofitHelper.post(
            StringDecoder.decode("", ""),
            VideoListRequest(classifyId, 0),
            object : HttpCallback<HttpResultList<VideoListResponse>>() {
                override fun onSuccess(result: HttpResultList<VideoListResponse>) {
                    // Flattens the templates of every returned video group and drops ad entries. A
                    // null data field gives an empty list.
                    val styles = result.data?.videos.orEmpty().flatMap { it.videoTemplates }.filter { !it.isAdItemType }
                    adapter.setNewData(styles)
                    // Only the first tab tries to pick the style the page was opened for.
                    if (arguments?.getBoolean(ARG_IS_FIRST) == true) pickRequested(styles)
                }
            },
        ) { adapter.setNewData(emptyList()) }
    }

    /** Picks the style the page was opened for (by id, else by name), if this category has it. */
    private fun pickRequested(styles: List<VideoItem>) {
        val requestId = arguments?.getString(ARG_REQUEST_ID).orEmpty()
        val styleName = arguments?.getString(ARG_STYLE_NAME).orEmpty()
        // Takes the first style whose id equals a non-empty requested id or whose name equals a
        // non-empty style name. When nothing matches, the index is -1 and nothing is picked.
        val index = styles.indexOfFirst {
            (requestId.isNotEmpty() && it.id == requestId) || (styleName.isNotEmpty() && it.name == styleName)
        }
        if (index >= 0) pick(index, styles[index])
    }

    private fun pick(position: Int, item: VideoItem) {
        // A lockType other than 0 counts as locked, but VIP users skip the dialog.
        if (item.lockType != 0 && !UserSessionManager.isVip()) {
            // The style is applied only after a purchase or a successful unlock. Otherwise the
            // selection stays as it was.
            VipSubscribePlanDialog.newInstance(item.lockType, TrackHelper.getTrackInfo(), "", item.name.orEmpty(), { result ->
                if (result.isPurchased() || result.isUnlockSuccess()) apply(position, item)
            }).show(childFragmentManager, StringDecoder.decode("", ""))
            return
        }
        apply(position, item)
    }

    private fun apply(position: Int, item: VideoItem) {
        // The adapter selection is set before the view model request, so the click guard already
        // sees the new position.
        adapter.setSelectedPosition(position)
        vm.requestHairStyle(classifyId, item)
    }

    override fun onDestroyView() {
        // Disposing the request with the view stops a late response from filling a list that is
        // gone.
        request?.dispose()
        super.onDestroyView()
    }
}
