/*
 * Shows expression lists grouped by category in a tabbed ViewPager and, for users without an
 * active VIP session, a floating hover ad. initData reads the target category from the intent,
 * asks DiyPresenter for the category list and loads the ad from a cached AdResponse. The presenter
 * answers through onHttpResult with request code 1003; those items are appended to sortItems
 * before setupViewPager builds one ExpressionListFragment per named category and preselects the
 * tab matching targetCategoryId. hoverAd holds the ad on screen, so click handling, reloading and
 * event tracking all use the same entry.
 */
package com.quaronia.finevideo.ui.activity

import android.os.Bundle
import android.support.rastermill.FrameSequenceDrawable
import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.http.bean.AdResponse
import com.quaronia.finevideo.http.bean.DiySortResponse
import com.quaronia.finevideo.mvp.model.bean.AdInfo
import com.quaronia.finevideo.mvp.model.bean.DiySortItem
import com.quaronia.finevideo.mvp.model.bean.IHttpResult
import com.quaronia.finevideo.mvp.model.bean.IHttpResultSignIn
import com.quaronia.finevideo.mvp.presenter.DiyPresenter
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import com.quaronia.finevideo.ui.fragment.ExpressionListFragment
import kotlinx.android.synthetic.main.activity_expression_collection.*
import unnamed.AdPictureHelper
import unnamed.BaseContract
import unnamed.DiyContract
import unnamed.GlideApp
import unnamed.GlideImageLoader
import unnamed.PreferenceStore
import unnamed.SensorsEventReporter
import unnamed.StringDecoder
import unnamed.UserSessionManager

/**
 * @Description: 表情集
 * 按分类展示表情列表，并加载 hover 广告位。
 */
