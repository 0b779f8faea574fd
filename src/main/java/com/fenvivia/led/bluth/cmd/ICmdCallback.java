/*
 * Receives a command's outcome: reply bytes on success, an integer state on error.
 */
package com.fenvivia.led.bluth.cmd;

public interface ICmdCallback {
    void success(byte[] data);

    void error(int state);
}
