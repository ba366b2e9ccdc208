/*
 * Holds the help screen's content string, empty until it is set.
 */
package com.selrizo.app.ui.viewmodel

import androidx.lifecycle.ViewModel

class HelpActivityViewModel : ViewModel() {

    var content: String = ""
}
