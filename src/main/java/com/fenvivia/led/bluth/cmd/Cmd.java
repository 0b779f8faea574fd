/*
 * Base for Bluetooth commands: subclasses build the frame bytes and match replies. This class
 * forwards results to an optional ICmdCallback and caches reply data in Hawk under each command's
 * cmd() key, so loadDataCache replays only what storage saved earlier.
 */
package com.fenvivia.led.bluth.cmd;

import android.util.Base64;

import com.library.utils.StringUtil;
import com.orhanobut.hawk.Hawk;
import com.fenvivia.led.bluth.common.BlueCtlUtils;

/**
 * 命令
 */
public abstract class Cmd {
    /**
     * Both timestamps start at construction time, and sendTime can be reset for each send.
     */
    protected long time = System.currentTimeMillis();
    /**
     * Remaining tries: starts at 2 and each resend lowers it by one; nothing here stops it going
     * below zero.
     */
    private int reply = 2;
    protected long sendTime = System.currentTimeMillis();

    public abstract byte[] getCmd();

    public abstract boolean equal(byte[] bytes);

    public abstract String cmd();
    public abstract String getName();

    public void error(int e) {
        if (iCmdCallback != null) {
            iCmdCallback.error(e);
        }
    }

    public void sucess(byte[] bytes) {
        if (iCmdCallback != null) {
            iCmdCallback.success(bytes);
        }
    }

    /**
     * Stores the data as Base64 text so Hawk holds a string. loadDataCache decodes it and does
     * nothing when no entry exists.
     */
    public void storage(byte[] data) {
        Hawk.put(cmd(), Base64.encodeToString(data, Base64.DEFAULT));
    }

    //读取缓存的数据并回调
    public void loadDataCache() {
        String content = Hawk.get(cmd());
        if (!StringUtil.isEmpty(content)) {
            byte[] data = Base64.decode(content, Base64.DEFAULT);
            if (iCmdCallback != null) {
                iCmdCallback.success(data);
            }
        }
    }

    public void resend() {
        this.reply--;
    }

    public int getReply() {
        return reply;
    }

    public void setReply(int reply) {
        this.reply = reply;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    //获取uuid
    public String getUuid() {
        // Every command returns the same shared value from BlueCtlUtils.
        return BlueCtlUtils.send_cmd;
    }

    private ICmdCallback iCmdCallback;

    public ICmdCallback getiCmdCallback() {
        return iCmdCallback;
    }

    public void setiCmdCallback(ICmdCallback iCmdCallback) {
        this.iCmdCallback = iCmdCallback;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
