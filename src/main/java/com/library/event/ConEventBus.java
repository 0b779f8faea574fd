package com.library.event;

/**
 * Link state event: state 1 connected to mac, 0 not connected.
 */
public class ConEventBus {
    public int state;
    public String mac;

    public ConEventBus(int state, String mac) {
        this.state = state;
        this.mac = mac;
    }
}
