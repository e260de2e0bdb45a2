/*
 * Builds a horizontally scrolling row of title tabs, either from categories (setClassifyListBeans
 * then initTabs) or from a ViewPager's page titles. Each Tab holds its own isSelected flag.
 * selectTab finds the previously selected tab by scanning, restyles both tabs, notifies the
 * listeners, and moves the pager only when the selection did not come from the pager. The style
 * setters only store values, which take effect the next time a tab is styled. That happens when
 * tabs are built or the selection changes, so set them before building.
 */
package com.quaronia.finevideo.ui.widget.tablayout

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.quaronia.finevideo.R
import com.quaronia.finevideo.http.bean.HomeListInfo

/**
 * The app's category tab strip. Each tab is a text (the category's
 * name, or the pager's page title) with a title view R.id.tv_tab_title as its custom view; the
 * selected tab takes the selected text size, colour and weight. It follows a ViewPager both ways.
 */
class TabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : HorizontalScrollView(context, attrs) {

    /** One tab of the strip. */
    class Tab internal constructor(val position: Int, var text: CharSequence?) {
        /**
         * Renames the generated getter on the JVM so it does not clash with the explicit
         * getCustomView().
         */
        @get:JvmName("customViewOrNull")
        var customView: View? = null

        fun getCustomView(): View? = customView

        var isSelected: Boolean = false
            /**
             * Only the layout changes the selection, through selectTab.
             */
            internal set
    }

    interface OnTabSelectedListener {
        fun onTabSelected(tab: Tab?)

        fun onTabUnselected(tab: Tab?)

        fun onTabReselected(tab: Tab?)
    }

    private val strip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val tabs = ArrayList<Tab>()
    private val listeners = ArrayList<OnTabSelectedListener>()
    private var classifyList: List<HomeListInfo.ClassifyListBean> = emptyList()
    private var viewPager: ViewPager? = null
    private var selectedBold = false
    private var needRedPointStyle = false
    private var textSizeSp = 14f
    private var selectedTextSizeSp = 14f
    private var textColor = Color.parseColor("#666666")
    private var selectedTextColor = Color.parseColor("#333333")

    init {
        addView(strip)
    }

    val tabCount: Int
        get() = tabs.size

    fun getTabAt(index: Int): Tab? = tabs.getOrNull(index)

    fun setIsSelectedBold(bold: Boolean) {
        selectedBold = bold
    }

    fun setTabTextSize(sizeSp: Float) {
        textSizeSp = sizeSp
    }

    fun setmTabSelectedTextSize(sizeSp: Float) {
        selectedTextSizeSp = sizeSp
    }

    fun setTextSelectedColor(color: Int) {
        selectedTextColor = color
    }

    fun setNeedRedPointStyle(need: Boolean) {
        needRedPointStyle = need
    }

    fun setClassifyListBeans(list: List<HomeListInfo.ClassifyListBean>) {
        classifyList = list
    }

    /** Makes one tab per category given with [setClassifyListBeans]. */
    fun initTabs() {
        buildTabs(classifyList.map { it.name })
    }

    fun addOnTabSelectedListener(listener: OnTabSelectedListener) {
        listeners.add(listener)
    }

    fun clearOnTabSelectedListeners() {
        listeners.clear()
    }

    /** Follows [pager]: a tab per page (unless tabs were made already), a swipe selects its tab. */
    fun setupWithViewPager(pager: ViewPager?) {
        // A null pager returns before the assignment, so viewPager keeps its earlier value.
        viewPager = pager ?: return
        val adapter = pager.adapter
        // Tabs already made by initTabs are kept; page titles are used only when there are no
        // tabs, with a null title becoming "".
        if (tabs.isEmpty() && adapter != null) {
            buildTabs((0 until adapter.count).map { adapter.getPageTitle(it)?.toString() ?: "" })
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = selectTab(position, fromPager = true)
        })
        // Passing true as fromPager selects the tab without setting the pager's current item
        // again.
        selectTab(pager.currentItem, fromPager = true)
    }

    fun selectTab(index: Int) = selectTab(index, fromPager = false)

    private fun selectTab(index: Int, fromPager: Boolean) {
        // Indexes outside the tabs are ignored.
        val tab = tabs.getOrNull(index) ?: return
        val previous = tabs.firstOrNull { it.isSelected }
        if (previous === tab) {
            // Listeners are called on a copy, so one may add or remove listeners during the
            // callback without breaking the loop.
            listeners.toList().forEach { it.onTabReselected(tab) }
            return
        }
        // The previous tab is cleared, restyled and reported before the new tab is marked.
        previous?.let {
            it.isSelected = false
            style(it)
            listeners.toList().forEach { listener -> listener.onTabUnselected(it) }
        }
        tab.isSelected = true
        style(tab)
        listeners.toList().forEach { it.onTabSelected(tab) }
        // Example: tapping tab 2 sets currentItem to 2. The pager's onPageSelected(2) then calls
        // selectTab(2, true), which finds tab 2 already selected and reports it as reselected.
        if (!fromPager) viewPager?.currentItem = index
    }

    /**
     * Rebuilding drops the old tabs and views, so every new tab starts unselected.
     */
    private fun buildTabs(titles: List<String>) {
        tabs.clear()
        strip.removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = Tab(index, title)
            val titleView = TextView(context).apply {
                // style looks up this id inside customView to find the text to restyle.
                id = R.id.tv_tab_title
                text = title
                gravity = Gravity.CENTER
                // The padding is 12dp on the sides and 6dp top and bottom; e.g. at density 3 that
                // is 36 px and 18 px.
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
                setOnClickListener { selectTab(index) }
            }
            tab.customView = titleView
            tabs.add(tab)
            strip.addView(titleView)
            // Newly built tabs get the normal size and colour until one is selected.
            style(tab)
        }
    }

    private fun style(tab: Tab) {
        // A tab whose custom view lacks this id is left unstyled.
        val title = tab.customView?.findViewById<TextView>(R.id.tv_tab_title) ?: return
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (tab.isSelected) selectedTextSizeSp else textSizeSp)
        title.setTextColor(if (tab.isSelected) selectedTextColor else textColor)
        // Bold is used only for the selected tab, and only after setIsSelectedBold(true).
        title.typeface = if (tab.isSelected && selectedBold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
