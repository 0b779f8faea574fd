/*
 * Public-field holder of string identifiers, an expiry string and integer counters.
 */
package com.fenvivia.led.ui.index.dto;

public class UserFun {
    public String id;
    public String functionId;
    public String ledId;
    public Integer type;
    public String expireTime;
    public Integer total;
    public Integer origin;
}
