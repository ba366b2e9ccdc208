/*
 * Fills the about screen with the firmware revision cut from the shared SubWoofer firmware string
 * and a fixed app revision. When the build's enableEula flag is set, it also shows a EULA link
 * whose tap asks MainActivity's view model to open the legal screen. Binding, layout and view
 * model reach the screen through the BaseFragment hooks, and setComponents fills the views.
 */
package com.selrizo.app.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import com.selrizo.app.BR
import com.selrizo.app.BuildConfig
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.data.model.SubWoofer
import com.selrizo.app.databinding.FragmentAboutBinding
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.viewmodel.AboutViewModel

class AboutFragment : BaseFragment<FragmentAboutBinding, AboutViewModel>() {
    override fun getBindingVariable(): Int = BR.aboutVM

    override fun getLayout(): Int = R.layout.fragment_about

    override fun getViewModel(): AboutViewModel {
        return AboutViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No options menu here, unlike the auto EQ fragments, which turn it on.
        setHasOptionsMenu(false)
    }

    override fun setComponents() {
        val firmware = SubWoofer.sharedInstance.firmware

        if (firmware != null) {
            // A firmware string of at least 9 characters gives its characters at indexes 5 to 8,
            // so "ABCDE1234X" shows "1234". An empty or shorter string shows the undefined text,
            // and a null firmware leaves the view as the layout set it.
            if (!TextUtils.isEmpty(SubWoofer.sharedInstance.firmware) && firmware.length >= 9) {
                val firmwareRevision = firmware.substring(5, 9)
                viewDataBinding.tvFirmwareRevision.text = getString(R.string.firmware, firmwareRevision)
            } else {
                viewDataBinding.tvFirmwareRevision.text = getString(R.string.firmware_undefined)
            }
        }

        requireView().findViewById<TextView>(R.id.tv_app_revision).text =
            getString(R.string.app_revision, "1.0.1", 2022011001)

        if (BuildConfig.enableEula) {
            // Show EULA and set the onclick event.
            requireView().findViewById<TextView>(R.id.tv_eula_view).visibility = View.VISIBLE
            // The host must be MainActivity; the cast in the listener throws otherwise.
            requireView().findViewById<TextView>(R.id.tv_eula_view)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        Log.d("About", "View the EULA")
                        (activity as MainActivity).mViewModel.openLegalScreen()
                    }
                })
        } else {
            requireView().findViewById<TextView>(R.id.tv_eula_view).visibility = View.GONE
        }
    }
}
