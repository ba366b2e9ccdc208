/*
 * Supplies the settings pages to a ViewPager. Position 0 is PowerControlFragment with the title
 * "Power Control". Every other position falls to the else branch, giving SubwooferFragment with
 * the title "Subwoofer".
 */
package com.selrizo.app.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selrizo.app.ui.fragment.PowerControlFragment
import com.selrizo.app.ui.fragment.SubwooferFragment

class SettingsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    /**
     * If pages is set above 2, the extra positions all hit the else branches and show more
     * Subwoofer pages.
     */
    var pages = 2

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> PowerControlFragment()
            else -> SubwooferFragment()
        }
    }

    override fun getCount(): Int = pages

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> "Power Control"
            else -> "Subwoofer"
        }
    }
}
