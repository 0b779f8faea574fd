// Replaces the FastBle library (com.clj.fastble), written from the app's calls: only the members it uses.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/**
 * One onWriteSuccess per packet written (current counts from 1), or one onWriteFailure.
 */
public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
