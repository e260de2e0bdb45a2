package com.quaronia.finevideo.ui.fragment

import android.app.Dialog
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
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
    /**
     * Held only in memory; after recreation it is null and a pick reaches no one.
     */
    private var callback: ImageSelectCallback? = null

    /**
     * Registered while the fragment is constructed, since the Activity Result API requires
     * registration before the fragment is created.
     */
    private val picker = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris: List<Uri> ->
        val maxCount = arguments?.getInt(ARG_MAX_COUNT, uris.size) ?: uris.size
        val minCount = arguments?.getInt(ARG_MIN_COUNT, 1) ?: 1
        // The cap is applied before copying: with maxCount 3 and five picks, only three are
        // copied, and a failed copy leaves fewer than three.
        val files = uris.take(maxCount).mapNotNull { copyToCache(it) }.map { LocalFile(it) }
        // A cancelled pick, or fewer files than minCount (for example 1 file with minCount 2),
        // calls nothing and only closes the dialog.
        if (files.isNotEmpty() && files.size >= minCount) {
            callback?.onSelected(files, null)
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
        // The extension follows the content's MIME type; an unknown type falls back to jpg.
        val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(requireContext().contentResolver.getType(uri)) ?: "jpg"
        // The nanoTime suffix keeps the names of several picks copied in one pass distinct.
        val target = File(FileUtils.imageCacheDir(), "pick_" + System.nanoTime() + "." + ext)
        val input = requireContext().contentResolver.openInputStream(uri)
        input?.use { source -> target.outputStream().use { source.copyTo(it) } }
        // A null stream, an empty copy or any exception gives null, and the caller then drops that
        // URI.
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
