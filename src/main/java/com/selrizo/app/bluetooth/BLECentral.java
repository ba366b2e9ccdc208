/*
 * Drives Bluetooth LE for the app through the single sharedInstance: turning the adapter on or
 * off, running a service-filtered scan, and keeping one Peripheral per device address in
 * peripherals so later connections reuse the same object. Every outcome goes through report, which
 * fills a CallbackContext's status, description and jsonResult and calls its callback on the main
 * thread via runOnMain. A scan runs from scanForBLEDevices until scanTimeout, onScanFailed or
 * stopScan ends it. scanCallback and scanContext hold the running scan, and mActivity, set by the
 * enable and scan calls, supplies the Context that stopScan needs to reach the scanner.
 */
package com.selrizo.app.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's side of Bluetooth LE: the adapter, the service-filtered scan and the peripherals it
 * found, keyed by device address. Results and callbacks are delivered on the main thread.
 */
public class BLECentral {

    static String TAG = "BLECentral:";
    public static BLECentral sharedInstance = new BLECentral();

    public Map<String, Peripheral> peripherals = new HashMap<>();
    public Peripheral activePeripheral;
    public Activity mActivity;

    /**
     * Bound to the main looper, so the scan timeout and every posted report run on the main
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ScanCallback scanCallback;
    private final Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            // Read before stopScan clears scanContext; otherwise the end-of-scan report would go
            // to a null context and be dropped.
            CallbackContext context = scanContext;
            stopScan();
            report(context, 0, "Scan stopped", null);
        }
    };
    private CallbackContext scanContext;

    /**
     * True when the build fingerprint or model matches one of the listed emulator markers; it
     * reads only Build fields.
     */
    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("unknown")
                || Build.MODEL.contains("google_sdk") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86");
    }

    /**
     * Null when the system has no Bluetooth service; callers treat null as no Bluetooth at all.
     */
    private BluetoothAdapter adapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager != null ? manager.getAdapter() : null;
    }

    /**
     * Reports -1 at once when the adapter is on. Otherwise asks the user to turn it on and
     * reports -1 when the adapter reaches STATE_ON.
     */
    public void requestEnableBluetooth(Activity activity, CallbackContext callbackContext) {
        mActivity = activity;
        BluetoothAdapter adapter = adapter(activity);
        if (adapter == null) {
            report(callbackContext, 1, "Bluetooth is not available", null);
        } else if (adapter.isEnabled()) {
            report(callbackContext, -1, "Bluetooth is enabled", null);
        } else {
            // The receiver is registered before the prompt is shown, so a quick STATE_ON is not
            // missed; it ignores other states and unregisters itself on the first STATE_ON.
            activity.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) == BluetoothAdapter.STATE_ON) {
                        context.unregisterReceiver(this);
                        report(callbackContext, -1, "Bluetooth is enabled", null);
                    }
                }
            }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
            // An adapter already turning on will reach STATE_ON without a prompt, so none is
            // shown.
            if (adapter.getState() != BluetoothAdapter.STATE_TURNING_ON) {
                activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
            }
        }
    }

    public void enableBluetooth(Activity activity, CallbackContext callbackContext) {
        mActivity = activity;
        BluetoothAdapter adapter = adapter(activity);
        // The request intent is used only when the direct enable call returns false; the report is
        // -1 whenever an adapter exists, even before it has actually turned on.
        if (adapter != null && !adapter.enable()) {
            activity.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
        }
        report(callbackContext, adapter != null ? -1 : 1, "Enable requested", null);
    }

    public void disableBluetooth(Activity activity, CallbackContext callbackContext) {
        // The scan is stopped first, while the adapter is still on and its scanner can still be
        // reached.
        stopScan();
        BluetoothAdapter adapter = adapter(activity);
        if (adapter != null && !adapter.disable()) {
            activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
        }
        report(callbackContext, adapter != null ? -1 : 1, "Disable requested", null);
    }

    /**
     * Scans for the given services for the given number of seconds. Each device is reported once
     * per scan with status -1 and jsonResult {"id": address}; the end of the scan
     * is reported with status 0, a failure with the scanner's error code.
     */
    public void scanForBLEDevices(Activity activity, CallbackContext callbackContext, UUID[] uuids, int seconds) {
        mActivity = activity;
        // Any earlier scan and its pending timeout are ended first, so only one scan and one
        // timeout run at a time.
        stopScan();
        BluetoothAdapter adapter = adapter(activity);
        // The scanner is only asked for when the adapter is enabled; a disabled or absent adapter
        // ends in status 1.
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            report(callbackContext, 1, "Bluetooth LE scanner is not available", null);
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        for (UUID uuid : uuids) {
            filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
        }
        // A fresh set per call, so a device seen in an earlier scan is reported again in a new
        // one.
        Set<String> reported = new HashSet<>();
        scanContext = callbackContext;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BluetoothDevice device = result.getDevice();
                // Results from a replaced or stopped scan fail the identity check, unnamed devices
                // are skipped, and a repeated address makes add return false, so two results for
                // one address give one report.
                if (scanCallback != this || device.getName() == null || !reported.add(device.getAddress())) {
                    return;
                }
                // An existing Peripheral is kept, so its connection and queue survive a new scan.
                if (!peripherals.containsKey(device.getAddress())) {
                    peripherals.put(device.getAddress(), new Peripheral(device));
                }
                JSONObject json = new JSONObject();
                try {
                    json.put("id", device.getAddress());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                report(callbackContext, -1, "Found " + device.getName(), json);
            }

            @Override
            public void onScanFailed(int errorCode) {
                stopScan();
                report(callbackContext, errorCode, "Scan failed", null);
            }
        };
        scanner.startScan(filters, new ScanSettings.Builder().build(), scanCallback);
        // Multiplying by 1000L does the arithmetic in long; 10 seconds gives 10000 ms.
        handler.postDelayed(scanTimeout, seconds * 1000L);
    }

    public void stopScan() {
        // Removing the timeout keeps a pending run from later stopping a newer scan.
        handler.removeCallbacks(scanTimeout);
        // Without mActivity there is no Context to reach the adapter; the fields are still cleared
        // below.
        if (scanCallback != null && mActivity != null) {
            BluetoothAdapter adapter = adapter(mActivity);
            if (adapter != null && adapter.isEnabled() && adapter.getBluetoothLeScanner() != null) {
                adapter.getBluetoothLeScanner().stopScan(scanCallback);
            }
        }
        // A null scanCallback makes late results from the stopped callback return early.
        scanCallback = null;
        scanContext = null;
    }

    public Peripheral retrievePeripheral(String address) {
        return peripherals.get(address);
    }

    public void setActivePeripheral(String address) {
        activePeripheral = address == null ? null : peripherals.get(address);
    }

    /**
     * Calls the callable on the main thread: at once when already there, else posted.
     */
    public void runCallback(Callable<?> callable) {
        if (callable == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // Exceptions from the callable are logged and not passed on, so one failing
                    // callback does not break the caller.
                    callable.call();
                } catch (Exception e) {
                    Log.e(TAG, "Callback failed", e);
                }
            }
        });
    }

    void runOnMain(Runnable runnable) {
        // On the main thread the runnable runs inline, so a report made there reaches its callback
        // before the caller continues; from any other thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Fills the context and runs its callback together on the main thread, so a later report
     * cannot overwrite the fields before the callback has read them.
     */
    private void report(CallbackContext callbackContext, int status, String description, JSONObject json) {
        // A null context drops the report.
        if (callbackContext == null) {
            return;
        }
        runOnMain(new Runnable() {
            @Override
            public void run() {
                callbackContext.status = status;
                callbackContext.description = description;
                callbackContext.jsonResult = json;
                runCallback(callbackContext.callback);
            }
        });
    }

    /**
     * One String of one character per byte.
     */
    public String[] byteArrayToASCIIStringArray(byte[] bytes) {
        String[] characters = new String[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff keeps the char in 0..255: byte -1 becomes U+00FF, not U+FFFF from
            // sign extension. An empty array gives an empty result.
            characters[i] = String.valueOf((char) (bytes[i] & 0xff));
        }
        return characters;
    }

    public String stringArrayToString(String[] strings) {
        // Joins with no separator, so {"A","B"} gives "AB", reversing byteArrayToASCIIStringArray.
        return TextUtils.join("", strings);
    }
}
