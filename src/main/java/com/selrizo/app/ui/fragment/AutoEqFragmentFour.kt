/*
 * Shows the last auto EQ step, lays out its instructions with wider line spacing and sends a tap
 * on the go-home label to MainActivity's view model, which opens the volume screen. It shares
 * AutoEqViewModel and the auto EQ help file with the other steps.
 */
package com.selrizo.app.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.databinding.FragmentAutoEqTwoBinding
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.viewmodel.AutoEqViewModel
import com.selrizo.app.util.Constants

class AutoEqFragmentFour : BaseFragment<FragmentAutoEqTwoBinding, AutoEqViewModel>() {
    override fun getBindingVariable(): Int = BR.AutoEqVM

    override fun getLayout(): Int = R.layout.fragment_auto_eq_four

    override fun getHelpFileName(): String = Constants.AUTO_EQ_HELP_FILE

    override fun getViewModel(): AutoEqViewModel {
        return AutoEqViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun setComponents() {
        // Zero added spacing and a multiplier of 1.5 give one and a half times the normal line
        // height.
        requireView().findViewById<TextView>(R.id.tvStepFour).setLineSpacing(0f, 1.5f)
        requireView().findViewById<TextView>(R.id.tvGoToHome).setOnClickListener(object : View.OnClickListener {
            // Assumes the host is MainActivity; the cast fails under any other activity.
            override fun onClick(view: View) {
                (activity as MainActivity).mViewModel.openVolumeScreen()
            }
        })
    }
}
