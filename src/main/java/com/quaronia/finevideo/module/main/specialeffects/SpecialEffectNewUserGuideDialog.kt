/*
 * Shows a guide popup that places one image at the spot described by a SpecialEffectGuidePosition
 * and reacts to taps on it. The layout is created in the constructor. onViewCreated then binds it,
 * logs a view event and loads the image with rounded corners. It also sizes and offsets the image
 * from the position's width, height, left and top, and wires three tap targets. Tapping the image
 * or the jump view logs a click, runs the highlight callback and dismisses; the close view logs a
 * click and dismisses without the callback.
 */
package com.quaronia.finevideo.module.main.specialeffects

import android.app.Activity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.quaronia.finevideo.R
import com.quaronia.finevideo.databinding.DialogSpecialEffectNewUserGuideBinding
import com.quaronia.finevideo.module.main.specialeffects.bean.SpecialEffectGuidePosition

import razerdp.basepopup.BasePopupWindow

import unnamed.GlideImageLoader
import unnamed.StringDecoder
import unnamed.TrackHelper

class SpecialEffectNewUserGuideDialog(
    private val activity: Activity,
    private val pos: SpecialEffectGuidePosition,
    val onHighLightClickListener: () -> Unit
) : BasePopupWindow(activity) {

    companion object {
        @JvmField
        val pageName: String = StringDecoder.decode("", "")
    }

    init {
        contentView = createPopupById(R.layout.dialog_special_effect_new_user_guide)
        // Touches outside the popup do not close it.
        setOutSideDismiss(false)
    }

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogSpecialEffectNewUserGuideBinding

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        TrackHelper.view(pageName, "")
        // bind is used because the content view already exists from createPopupById.
        binding = DialogSpecialEffectNewUserGuideBinding.bind(contentView)
        val url = pos.imageUrl

        GlideImageLoader.loadWebpOrImageWithRadius(
            activity,
            url,
            binding.ivImage,
            5
        )

        // Place the highlighted image over the area it points at
        binding.ivImage.layoutParams = (binding.ivImage.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The cast requires the image's parent to be a ConstraintLayout, or a
            // ClassCastException is thrown; the values from pos are taken as pixels.
            this.width = pos.width
            this.height = pos.height
            marginStart = pos.left
            topMargin = pos.top
        }

        binding.ivImage.setOnClickListener {
            TrackHelper.click(
                pageName,
                StringDecoder.decode("", ""),
                null,
                null
            )
            // The callback runs before dismiss.
            onHighLightClickListener.invoke()
            dismiss()
        }
        binding.ivJump.setOnClickListener {
            TrackHelper.click(
                pageName,
                StringDecoder.decode("", ""),
                null,
                null
            )
            onHighLightClickListener.invoke()
            dismiss()
        }
        binding.ivClose.setOnClickListener {
            TrackHelper.click(
                pageName,
                StringDecoder.decode("", ""),
                null,
                null
            )
            // Unlike the other two targets, close does not invoke the highlight callback.
            dismiss()
        }
    }
}
