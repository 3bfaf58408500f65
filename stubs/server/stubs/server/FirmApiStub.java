/*
 * Stand-in for the firm's HTTP API, which these machines cannot reach: a small local HTTP server doing the
 * real work on an in-memory store filled from its own seed data. It answers with the API's envelope
 * ({"success", "status", "result", "msg"}) on the paths the app calls. The app reaches it through the
 * setting SharedPreferences("login").url_domain, which tests and the start command point at this server.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class FirmApiStub implements AutoCloseable {

    /** Seconds a token lives. */
    public static final long EXPIRES_IN = 86400;

    private final Gson gson = new Gson();
    private final HttpServer server;

    /** account -> user record (password, id, name) */
    final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    /** access or refresh token -> account */
    final Map<String, String> tokens = new ConcurrentHashMap<>();

    private FirmApiStub(int port) throws IOException {
        seed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on [port] (0: any free port). */
    public static FirmApiStub start(int port) throws IOException {
        return new FirmApiStub(port);
    }

    /** The base URL the app is pointed at, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void seed() {
        addUser("lawyer", "fd2024", 1, "Li Ming");
        addUser("assistant", "fd2024", 2, "Wang Fang");
    }

    private void addUser(String account, String password, int id, String name) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", id);
        user.put("userName", account);
        user.put("password", password);
        user.put("name", name);
        users.put(account, user);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").toLowerCase();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals("/api/login") && exchange.getRequestMethod().equals("POST")) {
                login(exchange);
            } else if (path.equals("/api/login/refreshtoken")) {
                refresh(exchange, query.get("token"));
            } else {
                reply(exchange, 404, failure(404, "No such endpoint: " + path));
            }
        } catch (RuntimeException e) {
            reply(exchange, 500, failure(500, String.valueOf(e.getMessage())));
        }
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, Object> body = body(exchange);
        String account = String.valueOf(body.get("userName"));
        Map<String, Object> user = users.get(account);
        if (user == null || !user.get("password").equals(String.valueOf(body.get("passWord")))) {
            reply(exchange, 200, failure(500, "Incorrect account or password"));
            return;
        }
        reply(exchange, 200, success(issueToken(account)));
    }

    private void refresh(HttpExchange exchange, String token) throws IOException {
        String account = token == null ? null : tokens.get(token);
        if (account == null) {
            reply(exchange, 404, failure(404, "Unknown refresh token"));
            return;
        }
        reply(exchange, 200, success(issueToken(account)));
    }

    private Map<String, Object> issueToken(String account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("token", token);
        result.put("token_type", "Bearer");
        result.put("expires_in", EXPIRES_IN);
        return result;
    }

    private static Map<String, Object> success(Object result) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", true);
        envelope.put("status", 200);
        envelope.put("result", result);
        return envelope;
    }

    private static Map<String, Object> failure(int status, String msg) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", false);
        envelope.put("status", status);
        envelope.put("msg", msg);
        return envelope;
    }

    private Map<String, Object> body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            Map<String, Object> map = gson.fromJson(text, new TypeToken<Map<String, Object>>() {}.getType());
            return map == null ? new HashMap<>() : map;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private void reply(HttpExchange exchange, int code, Object body) throws IOException {
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
