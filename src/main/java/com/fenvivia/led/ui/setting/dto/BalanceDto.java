/*
 * Plain holder of balance, VIP and sign-state values as public fields, with no behavior.
 */
package com.fenvivia.led.ui.setting.dto;

public class BalanceDto {

  public String avaAmount;
  public String freeAmount;
  public String amount;
  public String vipDate, vipDay;
  public Integer freeTotal, signState;

}
