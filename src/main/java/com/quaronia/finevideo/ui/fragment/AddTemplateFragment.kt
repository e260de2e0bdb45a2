package com.quaronia.finevideo.ui.fragment

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile
import com.quaronia.finevideo.utils.FileUtils
import java.io.File
import unnamed.ImageSelectCallback

/**
 * Picks pictures from the device for a template: opens the system's picture picker, copies the picked
 * picture into the app's image folder and hands it to the callback as a [LocalFile]. The arguments say
 * whether video may be picked and how many pictures (min, max) the template takes.
 */
class AddTemplateFragment : DialogFragment() {
    private var callback: ImageSelectCallback? = null

    private val picker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        val path = uri?.let { copyToCache(it) }
        if (path != null) {
            callback?.onSelected(listOf(LocalFile(path)), null)
        }
        dismissAllowingStateLoss()
    }

    fun setOnSelectedCallback(callback: ImageSelectCallback): AddTemplateFragment {
        this.callback = callback
        return this
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val allowVideo = arguments?.getBoolean(ARG_ALLOW_VIDEO) ?: false
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.text_select_image)
            .setPositiveButton(R.string.confirm) { _, _ -> picker.launch(if (allowVideo) "*/*" else "image/*") }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private fun copyToCache(uri: Uri): String? = try {
        val target = File(FileUtils.imageCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg")
        val input = requireContext().contentResolver.openInputStream(uri)
        input?.use { source -> target.outputStream().use { source.copyTo(it) } }
        if (target.length() > 0) target.absolutePath else null
    } catch (e: Exception) {
        null
    }

    companion object {
        private const val ARG_ALLOW_VIDEO = "allow_video"
        private const val ARG_MIN_COUNT = "min_count"
        private const val ARG_MAX_COUNT = "max_count"

        @JvmStatic
        fun newInstance(allowVideo: Boolean, minCount: Int, maxCount: Int): AddTemplateFragment {
            val fragment = AddTemplateFragment()
            fragment.arguments = Bundle().apply {
                putBoolean(ARG_ALLOW_VIDEO, allowVideo)
                putInt(ARG_MIN_COUNT, minCount)
                putInt(ARG_MAX_COUNT, maxCount)
            }
            return fragment
        }
    }
}
