/*
 * Gson-exposed step, distance and calorie values, held as strings that default to "0".
 */
package com.fenvivia.led.bluth.common;

import com.google.gson.annotations.Expose;

public class StepInfo {
    @Expose
    public String step = "0";
    @Expose
    public String distance = "0";
    @Expose
    public String calorie = "0";
}
