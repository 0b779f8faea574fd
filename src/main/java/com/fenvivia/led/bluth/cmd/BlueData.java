package com.fenvivia.led.bluth.cmd;

import com.fenvivia.led.bluth.notify.NotifyData;

/**
 * Bytes received on a notify characteristic, with the NotifyData that decodes them.
 */
public class BlueData {
    private NotifyData uuid;
    private byte[] data;

    public BlueData(NotifyData uuid, byte[] data) {
        this.uuid = uuid;
        this.data = data;
    }

    public NotifyData getUuid() {
        return uuid;
    }

    public byte[] getData() {
        return data;
    }
}
