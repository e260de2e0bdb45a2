/*
 * Popup offering take-photo and pick-from-album choices plus a close button, and it forwards each
 * tap to an optional UploadPhotoListener. The layout is bound in onViewCreated and the clicks are
 * wired in init afterwards. Only the close button dismisses the popup itself; the other two
 * choices leave dismissal to the listener. The translateBg flag makes the background container
 * transparent.
 */
package com.quaronia.finevideo.module.detail.face

import android.content.Context
import android.graphics.Color
import android.view.View

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogFaceDetailUploadPhotoBinding

import razerdp.basepopup.BasePopupWindow

/**
@Des 详情页拍照，相册选择
 */
class FaceDetailUploadPhotoDialog(
    context: Context,
    val listener: UploadPhotoListener?,
    val translateBg: Boolean = false
) : BasePopupWindow(context) {
    private lateinit var binding: DialogFaceDetailUploadPhotoBinding

    init {
        // The binding is a lateinit field assigned in onViewCreated, so the click wiring below
        // must run after setContentView has created the view, or reading it would throw.
        setContentView(createPopupById(R.layout.dialog_face_detail_upload_photo))
        setClipChildren(false)
        binding.llBtnTakePhoto.setOnClickListener {
            listener?.onTakePhoto()
        }
        binding.llBtnSelectFromAlbum.setOnClickListener {
            listener?.onSelectFromAlbum()
        }
        binding.ivBtnClose.setOnClickListener {
            listener?.onClose()
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogFaceDetailUploadPhotoBinding.bind(contentView)

        // The background keeps its layout colour unless the caller asks for a transparent one.
        if (translateBg) {
            binding.flBg.setBackgroundColor(Color.TRANSPARENT)
        }
    }


    interface UploadPhotoListener {
        fun onTakePhoto()
        fun onSelectFromAlbum()
        fun onClose()
    }
}
