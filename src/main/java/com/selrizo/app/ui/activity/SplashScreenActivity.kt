/*
 * Loads the stored app state off the main thread, then waits one second before opening
 * MainActivity and closing the splash. StateManager.init runs on a background thread through
 * doAsync, and uiThread hands control back to the main thread. onStateLoaded then starts the
 * timer, whose subscription is held in the CompositeDisposable that onDestroy disposes.
 */
package com.selrizo.app.ui.activity

import android.content.Intent
import android.os.Bundle
import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseActivity
import com.selrizo.app.databinding.ActivitySplashScreenBinding
import com.selrizo.app.ui.viewmodel.SplashViewModel
import com.selrizo.app.util.StateManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

class SplashScreenActivity: BaseActivity<ActivitySplashScreenBinding, SplashViewModel>() {

    var disposable = CompositeDisposable()

    override fun getBindingVariable(): Int = BR.splashVM

    override fun getLayout(): Int = R.layout.activity_splash_screen

    override fun getViewModel(): SplashViewModel = SplashViewModel()

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        doAsync {
            // init must return before onStateLoaded runs, so the one-second wait only begins after
            // StateManager.init has finished.
            StateManager.init(applicationContext)
            uiThread {
                onStateLoaded()
            }
        }
    }

    private fun onStateLoaded(){
        disposable.add(
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .subscribe {
                    startActivity(Intent(this, MainActivity::class.java))
                    // finish removes the splash from the back stack, so pressing back in
                    // MainActivity does not return here.
                    finish()
                }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing cancels the pending one-second timer, so a destroyed splash starts nothing.
        disposable.dispose()
    }
}
