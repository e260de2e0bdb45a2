/*
 * Binds the cartoon AI effect screen to the shared edit activity by handing over each view the
 * base class asks for, all taken from the common edit layout binding. The screen's behaviour comes
 * from AIEffectCommonEditActivity and AIEffectCartoonViewModel.
 */
package com.quaronia.finevideo.module.aieffect.cartoon

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaronia.finevideo.databinding.ActivityAiEffectCommonEditBinding
import com.quaronia.finevideo.databinding.LayoutToolbarBinding
import com.quaronia.finevideo.module.aieffect.common.view.AIEffectCommonEditActivity

/**
 * Reuses ActivityAiEffectCommonEditBinding, so renaming a view id in that layout breaks these
 * getters.
 */
class AIEffectCartoonEditActivity :
    AIEffectCommonEditActivity<ActivityAiEffectCommonEditBinding, AIEffectCartoonViewModel>() {

    override fun getRecyclerView(): RecyclerView = mBinding.rvTypeList
    override fun getPreviewImage(): ImageView = mBinding.ivExhibit
    override fun getProgressContainer(): ViewGroup = mBinding.clLoading
    override fun getProgressBar(): ProgressBar = mBinding.pbLoading
    override fun getProgressText(): TextView = mBinding.tvLoadingProgress
    override fun getActionButton(): TextView = mBinding.tvSaveBtn
    override fun getToolbarBinding(): LayoutToolbarBinding = mBinding.tbTitle
}
