/*
 * Plain stand-in for the LED chip's firmware-update SDK (a device's protocol): reads the image,
 * "sends" it in blocks, reporting each step's percentage on the main thread, then completes.
 * onError(ERROR_READ) for an unreadable file, onError(ERROR_EMPTY) for an empty one.
 */
package com.ota66.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ota66.sdk.firware.UpdateFirewareCallBack;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class OTASDKUtils {

    private static final int ERROR_READ = 1;
    private static final int ERROR_EMPTY = 2;
    private static final int BLOCK = 256;

    private final UpdateFirewareCallBack callBack;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String curMac;

    public OTASDKUtils(Context context, UpdateFirewareCallBack callBack) {
        this.callBack = callBack;
    }

    /** The stand-in chip takes any key, so the key settings change nothing. */
    public void setOtaKeyCmd0x74(boolean keyCmd0x74) {
    }

    public void setOtaKey(String otaKey) {
    }

    public String getCurMac() {
        return curMac;
    }

    public void updateFirware(String mac, String path) {
        main.removeCallbacksAndMessages(null);
        curMac = mac;
        byte[] image;
        try {
            image = Files.readAllBytes(new File(path).toPath());
        } catch (IOException e) {
            main.post(() -> callBack.onError(ERROR_READ));
            return;
        }
        if (image.length == 0) {
            main.post(() -> callBack.onError(ERROR_EMPTY));
            return;
        }
        main.post(() -> send(image.length, 0));
    }

    private void send(int length, int sent) {
        int now = Math.min(length, sent + BLOCK);
        callBack.onProcess(now * 100f / length);
        main.post(now < length ? () -> send(length, now) : callBack::onUpdateComplete);
    }

    public void cancleOTA() {
        main.removeCallbacksAndMessages(null);
    }

    public void close() {
        cancleOTA();
    }
}
