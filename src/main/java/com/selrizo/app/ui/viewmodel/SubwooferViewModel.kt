/*
 * Sends each of the screen's file actions straight to the fragment: picking a file shows the
 * fragment's list, and sending or saving calls the fragment's own method.
 */
package com.selrizo.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import com.selrizo.app.ui.fragment.SubwooferFragment

/**
 * [ViewModel] used in [SubwooferFragment]
 */
class SubwooferViewModel(mFragment: SubwooferFragment) : ViewModel() {

    var fragment : SubwooferFragment = mFragment

    fun openFileChooser() {
        fragment.showFilesList()
    }

    fun sendFileToSubWoofer() {
        fragment.sendFile()
    }

    fun saveFile() {
        fragment.saveFile()
    }
}
