package com.selrizo.app.ui.viewmodel

import androidx.lifecycle.ViewModel

/**
 * The {ViewModel} used in splash activity
 */
class SplashViewModel : ViewModel()
