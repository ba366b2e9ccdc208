// Part of the stand-in subwoofer (a device that cannot be had here): a Robolectric shadow of BluetoothLeScanner, see below.
package com.selrizo.app.stub;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

/**
 * Extends Robolectric's BluetoothLeScanner shadow so a scan sees the StandInSubwoofer devices
 * advertising: each one that advertises and matches the scan's filters is reported to the callback a moment
 * after the scan starts, while the scan is still running. Registered in
 * src/test/resources/robolectric.properties.
 */
@Implements(BluetoothLeScanner.class)
public class ShadowStandInLeScanner extends ShadowBluetoothLeScanner {

    @Implementation
    @Override
    protected void startScan(List<ScanFilter> filters, ScanSettings settings, ScanCallback callback) {
        super.startScan(filters, settings, callback);
        for (StandInSubwoofer standIn : StandInSubwoofer.all()) {
            ScanResult advertisement = standIn.advertisement();
            if (standIn.advertising() && (filters == null || filters.isEmpty() || filters.stream().anyMatch(filter -> filter.matches(advertisement)))) {
                standIn.later(StandInSubwoofer.ADVERTISE_MS, () -> {
                    if (standIn.advertising() && getScanCallbacks().contains(callback)) {
                        callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advertisement);
                    }
                });
            }
        }
    }
}
