// Stand-in for the app's server (can't be had here): a small HTTP server on 127.0.0.1 that keeps the user's state.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's backend on 127.0.0.1 (any free port). Answers every path the app's clients call from
 * one {@link UserState}, wrapped in the envelope {@code {"code":200,"msg":"ok","data":...}}; refused
 * requests get another code and a message. The WeChat API paths ({@code sns/oauth2/access_token},
 * {@code sns/userinfo}) answer WeChat's own plain JSON.
 * <pre>
 *   Backend backend = Backend.start();
 *   NetworkClient.setBaseUrl(backend.baseUrl());
 *   ...
 *   backend.stop();
 * </pre>
 */
public final class Backend {

    /** Answers one request from the state; throws {@link ApiException} to refuse it. */
    public interface Route {
        JsonElement handle(Req req) throws ApiException;
    }

    /** A route that answers its own body, outside the envelope (WeChat's API). */
    public interface RawRoute {
        JsonObject handle(Req req);
    }

    /** A route that answers bytes of its own type (the ad server's pictures). */
    public interface BytesRoute {
        byte[] handle(Req req);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final UserState state;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, RawRoute> rawRoutes = new LinkedHashMap<>();
    private final Map<String, BytesRoute> bytesRoutes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public Backend() {
        this(new UserState());
    }

    public Backend(UserState state) {
        this.state = state;
        UserRoutes.register(this, state);
        GoldRoutes.register(this, state);
        SignInRoutes.register(this, state);
        WithdrawRoutes.register(this, state);
        QuizRoutes.register(this, state);
        ToolRoutes.register(this, state);
        AdConfigRoutes.register(this, state);
        WechatRoutes.register(this, state);
        AmiiboRoutes.register(this, state);
        ContentRoutes.register(this, state);
    }

    /** Starts a backend with a fresh user on a free port of 127.0.0.1. */
    public static Backend start() throws IOException {
        Backend backend = new Backend();
        backend.listen();
        return backend;
    }

    /** Binds 127.0.0.1 on a free port and starts answering. */
    public synchronized Backend listen() throws IOException {
        if (server != null) {
            return this;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return this;
    }

    /** {@code http://127.0.0.1:<port>/}, for NetworkClient.setBaseUrl. */
    public synchronized String baseUrl() {
        if (server == null) {
            throw new IllegalStateException("backend not started");
        }
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public synchronized int port() {
        return server == null ? -1 : server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public UserState state() {
        return state;
    }

    // ------------------------------------------------------------------ routing

    /** Registers an enveloped route; the path has no leading slash and is matched case-insensitively. */
    void route(String path, Route route) {
        routes.put(key(path), route);
    }

    void rawRoute(String path, RawRoute route) {
        rawRoutes.put(key(path), route);
    }

    /** Registers a route answering a PNG picture. */
    void bytesRoute(String path, BytesRoute route) {
        bytesRoutes.put(key(path), route);
    }

    private static String key(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.toLowerCase();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = key(exchange.getRequestURI().getPath());
            Req req = Req.read(path, exchange.getRequestURI().getRawQuery(),
                    exchange.getRequestHeaders().getFirst("Content-Type"), readBody(exchange));
            BytesRoute bytes = bytesRoutes.get(path);
            if (bytes != null) {
                byte[] picture;
                synchronized (state) {
                    picture = bytes.handle(req);
                }
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, picture.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(picture);
                }
                return;
            }
            RawRoute raw = rawRoutes.get(path);
            if (raw != null) {
                JsonObject body;
                synchronized (state) {
                    body = raw.handle(req);
                }
                send(exchange, 200, body);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                send(exchange, 404, envelope(404, "no such path: /" + path, null));
                return;
            }
            JsonObject reply;
            try {
                JsonElement data;
                synchronized (state) {
                    data = route.handle(req);
                }
                reply = envelope(200, "ok", data);
            } catch (ApiException e) {
                reply = envelope(e.code(), e.getMessage(), null);
            }
            send(exchange, 200, reply);
        } catch (RuntimeException e) {
            send(exchange, 500, envelope(500, "server error: " + e, null));
        } finally {
            exchange.close();
        }
    }

    static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    private static byte[] readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs a backend until killed, printing its base URL (for a launcher). */
    public static void main(String[] args) throws Exception {
        Backend backend = start();
        System.out.println(backend.baseUrl());
        Thread.currentThread().join();
    }
}
