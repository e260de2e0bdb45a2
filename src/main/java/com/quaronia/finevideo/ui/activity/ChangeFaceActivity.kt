/*
 * Shows a picture in a crop view sized to fit its container and, on a button tap, crops it and
 * hands the result to SelectPicActivity, passing that screen's result back to the caller. initView
 * reads the target crop size from intent extras, defaulting to 544 by 960. Once the container is
 * laid out, it scales the material frame with ViewUtils.calculateFitSize and loads the image
 * through Glide into a new ClipView. The crop button works only after the bitmap has arrived. The
 * cropped file path is kept in imagePath so deleteTempFile can remove it before each new crop, on
 * back and on destroy.
 */
package com.quaronia.finevideo.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.quaronia.finevideo.R
import com.quaronia.finevideo.base.BaseActivity
import com.quaronia.finevideo.ui.widget.ClipView
import java.io.File
import unnamed.LoadTransition
import unnamed.Logger
import unnamed.StringDecoder
import unnamed.ViewLoadTarget
import unnamed.ViewUtils

class ChangeFaceActivity : BaseActivity(), View.OnClickListener {
    var clipView: ClipView? = null
    var bitmap: Bitmap? = null
    var imagePath: String? = null
    private var cropWidth = 0
    private var cropHeight = 0
    override fun initView(savedInstanceState: Bundle?) {
        // These values are the output crop size that is passed on, not the on-screen size of the
        // view.
        cropWidth = intent.getIntExtra(StringDecoder.decode("", ""), 544)
        cropHeight = intent.getIntExtra(StringDecoder.decode("", ""), 960)
        // This local path is only passed to loadImageIntoClip; the imagePath field holds the
        // cropped file's path instead.
        val imagePath = intent.getStringExtra(StringDecoder.decode("", ""))
        findViewById<Button>(R.id.btn_select_pic).setOnClickListener(this)

        setStatusBarColor(ContextCompat.getColor(this,R.color.textColor_f5))
        // Posted so the container's measuredHeight is known; before layout it may still be zero.
        findViewById<FrameLayout>(R.id.fl_container).post {
            val size = ViewUtils
                .calculateFitSize(
                    findViewById<FrameLayout>(R.id.fl_container).measuredHeight,
                    cropWidth,
                    cropHeight,
                    24f
                )
            findViewById<FrameLayout>(R.id.fl_material).layoutParams.width = size[0]
            findViewById<FrameLayout>(R.id.fl_material).layoutParams.height = size[1]
            // size[0] and size[1] are the fitted width and height; a null path is replaced by an
            // empty string.
            loadImageIntoClip(imagePath ?: "", size[0], size[1])
        }
    }

    /**
     * Each call creates a new ClipView and adds it centred in the material frame at the given
     * size. The bitmap field and the view's image are set only when Glide delivers, so a failed
     * load leaves bitmap null and the crop button does nothing.
     */
    fun loadImageIntoClip(imagePath: String, cropWidth: Int, cropHeight: Int) {
        val params = FrameLayout.LayoutParams(cropWidth, cropHeight)
        params.gravity = Gravity.CENTER
        clipView = ClipView(getActivityContext())
        findViewById<FrameLayout>(R.id.fl_material).addView(clipView, params)
        Glide.with(this)
            .asBitmap()
            .load(imagePath)
            .into(object : ViewLoadTarget<ClipView, Bitmap>(clipView!!) {
                override fun onResourceReady(resource: Bitmap, transition: LoadTransition<in Bitmap>?) {
                    this@ChangeFaceActivity.bitmap = resource
                    clipView?.setImageBitmap(resource)
                }

                override fun onResourceCleared(placeholder: Drawable?) {

                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                }
            })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_change_face
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request 1020 that carries the expected extra is forwarded
        // with its data, which also closes this screen; any other result keeps it open.
        if (requestCode == 1020) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra(StringDecoder.decode("", ""))) {
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            com.syvivel.camera.R.id.btn_select_pic -> {
                // Both the loaded bitmap and the clip view are needed; a tap before the load
                // finishes is ignored.
                if (bitmap != null && clipView != null) {
                    showLoading()
                    // The callback receives the new file's path. The previous temp file is deleted
                    // first so only the latest crop stays on disk, and then the path and target
                    // size are sent on.
                    clipView?.clipBitmap(bitmap!!, cropWidth, cropHeight) {
                        deleteTempFile()
                        imagePath = it
                        dismissLoading()
                        val intent = Intent(this, SelectPicActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), imagePath)
                        intent.putExtra(StringDecoder.decode("", ""), cropWidth)
                        intent.putExtra(StringDecoder.decode("", ""), cropHeight)
                        launchForResult(intent, 1020)
                    }
                }
            }
        }
    }

    /**
     * Deletes the file at imagePath if it exists and then clears the field; if the file is already
     * gone, the path stays set.
     */
    fun deleteTempFile() {
        imagePath?.let {
            val cachedFile = File(it)
            if (cachedFile.exists()) {
                cachedFile.delete()
                Logger.log(StringDecoder.decode("", ""))
                imagePath = null
            }
        }
    }

    override fun getSensorTitle(): String? {
        return getString(R.string.sensor_title_change_face)
    }

    override fun getPageTitle(): String? {
        return getString(R.string.title_change_face)
    }

    override fun getStatusBarColorRes(): Int {
        return R.color.textColor_f5
    }

    override fun getSensorEventId(): String? {
        return getString(R.string.sensor_event_id_change_face)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the last cropped file when the screen is destroyed.
        deleteTempFile()
    }

    override fun onBackClick() {
        super.onBackClick()
        // The file is also removed on back press, after the base class has handled it.
        deleteTempFile()
    }

}
