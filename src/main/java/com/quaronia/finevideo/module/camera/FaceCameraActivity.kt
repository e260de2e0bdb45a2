/*
 * Takes a face photo with CameraView, has FaceCameraVM compress it and check it for a face, then
 * returns the file to the caller as a LocalFile result. A shot goes from onPictureTaken to a cache
 * file, then to compressFile. compressResult then swaps the preview panel for the confirm panel,
 * where tapping confirm shows the loading overlay and starts the face check. faceCheckResult
 * either returns the file after a one-second "done" state or offers a retake. The view model's
 * compressedPath links these steps, and clPreview and clConfirm are always switched as a pair.
 */
package com.quaronia.finevideo.module.camera

import android.app.Activity
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.BitmapFactory
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.fragment.app.Fragment
import com.gyf.barlibrary.ImmersionBar
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseVBActivity
import com.quaronia.finevideo.databinding.ActivityFaceCameraBinding
import com.quaronia.finevideo.module.camera.dialog.NoFaceDetectedDialog
import com.quaronia.finevideo.module.camera.vm.FaceCameraVM
import com.quaronia.finevideo.mvp.model.bean.CommonResult
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Facing
import com.otaliastudios.cameraview.controls.Mode
import java.io.File
import unnamed.StringDecoder
import unnamed.StringUtils2
import unnamed.TrackHelper

