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

    override val recyclerView: RecyclerView
        get() = viewBinding.rvTypeList
    override val previewImage: ImageView
        get() = viewBinding.ivExhibit
    override val progressContainer: ViewGroup
        get() = viewBinding.clLoading
    override val progressBar: ProgressBar
        get() = viewBinding.pbLoading
    override val progressText: TextView
        get() = viewBinding.tvLoadingProgress
    override val actionButton: TextView
        get() = viewBinding.tvSaveBtn
    override val toolbarBinding: LayoutToolbarBinding
        get() = viewBinding.tbTitle

}
