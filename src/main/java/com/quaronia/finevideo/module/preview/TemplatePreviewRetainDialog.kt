/*
 * Shows a popup asking the user to give up or save, which can only be closed through its two
 * buttons. Each button records a click labelled with its own text, runs the matching constructor
 * callback and then dismisses the popup. Every show first records a back event, and opening plays
 * a preset animation.
 */
package com.quaronia.finevideo.module.preview

import android.content.Context
import android.view.View
import android.view.animation.Animation
import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogTemplatePreviewRetainBinding
import razerdp.basepopup.BasePopupWindow
import unnamed.AnimRes
import unnamed.AnimationFactory
import unnamed.StringCipher
import unnamed.TrackHelper

/**
 * 保存前询问弹窗
 */
class TemplatePreviewRetainDialog(
    context: Context,
    val onGiveUpClicked: () -> Unit,
    val onSaveClicked: () -> Unit
) : BasePopupWindow(context) {

    private var templateId: String = StringCipher.decode("", "")
    private lateinit var binding: DialogTemplatePreviewRetainBinding

    init {
        // The binding is created in onViewCreated from this content view, so the buttons and
        // binding exist only after this call.
        setContentView(createPopupById(R.layout.dialog_template_preview_retain))
        // 弹窗交互设置
        setOutSideDismiss(false)
        setBackPressEnable(false)
        setClipChildren(true)
    }

    override fun onBeforeShow(): Boolean {
        // The event is recorded on every show attempt, before the superclass result decides the
        // show.
        TrackHelper.trackBack(templateId, "")
        return super.onBeforeShow()
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        binding = DialogTemplatePreviewRetainBinding.bind(contentView)
        binding.tvBtnGiveUp.setOnClickListener {
            // The button's visible text is sent as the click description, so changing the label
            // resource changes the tracked value.
            TrackHelper.trackClick(templateId, binding.tvBtnGiveUp.text.toString(), "")
            // The callback runs before dismiss, while the popup is still attached.
            onGiveUpClicked()
            dismiss()
        }
        binding.tvBtnSave.setOnClickListener {
            TrackHelper.trackClick(templateId, binding.tvBtnSave.text.toString(), "")
            onSaveClicked()
            dismiss()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationFactory.obtain().createAnim(AnimRes.PRESET).build()
    }


}
