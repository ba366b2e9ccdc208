/*
 * Saves the whole app state under a typed name and loads a saved state file back onto the
 * subwoofer. Loading runs in steps: showFilesList opens the saved-files list, and onActivityResult
 * keeps the chosen StateFile and shows its name. After confirmation, sendFile swaps in the loaded
 * state, pushes it to the device through onFileLoaded and restarts MainActivity with the stored
 * theme. Saving first copies the live subwoofer singleton into the app state, so the file holds
 * the current values.
 */
package com.selrizo.app.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.inputmethod.EditorInfo
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.bluetooth.BLECentral
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.data.model.SubWoofer
import com.selrizo.app.databinding.FragmentSubwooferBinding
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.activity.SavedFilesListActivity
import com.selrizo.app.ui.interfaces.DialogActionsInterface
import com.selrizo.app.ui.viewmodel.SubwooferViewModel
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.Constants
import com.selrizo.app.util.StateFile
import com.selrizo.app.util.StateManager
import com.selrizo.app.util.dialogTwoButton
import com.selrizo.app.util.hideKeyboard
import com.selrizo.app.util.saveFile
import com.selrizo.app.util.shortToast

class SubwooferFragment : BaseFragment<FragmentSubwooferBinding, SubwooferViewModel>() {

    override fun getLayout() = R.layout.fragment_subwoofer

    override fun getHelpFileName(): String = Constants.SUBWOOFER_HELP_FILE

    override fun getBindingVariable(): Int = BR.subwooferVM

    override fun getViewModel() = SubwooferViewModel(this)

    /**
     * This is set only in onActivityResult, and sendFile reads it, so a file must be picked first.
     */
    lateinit var stateFile: StateFile


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun setComponents() {
        requireView().findViewById<EditText>(R.id.etFileName)
            .setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    (activity as AppCompatActivity).hideKeyboard()
                }
                // Returning true consumes every editor action, while the keyboard is hidden only
                // on Done.
                true
            }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == Constants.LOAD_SETTINGS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            // The !! throws if the result carries no state file extra.
            stateFile = data.getParcelableExtra(Constants.PARCEL_STATE_FILE)!!
            // Filling this field is what lets sendFile pass its empty-name check.
            requireView().findViewById<EditText>(R.id.etLoadedFileName).setText(stateFile.name)

        }
    }

    /**
     * BLECentral's activity must be a MainActivity, or the casts below throw.
     */
    private fun onFileLoaded() {
        navigateToHome()
        // show loading dialog
        (BLECentral.sharedInstance.mActivity as MainActivity).showLoadingDialog(
            "Sending settings to subwoofer..",
            "Unable to send settings to subwoofer. Close app and try again.",
            30,
            true,
            2
        )
        // After 3 seconds
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            // After 3000 ms the first loading dialog is closed and replaced by a second one with
            // different arguments.
            override fun run() {
                (BLECentral.sharedInstance.mActivity as MainActivity).closeLoadingDialog()
                (BLECentral.sharedInstance.mActivity as MainActivity).showLoadingDialog(
                    "Sending settings to subwoofer..",
                    "Unable to send settings to subwoofer. Close app and try again.",
                    27,
                    true,
                    1
                )
            }
        }, 3000)
        // These two commands are sent at once, not after the delay, so they are issued before the
        // dialog swap.
        BLECommand.sharedInstance.restoreSubwoofer(StateManager.appState.SubWooferState)
        BLECommand.sharedInstance.closeSubwooferLoading()
    }

    private fun navigateToHome() {
        (activity as MainActivity).mViewModel.openVolumeScreen()
    }

    fun saveFile() {
        val etFileName = requireView().findViewById<EditText>(R.id.etFileName)
        // An empty name only shows a toast; nothing is asked or saved.
        if (TextUtils.isEmpty(etFileName.text)) mContext.shortToast(
            getString(R.string.invalid_filename)
        )
        else mContext.dialogTwoButton(
            getString(R.string.confirmation),
            getString(R.string.save_confirmation_message),
            getString(
            R.string.no
        ),
            getString(R.string.yes),
            object : DialogActionsInterface {
                override fun onPositiveAction() {
                    // Copying the live singleton here makes the saved snapshot carry the current
                    // subwoofer settings.
                    StateManager.appState.SubWooferState = SubWoofer.sharedInstance
                    // saveFile reports success as a Boolean, and on success the name field is
                    // cleared for the next save.
                    if (requireContext().saveFile(
                            StateFile(
                                requireView().findViewById<EditText>(R.id.etFileName).text.toString(),
                                StateManager.appState
                            )
                        )
                    ) {
                        mContext.shortToast(getString(R.string.saved_successfully))
                        requireView().findViewById<EditText>(R.id.etFileName).setText("")
                    } else {
                        mContext.shortToast(getString(R.string.unable_to_save))
                    }
                }

                override fun onNegativeAction() {
                }
            })

    }

    fun sendFile() {
        val etLoadedFileName = requireView().findViewById<EditText>(R.id.etLoadedFileName)
        // An empty loaded name stops here with a toast before stateFile is touched.
        if (TextUtils.isEmpty(etLoadedFileName.text)) mContext.shortToast(
            getString(R.string.select_file_first_message)
        )
        else mContext.dialogTwoButton(
            getString(R.string.confirmation),
            getString(R.string.load_settings_confirmation_message),
            getString(
            R.string.no
        ),
            getString(R.string.yes),
            object : DialogActionsInterface {
                override fun onPositiveAction() {
                    StateManager.appState = stateFile.appState
                    // This must follow the state swap, because onFileLoaded sends
                    // StateManager.appState.SubWooferState.
                    onFileLoaded()
                    val activity = mContext as? AppCompatActivity
                    // With no preference manager the theme is not set and the activity is not
                    // restarted, but the success toast still shows.
                    ACIPreferenceManager.getInstance(mContext)?.let {
                        // The theme mode comes from the subwoofer singleton's night mode after
                        // onFileLoaded has run; then MainActivity is started afresh with a fade
                        // and the current activity is finished.
                        it.themeMode = SubWoofer.sharedInstance.nightMode
                        activity?.startActivity(Intent(context, MainActivity::class.java))
                        activity?.overridePendingTransition(R.anim.theme_fade_in, R.anim.theme_fade_out)
                        activity?.finish()
                    }
                    mContext.shortToast(getString(R.string.load_success_message))
                }

                override fun onNegativeAction() {
                    // Declining clears the loaded name, so sendFile refuses until another file is
                    // picked.
                    requireView().findViewById<EditText>(R.id.etLoadedFileName).setText("")
                }

            })
    }

    fun showFilesList() {
        // The chosen file comes back through onActivityResult under the same request code.
        startActivityForResult(
            Intent(
                requireContext(),
                SavedFilesListActivity::class.java
            ), Constants.LOAD_SETTINGS_REQUEST_CODE
        )
        activity?.overridePendingTransition(
            R.anim.start_in, R.anim.start_out
        )
    }

}
