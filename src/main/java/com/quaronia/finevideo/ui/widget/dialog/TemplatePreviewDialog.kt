package com.quaronia.finevideo.ui.widget.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.quaronia.finevideo.R
import com.quaronia.finevideo.mvp.model.bean.LocalFile

/**
 * The material picker's full-size preview of a picture: the picture, its place among the pictures of the
 * list, and a button that picks it (reported to the [OnTemplateSelectListener]) or one that closes the preview.
 */
class TemplatePreviewDialog(context: Context) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

    /** Told which picture the user picked in the preview. */
    interface OnTemplateSelectListener {
        /** [localFile] at [position] of the list was picked; [isRight]: picked with the confirm button. */
        fun onTemplateSelect(position: Int, isRight: Boolean, localFile: LocalFile?)
    }

    private val imageView = ImageView(context).apply { scaleType = ImageView.ScaleType.FIT_CENTER }
    private val indexView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }
    private var position = 0
    private var previewData: List<LocalFile> = emptyList()
    private var file: LocalFile? = null
    private var listener: OnTemplateSelectListener? = null

    init {
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val buttons = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            addView(button(context.getString(R.string.template_preview_cancel), padding) { dismiss() },
                LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(button(context.getString(R.string.template_preview_use), padding) {
                dismiss()
                listener?.onTemplateSelect(position, true, file)
            }, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.BLACK)
            addView(indexView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(FrameLayout(context).apply { addView(imageView) },
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(buttons)
        }
        setContentView(root)
    }

    private fun button(text: String, padding: Int, onClick: () -> Unit) = TextView(context).apply {
        this.text = text
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
        setPadding(padding, padding, padding, padding)
        setOnClickListener { onClick() }
    }

    /** The place of the previewed item in the picker's list (handed back on a pick). */
    fun setPosition(position: Int) {
        this.position = position
    }

    /** The pictures of the list, to show where the previewed one stands among them. */
    fun setPreviewData(data: List<LocalFile>) {
        previewData = data
    }

    fun setOnTemplateSelectListener(listener: OnTemplateSelectListener?) {
        this.listener = listener
    }

    /** The picture shown. */
    fun setFile(localFile: LocalFile?) {
        file = localFile
        Glide.with(context).load(localFile?.path).into(imageView)
        val index = previewData.indexOf(localFile)
        indexView.text = if (index >= 0) "${index + 1}/${previewData.size}" else ""
    }
}
