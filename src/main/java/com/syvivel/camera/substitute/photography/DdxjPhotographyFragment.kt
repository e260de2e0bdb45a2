/*
 * Builds the photography home screen, with a list of five fixed photo groups and an entry image
 * that opens DdxjMineActivity. initView connects the list to a lazily created adapter, adds
 * spacing and sends item clicks to DdxjPhotographyDetailActivity.start with the tapped group.
 * initData fills that same adapter from createGroupList. Each group is passed on whole, so the
 * detail screen gets its name and images without a lookup.
 */
package com.syvivel.camera.substitute.photography

import android.content.Intent
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.syvivel.camera.substitute.DdxjMineActivity
import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.databinding.DdxjFragmentPhotographyBinding
import com.syvivel.camera.substitute.photography.adapter.DdxjPhotographyGroupAdapter
import com.quaronia.substitute.base.BaseSubstituteFragment
import unnamed.DensityUtils

class DdxjPhotographyFragment : BaseSubstituteFragment<DdxjFragmentPhotographyBinding>(), View.OnClickListener {
    override fun initView() {
        getBinding().entranceMineImage.setOnClickListener {
            Intent().apply {
                // The activity opens only when getHostActivity returns non-null; otherwise the
                // click is ignored.
                getHostActivity()?.let { activity ->
                    setClass(activity, DdxjMineActivity::class.java)
                    activity.startActivity(this)
                }
            }
        }
        getBinding().photographyList.apply {
            adapter = listAdapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // Converts 14 on every call and applies it to the left, right and bottom of
                    // each item, with a top offset of zero.
                    DensityUtils.dp2px(14, requireContext()).apply {
                        outRect.set(this, 0, this, this)
                    }
                }
            })
        }
        listAdapter.setOnItemClickListener { adapter, view, position -> onItemClicked(adapter, view, position) }
    }

    private fun onItemClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (listAdapter.getItem(position) as DdxjPhotographyGroupInfo).apply {
            DdxjPhotographyDetailActivity.start(requireContext(), this)
        }
    }

    override fun initData() {
        listAdapter.setNewData(createGroupList())
    }

    /**
     * The adapter is created on first access, which may be inside initView, so the list, the click
     * listener and initData all share one instance.
     */
    private val listAdapter: DdxjPhotographyGroupAdapter by lazy { DdxjPhotographyGroupAdapter() }

    private fun createGroupList(): MutableList<DdxjPhotographyGroupInfo> {
        // Builds five groups of four mipmap resource IDs each, in display order; the first group
        // uses nature images 5 to 8 and the third uses 1 to 4.
        return mutableListOf<DdxjPhotographyGroupInfo>().apply {
            add(DdxjPhotographyGroupInfo("自然风光", listOf(
                    R.mipmap.ddxj_img_photography_nature_5,
                    R.mipmap.ddxj_img_photography_nature_6,
                    R.mipmap.ddxj_img_photography_nature_7,
                    R.mipmap.ddxj_img_photography_nature_8,
                    )
            ))
            add(DdxjPhotographyGroupInfo("北国的秋", listOf(
                    R.mipmap.ddxj_img_photography_auturn_1,
                    R.mipmap.ddxj_img_photography_auturn_2,
                    R.mipmap.ddxj_img_photography_auturn_3,
                    R.mipmap.ddxj_img_photography_auturn_4,
                    )
            ))
            add(DdxjPhotographyGroupInfo("山川湖海", listOf(
                    R.mipmap.ddxj_img_photography_nature_1,
                    R.mipmap.ddxj_img_photography_nature_2,
                    R.mipmap.ddxj_img_photography_nature_3,
                    R.mipmap.ddxj_img_photography_nature_4,
                    )
            ))
            add(DdxjPhotographyGroupInfo("诗意中国", listOf(
                    R.mipmap.ddxj_img_photography_poem_1,
                    R.mipmap.ddxj_img_photography_poem_2,
                    R.mipmap.ddxj_img_photography_poem_3,
                    R.mipmap.ddxj_img_photography_poem_4,
                    )
            ))
            add(DdxjPhotographyGroupInfo("韦斯安德森风格摄影", listOf(
                    R.mipmap.ddxj_img_photography_style_1,
                    R.mipmap.ddxj_img_photography_style_2,
                    R.mipmap.ddxj_img_photography_style_3,
                    R.mipmap.ddxj_img_photography_style_4,
                    )
            ))
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): DdxjFragmentPhotographyBinding {
        // attachToParent is false, so the fragment machinery, not this call, adds the root view to
        // the parent.
        return DdxjFragmentPhotographyBinding.inflate(inflater, parent, false)
    }
}
