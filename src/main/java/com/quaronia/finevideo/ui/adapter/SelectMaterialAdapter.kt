package com.quaronia.finevideo.ui.adapter

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import unnamed.GlideImageLoader

/**
 * The grid of the material picker: an item without a path is the camera cell ([R.id.fl_camera]); a picture
 * shows its image ([R.id.iv_cover], a tap picks it) and a preview button ([R.id.iv_preview]).
 */
class SelectMaterialAdapter : BaseQuickAdapter<LocalFile, BaseViewHolder>(R.layout.item_select_material, ArrayList()) {

    override fun convert(helper: BaseViewHolder, item: LocalFile) {
        val isCamera = item.path.isNullOrEmpty()
        helper.getView<View>(R.id.fl_camera).visibility = if (isCamera) View.VISIBLE else View.GONE
        helper.getView<View>(R.id.iv_cover).visibility = if (isCamera) View.GONE else View.VISIBLE
        helper.getView<View>(R.id.iv_preview).visibility = if (isCamera) View.GONE else View.VISIBLE
        if (isCamera) {
            helper.addOnClickListener(R.id.fl_camera)
        } else {
            GlideImageLoader.loadImage(mContext, item.path, helper.getView<ImageView>(R.id.iv_cover), R.color.color_d9d9)
            helper.addOnClickListener(R.id.iv_cover, R.id.iv_preview)
        }
    }

    /** The pictures the preview pages through: the listed items that are pictures, in their order. */
    fun previewData(localFile: LocalFile): List<LocalFile> {
        val pictures = data.filter { !it.path.isNullOrEmpty() }
        return if (pictures.contains(localFile)) pictures else pictures + localFile
    }
}
