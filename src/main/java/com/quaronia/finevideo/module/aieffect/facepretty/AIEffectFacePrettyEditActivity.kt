/*
 * Plugs the face pretty screen into AIEffectCommonEditActivity by handing back views from the
 * shared common edit layout, with AIEffectFacePrettyViewModel as its model type. Every getter just
 * returns a field of the binding.
 */
package com.quaronia.finevideo.module.aieffect.facepretty

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

/**
 * AI效果 - 美颜编辑页
 */
class AIEffectFacePrettyEditActivity :
    AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding, AIEffectFacePrettyViewModel>() {

    /**
     * The photo conversion activity returns the same binding fields, so only the ViewModel type
     * separates the two screens.
     */
    override fun getRecyclerView(): RecyclerView {
        return binding.rvTypeList
    }

    override fun getPreviewImage(): ImageView {
        return binding.ivExhibit
    }

    override fun getProgressContainer(): ViewGroup {
        return binding.clLoading
    }

    override fun getProgressBar(): ProgressBar {
        return binding.pbLoading
    }

    override fun getProgressText(): TextView {
        return binding.tvLoadingProgress
    }

    /**
     * The save button from the layout serves as the action button.
     */
    override fun getActionButton(): TextView {
        return binding.tvSaveBtn
    }

    override fun getToolbarBinding(): LayoutToolbarBinding {
        return binding.tbTitle
    }

}
