/*
 * Holds a single shared CommonApi instance built through the Http helper.
 */
package com.fenvivia.led.api;

import com.library.http.Http;

public interface Api {
    CommonApi COMMON_API = Http.http.createApi(CommonApi.class);
}
