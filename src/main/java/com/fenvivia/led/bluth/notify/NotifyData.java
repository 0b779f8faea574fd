package com.fenvivia.led.bluth.notify;

import com.fenvivia.led.bluth.utils.NotifyResult;

/**
 * One subscribed characteristic and the decoder for what it sends.
 */
public abstract class NotifyData {
    private String charactor;

    public NotifyData(String charactor) {
        this.charactor = charactor;
    }

    public String getCharactor() {
        return charactor;
    }

    /**
     * Returns the reply the data carries, or null when it answers no command.
     */
    public abstract NotifyResult parse(byte[] data);
}
