/*
 * Builds the password-authentication frame: a 20-byte buffer starting 0x55 0xaa 0x11 0x20,
 * followed by the bytes of a fixed string. Replies are matched on the 0x5a 0xa5 header.
 */
package com.fenvivia.led.bluth.cmd;

import java.nio.ByteBuffer;

/**连接设备的加密秘钥
 * 密码认证
 */
public class PasswdInitCmd extends Cmd{

    @Override
    public byte[] getCmd() {
        ByteBuffer buffer=ByteBuffer.allocate(20);
        buffer.put((byte)0x55);
        buffer.put((byte)0xaa);
        buffer.put((byte)0x11);
        buffer.put((byte)0x20);
        buffer.put("DEVICE_PASSWORD_PLACEHOLDER".getBytes());
        return buffer.array();
    }

    @Override
    public boolean equal(byte[] bytes) {
        return bytes[1]==(byte)165 && (bytes[0]==(byte)90) ;
    }

    @Override
    public String cmd () {
        return "passwd";
    }

    @Override
    public String getName() {
        return "密码认证";
    }


}
