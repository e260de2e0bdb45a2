package com.quaronia.finevideo.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * The pages of a ViewPager: fragments added one by one, each with its tab title.
 */
open class FragmentPagerAdapter(fragmentManager: FragmentManager) :
    androidx.fragment.app.FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = mutableListOf<Fragment>()

    /** The pages' titles, in page order. */
    val titles = mutableListOf<String>()

    @JvmOverloads
    fun addFragment(fragment: Fragment, title: String = "") {
        fragments.add(fragment)
        titles.add(title)
        notifyDataSetChanged()
    }

    fun getFragments(): List<Fragment> = fragments

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    /** Each page fragment's own id, so that a new adapter on the same pager does not get the old pages back. */
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun getPageTitle(position: Int): CharSequence = titles.getOrElse(position) { "" }
}
