/*
 * Stand-in for the firm's SignalR hub (path "signalr" of the API's server), which these machines cannot reach:
 * the negotiation and the long-polling transport with the JSON hub protocol, enough for SignalR's Java client to
 * connect, shake hands and stay connected (pings), and the hub's notifications ("getNotification") pushed to the
 * connections of a user. FirmApiStub hands it the requests under /signalr, with the account of their token.
 */
package stubs.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class HubStub {

    /** Ends each message of the JSON hub protocol. */
    private static final char RS = '\u001e';
    /** The longest a poll waits for a message before it answers with a ping. */
    private static final long POLL_SECONDS = 5;

    private final Gson gson = new Gson();
    /** connection token -> its connection */
    private final Map<String, Connection> connections = new ConcurrentHashMap<>();
    /** Polls wait here, not on the server's thread. */
    private final ExecutorService polls = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "hub-poll");
        thread.setDaemon(true);
        return thread;
    });

    private static final class Connection {
        final String account;
        final BlockingQueue<String> outbox = new LinkedBlockingQueue<>();
        volatile boolean polled;
        volatile boolean shookHands;

        Connection(String account) {
            this.account = account;
        }
    }

    /** Sends [notification] to every connection of [account] as the hub's "getNotification" invocation. */
    public void push(String account, Map<String, Object> notification) {
        String message = gson.toJson(Map.of("type", 1, "target", "getNotification", "arguments", List.of(notification))) + RS;
        connections.values().stream().filter(c -> c.account.equals(account)).forEach(c -> c.outbox.add(message));
    }

    /** Whether [account] has a connection that has shaken hands. */
    public boolean connected(String account) {
        return connections.values().stream().anyMatch(c -> c.account.equals(account) && c.shookHands);
    }

    void handle(HttpExchange exchange, String path, Map<String, String> query, String account) throws IOException {
        if (path.endsWith("/negotiate")) {
            String token = UUID.randomUUID().toString();
            connections.put(token, new Connection(account));
            send(exchange, 200, gson.toJson(Map.of("connectionId", token, "connectionToken", token, "negotiateVersion", 1,
                    "availableTransports", List.of(Map.of("transport", "LongPolling", "transferFormats", List.of("Text"))))));
            return;
        }
        Connection connection = connections.get(query.getOrDefault("id", ""));
        if (connection == null) {
            send(exchange, 404, "");
        } else if (exchange.getRequestMethod().equals("DELETE")) {
            connections.values().remove(connection);
            send(exchange, 202, "");
        } else if (exchange.getRequestMethod().equals("POST")) {
            receive(connection, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            send(exchange, 200, "");
        } else if (!connection.polled) {
            // the transport's first poll only opens the connection
            connection.polled = true;
            send(exchange, 200, "");
        } else {
            polls.execute(() -> poll(exchange, connection));
        }
    }

    /** The client's messages: the handshake is answered, pings and the rest need nothing. */
    private void receive(Connection connection, String body) {
        for (String message : body.split(String.valueOf(RS))) {
            if (message.contains("\"protocol\"")) {
                connection.shookHands = true;
                connection.outbox.add("{}" + RS);
            }
        }
    }

    /** Answers a poll with the messages waiting, or a ping when none comes in time; a closed connection ends it. */
    private void poll(HttpExchange exchange, Connection connection) {
        try {
            String message = connection.outbox.poll(POLL_SECONDS, TimeUnit.SECONDS);
            if (!connections.containsValue(connection)) {
                send(exchange, 204, "");
                return;
            }
            StringBuilder body = new StringBuilder(message == null ? "{\"type\":6}" + RS : message);
            for (String more; (more = connection.outbox.poll()) != null; ) body.append(more);
            send(exchange, 200, body.toString());
        } catch (InterruptedException | IOException e) {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    void close() {
        connections.clear();
        polls.shutdownNow();
    }
}
