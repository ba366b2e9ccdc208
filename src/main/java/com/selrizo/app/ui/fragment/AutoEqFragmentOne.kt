/*
 * Runs the first auto EQ step, a switch that turns the speaker's auto EQ mode on or off over BLE
 * and a start button that leads to microphone calibration. Both paths need the RECORD_AUDIO
 * permission. When it is missing, requestPermission asks for it and, by the result, goes on with
 * the mode and confirmation, shows a rationale, or points to the app's system settings. The switch
 * state lives in the view model's autoEqState, and the start button's colour only mirrors it.
 * Returning from settings asks for the permission again.
 */
package com.selrizo.app.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.widget.CompoundButton
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat

import com.selrizo.app.BR
import com.selrizo.app.R
import com.selrizo.app.base.BaseFragment
import com.selrizo.app.bluetooth.BLECentral
import com.selrizo.app.bluetooth.BLECommand
import com.selrizo.app.databinding.FragmentAutoEqOneBinding
import com.selrizo.app.ui.activity.MainActivity
import com.selrizo.app.ui.interfaces.DialogActionsInterface
import com.selrizo.app.ui.viewmodel.AutoEqViewModel
import com.selrizo.app.util.ACIPreferenceManager
import com.selrizo.app.util.Constants
import com.selrizo.app.util.dialogTwoButton
import com.selrizo.app.util.shortCustomToast
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions

import io.reactivex.functions.Consumer

class AutoEqFragmentOne : BaseFragment<FragmentAutoEqOneBinding, AutoEqViewModel>() {
    private var isDarkTheme = false
    /**
     * Emptied each time the user confirms calibration, before the second screen opens.
     */
    private val amplitudes = ArrayList<Int>()

    override fun getBindingVariable(): Int = BR.AutoEqVM

    override fun getLayout(): Int = R.layout.fragment_auto_eq_one

    override fun getHelpFileName(): String = Constants.AUTO_EQ_HELP_FILE

