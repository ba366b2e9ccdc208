/*
 * Opens HelpActivity with the chosen title under Constants.HELP_FILE_NAME; nothing happens when
 * the fragment has no activity.
 */
package com.selrizo.app.ui.viewmodel

import android.content.Intent

import androidx.lifecycle.ViewModel

import com.selrizo.app.R
import com.selrizo.app.ui.activity.HelpActivity
import com.selrizo.app.ui.fragment.HelpFragment
import com.selrizo.app.util.Constants

class HelpViewModel(
    private val helpFragment: HelpFragment
) : ViewModel() {

    fun openWebViewActivity(helpTitle: String) {
        helpFragment.run {
            activity?.run {
                val intent = Intent(this, HelpActivity::class.java)
                intent.putExtra(Constants.HELP_FILE_NAME, helpTitle)
                helpFragment.startActivity(intent)
                // Called right after startActivity so the custom transition applies to this
                // launch.
                activity?.overridePendingTransition(R.anim.start_in, R.anim.start_out)
            }
        }
    }
}
