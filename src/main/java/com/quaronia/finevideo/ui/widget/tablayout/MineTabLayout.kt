/*
 * Builds a row of equal-width text tabs from a ViewPager's adapter and keeps the selected tab in
 * step with the pager. A tap only sets the pager's current item, and the pager's page-change
 * callback then calls select. select notifies the listeners and stores the selected index, and
 * applyStyle sizes every tab from that index. The style setters may be called before or after
 * setup, because applyStyle restyles all tabs each time.
 */
package com.quaronia.finevideo.ui.widget.tablayout

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * The mine page's tab strip: one tab per page of the ViewPager it is set up with, titled by the page
 * title and followed by a badge text (e.g. a count); tapping a tab shows its page, and the selected tab
 * is drawn larger (and bold when asked).
 */
class MineTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab)

        fun onTabUnselected(tab: Tab)

        fun onTabReselected(tab: Tab)
    }

    /**
     * Title and badge are stored apart so that either can change without losing the other, e.g.
     * title "Works" with badge "12" shows "Works12".
     */
    inner class Tab(val position: Int, val view: TextView) {
        private var title: CharSequence = ""
        private var badge: String = ""

        fun setTitle(text: CharSequence) {
            title = text
            view.text = "$title$badge"
        }

        /** Shows [text] after the tab's title. */
        fun setBadge(text: String) {
            badge = text
            view.text = "$title$badge"
        }
    }

    private val tabs = mutableListOf<Tab>()
    private val listeners = mutableListOf<OnTabSelectedListener>()
    private var viewPager: ViewPager? = null
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    /**
     * -1 means no tab is selected yet; select and applyStyle both compare against this index.
     */
    private var selected = -1
    private var selectedTextSize = 16f
    private var normalTextSize = 14f
    private var selectedBold = false

    init {
        orientation = HORIZONTAL
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners.add(listener)
    }

    fun getTabAt(index: Int): Tab? = tabs.getOrNull(index)

    fun setmTabSelectedTextSize(size: Float) {
        selectedTextSize = size
        applyStyle()
    }

    fun setIsSelectedBold(bold: Boolean) {
        selectedBold = bold
        applyStyle()
    }

    fun setupWithViewPager(pager: ViewPager) {
        // Removing the earlier listener stops a previous pager from driving the rebuilt tabs.
        pageChangeListener?.let { viewPager?.removeOnPageChangeListener(it) }
        viewPager = pager
        removeAllViews()
        tabs.clear()
        // Resetting the index makes the select call below count as a new selection rather than a
        // reselection.
        selected = -1
        // Without an adapter the strip stays empty and no page listener is added.
        val adapter = pager.adapter ?: return
        for (i in 0 until adapter.count) {
            val text = TextView(context).apply {
                gravity = Gravity.CENTER
                setTextColor(0xFF222222.toInt())
                setPadding(24, 16, 24, 16)
                // The tap does not select the tab directly; the selection follows from the pager's
                // onPageSelected.
                setOnClickListener { pager.currentItem = i }
            }
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(text, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            tabs.add(Tab(i, text).also { it.setTitle(adapter.getPageTitle(i) ?: "") })
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        }.also { pageChangeListener = it })
        // Styles the tab of the current page and sends listeners their first onTabSelected.
        select(pager.currentItem)
    }

    private fun select(position: Int) {
        // Positions outside the tabs are ignored.
        val tab = tabs.getOrNull(position) ?: return
        if (position == selected) {
            listeners.forEach { it.onTabReselected(tab) }
            return
        }
        // The old tab is reported as unselected before the index moves.
        tabs.getOrNull(selected)?.let { old -> listeners.forEach { it.onTabUnselected(old) } }
        selected = position
        applyStyle()
        listeners.forEach { it.onTabSelected(tab) }
    }

    private fun applyStyle() {
        tabs.forEachIndexed { i, tab ->
            val isSelected = i == selected
            tab.view.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isSelected) selectedTextSize else normalTextSize)
            tab.view.typeface = if (isSelected && selectedBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }
}
