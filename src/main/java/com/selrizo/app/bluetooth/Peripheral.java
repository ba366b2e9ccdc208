/*
 * Holds the GATT link to one device and runs its GATT work through queue, one Operation at a time
 * on the main thread. connect opens the link and discovers services; onConnectionStateChange and
 * onServicesDiscovered set connected and report through connectCallback, and a disconnect closes
 * the link and clears the queue. Each queue method builds an Operation whose start runnable issues
 * one request; the matching GATT callback, a delay or commandCompleted then calls finish, which
 * removes the head and starts the next. Results go to the shared contexts connect, notification
 * and write, filled just before their callback runs, so a callback must read them before the next
 * report.
 */
package com.selrizo.app.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.UUID;
import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * One remote device: its GATT link and a queue that runs one GATT operation at a time. A write
 * queued with waitForResult holds the queue until commandCompleted reports its reply. Every
 * callback runs on the main thread.
 */
public class Peripheral extends BluetoothGattCallback {

    /**
     * The standard Client Characteristic Configuration descriptor, written to make the remote
     * device send notifications.
     */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** state: BluetoothProfile.STATE_CONNECTED after service discovery, STATE_DISCONNECTED when the link is gone. */
    public CallbackContext connect = new CallbackContext();
    /** status 0: notifications registered, 1: a notification arrived (result), other: failure. */
    public CallbackContext notification = new CallbackContext();
    /** status: the GATT status of the last write, result: the characteristic written. */
    public CallbackContext write = new CallbackContext();

    private final BluetoothDevice device;
    /**
     * Non-null from connectGatt until the disconnect closes it; connected only becomes true after
     * service discovery succeeds.
     */
    private BluetoothGatt gatt;
    private boolean connected;
    private Callable<?> connectCallback;
    private Callable<Unit> notifyCallback;
    private final LinkedList<Operation> queue = new LinkedList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * started prevents a second start; a write that waits for a result finishes only when written
     * and replied are both true, in whichever order they arrive.
     */
    private static class Operation {
        Runnable start;
        Callable<Unit> writeCallback;
        boolean isWrite, waitForResult, started, written, replied;
    }

