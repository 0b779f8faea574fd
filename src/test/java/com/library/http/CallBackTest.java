/*
 * Stops the host's server and binds a bare HttpServer on the same port that answers with one JSON
 * body, code 401 and msg "login". With HTTP 503 the failure text comes from the status line; with
 * 200 it comes from the body's code and msg.
 */
package com.library.http;

import static org.junit.Assert.assertEquals;

import com.fenvivia.led.AppHost;
import com.fenvivia.led.api.Api;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import retrofit2.Call;

/** CallBack's failure branches through the app's Api: an HTTP error and a refused code. */
@RunWith(RobolectricTestRunner.class)
public class CallBackTest {

    /**
     * Enqueues the call and idles until either callback fills got[0]; the idleUntil result is not
     * checked, so a missing answer shows up as null.
     */
    private static String answer(Call<JsonResult<String>> call) {
        String[] got = new String[1];
        call.enqueue(new CallBack<String>() {
            @Override
            public void success(String data) {
                got[0] = "ok " + data;
            }

            @Override
            public void fail(int code, String msg) {
                got[0] = code + " " + msg;
            }
        });
        AppHost.idleUntil(() -> got[0] != null);
        return got[0];
    }

    @Test
    public void failuresReachFail() throws Exception {
        new AppHost().server().stop();
        // Held in an array so that the handler, created once, reads the status that is changed
        // between the two calls.
        int[] status = {503};
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), AppHost.PORT), 0);
        server.createContext("/", ex -> {
            byte[] body = "{\"code\":401,\"msg\":\"login\"}".getBytes("UTF-8");
            ex.sendResponseHeaders(status[0], body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        try {
            assertEquals("503 Service Unavailable", answer(Api.COMMON_API.article(6)));
            status[0] = 200;
            assertEquals("401 login", answer(Api.COMMON_API.article(6)));
        } finally {
            // Frees AppHost.PORT even when an assertion fails.
            server.stop(0);
        }
    }
}
