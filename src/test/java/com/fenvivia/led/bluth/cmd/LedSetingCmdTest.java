/*
 * Tests LedSetingCmd's frame: the item bytes set from "key:hex" strings, the header and checksum
 * layout, independent clones, and reply matching shared with PowerCmd and PasswdInitCmd.
 */
package com.fenvivia.led.bluth.cmd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * Robolectric only because the constructor logs through android.util.Log.
 */
@RunWith(RobolectricTestRunner.class)
public class LedSetingCmdTest {

    /**
     * Frame bytes 2 to 9, which hold keys 3 to 10 (key k sits at frame index k-1).
     */
    private static byte[] items(LedSetingCmd cmd) {
        return Arrays.copyOfRange(cmd.getCmd(), 2, 10);
    }

    @Test
    public void constructorAppendsAndAddCmdReplaces() {
        LedSetingCmd cmd = new LedSetingCmd("cmdItem||3:0A|3:0B|4:01|5:05|6:06|7:07|8:08|9:09|10:10|11:FF", (byte) 0);
        assertArrayEquals(new byte[]{0x01, 0x01, 0x05, 0x06, 0x07, 0x08, 0x09, 0x10}, items(cmd));
        // addCmd overwrites only the keys it names. Key 4 keeps 0x01, and key 12 falls outside the
        // bytes checked.
        cmd.addCmd("cmdItem||3:0C|5:15|6:16|7:17|8:18|9:19|10:1A|12:01");
        assertArrayEquals(new byte[]{0x0C, 0x01, 0x15, 0x16, 0x17, 0x18, 0x19, 0x1A}, items(cmd));
    }

    @Test
    public void frameLayoutAndChecksum() {
        // With no data set, the frame is 51 bytes.
        assertEquals(51, new LedSetingCmd("3:01|4:01", (byte) 0).getCmd().length);
        LedSetingCmd cmd = new LedSetingCmd("3:01|4:10", (byte) 0x77);
        // Stored big-endian at bytes 11 and 12, and the byte passed to the constructor goes to
        // byte 13.
        cmd.setImageLength((short) 0x0123);
        cmd.setCurrentLength((byte) 3);
        cmd.setDataBytes(new byte[]{(byte) 0xFF, (byte) 0xFE, (byte) 0xFD});
        byte[] frame = cmd.getCmd();
        byte[] head = {0x5A, (byte) 0xA5, 0x01, 0x10, 0, 0, 0, 0, 0, 0, 0, 0x01, 0x23, 0x77, 0x03,
                (byte) 0xFF, (byte) 0xFE, (byte) 0xFD};
        assertArrayEquals(head, Arrays.copyOf(frame, head.length));
        int sum = 0;
        for (byte b : head) {
            sum += b & 0xFF;
        }
        // Once 3 data bytes are set, the frame is exactly the 18 bytes checked plus one checksum.
        assertEquals(head.length + 1, frame.length);
        // The checksum is the low 8 bits of the sum of all earlier bytes. Here the sum is 1192, so
        // the checksum is 0xA8.
        assertEquals((byte) sum, frame[head.length]);
    }

    @Test
    public void cloneKeepsItsOwnLists() {
        LedSetingCmd cmd = new LedSetingCmd("3:01|4:10|7:02", (byte) 0);
        cmd.setImageLength((short) 5);
        cmd.setCurrentLength((byte) 35);
        LedSetingCmd copy = cmd.clone();
        assertArrayEquals(cmd.getCmd(), copy.getCmd());
        // Each object changes only its own frame afterward. The copy keeps key 7 at 0x02 while the
        // original moves to 0x03.
        copy.addCmd("4:11|8:01");
        cmd.addCmd("7:03");
        assertArrayEquals(new byte[]{0x01, 0x10, 0, 0, 0x03, 0, 0, 0}, items(cmd));
        assertArrayEquals(new byte[]{0x01, 0x11, 0, 0, 0x02, 0x01, 0, 0}, items(copy));
    }

    /** A reply starts with the header 5A A5; anything else answers none of the commands. */
    @Test
    public void repliesMatchTheirCommands() {
        byte[] reply = {0x5A, (byte) 0xA5, 0x01, (byte) 0xFF};
        byte[] other = {(byte) 0xA5, 0x5A, 0x01, (byte) 0xFF};
        // The same reply has to match all three command types, and the byte-swapped header none of
        // them.
        for (Cmd cmd : new Cmd[]{new LedSetingCmd("3:01", (byte) 0), new PowerCmd((byte) 1), new PasswdInitCmd()}) {
            assertTrue(cmd.getName(), cmd.equal(reply));
            assertFalse(cmd.getName(), cmd.equal(other));
        }
    }
}
