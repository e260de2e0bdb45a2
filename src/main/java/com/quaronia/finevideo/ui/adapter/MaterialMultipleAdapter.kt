package com.quaronia.finevideo.ui.adapter

import android.net.Uri
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.ExpressionMaterial
import java.io.File

/**
 * The replaceable layers of a template under the editor's canvas: a text layer shows its text (or its
 * placeholder), a picture layer the picture chosen for it; a tap on a row is a child click on it.
 */
class MaterialMultipleAdapter(data: List<ExpressionMaterial>) :
    BaseQuickAdapter<ExpressionMaterial, BaseViewHolder>(R.layout.item_material_multiple, data) {

    override fun convert(helper: BaseViewHolder, item: ExpressionMaterial) {
        val filled = if (item.materialType == 1) !item.text.isNullOrEmpty() else !item.materialPath.isNullOrEmpty()
        val label = if (item.materialType == 1 && !item.text.isNullOrEmpty()) item.text else item.placeholder
        helper.setText(R.id.tv_material, label ?: "")
        helper.setVisible(R.id.iv_material_ready, filled)
        val image = helper.getView<ImageView>(R.id.iv_material)
        val path = item.materialPath
        if (item.materialType == 2 && !path.isNullOrEmpty() && File(path).exists()) {
            image.setImageURI(Uri.fromFile(File(path)))
        } else if (item.materialType == 2) {
            image.setImageResource(R.mipmap.bg_default_image_material)
        } else {
            image.setImageDrawable(null)
        }
        helper.addOnClickListener(R.id.ll_material)
    }
}
