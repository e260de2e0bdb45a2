/*
 * Confirmation popup with cancel and remove buttons. Remove passes the click to the given
 * listener, and both buttons log a tracking event and then close the popup. Show and click events
 * are logged only when getTrackInfo() returns a value, and the popup scales in and out.
 */
package com.quaronia.finevideo.module.videoeffect.aiface

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAiFacePreviewRemoveImgBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimRes
import unnamed.AnimationFactory
import unnamed.TrackHelper
import unnamed.zl4

class AIFacePreviewRemoveImgDialog(
    context: Context,
    private val listener: View.OnClickListener?
) : BasePopupWindow(context) {


    private lateinit var binding: DialogAiFacePreviewRemoveImgBinding

    init {
        // binding is read right after this call, so onViewCreated must have bound it by then, or
        // the lateinit access throws.
        setContentView(createPopupById(R.layout.dialog_ai_face_preview_remove_img))
        setClipChildren(true)
        binding.tvCancel.setOnClickListener {
            trackClick(zl4.W7C("", ""))
            dismiss()
        }
        binding.tvRemove.setOnClickListener {
            trackClick(zl4.W7C("", ""))
            // The listener runs before dismiss; with a null listener the remove button only logs
            // and closes.
            listener?.onClick(it)
            dismiss()
        }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogAiFacePreviewRemoveImgBinding.bind(contentView)
    }

    override fun onBeforeShow(): Boolean {
        TrackHelper.run {
            // With no track info no show event is logged, but the popup still shows.
            getTrackInfo()?.let {
                trackShowDialogEvent(
                    zl4.W7C("", ""), source = "", videoEffectTrackInfo = it
                )
            }
        }
        return super.onBeforeShow()
    }

    private fun trackClick(btnName: String) {
        TrackHelper.run {
            getTrackInfo()?.let {
                trackClickBtnEvent(
                    zl4.W7C("", ""),
                    btnName, extraMap = null, source = "", videoEffectTrackInfo = it
                )
            }
        }
    }

    override fun onCreateDismissAnimation(): Animation{
        return AnimationFactory.builder().withConfig(AnimRes.ScaleExit)
            .buildAnimation()
    }
    override fun onCreateShowAnimation(): Animation{
        return AnimationFactory.builder().withConfig(AnimRes.ScaleEnter)
            .buildAnimation()
    }
}
