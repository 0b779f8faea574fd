/*
 * Checks how OtaNotify.parse sorts incoming frames. With header 5A A5 01 it returns key "power"
 * for a fourth byte FF, handing back the same array, and "led" for 10. A reversed header or a
 * one-byte frame gives null.
 */
package com.fenvivia.led.bluth.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.fenvivia.led.bluth.utils.NotifyResult;

import org.junit.Test;

public class OtaNotifyTest {

    @Test
    public void headerFramesAnswerPowerOrLed() {
        OtaNotify notify = new OtaNotify("0000fff1-0000-1000-8000-00805f9b34fb");
        byte[] power = {0x5A, (byte) 0xA5, 0x01, (byte) 0xFF, 0, 0, 0, 0, 0, 0, 0x50, 0, 0};
        NotifyResult result = notify.parse(power);
        assertEquals("power", result.key);
        assertSame(power, result.datas);
        assertEquals("led", notify.parse(new byte[]{0x5A, (byte) 0xA5, 0x01, 0x10}).key);
        assertNull(notify.parse(new byte[]{(byte) 0xA5, 0x5A, 0x01, (byte) 0xFF}));
        assertNull(notify.parse(new byte[]{0x5A}));
    }
}
