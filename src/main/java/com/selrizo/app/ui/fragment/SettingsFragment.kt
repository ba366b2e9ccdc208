/*
 * Hosts the settings pages in a ViewPager driven by a TabLayout and keeps the chosen tab in the
 * view model, so a rebuilt view reopens that tab. The current tab also decides which help file
 * applies.
 */
package com.selrizo.app.ui.fragment

import androidx.viewpager.widget.ViewPager

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.databinding.FragmentSettingsBinding
import com.selrizo.app.ui.adapter.SettingsPagerAdapter
import com.selrizo.app.ui.viewmodel.SettingsViewModel
import com.selrizo.app.util.Constants
import com.google.android.material.tabs.TabLayout

class SettingsFragment : BaseFragment<FragmentSettingsBinding, SettingsViewModel>() {

    override fun getLayout() = R.layout.fragment_settings
    override fun getBindingVariable(): Int = BR.SettingsVM

    override fun getViewModel() = SettingsViewModel(this)

    override fun setComponents() {
        initTabs(mViewModel.selectedTab)
    }

    private fun initTabs(selectedTab: Int) {
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        val adapter = SettingsPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.settingViewPager).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.settingsTabLayout).setupWithViewPager(requireView().findViewById(R.id.settingViewPager))
        requireView().findViewById<TabLayout>(R.id.settingsTabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Each selection is written back to the view model so that the next setComponents
                // call restores it.
                tab?.let { mViewModel.selectedTab = tab.position }
            }

        })
        // An out-of-range saved index returns no tab, which leaves the default selection in place.
        val tab = requireView().findViewById<TabLayout>(R.id.settingsTabLayout).getTabAt(selectedTab)
        tab?.select()
    }

    fun getCurrentTab(): String {
        // Position 0 maps to the power-option help file, and every other position maps to the
        // subwoofer help file.
        return if (requireView().findViewById<TabLayout>(R.id.settingsTabLayout).selectedTabPosition == 0) {
            Constants.POWER_OPTION_HELP_FILE
        } else{
            Constants.SUBWOOFER_HELP_FILE
        }
    }

}
