package com.library.utils;

import java.util.regex.Pattern;

public class CheckUtil {
    private static final Pattern URL = Pattern.compile("^(?i)https?://[\\w.-]+(:\\d+)?([/?#]\\S*)?$");

    /**
     * True for an http or https URL with a host.
     */
    public static boolean checkURL(String url) {
        return url != null && URL.matcher(url).matches();
    }
}
