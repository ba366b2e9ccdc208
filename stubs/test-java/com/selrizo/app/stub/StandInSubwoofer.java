// Stand-in for the subwoofer amplifier (a Bluetooth LE device that cannot be had here), see the class comment.
package com.selrizo.app.stub;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Stand-in for the subwoofer amplifier, a Bluetooth LE device that cannot be had here. It is a
 * plain simulated device that the app reaches only through Android's Bluetooth LE API under
 * Robolectric: ShadowStandInLeScanner makes it advertise service 6e400001-... with its name, and
 * ShadowStandInGatt carries the GATT link to it. It takes the ASCII commands written to ...0002
 * and answers on ...0003 by notification with the reply shapes the app parses: one reply to each
 * command the app waits on, status requests answered from its own settings below, setting
 * commands changing them. Everything runs on the main looper with Bluetooth-like delays, so a
 * test advances it with shadowOf(getMainLooper()).idleFor(...); the full status read after a
 * connect takes about 5 s. It does not advertise while a client is connected. Devices live for
 * one test (one Robolectric application); one is there by default, add() makes more.
 */
public class StandInSubwoofer {

    public static final UUID SERVICE = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID COMMAND = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID NOTIFY = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Delays in ms: first advertisement seen, link up, service discovery, write response, reply. */
    static final long ADVERTISE_MS = 600, CONNECT_MS = 400, DISCOVER_MS = 200, WRITE_MS = 30, REPLY_MS = 120;
    static final long SWEEP_STEP_MS = 250;

    private static final List<StandInSubwoofer> devices = new ArrayList<>();
    /** The application the devices belong to: Robolectric makes a new one for each test. */
    private static Application application;

    public static synchronized List<StandInSubwoofer> all() {
        if (application != RuntimeEnvironment.getApplication()) {
            application = RuntimeEnvironment.getApplication();
            devices.clear();
        }
        if (devices.isEmpty()) {
            devices.add(new StandInSubwoofer("SUB-1", "5E:1A:00:00:00:01"));
        }
        return new ArrayList<>(devices);
    }

    public static synchronized StandInSubwoofer add(String name, String address) {
        all();
        StandInSubwoofer device = new StandInSubwoofer(name, address);
        devices.add(device);
        return device;
    }

    static synchronized StandInSubwoofer find(String address) {
        for (StandInSubwoofer device : all()) {
            if (device.address.equals(address)) {
                return device;
            }
        }
        return null;
    }

    public final String name;
    public final String address;
    public final BluetoothDevice device;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt link;
    /** Every command received, in order. */
    public final List<String> received = new ArrayList<>();

    // Settings, in the device's own numbers (indices and codes as on the wire).
    public String firmware;
    public boolean on, powerOverride, thx, lfe, avrPhase, avrDelay;
    public char powerTrigger;
    public int volume, toneVolume, autoEqLevel, phase, crossover, filter, dspMode, timeout, autoEq, delay;
    public int input, port, eqMask, rcaTrim, xlrTrim, hlTrim, tone, sweepFrequency, sweepEnd, sweepStep;
    public boolean sweepOn, sweepPaused;
    public String modelOptions;
    public final int[] eqFrequency = new int[10], eqQ = new int[10], eqGain = new int[10];
    public final int[] eqArray = new int[100];

