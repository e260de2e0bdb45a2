/*
 * initData checks the tapped index against the template id list, then builds one fragment per id
 * in list order, so pager page i shows template i. The position field is updated by
 * onPageSelected, and both the idle play event and the result forwarding read it. An index outside
 * the list closes the activity with a toast before any fragment exists.
 */
package com.quaronia.finevideo.module.photosing.detail.page

import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.viewpager.widget.ViewPager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityPhotoSingDetailBinding
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.ToastUtils2

/**
 * The photo-sing templates of a category, one PhotoSingDetailFragment a page, opened at the template the
 * user tapped. Results of the pages the fragments start come back here and go to the page in front. When
 * the user stops swiping, the page in front is told to play (event 20002 with its template id); when a
 * swipe starts, the pages stop playing (20001).
 */
class PhotoSingDetailActivity : BaseVBActivity<ActivityPhotoSingDetailBinding, ViewModel>() {

    companion object {
        private const val EXTRA_INDEX = "photo_sing_index"
        private const val EXTRA_CATEGORY_NAME = "photo_sing_category_name"
        private const val EXTRA_TEMPLATE_IDS = "photo_sing_template_ids"

        fun start(context: Context, index: Int, categoryName: String?, templateIds: ArrayList<String>) {
            val intent = Intent(context, PhotoSingDetailActivity::class.java)
                .putExtra(EXTRA_INDEX, index)
                .putExtra(EXTRA_CATEGORY_NAME, categoryName)
                .putStringArrayListExtra(EXTRA_TEMPLATE_IDS, templateIds)
            context.startActivity(intent)
        }
    }

    private var pagerAdapter: FragmentPagerAdapter? = null
    private var templateIds: List<String> = emptyList()
    private var position = 0

    override fun initData() {
        templateIds = intent.getStringArrayListExtra(EXTRA_TEMPLATE_IDS).orEmpty()
        // A missing extra yields -1, which fails the range check below. So does index 2 with two
        // ids, since the only valid indices are 0 and 1.
        position = intent.getIntExtra(EXTRA_INDEX, -1)
        if (position !in templateIds.indices) {
            ToastUtils2.show(R.string.toast_template_error, this)
            finish()
            return
        }
        val categoryName = intent.getStringExtra(EXTRA_CATEGORY_NAME)
        val adapter = FragmentPagerAdapter(supportFragmentManager)
        templateIds.forEach { adapter.addFragment(PhotoSingDetailFragment.newInstance(categoryName, it)) }
        pagerAdapter = adapter
        // One page is kept on each side of the current one, so the neighbours stay built while the
        // user swipes.
        binding.vpDetail.offscreenPageLimit = 1
        binding.vpDetail.adapter = adapter
        // This is set after the adapter is attached, so the pager opens on the tapped template.
        binding.vpDetail.currentItem = position
    }

    override fun bindListeners() {
        binding.vpDetail.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    // By the time the scroll is idle, onPageSelected has already updated position.
                    // getOrNull sends a null id rather than throwing if position is out of range.
                    ViewPager.SCROLL_STATE_IDLE ->
                        EventBus2.getInstance().post(EventMessage(20002, templateIds.getOrNull(position)))
                    // Only a drag stops playback; the settling state posts nothing.
                    ViewPager.SCROLL_STATE_DRAGGING -> EventBus2.getInstance().post(EventMessage<Any>(20001))
                }
            }

            override fun onPageSelected(selected: Int) {
                position = selected
            }
        })
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result reaches only the fragment in front. When position is outside the adapter's
        // count, nothing is forwarded.
        pagerAdapter?.takeIf { position in 0 until it.count }?.getItem(position)
            ?.onActivityResult(requestCode, resultCode, data)
    }
}