    override fun getViewModel(): AutoEqViewModel {
        return AutoEqViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun setComponents() {
        // A null preference manager leaves isDarkTheme at false.
        ACIPreferenceManager.getInstance(requireContext())?.let {
            isDarkTheme = it.themeMode
        }

        // The switch is set before its listener is attached, so restoring the state sends no BLE
        // command.
        requireView().findViewById<SwitchCompat>(R.id.sb_auto_eq).isChecked =
            mViewModel.autoEqState.enabled
        // With auto EQ off, the start button keeps the colour from its layout.
        if (mViewModel.autoEqState.enabled) {
            enableStartButton()
        }
        requireView().findViewById<SwitchCompat>(R.id.sb_auto_eq).setOnCheckedChangeListener(
            object : CompoundButton.OnCheckedChangeListener {
                override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                    // Every change updates the shared state, including changes made in code.
                    mViewModel.autoEqState.enabled = isChecked
                    // isPressed is true only for a user touch, so only a touch sends the mode or
                    // asks for the permission.
                    if (button.isPressed) {
                        onAutoEqChanged(isChecked)
                    }
                }
            },
        )

        requireView().findViewById<TextView>(R.id.tvStart).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Off gives a toast. On with the permission granted asks for confirmation, and
                    // on without it requests the permission first.
                    if (mViewModel.autoEqState.enabled) {
                        if (ContextCompat.checkSelfPermission(
                                mContext,
                                android.Manifest.permission.RECORD_AUDIO
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            showConfirmationDialog()
                        } else {
                            requestPermission()
                        }
                    } else {
                        mContext.shortCustomToast(R.string.turnOnMessage)
                    }
                }
            },
        )
        // setLineSpacing(float add, float mult)
        requireView().findViewById<TextView>(R.id.tvStepOne).setLineSpacing(0f, 1.5f)
    }

    /**
     * Yes starts calibration, and No closes the dialog with no other effect.
     */
    private fun showConfirmationDialog() {
        mContext.dialogTwoButton(getString(R.string.confirmation),
            getString(R.string.are_you_sure), getString(R.string.no),
            getString(R.string.yes), object : DialogActionsInterface {
                override fun onPositiveAction() {
                    // The EQ array is fetched only while a peripheral is connected; the microphone
                    // calibration of the second screen follows.
                    if (BLECentral.sharedInstance.activePeripheral != null) {
                        BLECommand.sharedInstance.fetchEQArray()
                        amplitudes.clear()
                        (activity as MainActivity).mViewModel.displayAutoEqSecondScreen()
                    } else {
                        mContext.shortCustomToast(getString(R.string.no_device_connected))
                    }
                }

                override fun onNegativeAction() {
                }
            },
        )
    }

    /**
     * Sends mode 1 or 0 and sets the start button colour, but only with RECORD_AUDIO granted.
     * Without it, the view model state is already toggled while no mode is sent until the
     * permission result calls back here.
     */
    private fun onAutoEqChanged(isSelected: Boolean) {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            if (isSelected) {
                enableStartButton()
                BLECommand.sharedInstance.setAutoEQMode(1)
            } else {
                disableStartButton()
                BLECommand.sharedInstance.setAutoEQMode(0)
            }
        } else {
            requestPermission()
        }
    }

    private fun enableStartButton() {
        requireView().findViewById<TextView>(R.id.tvStart).setTextColor(Color.WHITE)
    }

    private fun disableStartButton() {
        requireView().findViewById<TextView>(R.id.tvStart).setTextColor(Color.GRAY)
    }

    /**
     * The returned Disposable is dropped on purpose, hence the CheckResult suppression.
     * requestEach emits one Permission per name, here one.
     */
    @SuppressLint("CheckResult")
    private fun requestPermission() {
        RxPermissions(this)
            .requestEach(
                Manifest.permission.RECORD_AUDIO,
            )
            .subscribe(
                object : Consumer<Permission> {
                    override fun accept(permission: Permission?) {
                        // On grant, the switch's mode is sent and, with auto EQ on, the
                        // confirmation is shown, also when this was reached from the switch.
                        if (permission!!.granted) {
                            if (requireView().findViewById<SwitchCompat>(R.id.sb_auto_eq).isChecked) {
                                onAutoEqChanged(true)
                                showConfirmationDialog()
                            } else {
                                onAutoEqChanged(false)
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            showRationaleDialog()
                        } else {
                            showPermissionBlockedDialog()
                        }
                    }
                },
            )
    }

    private fun showPermissionBlockedDialog() {
        mContext.dialogTwoButton(getString(R.string.permisison_blocked),
            getString(R.string.permission_blocked_message), getString(R.string.cancel),
            getString(R.string.go_to_settings), object : DialogActionsInterface {
                override fun onPositiveAction() {
                    openSettings()
                }

                override fun onNegativeAction() {
                }
            },
        )
    }

    /**
     * Opens this app's details page in system settings. The URI scheme comes from the
     * package_label string and the scheme-specific part is the package name.
     */
    private fun openSettings() {
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        intent.data =
            Uri.fromParts(getString(R.string.package_label), mContext.packageName, null)
        startActivityForResult(intent, Constants.SETTINGS_PAGE_REQUEST_CODE)
    }

    private fun showRationaleDialog() {
        mContext.dialogTwoButton(getString(R.string.permission_needed),
            getString(R.string.permission_needed_message), getString(R.string.cancel),
            getString(R.string.grant), object : DialogActionsInterface {
                // Granting from the rationale goes through the whole request flow again.
                override fun onPositiveAction() {
                    requestPermission()
                }

                override fun onNegativeAction() {
                }
            },
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Back from settings, the permission is asked again. If it was enabled there, the grant
        // path runs, otherwise a rationale or the blocked dialog appears again.
        if (requestCode == Constants.SETTINGS_PAGE_REQUEST_CODE) {
            requestPermission()
        }
    }
}
