/*
 * Plain stand-in for the app's update and notice server, on 127.0.0.1: POST api/common/check
 * (newest release of a device, whatever versionCode is asked; data null only when the device has
 * none), POST api/common/article (a notice's html in the header user_la's language, else "en"),
 * GET files/led_fw.bin (a firmware image it makes). Answers are {"code":200,"msg":"ok","data":...}.
 * Run: StubServer [port], default 18080.
 */
package com.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer server;
    private final List<Map<String, Object>> releases = new ArrayList<>();
    private final Map<String, String> articles = new HashMap<>();
    private final byte[] firmware = makeFirmware(4096);

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        addRelease(1, 1, "1.0", "http://127.0.0.1:" + port() + "/files/app.apk", 0);
        addRelease(3, 2, "V1.1", "http://127.0.0.1:" + port() + "/files/led_fw.bin", 0);
        putArticle(6, "en", "<p>Welcome to the LED controller. Turn on Bluetooth and tap the LED button to find your lights.</p>");
        putArticle(6, "cn", "<p>欢迎使用LED控制器。打开蓝牙，点击LED按钮查找您的灯。</p>");
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on port " + port, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void addRelease(int device, int versionCode, String version, String url, Integer isForce) {
        Map<String, Object> release = new LinkedHashMap<>();
        release.put("device", device);
        release.put("version", version);
        release.put("versionCode", versionCode);
        release.put("url", url);
        release.put("isForce", isForce);
        releases.add(release);
    }

    public synchronized void clearReleases() {
        releases.clear();
    }

    public synchronized void putArticle(int noticeType, String lang, String html) {
        articles.put(noticeType + "/" + lang, html);
    }

    private synchronized Object check(Map<String, String> form) {
        int device = Integer.parseInt(form.getOrDefault("device", "0"));
        Map<String, Object> found = null;
        for (Map<String, Object> release : releases) {
            if ((Integer) release.get("device") == device
                    && (found == null || (Integer) release.get("versionCode") > (Integer) found.get("versionCode"))) {
                found = release;
            }
        }
        return found;
    }

    private synchronized Object article(Map<String, String> form, String lang) {
        String type = form.get("noticeType");
        String html = articles.get(type + "/" + lang);
        return html != null ? html : articles.get(type + "/en");
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> form = readForm(ex.getRequestBody());
        if (path.equals("/files/led_fw.bin") && ex.getRequestMethod().equals("GET")) {
            send(ex, 200, "application/octet-stream", firmware);
        } else if (path.equals("/api/common/check") && ex.getRequestMethod().equals("POST")) {
            answer(ex, check(form));
        } else if (path.equals("/api/common/article") && ex.getRequestMethod().equals("POST")) {
            answer(ex, article(form, ex.getRequestHeaders().getFirst("user_la")));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void answer(HttpExchange ex, Object data) throws IOException {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", 200);
        result.put("msg", "ok");
        result.put("data", data);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(result).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    /** A counting byte pattern (the update SDK stand-in only needs a non-empty file). */
    private static byte[] makeFirmware(int size) {
        byte[] image = new byte[size];
        for (int i = 0; i < size; i++) {
            image[i] = (byte) (i * 7);
        }
        return image;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("StubServer listening on http://127.0.0.1:" + server.port() + "/");
    }
}
