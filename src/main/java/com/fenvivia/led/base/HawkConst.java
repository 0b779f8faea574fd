/*
 * Key names for values saved with Hawk; SESSION_ID matches the literal key the application reads
 * at startup.
 */
package com.fenvivia.led.base;

public interface HawkConst {
    String SESSION_ID = "sessionId";
    String HISTORY_ACCOUNT = "history_account";
    String LOGIN_ACCOUNT = "login_account";
    String USER_AVATAR = "useravatar";
    String USER_NICK_NAME = "nick_name";
    String step_info = "step_info_data";

    String FIRST_ENTER = "first_enter";
}
