/*
 * Binds the shared AI effect edit screen to the gender-swap view model. Each override hands the
 * common base activity one view from the common edit layout binding: the type list, the preview
 * image, the loading overlay with its bar and text, the save button and the toolbar.
 */
package com.quaronia.finevideo.module.aieffect.gender

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

class AIEffectSwapGenderEditActivity :
    AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding,AIEffectSwapGenderViewModel>() {
    override fun getRecyclerView(): RecyclerView = vb.rvTypeList
    override fun getPreviewImage(): ImageView = vb.ivExhibit
    override fun getProgressContainer(): ViewGroup = vb.clLoading
    override fun getProgressBar(): ProgressBar = vb.pbLoading
    override fun getProgressText(): TextView = vb.tvLoadingProgress
    override fun getActionButton(): TextView = vb.tvSaveBtn
    override fun getToolbarBinding(): LayoutToolbarBinding = vb.tbTitle
}
