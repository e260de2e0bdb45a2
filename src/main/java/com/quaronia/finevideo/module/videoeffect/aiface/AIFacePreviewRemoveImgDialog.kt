package com.quaronia.finevideo.module.videoeffect.aiface

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogAiFacePreviewRemoveImgBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimationConfig
import unnamed.AnimationFactory
import unnamed.TrackHelper
import unnamed.zl4

class AIFacePreviewRemoveImgDialog(
    context: Context,
    private val listener: View.OnClickListener?
) : BasePopupWindow(context) {


    private lateinit var binding: DialogAiFacePreviewRemoveImgBinding

    init {
        a(F0Y(R.layout.dialog_ai_face_preview_remove_img))
        G(true)
        binding.tvCancel.setOnClickListener {
            trackClick(zl4.W7C("", ""))
            B9Z()
        }
        binding.tvRemove.setOnClickListener {
            trackClick(zl4.W7C("", ""))
            listener?.onClick(it)
            B9Z()
        }
    }

    override fun Sz6y4(contentView: View) {
        super.Sz6y4(contentView)
        binding = DialogAiFacePreviewRemoveImgBinding.bind(contentView)
    }

    override fun KdWs3(): Boolean {
        TrackHelper.run {
            getTrackInfo()?.let {
                trackShowDialogEvent(
                    zl4.W7C("", ""), source = "", videoEffectTrackInfo = it
                )
            }
        }
        return super.KdWs3()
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

    override fun ASJ(): Animation{
        return AnimationFactory.create().withConfig(AnimationConfig.ScaleEnter)
            .build()
    }
    override fun SJV(): Animation{
        return AnimationFactory.create().withConfig(AnimationConfig.ScaleExit)
            .build()
    }
}
