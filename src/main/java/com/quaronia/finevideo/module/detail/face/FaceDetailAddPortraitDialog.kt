package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.view.View
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogFaceDetailAddPortraitBinding
import razerdp.basepopup.BasePopupWindow

class FaceDetailAddPortraitDialog(
    context: Context,
    private val listener: Listener?
) : BasePopupWindow(context) {
    interface Listener {
        fun onAdd()
        fun onClose()
    }

    private lateinit var binding: DialogFaceDetailAddPortraitBinding

    init {
        a(F0Y(R.layout.dialog_face_detail_add_portrait))
        G(false)
        binding.llAdd.setOnClickListener {
            listener?.onAdd()
        }
        binding.ivBtnClose.setOnClickListener {
            listener?.onClose()
            B9Z()
        }
    }

    override fun Sz6y4(view: View) {
        super.Sz6y4(view)
        binding = DialogFaceDetailAddPortraitBinding.bind(view)
    }
}
