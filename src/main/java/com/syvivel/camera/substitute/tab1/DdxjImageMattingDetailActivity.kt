/*
 * Shows a template's preview from the video URL extra and lets the user pick a photo, whose path
 * the view model sends off for portrait cutting. Control leaves through the material picker and
 * comes back in onActivityResult, which hands the photo's path to the view model. The view model's
 * busy flag is shared state: onActivityResult sets it before the request starts, and the loading
 * observer then keeps it and the progress bar in step. The saved path observer either shows the
 * result file over the template or shows a failure toast when the path is null or empty.
 */
package com.syvivel.camera.substitute.tab1

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.quaronia.substitute.common.LocalFile
import com.quaronia.substitute.common.SubstituteSelectMaterialActivity
import com.syvivel.camera.substitute.R
import com.syvivel.camera.substitute.tab1.vm.DouDouTab2DetailVM
import unnamed.toast
import java.io.File

/**
 * A cut-out template of the list: its video is shown; the user picks a photo, whose portrait is cut out by the
 * cloud service, kept as a file and shown over the template.
 */
class DdxjImageMattingDetailActivity : AppCompatActivity() {

    companion object LAUNCHER {
        const val EXTRA_VIDEO_URL = "videoUrl"
        const val EXTRA_UI_JSON_URL = "uiJsonUrl"
        const val EXTRA_EXTRA_JSON_URL = "extraJsonUrl"

        /**
         * Null URLs are put as they are; in this class onCreate reads back only EXTRA_VIDEO_URL.
         */
        fun start(activity: Activity, videoUrl: String?, uiJsonUrl: String?, extraJsonUrl: String?) {
            activity.startActivity(Intent(activity, DdxjImageMattingDetailActivity::class.java).apply {
                putExtra(EXTRA_VIDEO_URL, videoUrl)
                putExtra(EXTRA_UI_JSON_URL, uiJsonUrl)
                putExtra(EXTRA_EXTRA_JSON_URL, extraJsonUrl)
            })
        }
    }

    /**
     * Created lazily on first use in onCreate and scoped to this activity, so its state outlives a
     * configuration change.
     */
    private val viewModel by lazy { ViewModelProvider(this)[DouDouTab2DetailVM::class.java] }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ddxj_activity_image_matting_detail)
        findViewById<TextView>(R.id.tv_title).text = viewModel.title
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_select).setOnClickListener {
            // While a cut-out runs, the picker is not opened again, so a second request cannot
            // start on top of the first.
            if (viewModel.busy) return@setOnClickListener
            SubstituteSelectMaterialActivity.start(this)
        }
        Glide.with(this).load(intent.getStringExtra(EXTRA_VIDEO_URL)).into(findViewById(R.id.iv_template))

        val progress = findViewById<ProgressBar>(R.id.pb_loading)
        // A null value counts as not loading, so busy becomes false and the bar is hidden.
        viewModel.loadingLiveData.observe(this) { loading ->
            viewModel.busy = loading == true
            progress.visibility = if (loading == true) View.VISIBLE else View.GONE
        }
        viewModel.savedPathLiveData.observe(this) { path ->
            if (path.isNullOrEmpty()) {
                "保存失败".toast(this)
            } else {
                // Set only when a non-empty path arrives, before the result image is loaded.
                viewModel.finished = true
                Glide.with(this).load(File(path)).into(findViewById(R.id.iv_result))
            }
        }
        viewModel.toastLiveData.observe(this) { message ->
            if (!message.isNullOrEmpty()) message.toast(this)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != SubstituteSelectMaterialActivity.REQUEST_CODE || resultCode != RESULT_OK) return
        // A missing extra, or one that is not a LocalFile, ends here silently.
        val localFile = data?.getSerializableExtra(SubstituteSelectMaterialActivity.EXTRA_LOCAL_FILE) as? LocalFile ?: return
        // Busy is set at once rather than waiting for the loading live data, so a tap on select in
        // between is refused by the guard above.
        viewModel.busy = true
        findViewById<ProgressBar>(R.id.pb_loading).visibility = View.VISIBLE
        viewModel.requestSegmentPortraitPic(localFile.path)
    }
}
