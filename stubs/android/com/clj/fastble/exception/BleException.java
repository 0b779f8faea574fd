// Replaces the FastBle library (com.clj.fastble), written from the app's calls: only the members it uses.
package com.clj.fastble.exception;

/**
 * Why an operation failed: 100 timeout, 101 the GATT reported an error status, 102 anything else
 * (no link, no such characteristic, the platform refused the request).
 */
public class BleException {
    public static final int ERROR_CODE_TIMER = 100;
    public static final int ERROR_CODE_GATT = 101;
    public static final int ERROR_CODE_OTHER = 102;

    private final int code;
    private final String description;

    public BleException(int code, String description) {
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
