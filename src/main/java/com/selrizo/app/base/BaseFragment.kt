/*
 * Base for data-bound fragments: onAttach keeps the context, onCreateView inflates the subclass
 * layout and fetches its view model, and onViewCreated binds them, subscribes to String events on
 * the shared bus and then calls setComponents. Events reach eventReceived on the main thread only
 * while the fragment is visible, and the subscription ends with the view. A help menu item opens
 * HelpActivity with the file named by getHelpFileName. debounceData throttles repeated commands so
 * that rapid calls collapse into the latest one, and warns when no connected peripheral exists.
 */
package com.selrizo.app.base

import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.SystemClock
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import com.selrizo.app.R
import com.selrizo.app.bluetooth.BLECentral
import com.selrizo.app.data.model.SubWoofer
import com.selrizo.app.ui.activity.HelpActivity
import com.selrizo.app.util.EventBus
import com.selrizo.app.util.shortCustomToast
import com.selrizo.app.util.Constants

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import kotlin.math.abs

abstract class BaseFragment<T : ViewDataBinding, V : ViewModel> : Fragment() {

    private var disposable: Disposable? = null
    private var mToast: Toast? = null
    private lateinit var mRootView: View
    lateinit var mViewModel: V
    lateinit var viewDataBinding: T
    lateinit var mContext: Context
        protected set



    protected abstract fun getLayout(): Int

    protected abstract fun getViewModel(): V

    protected abstract fun getBindingVariable(): Int

    protected abstract fun setComponents()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewModel = getViewModel()
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayout(), container, false)
        mRootView = viewDataBinding.root
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        disposable = EventBus
                .publisher
                .filter { it is String }
                .map {
                    it as String
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { s ->
                    Log.d(TAG, "event received: $s")
                    // Events that arrive while the fragment is hidden are dropped, not queued.
                    if (this@BaseFragment.isVisible) {
                        this@BaseFragment.eventReceived(s)
                    }
                }
        viewDataBinding.setVariable(getBindingVariable(), mViewModel)
        viewDataBinding.executePendingBindings()
        // Called last so subclasses see the binding with its view model already set.
        setComponents()
    }

    /**
     * No-op by default; subclasses override it to react to bus messages.
     */
    open fun eventReceived(msg: String) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onViewCreated subscribes again for the next view
        disposable?.dispose()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_help, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.mnu_help) {
            val intent = Intent(requireContext(), HelpActivity::class.java)
            // Each screen can name its own help page by overriding getHelpFileName.
            intent.putExtra(Constants.HELP_FILE_NAME, getHelpFileName())
            startActivity(intent)
            requireActivity().overridePendingTransition(R.anim.start_in, R.anim.start_out)
        }
        // Returns the superclass result, so the help item is not reported as handled.
        return super.onOptionsItemSelected(item)
    }

    open fun getHelpFileName(): String {
        return Constants.QUICK_SETUP_HELP_FILE
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }


    internal var handler = Handler()
    private var mRunnable: Runnable = object : Runnable {
        override fun run() {
            debouncedFunc()
        }
    }
    /**
     * Window in milliseconds; the timestamps use uptimeMillis, so wall-clock changes do not affect
     * them.
     */
    var minimumInterval = 200L
    var previousClickTimestamp: Long = 0
    var previousExecutionTimestamp: Long = 0
    fun debounceData() {
        if (SubWoofer.sharedInstance.initialized) {
            val interval = minimumInterval
            val now = SystemClock.uptimeMillis()
            val runnableDelay: Long

            //-- If rapidlyClicked then run the latest click action after the interval
            if (abs(now - previousClickTimestamp) <= minimumInterval &&
                    abs(now - previousExecutionTimestamp) <= minimumInterval) {
                // Example with the 200 ms window: a call at 1000, after a click at 900 and a run
                // at 950, waits 200 ms and runs at 1200; had the last click been at 700, it would
                // run at once.
                runnableDelay = interval
                Log.d(TAG, "Delaying " + runnableDelay + " milliseconds Elapsed:"
                        + (now - previousClickTimestamp))
            } else {
                runnableDelay = 0
            }
            previousClickTimestamp = now
            Log.d("BaseFrag", "Send Command")
            // Cancels the still-pending command so only the latest call within the window is
            // executed.
            handler.removeCallbacks(mRunnable)
            mRunnable = object : Runnable {
                override fun run() {
                    // Stamped when the command actually runs, not when it was requested.
                    previousExecutionTimestamp = SystemClock.uptimeMillis()
                    debouncedFunc()
                    checkNotConnected()
                }
            }
            handler = Handler()
            handler.postDelayed(mRunnable, runnableDelay)
        } else {
            // Without an initialized subwoofer nothing is sent; only the connection warning can
            // appear.
            checkNotConnected()
        }
    }

    fun checkNotConnected() {
        if (BLECentral.sharedInstance.activePeripheral == null || (null != BLECentral.sharedInstance.activePeripheral
                        && !BLECentral.sharedInstance.activePeripheral!!.isConnected)) {
            // The previous toast is cancelled first so repeated calls do not stack warnings.
            mToast?.cancel()

            mToast = mContext.shortCustomToast("The Subwoofer is not connected.")

        }
    }

    /**
     * No-op by default; subclasses put the command to send here, and it runs on the looper of the
     * thread that called debounceData.
     */
    open fun debouncedFunc() {

    }


}
