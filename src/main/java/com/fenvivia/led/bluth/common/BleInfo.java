/*
 * Plain field holder for a device mac, name, decodeGnSet and code.
 */
package com.fenvivia.led.bluth.common;

import java.util.Set;

public class BleInfo {
    public String mac;
    public String name;
    public Set<String> decodeGnSet;
    public Integer code;
}
