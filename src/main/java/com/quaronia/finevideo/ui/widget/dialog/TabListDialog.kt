/*
 * Shows a scrollable, focusable PopupWindow of text rows, built fresh on each show. Each
 * constructor wraps one of the four listener interfaces into the same onPicked function, so the
 * list code does not depend on which page listens. The window last shown is kept in popup, so
 * isShowing and dismiss act on it.
 */
package com.quaronia.finevideo.ui.widget.dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ScrollView
import android.widget.TextView

/**
 * A drop-down under a tab bar listing all its tabs (the selected one marked); a tap closes it and reports
 * the tab's position to the page's listener.
 */
class TabListDialog private constructor(private val context: Context, private val onPicked: (Int) -> Unit) {

    /** The tab picked in the list. */
    interface OnTabSelectListener {
        fun selectTab(position: Int)
    }

    interface OnTabClickListener {
        fun onTabClick(position: Int)
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    interface OnItemSelectedListener {
        fun onItemSelected(index: Int)
    }

    constructor(context: Context, listener: OnTabSelectListener) : this(context, { listener.selectTab(it) })

    constructor(context: Context, listener: OnTabClickListener) : this(context, { listener.onTabClick(it) })

    constructor(context: Context, listener: OnItemClickListener) : this(context, { listener.onItemClick(it) })

    constructor(context: Context, listener: OnItemSelectedListener) : this(context, { listener.onItemSelected(it) })

    private var popup: PopupWindow? = null

    /** Shows [names] under [anchor], [selected] marked. */
    fun show(anchor: View, names: List<String>, selected: Int) {
        // Closes any list still open from an earlier show, so this instance has at most one window
        // on screen.
        popup?.dismiss()
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
        }
        // The last argument makes the window focusable. It spans the full width, and its height
        // wraps the rows, with the ScrollView letting long lists scroll.
        val window = PopupWindow(
            ScrollView(context).apply { addView(list) },
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true,
        )
        names.forEachIndexed { index, name ->
            list.addView(TextView(context).apply {
                text = name
                gravity = Gravity.CENTER_VERTICAL
                // 12 dp of padding in pixels; at density 2.0 that is 24 px on each side.
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
                // Only the row whose index equals selected gets SELECTED_COLOR; a selected of -1
                // or one past the end marks no row.
                setTextColor(if (index == selected) SELECTED_COLOR else TEXT_COLOR)
                setOnClickListener {
                    // Closes the window before the callback; the index passed is the row's
                    // position in names.
                    window.dismiss()
                    onPicked(index)
                }
            })
        }
        popup = window
        window.showAsDropDown(anchor)
    }

    fun showAsDropDown(anchor: View, names: List<String>, selected: Int) = show(anchor, names, selected)

    fun isShowing(): Boolean = popup?.isShowing == true

    fun dismiss() {
        popup?.dismiss()
    }

    private companion object {
        val SELECTED_COLOR = Color.parseColor("#FF5A5F")
        val TEXT_COLOR = Color.parseColor("#333333")
    }
}
