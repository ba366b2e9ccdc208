/*
 * ViewModel for the legal screen, with no state or methods of its own.
 */
package com.selrizo.app.ui.viewmodel

import androidx.lifecycle.ViewModel

import com.selrizo.app.ui.fragment.LegalFragment

class LegalViewModel(legalFragment: LegalFragment) : ViewModel() {

}
