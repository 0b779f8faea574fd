/*
 * Shared Retrofit client. initHttp builds it from the base_url string, and createApi turns
 * interface definitions into request objects. Gson maps bodies, and an interceptor stamps the
 * static session and language values on each request.
 */
package com.library.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.library.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client on the base URL from the base_url setting; every request carries the
 * sessionId and user_la headers, and callbacks arrive on the main thread.
 */
public class Http {
    /**
     * Null until initHttp runs, so createApi must not be called before that.
     */
    public static Http http;
    public static String sessionId;
    public static String user_la;

    private final Retrofit retrofit;

    private Http(Context context) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder builder = chain.request().newBuilder();
            // The static fields are read per request, so a new sessionId or user_la applies from
            // the next request on.
            if (sessionId != null) {
                builder.header("sessionId", sessionId);
            }
            if (user_la != null) {
                builder.header("user_la", user_la);
            }
            return chain.proceed(builder.build());
        }).build();
        // Retrofit posts each response callback to this handler, so callbacks can update views
        // directly.
        Handler main = new Handler(Looper.getMainLooper());
        retrofit = new Retrofit.Builder()
                .baseUrl(context.getString(R.string.base_url))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }

    /**
     * A second call replaces the client; API objects made before that keep the old one.
     */
    public static void initHttp(Context context) {
        http = new Http(context);
    }

    public <T> T createApi(Class<T> api) {
        return retrofit.create(api);
    }
}
