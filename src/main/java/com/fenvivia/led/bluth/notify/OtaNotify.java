package com.fenvivia.led.bluth.notify;

import com.fenvivia.led.bluth.utils.NotifyResult;

/**
 * Replies start with the command header 5A A5. Byte 3 FF (the PowerCmd frame) answers "power",
 * any other answers "led".
 */
public class OtaNotify extends NotifyData {

    public OtaNotify(String uuid) {
        super(uuid);
    }

    @Override
    public NotifyResult parse(byte[] data) {
        if (data.length < 2 || data[0] != (byte) 0x5a || data[1] != (byte) 0xa5) {
            return null;
        }
        return new NotifyResult(data.length > 3 && data[3] == (byte) 0xff ? "power" : "led", data);
    }
}
