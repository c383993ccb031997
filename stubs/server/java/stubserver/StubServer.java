/*
 * Stand-in for the app's own HTTP API server (the host behind the Retrofit interfaces in
 * network/**). The real service can't be had, so this small program answers the same paths with
 * JSON in the shapes the app parses, computed from in-memory state: accounts registered by phone,
 * the session token they get, posts and uploaded images (kept and served back from here),
 * comments, likes, follows, notifications and the rest. What only the service's staff would
 * create (news, courses, library items, goods, medals, config) is read from one seed file
 * (seed.json). Payments are a billing service: they always answer unpaid.
 * Run: java -cp gson.jar:classes stubserver.StubServer PORT [SEED]; in tests StubServer.start(0).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    static final int PAGE = 20;

    /** One endpoint. */
    interface H { Object handle(Ctx c) throws Exception; }

    /** Answers a request with an HTTP error status and a JSON body. */
    static final class Fail extends RuntimeException {
        final int status; final int code;
        Fail(int status, int code, String msg) { super(msg); this.status = status; this.code = code; }
    }

    final Store db;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Map<String, H> exact = new HashMap<>();
    private final Map<String, H> patterns = new LinkedHashMap<>();
    final File files;
    String base;
    /** Paths whose next request fails (see failNext). */
    private final java.util.Set<String> failing = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private StubServer(int port, String seed) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        files = Files.createTempDirectory("stubserver-files").toFile();
        db = new Store(this);
        db.loadSeed(seed, base);
        SocialApi.register(this);
        ContentApi.register(this);
        CommunityApi.register(this);
        http.createContext("/", this::serve);
        pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        // Started from a daemon thread, the server's own dispatcher thread is a daemon too, so a
        // test that forgets stop() does not keep its JVM alive; main() blocks instead.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try { starter.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    /** Starts the stand-in on 127.0.0.1 (port 0 = any free port) with the default seed file. */
    public static StubServer start(int port) throws IOException { return start(port, null); }

    public static StubServer start(int port, String seedPath) throws IOException {
        return new StubServer(port, seedPath);
    }

    public String baseUrl() { return base; }

    public int port() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); pool.shutdownNow(); }

    /** The next request to path (without its query) answers 500 once, as a failing server would. */
    public void failNext(String path) { failing.add(norm(path)); }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : null);
        System.out.println("API stand-in listening on " + s.baseUrl());
        Thread.currentThread().join();
    }

    void get(String path, H h) { route("GET", path, h); }

    void post(String path, H h) { route("POST", path, h); }

    private void route(String method, String path, H h) {
        String key = method + " " + norm(path);
        if (path.contains("{")) patterns.put(key, h); else exact.put(key, h);
    }

    private static String norm(String p) {
        int q = p.indexOf('?');
        if (q >= 0) p = p.substring(0, q);
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            String path = norm(ex.getRequestURI().getPath());
            if (path.startsWith("/files/") || path.startsWith("/img/")) { sendFile(ex, path); return; }
            if (failing.remove(path)) throw new Fail(500, 500, "failed once on purpose");
            Ctx c = new Ctx(this, ex);
            String m = ex.getRequestMethod();
            H h = exact.get(m + " " + path);
            if (h == null) h = match(m, path, c);
            if (h == null) { status = 404; out = err(404, "no such endpoint " + path); }
            else {
                synchronized (db) { out = h.handle(c); }
            }
        } catch (Fail f) {
            status = f.status; out = err(f.code, f.getMessage());
        } catch (Exception e) {
            status = 500; out = err(500, String.valueOf(e));
            e.printStackTrace();
        }
        // A handler's String answer is a web page; anything else is JSON.
        byte[] b = (out instanceof String ? (String) out : out instanceof JsonElement ? out.toString() : GSON.toJson(out)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", out instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    private H match(String method, String path, Ctx c) {
        String[] ps = path.split("/");
        for (Map.Entry<String, H> e : patterns.entrySet()) {
            String[] k = e.getKey().split(" ", 2);
            if (!k[0].equals(method)) continue;
            String[] ts = k[1].split("/");
            if (ts.length != ps.length) continue;
            Map<String, String> vars = new HashMap<>();
            boolean ok = true;
            for (int i = 0; i < ts.length && ok; i++) {
                if (ts[i].startsWith("{")) vars.put(ts[i].substring(1, ts[i].length() - 1), ps[i]);
                else ok = ts[i].equals(ps[i]);
            }
            if (ok) { c.query.putAll(vars); return e.getValue(); }
        }
        return null;
    }

    /** Uploaded files, and a plain one-colour picture for each name the seed uses under /img/. */
    private void sendFile(HttpExchange ex, String path) throws IOException {
        byte[] b;
        String type = "image/png";
        if (path.startsWith("/img/")) {
            BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
            Color col = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.45f, 0.85f);
            for (int x = 0; x < 64; x++) for (int y = 0; y < 64; y++) im.setRGB(x, y, col.getRGB());
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            ImageIO.write(im, "png", bo);
            b = bo.toByteArray();
        } else {
            File f = new File(files, new File(path).getName());
            if (!f.isFile()) { ex.sendResponseHeaders(404, -1); ex.close(); return; }
            b = Files.readAllBytes(f.toPath());
            type = f.getName().endsWith(".png") ? "image/png" : f.getName().endsWith(".mp4") ? "video/mp4"
                    : f.getName().endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    /** Keeps an uploaded file and returns the URL this server serves it at. */
    String keepFile(byte[] data, String name) throws IOException {
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String fn = "u" + db.nextId() + ext.replaceAll("[^.A-Za-z0-9]", "");
        Files.write(new File(files, fn).toPath(), data);
        return base + "/files/" + fn;
    }

    // ---- JSON helpers shared by the route files ----

    static JsonElement tree(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        return GSON.toJsonTree(v);
    }

    /** An object from key, value pairs. */
    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(tree(i));
        return a;
    }

    /** The base status: code 0 is success (login and the verification code answer 200, as their callers test). */
    static JsonObject ok() { return o("code", 0, "message", "ok"); }

    static JsonObject ok(Object data) { JsonObject o = ok(); o.add("data", tree(data)); return o; }

    /** The base status with more fields. */
    static JsonObject okw(Object... kv) { JsonObject r = ok(); o(kv).entrySet().forEach(e -> r.add(e.getKey(), e.getValue())); return r; }

    static JsonArray map(List<JsonObject> xs, java.util.function.Function<JsonObject, JsonElement> f) {
        JsonArray a = new JsonArray();
        for (JsonObject x : xs) a.add(f.apply(x));
        return a;
    }

    static JsonObject err(int code, String msg) { return o("code", code, "message", msg); }

    static Fail fail(int code, String msg) { return new Fail(200, code, msg); }

    /** One page of a list: page counts from 0, size items each. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, page) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static <T> List<T> slice(List<T> all, int offset, int limit) {
        if (limit <= 0) limit = PAGE;
        if (offset < 0 || offset >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + limit)));
    }

    /** Newest-first list: the items after the cursor id (ids older than it), limit of them. */
    static List<JsonObject> after(List<JsonObject> newestFirst, String lastId, int limit) {
        long last = Store.num(lastId);
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : newestFirst) {
            if (last > 0 && Store.id(x) >= last) continue;
            if (r.size() >= (limit <= 0 ? PAGE : limit)) break;
            r.add(x);
        }
        return r;
    }

    /** Newest-first list: the items newer than since (if given), else older than max (if given). */
    static List<JsonObject> cursor(List<JsonObject> newestFirst, String since, String max) {
        long s = Store.num(since), m = Store.num(max);
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : newestFirst) {
            long id = Store.id(x);
            if (s > 0 && id <= s) continue;
            if (m > 0 && id >= m) continue;
            if (r.size() >= PAGE) break;
            r.add(x);
        }
        return r;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String dec(String s) {
        try { return URLDecoder.decode(s, "UTF-8"); } catch (java.io.UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }
}
