/*
 * Shows one category of templates in a staggered list, using the action type and classify id
 * passed in its arguments. initView registers the list observer first, then reads the arguments
 * and asks TemplateListVM to load. The first list that arrives builds the adapter and the list's
 * spacing; later lists only replace the data. A click on type 45 parses the item's redirect JSON
 * and posts event 10034. A click on type 0 or 46 opens the preview screen with the view model's
 * full list. Every clicked item is also tracked. reloadData repeats the load with the stored
 * arguments.
 */
package com.quaronia.finevideo.module.main.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBFragment
import com.quaronia.finevideo.databinding.FragmentTemplateListBinding
import com.quaronia.finevideo.http.bean.AIEffectClassifyInfoItem
import com.quaronia.finevideo.module.main.main.bean.TemplateListTabItem
import com.quaronia.finevideo.module.main.template.adapter.TemplateListAdapter
import com.quaronia.finevideo.module.main.template.vm.TemplateListVM
import com.quaronia.finevideo.module.videoeffect.VideoEffectTrackInfo
import com.quaronia.finevideo.ui.activity.AIEffectPreviewDetailActivity
import com.quaronia.finevideo.ui.widget.StaggeredItemDecoration
import unnamed.DensityUtil
import unnamed.EventBus2
import unnamed.EventMessage
import unnamed.RedirectParams
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TrackHelper

class TemplateListFragment : BaseVBFragment<FragmentTemplateListBinding, TemplateListVM>(),
    BaseQuickAdapter.OnItemClickListener {

    companion object {
        @JvmField
        val ARG_ACTION_TYPE = StringDecoder.decode(
            "21AABCDE82BB7DBBC929E3740B0E84BAD069A1E17F","E07BFAB678D5DF2B",)
        @JvmField
        val ARG_CLASSIFY_ID = StringDecoder.decode(
            "0F4624104D1E2B24BB0227D715DB4B73","8ED0DA2F99828551",)

        /**
         * Builds the fragment with actionType stored as an Int and classifyId as a String in a new
         * Bundle, which initView reads back.
         */
        fun newInstance(actionType: Int, classifyId: String): TemplateListFragment {
            val args = Bundle()
            args.putInt(
                StringDecoder.decode(
                    "64E5693578D2B65365D182537599A5E5B57DECBB","70F8FB3B34826912"),
                actionType,
            )
            args.putString(
                StringDecoder.decode(
                    "D1C3336828602C926FDE0226FB228DA601DCC854","CA8CB0402C47DBEF"),
                classifyId,
            )
            val fragment = TemplateListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Created on the first list that arrives, so the item decoration is added only once.
     */
    private var adapter: TemplateListAdapter? = null
    private var actionType = 0
    private var classifyId = ""

    override fun initView(savedInstanceState: Bundle?) {
        // The first list wires the adapter, click listener and decoration to rvList. Later lists
        // go through setNewData, so decorations never pile up.
        viewModel.list.observe(this) { list ->
            if (adapter == null) {
                adapter = TemplateListAdapter(list)
                adapter?.onItemClickListener = this
                // All three spacing values come from dist_16; the decoration's default is 4dp,
                // converted to pixels.
                val mSpace = resources.getDimension(R.dimen.dist_16).toInt()
                val decoration = StaggeredItemDecoration(mSpace, resources.getDimension(R.dimen.dist_16).toInt(), resources.getDimension(R.dimen.dist_16).toInt())
                decoration.default(DensityUtil.dp2px(4f))
                binding.rvList.addItemDecoration(decoration)
                binding.rvList.adapter = adapter
            } else {
                adapter?.setNewData(list)
            }
            // Event 20019 is posted with a null payload after every list that arrives, including
            // the first.
            EventBus2.getInstance().post(
                EventMessage(20019, null))
        }
        // With no arguments, actionType falls back to 0 and classifyId to an empty string.
        actionType =
            arguments?.getInt(ARG_ACTION_TYPE) ?: 0
        classifyId = arguments?.getString(ARG_CLASSIFY_ID)?: ""

        // Both values are kept in fields so reloadData can send the same request again.
        viewModel.loadData(actionType, classifyId)
    }

    /**
     * Reads redirectUrl as JSON into a TemplateListTabItem. If parsing fails, the exception is
     * printed and redirectParams stays null, so nothing is posted.
     */
    private fun handleRedirect(item: AIEffectClassifyInfoItem){
        var redirectParams: TemplateListTabItem? = null
        try {
            redirectParams = Gson().fromJson<TemplateListTabItem>(item.redirectUrl, TemplateListTabItem::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A null tabId counts as 0. For example, tabId 3 with a non-empty classifyId posts
        // RedirectParams(3, -1, classifyId) as event 10034.
        if (redirectParams?.tabId ?:0 > 0 && StringUtils2.isNotEmpty(redirectParams?.classifyId)) {
            val aq = RedirectParams(
                tabId = redirectParams?.tabId ?: -1, subTab = -1, classifyId = redirectParams?.classifyId)
            EventBus2.getInstance().post(
                EventMessage(10034, aq))
        }
    }

    /**
     * item点击
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (adapter is TemplateListAdapter) {
            if (position >= 0 && position < adapter.itemCount) {
                val item = adapter.getItem(position)
                if (item != null) {
                    // Type 45 redirects and types 0 and 46 open the preview. Any other type opens
                    // nothing but is still tracked below.
                    if (item.itemType_2 == 45) {
                        handleRedirect(item)
                    } else	if (item.itemType_2 == 0 || item.itemType_2 == 46) {
                        // The index is looked up by id in the view model's full list, so it can
                        // differ from the adapter position. indexOfFirst gives -1 when no id
                        // matches.
                        val pos = viewModel.getItemList().indexOfFirst { it.id == item.id }
                        AIEffectPreviewDetailActivity.start(requireContext(), viewModel.getItemList(), pos)
                    }

                    // Runs for every non-null clicked item. The track info is stored first and
                    // then read back, and the event is sent only if it is non-null.
                    TrackHelper.setCurrentTrackInfo(
                        VideoEffectTrackInfo.from(item)
                    )
                    val info = TrackHelper.getCurrentTrackInfo()
                    if (info != null) {
                        TrackHelper.trackTemplateEvent(
                            StringDecoder.decode(
                                "E2C2DB29DE2E4FC83CEBC8842D0EED0C","6C9B997C4598BFB1"),info)
                    }

                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentTemplateListBinding {
        return FragmentTemplateListBinding.inflate(inflater)
    }

    /**
     * Uses the values captured in initView, so it only repeats the request once initView has run.
     */
    fun reloadData(){
        viewModel.loadData(actionType, classifyId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
