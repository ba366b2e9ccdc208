package com.selrizo.app.ui.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/**
 * The {ViewModel} for settings fragments containing tab layout.
 */
class SettingsViewModel(fragment: Fragment) : ViewModel() {

    var fragment : Fragment = fragment
    /**
     * Index of the chosen tab, starting at the first tab (0).
     */
    var selectedTab = 0
}
