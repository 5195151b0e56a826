// Replaces FastBle (com.clj.fastble, not served); written from the app's calls, not from the library's source.
package com.clj.fastble.exception;

import java.io.Serializable;

/** Why a Bluetooth LE operation failed: a {@code code} (the constants below) and a description. */
public class BleException implements Serializable {
    /** The operation got no answer within its timeout. */
    public static final int ERROR_CODE_TIMEOUT = 100;
    /** The GATT layer refused the operation or answered with a failure status. */
    public static final int ERROR_CODE_GATT = 101;
    /** Anything else: Bluetooth off, device not connected, characteristic missing, bad argument. */
    public static final int ERROR_CODE_OTHER = 102;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "BleException { code=" + code + ", description='" + description + "'}";
    }
}
