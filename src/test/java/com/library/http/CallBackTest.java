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
import retrofit2.http.POST;
import retrofit2.http.Url;

/** CallBack through the app's Http client: success, a refused code, an HTTP error, no network. */
@RunWith(RobolectricTestRunner.class)
public class CallBackTest {
    interface Any {
        @POST
        Call<JsonResult<String>> post(@Url String url);
    }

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
    public void eachAnswerReachesItsBranch() throws Exception {
        AppHost host = new AppHost();
        host.server().putArticle(6, "en", "hi");
        Http.user_la = "en";
        assertEquals("ok hi", answer(Api.COMMON_API.article(6)));
        Any any = Http.http.createApi(Any.class);
        assertEquals("404 Not Found", answer(any.post("http://127.0.0.1:18080/api/none")));
        HttpServer refuse = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        refuse.createContext("/", ex -> {
            byte[] body = "{\"code\":401,\"msg\":\"login\"}".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        refuse.start();
        String url = "http://127.0.0.1:" + refuse.getAddress().getPort() + "/";
        assertEquals("401 login", answer(any.post(url)));
        refuse.stop(0);
        assertEquals("-1 ", answer(any.post("http://127.0.0.1:1/")).substring(0, 3));
    }
}
