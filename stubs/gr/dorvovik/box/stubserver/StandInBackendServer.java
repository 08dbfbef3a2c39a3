// Stand-in for the app's remote backends, which cannot be reached here: the consumer API (/api/...), the
// ordering API (api/v2/orders, order status, cancel), the configuration host (configurationV2.json, FAQ,
// language packs, legal documents) and the ID SDK's account service (usermanagement/..., event stream).
// A small local server on the JDK's com.sun.net.httpserver, seeded from stubserver-data.json.
package gr.dorvovik.box.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Local stand-in server for the consumer/ordering API, the configuration documents and the ID account
 * service. {@link #start()} binds an ephemeral port on the loopback address and returns the base URL
 * (ending in "/"); every host the app names (consumer, ordering, configuration, ID) is this one server.
 */
public final class StandInBackendServer {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Placeholder in the served documents that is replaced by the base URL at serve time. */
    static final String BASE_URL_PLACEHOLDER = "{{baseUrl}}";
    static final String RESOURCE_FOLDER = "gr/dorvovik/box/stubserver/";

    /** Handles one matched request. */
    interface Handler {
        Reply handle(Request request) throws IOException;
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.segments = splitPath(path);
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || segments.length != path.length) return null;
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < segments.length; i++) {
                String segment = segments[i];
                if (segment.startsWith("{") && segment.endsWith("}")) {
                    params.put(segment.substring(1, segment.length() - 1), path[i]);
                } else if (!segment.equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    /** One request: method, path parameters, query, headers and body. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> pathParams;
        final Map<String, String> query;
        final Map<String, String> headers;
        final String body;
        final String baseUrl;

        Request(String method, String path, Map<String, String> pathParams, Map<String, String> query,
                Map<String, String> headers, String body, String baseUrl) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.baseUrl = baseUrl;
        }

        String param(String name) {
            return pathParams.get(name);
        }

        String query(String name) {
            return query.get(name);
        }

        String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** The body as a JSON object; an empty or non-object body gives an empty object. */
        JsonObject json() {
            if (body == null || body.isBlank()) return new JsonObject();
            try {
                JsonElement element = JsonParser.parseString(body);
                return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                return new JsonObject();
            }
        }

        /** The token of an "Authorization: Bearer ..." header, or null. */
        String bearerToken() {
            String value = header("Authorization");
            if (value == null) return null;
            return value.startsWith("Bearer ") ? value.substring(7).trim() : value.trim();
        }
    }

    /** A reply: status, content type, body and extra headers; a null body keeps the stream open (events). */
    static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();
        boolean eventStream;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private final StandInBackendStore store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    private String baseUrl;

    public StandInBackendServer() {
        this(StandInBackendStore.load(null));
    }

    /** @param dataFile a data file in the layout of stubserver-data.json; null reads the one on the class path */
    public StandInBackendServer(Path dataFile) {
        this(StandInBackendStore.load(dataFile));
    }

    StandInBackendServer(StandInBackendStore store) {
        this.store = store;
        new DocumentRoutes(this).register();
        new ConsumerApiRoutes(this, store).register();
        new IdAccountRoutes(this, store).register();
    }

    StandInBackendStore store() {
        return store;
    }

    void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    /** Starts on an ephemeral loopback port and returns the base URL, e.g. "http://127.0.0.1:40123/". */
    public synchronized String start() throws IOException {
        return start(0);
    }

    public synchronized String start(int port) throws IOException {
        if (server != null) return baseUrl;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in-backend");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::dispatch);
        server.start();
        baseUrl = "http://" + loopback.getHostAddress() + ":" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    static String[] splitPath(String path) {
        return Arrays.stream(path.split("/")).filter(segment -> !segment.isBlank()).toArray(String[]::new);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String rawPath = exchange.getRequestURI().getRawPath();
            String[] segments = splitPath(rawPath);
            for (int i = 0; i < segments.length; i++) segments[i] = URLDecoder.decode(segments[i], StandardCharsets.UTF_8);
            String method = exchange.getRequestMethod().toUpperCase();
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, String> headers = new HashMap<>();
            exchange.getRequestHeaders().forEach((name, values) -> {
                if (!values.isEmpty()) headers.put(name.toLowerCase(), values.get(0));
            });
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            Reply reply = null;
            for (Route route : routes) {
                Map<String, String> params = route.match(method, segments);
                if (params != null) {
                    Request request = new Request(method, String.join("/", segments), params, query, headers, body, baseUrl);
                    reply = route.handler.handle(request);
                    break;
                }
            }
            if (reply == null) {
                reply = error(404, "NOT_FOUND", "No route for " + method + " /" + String.join("/", segments));
            }
            reply.headers.forEach((name, value) -> exchange.getResponseHeaders().add(name, value));
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            if (reply.eventStream) {
                exchange.getResponseHeaders().set("Cache-Control", "no-cache");
                exchange.sendResponseHeaders(reply.status, 0);
                OutputStream stream = exchange.getResponseBody();
                stream.write(": connected\n\n".getBytes(StandardCharsets.UTF_8));
                stream.flush();
                // The stream stays open with nothing to send until the client goes away or the server stops.
                try {
                    while (server != null) {
                        Thread.sleep(15000);
                        stream.write(": keep-alive\n\n".getBytes(StandardCharsets.UTF_8));
                        stream.flush();
                    }
                } catch (InterruptedException | IOException ignored) {
                    // client closed the stream
                }
                exchange.close();
                return;
            }
            byte[] bytes = reply.body == null ? new byte[0] : reply.body;
            // data-file values may name this server too (e.g. a contest's terms link)
            String text = new String(bytes, StandardCharsets.UTF_8);
            if (text.contains(BASE_URL_PLACEHOLDER)) bytes = text.replace(BASE_URL_PLACEHOLDER, baseUrl).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply.status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        } catch (RuntimeException e) {
            byte[] bytes = GSON.toJson(errorBody(500, "INTERNAL_ERROR", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(500, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } finally {
            exchange.close();
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), StandardCharsets.UTF_8).trim();
            String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
            query.put(name, value);
        }
        return query;
    }

    static byte[] readAll(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        input.transferTo(out);
        return out.toByteArray();
    }

    // ---- reply helpers -------------------------------------------------------------------------------------------

    static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** The envelope both response families read: {"payload": ..., "extraInfo": {...}}. */
    static Reply payload(JsonElement payload) {
        return payload(payload, new JsonObject());
    }

    static Reply payload(JsonElement payload, JsonObject extraInfo) {
        JsonObject body = new JsonObject();
        body.add("payload", payload == null ? JsonNull.INSTANCE : payload);
        body.add("extraInfo", extraInfo);
        return json(200, body);
    }

    /** An error in the shape the app parses: {"error": {status, code, technicalDescription, userMessage, userTitle}}. */
    static Reply error(int status, String code, String message) {
        return json(status, errorBody(status, code, message));
    }

    static JsonObject errorBody(int status, String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", status);
        error.addProperty("code", code);
        error.addProperty("type", code);
        error.addProperty("technicalDescription", message);
        // the legacy error model spells this field so
        error.addProperty("tecnhicalDescription", message);
        error.addProperty("userMessage", message);
        error.addProperty("userTitle", "");
        error.addProperty("timestamp", String.valueOf(System.currentTimeMillis()));
        JsonObject body = new JsonObject();
        body.add("error", error);
        return body;
    }

    static Reply text(int status, String contentType, String text) {
        return new Reply(status, contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    static Reply eventStream() {
        Reply reply = new Reply(200, "text/event-stream", null);
        reply.eventStream = true;
        return reply;
    }

    /** Reads a file that sits beside this class (class path first, then stubs/ in the working directory). */
    static String readResource(String name) throws IOException {
        try (InputStream input = StandInBackendServer.class.getClassLoader().getResourceAsStream(RESOURCE_FOLDER + name)) {
            if (input != null) return new String(readAll(input), StandardCharsets.UTF_8);
        }
        Path file = Paths.get("stubs", RESOURCE_FOLDER, name);
        if (Files.exists(file)) return Files.readString(file);
        throw new IOException("stand-in resource not found: " + name);
    }

    static JsonArray array(JsonElement... elements) {
        JsonArray array = new JsonArray();
        for (JsonElement element : elements) array.add(element);
        return array;
    }

    /** Runs the stand-in until the process is stopped; the first argument, if any, is the port (default: ephemeral). */
    public static void main(String[] args) throws Exception {
        StandInBackendServer server = args.length > 1 ? new StandInBackendServer(Paths.get(args[1])) : new StandInBackendServer();
        String url = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Stand-in backend listening on " + url);
        System.out.println("Set -D" + StandInBackendStore.BASE_URL_PROPERTY + "=" + url + " for the app.");
        Thread.currentThread().join();
    }
}