    public StandInSubwoofer(String name, String address) {
        this.name = name;
        this.address = address;
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address);
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::attach);
        defaults();
    }

    /** The factory settings, also restored by @RS. */
    public void defaults() {
        firmware = "FW0012.03";
        on = true;
        powerOverride = false;
        powerTrigger = 'a';
        volume = 50;
        toneVolume = 15;
        phase = 0;
        crossover = 13;
        filter = 0;
        dspMode = 3;
        timeout = 1;
        autoEq = 0;
        delay = 0;
        input = 0;
        modelOptions = "111";
        port = 0;
        lfe = avrPhase = avrDelay = thx = false;
        eqMask = 0;
        rcaTrim = xlrTrim = hlTrim = 90;
        for (int band = 0; band < 10; band++) {
            eqFrequency[band] = band < 6 ? 30 + band * 20 : 40 + (band - 6) * 30;
            eqQ[band] = 2;
            eqGain[band] = 12;
        }
        for (int i = 0; i < eqArray.length; i++) {
            eqArray[i] = 250 - i / 2;
        }
        sweepOn = false;
    }

    void later(long delayMs, Runnable runnable) {
        handler.postDelayed(runnable, delayMs);
    }

    /** What the device advertises: flags, the complete 128-bit service list and its name. */
    ScanResult advertisement() {
        ByteBuffer uuid = ByteBuffer.allocate(16).order(ByteOrder.LITTLE_ENDIAN);
        uuid.putLong(SERVICE.getLeastSignificantBits()).putLong(SERVICE.getMostSignificantBits());
        byte[] nameBytes = name.getBytes(StandardCharsets.US_ASCII);
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(new byte[] {2, 0x01, 0x06, 17, 0x07}, 0, 5);
        data.write(uuid.array(), 0, 16);
        data.write(nameBytes.length + 1);
        data.write(0x09);
        data.write(nameBytes, 0, nameBytes.length);
        return new ScanResult(device, ScanRecord.parseFromBytes(data.toByteArray()), -55, SystemClock.elapsedRealtimeNanos());
    }

    /** Like most such devices it advertises only while no client is connected. */
    boolean advertising() {
        return link == null || !((ShadowBluetoothGatt) Shadow.extract(link)).isConnected();
    }

    /** A new client link from connectGatt: offer the GATT table, then come up. */
    private void attach(BluetoothGatt gatt) {
        BluetoothGattService service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(COMMAND,
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CLIENT_CONFIG,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(notify);
        ShadowBluetoothGatt shadow = Shadow.extract(gatt);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        later(CONNECT_MS, () -> {
            if (!shadow.isClosed()) {
                link = gatt;
                shadow.notifyConnection(address);
            }
        });
    }

    /** A command written to ...0002 by the linked client. */
    void receive(BluetoothGatt gatt, byte[] value) {
        String command = new String(value, StandardCharsets.US_ASCII);
        received.add(command);
        String reply = handle(command, gatt);
        if (reply != null) {
            send(gatt, reply, REPLY_MS);
        }
    }

    /** A notification on ...0003, sent when the link is still up and notifications are on. */
    private void send(BluetoothGatt gatt, String reply, long delayMs) {
        later(delayMs, () -> {
            ShadowStandInGatt shadow = Shadow.extract(gatt);
            if (shadow.isConnected() && shadow.notifying) {
                BluetoothGattCharacteristic notify = gatt.getService(SERVICE).getCharacteristic(NOTIFY);
                byte[] bytes = reply.getBytes(StandardCharsets.US_ASCII);
                notify.setValue(bytes);
                shadow.getGattCallback().onCharacteristicChanged(gatt, notify, bytes);
            }
        });
    }

    private static int number(String text, int from, int to) {
        return Integer.parseInt(text.substring(from, to));
    }

    private static String format(String format, Object... values) {
        return String.format(Locale.US, format, values);
    }

    /** Applies one command and returns its reply, or null for the commands answered by none. */
    String handle(String c, BluetoothGatt gatt) {
        if (c.equals("@FW")) {
            return firmware;
        }
        if (c.startsWith("@S")) {
            return status(c.charAt(2));
        }
        char argument = c.length() > 2 ? c.charAt(2) : ' ';
        switch (c.charAt(1)) {
            case 'V':
                if (argument == '+' || argument == '-') {
                    volume = Math.max(0, Math.min(99, volume + (argument == '+' ? 1 : -1)));
                    return null;
                }
                int level = number(c, 2, 5);
                switch (c.charAt(5)) {
                    case '0': toneVolume = level; break;
                    case '1': volume = level; break;
                    case '3': autoEqLevel = level; break;
                    case '4': rcaTrim = level; break;
                    case '5': xlrTrim = level; break;
                    case '6': hlTrim = level; break;
                }
                return null;
            case 'P':
                if (argument == '1' || argument == '0') {
                    powerOverride = true;
                    on = argument == '1';
                } else if (argument == 't') {
                    on = !on;
                } else {
                    powerOverride = false;
                    on = true;
                    if (argument != 'v') {
                        powerTrigger = argument;
                    }
                }
                return null;
            case 'B':
                timeout = argument - '0';
                return null;
            case 'N':
                port = argument - '0';
                return null;
            case 'K':
                sweepPaused = argument == '1';
                return null;
            case 'R':
                if (argument == 'S') {
                    defaults();
                }
                return null;
            case 'T':
                if (argument == 'S') {
                    sweepOn = false;
                    tone = 0;
                    return "u";
                }
                tone = number(c, 2, 5);
                return null;
            case 'Z':
                sweepFrequency = number(c, 2, 5);
                sweepEnd = number(c, 5, 8);
                sweepStep = Math.max(1, c.charAt(8) - '0');
                sweepOn = true;
                sweepPaused = false;
                sweep(gatt);
                return "u";
            case 'X':
                filter = argument - 'a';
                break;
            case 'H':
                phase = argument == '+' ? Math.min(24, phase + 1) : argument == '-' ? Math.max(0, phase - 1) : number(c, 2, 4);
                break;
            case 'C':
                crossover = argument == '+' ? Math.min(27, crossover + 1) : argument == '-' ? Math.max(0, crossover - 1) : number(c, 2, 4);
                break;
            case 'Y':
                delay = number(c, 2, 6);
                break;
            case '!':
                thx = argument == '1';
                break;
            case 'M':
                dspMode = argument - '0';
                break;
            case 'J':
                input = argument - '0';
                break;
            case 'U':
                autoEq = argument - '0';
                break;
            case 'D':
                lfe = argument == '1';
                break;
            case 'G':
                avrPhase = argument == '1';
                break;
            case 'I':
                avrDelay = argument == '1';
                break;
            case 'A':
                eqMask = number(c, 2, 4);
                break;
            case 'E':
                int slot = argument - '0';
                eqFrequency[slot] = number(c, 3, 6);
                eqQ[slot] = number(c, 6, 8);
                eqGain[slot] = number(c, 8, 10);
                break;
            case 'Q':
                // Clears the six automatic EQ bands to flat.
                for (int band = 0; band < 6; band++) {
                    eqGain[band] = 12;
                }
                break;
            case 'W':
                int group = number(c, 2, 4) - 1;
                return format("w%02d%03d%03d%03d%03d%03d", group + 1, eqArray[group * 5], eqArray[group * 5 + 1],
                        eqArray[group * 5 + 2], eqArray[group * 5 + 3], eqArray[group * 5 + 4]);
            default:
                return null;
        }
        return "u";
    }

    /** The reply to a status request "@S" + letter. */
    private String status(char letter) {
        switch (letter) {
            case 'a': return format("~%sV%03dP%02dC%02d", on ? "ON" : "OFF", volume, phase, crossover);
            case 'u': return "~U" + dspMode;
            case 't': return "~t" + timeout;
            case 'e': return "~e" + autoEq;
            case 'd': return format("~Y%04d", delay);
            case 'k': return "~k" + input;
            case 'j': return "~j" + modelOptions;
            case 'r': return "~r" + port;
            case 'l': return "~l" + (lfe ? 1 : 0);
            case 'g': return "~g" + (avrPhase ? 1 : 0);
            case 'i': return "~i" + (avrDelay ? 1 : 0);
            case 'o': return "~o" + filter;
            case 'p': return "~P" + (on ? 1 : 0) + (powerOverride ? 'v' : powerTrigger);
            case 'm': return format("~a%02d", eqMask);
            case 'x': return format("~x%03d", rcaTrim);
            case 'z': return format("~z%03d", hlTrim);
            case 'y': return format("~y%03d", xlrTrim);
            case 'q': return "~q" + (thx ? 1 : 0);
            case 'v': return format("~V%03d", volume);
            case 'h': return format("~H%02d", phase);
            default:
                if (letter >= '1' && letter <= ':') {
                    int band = letter - '0';
                    return format("~EQ%d %03d %02d %02d", band, eqFrequency[band - 1], eqQ[band - 1], eqGain[band - 1]);
                }
                // @Sf, @Sc, @Sn: acknowledged only.
                return "u";
        }
    }

    /** A device sweep: reports its frequency ("F" + 3 digits) every step until it reaches the end. */
    private void sweep(BluetoothGatt gatt) {
        later(SWEEP_STEP_MS, () -> {
            if (!sweepOn) {
                return;
            }
            if (!sweepPaused) {
                send(gatt, format("F%03d", sweepFrequency), 0);
                if (sweepFrequency == sweepEnd) {
                    sweepOn = false;
                    return;
                }
                int step = Math.min(sweepStep, Math.abs(sweepEnd - sweepFrequency));
                sweepFrequency += sweepEnd > sweepFrequency ? step : -step;
            }
            sweep(gatt);
        });
    }
}
