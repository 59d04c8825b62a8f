/* Stand-in for XiZhi's own back-end server (not available): a small HTTP server on a loopback port
   (JDK com.sun.net.httpserver) serving the paths of api/ApiService from the data set in server-data/. */
package com.branolio.xizhi.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;

/**
 * 析知服务端替身。/api/ 下的请求（/api/timestamp 除外）都须带客户端的签名：请求头 token = MD5(路径 + uid + timestamp + 私钥) 的第 8~16 位，
 * 私钥与客户端同取自类路径上的 xizhi.properties；签名不符时回答 code 700。
 * 用法：{@code StubServer.start(0)} 返回实际端口；命令行 {@code java ... StubServer [端口]}。
 */
public class StubServer {

    private static HttpServer server;
    private static Backend backend;
    private static String privateKey = "";

    /** 在 127.0.0.1 上启动（已启动则直接返回其端口）；port 为 0 时取任一空闲端口。 */
    public static synchronized int start(int port) throws IOException {
        if (server != null) return server.getAddress().getPort();
        backend = new Backend(readData("companies.json"), readData("misc.json"));
        privateKey = readPrivateKey();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "xizhi-stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", StubServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** 最近发给该手机号的验证码（真实服务器以短信发出；测试与控制台由此得知），没有时为 null。 */
    public static String lastCode(String mobile) {
        return backend == null ? null : backend.lastCode(mobile);
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("XiZhi stub server: http://127.0.0.1:" + port + "  (Ctrl-C to stop)");
        try {
            Thread.currentThread().join();
        } catch (InterruptedException ignored) {
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String page = backend.articlePage(ex.getRequestURI().getRawPath());
        if (page != null) {
            send(ex, page.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
            return;
        }
        JSONObject answer;
        try {
            Backend.Req req = readRequest(ex);
            if (req.path.startsWith("/api/") && !"/api/timestamp".equals(req.path) && !signed(ex, req)) {
                answer = Backend.fail(700, "签名无效");
            } else {
                answer = backend.serve(req);
            }
        } catch (Exception e) {
            e.printStackTrace();
            answer = Backend.fail(500, "服务器错误");
        }
        send(ex, answer.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange ex, byte[] out, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static boolean signed(HttpExchange ex, Backend.Req req) {
        String uid = ex.getRequestHeaders().getFirst("uid");
        String timestamp = ex.getRequestHeaders().getFirst("timestamp");
        String token = ex.getRequestHeaders().getFirst("token");
        if (timestamp == null || token == null) return false;
        String text = ex.getRequestURI().getRawPath() + (uid == null ? "" : uid) + timestamp + privateKey;
        return md5(text).substring(8, 16).equals(token);
    }

    private static Backend.Req readRequest(HttpExchange ex) throws IOException {
        Backend.Req req = new Backend.Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getRawPath();
        req.uid = ex.getRequestHeaders().getFirst("uid");
        req.appVersion = ex.getRequestHeaders().getFirst("app-version");
        req.host = ex.getRequestHeaders().getFirst("Host");
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        try (InputStream in = ex.getRequestBody()) {
            req.body = new String(readAll(in), StandardCharsets.UTF_8);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(req.body, req.params);
        return req;
    }

    private static void parseForm(String text, Map<String, List<String>> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String md5(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    /** 数据文件：系统属性 xizhi.server.data 指定的目录，否则类路径 server-data/，否则源码树中的同名目录。 */
    private static String readData(String name) throws IOException {
        String dir = System.getProperty("xizhi.server.data");
        if (dir != null) return new String(Files.readAllBytes(Paths.get(dir, name)), StandardCharsets.UTF_8);
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("server-data/" + name);
        if (in != null) {
            try (InputStream is = in) {
                return new String(readAll(is), StandardCharsets.UTF_8);
            }
        }
        Path file = Paths.get("stubs/server/resources/server-data", name);
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
    }

    private static String readPrivateKey() throws IOException {
        Properties p = new Properties();
        InputStream in = StubServer.class.getClassLoader().getResourceAsStream("xizhi.properties");
        if (in == null) in = Files.newInputStream(Paths.get("src/main/resources/xizhi.properties"));
        try (InputStream is = in) {
            p.load(is);
        }
        return p.getProperty("private.key", "");
    }
}
