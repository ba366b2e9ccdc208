/*
 * Sends short ASCII commands to a subwoofer over Bluetooth LE and turns the ASCII notifications it
 * sends back into a per-address SubWoofer cache and the app-wide StateManager state. startScan
 * enables Bluetooth and then scans for the command service. Each address-based command looks up
 * the peripheral, goes through peripheral.connect and then queues a write on the command
 * characteristic. When notifications are set up, the first command is deferred until registration
 * completes, getAllStatus is queued, and every notification is decoded by parseResponse, which
 * stores the SubWoofer, makes it the shared instance and posts "StateChanged". Setters update the
 * cached field and send; the comparison setters skip unchanged values unless force is set, and the
 * no-argument overloads act on BLECentral's active peripheral.
 */
package com.selrizo.app.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.selrizo.app.data.model.SubWoofer;
import com.selrizo.app.ui.activity.MainActivity;
import com.selrizo.app.util.EventBus;
import com.selrizo.app.util.StateManager;
import com.selrizo.app.util.state.CrossOverState;
import com.selrizo.app.util.state.DelayState;
import com.selrizo.app.util.state.InputSelectionState;
import com.selrizo.app.util.state.PhaseState;
import com.selrizo.app.util.state.PortTuneState;
import com.selrizo.app.util.state.SettingsState;
import com.selrizo.app.util.state.VolumeState;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.json.JSONException;

/**
 * Used through the single sharedInstance, which the callbacks inside reach back to; mActivity and
 * the three CallbackContext fields are static, so every caller shares them.
 */
public class BLECommand {

    /**
     * Assigned only by startScan. It is passed to peripheral.connect and cast to MainActivity for
     * dialog, menu and scan-row updates, so those paths expect startScan to have run first with a
     * MainActivity.
     */
    static Activity mActivity;
    public static BLECommand sharedInstance = new BLECommand();


    /**
     * Service UUID used as the scan filter and for writes and notify registration; the command
     * characteristic receives writes and the notify characteristic delivers replies, each
     * converted with UUIDHelper.uuidFromString where it is used.
     */
    public static String aci_service = "6e400001-b5a3-f393-e0a9-e50e24dcca9e";
    static String aci_command_characteristic = "6e400002-b5a3-f393-e0a9-e50e24dcca9e";
    public static String aci_notify_characteristic = "6e400003-b5a3-f393-e0a9-e50e24dcca9e";
    static String TAG = "BLECommand:";
    /**
     * Overwritten by every allocateSubWoofer lookup that does not force creation, so it holds the
     * latest lookup result (possibly null), not a particular device.
     */
    SubWoofer existingSubWoofer;

    /**
     * Maps a phase index to degrees in 25 steps of 15 from 0 to 360, so index 6 is 90. Device
     * replies carry the index, which parseResponse range-checks against this length before
     * indexing.
     */
    int[] phaseValues = {  0, 15, 30, 45, 60, 75, 90, 105, 120, 135, 150, 165, 180, 195, 210, 225, 240, 255, 270, 285, 300, 315, 330, 345, 360 };
    /**
     * Crossover frequency per crossover index, 28 entries: index 0 is 42 and index 13 is 80.
     * parseResponse rejects summary indexes outside 0 to 27.
     */
    int[] crossoverValues = {42, 45, 49, 52, 55, 58, 61, 64, 67, 69, 72, 75, 77, 80, 85, 90, 95, 100, 110, 120, 130, 140, 150, 180, 200, 250, 300, 500};
    double[] qValues = {0.5, 0.7, 1.0, 1.5, 2.0, 2.5, 3.0, 3.5, 4.0, 5.0, 6.0};
    double[] gainValues = {-12.0, -11.0, -10.0, -9.0, -8.0, -7.0, -6.0, -5.0, -4.0, -3.0, -2.0, -1.0, 0.0, 1.0, 2.0, 3.0};