class ExpressionCollectionActivity : BaseActivity(), DiyContract.DiyView,
    ViewPager.OnPageChangeListener, BaseContract.BaseView, View.OnClickListener {

    /**
     * The presenter is created on first access, which happens through the diyPresenter getter.
     */
    private val diyPresenterLazy by lazy { DiyPresenter() }

    //viewpager的适配器
    private var pagerAdapter: FragmentPagerAdapter? = null

    /**
     * First entry of emojiClassifyHover once an ad is shown; it stays null otherwise, so the let
     * blocks that read it do nothing.
     */
    private var hoverAd: AdInfo? = null
    /**
     * Tab to select after the pager is built; it stays 0, the first tab, unless a category id
     * matches targetCategoryId.
     */
    private var currentTabIndex: Int = 0
    /**
     * Categories from the presenter in response order; onPageSelected reads it by page position.
     */
    private var sortItems = ArrayList<DiySortItem>()
    /**
     * Category id used to preselect a tab; a null or empty value leaves the first tab selected.
     */
    private var targetCategoryId: String? = ""

    override fun getLayoutId(): Int = R.layout.activity_expression_collection

    override fun getTitleText(): String? {
        val title = intent.getStringExtra(StringDecoder.decode("", ""))
        // Falls back to the string resource when the intent extra is missing or empty.
        return if (isEmptyText(title)) getString(R.string.title_expression_collection) else title
    }

    override fun getSensorEventId(): String? = getString(R.string.sensor_event_id_expression_collection)

    override fun getSensorTitle(): String? = getString(R.string.sensor_title_expression_collection)

    override fun initData(bundle: Bundle?) {
        // Set before the request is sent, so setupViewPager can match against it once the response
        // arrives.
        targetCategoryId = intent.getStringExtra(StringDecoder.decode("", ""))
        requestExpressionList()
        loadHoverAd()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.black)
            .statusBarDarkFont(true, 0.2f)
            .statusBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()
    }

    private val diyPresenter: DiyPresenter
        get() = diyPresenterLazy

    override fun onHttpResult(reqCode: Int, result: IHttpResult<*>) {
        // Only request code 1003 is handled, and its data is cast to DiySortResponse; an empty
        // list leaves the pager without an adapter.
        if (reqCode == 1003) {
            (result.data as DiySortResponse).apply {
                if (isNotEmptyList(list)) {
                    sortItems.addAll(list)
                    setupViewPager()
                }
            }
        }
    }

    override fun onSignInResult(signIn: IHttpResultSignIn<*>) {
    }

    private fun requestExpressionList() {
        // Attaches this view before the first request so the presenter can deliver onHttpResult.
        if (!diyPresenter.isViewAttached()) {
            diyPresenter.attachView(this)
        }
        diyPresenter.requestSortList(intent.getStringExtra(StringDecoder.decode("", "")))
    }

    private fun loadHoverAd() {
        // The ad comes from a value cached in PreferenceStore, not from a request; VIP users, and
        // a cache that is missing or of another type, get no ad.
        val response = PreferenceStore.get(StringDecoder.decode("", "")) as? AdResponse
        if (UserSessionManager.hasActiveVip() || response !is AdResponse) {
            return
        }
        // An empty hover list and a null first entry both stop here, leaving the image view as it
        // was.
        if (!isNotEmptyList(response.emojiClassifyHover) || response.emojiClassifyHover[0] == null) {
            return
        }
        val adInfo: AdInfo = response.emojiClassifyHover[0]
        hoverAd = adInfo
        loadHoverImage(adInfo, iv_hover_ad)
        // After a click, the image is loaded again 500 ms later through postDelayed on the clicked
        // view.
        iv_hover_ad.setOnClickListener { v ->
            handleAdClick(hoverAd)
            v.postDelayed({ reloadHoverAd() }, 500)
        }
        // One show event is reported per successful call of this method.
        hoverAd?.let { adInfo ->
            SensorsEventReporter.trackBannerShow(getSensorTitle(),
                adInfo.adName,
                1,
                adInfo.redirectType,
                adInfo.redirectUrl,
                34,
                adInfo.id
            )
        }
    }

    private fun reloadHoverAd() {
        hoverAd?.let { loadHoverImage(it, iv_hover_ad) }
    }

    private fun loadHoverImage(adInfo: AdInfo, iv_hover_ad: ImageView) {
        // AdPictureHelper chooses between the url list and the single url; a null or empty result
        // shows nothing and leaves the view's visibility unchanged.
        val pic2 = AdPictureHelper.pickPictureUrl(adInfo.picUrlList, adInfo.picUrl)
        if (isNotEmptyText(pic2)) {
            // URLs with this suffix are loaded as an animated FrameSequenceDrawable; all others go
            // through GlideImageLoader as static images.
            if (pic2!!.endsWith(StringDecoder.decode("", ""), false)) {
                GlideApp.with(this)
                    .`as`(FrameSequenceDrawable::class.java)
                    .load(pic2)
                    .into(iv_hover_ad)
            } else {
                GlideImageLoader.loadWithPlaceholders(getActivityContext(),
                    pic2,
                    iv_hover_ad,
                    0,
                    R.color.color_9e9e9e
                )
            }

            iv_hover_ad.visibility = View.VISIBLE
        }
    }

    /**
     * 初始化ViewPage
     */
    private fun setupViewPager() {
        pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
        // Keeps the other pages alive; with 5 categories the limit is 4, so no fragment is torn
        // down when swiping.
        val offscreenPageLimit = if (isNotEmptyList(sortItems)) {
            sortItems.size - 1
        } else {
            1
        }
        vp_video_list.offscreenPageLimit = offscreenPageLimit
        // If several items share the target id, the last match wins; items without a name get no
        // fragment and no tab.
        sortItems.forEachIndexed { index, diySortItem ->
            if (isNotEmptyText(targetCategoryId) && diySortItem.id == targetCategoryId) {
                currentTabIndex = index
            }
            if (isNotEmptyText(diySortItem.name)) {
                pagerAdapter?.addFragment(
                    ExpressionListFragment.newInstance(
                        diySortItem.id.toString(),
                        diySortItem.name!!
                    ), diySortItem.name!!
                )
            }
        }
        vp_video_list.adapter = pagerAdapter
        vp_video_list.addOnPageChangeListener(this)
        // setupWithViewPager creates one tab per adapter page, so the tab count equals the number
        // of fragments added.
        tab_layout.setupWithViewPager(vp_video_list)
        // getTabAt returns null for an index outside the tab range, and the safe call skips
        // selection in that case.
        if (tab_layout.getTabCount() > 0) {
            tab_layout.getTabAt(currentTabIndex)?.select()
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }
    override fun onPageSelected(position: Int) {
        // Reports the viewed category with a 1-based position; page 0 is sent as 1.
        SensorsEventReporter.trackCategoryView(5, sortItems[position].name, position + 1)
    }

    override fun onKeywordSubmit(keyword: String) {
        // The submitted keyword is only echoed as a message.
        showMessage(keyword)
    }

    override fun onClick(v: View?) {
        // Dispatches on the view id; only the hover ad id triggers the ad action and a click
        // event.
        when (v?.id) {
            com.syvivel.camera.R.id.iv_hover_ad -> {
                handleAdClick(hoverAd)
                SensorsEventReporter.trackBannerClick(getSensorTitle(),
                    hoverAd?.adName,
                    hoverAd!!.redirectType,
                    0,
                    hoverAd?.redirectUrl,
                    24,
                    hoverAd?.id

                )
            }

            else -> {}
        }
    }
}
