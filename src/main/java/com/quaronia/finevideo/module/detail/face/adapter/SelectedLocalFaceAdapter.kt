/*
 * Shows the chosen local faces as a list whose position 0 is a fixed entry for adding material,
 * drawn from a static icon, while later positions load each face image as a circle. One item at a
 * time is marked as selected, starting at position 1; selectPosition moves the mark and convert
 * shows the mask over it. Turning edit mode on reveals a remove button on every face except the
 * entry, and that button is registered for child clicks.
 */
package com.quaronia.finevideo.module.detail.face.adapter

import android.annotation.SuppressLint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import unnamed.FaceModel
import unnamed.GlideImageLoader

class SelectedLocalFaceAdapter(data: MutableList<FaceModel>) :
    BaseQuickAdapter<FaceModel, BaseViewHolder>(R.layout.item_selected_local_face, data) {

    var editMode: Boolean = false

    // 选中的position，0 是添加素材的入口，不显示选中效果
    var selectedPosition: Int = 1

    @SuppressLint("NotifyDataSetChanged")
    fun selectPosition(newSelectedPosition: Int) {
        // Only real face rows are accepted: with itemCount 4, only 1 to 3 pass, and any other
        // value leaves the selection as it was.
        if (newSelectedPosition <= 0 || newSelectedPosition > itemCount - 1) {
            return
        }

        val preSelectedPosition = selectedPosition

        selectedPosition = newSelectedPosition

        // Only the old and new rows are rebound, and selecting the current row again does nothing.
        if (preSelectedPosition != newSelectedPosition) {
            notifyItemChanged(preSelectedPosition)
            notifyItemChanged(selectedPosition)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: FaceModel) {
        val imagePosition = helper.adapterPosition

        // The entry row never shows the mask, even if selectedPosition were 0.
        val showSelectedEffect = imagePosition > 0 && selectedPosition == imagePosition

        if (imagePosition == 0) {
            helper.setImageResource(R.id.iv_local_face, R.mipmap.ic_face_select_material)
        } else {
            GlideImageLoader.loadCircleDefault(helper.itemView.context, item.imagePath, helper.getView(R.id.iv_local_face))
        }

        helper.setVisible(R.id.iv_selected_mask, showSelectedEffect)
        helper.setVisible(R.id.iv_remove, editMode && imagePosition != 0)

        helper.addOnClickListener(R.id.iv_remove)
    }

    // 根据 selectedPosition 获取选中的 face，入口位置或越界时返回 null
    fun getSelectedItem(): FaceModel? {
        val size = itemCount
        if (selectedPosition in 1 until size) {
            return getItem(selectedPosition)
        }
        return null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun toggleEditMode(waitClose: Boolean = false) {
        // Passing waitClose as true always turns edit mode off; otherwise the mode flips, and
        // every row is rebound so the remove buttons update.
        editMode = !waitClose && !editMode
        notifyDataSetChanged()
    }

}
