/*
 * Builds the light-control frame from text settings. The constructor parses "key:hex" tokens for
 * items 3 to 10 into per-item lists, addCmd replaces items with newer values, and the setters fill
 * the length fields and the payload. getCmd packs all of these behind a header and appends a byte
 * sum.
 */
package com.fenvivia.led.bluth.cmd;

import android.util.Log;

import com.library.utils.StringUtil;
import com.fenvivia.led.bluth.utils.ByteUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * 灯控指令，按 "项:十六进制" 格式把 3~10 项的参数分组保存
 */
public class LedSetingCmd extends Cmd {
    private List<String> item3List = new ArrayList<>();
    private List<String> item4List = new ArrayList<>();
    private List<String> item5List = new ArrayList<>();
    private List<String> item6List = new ArrayList<>();
    private List<String> item7List = new ArrayList<>();
    private List<String> item8List = new ArrayList<>();
    private List<String> item9List = new ArrayList<>();
    private List<String> item10List = new ArrayList<>();
    /**
     * Payload placed after the header fields; it stays as 35 zero bytes until setDataBytes
     * replaces it, and its length sets the frame size.
     */
    private byte[] dataBytes = new byte[35];
    private short imageLength = 0;
    private byte currentLength = (byte) 0x0;

    /**
     * This default never survives construction, because the constructor stores its gm argument.
     */
    private byte gunMa = (byte) 0xff;

    public LedSetingCmd(String content, byte gm) {
        Log.e("cmd",content);
        gunMa = gm;
        // For example, "cmdItem|3:0A|4:FF" yields item3List [0A] and item4List [FF]. Empty tokens
        // and "cmdItem" are skipped, keys outside 3 to 10 are ignored, and a matching key with no
        // colon throws ArrayIndexOutOfBoundsException.
        String[] array = content.split("\\|");
        for (String str : array) {
            if (StringUtil.isEmpty(str) || "cmdItem".equals(str)) {
                continue;
            }
            String[] ss = str.split("\\:");
            if ("3".equals(ss[0])) {
                item3List.add(ss[1]);
            } else if ("4".equals(ss[0])) {
                item4List.add(ss[1]);
            } else if ("5".equals(ss[0])) {
                item5List.add(ss[1]);
            } else if ("6".equals(ss[0])) {
                item6List.add(ss[1]);
            } else if ("7".equals(ss[0])) {
                item7List.add(ss[1]);
            } else if ("8".equals(ss[0])) {
                item8List.add(ss[1]);
            } else if ("9".equals(ss[0])) {
                item9List.add(ss[1]);
            } else if ("10".equals(ss[0])) {
                item10List.add(ss[1]);
            }
        }
    }

    @Override
    public LedSetingCmd clone() {
        // The item lists are copied, so addCmd on the copy leaves the original's items alone.
        LedSetingCmd ledSetingCmd = new LedSetingCmd("", (byte) 0x00);
        ledSetingCmd.item3List = new ArrayList<>(item3List);
        ledSetingCmd.item4List = new ArrayList<>(item4List);
        ledSetingCmd.item5List = new ArrayList<>(item5List);
        ledSetingCmd.item6List = new ArrayList<>(item6List);
        ledSetingCmd.item7List = new ArrayList<>(item7List);
        ledSetingCmd.item8List = new ArrayList<>(item8List);
        ledSetingCmd.item9List = new ArrayList<>(item9List);
        ledSetingCmd.item10List = new ArrayList<>(item10List);
        ledSetingCmd.imageLength = imageLength;
        ledSetingCmd.gunMa = gunMa;
        ledSetingCmd.currentLength = currentLength;
        // The payload array is shared, not copied, so writing into its bytes affects both objects.
        ledSetingCmd.dataBytes = dataBytes;
        return ledSetingCmd;
    }

    public void addCmd(String content) {
        String[] array = content.split("\\|");
        for (String str : array) {
            if (StringUtil.isEmpty(str) || "cmdItem".equals(str)) {
                continue;
            }
            // Unlike the constructor, this keeps only the newest value for each named item. If a
            // key repeats, the last token wins, and items that are not named keep what they had.
            String[] ss = str.split("\\:");
            if ("3".equals(ss[0])) {
                item3List.clear();
                item3List.add(ss[1]);
            } else if ("4".equals(ss[0])) {
                item4List.clear();
                item4List.add(ss[1]);
            } else if ("5".equals(ss[0])) {
                item5List.clear();
                item5List.add(ss[1]);
            } else if ("6".equals(ss[0])) {
                item6List.clear();
                item6List.add(ss[1]);
            } else if ("7".equals(ss[0])) {
                item7List.clear();
                item7List.add(ss[1]);
            } else if ("8".equals(ss[0])) {
                item8List.clear();
                item8List.add(ss[1]);
            } else if ("9".equals(ss[0])) {
                item9List.clear();
                item9List.add(ss[1]);
            } else if ("10".equals(ss[0])) {
                item10List.clear();
                item10List.add(ss[1]);
            }
        }
    }

    /**
     * 获取命令
     */
    @Override
    public byte[] getCmd() {
        // The frame is 16 bytes plus the payload, so the default 35-byte payload gives 51 bytes,
        // with the checksum in the last one.
        ByteBuffer buffer = ByteBuffer.allocate(16 + dataBytes.length);
        buffer.put((byte) 0x5a);
        buffer.put((byte) 0xa5);

        buffer.put(ByteUtil.getXorFromHex(item3List));
        buffer.put(ByteUtil.getXorFromHex(item4List));
        buffer.put(ByteUtil.getXorFromHex(item5List));
        buffer.put(ByteUtil.getXorFromHex(item6List));
        buffer.put(ByteUtil.getXorFromHex(item7List));
        buffer.put(ByteUtil.getXorFromHex(item8List));
        buffer.put(ByteUtil.getXorFromHex(item9List));
        buffer.put(ByteUtil.getXorFromHex(item10List));
        // Jumping to offset 11 fixes where the header fields begin, however many bytes the item
        // values wrote.
        buffer.position(11);
        // ByteBuffer writes the short big-endian, so imageLength takes offsets 11 and 12, then
        // gunMa takes 13, currentLength 14, and the payload starts at 15.
        buffer.putShort(imageLength);
        buffer.put(gunMa);
        buffer.put(currentLength);
        buffer.put(dataBytes);
        // The checksum slot is still zero when the whole array is summed, so the sum covers every
        // earlier byte.
        buffer.put(sumCheck(buffer.array()));
        return buffer.array();
    }

    /**
     * Adds the bytes as unsigned values and keeps the low eight bits: 0x5a + 0xa5 + 0x01 = 0x100
     * gives 0x00.
     */
    public byte sumCheck(byte[] data) {
        int sum = 0x0;
        for (byte b : data) {
            sum += b & 0xFF;
        }
        return (byte) (sum & 0xFFFF);
    }

    public void setDataBytes(byte[] dataBytes) {
        this.dataBytes = dataBytes;
    }

    public void setImageLength(short imageLength) {
        this.imageLength = imageLength;
    }

    public void setCurrentLength(byte currentLength) {
        this.currentLength = currentLength;
    }

    @Override
    public boolean equal(byte[] bytes) {
        // Matches any reply starting 0x5a 0xa5, the same header the other commands accept, and
        // throws on arrays shorter than two bytes.
        return bytes[1] == (byte) 0xa5 && (bytes[0] == (byte) 0x5a);
    }

    @Override
    public String cmd() {
        return "led";
    }

    @Override
    public String getName() {
        return "灯控指令";
    }
}
