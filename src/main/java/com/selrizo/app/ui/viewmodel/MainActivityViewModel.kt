/*
 * Routes navigation for the main activity by handing a newly created fragment to
 * MainActivity.setFragment. Drawer menu entries go through the open methods, each of which swaps
 * in the fragment with no bundle and then closes the drawer. The AutoEq steps after the first go
 * through the display methods, which leave the drawer alone, and the third step gets the amplitude
 * list in a bundle.
 */
package com.selrizo.app.ui.viewmodel

import android.os.Bundle

import androidx.lifecycle.ViewModel

import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.fragment.AboutFragment
import com.selrizo.app.ui.fragment.AudioSweepFragment
import com.selrizo.app.ui.fragment.AutoEqFragmentFour
import com.selrizo.app.ui.fragment.AutoEqFragmentOne
import com.selrizo.app.ui.fragment.AutoEqFragmentThree
import com.selrizo.app.ui.fragment.AutoEqFragmentTwo
import com.selrizo.app.ui.fragment.CrossOverFragment
import com.selrizo.app.ui.fragment.DelayFragment
import com.selrizo.app.ui.fragment.HelpFragment
import com.selrizo.app.ui.fragment.InputSelectionFragment
import com.selrizo.app.ui.fragment.LegalFragment
import com.selrizo.app.ui.fragment.ManualEQFragment
import com.selrizo.app.ui.fragment.PhaseFragment
import com.selrizo.app.ui.fragment.PortTuningFragment
import com.selrizo.app.ui.fragment.SettingsFragment
import com.selrizo.app.ui.fragment.SupportFragment
import com.selrizo.app.ui.fragment.VolumeFragment
import com.selrizo.app.util.Constants

/**
 * Holds the activity for its whole life and calls into it directly from every method.
 */
class MainActivityViewModel(var mainActivity: MainActivity): ViewModel() {
    fun openVolumeScreen() {
        // A new fragment instance is built on each call, so no screen state is reused between
        // visits.
        mainActivity.setFragment(VolumeFragment(), null, false)
        closeTheDrawer()
    }

    fun openCrossOverScreen() {
        mainActivity.setFragment(CrossOverFragment(), null, false)
        closeTheDrawer()
    }

    fun openPhaseScreen() {
        mainActivity.setFragment(PhaseFragment(), null, false)
        closeTheDrawer()
    }

    fun openDelayScreen() {
        mainActivity.setFragment(DelayFragment(), null, false)
        closeTheDrawer()
    }

    fun openManualEQScreen() {
        mainActivity.setFragment(ManualEQFragment(), null, false)
        closeTheDrawer()
    }

    fun openAutoEqScreen() {
        // Starts the AutoEq flow at step one; the later steps come from the display methods below.
        mainActivity.setFragment(AutoEqFragmentOne(), null, false)
        closeTheDrawer()
    }

    fun openToneSweepScreen() {
        mainActivity.setFragment(AudioSweepFragment(), null, false)
        closeTheDrawer()
    }

    fun openPortTuningScreen() {
        mainActivity.setFragment(PortTuningFragment(), null, false)
        closeTheDrawer()
    }

    fun openAboutScreen() {
        mainActivity.setFragment(AboutFragment(), null, false)
        closeTheDrawer()
    }

    fun openSupportScreen() {
        mainActivity.setFragment(SupportFragment(), null, false)
        closeTheDrawer()
    }

    fun openInputSelectionScreen() {
        mainActivity.setFragment(InputSelectionFragment(), null, false)
        closeTheDrawer()
    }

    fun openHelpScreen() {
        mainActivity.setFragment(HelpFragment(), null, false)
        closeTheDrawer()
    }

    fun openLegalScreen() {
        mainActivity.setFragment(LegalFragment(), null, false)
        closeTheDrawer()
    }

    fun closeTheDrawer() {
        // closeDrawers closes every open drawer of the layout and does nothing when none is open.
        mainActivity.drawerLayout.closeDrawers()
    }

    /**
     * To navigate to various AutoEq Screens
     *
     */
    fun displayAutoEqSecondScreen() {
        // Unlike the open methods, the display methods do not close the drawer.
        mainActivity.setFragment(AutoEqFragmentTwo(), null, false)
    }

    fun displayAutoEqThirdScreen(amplitudes: ArrayList<Int>) {
        val fragment = AutoEqFragmentThree()
        val bundle = Bundle()
        // Stored under Constants.AUTO_EQ_RESULT, so code reading the bundle must use that key with
        // getIntegerArrayList.
        bundle.putIntegerArrayList(Constants.AUTO_EQ_RESULT, amplitudes)
        mainActivity.setFragment(fragment, bundle, false)
    }

    fun displayAutoEqFourScreen() {
        mainActivity.setFragment(AutoEqFragmentFour(), null, false)
    }

    /**
     *  To open Settings Screen
     */
    fun openSettingsScreen() {
        // Same pattern as the drawer entries above: a new fragment, no bundle, then the drawer is
        // closed.
        mainActivity.setFragment(SettingsFragment(), null, false)
        closeTheDrawer()
    }
}
