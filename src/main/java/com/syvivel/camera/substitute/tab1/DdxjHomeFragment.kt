/*
 * Shows the home screen: a looping banner plus a set of text entries. Most entries open the
 * image-matting list activity at a fixed starting page, and the photography entry hands its click
 * to the shared main view model instead. initViews wires the banner and registers this fragment as
 * the one click listener for every entry, and onClick routes by view id. Banner taps go through
 * onBannerClick instead, which picks a screen by page position.
 */
package com.syvivel.camera.substitute.tab1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.bean.DouDouTab3ItemType
import com.syvivel.camera.substitute.databinding.DdxjFragmentHomeBinding
import com.syvivel.camera.substitute.tab1.adapter.DdxjAIHomeBannerAdapter
import com.syvivel.camera.substitute.vm.DdxjMainVM
import com.quaronia.substitute.base.BaseSubstituteFragment

class DdxjHomeFragment : BaseSubstituteFragment<DdxjFragmentHomeBinding>(), View.OnClickListener {
    private val bannerAdapter by lazy { DdxjAIHomeBannerAdapter() }
    /**
     * The cast throws at runtime if obtainViewModel returns anything other than a DdxjMainVM
     * instance.
     */
    private val parentVM by lazy { obtainViewModel(DdxjMainVM::class.java) as DdxjMainVM }

    override fun initViews() {
        initBanner()
        getFragmentBinding().ageCameraText.setOnClickListener(this)
        getFragmentBinding().jpCartoonText.setOnClickListener(this)
        getFragmentBinding().userHairText.setOnClickListener(this)
        getFragmentBinding().covertPhotoText.setOnClickListener(this)
        getFragmentBinding().swapGenderText.setOnClickListener(this)
        getFragmentBinding().imageMattingText.setOnClickListener(this)
        getFragmentBinding().holidayText.setOnClickListener(this)
        getFragmentBinding().bestWishText.setOnClickListener(this)
        getFragmentBinding().qixiText.setOnClickListener(this)
        getFragmentBinding().photographyText.setOnClickListener(this)
    }

    override fun onLazyInit() {
    }

    /**
     * Each entry launches the same list activity with a different index, which becomes that
     * activity's initially selected page. The jp cartoon entry relies on launch's default of 0, so
     * it opens on the same page as the qixi entry.
     */
    override fun onClick(v: View?) {
        super.onClick(v)

        when (v?.id) {
            R.id.tv_age_camera -> {
                DdxjImageMattingListActivity.launch(requireContext(), 1)
            }

            R.id.tv_jp_cartoon -> {
                DdxjImageMattingListActivity.launch(requireContext())
            }

            R.id.tv_user_hair -> {
                DdxjImageMattingListActivity.launch(requireContext(), 4)
            }

            R.id.tv_covert_photo -> {
                DdxjImageMattingListActivity.launch(requireContext(), 7)
            }

            R.id.tv_swap_gender -> {
                DdxjImageMattingListActivity.launch(requireContext(), 2)
            }

            R.id.tv_image_matting -> {
                DdxjImageMattingListActivity.launch(requireContext(), 5)
            }

            R.id.tv_holiday -> {
                DdxjImageMattingListActivity.launch(requireContext(), 3)
            }

            R.id.tv_best_wish -> {
                DdxjImageMattingListActivity.launch(requireContext(), 6)
            }

            R.id.tv_qixi -> {
                DdxjImageMattingListActivity.launch(requireContext(), 0)
            }

            // This case is matched against the binding's view id at click time rather than an R.id
            // constant. Navigation for this branch is left to parentVM.
            getFragmentBinding().photographyText.id -> {
                parentVM.onHomeEntryClick()
            }
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DdxjFragmentHomeBinding {
        return DdxjFragmentHomeBinding.inflate(inflater, container, false)
    }


    private fun initBanner() {
        getFragmentBinding().banner.apply {
            this.setLifecycleRegistry(lifecycle)
            this.setAdapter(bannerAdapter)
            // create is given a one-element list, so the banner is built with a single page before
            // startLoop begins cycling.
            this.create(listOf(1))
            this.startLoop()
            this.setOnPageClickListener { itemView, position ->
                onBannerClick(itemView, position)
            }
        }
    }

    /**
     * position is the banner page index. 0 opens the list activity at its default page, and 1 and
     * 2 open the preview screen with JPCARTOON or BANGS. Any other value does nothing.
     */
    private fun onBannerClick(itemView: View, position: Int) {
        when (position) {
            0 -> {
                DdxjImageMattingListActivity.launch(requireContext())
            }

            1 -> {
                DdxjTab1PreviewActivity.start(requireContext(), DouDouTab3ItemType.JPCARTOON)
            }

            2 -> {
                DdxjTab1PreviewActivity.start(requireContext(), DouDouTab3ItemType.BANGS)
            }

        }
    }

    companion object HomeFragmentFactory {
        /**
         * arguments is set to an empty Bundle, so the fragment carries no parameters but its
         * arguments are never null.
         */
        fun newInstance(): DdxjHomeFragment {
            val args = Bundle()
            val fragment = DdxjHomeFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
