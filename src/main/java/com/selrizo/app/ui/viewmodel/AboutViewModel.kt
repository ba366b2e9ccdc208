/*
 * Defines an empty ViewModel whose fragment argument is not kept as a property.
 */
package com.selrizo.app.ui.viewmodel

import androidx.lifecycle.ViewModel

import com.selrizo.app.ui.fragment.AboutFragment

class AboutViewModel(aboutFragment: AboutFragment) : ViewModel()
