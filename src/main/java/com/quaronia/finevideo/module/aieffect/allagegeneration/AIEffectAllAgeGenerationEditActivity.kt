/*
 * Supplies the shared AI effect edit screen with views from the common edit layout: the type list,
 * preview image, loading container, progress bar and text, save button and toolbar. Each override
 * returns one view from viewBinding, so behaviour lives in the base activity and this class only
 * assigns layout views to their roles.
 */
package com.quaronia.finevideo.module.aieffect.allagegeneration

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

class AIEffectAllAgeGenerationEditActivity :
    AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding, AIEffectAllAgeGenerationViewModel>() {

    override fun getRecyclerView(): RecyclerView =
        viewBinding.rvTypeList
    override fun getPreviewImage(): ImageView =
        viewBinding.ivExhibit
    override fun getProgressContainer(): ViewGroup =
        viewBinding.clLoading
    override fun getProgressBar(): ProgressBar =
        viewBinding.pbLoading
    override fun getProgressText(): TextView =
        viewBinding.tvLoadingProgress
    override fun getActionButton(): TextView =
        viewBinding.tvSaveBtn
    override fun getToolbarBinding(): LayoutToolbarBinding =
        viewBinding.tbTitle

}