class FaceCameraActivity : BaseVBActivity<ActivityFaceCameraBinding, FaceCameraVM>(),
    View.OnClickListener {
    /**
     * Null until initData calls startLoadingAnimation, so the safe calls in setLoadingVisible and
     * handleFaceResult do nothing before then.
     */
    var loadingAnimator: Animator? = null
    /**
     * The name is fixed, so every capture overwrites the same file in cacheDir.
     */
    private val photoFileName = StringDecoder.decode("", "")

    override fun initData() {
        // Defaults to true when the extra is absent.
        viewModel.saveToDatabase = intent.getBooleanExtra(EXTRA_FACE_CHECK, true)
        startLoadingAnimation()
        TrackHelper.getTrackInfo()?.let { TrackHelper.trackPageEvent(StringDecoder.decode("", ""), it, null) }
    }

    override fun initListener() {
        binding.ivBack.setOnClickListener(this)
        binding.ivShoot.setOnClickListener(this)
        binding.ivOverturn.setOnClickListener(this)
        binding.ivChange.setOnClickListener(this)
        binding.ivConfirm.setOnClickListener(this)

        // Ties camera open and close to this activity's lifecycle.
        binding.pvPreview.setLifecycleOwner(this)


        binding.pvPreview.addCameraListener(object : CameraListener() {
            override fun onPictureTaken(result: PictureResult) {
                // A Picture was taken!
                super.onPictureTaken(result)
                val photoFile = File(
                    cacheDir,
                    photoFileName
                )
                // Writing happens off the calling thread, and the callback's file may be null,
                // which compressCapturedFile skips.
                result.toFile(photoFile) {
                    compressCapturedFile(it)
                }
            }

            private fun compressCapturedFile(file: File?) {
                if (file != null) {
                    viewModel.compressFile(file)
                }
            }
        })


        // True shows the compressed image on the confirm panel; false returns to live preview.
        viewModel.compressResult.observe(this) {
            updatePreviewState(it)
        }

        viewModel.faceCheckResult.observe(this) {
            handleFaceResult(it)
        }
    }

    override fun initBarView() {
        ImmersionBar.with(this).flymeOSStatusBarFontColor(R.color.white).statusBarDarkFont(false)
            .transparentStatusBar().keyboardEnable(true).init()
    }


    /**
     * ai人脸识别
     */
    private fun handleFaceResult(
        result: CommonResult,
    ) {
        // On success the spinning icon is stopped and its rotation reset to 0, so the done icon
        // shows upright rather than at whatever angle the animation stopped.
        if (result.isSuccess()) {

            TrackHelper.getTrackInfo()?.let { TrackHelper.trackPageEvent(StringDecoder.decode("", ""), it, null) }

            loadingAnimator?.cancel()
            binding.ivLoading.setImageResource(R.mipmap.ic_face_camera_done)
            binding.ivLoading.rotation = 0f
            binding.tvLoading.text =
                StringDecoder.decode("", "")
            // Waits 1000 ms so the done state is visible before the activity finishes.
            binding.ivLoading.postDelayed({
                returnCapturedFile()
            }, 1000)

        } else {
            // AI识别不到人脸后的弹框
            setLoadingVisible(false)
            // With an empty message no dialog appears; the overlay is hidden and the confirm panel
            // stays.
            if (StringUtils2.isNotEmpty(result.message)) {


                TrackHelper.getTrackInfo()?.let { TrackHelper.trackPageEvent(StringDecoder.decode("", ""), it, result.message) }
                // Closing the dialog switches back to live preview for a retake.
                NoFaceDetectedDialog(this) {

                    binding.clPreview.visibility = View.VISIBLE
                    binding.clConfirm.visibility = View.GONE

                    TrackHelper.getTrackInfo()?.let { TrackHelper.trackPageEvent(StringDecoder.decode("", ""), it, null) }
                }.showPopupWindow()
            }
        }
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            com.syvivel.camera.R.id.iv_back -> {
                handleBack()
            }
            R.id.iv_shoot -> if (binding.pvPreview.mode === Mode.VIDEO) {

            } else {
                // takePicture is skipped while a capture is still running; its result arrives in
                // onPictureTaken.
                if (binding.pvPreview.isTakingPicture) {

                    // There is still a picture being taken.
                    // Let's try later.

                } else {
                    binding.pvPreview.takePicture()
                    TrackHelper.getTrackInfo()?.let { TrackHelper.trackPageEvent(StringDecoder.decode("", ""), it, null) }
                }
            }
            R.id.iv_overturn -> {

                // compressEnabled is used here as the facing toggle: when it is true the camera
                // switches to BACK and the flag becomes false, and the next tap switches to FRONT
                // and sets it true again.
                if (viewModel.compressEnabled) {
                    binding.pvPreview.setFacing(Facing.BACK)

                } else {
                    binding.pvPreview.setFacing(Facing.FRONT)
                }
                viewModel.compressEnabled = !viewModel.compressEnabled
            }

            R.id.iv_change -> {

                binding.clPreview.visibility = View.VISIBLE
                binding.clConfirm.visibility = View.GONE

                TrackHelper.getTrackInfo()?.let { TrackHelper.trackPageEvent(StringDecoder.decode("", ""), it, null) }
            }
            com.syvivel.camera.R.id.iv_confirm -> {
                // The overlay is shown before the check starts; its outcome arrives via
                // faceCheckResult.
                setLoadingVisible(true)
                viewModel.checkAIFaceValid()

                TrackHelper.getTrackInfo()?.let { TrackHelper.trackPageEvent(StringDecoder.decode("", ""), it, null) }
            }


        }
    }

    override fun handleBack() {
        // From the confirm panel, back returns to preview instead of leaving; the tracking event
        // fires either way.
        if (binding.clPreview.visibility == View.VISIBLE) {
            super.handleBack()
        } else {
            binding.clPreview.visibility = View.VISIBLE
            binding.clConfirm.visibility = View.GONE
        }
        TrackHelper.getTrackInfo()?.let { TrackHelper.trackPageEvent(StringDecoder.decode("", ""), it, null) }
    }

    /**
     * 更新拍摄照片的状态
     */
    private fun updatePreviewState(value: Boolean) {
        if (value) {
            // compressedPath must already be set by the view model when compressResult posts true.
            binding.ivImagePreview.setImageBitmap(BitmapFactory.decodeFile(viewModel.compressedPath))
            binding.clConfirm.visibility = View.VISIBLE
            binding.clPreview.visibility = View.GONE


        } else {
            binding.clPreview.visibility = View.VISIBLE
            binding.clConfirm.visibility = View.GONE
        }
    }


    /**
     * 返回拍摄的图片
     */
    private fun returnCapturedFile() {
        // Does nothing when no compressed file path exists.
        val compressedPath = viewModel.compressedPath ?: return
        setLoadingVisible(false)
        val file = File(compressedPath)
        // The size and modification time are read from disk at this moment.
        returnResult(
            LocalFile(
                file.absolutePath,
                file.length(),
                file.lastModified()
            )
        )
    }

    /**
     * 返回拍摄的图片文件
     */
    private fun returnResult(file: LocalFile?) {
        val intent = Intent()
        // Passes the file back with RESULT_OK and then closes the activity.
        intent.putExtra(StringDecoder.decode("", ""), file)
        this.setResult(Activity.RESULT_OK, intent)
        this.finish()
    }

    companion object {
        @JvmField
        val EXTRA_FACE_CHECK = StringDecoder.decode("", "")

        /**
         * @param fragment 调用方的fragment
         * @param faceCheck 是否需要检测用户人脸 默认需要
         */
        fun start(
            fragment: Fragment,
            faceCheck: Boolean = true,
        ) {
            val intent = Intent()
            intent.putExtra(EXTRA_FACE_CHECK, faceCheck)
            // Returns silently if the fragment is not attached to an activity.
            val activity = fragment.activity ?: return
            intent.setClass(activity, FaceCameraActivity::class.java)
            // Started from the host activity, so the result with request code 1042 goes to that
            // activity's onActivityResult.
            activity.startActivityForResult(intent, 1042)
        }

    }

    /**
     * 创建人脸识别时候的loading 动画
     */
    private fun startLoadingAnimation() {
        // One full turn per 1000 ms, repeating forever at constant speed; it is only built here
        // and started by setLoadingVisible.
        val rotationAnimator = ObjectAnimator.ofFloat(
            binding.ivLoading, StringDecoder.decode("", ""), 0f, 360f
        )

        rotationAnimator.apply {
            duration = 1000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            interpolator = LinearInterpolator()
        }
        this.loadingAnimator = rotationAnimator
    }

    /**
     * Keeps overlay visibility and animation in step: showing starts the spin, hiding cancels it.
     */
    private fun setLoadingVisible(visible: Boolean) {
        if (visible) {
            binding.clLoading.visibility = View.VISIBLE
            loadingAnimator?.start()
        } else {
            loadingAnimator?.cancel()
            binding.clLoading.visibility = View.GONE
        }
    }
}
