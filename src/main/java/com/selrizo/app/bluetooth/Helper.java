/*
 * Static conversions of byte arrays to text: UTF-8 decoding, and uppercase hex with two digits per
 * byte.
 */
package com.selrizo.app.bluetooth;

import java.nio.charset.Charset;

public class Helper {

    public static String byteArrayToString(byte[] bytes) {
        return new String(bytes, Charset.forName("UTF-8"));
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            // Bytes {0x0A, -1} give "0AFF".
            hex.append(String.format("%02X", b & 0xff));
        }
        return hex.toString();
    }
}
