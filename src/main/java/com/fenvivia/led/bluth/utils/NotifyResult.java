package com.fenvivia.led.bluth.utils;

/**
 * A decoded reply: key is the cmd() of the command it answers.
 */
public class NotifyResult {
    public String key;
    public byte[] datas;

    public NotifyResult(String key, byte[] datas) {
        this.key = key;
        this.datas = datas;
    }
}
