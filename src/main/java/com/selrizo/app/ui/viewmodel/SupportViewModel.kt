/*
 * Runs the support screen by reading and toggling widgets in the held fragment's view, and by
 * launching outside apps to dial, send email or open a web page. Edits to the dealer name and
 * contact are saved into the SupportState only when editing is switched off again. Each method
 * dereferences the fragment's view with !!, so it must be called while that view exists. Each
 * launcher catches ActivityNotFoundException and shows a short toast when a context is available.
 */
package com.selrizo.app.ui.viewmodel

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModel
import com.selrizo.app.R
import com.selrizo.app.ui.fragment.SupportFragment
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.state.SupportState

class SupportViewModel(
    private val supportFragment: SupportFragment
) : ViewModel() {

    /**
     * Starts as the SupportState held by StateManager.appState, and nonEditableLocalDealerContact
     * writes into whatever object it holds.
     */
    var supportState: SupportState = StateManager.appState.supportState

    /**
     * Acts as a toggle: only the contact field's enabled flag picks the branch, and the name field
     * just follows it.
     */
    fun editLocalDealerContact() {
        if (supportFragment.view!!.findViewById<EditText>(R.id.et_contact).isEnabled) {
            nonEditableLocalDealerContact()
        } else {
            supportFragment.view!!.findViewById<EditText>(R.id.et_contact).isEnabled = true
            supportFragment.view!!.findViewById<EditText>(R.id.et_name).isEnabled = true
        }
    }

    private fun nonEditableLocalDealerContact() {
        supportFragment.view!!.findViewById<EditText>(R.id.et_contact).isEnabled = false
        supportFragment.view!!.findViewById<EditText>(R.id.et_name).isEnabled = false

        // The text is read after the fields are disabled, which leaves their content as typed.
        supportState.name = supportFragment.view!!.findViewById<EditText>(R.id.et_name).text.toString()
        supportState.contact = supportFragment.view!!.findViewById<EditText>(R.id.et_contact).text.toString()

    }

    /**
     * Every non-digit is stripped, so "+1 (555) 010-2000" dials "15550102000" and the plus sign is
     * lost; ACTION_DIAL only fills the dialer and does not place the call.
     */
    fun doCall(): Unit {
        try {
            Intent(
                Intent.ACTION_DIAL, Uri.fromParts(
                    "tel",
                    supportFragment.view!!.findViewById<TextView>(R.id.tv_phone).text.toString()
                        .filter { it.isDigit() },
                    null
                )
            ).also {
                supportFragment.startActivity(it)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            supportFragment.context?.let { Toast.makeText(it, R.string.call_unavailable, Toast.LENGTH_SHORT).show() }
        }
    }
    /**
     * Same as doCall, but it reads the number from tv_phone2.
     */
    fun doCall2(): Unit {
        try {
            Intent(
                Intent.ACTION_DIAL, Uri.fromParts(
                    "tel",
                    supportFragment.view!!.findViewById<TextView>(R.id.tv_phone2).text.toString()
                        .filter { it.isDigit() },
                    null
                )
            ).also {
                supportFragment.startActivity(it)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            supportFragment.context?.let { Toast.makeText(it, R.string.call_unavailable, Toast.LENGTH_SHORT).show() }
        }
    }
    /**
     * The shown address is used as-is in a mailto URI, so ACTION_SENDTO offers only apps that
     * handle that scheme.
     */
    fun doEmail(): Unit {
        try {
            Intent(
                Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto",
                    supportFragment.view!!.findViewById<TextView>(R.id.tv_email).text.toString(), null
                )
            ).also {
                supportFragment.startActivity(it)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            supportFragment.context?.let { Toast.makeText(it, R.string.mail_unavailable, Toast.LENGTH_SHORT).show() }
        }
    }


    /**
     * The shown text is parsed unchanged, so its own scheme decides which app can open it; when
     * none can, the toast path runs.
     */
    fun openWeb(): Unit {
        try {
            Intent(
                Intent.ACTION_VIEW, Uri.parse(supportFragment.view!!.findViewById<TextView>(R.id.tv_web).text.toString())).also {
                supportFragment.startActivity(it)
            }
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            supportFragment.context?.let { Toast.makeText(it, R.string.web_unavailable, Toast.LENGTH_SHORT).show() }
        }
    }

}
