/*
 * Parses a UUID string with UUID.fromString, which throws on malformed input.
 */
package com.selrizo.app.bluetooth;

import java.util.UUID;

public class UUIDHelper {

    public static UUID uuidFromString(String uuid) {
        return UUID.fromString(uuid);
    }
}
