package com.quaronia.finevideo.module.making

import android.app.Activity
import android.content.Intent
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityTemplateMakingBinding
import com.quaronia.finevideo.module.completed.CompletedActivity
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingExportType
import com.quaronia.finevideo.module.detail.face.bean.FaceMakingInfo
import com.quaronia.finevideo.module.making.vm.TemplateMakingVM
import com.quaronia.finevideo.module.preview.TemplatePreviewActivity
import unnamed.StringDecoder
import unnamed.ToastUtils2

/**
 * The making page of a face-swap template: [TemplateMakingVM] sends the user's faces to the cloud
 * face-fusion service (an image at once, a video as a job it polls) while the page shows the template's
 * cover. A result kept in the app's files opens [TemplatePreviewActivity]; a result copied to the public
 * folder (a remake without the watermark) opens [CompletedActivity]; an error is shown and the page closes.
 */
class TemplateMakingActivity : BaseVBActivity<ActivityTemplateMakingBinding, TemplateMakingVM>() {

    override fun initListener() {
        binding.ivBack.setOnClickListener { onBackPressedSupport() }
        viewModel.coverImageLiveData.observe(this) { cover ->
            Glide.with(this).load(cover).placeholder(R.mipmap.img_placeholder).into(binding.ivCover)
        }
        viewModel.toastLiveData.observe(this) { message ->
            ToastUtils2.show(message, this)
            finish()
        }
        viewModel.videoPathLiveData.observe(this) { openPreview() }
        viewModel.publicPathLiveData.observe(this) { path -> openCompleted(path) }
    }

    override fun initData() {
        viewModel.parseIntent(intent)
    }

    private fun openPreview() {
        TemplatePreviewActivity.start(
            this,
            viewModel.serializeFaceInfo(),
            viewModel.faceMakingInfo?.isVideo == true,
            requestCode = REQUEST_PREVIEW
        )
        finish()
    }

    private fun openCompleted(publicPath: String) {
        CompletedActivity.start(
            this,
            viewModel.serializeFaceInfo().ifEmpty { publicPath },
            false,
            isShareMode = viewModel.faceMakingInfo?.isVideo == true
        )
        finish()
    }

    /** Leaving while a video job runs cancels the job. */
    override fun closePage() {
        viewModel.checkCancelFaceFusionJob()
        super.closePage()
    }

    companion object {
        const val REQUEST_PREVIEW = 1040

        /**
         * Opens the making page for [infoJson] (a [FaceMakingInfo] as JSON). The extras go under the names
         * [TemplateMakingVM.parseIntent] reads: whether a daily free unlock is used up when the result
         * arrives, whether the result is kept in the public folder (the remove-watermark export types) and
         * the info itself. The info tells whether the template is a video; [isVideo] is the callers' view of it.
         */
        fun start(
            activity: Activity,
            infoJson: String,
            isVideo: Boolean,
            isSubscribed: Boolean = false,
            isDailyUnlocked: Boolean = false
        ) {
            val exportType = try {
                Gson().fromJson(infoJson, FaceMakingInfo::class.java)?.exportType
            } catch (e: Exception) {
                null
            }
            val saveToPublic = exportType == FaceMakingExportType.REMOVE_WATERMARK ||
                exportType == FaceMakingExportType.SHARE_AFTER_REMOVE_WATERMARK
            val intent = Intent(activity, TemplateMakingActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), isDailyUnlocked && !isSubscribed)
            intent.putExtra(StringDecoder.decode("", ""), saveToPublic)
            intent.putExtra(StringDecoder.decode("", ""), isVideo)
            intent.putExtra(StringDecoder.decode("", ""), infoJson)
            activity.startActivity(intent)
        }
    }
}