    public Peripheral(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Connects and discovers services, then reports STATE_CONNECTED to callback. When already
     * connected it reports at once. The callback also receives the later STATE_DISCONNECTED,
     * until another connect or setCallbackContextTo replaces it.
     */
    public void connect(Activity activity, Callable<Unit> callback) {
        BLECentral.sharedInstance.runOnMain(() -> {
            connectCallback = callback;
            // When connected, the new callback hears at once; when a connection is under way, only
            // the callback is replaced.
            if (connected) {
                reportConnection(BluetoothProfile.STATE_CONNECTED, "Connected");
            } else if (gatt == null) {
                // A non-null gatt means a link is already pending, so no second connectGatt is
                // made; autoConnect false asks for a direct connection.
                gatt = device.connectGatt(activity, false, this);
            }
        });
    }

    /**
     * The flag is not used; the link is closed when the device reports the disconnect.
     */
    public void disconnect(boolean flag) {
        // Only requests the disconnect; onConnectionStateChange later closes gatt and clears the
        // queue.
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    public void setCallbackContextTo(Callable<?> callback) {
        connectCallback = callback;
    }

    public void queueWrite(UUID service, UUID characteristic, byte[] data, int writeType, boolean waitForResult, Callable<Unit> callback) {
        Operation operation = new Operation();
        operation.isWrite = true;
        operation.writeCallback = callback;
        operation.waitForResult = waitForResult;
        operation.start = () -> {
            // characteristic returns null while gatt is null, so gatt is only dereferenced below
            // when it exists.
            BluetoothGattCharacteristic target = characteristic(service, characteristic);
            if (target != null) {
                target.setValue(data);
                target.setWriteType(writeType);
                if (gatt.writeCharacteristic(target)) {
                    return;
                }
            }
            // A missing characteristic or a refused write is reported as GATT_FAILURE with result
            // set to the target, null when not found, and finish lets the queue move on.
            write.status = BluetoothGatt.GATT_FAILURE;
            write.result = target;
            BLECentral.sharedInstance.runCallback(callback);
            finish(operation);
        };
        enqueue(operation);
    }

    public void queueRegisterNotifyCallback(UUID service, UUID characteristic, Callable<Unit> callback) {
        Operation operation = new Operation();
        operation.start = () -> {
            // Set before the request so onDescriptorWrite and later notifications reach this
            // callback.
            notifyCallback = callback;
            BluetoothGattCharacteristic target = characteristic(service, characteristic);
            BluetoothGattDescriptor config = target == null ? null : target.getDescriptor(CLIENT_CONFIG);
            // Notifications need both the local switch on gatt and the descriptor write to the
            // device; that write completes in onDescriptorWrite, which finishes this operation.
            if (config != null && gatt.setCharacteristicNotification(target, true)) {
                config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                if (gatt.writeDescriptor(config)) {
                    return;
                }
            }
            // Failure is status -1, and the operation ends at once.
            notification.status = -1;
            notification.description = "Could not register for notifications";
            BLECentral.sharedInstance.runCallback(callback);
            finish(operation);
        };
        enqueue(operation);
    }

    /**
     * Reports the reply to the write at the head of the queue that waits for one.
     */
    public void commandCompleted(boolean success) {
        BLECentral.sharedInstance.runOnMain(() -> {
            Operation operation = current();
            // A reply before the write is acknowledged only sets replied, and
            // onCharacteristicWrite finishes later; a reply after it finishes here. Replies for an
            // operation not started or not waiting are dropped.
            if (operation != null && operation.waitForResult && operation.started) {
                operation.replied = true;
                if (operation.written) {
                    finish(operation);
                }
            }
        });
    }

    public boolean commandQueueIsEmpty() {
        // Locked because enqueue, finish and the disconnect handler change queue under the same
        // lock.
        synchronized (queue) {
            return queue.isEmpty();
        }
    }

    public void queueExecutionDelay(int delayInMS) {
        Operation operation = new Operation();
        // Holds the queue: with 200 ms the next operation starts about 200 ms after this one
        // starts.
        operation.start = () -> handler.postDelayed(() -> finish(operation), delayInMS);
        enqueue(operation);
    }

    public void queueCommandCompletion(Callable<Unit> callback) {
        Operation operation = new Operation();
        operation.start = () -> {
            // Runs only after every earlier operation has finished, marking the end of a batch.
            BLECentral.sharedInstance.runCallback(callback);
            finish(operation);
        };
        enqueue(operation);
    }

    private BluetoothGattCharacteristic characteristic(UUID service, UUID characteristic) {
        BluetoothGattService gattService = gatt == null ? null : gatt.getService(service);
        return gattService == null ? null : gattService.getCharacteristic(characteristic);
    }

    private void reportConnection(int state, String description) {
        connect.state = state;
        connect.description = description;
        BLECentral.sharedInstance.runCallback(connectCallback);
    }

    private Operation current() {
        synchronized (queue) {
            return queue.peek();
        }
    }

    private void enqueue(Operation operation) {
        synchronized (queue) {
            queue.add(operation);
            // A busy queue starts this operation later from finish; only a queue that was empty
            // needs a start here. Posting keeps start on the main thread even when enqueue is
            // called elsewhere.
            if (queue.size() > 1) {
                return;
            }
        }
        handler.post(this::startNext);
    }

    private void startNext() {
        Operation operation = current();
        // started keeps a head that is already running from being started twice.
        if (operation != null && !operation.started) {
            operation.started = true;
            operation.start.run();
        }
    }

    private void finish(Operation operation) {
        synchronized (queue) {
            // Only the head can finish; a late or repeated finish, such as a delay ending after
            // the queue was cleared, is ignored.
            if (queue.peek() != operation) {
                return;
            }
            queue.poll();
        }
        // The next operation starts at once on the calling main thread.
        startNext();
    }

    // BluetoothGattCallback: these may arrive on a binder thread and are handled on the main thread.

    @Override
    public void onConnectionStateChange(BluetoothGatt changed, int status, int newState) {
        BLECentral.sharedInstance.runOnMain(() -> {
            // Events from an earlier, closed gatt are ignored.
            if (changed != gatt) {
                return;
            }
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Services must be discovered before operations can find characteristics; if
                // discovery cannot start, the link is dropped.
                if (!changed.discoverServices()) {
                    changed.disconnect();
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                connected = false;
                // Closing and clearing gatt lets the next connect open a fresh link; queued
                // operations are dropped without callbacks.
                changed.close();
                gatt = null;
                synchronized (queue) {
                    queue.clear();
                }
                reportConnection(BluetoothProfile.STATE_DISCONNECTED, "Disconnected, GATT status " + status);
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt discovered, int status) {
        BLECentral.sharedInstance.runOnMain(() -> {
            if (discovered != gatt) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // connected becomes true only here; a failed discovery disconnects instead.
                connected = true;
                reportConnection(BluetoothProfile.STATE_CONNECTED, "Connected");
            } else {
                discovered.disconnect();
            }
        });
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt written, BluetoothGattCharacteristic characteristic, int status) {
        BLECentral.sharedInstance.runOnMain(() -> {
            Operation operation = current();
            // Only a write at the head takes the result; any other event is ignored.
            if (operation == null || !operation.isWrite) {
                return;
            }
            write.status = status;
            write.result = characteristic;
            BLECentral.sharedInstance.runCallback(operation.writeCallback);
            operation.written = true;
            // A failed write, a write not waiting, or one whose reply already came finishes now;
            // otherwise commandCompleted finishes it.
            if (status != BluetoothGatt.GATT_SUCCESS || !operation.waitForResult || operation.replied) {
                finish(operation);
            }
        });
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt written, BluetoothGattDescriptor descriptor, int status) {
        BLECentral.sharedInstance.runOnMain(() -> {
            // 0 on success and -1 otherwise, matching the failure status in
            // queueRegisterNotifyCallback.
            notification.status = status == BluetoothGatt.GATT_SUCCESS ? 0 : -1;
            notification.description = "Notification registration, GATT status " + status;
            BLECentral.sharedInstance.runCallback(notifyCallback);
            Operation operation = current();
            // The head operation is finished whether the descriptor write succeeded or not.
            if (operation != null) {
                finish(operation);
            }
        });
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt changed, BluetoothGattCharacteristic characteristic) {
        // The value is copied now, because the characteristic object may be rewritten before the
        // main thread runs the handler.
        onCharacteristicChanged(changed, characteristic, characteristic.getValue().clone());
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt changed, BluetoothGattCharacteristic characteristic, byte[] value) {
        BLECentral.sharedInstance.runOnMain(() -> {
            // The value is put back so the callback can read it from notification.result.
            characteristic.setValue(value);
            notification.status = 1;
            notification.result = characteristic;
            notification.description = "Notification";
            BLECentral.sharedInstance.runCallback(notifyCallback);
        });
    }
}
