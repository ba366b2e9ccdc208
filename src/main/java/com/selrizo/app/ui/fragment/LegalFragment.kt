/*
 * Shows the EULA in a scrollable text view with accept and cancel buttons. Accepting stores a read
 * flag in ACIPreferenceManager and asks MainActivity's view model to open the volume screen.
 * Cancelling only shows a toast, so the user stays on this screen until accepting. When the flag
 * is already set, both buttons are hidden and the text can only be read.
 */
package com.selrizo.app.ui.fragment

import android.app.AlertDialog
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.databinding.FragmentLegalBinding
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.viewmodel.LegalViewModel
import com.selrizo.app.util.ACIPreferenceManager

class LegalFragment : BaseFragment<FragmentLegalBinding, LegalViewModel>() {

    override fun setComponents() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(context, if (context?.let { ACIPreferenceManager.getInstance(it) }?.themeMode == true ) {
            R.style.AlertDialogDarkTheme
        } else {
            R.style.AlertDialogLightTheme
        })
            .setTitle("Program Terminating...")
            .setMessage("You must accept the EULA to proceed.")
            .setView(view)
            .setNegativeButton(R.string.accept) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
        val dialog: AlertDialog = builder.create()

        val textView = requireView().findViewById<TextView>(R.id.tv_eula_text)
        // ScrollingMovementMethod lets the text view scroll its own long EULA text without a
        // surrounding scroll view.
        textView.movementMethod = ScrollingMovementMethod()

        // The flag is checked each time setComponents runs, and a null preference manager counts
        // as not read.
        if (ACIPreferenceManager.getInstance(mContext)?.eulaRead == true) {
            requireView().findViewById<TextView>(R.id.tv_eula_cancel).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_eula_accept).visibility = View.GONE
        }

        requireView().findViewById<TextView>(R.id.tv_eula_accept).setOnClickListener {
            ACIPreferenceManager.getInstance(mContext)?.eulaRead = true
            // The cast throws if the hosting activity is not a MainActivity.
            val mainActivity: MainActivity = activity as MainActivity
            mainActivity.mViewModel.openVolumeScreen()
        }

        requireView().findViewById<TextView>(R.id.tv_eula_cancel).setOnClickListener {
            Toast.makeText(mContext, "You must accept the EULA to continue", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A new LegalViewModel holding this fragment is built on each call.
     */
    override fun getViewModel(): LegalViewModel {
        return LegalViewModel(this)
    }

    override fun getBindingVariable(): Int {
        return BR.legalVM
    }

    override fun getLayout(): Int {
        return R.layout.fragment_legal
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

}
