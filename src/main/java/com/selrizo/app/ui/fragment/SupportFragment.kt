/*
 * Fragment for a support screen: it fills the name and contact fields from the view model's
 * supportState, then decides from a stored "IS_ENABLED" flag and MainActivity.PACKAGE_NAME whether
 * the support contact block is shown. Edits go back into supportState on keyboard actions, and
 * pressing Done on the contact field also calls editLocalDealerContact. hideSupportContacts and
 * showSupportContacts each set the visibility of one group of views and move a guideline. Every
 * view lookup goes through requireView, so these methods throw if called before the fragment's
 * view exists or after it is destroyed.
 */
package com.selrizo.app.ui.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.databinding.FragmentSupportBinding
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.viewmodel.SupportViewModel

class SupportFragment : BaseFragment<FragmentSupportBinding, SupportViewModel>() {

    private lateinit var supportViewModel: SupportViewModel
    /**
     * Each call builds one SupportViewModel kept in supportViewModel and returns a second,
     * separate instance; the rest of this class reads mViewModel instead.
     */
    override fun getViewModel(): SupportViewModel {
        supportViewModel = SupportViewModel(this)
        return SupportViewModel(this)
    }

    override fun getBindingVariable(): Int = BR.supportVM

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun getLayout(): Int= R.layout.fragment_support

    override fun setComponents() {

        // Prefills both fields so values already held in supportState appear when the screen
        // opens.
        requireView().findViewById<EditText>(R.id.et_name).setText(mViewModel.supportState.name)
        requireView().findViewById<EditText>(R.id.et_contact).setText(mViewModel.supportState.contact)


        // The lazy delegate defers opening the private preferences file until its first use, which
        // is the contains check below.
        val pref: SharedPreferences by lazy {
            requireContext().getSharedPreferences("INSTALL FEATURE", Context.MODE_PRIVATE)
        }



        // Outcomes: key absent or false hides the contacts and shows the edit icon; key true shows
        // the contacts, except for package com.mkprofessional.app, which gets the hidden layout.
        // Because contains is checked first, the default true in getBoolean is never used.
        if (pref.contains("IS_ENABLED")) {
            val isProductEnabled = pref.getBoolean("IS_ENABLED", true)
            if (isProductEnabled) {
                if (MainActivity.PACKAGE_NAME == "com.mkprofessional.app"){
                    hideSupportContacts()
                    // hideSupportContacts also makes iv_edit invisible, so this line must come
                    // after it to show the icon again.
                    requireView().findViewById<ImageView>(R.id.iv_edit).visibility = View.VISIBLE
                }else{
                    showSupportContacts()
                }
            } else {
                hideSupportContacts()
                requireView().findViewById<ImageView>(R.id.iv_edit).visibility = View.VISIBLE
                Log.d("IVEDIT","visibility = ${requireView().findViewById<ImageView>(R.id.iv_edit).visibility}" )

            }
        } else {
            hideSupportContacts()
            requireView().findViewById<ImageView>(R.id.iv_edit).visibility = View.VISIBLE
            Log.d("IVEDIT","visibility = ${requireView().findViewById<ImageView>(R.id.iv_edit).visibility}" )
        }


        // The name is copied into supportState only on IME_ACTION_NEXT; returning false leaves the
        // action unconsumed, so the keyboard's default handling still runs.
        requireView().findViewById<EditText>(R.id.et_name).setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                     mViewModel.supportState.name = requireView().findViewById<EditText>(R.id.et_name).text.toString()
                }
            }
            false
        }

        // Done stores the contact and calls editLocalDealerContact; the name field is not re-read
        // here, so a name typed without pressing Next is not saved into supportState.
        requireView().findViewById<EditText>(R.id.et_contact).setOnEditorActionListener { v, actionId, event ->
            when (actionId) {
                EditorInfo.IME_ACTION_DONE -> {
                    mViewModel.supportState.contact = requireView().findViewById<EditText>(R.id.et_contact).text.toString()
                    mViewModel.editLocalDealerContact()
                }
            }
            false
        }

    }

    /**
     * INVISIBLE keeps each view's layout space, while moving the guideline to 0.02 of its parent
     * shifts the constrained content toward the top.
     */
    fun hideSupportContacts() {
        requireView().findViewById<TextView>(R.id.tv_support).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_phone).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_phone).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.line).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_email).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_email).visibility = View.INVISIBLE
        requireView().findViewById<View>(R.id.line_email).visibility = View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tv_web).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_web).visibility = View.INVISIBLE
        requireView().findViewById<ImageView>(R.id.iv_edit).visibility = View.INVISIBLE
        requireView().findViewById<Guideline>(R.id.guideline_horizontal).setGuidelinePercent(0.02f)
    }

    /**
     * Shows the whole contact group and moves the guideline to half of its parent; the second
     * phone row depends on the package.
     */
    fun showSupportContacts() {
        requireView().findViewById<TextView>(R.id.tv_support).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_phone).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_phone).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.line).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_email).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_email).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.line_email).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_web).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_web).visibility = View.VISIBLE
        requireView().findViewById<ImageView>(R.id.iv_edit).visibility = View.VISIBLE
        // Both the first and the final branch hide the second phone row with GONE, so only
        // nortekproficient and speakercraft show it.
        if (MainActivity.PACKAGE_NAME == "com.selrizo.app" || MainActivity.PACKAGE_NAME == "com.mkprofessional.app") {
            requireView().findViewById<TextView>(R.id.tv_phone2).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_phone2).visibility = View.GONE
            requireView().findViewById<View>(R.id.line2).visibility = View.GONE
        } else if (MainActivity.PACKAGE_NAME == "com.nortekproficient.app" || MainActivity.PACKAGE_NAME == "com.speakercraft.app") {
            requireView().findViewById<TextView>(R.id.tv_phone2).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.iv_phone2).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.line2).visibility = View.VISIBLE
        }else{
            requireView().findViewById<TextView>(R.id.tv_phone2).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.iv_phone2).visibility = View.GONE
            requireView().findViewById<View>(R.id.line2).visibility = View.GONE
        }
        requireView().findViewById<Guideline>(R.id.guideline_horizontal).setGuidelinePercent(0.5f)
    }

}
