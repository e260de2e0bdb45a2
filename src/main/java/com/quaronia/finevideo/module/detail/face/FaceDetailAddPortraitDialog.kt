/*
 * Popup offering add and close actions and reporting them to an optional listener; close also
 * dismisses the popup, while add leaves it open.
 */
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
        setContentView(createPopupById(R.layout.dialog_face_detail_add_portrait))
        setClipChildren(false)
        // These listeners read binding, so they rely on onViewCreated having run during
        // setContentView; otherwise the lateinit access throws.
        binding.llAdd.setOnClickListener {
            listener?.onAdd()
        }
        binding.ivBtnClose.setOnClickListener {
            listener?.onClose()
            dismiss()
        }
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        binding = DialogFaceDetailAddPortraitBinding.bind(view)
    }
}
