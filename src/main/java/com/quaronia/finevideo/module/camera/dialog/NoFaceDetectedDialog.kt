/*
 * Shows a modal prompt that no face was detected. Outside taps and the back key do not dismiss it,
 * so the confirm button is its exit here. Tapping confirm runs the caller's callback and then
 * dismisses the popup.
 */
package com.quaronia.finevideo.module.camera.dialog

import android.content.Context
import android.view.View
import android.view.animation.Animation

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogNoFaceDetectedBinding

import razerdp.basepopup.BasePopupWindow

import unnamed.AnimationConfig
import unnamed.AnimationFactory

/**
 * 描述：未检测到人脸时的提示弹窗
 */
class NoFaceDetectedDialog(
    context: Context,
    private val confirmListener: ()->Unit
) : BasePopupWindow(context) {
    
    private lateinit var binding: DialogNoFaceDetectedBinding
    
    init {
        setContentView(createPopupById(R.layout.dialog_no_face_detected))
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setClipChildren(true)
        // binding must already be assigned by onViewCreated during setContentView above, or this
        // lateinit access throws.
        binding.tvConfirm.setOnClickListener {
            confirmListener()
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogNoFaceDetectedBinding.bind(contentView)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.newBuilder()
            .withConfig(AnimationConfig.PRESET_SHOW)
            .buildAnimation()
    }
}
