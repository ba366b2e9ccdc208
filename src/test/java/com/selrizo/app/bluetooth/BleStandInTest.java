package com.selrizo.app.bluetooth;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

import com.selrizo.app.stub.StandInSubwoofer;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BLECentral scan, Peripheral connect and one command against the stand-in subwoofer. */
@RunWith(RobolectricTestRunner.class)
public class BleStandInTest {

    @Test
    public void scanConnectAndReadVolume() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BluetoothAdapter.getDefaultAdapter().enable();
        BLECentral central = BLECentral.sharedInstance;

        CallbackContext scan = new CallbackContext();
        List<String> found = new ArrayList<>();
        List<Integer> ends = new ArrayList<>();
        // The same callback serves every scan event: status −1 carries one found device in
        // jsonResult, and any other status marks the scan's end.
        scan.callback = () -> {
            if (scan.status == -1) {
                found.add(scan.jsonResult.getString("id"));
            } else {
                ends.add(scan.status);
            }
            return Unit.INSTANCE;
        };
        central.scanForBLEDevices(activity, scan, new UUID[] {StandInSubwoofer.SERVICE}, 2);
        // Idling the main looper 3 s lets the scan run out and report its end status, expected
        // once as 0.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(List.of(StandInSubwoofer.all().get(0).address), found);
        assertEquals(List.of(0), ends);

        Peripheral peripheral = central.retrievePeripheral(found.get(0));
        assertEquals("SUB-1", peripheral.getDevice().getName());
        // Set before connecting so the reply to "@Sv" can be checked against a known value: 37
        // comes back padded to three digits.
        StandInSubwoofer.all().get(0).volume = 37;
        List<String> replies = new ArrayList<>();
        peripheral.connect(activity, () -> {
            if (peripheral.connect.state == BluetoothProfile.STATE_CONNECTED) {
                // Notifications are registered only once the connection state is STATE_CONNECTED.
                // Writing earlier would have no channel for the reply.
                peripheral.queueRegisterNotifyCallback(StandInSubwoofer.SERVICE, StandInSubwoofer.NOTIFY, () -> {
                    if (peripheral.notification.status == 0) {
                        // Status 0 means the registration succeeded, and only then is the read
                        // command queued.
                        peripheral.queueWrite(StandInSubwoofer.SERVICE, StandInSubwoofer.COMMAND, "@Sv".getBytes(StandardCharsets.US_ASCII),
                                BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT, true, () -> Unit.INSTANCE);
                    } else if (peripheral.notification.status == 1) {
                        replies.add(new String(peripheral.notification.result.getValue(), StandardCharsets.US_ASCII));
                        // Marking the command completed releases the queue; without it
                        // commandQueueIsEmpty below would fail.
                        peripheral.commandCompleted(true);
                    }
                    return Unit.INSTANCE;
                });
            }
            return Unit.INSTANCE;
        });
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(peripheral.isConnected());
        assertEquals(List.of("~V037"), replies);
        assertTrue(peripheral.commandQueueIsEmpty());
        assertEquals(List.of("@Sv"), StandInSubwoofer.all().get(0).received);
    }
}
