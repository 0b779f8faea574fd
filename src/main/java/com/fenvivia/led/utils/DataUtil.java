/*
 * Static helpers that convert between bytes, hex text, bit strings and numbers, with no state
 * shared between methods. Hex output is uppercase, hex input is read in two-digit pairs, and bit
 * strings are read with the most significant digit first. bytesToFloat decodes a little-endian
 * IEEE 754 single, with the sign in the last byte.
 */
package com.fenvivia.led.utils;

public class DataUtil {

    /**
     * 字节转16进制.
     */
    public static String bytes2HexString(byte[] b) {
        // Each byte is masked to 0–255 and padded to two digits, so {10, -1} gives "0AFF".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            String plainText = Integer.toHexString(0xff & b[i]);
            if (plainText.length() == 1)
                plainText = "0" + plainText;
            buffer.append(plainText.toUpperCase());
        }
        return buffer.toString();
    }

    /**
     * byte转2进制.
     */
    public static String byte2bits(byte b) {
        int value = b;
        // Setting bit 8 keeps at least nine binary digits, so the last eight include leading
        // zeros: 5 becomes 261, "100000101", giving "00000101"; a negative byte sign-extends and
        // still ends in its own eight bits.
        value |= 256;
        String str = Integer.toBinaryString(value);
        int len = str.length();
        return str.substring(len - 8, len);
    }

    /**
     * 2进制转byte.
     */
    public static byte bit2byte(String bString) {
        byte result = 0;
        // Walks from the rightmost digit with weight 2^j; the compound assignment narrows each sum
        // to byte, so "10000001" ends at -127.
        for (int i = bString.length() - 1, j = 0; i >= 0; i--, j++) {
            result += (Byte.parseByte(bString.charAt(i) + "") * Math.pow(2, j));
        }
        return result;
    }

    /***
     * 字符串转16进制
     */
    public static String stringToHexString(String s) {
        String str = "";
        for (int i = 0; i < s.length(); i++) {
            int ch = s.charAt(i);
            // Hex digits are not padded, so 'A' gives "41" but a code below 0x10 gives a single
            // digit.
            String hex = Integer.toHexString(ch);
            str = str + hex;
        }
        return str.toUpperCase();
    }


    /***
     * 16进制转字符串
     */
    public static String hexStringToString(String hexString) {
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        // Spaces are removed first; an odd trailing digit is ignored, a pair that fails to parse
        // leaves a zero byte, and the bytes are decoded as GBK, so "41 42" gives "AB".
        hexString = hexString.replace(" ", "");
        int len = hexString.length() / 2;
        byte[] bytes = new byte[len];
        for (int i = 0; i < len; i++) {
            try {
                bytes[i] =
                        (byte) (Integer
                                .parseInt(hexString.substring(i * 2, i * 2 + 2), 16) & 0xff);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If GBK decoding fails, the space-stripped hex text is returned instead.
        String result = hexString;
        try {
            result = new String(bytes, "gbk");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 16进制转byte[].
     */
    public static byte[] hexStringToByte(String content) {
        // Expects an even number of hex digits; "FF0A" gives {-1, 10} because 255 narrows to -1.
        byte[] b = new byte[content.length() / 2];
        int length = content.length();
        for (int i = 0; i < length; i += 2) {
            String b0 = "" + content.charAt(i) + content.charAt(i + 1);
            b[i / 2] = (byte) Integer.parseInt(b0, 16);
        }
        return b;
    }

    /**
     * 反转byte[].
     */
    public static byte[] reverseBytes(byte[] bytes) {
        if (bytes == null) return null;
        byte[] data = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            data[bytes.length - 1 - i] = bytes[i];
        }
        return data;
    }

    /**
     * String 转 2进制 byte[]
     */
    public static byte[] string2bytes(String string) {
        StringBuilder tmpS = new StringBuilder(string);
        // Pads on the right with '0' to a multiple of eight bits, so "101" becomes "10100000",
        // which is 160 and is stored as -96; empty input gives an empty array.
        int remainder = tmpS.length() % 8;
        if (remainder > 0) {
            for (int i = 0; i < 8 - remainder; i++) {
                tmpS.append("0");
            }
        }
        byte[] bytes = new byte[tmpS.length() / 8];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (Integer.parseInt(tmpS.substring(i * 8, 8 + i * 8), 2));
        }
        return bytes;
    }

    private static int toByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 将16进制字符串转换为10进制值
     *
     * @param hex 16进制字符串
     * @return 对应的10进制值
     */
    public static long hexToDecimal(String hex) {
        long result = 0;
        for (int i = 0; i < hex.length(); i++) {
            int charValue = hexCharToDecimal(hex.charAt(i));
            // Accumulates with the most significant digit first: "1F" gives 1*16+15 = 31.
            result = result * 16 + charValue;
        }
        return result;
    }

    /**
     * 将单个16进制字符转换为相应的10进制值
     *
     * @param hexChar 16进制字符
     * @return 对应的10进制值
     */
    public static int hexCharToDecimal(char hexChar) {
        // 'A'–'F' map to 10–15, and any other character is taken as an offset from '0'.
        if (hexChar >= 'A' && hexChar <= 'F') {
            return hexChar + 10 - 'A';
        } else {
            return hexChar - '0';
        }
    }

    /**
     * 4个字节数组转换为浮点数
     */
    public static float bytesToFloat(byte[] byte4) {
        int sign; // 符号位
        // The top bit of byte4[3] is the sign and its lower seven bits are the high exponent bits;
        // the top bit of byte4[2] supplies the lowest exponent bit.
        if ((byte4[3] & 0xFF) >= 128) {
            sign = -1;
        } else {
            sign = 1;
        }
        int frontBit; // 指数域最低位
        if ((byte4[2] & 0xFF) >= 128) {
            frontBit = 1;
        } else {
            frontBit = 0;
        }

        int exp = 0;
        exp = (byte4[3] & 0xFF) % 128 * 2 + frontBit; // 指数域

        float mantissa = 0; // 尾数域
        float front = 128; // 高位
        float m11 = byte4[2] & 0xFF;
        // The mantissa starts at 1 for the implicit leading bit and adds the 23 fraction bits as
        // fractions of 128, 128*256 and 128*256*256; bytes {0, 0, 0x80, 0x3F} give exponent 127
        // and mantissa 1, so the result is 1.0.
        mantissa += (frontBit == 1 ? front + m11 - 128 : front + m11) / 128;
        float m12 = byte4[1] & 0xFF; // 低位
        mantissa += m12 / (128 * 256);
        float m13 = byte4[0] & 0xFF; // 低位
        mantissa += m13 / (128 * 256 * 256);

        // 正常规格化的浮点数
        if (exp != 0) {
            exp = exp - 127;// 减去指数偏移127
            return (float) (sign * mantissa * Math.pow(2, exp));
        }

        // 非正常规格化浮点数
        if (exp == 0) {
            if (mantissa != 0) {
                // A zero exponent field has no implicit 1, so that 1 is taken back out and the
                // scale is fixed at 2^-126.
                return (float) (sign * (mantissa - 1.0) * Math.pow(2, -126));
            } else {
                return 0;
            }
        }

        // 正负无穷大
        if (sign == 0 && exp == 255 && mantissa == 0) {
            return 1111.11f;
        }
        if (sign == 1 && exp == 255 && mantissa == 0) {
            return -1111.11f;
        }

        return (float) (sign * mantissa * Math.pow(2, exp));

    }

}
