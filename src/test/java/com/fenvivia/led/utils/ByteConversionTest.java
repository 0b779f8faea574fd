/*
 * Checks that DataUtil.string2bytes packs '0'/'1' characters into bytes, with the first character
 * as the top bit.
 */
package com.fenvivia.led.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;


import org.junit.Test;

/**
 * The conversions the LED frames are built from.
 */
public class ByteConversionTest {

    @Test
    public void paletteBitsPackIntoBytes() {
        StringBuilder bits = new StringBuilder("1");
        for (int i = 0; i < 98; i++) {
            bits.append('0');
        }
        // 100 bits fill 13 bytes; bit 99 is the fourth bit of byte 12, so that byte is 0x10 and
        // its padding bits are 0.
        byte[] packed = DataUtil.string2bytes(bits.append('1').toString());
        assertEquals(13, packed.length);
        assertEquals((byte) 0x80, packed[0]);
        assertEquals(0x10, packed[12]);
        assertArrayEquals(new byte[]{(byte) 0xA5, 0x0F}, DataUtil.string2bytes("1010010100001111"));
    }
}
