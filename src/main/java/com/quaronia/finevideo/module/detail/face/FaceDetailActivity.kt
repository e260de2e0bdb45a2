/*
 * Shows a swipeable pager of portrait fragments for one face, built from the index, face id and
 * portrait list passed as intent extras. initData checks those extras, stores them in the view
 * model and fills the adapter. The page listener then keeps the view model's position and selected
 * portrait in step with the pager. Scroll-state changes and resume post numbered messages on the
 * event bus, a one-time guide animation can demonstrate swiping, and activity results go to the
 * fragment on the current page.
 */
package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFaceDetailBinding
import com.quaronia.finevideo.module.adfocuseduser.wheel.ui.AdFocusedUserWheelActivity
import com.quaronia.finevideo.module.detail.face.vm.FaceDetailVM
import com.quaronia.finevideo.ui.adapter.FragmentPagerAdapter
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.PreferenceStore
import unnamed.StringDecoder
import unnamed.ToastUtils2
import unnamed.TrackHelper

class FaceDetailActivity : BaseVBActivity<ActivityFaceDetailBinding, FaceDetailVM>() {

    companion object {
        @JvmField
        val extraIndex = StringDecoder.decode("", "")
        @JvmField
        val extraFaceId = StringDecoder.decode("", "")
        @JvmField
        val extraPortraits = StringDecoder.decode("", "")

        /**
         * Packs the index, face id and portrait list into an explicit intent and launches this
         * activity; the list travels as a Serializable ArrayList.
         */
        fun start(
            context: Context,
            index: Int,
            faceId: String?,
            portraits: ArrayList<String>
        ) {
            val intent = Intent()
            intent.putExtra(StringDecoder.decode("", ""), index)
            intent.putExtra(StringDecoder.decode("", ""), faceId)
            intent.putExtra(StringDecoder.decode("", ""), portraits)
            intent.setClass(context, FaceDetailActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var pagerAdapter: FragmentPagerAdapter? = null

    override fun initData() {
        // A missing index reads as -1, which the check below rejects.
        viewModel.position = intent.getIntExtra(extraIndex, -1)
        viewModel.faceId = intent.getStringExtra(extraFaceId).orEmpty()
        val portraits = intent.getSerializableExtra(extraPortraits)
        // The list is accepted only when it is non-empty and the index lies inside it, so three
        // portraits allow indexes 0 to 2; otherwise a toast is shown and setup stops, leaving the
        // adapter null and the pager empty.
        if (
            portraits is ArrayList<*>
            && portraits.isNotEmpty()
            && viewModel.position >= 0
            && viewModel.position < portraits.size
        ) {
            // Only the list type is checked, so the cast assumes every element is a String.
            @Suppress("UNCHECKED_CAST")
            viewModel.portraits = portraits as ArrayList<String>
        } else {
            ToastUtils2.show(R.string.toast_template_error, this@FaceDetailActivity)
            return
        }
        pagerAdapter = FragmentPagerAdapter(supportFragmentManager)
        // One fragment per portrait, in list order, so pager indexes match portrait indexes.
        viewModel.portraits.forEach {
            val fragment = FaceDetailFragment.newInstance(viewModel.faceId, it)
            pagerAdapter?.addFragment(fragment)
        }

        viewModel.selectPortrait(viewModel.portraits[0])
        // Keeps up to three pages on each side of the current one alive rather than recreating
        // them.
        binding.vpDetail.offscreenPageLimit = 3
        binding.vpDetail.adapter = pagerAdapter
        binding.vpDetail.currentItem = viewModel.position
    }

    override fun bindListeners() {
        binding.ivEntranceWheel.setOnClickListener {
            AdFocusedUserWheelActivity.start(this@FaceDetailActivity, StringDecoder.decode("", ""))
        }

        // Shows a hint once the user tries to swipe past the last page
        binding.vpDetail.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            // Set when the last page is selected and cleared once the hint is shown, so the hint
            // appears once per arrival.
            private var reachLastPage = false

            // Set only when the pager settles on the last page, so the scroll callbacks of the
            // swipe that brings it there cannot trigger the hint.
            private var scrollToLastPage = false


            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager.SCROLL_STATE_IDLE -> {
                        EventBus2.getInstance().post(
                            EventMessage(
                                20002,
                                viewModel.getCurrentFace()
                            )
                        )
                        scrollToLastPage = (viewModel.position == viewModel.portraits.size - 1)
                    }

                    ViewPager.SCROLL_STATE_DRAGGING -> {
                        // No drag message is posted while on the last page.
                        if (viewModel.position >= viewModel.portraits.size - 1) {
                            return
                        }
                        EventBus2.getInstance()
                            .post(EventMessage<Any>(20001))
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // With three portraits, once page 2 is selected and the pager has gone idle, a
                // further swipe attempt reports position 2 with offset 0, both flags are true and
                // the hint shows.
                if (position >= viewModel.portraits.size - 1
                    && positionOffset == 0F
                    && reachLastPage
                    && scrollToLastPage
                ) {
                    ToastUtils2.show(
                        StringDecoder.decode("", ""),
                        this@FaceDetailActivity
                    )
                    reachLastPage = false
                }
            }

            override fun onPageSelected(position: Int) {
                reachLastPage = (position == viewModel.portraits.size - 1)
                viewModel.position = position
                if (position in 0 until viewModel.portraits.size) {
                    viewModel.selectPortrait(viewModel.portraits[position])
                }
            }
        })
    }

    fun showGuide() {
        val canShowGuide = PreferenceStore.getBoolean(StringDecoder.decode("", ""), true)

        // Skipped when there is no next page to swipe to; on the last of three portraits, position
        // 2 is not below 2.
        if (!canShowGuide || viewModel.position < 0 || viewModel.position >= viewModel.portraits.size - 1) {
            return
        }


        // The flag is cleared before the animation runs, so the guide shows at most once even if
        // it is interrupted.
        PreferenceStore.putBoolean(StringDecoder.decode("", ""), false)

        binding.flGuide.visibility = View.VISIBLE
        binding.flGuide.setOnClickListener {
            binding.vpDetail.stopGuideAnimation()
            binding.lavGuide.clearAnimation()
            binding.flGuide.visibility = View.GONE
        }

        binding.lavGuide.imageAssetsFolder = StringDecoder.decode("", "")
        binding.lavGuide.setAnimation(StringDecoder.decode("", ""))
        // Hides the overlay only when the animated fraction is exactly 1.
        binding.lavGuide.addAnimatorUpdateListener {
            if (!it.animatedFraction.equals(1F)) {
                return@addAnimatorUpdateListener
            }
            binding.flGuide.visibility = View.GONE
        }
        binding.lavGuide.playAnimation()

        // The pager's own guide animation starts 175 ms after the overlay animation.
        binding.root.postDelayed({
            binding.vpDetail.startGuideAnimation()
        }, 175)
    }

    override fun trackPageView() {
        super.trackPageView()
        TrackHelper.currentTrackInfo()?.let {
            TrackHelper.track(StringDecoder.decode("", ""), it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the fragment on the current page receives the result; if setup stopped early, the
        // adapter is null and nothing is forwarded.
        val fragment = pagerAdapter?.getItem(viewModel.position)
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        // Posts the current face again on each resume, the same message sent when the pager goes
        // idle.
        EventBus2.getInstance()
            .post(EventMessage(20002, viewModel.getCurrentFace()))
    }

}
