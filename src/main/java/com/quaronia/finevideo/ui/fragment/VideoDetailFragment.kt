package com.quaronia.finevideo.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.quaronia.finevideo.http.bean.VideoDetailResponse

/**
 * One page of the video detail pager: a template's cover (its preview when one was saved) and its name
 * and description, filled in by [updateDetail] once the detail page has loaded the template.
 */
class VideoDetailFragment : Fragment() {

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_SELECTED_INDEX = "selectedIndex"
        private const val KEY_INDEX = "index"
        private const val KEY_TEMPLATE_ID = "templateId"

        @JvmStatic
        fun newInstance(title: String?, selectedIndex: Int, index: Int, templateId: String?): VideoDetailFragment =
            VideoDetailFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putInt(KEY_SELECTED_INDEX, selectedIndex)
                    putInt(KEY_INDEX, index)
                    putString(KEY_TEMPLATE_ID, templateId)
                }
            }
    }

    /** The template shown, once [updateDetail] gave it. */
    var detail: VideoDetailResponse? = null
        private set

    private var coverView: ImageView? = null
    private var nameView: TextView? = null
    private var descriptionView: TextView? = null

    val templateId: String? get() = arguments?.getString(KEY_TEMPLATE_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            coverView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
            addView(coverView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            nameView = TextView(context).also { addView(it) }
            descriptionView = TextView(context).also { addView(it) }
        }
    }

    override fun onDestroyView() {
        coverView = null
        nameView = null
        descriptionView = null
        super.onDestroyView()
    }

    /** Whether the page's views are there to show a detail. */
    fun isReady(): Boolean = coverView != null

    /** Shows [detail]: the picture at [previewPath] when there is one, else the template's cover. */
    fun updateDetail(previewPath: String?, detail: VideoDetailResponse?) {
        this.detail = detail ?: return
        nameView?.text = detail.name
        descriptionView?.text = detail.content ?: detail.description
        val cover = coverView ?: return
        Glide.with(cover).load(previewPath?.takeIf { it.isNotBlank() } ?: detail.coverUrl).into(cover)
    }

    /** Whether the page takes a back press itself (it has nothing open that a back press would close). */
    fun consumesBack(): Boolean = false
}
