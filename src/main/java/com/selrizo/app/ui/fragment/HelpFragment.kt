package com.selrizo.app.ui.fragment

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.databinding.FragmentHelpBinding
import com.selrizo.app.ui.viewmodel.HelpViewModel

/**
 * The drawer's Help screen: a list of topics whose clicks (bound in the layout) open HelpActivity.
 */
class HelpFragment : BaseFragment<FragmentHelpBinding, HelpViewModel>() {

    override fun getLayout(): Int = R.layout.fragment_help

    override fun getBindingVariable(): Int = BR.helpVM

    override fun getViewModel(): HelpViewModel = HelpViewModel(this)

    override fun setComponents() {
    }
}
