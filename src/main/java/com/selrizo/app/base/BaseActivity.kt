/*
 * Base for data-bound activities: onCreate picks a light or dark theme from the stored preference,
 * then inflates the subclass layout as a binding and attaches the subclass view model under the
 * subclass binding variable.
 */
package com.selrizo.app.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

import com.selrizo.app.R
import com.selrizo.app.util.ACIPreferenceManager

/**
 * Every activity which extends this will have
 * data binding attached
 *
 * @param
 * <T>  : Consists Data Binding
 * <V>  : Consists ViewModel
 */

abstract class BaseActivity<T : ViewDataBinding, V : ViewModel> : AppCompatActivity() {

    lateinit var viewDataBinding: T
    lateinit var mViewModel: V

    protected abstract fun getLayout(): Int

    protected abstract fun getViewModel(): V

    protected abstract fun getBindingVariable(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so views inflate with it; a null preference
        // manager falls back to the light theme, and clearing the flags gives light status bar
        // icons on the dark theme.
        if (ACIPreferenceManager.getInstance(this)?.themeMode == true) {
            setTheme(R.style.AppThemeDark)
            window.decorView.systemUiVisibility = 0
        } else {
            setTheme(R.style.AppTheme)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        super.onCreate(savedInstanceState)
        implementDataBinding()
    }


    private fun implementDataBinding(){


        viewDataBinding = DataBindingUtil.setContentView(this, getLayout())
        mViewModel = getViewModel()
        viewDataBinding.setVariable(getBindingVariable(), mViewModel)
        // Runs the bindings now instead of waiting for the next frame.
        viewDataBinding.executePendingBindings()


    }

}
