// Part of the stand-in subwoofer (a device that cannot be had here): a Robolectric shadow of BluetoothGatt, see below.
package com.selrizo.app.stub;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Extends Robolectric's BluetoothGatt shadow so a link to a StandInSubwoofer behaves like one over
 * the air: service discovery, writes and disconnects complete later on the main looper instead of
 * inside the call, and each command written reaches the stand-in device, which answers by
 * notification. Links to any other device keep Robolectric's behaviour. Registered in
 * src/test/resources/robolectric.properties.
 */
@Implements(BluetoothGatt.class)
public class ShadowStandInGatt extends ShadowBluetoothGatt {

    @RealObject
    private BluetoothGatt gatt;

    /** True once the client has written ENABLE_NOTIFICATION_VALUE to the 0x2902 descriptor. */
    boolean notifying;

    private StandInSubwoofer standIn() {
        return StandInSubwoofer.find(gatt.getDevice().getAddress());
    }

    @Implementation
    @Override
    protected boolean discoverServices() {
        StandInSubwoofer standIn = standIn();
        if (standIn == null) {
            return super.discoverServices();
        }
        if (!isConnected()) {
            return false;
        }
        standIn.later(StandInSubwoofer.DISCOVER_MS, () -> {
            if (isConnected()) {
                super.discoverServices();
            }
        });
        return true;
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        StandInSubwoofer standIn = standIn();
        if (standIn == null) {
            return super.writeCharacteristic(characteristic);
        }
        if (!isConnected() || !StandInSubwoofer.COMMAND.equals(characteristic.getUuid())) {
            return false;
        }
        byte[] value = characteristic.getValue().clone();
        standIn.later(StandInSubwoofer.WRITE_MS, () -> {
            if (isConnected()) {
                characteristic.setValue(value);
                writeIncomingCharacteristic(characteristic);
                standIn.receive(gatt, value);
            }
        });
        return true;
    }

    @Implementation
    @Override
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        StandInSubwoofer standIn = standIn();
        if (standIn == null) {
            return super.writeDescriptor(descriptor);
        }
        if (!isConnected()) {
            return false;
        }
        byte[] value = descriptor.getValue().clone();
        standIn.later(StandInSubwoofer.WRITE_MS, () -> {
            if (isConnected()) {
                notifying = Arrays.equals(value, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                super.writeDescriptor(descriptor);
            }
        });
        return true;
    }

    @Implementation
    @Override
    protected void disconnect() {
        StandInSubwoofer standIn = standIn();
        if (standIn == null) {
            super.disconnect();
        } else {
            standIn.later(StandInSubwoofer.WRITE_MS, super::disconnect);
        }
    }
}
