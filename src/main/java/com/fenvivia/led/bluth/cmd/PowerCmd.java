/*
 * Builds the 13-byte battery query frame: header 0x5a 0xa5, the constructor's led byte, 0xff, then
 * nine zero bytes. Replies are matched on the same header.
 */
package com.fenvivia.led.bluth.cmd;

import java.nio.ByteBuffer;

/**
 * 电量操作
 */
public class PowerCmd extends Cmd{
    private byte led;
    public PowerCmd(byte led){
        this.led=led;
    }


    @Override
    public byte[] getCmd() {
        ByteBuffer buffer=ByteBuffer.allocate(13);
        buffer.put((byte)0x5a);
        buffer.put((byte)0xa5);
        buffer.put(led);
        buffer.put((byte)0xff);
        return buffer.array();
    }

    @Override
    public boolean equal(byte[] bytes) {
        return bytes[1]==(byte)165 && (bytes[0]==(byte)90) ;
    }

    @Override
    public String cmd () {
        return "power";
    }

    @Override
    public String getName() {
        return "获取电量";
    }
}
