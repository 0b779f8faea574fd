/*
 * Plain stand-in for the LED chip's firmware-update SDK: what a firmware update reports.
 * onProcess gets the percentage sent (0..100).
 */
package com.ota66.sdk.firware;

public interface UpdateFirewareCallBack {

    void onError(int error);

    void onProcess(float process);

    void onUpdateComplete();
}
