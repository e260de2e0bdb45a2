/*
 * Binds the shared AI-effect edit screen to the style-transfer view model by giving the base
 * activity each view it needs from the common edit layout.
 */
package com.quaronia.finevideo.module.aieffect.styletrans

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

class AIEffectStyleTransEditActivity : AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding,
        AIEffectStyleTransViewModel>() {

    override fun getRecyclerView(): RecyclerView = binding.rvTypeList

    override fun getPreviewImage(): ImageView = binding.ivExhibit

    /**
     * The loading container, bar and progress text are returned separately, all from the same
     * binding.
     */
    override fun getProgressContainer(): ViewGroup = binding.clLoading

    override fun getProgressBar(): ProgressBar = binding.pbLoading

    override fun getProgressText(): TextView = binding.tvLoadingProgress

    override fun getActionButton(): TextView = binding.tvSaveBtn

    override fun getToolbarBinding(): LayoutToolbarBinding = binding.tbTitle
}
