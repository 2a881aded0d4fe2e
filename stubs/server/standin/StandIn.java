// Server stand-in: plays the app's back ends on 127.0.0.1 (JDK HttpServer + Gson); one area class per back-end area.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StandIn {
    /** The areas; adding one is one line here. */
    static Area[] areas() {
        return new Area[]{new SystemArea(), new SurveyArea(), new PolicyArea(), new FileArea(), new EarmarkArea(), new DisposalArea(), new SowArea(), new QuarantineArea(), new SurveyEarmarkArea(), new FarmArea(), new ImmunityArea(), new PlantArea()};
    }

    public interface Area { void routes(StandIn s); }
    public interface Handler { Object handle(Req r) throws Exception; }

    public static final Gson GSON = new Gson();
    public final Store store;
    public final List<String> log = new ArrayList<>();
    private final Map<String, Handler> routes = new HashMap<>();
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastDone;
    private HttpServer server;

    public StandIn(Store store) {
        this.store = store;
        for (Area a : areas()) a.routes(this);
    }

    /** Route a path ("api/Login"), or "host:port/path" where two hosts share a path. */
    public void on(String path, Handler h) { routes.put(path, h); }

    public StandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in"); t.setDaemon(true); return t; }));
        server.createContext("/", this::serve);
        server.start();
        return this;
    }

    public void stop() { server.stop(0); }
    public int port() { return server.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port() + "/"; }
    /** True when no request is being answered and none ended within the last quietMs. */
    public boolean quiet(long quietMs) { return inFlight.get() == 0 && System.currentTimeMillis() - lastDone >= quietMs; }
    public synchronized int requestCount() { return log.size(); }

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            Req r = new Req(ex);
            synchronized (this) { log.add(r.method + " " + r.host + "/" + r.path); }
            Handler h = routes.get(r.host + "/" + r.path);
            if (h == null) h = routes.get(r.path);
            if (h == null) h = routes.get(r.host + "/");
            Reply reply;
            if (h == null) System.err.println("[stand-in] no route: " + r.method + " " + r.host + "/" + r.path);
            if (h == null) reply = new Reply(404, "text/plain", ("no route: " + r.path).getBytes(StandardCharsets.UTF_8));
            else {
                try {
                    reply = Reply.of(h.handle(r));
                } catch (Exception | Error e) {
                    reply = Reply.of(err(String.valueOf(e)));
                }
            }
            if (System.getProperty("standin.log") != null) System.err.println("[stand-in] " + r.method + " " + r.host + "/" + r.path + " -> " + reply.status);
            ex.getResponseHeaders().set("Content-Type", reply.type);
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(reply.body); }
        } catch (RuntimeException | Error e) {
            ex.sendResponseHeaders(500, -1);
        } finally {
            lastDone = System.currentTimeMillis();
            inFlight.decrementAndGet();
        }
    }

    public static JsonObject ok(Object data) { return env(false, "", data); }
    public static JsonObject err(String message) { return env(true, message, null); }

    public static JsonObject env(boolean isError, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("isError", isError);
        o.addProperty("message", message);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** An answer: JSON for objects, text as is, bytes as a file. */
    public static class Reply {
        final int status; final String type; final byte[] body;
        public Reply(int status, String type, byte[] body) { this.status = status; this.type = type; this.body = body; }
        public static Reply xml(String s) { return new Reply(200, "text/xml; charset=utf-8", s.getBytes(StandardCharsets.UTF_8)); }
        static Reply of(Object o) {
            if (o instanceof Reply) return (Reply) o;
            if (o instanceof byte[]) return new Reply(200, "application/octet-stream", (byte[]) o);
            String s = o instanceof String ? (String) o : GSON.toJson(o);
            return new Reply(200, "application/json; charset=utf-8", s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A request: path without the leading '/', host with port, query/form/JSON parameters. */
    public static class Req {
        public final String method, host, path, contentType;
        public final byte[] raw;
        public final Map<String, String> params = new LinkedHashMap<>();
        private JsonObject json;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            String h = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost() + (ex.getRequestURI().getPort() > 0 ? ":" + ex.getRequestURI().getPort() : "")
                    : ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h;
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String ct = ex.getRequestHeaders().getFirst("Content-Type");
            contentType = ct == null ? "" : ct;
            raw = readAll(ex.getRequestBody());
            parse(ex.getRequestURI().getRawQuery());
            if (contentType.startsWith("application/x-www-form-urlencoded")) parse(body());
        }

        public String body() { return new String(raw, StandardCharsets.UTF_8); }

        public JsonObject json() {
            if (json == null) {
                try {
                    JsonElement e = JsonParser.parseString(body());
                    json = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (Exception e) {
                    json = new JsonObject();
                }
            }
            return json;
        }

        public <T> T bean(Class<T> c) { return GSON.fromJson(json(), c); }

        /** A parameter by name, case-insensitive: query or form field first, then the JSON body. */
        public String p(String name) {
            for (Map.Entry<String, String> e : params.entrySet()) if (e.getKey().equalsIgnoreCase(name)) return e.getValue();
            for (Map.Entry<String, JsonElement> e : json().entrySet())
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isJsonNull())
                    return e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString();
            return null;
        }

        public int pi(String name) {
            String v = p(name);
            try { return v == null ? 0 : Integer.parseInt(v.trim()); } catch (NumberFormatException e) { return 0; }
        }

        private void parse(String q) {
            if (q == null || q.isEmpty()) return;
            for (String kv : q.split("&")) {
                int i = kv.indexOf('=');
                String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
                try {
                    params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }
}