    /**
     * Raw map from Bluetooth address string to SubWoofer. parseResponse puts an entry after each
     * decoded reply; the address setters cast the looked-up value and dereference it, so a missing
     * entry throws NullPointerException.
     */
    HashMap subWoofers = new HashMap();
    /**
     * Raised by parseResponse when a firmware reply matches the version string it checks; nothing
     * in this class lowers it again.
     */
    boolean applyPatch = false;
    /**
     * When true, the comparison setters such as setVolumeTo, setPhaseTo and setCrossoverTo send
     * even if the cache already holds the new value; restoreSubwoofer raises it for its whole run.
     */
    boolean force = false;
    /**
     * Two stages: request Bluetooth enable, then from that callback scan for aci_service; scan
     * results are copied into callbackContext and its callback is run through
     * BLECentral.runCallback. Because enable and scan are static, calling again replaces the
     * callbacks of a run still in progress.
     */
    public static void startScan(Activity activity, CallbackContext callbackContext) {
        enable.callback = new Callable<Unit>() {
            @Override
            public Unit call() {
                return null;
            }
        };
        mActivity = activity;
        // Runs when the enable request reports back; the description is logged and only a status
        // of -1 goes on to scanning.
        enable.callback = new Callable<Unit>() {
            @Override
            public Unit call() {
                Log.d(TAG, "Result = " + enable.description);
                if (enable.status == -1) {
                    UUID[] uuids = new UUID[1];
                    uuids[0] = UUID.fromString(aci_service);
                    // Reads its result from the static scan context, which BLECentral fills before
                    // running the callback, because Callable passes no arguments.
                    scan.callback = new Callable<Unit>() {
                        @Override
                        public Unit call() {
                            Log.d(TAG, "Result = " + scan.description);
                            if (scan.status == -1) {
                                Peripheral peripheral = null;
                                try {
                                    // Finds the reported device by the "id" field of the JSON
                                    // result; a JSONException only prints a trace and leaves
                                    // peripheral null, which skips the log line but still forwards
                                    // the result.
                                    peripheral = BLECentral.sharedInstance.peripherals.get(scan.jsonResult.get("id"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (peripheral != null) {
                                    Log.d(TAG, "Peripheral found"+peripheral.getDevice().getName());
                                }
                                // Status -1 and status 0 forward the same three fields to the
                                // caller's context; with a null callbackContext the scan result
                                // goes nowhere, and other statuses are only logged.
                                if (callbackContext != null) {
                                    callbackContext.jsonResult = scan.jsonResult;
                                    callbackContext.description = scan.description;
                                    callbackContext.status = scan.status;
                                    BLECentral.sharedInstance.runCallback(callbackContext.callback);
                                }
                            } else if (scan.status == 0) {
                                if (callbackContext != null) {
                                    callbackContext.jsonResult = scan.jsonResult;
                                    callbackContext.description = scan.description;
                                    callbackContext.status = scan.status;
                                    BLECentral.sharedInstance.runCallback(callbackContext.callback);
                                }
                            } else {
                                Log.d(TAG, "Failed to find anything");
                            }
                            return null;
                        }
                    };
                    // Filters the scan to devices with the command service UUID; 10 is passed
                    // through to scanForBLEDevices unchanged.
                    BLECentral.sharedInstance.scanForBLEDevices(mActivity, scan, uuids, 10);
                }
                return null;
            }
        };
        // Start of the chain: nothing scans until this request's callback runs with status -1.
        BLECentral.sharedInstance.requestEnableBluetooth(mActivity, enable);
    }

    /**
     * Result holders shared with BLECentral: it fills status, description and jsonResult, then
     * runs callback, which reads them back.
     */
    public static CallbackContext enable = new CallbackContext();
    public static CallbackContext scan = new CallbackContext();
    public static CallbackContext connect = new CallbackContext();

    /**
     * Writes raw bytes with the default write type; this overload queues the write directly and
     * does not go through peripheral.connect.
     */
    public void sendCommand(Peripheral peripheral, byte[] command, boolean waitForResult, Callable<Unit> callback) {
        sendCommand(peripheral, command, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, waitForResult, callback);
    }
    /**
     * Every write in this class ends here: queueWrite gets the service and command characteristic
     * UUIDs, the bytes, the write type, the wait flag and the callback that later reads
     * peripheral.write.
     */
    public void sendCommand(Peripheral peripheral, byte[] command, int writeType, boolean waitForResult, Callable<Unit> callback) {
        peripheral.queueWrite(UUIDHelper.uuidFromString(aci_service), UUIDHelper.uuidFromString(aci_command_characteristic), command, writeType, waitForResult, callback);
    }
    /**
     * A null from retrievePeripheral drops the command silently. The call resolves to the
     * three-argument Peripheral overload, so the command goes through connect with notification
     * setup off.
     */
    public void sendCommand(String addr, byte[] command, boolean waitForResult) {
        Peripheral peripheral = BLECentral.sharedInstance.retrievePeripheral(addr);

        if (peripheral != null) {
            sendCommand(peripheral, command, waitForResult);
        }
    }
    public void sendCommand(String addr, String command, boolean waitForResult) {
        sendCommand(addr, command.getBytes(Charset.forName("UTF-8")), waitForResult);
    }

    /**
     * Default route for commands: setupNotifications is false, so the connect callback writes the
     * command with a write-result handler.
     */
    public void sendCommand(Peripheral peripheral,byte[] command, boolean waitForResult) {
        sendCommand(peripheral, command, waitForResult, false);
    }
    /**
     * Acts on peripheral.connect.state once the connect callback runs. With setupNotifications
     * true, one notify callback serves two roles: status 0 after registration sends the deferred
     * command and queues getAllStatus, and status 1 per incoming notification feeds parseResponse.
     * Without it the command is written and a successful result selects the cached SubWoofer as
     * shared instance.
     */
    public void sendCommand(Peripheral peripheral,byte[] command, boolean waitForResult, boolean setupNotifications) {
        peripheral.connect(mActivity, new Callable<Unit>() {
            @Override
            public Unit call() {
                if (peripheral != null) {
                    // Only the connected and disconnected states are handled; any other state
                    // leaves the switch and the command is not sent.
                    switch (peripheral.connect.state) {
                        case BluetoothProfile.STATE_CONNECTED:
                            BLECentral.sharedInstance.setActivePeripheral(peripheral.getDevice().getAddress());
                            // The returned SubWoofer is not kept here; the cache entry for this
                            // address is written by parseResponse when the first reply is decoded.
                            sharedInstance.allocateSubWoofer(peripheral.getDevice().getName(), peripheral.getDevice().getAddress());
                            refreshMenuOptions();
                            if (setupNotifications) {
                                // Same UUIDs as the static fields, read back through
                                // sharedInstance's getters.
                                peripheral.queueRegisterNotifyCallback(UUIDHelper.uuidFromString(sharedInstance.getAci_service()), UUIDHelper.uuidFromString(sharedInstance.getAci_notify_characteristic()), new Callable<Unit>() {
                                    @Override
                                    public Unit call() {
                                        // Status 0 marks a finished registration; the deferred
                                        // command then goes through the non-notify path, which
                                        // connects again before writing, and getAllStatus queues
                                        // the full set of status queries.
                                        if (peripheral.notification.status == 0) {
                                            //Send the original command now that notifications are registered
                                            sendCommand(peripheral, command, waitForResult);
                                            //Request an update for all values
                                            sharedInstance.getAllStatus(peripheral.getDevice().getAddress());
                                        } else if (peripheral.notification.status == 1) {
                                            // Status 1 carries one notification: its bytes are
                                            // logged as hex and ASCII and split into a string
                                            // array that parseResponse switches on.
                                            byte[] responseBytes = peripheral.notification.result.getValue();
                                            Helper.byteArrayToString(responseBytes);
                                            Log.d(TAG, "Result from notify: " + Helper.bytesToHex(responseBytes) + " ASCII=" + Helper.byteArrayToString(responseBytes).trim());
                                            String[] ASCIIresponse = BLECentral.sharedInstance.byteArrayToASCIIStringArray(responseBytes);
                                            //Invoke the shared instance method to parse response
                                            if (BLECommand.sharedInstance.parseResponse(peripheral, ASCIIresponse)) {
                                                // parseResponse returned true, so the reply was
                                                // recognised and the pending command is marked
                                                // complete; for an unrecognised reply
                                                // commandCompleted is not called.
                                                Log.d(TAG, "Process command complete after parseResponse");
                                                peripheral.commandCompleted(true);
                                            } else {
                                                Log.d(TAG, "Skipping process command after parseResponse");
                                            }
                                        } else {
                                            Log.d(TAG, "Failure on notify: " + peripheral.notification.description);
                                        }
                                        return null;
                                    }
                                });
                            } else {
                                //This is a more typical command. So the flow here is different
                                sendCommand(peripheral, command, waitForResult, new Callable<Unit>() {
                                    @Override
                                    public Unit call() {
                                        // Status 0 is success; the result characteristic is
                                        // compared with the command characteristic, and on a match
                                        // the cached SubWoofer for this address becomes the shared
                                        // instance when one exists.
                                        if (peripheral.write.status == 0) {
                                            UUID characteristicID = peripheral.write.result.getUuid();
                                            byte[] responseBytes = peripheral.write.result.getValue();
                                            if (characteristicID.compareTo(UUIDHelper.uuidFromString(aci_command_characteristic)) == 0) {
                                                Log.d(TAG, "Result from write: " + Helper.bytesToHex(responseBytes));
                                                SubWoofer subWoofer = (SubWoofer) subWoofers.get(peripheral.getDevice().getAddress());
                                                if(subWoofer!=null){
                                                    SubWoofer.setSharedInstance(subWoofer);
                                                }
                                            }
                                        } else {
                                            Log.d("Settings", "Error writing to device. Status " + peripheral.write.status);
                                        }
                                        return null;
                                    }
                                });
                            }
                            break;
                        // On disconnect the scan row for this address goes back to the "Connect"
                        // label, the active peripheral is cleared so the no-argument overloads do
                        // nothing, and the menu is rebuilt.
                        case BluetoothProfile.STATE_DISCONNECTED:
                            Log.i(TAG, "-----------------------------------Disconnected from GATT server:" + peripheral.connect.description + "-----------------------------------");
                            ((MainActivity)mActivity).setScanningDeviceState(peripheral.getDevice().getAddress(),"Connect");
                            BLECentral.sharedInstance.setActivePeripheral(null);
                            refreshMenuOptions();
                            break;
                    }
                } else {
                    Log.e(TAG, "Error connecting");
                }
                return null;
            }
        });
    }

    public String getAci_service() {
        return aci_service;
    }

    public String getAci_command_characteristic() {
        return aci_command_characteristic;
    }

    public String getAci_notify_characteristic() {
        return aci_notify_characteristic;
    }

    /**
     * Queues one status query per setting, each with waitForResult true; replies arrive as
     * notifications and are decoded by parseResponse. The XLR trim query is queued last, and its
     * "~y" reply is where parseResponse closes the loading dialog and marks the SubWoofer
     * initialized.
     */
    public void getAllStatus(String address) {
        getSummaryStatus(address);
        getDspModeStatus(address);
        getAudioSenseStatus(address);
        getEQRunStatus(address);
        getAutoEQStatus(address);
        getDelayStatus(address);
        getInputSelectionStatus(address);
        getModelOptionsStatus(address);
        // EQ slots 1 to 10; getEQStatus sends slot 10 as "@S:".
        getEQStatus(address, 1);
        getEQStatus(address, 2);
        getEQStatus(address, 3);
        getEQStatus(address, 4);
        getEQStatus(address, 5);
        getEQStatus(address, 6);
        getEQStatus(address, 7);
        getEQStatus(address, 8);
        getEQStatus(address, 9);
        getEQStatus(address, 10);
        getPortTuneStatus(address);
        getCrossoverLFEVar(address);
        getPhaseAVRVar(address);
        getDelayAVRVar(address);
        getXOverFilterStatus(address);
        getPowerStatus(address);
        getManualEQStatus(address);
        getRcaInputTrim(address);
        getHighLevelInputTrim(address);
        // THX support comes from the static SubWoofer flag, not from the entry cached for this
        // address.
        if (SubWoofer.getSupportsThx()) {
            getThxStateStatus(address);
        }
        getXlrInputTrim(address);
    }

    public void getSummaryStatus(String address) {
        sendCommand(address, Constants.Status.summary, true);
    }

    public void getPowerStatus(String address) {
        sendCommand(address, Constants.Status.power, true);
    }

    public void getXOverFilterStatus(String address) {
        sendCommand(address, Constants.Status.xOverFilter, true);
    }

    public void getDspModeStatus(String address) {
        sendCommand(address, Constants.Status.dspMode, true);
    }

    public void getThxStateStatus(String address) {
        sendCommand(address, Constants.Status.thxStatus, true);
    }

    public void getVolumeStatus(String address) {
        sendCommand(address, Constants.Status.volume, true);
    }

    public void getPhaseStatus(String address) {
        sendCommand(address, Constants.Status.phase, true);
    }

    public void getCrossOverStatus(String address) {
        sendCommand(address, Constants.Status.xOver, true);
    }

    public void getDelayStatus(String address) {
        sendCommand(address, Constants.Status.delay, true);
    }

    public void getInputSelectionStatus(String address) {
        sendCommand(address, Constants.Status.inputSelection, true);
    }

    public void getModelOptionsStatus(String address) {
        sendCommand(address, Constants.Status.modelOptions, true);
    }

    public void getAutoEQStatus(String address) {
        sendCommand(address, Constants.Status.autoEQ, true);
    }

    public void getEQStatus(String address, int EQNumber) {
        if (EQNumber != 10) {
            sendCommand(address, Constants.Status.EQ + String.valueOf(EQNumber), true);
        } else {
            sendCommand(address, Constants.Status.EQ + ":", true);
        }

    }

    public void getManualEQStatus(String address) {
        sendCommand(address, Constants.Status.manualEQBands, true);
    }

    public void getFirmwareStatus(String address) {
        sendCommand(address, Constants.Status.firmware, true);
    }

    public void getPortTuneStatus(String address) {
        sendCommand(address, Constants.Status.portTune, true);
    }

    public void getAudioSenseStatus(String address) {
        sendCommand(address, Constants.Status.audioSense, true);
    }

    public void getCrossoverLFEVar(String address) {
        sendCommand(address, Constants.Status.crossoverLFEVar, true);
    }

    public void getPhaseAVRVar(String address) {
        sendCommand(address, Constants.Status.phaseAVRVar, true);
    }

    public void getDelayAVRVar(String address) {
        sendCommand(address, Constants.Status.delayAVRVar, true);
    }

    public void getEQRunStatus(String address) {
        sendCommand(address, Constants.Status.EQrun, true);
    }

    public void getRcaInputTrim(String address) {
        sendCommand(address, Constants.Status.rcaInputTrim, true);
    }

    public void getHighLevelInputTrim(String address) {
        sendCommand(address, Constants.Status.highLevelInputTrim, true);
    }

    public void getXlrInputTrim(String address) {
        sendCommand(address, Constants.Status.xlrInputTrim, true);
    }

    /**
     * Reset and reboot are sent with waitForResult false, so nothing waits for a reply.
     */
    public void factoryReset(String address) {
        sendCommand(address, Constants.Device.factoryReset, false);
    }

    public void factoryReboot(String address) {
        sendCommand(address, Constants.Device.reboot, false);
    }

    public void setPowerTrigger(String address, String powerTrigger) {
        ((SubWoofer) subWoofers.get(address)).powerTrigger = powerTrigger;
        sendCommand(address, powerTrigger, false);
    }

    /**
     * Same pattern as setPowerTrigger, with the always-on command both cached and sent.
     */
    public void setPowerAlwaysOn(String address) {
        ((SubWoofer) subWoofers.get(address)).powerTrigger = Constants.Device.pwrAlwaysOn;
        sendCommand(address, Constants.Device.pwrAlwaysOn, false);
    }

    /**
     * Sends the override only when the address is cached, and leaves powerTrigger as it was.
     */
    public void setPowerOverride(String address) {
        if(subWoofers.get(address)!=null) {
            sendCommand(address, Constants.Device.pwrOverride, false);
        }
    }

    /**
     * Sends without reading or writing the cache, so it also works for an address with no entry.
     */
    public void setPowerNormal(String address) {
        sendCommand(address, Constants.Device.pwrNormal, false);
    }

    public void setPowerAudioSense(String address) {
        ((SubWoofer) subWoofers.get(address)).powerTrigger = Constants.Device.audioSense;
        sendCommand(address, Constants.Device.audioSense, false);
    }

    public void setPowerTriggerJack(String address) {
        ((SubWoofer) subWoofers.get(address)).powerTrigger = Constants.Device.triggerJack;
        sendCommand(address, Constants.Device.triggerJack, false);
    }

    public void setAudioSenseTimeout(String address, int audioSenseTimeoutUI) {
        ((SubWoofer) subWoofers.get(address)).audioSenseTimeout = audioSenseTimeoutUI;
        sendCommand(address, Constants.Device.setAudioSenseTimeout + String.format("%01d", audioSenseTimeoutUI), false);
    }

    /**
     * Queues the delay on the active peripheral's queue whatever address is given; a null active
     * peripheral throws NullPointerException.
     */
    public void setExecutionDelay(String address, int delayInMS){
        BLECentral.sharedInstance.activePeripheral.queueExecutionDelay(delayInMS);
    }

    public void closeSubwooferLoading(){
        //Reacts to the last queued operation on the peripheral
        //We do this to remove progress dialog shown on connection
        setCommandCompletion(new Callable<Unit>() {
            @Override
            public Unit call() {
                ((MainActivity)mActivity).closeLoadingDialog();
                return null;
            }
        });
    }

    /**
     * Moves the cached volume one step before sending; the next volume or summary reply replaces
     * it with the device's value.
     */
    public void setVolumeUp(String address) {
        ((SubWoofer) subWoofers.get(address)).volume++;
        sendCommand(address, Constants.Device.volumeUp, false);
    }

    public void setVolumeDown(String address) {
        ((SubWoofer) subWoofers.get(address)).volume--;
        sendCommand(address, Constants.Device.volumeDown, false);
    }

    public void setVolumeTo(String address, int newVolume) {
        if (((SubWoofer) subWoofers.get(address)).volume != newVolume || force) {
            sendCommand(address, Constants.Device.volumeSet+String.format("%03d" + "1", newVolume), false);
            ((SubWoofer) subWoofers.get(address)).volume = newVolume;
        }
    }

    /**
     * Passes the force field as the override.
     */
    public void setToneVolumeTo(String address, int newVolume) {
        setToneVolumeTo(address, newVolume, force);
    }

    public void setToneVolumeTo(String address, int newVolume, boolean ForceUpdate) {
        if (((SubWoofer) subWoofers.get(address)).toneVolume != newVolume || ForceUpdate) {
            sendCommand(address, Constants.Device.volumeSet+String.format("%03d" + "0", newVolume), false);
            ((SubWoofer) subWoofers.get(address)).toneVolume = newVolume;
        }
    }

    public void setRCALevelTo(String address, int newRCALevel) {
        if (((SubWoofer) subWoofers.get(address)).rcaInputTrim != newRCALevel || force) {
            sendCommand(address, Constants.Device.volumeSet+String.format("%03d" + "4", newRCALevel), false);
            ((SubWoofer) subWoofers.get(address)).rcaInputTrim = newRCALevel;
        }
    }

    public void setHighLevelLevelTo(String address, int newHighLevelLevel) {
        if (((SubWoofer) subWoofers.get(address)).highLevelInputTrim != newHighLevelLevel || force) {
            sendCommand(address, Constants.Device.volumeSet+String.format("%03d" + "6", newHighLevelLevel), false);
            ((SubWoofer) subWoofers.get(address)).highLevelInputTrim = newHighLevelLevel;
        }
    }

    public void setXLRLevelTo(String address, int newXLRLevel) {
        if (((SubWoofer) subWoofers.get(address)).xlrInputTrim != newXLRLevel || force) {
            sendCommand(address, Constants.Device.volumeSet+String.format("%03d" + "5", newXLRLevel), false);
            ((SubWoofer) subWoofers.get(address)).xlrInputTrim = newXLRLevel;
        }
    }

    public void setPortTuning(String address, int UIportTuning) {
        sendCommand(address, Constants.Device.setPortTuning + String.format("%01d", UIportTuning), false);
        ((SubWoofer) subWoofers.get(address)).portTune = UIportTuning;
    }

    public void setAutoEQLevelTo(String address, int newAutoEQLevel) {
        ((SubWoofer) subWoofers.get(address)).volume = newAutoEQLevel;
        sendCommand(address, Constants.Device.volumeSet+String.format("%03d" + "3", newAutoEQLevel), false);
    }


    public void setLowPassFilterTo(String address, String newLowPassFilterMode) {
        sendCommand(address, Constants.Device.setLowPassFilter + newLowPassFilterMode, true);
        switch (newLowPassFilterMode) {
            case "a":
                ((SubWoofer) subWoofers.get(address)).crossoverFilter = 0;
                break;
            case "b":
                ((SubWoofer) subWoofers.get(address)).crossoverFilter = 1;
                break;
            case "c":
                ((SubWoofer) subWoofers.get(address)).crossoverFilter = 2;
                break;
        }
    }

    /**
     * Moves the cached phase index one step before sending the step command; the device's later
     * phase or summary reply replaces it, after parseResponse checks it against phaseValues.
     */
    public void setPhaseUp(String address) {
        ((SubWoofer) subWoofers.get(address)).phase++;
        sendCommand(address, Constants.Device.phaseUp, true);
    }

    public void setPhaseDown(String address) {
        ((SubWoofer) subWoofers.get(address)).phase--;
        sendCommand(address, Constants.Device.phaseDown, true);
    }

    public void setPhaseTo(String address, int newPhaseLevel) {
        if (((SubWoofer) subWoofers.get(address)).phase != newPhaseLevel || force) {
            sendCommand(address, Constants.Device.setPhase + String.format("%02d", newPhaseLevel), true);
            ((SubWoofer) subWoofers.get(address)).phase = newPhaseLevel;
        }
    }

    public void setDelayTo(String address, int newDelayLevel) {
        if (((SubWoofer) subWoofers.get(address)).delay != newDelayLevel || force) {
            sendCommand(address, Constants.Device.setDelayLevel + String.format("%04d", newDelayLevel), true);
            ((SubWoofer) subWoofers.get(address)).delay = newDelayLevel;
        }
    }

    /**
     * Moves the cached crossover index one step before sending; the device's summary reply
     * replaces it after a range check against crossoverValues.
     */
    public void setCrossoverUp(String address) {
        ((SubWoofer) subWoofers.get(address)).crossover++;
        sendCommand(address, Constants.Device.xOverUp, true);
    }

    public void setCrossoverDown(String address) {
        ((SubWoofer) subWoofers.get(address)).crossover--;
        sendCommand(address, Constants.Device.xOverDown, true);
    }

    public void setCrossoverTo(String address, int newCrossoverLevelUI) {
        if (((SubWoofer) subWoofers.get(address)).crossover != newCrossoverLevelUI || force) {
            sendCommand(address, Constants.Device.setxOver + String.format("%02d" + "1", newCrossoverLevelUI), true);
            ((SubWoofer) subWoofers.get(address)).crossover = newCrossoverLevelUI;
        }
    }

    /**
     * The cache holds a boolean, so only 1 counts as on; any other value compares as off, yet its
     * digit is still sent, e.g. 1 gives "@!1".
     */
    public void setTHXState(String address, int newTHXState) {
        if (((SubWoofer) subWoofers.get(address)).thxState != (newTHXState == 1) || force) {
            sendCommand(address, Constants.Device.setTHX + String.format("%01d", newTHXState), true);
            ((SubWoofer) subWoofers.get(address)).thxState = (newTHXState == 1);
        }
    }


    /**
     * Masks dspMode with 3 to keep the preset and ORs in night-mode bit 4: music with night mode
     * (6) switched off gives 2, movie (1) switched on gives 5. The result goes through
     * setDspMode(int), which uses the active peripheral's address rather than this address.
     */
    public void setNightMode(String address, boolean enabled) {
        //Keep the preset bits and set or clear the night mode bit
        setDspMode(((((SubWoofer) subWoofers.get(address)).dspMode & 3) | (enabled ? Constants.DspMode.nightMode : 0)));
    }

    public void setDspMode(String address, int newDspMode) {
        ((SubWoofer) subWoofers.get(address)).dspMode = newDspMode;
        ((SubWoofer) subWoofers.get(address)).nightMode = newDspMode >= Constants.DspMode.nightMode;
        sendCommand(address, Constants.Device.setDspMode + String.format("%01d", newDspMode), true);
    }

    public void setInputSelection(String address, int newInputSelection) {
        ((SubWoofer) subWoofers.get(address)).inputSelection = newInputSelection;
        sendCommand(address, Constants.Device.inputSelection + String.format("%01d", newInputSelection), true);
    }

    public void setAutoEQMode(String address, int newUIAutoEQMode) {
        ((SubWoofer) subWoofers.get(address)).autoEQMode = newUIAutoEQMode;
        sendCommand(address, Constants.Device.setAutoEQUse + String.format("%01d", newUIAutoEQMode), true);
    }


    public void initiateTestToneSweep(String address, int newStartFreqInHz, int newEndFreqInHz, int newStepMode, boolean nUIauFreq) {
        sendCommand(address, Constants.Device.initiateToneSweep +
                String.format("%03d%03d%1d%1d", newStartFreqInHz, newEndFreqInHz, newStepMode, nUIauFreq?0:1), true);
    }

    public void pauseTestToneSweep(String address, boolean nUIpause) {
        sendCommand(address, Constants.Device.pauseToneSweep + String.format("%1d", nUIpause?1:0), false);
    }

    public void fetchEQArrayIndex(String address, int newEQArrayIndex) {
        sendCommand(address, Constants.Device.fetchEQArray + String.format("%02d", newEQArrayIndex), true);
    }

    public void fetchEQArray(String address) {
        for (int i = 2; i <= 10; i++) {
            ((SubWoofer) subWoofers.get(address)).eqFrequency[(i - 1)] = 0;
            fetchEQArrayIndex(address, i);
        }
    }


    public void turnOnToneGenerator(String address, int frequencyInHz, boolean force) {
        if (force || ((SubWoofer) subWoofers.get(address)).frequency!=frequencyInHz) {
            sendCommand(address, Constants.Device.toneGenOn + String.format("%03d", frequencyInHz), false);
            ((SubWoofer) subWoofers.get(address)).frequency = frequencyInHz;
        }
    }

    public void turnOffToneGenerator(String address) {
        sendCommand(address, Constants.Device.toneGenOff, true);
    }

    public void setManualEQFiltersOnOff(String address, boolean eq1, boolean eq2, boolean eq3, boolean eq4) {
        int encodedValue = (eq1 ? 1 : 0) + (eq2 ? 2 : 0) + (eq3 ? 4 : 0) + (eq4 ? 8 : 0);
        sendCommand(address, Constants.Device.setEQFilters + String.format("%02d", encodedValue), true);
        ((SubWoofer) subWoofers.get(address)).manualEQBandOnOff = encodedValue;
    }

    public void clearEQSettings(String address) {
        sendCommand(address, Constants.Device.clearEQStartReg, true);
    }

    public void setEQFiltersSettings(String address, int band, int newFreqInHz, int newQ, int newGainInDB) {
        sendCommand(address, Constants.Device.setIndEQVals + String.format("%01d%03d%02d%02d", band, newFreqInHz, newQ, newGainInDB), true);

        ((SubWoofer) subWoofers.get(address)).eqFrequency[band] = newFreqInHz;
        ((SubWoofer) subWoofers.get(address)).eqGain[band] = newGainInDB;
        ((SubWoofer) subWoofers.get(address)).eqQ[band] = newQ;
    }

    /**
     * Sends 1 or 0 and caches the flag; "~l" replies set it again from the device.
     */
    public void setVariableLFECrossover(String address, boolean isLFESelected) {
        sendCommand(address, Constants.Device.setVariableLFECrossover + String.format("%01d", (isLFESelected ? 1 : 0)), true);
        ((SubWoofer) subWoofers.get(address)).lfeSelCrossover = isLFESelected;
    }

    public void setVariableAVRPhase(String address, boolean isAVRSelected) {
        sendCommand(address, Constants.Device.setVariableAVRPhase + String.format("%01d", (isAVRSelected ? 1 : 0)), true);
        ((SubWoofer) subWoofers.get(address)).avrSelPhase = isAVRSelected;
    }

    public void setVariableAVRDelay(String address, boolean isAVRSelected) {
        sendCommand(address, Constants.Device.setVariableAVRDelay + String.format("%01d", (isAVRSelected ? 1 : 0)), true);
        ((SubWoofer) subWoofers.get(address)).avrSelDelay = isAVRSelected;
    }


    /**
     * Command strings and codes: Device holds writes that change settings, Status holds queries
     * whose replies arrive as notifications, and the mode classes hold numbers shared by the
     * setters and parseResponse.
     */
    public static class Constants {
        public static class Device {
            //Binary Operations (Write Operations)
            public static final String volumeUp = "@V+";
            public static final String volumeDown = "@V-";
            public static final String setPhase = "@H";
            public static final String phaseUp = "@H+";
            public static final String phaseDown = "@H-";
            public static final String setDelayLevel = "@Y";
            public static final String setDspMode = "@M";
            public static final String pwrNormal = "@Pv";
            public static final String pwrAlwaysOn = "@Po";
            public static final String audioSense = "@Pa";
            public static final String triggerJack = "@Pr";
            public static final String factoryReset = "@RS";
            public static final String xOverUp = "@C+";
            public static final String xOverDown = "@C-";
            public static final String setxOver = "@C";
            //Followed by a 3-digit level and a digit selecting the target
            public static final String volumeSet = "@V";
            public static final String togglePwr = "@Pt";
            public static final String toneGenOn = "@T"; //Inputs [Hz]
            public static final String toneGenOff = "@TS";
            public static final String initiateToneSweep = "@Z"; //[inputs]: start freq, end freq, step mode, audible-frequency flag
            public static final String pauseToneSweep = "@K";
            public static final String reboot = "@RB";
            public static final String setPortTuning = "@N";
            public static final String fetchEQArray = "@W";
            public static final String setAutoEQUse = "@U"; //[0 - off], [1 - on], [2 - special mode]
            public static final String pwrOverride = "@P1"; //Forcing subWoofer to power on
            public static final String forcePwrOff = "@P0";
            public static final String inputSelection = "@J"; //[0-RCA,1-XLR,2-HL]
            public static final String setIndEQVals = "@E";  //[inputs]: band, frequency, Q, gain
            public static final String setTHX = "@!";
            public static final String clearEQStartReg = "@Qs";
            public static final String setEQFilters = "@A";
            public static final String setAudioSenseTimeout = "@B";
            public static final String setLowPassFilter = "@X";
            public static final String setVariableLFECrossover = "@D";
            public static final String setVariableAVRPhase = "@G";
            public static final String setVariableAVRDelay = "@I";

        }

        /**
         * Query strings sent by the get methods with waitForResult true.
         */
        public static class Status {
            public static final String summary = "@Sa";
            public static final String dspMode = "@Su";
            public static final String thxStatus = "@Sq";
            public static final String volume = "@Sv";
            public static final String xOver = "@Sc";
            public static final String xOverFilter = "@So";
            public static final String power = "@Sp";
            public static final String phase = "@Sh";
            public static final String delay = "@Sd";
            public static final String inputSelection = "@Sk";
            public static final String autoEQIns = "@Sn";
            public static final String autoEQ = "@Sf";
            public static final String EQ1 = "@S1";
            public static final String EQ2 = "@S2";
            public static final String EQ3 = "@S3";
            public static final String EQ4 = "@S4";
            public static final String EQ5 = "@S5";
            public static final String EQ6 = "@S6";
            public static final String EQ7 = "@S7";
            public static final String EQ8 = "@S8";
            public static final String EQ9 = "@S9";
            public static final String EQ10 = "@S:";
            public static final String EQ = "@S";
            public static final String EQrun = "@Se";
            public static final String manualEQBands = "@Sm";
            public static final String rcaInputTrim = "@Sx";
            public static final String highLevelInputTrim = "@Sz";
            public static final String xlrInputTrim = "@Sy";
            public static final String firmware = "@FW";
            public static final String portTune = "@Sr"; //0 - PORTED,1 - SEALED
            public static final String audioSense = "@St";
            public static final String crossoverLFEVar = "@Sl";
            public static final String phaseAVRVar = "@Sg"; //[0:disabled, 1:enabled]
            public static final String delayAVRVar = "@Si";
            public static final String modelOptions = "@Sj";


        }

        //Modes for input Selection
        public static class InputSelectionMode {
            /**
             * Values sent by setInputSelection and compared in the "~k" branch; any other reported
             * value is shown as RCA.
             */
            public static final int rca = 0;
            public static final int xlr = 1;
            public static final int highLevel = 2;
        }

        //Modes for autoEQ
        public static class AutoEQMode {
            /**
             * Values of autoEQMode; parseResponse enables the auto EQ state for 1, disables it for
             * 0 and only logs any other value.
             */
            public static final int autoEQOff = 0;
            public static final int autoEQOn = 1;
            public static final int autoEQSp = 2;
        }

        //dspMode presets; night mode is added as the 4 bit
        public static class DspMode {
            /**
             * Presets 1 to 3 fit in the low two bits, so setNightMode keeps them with & 3; adding
             * 4 gives 5, 6 and 7, which parseResponse maps back to the same presets with night
             * mode on.
             */
            public static final int movie = 1;
            public static final int music = 2;
            public static final int nightMode = 4;
            public static final int voice = 3;

        }

    }

    /**
     * Looks up the cache first and creates only when the address has no entry.
     */
    public SubWoofer allocateSubWoofer(String deviceName, String address) {
        return allocateSubWoofer(deviceName, address, false);
    }

    /**
     * Returns the cached entry for address, or a new SubWoofer when none exists or mustCreate is
     * true. A new one is not added to subWoofers here. existingSubWoofer is overwritten whenever
     * mustCreate is false.
     */
    public SubWoofer allocateSubWoofer(String deviceName, String address, boolean mustCreate) {
        // mustCreate skips the lookup, so a fresh object comes back even when the address is
        // cached, and existingSubWoofer is left untouched.
        boolean exists = false;
        SubWoofer subWoofer = null;
        if (!mustCreate) {
            existingSubWoofer = (SubWoofer) subWoofers.get(address);
            if (existingSubWoofer != null) {
                exists = true;
                subWoofer = existingSubWoofer;
            }
        }
        if (!exists) {
            // The new object is returned but not cached; parseResponse stores it in subWoofers
            // after decoding a reply.
            subWoofer = new SubWoofer(deviceName, address);
            Log.d(TAG, "Allocated subwoofer " + deviceName + "UUID: " + address);
        }
        return subWoofer;
    }

    /**
     * Replays a saved SubWoofer onto the active peripheral with force set, so the comparison
     * setters send even when the cache already matches. The setters also write into the active
     * peripheral's cache entry, so that entry must exist or they throw.
     */
    public void restoreSubwoofer(SubWoofer subWoofer) {
        force = true;
        setDelayTo(subWoofer.delay);
        setVolumeTo(subWoofer.volume);
        setToneVolumeTo(subWoofer.toneVolume);
        setPhaseTo(subWoofer.phase);
        setCrossoverTo(subWoofer.crossover);
        setDspMode(subWoofer.dspMode);
        setAutoEQMode(subWoofer.autoEQMode);
        setVariableLFECrossover(subWoofer.lfeSelCrossover);


        setVariableAVRDelay(subWoofer.avrSelDelay);
        setVariableAVRPhase(subWoofer.avrSelPhase);
        setInputSelection(subWoofer.inputSelection);
        // Turns crossoverFilter 0, 1, 2 back into "a", "b", "c" by adding 97, the code of 'a'.
        setLowPassFilterTo(Character.toString((char)(subWoofer.crossoverFilter+97)));

        setAudioSenseTimeout(subWoofer.audioSenseTimeout);
        // Resends the command string held in powerTrigger, such as "@Pa".
        setPowerTrigger(subWoofer.powerTrigger);

        setPortTuning(subWoofer.portTune);
        //EQBands
        setManualEQFiltersOnOff((subWoofer.manualEQBandOnOff & 0x0001) == 0x0001,
                (subWoofer.manualEQBandOnOff & 0x0002) == 0x0002,
                (subWoofer.manualEQBandOnOff & 0x0004) == 0x0004,
                (subWoofer.manualEQBandOnOff & 0x0008) == 0x0008);
        // Resends bands 0 to 9 from the arrays at the same index; one-digit band formatting turns
        // them into "@E0..." through "@E9...".
        for (int index = 0; index < 10; index++) {

            setEQFiltersSettings(index, subWoofer.eqFrequency[index], subWoofer.eqQ[index], subWoofer.eqGain[index]);
        }
        setRCALevelTo(subWoofer.rcaInputTrim);
        setHighLevelLevelTo(subWoofer.highLevelInputTrim);
        setXLRLevelTo(subWoofer.xlrInputTrim);
        setTHXState(subWoofer.thxState?1:0);
        // Lowered at the end so later setter calls go back to skipping unchanged values.
        force = false;
    }
//---------------------------------------------------
//---------------------------------------------------
//Setters for current active subwoofer
//--------------------------------------------------
//--------------------------------------------------

    public void getAllStatus() {
        // This and the following no-argument overloads take the active peripheral's address from
        // BLECentral and do nothing when no peripheral is active.
        if (BLECentral.sharedInstance.activePeripheral != null) {
            getAllStatus(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void getDspModeStatus() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            getDspModeStatus(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void getThxStateStatus() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            getThxStateStatus(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void getPortTuneStatus() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            getPortTuneStatus(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void getVolumeStatus() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            getVolumeStatus(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void getSummaryStatus() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            getSummaryStatus(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void getPhaseStatus() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            getPhaseStatus(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void getAutoEQStatus() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            getAutoEQStatus(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void getDelayStatus() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            getDelayStatus(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void getPowerStatus() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            getPowerStatus(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void getAudioSenseStatus() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            getAudioSenseStatus(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void getEQRunStatus() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            getEQRunStatus(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void factoryReset() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            factoryReset(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void factoryReboot() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            factoryReboot(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void setPowerTrigger(String powerMode) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setPowerTrigger(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), powerMode);
        }
    }

    public void setPowerOverride() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setPowerOverride(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void setPowerAlwaysOn() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setPowerAlwaysOn(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void setPowerNormal() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setPowerNormal(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void setPowerAudioSense() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setPowerAudioSense(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void setPowerTriggerJack() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setPowerTriggerJack(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    /**
     * The called overload reads the active peripheral again and does not use the address it
     * receives.
     */
    public void setExecutionDelay(int delayInMS){
        if(BLECentral.sharedInstance.activePeripheral!=null) {
            setExecutionDelay(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(),delayInMS);
        }
    }

    /**
     * Dropped when no peripheral is active; closeSubwooferLoading uses it to close the loading
     * dialog.
     */
    public void setCommandCompletion(Callable<Unit> callback){
        if(BLECentral.sharedInstance.activePeripheral!=null) {
            BLECentral.sharedInstance.activePeripheral.queueCommandCompletion(callback);
        }
    }

    public void setAudioSenseTimeout(int nUItimeout) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setAudioSenseTimeout(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), nUItimeout);
        }
    }

    public void setLowPassFilterTo(String newMode) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setLowPassFilterTo(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newMode);
        }
    }

    public void setVolumeTo(int newVolume) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setVolumeTo(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newVolume);
        }
    }

    public void setToneVolumeTo(int newVolume) {
        // Uses the force field as the override, like the address overload.
        setToneVolumeTo(newVolume, force);
    }

    public void setToneVolumeTo(int newVolume, boolean ForceUpdate) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setToneVolumeTo(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newVolume, ForceUpdate);
        }
    }

    /**
     * Sends the tone volume even when the cache already holds it.
     */
    public void forceSetToneVolumeTo(int newVolume) {
        setToneVolumeTo(newVolume, true);
    }

    public void setRCALevelTo(int newVolume) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setRCALevelTo(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newVolume);
        }
    }

    public void setXLRLevelTo(int newVolume) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setXLRLevelTo(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newVolume);
        }
    }

    public void setHighLevelLevelTo(int newVolume) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setHighLevelLevelTo(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newVolume);
        }
    }

    public void setAutoEQLevelTo(int newAutoEQLevel) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setAutoEQLevelTo(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newAutoEQLevel);
        }
    }

    public void setPortTuning(int nUIportTuning) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setPortTuning(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), nUIportTuning);
        }
    }

    /**
     * newPhaseIndex is an index into phaseValues, not degrees.
     */
    public void setPhaseTo(int newPhaseIndex) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setPhaseTo(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newPhaseIndex);
        }
    }


    public void setDelayTo(int newValue) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setDelayTo(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newValue);
        }
    }

    public void setVolumeUp() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setVolumeUp(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void setVolumeDown() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setVolumeDown(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void setNightMode(boolean enabled) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setNightMode(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), enabled);
        }
    }

    public void setDspMode(int newValue) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setDspMode(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newValue);
        }
    }

    public void setInputSelection(int newValue) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setInputSelection(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newValue);
        }
    }

    public void setAutoEQMode(int newUIAutoEQMode) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setAutoEQMode(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newUIAutoEQMode);
        }

    }

    public void setCrossoverTo(int newValueUI) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setCrossoverTo(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newValueUI);
        }
    }

    public void setTHXState(int newValue) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setTHXState(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newValue);
        }
    }

    public void setCrossoverUp() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setCrossoverUp(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }

    }

    public void setCrossoverDown() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setCrossoverDown(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    /**
     * Without forcing, an unchanged frequency is not resent.
     */
    public void turnOnToneGenerator(int newFreqInHz) {
        turnOnToneGenerator(newFreqInHz, false);

    }

    public void turnOnToneGenerator(int newFreqInHz, boolean forced) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            turnOnToneGenerator(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newFreqInHz, forced);
        }

    }

    public void turnOffToneGenerator() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            turnOffToneGenerator(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void setManualEQFiltersOnOff(boolean eq1, boolean eq2, boolean eq3, boolean eq4) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setManualEQFiltersOnOff(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), eq1, eq2, eq3, eq4);
        }

    }

    /**
     * band is used as the array index by the address overload, not shifted by one.
     */
    public void setEQFiltersSettings(int band, int frequencyInHz, int Q, int gainInDB) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setEQFiltersSettings(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), band, frequencyInHz, Q, gainInDB);
        }


    }

    public void clearEQSettings() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            clearEQSettings(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void setVariableLFECrossover(boolean isLFESelected) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setVariableLFECrossover(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), isLFESelected);
        }
    }

    public void setVariableAVRPhase(boolean isAVRSelected) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setVariableAVRPhase(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), isAVRSelected);
        }

    }

    public void setVariableAVRDelay(boolean isAVRSelected) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            setVariableAVRDelay(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), isAVRSelected);
        }
    }


    /**
     * endOnFreq becomes the nUIauFreq flag, so true sends 0 in the last digit.
     */
    public void initiateTestToneSweep(int newStartFreqInHz, int newEndFreqInHz, int newStepMode, boolean endOnFreq) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            initiateTestToneSweep(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newStartFreqInHz, newEndFreqInHz, newStepMode, endOnFreq);
        }
    }

    public void pauseTestToneSweep(boolean Uipause) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            pauseTestToneSweep(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), Uipause);
        }

    }

    public void fetchEQArray() {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            fetchEQArray(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress());
        }
    }

    public void fetchEQArrayIndex(int newEQArrayIndex) {
        if (BLECentral.sharedInstance.activePeripheral != null) {
            fetchEQArrayIndex(BLECentral.sharedInstance.activePeripheral.getDevice().getAddress(), newEQArrayIndex);
        }
    }

    /**
     * Runs setMenuOptions on the UI thread through runOnUiThread; with no activity set, no refresh
     * happens.
     */
    public void refreshMenuOptions() {
        if (mActivity != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) mActivity).setMenuOptions();
                }
            });

        }
    }
    /**
     * Decodes one notification, given as the string array from byteArrayToASCIIStringArray, into
     * the SubWoofer for the peripheral's address and copies the values into StateManager's app
     * state. The first element picks the reply family and, for "F" and "~", the second picks the
     * setting. Returns whether the reply was recognised; the notify callback completes the pending
     * command only on true.
     */
    public boolean parseResponse(Peripheral peripheral, String[] str) {
        boolean postEvent = false;
        boolean handled = false;
        SubWoofer subWoofer = null;
        // Joined and trimmed copy of the whole reply; the branches below cut fixed positions and
        // split fields out of it, counting from its first character.
        String responseString = BLECentral.sharedInstance.stringArrayToString(str).trim();
        for (int index = 0; index < str.length; index++) {
            if (str[index] != " ") {
                break;
            }
            index++;
        }
        Log.d(TAG, "Received:" + responseString);
        // Returns the cached object for this address or a new one; either way it is stored back
        // into subWoofers at the end.
        subWoofer = allocateSubWoofer(peripheral.getDevice().getName(), peripheral.getDevice().getAddress());
        // The switch reads str[0], so an empty array throws ArrayIndexOutOfBoundsException.
        switch (str[0]) {
            // An acknowledgement counts as handled but posts no StateChanged event.
            case "u":
                Log.d(TAG, "Received Ack");
                handled = true;
                break;

            // A second character W marks a firmware reply, and the whole trimmed reply is kept as
            // the firmware string.
            case "F":
                postEvent = true;
                switch (str[1]) {
                    case "W":
                        Log.d(TAG, "Firmware is " + responseString);
                        subWoofer.firmware = responseString;
                        // A case-insensitive exact match raises applyPatch; any other version
                        // leaves it as it was.
                        if(subWoofer.firmware.equalsIgnoreCase("FW0011.05")){
                            applyPatch = true;
                            Log.d(TAG,"Special handling for this firmware enabled");
                        }
                        handled = true;
                        break;

                    // Other "F" replies carry three digits after the F, e.g. "F040" gives 40.
                    // handled stays false, so the notify callback does not complete the pending
                    // command.
                    default:
                        subWoofer.frequency = Integer.parseInt(responseString.substring(1, 4));
                        Log.d(TAG, "Current subwoofer frequency = " + subWoofer.frequency);
                        break;
                }
                break;

            // EQ array reply: a two-digit 1-based index, then five three-digit values. Index 01
            // fills eqArray[0..4] and 02 fills eqArray[5..9].
            case "s":
            case "w":
                postEvent = true;
                handled = true;
                Log.d(TAG, "Received EQ Array response");
                int indexValue = Integer.parseInt(responseString.substring(1, 3));
                indexValue--;
                // Drops index 0 and any index whose five slots would pass the end of eqArray: with
                // 50 slots, index 11 gives (10 + 1) * 5 = 55 > 50.
                if (indexValue < 0 || (indexValue + 1) * 5 > subWoofer.eqArray.length) {
                    Log.d(TAG, "Ignoring EQ Array response with index out of range: " + indexValue);
                    break;
                }
                //Five 3-digit values follow the index
                for (int index = 0; index <= 4; index++) {
                    // Value n sits at characters 3 + 3n to 6 + 3n, so n = 0 reads 3..6 and n = 4
                    // reads 15..18; a reply shorter than 18 characters throws.
                    int beginIndex = index * 3 + 3;
                    int endIndex = beginIndex + 3;
                    int eqValue = Integer.parseInt(responseString.substring(beginIndex, endIndex));
                    subWoofer.eqArray[indexValue * 5 + index] = eqValue;
                    Log.d(TAG, "Received EQ Array response for index " + indexValue + "value=" + eqValue);
                    // Sleeps 100 ms per value, 500 ms per reply, on the thread that runs
                    // parseResponse.
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                break;

            // handled and postEvent are set before the inner switch, so even an unknown second
            // letter counts as handled and posts an event.
            case "~":
                postEvent = true;
                handled = true;
                switch (str[1]) {
                    case "E":
                        // Splits on each of ~, E, Q and space, so adjacent delimiters leave empty
                        // fields; fields 3 to 6 are read as band, frequency, Q and gain.
                        String delims = "[~EQ ]";
                        String[] settings = responseString.split(delims);
                        int band = Integer.parseInt(settings[3]);
                        // Frequency is capped at 200 before storing, so 250 becomes 200.
                        int freq = Math.min(Integer.parseInt(settings[4]), 200);
                        int Q = Integer.parseInt(settings[5]);
                        int gain = Integer.parseInt(settings[6]);
                        // Bands are 1-based and stored at band - 1; a band past any of the three
                        // arrays is logged and dropped.
                        if (band < 1 || band > subWoofer.eqFrequency.length
                                || band > subWoofer.eqQ.length || band > subWoofer.eqGain.length) {
                            Log.d(TAG, "Ignoring EQ response with band out of range: " + band);
                            break;
                        }
                        subWoofer.eqFrequency[band - 1] = freq;
                        subWoofer.eqQ[band - 1] = Q;
                        subWoofer.eqGain[band - 1] = gain;
                        if(band == 7){
                            // Bands 7 to 10 also feed manual EQ slots 1 to 4 with the frequency
                            // lowered by 20: band 8 at 100 sets eq2's frequency to 80.
                            StateManager.Companion.getAppState().getManualEqState().getEq1().setFrequency(freq - 20);
                            StateManager.Companion.getAppState().getManualEqState().getEq1().setGain(gain);
                            StateManager.Companion.getAppState().getManualEqState().getEq1().setQ(Q);
                        } else if(band == 8){
                            StateManager.Companion.getAppState().getManualEqState().getEq2().setFrequency(freq - 20);
                            StateManager.Companion.getAppState().getManualEqState().getEq2().setGain(gain);
                            StateManager.Companion.getAppState().getManualEqState().getEq2().setQ(Q);
                        } else if(band == 9){
                            StateManager.Companion.getAppState().getManualEqState().getEq3().setFrequency(freq - 20);
                            StateManager.Companion.getAppState().getManualEqState().getEq3().setGain(gain);
                            StateManager.Companion.getAppState().getManualEqState().getEq3().setQ(Q);
                        } else if(band == 10){
                            StateManager.Companion.getAppState().getManualEqState().getEq4().setFrequency(freq - 20);
                            StateManager.Companion.getAppState().getManualEqState().getEq4().setGain(gain);
                            StateManager.Companion.getAppState().getManualEqState().getEq4().setQ(Q);
                        }
                        break;

                    // "S" and "O" replies share one layout: after splitting on ~, S, V, P, C and
                    // space, field 1 is the power word, 2 the volume, 3 the phase index and 4 the
                    // crossover index.
                    case "S":
                    case "O":
                        delims = "[~SVPC ]";
                        settings = responseString.split(delims);
                        //[1]-Power,[2]-Volume,[3]-Phase index,[4]-Crossover index
                        if (settings.length > 6 || settings.length <= 4) {
                            // Only 5 or 6 fields are accepted; any other count is logged and the
                            // reply changes nothing.
                            Log.d(TAG, "Ignoring malformed status");
                            break;
                        }
                        int statusPower;
                        // Only the exact word "ON" counts as powered; anything else is off.
                        if("ON".equals(settings[1])){
                            statusPower = 1;
                        }else{
                            statusPower = 0;
                        }

                        // All three numbers are parsed and range-checked before any field is
                        // stored, so a bad number or an index outside phaseValues or
                        // crossoverValues leaves the SubWoofer as it was; break inside the try
                        // leaves the inner switch and skips the state updates below.
                        try {
                            int statusVolume = Integer.parseInt(settings[2]);
                            int statusPhase = Integer.parseInt(settings[3]);
                            int statusCrossover = Integer.parseInt(settings[4]);
                            if (statusPhase < 0 || statusPhase >= phaseValues.length
                                    || statusCrossover < 0 || statusCrossover >= crossoverValues.length) {
                                Log.d(TAG, "Ignoring status with index out of range");
                                break;
                            }
                            subWoofer.power = statusPower;
                            subWoofer.volume = statusVolume;
                            subWoofer.phase = statusPhase;
                            subWoofer.crossover = statusCrossover;
                            Log.d(TAG, String.format("Subwoofer power = %d phase = %d volume = %d crossover %d", statusPower,
                                statusPhase, statusVolume, subWoofer.crossover));
                        } catch (NumberFormatException e){
                            Log.d(TAG, "Exception: Ignoring malformed status");
                            break;
                        }

                        // The UI state gets degrees and frequencies, not indexes: phase 6 shows 90
                        // and crossover 13 shows 80.
                        StateManager.Companion.getAppState().getPhaseState().setLevel(phaseValues[subWoofer.phase]);
                        StateManager.Companion.getAppState().setPowerState(statusPower == 1);
                        StateManager.Companion.getAppState().getCrossOverState().setLevel(crossoverValues[subWoofer.crossover]);
                        StateManager.Companion.getAppState().getVolumeState().setLevel(subWoofer.volume);
                        break;

                    // Field 2 after splitting on ~, H and space is the phase index, checked
                    // against phaseValues before it is stored.
                    case "H":
                        String[] phase = responseString.split("[~H ]");
                        int phaseIndex = Integer.parseInt(phase[2]);
                        if (phaseIndex < 0 || phaseIndex >= phaseValues.length) {
                            Log.d(TAG, "Ignoring phase index out of range: " + phaseIndex);
                            break;
                        }
                        subWoofer.phase = phaseIndex;
                        StateManager.Companion.getAppState().getPhaseState().setLevel(phaseValues[subWoofer.phase]);
                        Log.d(TAG, "Phase index is " + subWoofer.phase);
                        Log.d(TAG, "Phase value is " + phaseValues[subWoofer.phase]);
                        break;

                    // Element 2 is "1" for on and element 3 names the trigger mode; an array
                    // shorter than four elements throws.
                    case "P":
                        subWoofer.isOn = "1".equals(str[2]);
                        StateManager.Companion.getAppState().setPowerState(subWoofer.isOn);
                        if (subWoofer.isOn){
                            Log.d(TAG, "Subwoofer is on. Trigger is " + subWoofer.powerTrigger);
                        } else {
                            Log.d(TAG, "Subwoofer is off. Trigger is " + subWoofer.powerTrigger);
                        }
                        // v maps to the override or forced-off command depending on power; t, a
                        // and r map to always-on, audio sense and trigger jack and also set the
                        // settings state. Other letters keep the previous powerTrigger.
                        switch (str[3]){
                            case "v":
                                if (subWoofer.isOn) {
                                    subWoofer.powerTrigger = Constants.Device.pwrOverride;
                                }else{
                                    subWoofer.powerTrigger = Constants.Device.forcePwrOff;
                                }
                                break;
                            case "t":
                                StateManager.Companion.getAppState().getSettingsState().setPowerControl(SettingsState.PowerControl.ALWAYS_ON);
                                subWoofer.powerTrigger = Constants.Device.pwrAlwaysOn;
                                break;
                            case "a":
                                StateManager.Companion.getAppState().getSettingsState().setPowerControl(SettingsState.PowerControl.AUDIO_SENSE);
                                subWoofer.powerTrigger = Constants.Device.audioSense;
                                break;
                            case "r":
                                StateManager.Companion.getAppState().getSettingsState().setPowerControl(SettingsState.PowerControl.TRIGGER);
                                subWoofer.powerTrigger = Constants.Device.triggerJack;
                                break;
                        }
                        break;

                    case "U":
                        // Only element 2 is read, so the mode is a single digit; values above 3
                        // switch night mode on in the volume state.
                        subWoofer.dspMode = Integer.parseInt(str[2]);
                        StateManager.Companion.getAppState().getVolumeState().setNightMode(subWoofer.dspMode > 3);
                        // Night-mode values 5, 6 and 7 share the branches of presets 1, 2 and 3,
                        // and voice is shown as the NORMAL preset; 0 and values above 7 are only
                        // logged.
                        switch (subWoofer.dspMode) {
                            case Constants.DspMode.movie: // 1
                            case Constants.DspMode.movie + Constants.DspMode.nightMode:
                                Log.d(TAG, "dspMode = movie");
                                StateManager.Companion.getAppState().getVolumeState().setPreset(VolumeState.Preset.MOVIE);
                                break;
                            case Constants.DspMode.music: //2
                            case Constants.DspMode.music + Constants.DspMode.nightMode:
                                Log.d(TAG, "dspMode = music on");
                                StateManager.Companion.getAppState().getVolumeState().setPreset(VolumeState.Preset.MUSIC);
                                break;
                            case Constants.DspMode.voice: //3 - Display as normal
                            case Constants.DspMode.voice + Constants.DspMode.nightMode:
                                Log.d(TAG, "dspMode = voice");
                                StateManager.Companion.getAppState().getVolumeState().setPreset(VolumeState.Preset.NORMAL);
                                break;
                            default:
                                Log.d(TAG, "dspMode undefined subWoofer.dspMode");
                                break;
                        }
                        break;

                    // Volume is field 2 after splitting on ~, V and space.
                    case "V":
                        subWoofer.volume = Integer.parseInt(responseString.split("[~V ]")[2]);
                        Log.d(TAG, "Volume = " + subWoofer.volume);
                        StateManager.Companion.getAppState().getVolumeState().setLevel(subWoofer.volume);
                        break;

                    //InputSelection Index  mapped to dropdown
                    case "k":
                        // A single digit at position 2; values other than 1 and 2 are shown as
                        // RCA.
                        int inputSelectionIndex = Integer.parseInt(responseString.substring(2, 3));
                        subWoofer.inputSelection = inputSelectionIndex;
                        InputSelectionState.Mode currentMode = InputSelectionState.Mode.RCA;
                        if(subWoofer.inputSelection==Constants.InputSelectionMode.xlr){
                            currentMode = InputSelectionState.Mode.XLR;
                        }else if(subWoofer.inputSelection==Constants.InputSelectionMode.highLevel){
                            currentMode = InputSelectionState.Mode.HL;
                        }
                        StateManager.Companion.getAppState().getInputSelectionState().setCurrent(currentMode);
                        break;

                    // The digit at position 2 is 1 for LFE; any other digit selects VARIABLE.
                    case "l":
                        subWoofer.lfeSelCrossover = (Integer.parseInt(responseString.substring(2, 3)) == 1);
                        if (subWoofer.lfeSelCrossover) {
                            StateManager.Companion.getAppState().getCrossOverState().setType(CrossOverState.Type.LFE);
                            Log.d(TAG, "Crossover type is set to LFE");
                        }else{
                            StateManager.Companion.getAppState().getCrossOverState().setType(CrossOverState.Type.VARIABLE);
                            Log.d(TAG, "Crossover type is set to VAR");
                        }
                        break;

                    // The digit at position 2 is 1 for AVR phase; any other digit selects
                    // VARIABLE.
                    case "g":
                        subWoofer.avrSelPhase = (Integer.parseInt(responseString.substring(2, 3)) == 1);
                        if(subWoofer.avrSelPhase){
                            StateManager.Companion.getAppState().getPhaseState().setType(PhaseState.Type.AVR);
                            Log.d(TAG, "Phase type is set to AVR");
                        }else{
                            StateManager.Companion.getAppState().getPhaseState().setType(PhaseState.Type.VARIABLE);
                            Log.d(TAG, "Phase type is set to VAR");
                        }
                        break;

                    // The digit at position 2 is 1 for AVR delay; any other digit selects
                    // VARIABLE.
                    case "i":
                        subWoofer.avrSelDelay = (Integer.parseInt(responseString.substring(2, 3)) == 1);
                        if (subWoofer.avrSelDelay) {
                            StateManager.Companion.getAppState().getDelayState().setType(DelayState.Type.AVR);
                            Log.d(TAG, "Delay type is set to AVR");
                        }else{
                            StateManager.Companion.getAppState().getDelayState().setType(DelayState.Type.VARIABLE);
                            Log.d(TAG, "Delay type is set to VAR");
                        }
                        break;

                    //Manual-EQ bands on/off
                    case "a":
                        // Two-digit bitmask as built by setManualEQFiltersOnOff; all four slots
                        // are switched off first so cleared bits take effect, e.g. 05 turns on eq1
                        // and eq3 only.
                        subWoofer.manualEQBandOnOff = Integer.parseInt(responseString.substring(2, 4));
                        StateManager.Companion.getAppState().getManualEqState().getEq1().setOn(false);
                        StateManager.Companion.getAppState().getManualEqState().getEq2().setOn(false);
                        StateManager.Companion.getAppState().getManualEqState().getEq3().setOn(false);
                        StateManager.Companion.getAppState().getManualEqState().getEq4().setOn(false);
                        if ((subWoofer.manualEQBandOnOff & 0x0001) == 0x0001)
                            StateManager.Companion.getAppState().getManualEqState().getEq1().setOn(true);
                        if ((subWoofer.manualEQBandOnOff & 0x0002) == 0x0002)
                            StateManager.Companion.getAppState().getManualEqState().getEq2().setOn(true);
                        if ((subWoofer.manualEQBandOnOff & 0x0004) == 0x0004)
                            StateManager.Companion.getAppState().getManualEqState().getEq3().setOn(true);
                        if ((subWoofer.manualEQBandOnOff & 0x0008) == 0x0008)
                            StateManager.Companion.getAppState().getManualEqState().getEq4().setOn(true);

                        break;

                    // Mode 2 leaves the enabled flag of the auto EQ state as it was.
                    case "e":
                        subWoofer.autoEQMode = Integer.parseInt(responseString.substring(2, 3));
                        if (subWoofer.autoEQMode == Constants.AutoEQMode.autoEQOn) {
                            StateManager.Companion.getAppState().getAutoEqState().setEnabled(true);
                            Log.d(TAG, "AutoEQ status is on");
                        } else if (subWoofer.autoEQMode == Constants.AutoEQMode.autoEQOff) {
                            StateManager.Companion.getAppState().getAutoEqState().setEnabled(false);
                            Log.d(TAG, "AutoEQ status is off");
                        }else {
                            Log.d(TAG, "AutoEQ status is special");
                        }
                        break;
                    case "o":
                        // Codes 0, 1 and 2 become slopes 12, 24 and 18; an unknown code falls back
                        // to 12.
                        subWoofer.crossoverFilter = Integer.parseInt(responseString.substring(2, 3));
                        switch (subWoofer.crossoverFilter) {
                            case 0: //12
                                StateManager.Companion.getAppState().getCrossOverState().setSlope(12);
                                break;
                            case 1: //24
                                StateManager.Companion.getAppState().getCrossOverState().setSlope(24);
                                break;
                            case 2: //18
                                StateManager.Companion.getAppState().getCrossOverState().setSlope(18);
                                break;
                            default:
                                StateManager.Companion.getAppState().getCrossOverState().setSlope(12);
                                break;
                        }
                        break;

                    case "Y":
                        // Four digits at positions 2 to 5; the UI level is delay / 51.2 + 5,
                        // rounded, so 256 shows 10 and 0 shows 5.
                        subWoofer.delay = Integer.parseInt(responseString.substring(2, 6));
                        Double delayLevel = subWoofer.delay/51.2 + 5;
                        StateManager.Companion.getAppState().getDelayState().setLevel((int) Math.round(delayLevel));
                        break;
                    //_PortTune_______________________________
                    case "r":
                        // 0 means open, shown as PORTED with portTune 0; any other digit means
                        // SEALED with portTune 1.
                        subWoofer.portIsOpen = (Integer.parseInt(responseString.substring(2, 3)) == 0);
                        subWoofer.portTune = subWoofer.portIsOpen ? 0 : 1;
                        if (subWoofer.portIsOpen){
                            StateManager.Companion.getAppState().getPortTuneState().setPort(PortTuneState.Port.PORTED);
                            Log.d(TAG, "Port is open");
                        } else {
                            StateManager.Companion.getAppState().getPortTuneState().setPort(PortTuneState.Port.SEALED);
                            Log.d(TAG, "Port is closed");
                        }
                        break;
                    //Settings_______________________________
                    case "t":
                        // Codes 0, 1 and 2 become 5, 10 and 20; every other code becomes 30.
                        subWoofer.audioSenseTimeout = Integer.parseInt(responseString.substring(2, 3));
                        if (subWoofer.audioSenseTimeout == 0){
                            StateManager.Companion.getAppState().getSettingsState().setTimeOut(5);
                        } else if (subWoofer.audioSenseTimeout == 1){
                            StateManager.Companion.getAppState().getSettingsState().setTimeOut(10);
                        } else if (subWoofer.audioSenseTimeout == 2){
                            StateManager.Companion.getAppState().getSettingsState().setTimeOut(20);
                        } else{
                            //Common presets are 5,10,20,30
                            StateManager.Companion.getAppState().getSettingsState().setTimeOut(30);
                        }
                        break;
                    //_ModelOptions_______________________________
                    case "j":
                        // The text after the first j, up to any next j, is kept as the model
                        // options string and handed to the state; refreshMenuOptions then rebuilds
                        // the menu.
                        subWoofer.modelOptions = responseString.split("[j]")[1];
                        StateManager.Companion.getAppState().getModelOptionsState().setState(subWoofer.modelOptions);
                        refreshMenuOptions();
                        break;
                    //Input trims_______________________________
                    case "x":
                        // Trims are cached raw and shown offset by 84: 84 shows 0, 90 shows 6 and
                        // 80 shows -4.
                        subWoofer.rcaInputTrim = Integer.parseInt(responseString.split("[x]")[1]);
                        StateManager.Companion.getAppState().getInputSelectionState().getRcaState()
                            .setValue(subWoofer.rcaInputTrim - 84);
                        break;
                    case "y":
                        // The XLR trim reply also closes the loading dialog and marks the
                        // SubWoofer initialized; getAllStatus queues this query last.
                        subWoofer.xlrInputTrim = Integer.parseInt(responseString.split("[y]")[1]);
                        StateManager.Companion.getAppState().getInputSelectionState().getXlrState()
                            .setValue(subWoofer.xlrInputTrim - 84);
                        ((MainActivity)mActivity).closeLoadingDialog();
                        subWoofer.initialized = true;
                        break;
                    case "z":
                        subWoofer.highLevelInputTrim = Integer.parseInt(responseString.split("[z]")[1]);
                        StateManager.Companion.getAppState().getInputSelectionState().getHlState()
                            .setValue(subWoofer.highLevelInputTrim - 84);
                        break;
                    case "q":
                        // Only the value 1 counts as enabled.
                        subWoofer.thxState = Integer.parseInt(responseString.split("[q]")[1]) == 1;
                        StateManager.Companion.getAppState().getThxState().setEnabled(subWoofer.thxState);
                        break;
                    default:
                        Log.d(TAG, "Unhandled inner response");
                        break;
                }
                break;

            // A reply with an unknown first character is still marked handled, so the notify
            // callback completes the pending command.
            default:
                postEvent = true;
                handled = true;
                Log.d(TAG, "Unhandled outer response");
                break;
        }
        // Stores the object even if it was just created, which is how new addresses enter the
        // cache; it then becomes the shared instance.
        subWoofers.put(peripheral.getDevice().getAddress(), subWoofer);
        if(subWoofer!=null)
            SubWoofer.setSharedInstance(subWoofer);
        // One "StateChanged" post per reply that set postEvent, which every branch except the "u"
        // acknowledgement does.
        if (postEvent) {
            EventBus.Companion.post("StateChanged");
        }
        return handled;
    }

}
