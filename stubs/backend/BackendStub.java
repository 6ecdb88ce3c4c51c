/*
 * Stand-in for the app's web backend (stubs/, not the real server), on loopback. It serves the four
 * form-posted endpoints that the app calls and keeps users and words in memory:
 *   signin.php      id, password        "OK" for a stored pair, else "No"
 *   insertUser.php  id, password, mail  "OK" and stored when the id is new, "No" when it is taken
 *   allWords.php    id                  a JSON array of the words stored for that id
 *   insertWords.php id, words (JSON)    the words stored for that id, "OK"
 * A request without id gets "No Parameter". Start it alone with: java backend.BackendStub [port]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class BackendStub {
    private final HttpServer server;
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, JsonArray> words = new HashMap<>();

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a server on the port, or on a free one for 0. */
    public static BackendStub start(int port) throws IOException {
        return new BackendStub(port);
    }

    /** The address of an endpoint, such as "signin.php". */
    public String url(String endpoint) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + endpoint;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized String reply(String endpoint, Map<String, String> form) {
        String id = form.get("id");
        if (id == null) {
            return "No Parameter";
        }
        switch (endpoint) {
            case "signin.php":
                return form.getOrDefault("password", "").equals(passwords.get(id)) ? "OK" : "No";
            case "insertUser.php":
                if (passwords.containsKey(id)) {
                    return "No";
                }
                passwords.put(id, form.getOrDefault("password", ""));
                return "OK";
            case "allWords.php":
                return words.getOrDefault(id, new JsonArray()).toString();
            case "insertWords.php":
                JsonArray stored = words.computeIfAbsent(id, key -> new JsonArray());
                stored.addAll(JsonParser.parseString(form.getOrDefault("words", "[]")).getAsJsonArray());
                return "OK";
            default:
                return "Unknown endpoint";
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                form.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        String endpoint = exchange.getRequestURI().getPath().substring(1);
        byte[] reply;
        int status = 200;
        try {
            reply = reply(endpoint, form).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            reply = ("Bad request: " + e.getMessage()).getBytes(StandardCharsets.UTF_8);
            status = 400;
        }
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening at " + stub.url(""));
    }
}
