/*
 * Shows a grid of image-matting items for one parent position and opens a detail screen when an
 * item is tapped. The parent position is stored in the fragment arguments by newInstance and read
 * back in initViews. initViews builds the adapter and grid spacing, subscribes to the view model's
 * item list, and then asks the view model to load items for that position. Each emitted list
 * replaces the adapter's data. A tap passes the item's three URLs to the detail activity.
 */
package com.syvivel.camera.substitute.tab1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.bean.DouDouImageMattingItem
import com.syvivel.camera.substitute.databinding.DdxjFragmentImageMattingListBinding
import com.syvivel.camera.substitute.tab1.adapter.DdxjImageMattingListAdapter
import com.syvivel.camera.substitute.tab1.vm.DdxjImageMattingListVM
import com.quaronia.substitute.base.BaseSubstituteFragment
import unnamed.DimenUtils

class DdxjImageMattingListFragment : BaseSubstituteFragment<DdxjFragmentImageMattingListBinding>(),
    BaseQuickAdapter.OnItemClickListener {
    companion object {
        const val KEY_PARENT_POSITION = "parentPosition"

        /**
         * The position goes into the arguments bundle rather than a field, so the fragment can
         * read it again after it is recreated.
         */
        fun newInstance(parentPosition: Int): DdxjImageMattingListFragment {
            val args = Bundle()
            args.putInt(KEY_PARENT_POSITION, parentPosition)
            val fragment = DdxjImageMattingListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: DdxjImageMattingListVM by lazy {
        createViewModel(DdxjImageMattingListVM::class.java)
    }

    /**
     * Stays null until initViews runs, so an earlier updateList call does nothing.
     */
    private var adapter: DdxjImageMattingListAdapter? = null

    override fun initViews() {
        // A missing bundle falls back to 0, which is also what getInt returns when the key is
        // absent.
        val parentPosition = arguments?.getInt(KEY_PARENT_POSITION) ?: 0
        adapter = DdxjImageMattingListAdapter(mutableListOf(), parentPosition).apply {
            setOnItemClickListener(this@DdxjImageMattingListFragment)
        }
        val spacing = resources.getDimension(R.dimen.dist_10).toInt()
        val horizontalOffsets = resources.getDimension(R.dimen.dist_12).toInt()
        // Both horizontal offsets use the same dist_12 value, so the left and right edges of the
        // grid match.
        val gridItemDecoration = DdxjGridItemDecoration(spacing, horizontalOffsets, horizontalOffsets)
        gridItemDecoration.setSpacing(DimenUtils.dp(4f))
        binding.listView.addItemDecoration(gridItemDecoration)
        binding.listView.adapter = adapter

        // The observer is registered before loadItems, so the list that call produces reaches
        // updateList.
        viewModel.itemsLiveData.observe(this) { updateList(it) }
        viewModel.loadItems(requireContext(), parentPosition)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DdxjFragmentImageMattingListBinding
            = DdxjFragmentImageMattingListBinding.inflate(inflater)

    override fun onLazyInit() {
    }

    private fun updateList(data: List<DouDouImageMattingItem>) {
        adapter?.setNewData(data)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Returns silently if the adapter is not this type or the position is outside the current
        // data.
        val mAdapter = adapter as? DdxjImageMattingListAdapter ?: return
        if (position < 0 || position >= mAdapter.itemCount) return
        val item = mAdapter.getItem(position)
        if (item != null) {
            // Only the video, UI JSON and extra JSON URLs are passed; the item object itself is
            // not.
            DdxjImageMattingDetailActivity.LAUNCHER.start(requireActivity(), item.videoUrl, item.uiJsonUrl, item.extraJsonUrl)
        }
    }

}
