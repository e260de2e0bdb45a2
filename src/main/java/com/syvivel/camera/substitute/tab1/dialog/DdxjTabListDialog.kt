/*
 * Popup, attached to an anchor view, that lists tab names and reports the tapped position through
 * TabSelectListener. showTabList fills the adapter first and then shows the popup; onCreate runs
 * afterwards, binds the layout and attaches that already-filled adapter.
 */
package com.syvivel.camera.substitute.tab1.dialog

import android.content.Context
import android.view.View
import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.databinding.DdxjDialogTabListBinding
import com.syvivel.camera.substitute.tab1.adapter.DdxjTabListAdapter
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopup.XPopup

class DdxjTabListDialog(
    context: Context,
    private val listener: TabSelectListener?,
) : PartShadowPopupView(context) {

    private lateinit var binding: DdxjDialogTabListBinding

    /**
     * Lazy, so showTabList can fill it before onCreate attaches it to the list.
     */
    private val adapter by lazy { DdxjTabListAdapter() }

    override fun onCreate() {
        super.onCreate()

        binding = DdxjDialogTabListBinding.bind(popupImplView)
        adapter.setOnItemClickListener { _, _, position ->
            if (adapter.getItem(position) != null) {
                listener?.onTabSelected2(position)
                dismiss()
            }
        }
        binding.tabList.adapter = adapter
        binding.closeText.setOnClickListener { dismiss() }

    }

    fun showTabList(anchorView: View, tabList: List<String>, selected: Int) {
        adapter.setTabs(tabList, selected)
        // Show this popup attached to the anchor view
        XPopup.Builder(context)
            .atView(anchorView)
            .hasShadowBg(false)
            .asCustom(this)
            .show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.ddxj_dialog_tab_list
    }

    interface TabSelectListener {
        fun onTabSelected2(position: Int)
    }

}
