/*
 * Backs a FragmentStatePagerAdapter with two parallel lists of fragments and titles. Each add
 * method appends to both lists, so a page index is valid in both and getPageTitle cannot go out of
 * range where getItem does not.
 */
package com.syvivel.camera.substitute.tab1.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class DdxjFragmentPagerAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {
    private val fragments: ArrayList<Fragment> = arrayListOf()
    private val fragmentTitles: ArrayList<String> = arrayListOf()

    /**
     * The default empty title matches what addFragment stores.
     */
    fun addFragmentWithTitle(fragment: Fragment, fragmentTitle: String = "") {
        fragments.add(fragment)
        fragmentTitles.add(fragmentTitle)
    }

    /**
     * Returns the backing ArrayList typed as a read-only List, not a copy, so it reflects later
     * additions.
     */
    fun getFragments(): List<Fragment> {
        return fragments
    }

    /**
     * Adds an empty title, so fragmentTitles stays as long as fragments.
     */
    fun addFragment(fragment: Fragment) {
        fragments.add(fragment)
        fragmentTitles.add("")
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return fragmentTitles[position]
    }

}
