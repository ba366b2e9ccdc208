/*
 * Holds the fragment, the shared AutoEq state from StateManager, and an enabled flag that starts
 * false.
 */
package com.selrizo.app.ui.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.selrizo.app.util.StateManager
import com.selrizo.app.util.state.AutoEqState

class AutoEqViewModel(var fragment: Fragment) : ViewModel() {

    var autoEqState: AutoEqState = StateManager.appState.autoEqState
    var enabled = false

}
