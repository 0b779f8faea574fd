package com.fenvivia.led.bluth.utils;

import com.fenvivia.led.utils.DataUtil;

import java.util.List;

public class ByteUtil {

    /**
     * XOR of the hex bytes, for example ["01", "03"] gives 0x02. An empty list gives 0.
     */
    public static byte getXorFromHex(List<String> hexList) {
        int xor = 0;
        for (String hex : hexList) {
            xor ^= Integer.parseInt(hex, 16);
        }
        return (byte) xor;
    }

    /**
     * Two upper-case hex digits, for example -1 gives "FF".
     */
    public static String byteToHex(byte b) {
        return DataUtil.bytes2HexString(new byte[]{b});
    }

    /**
     * The low byte as two hex digits, for example 50 gives "32".
     */
    public static String IntToHex(int value) {
        return byteToHex((byte) value);
    }
}
