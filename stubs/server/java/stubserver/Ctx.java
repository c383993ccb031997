// Part of the API server stand-in (see StubServer): one request.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** One request as the route handlers read it: query, body, multipart parts and the session user. */
final class Ctx {
    final StubServer s;
    final Store db;
    final Map<String, String> query = new HashMap<>();
    final Map<String, List<String>> multi = new HashMap<>();
    final Map<String, byte[]> parts = new HashMap<>();
    final Map<String, String> partNames = new HashMap<>();
    private final byte[] raw;
    private final String type;
    private final String token;
    private JsonElement body;

    Ctx(StubServer s, HttpExchange ex) throws IOException {
        this.s = s;
        this.db = s.db;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) form(q, query, multi);
        raw = StubServer.readAll(ex.getRequestBody());
        String t = ex.getRequestHeaders().getFirst("Content-Type");
        type = t == null ? "" : t;
        if (type.startsWith("multipart/")) multipart();
        String a = ex.getRequestHeaders().getFirst("Authorization");
        if (a != null && a.contains(" ")) a = a.substring(a.lastIndexOf(' ') + 1);
        token = a;
    }

    private static void form(String q, Map<String, String> one, Map<String, List<String>> many) {
        for (String kv : q.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = StubServer.dec(i < 0 ? kv : kv.substring(0, i)), v = i < 0 ? "" : StubServer.dec(kv.substring(i + 1));
            one.put(k, v);
            many.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    String q(String k) { return query.get(k); }

    /** One page (counted from 0) of a list, by the page query value. */
    <T> List<T> pg(List<T> all) { return StubServer.page(all, qi("page", 0), StubServer.PAGE); }

    int qi(String k, int def) { return query.get(k) == null || query.get(k).isEmpty() ? def : (int) Store.num(query.get(k)); }

    List<String> qs(String k) { return multi.getOrDefault(k, new ArrayList<>()); }

    /** The body as JSON: a JSON text, or a form turned into an object; an empty object if none. */
    JsonElement body() {
        if (body != null) return body;
        String t = new String(raw, StandardCharsets.UTF_8).trim();
        try {
            if (t.startsWith("{") || t.startsWith("[")) body = JsonParser.parseString(t);
        } catch (RuntimeException ignored) { }
        if (body == null) {
            JsonObject o = new JsonObject();
            if (type.contains("form-urlencoded")) {
                Map<String, String> m = new HashMap<>();
                form(t, m, new HashMap<>());
                m.forEach(o::addProperty);
            }
            for (Map.Entry<String, byte[]> p : parts.entrySet())
                if (!partNames.containsKey(p.getKey())) o.addProperty(p.getKey(), new String(p.getValue(), StandardCharsets.UTF_8));
            body = o;
        }
        return body;
    }

    JsonObject obj() { JsonElement b = body(); return b.isJsonObject() ? b.getAsJsonObject() : new JsonObject(); }

    JsonArray list() { JsonElement b = body(); return b.isJsonArray() ? b.getAsJsonArray() : new JsonArray(); }

    /** A body value as a string, or a query value of that name. */
    String b(String k) {
        JsonElement e = obj().get(k);
        if (e == null || e.isJsonNull()) return query.get(k);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The logged-in user, or null. */
    JsonObject meOrNull() {
        Long uid = token == null ? null : db.tokens.get(token);
        return uid == null ? null : db.get("user", uid);
    }

    /** The logged-in user; a request without a valid session is refused with 401. */
    JsonObject me() {
        JsonObject u = meOrNull();
        if (u == null) throw new StubServer.Fail(401, 401, "请先登录");
        return u;
    }

    JsonObject need(String kind, String param) { return db.need(kind, q(param)); }

    /** A user as the logged-in viewer sees it. */
    JsonObject user(long id) { return SocialApi.userById(db, id, uid()); }

    long uid() { JsonObject u = meOrNull(); return u == null ? 0 : Store.id(u); }

    private void multipart() {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        String bd = type.substring(bi + 9).replace("\"", "");
        int semi = bd.indexOf(';');
        if (semi >= 0) bd = bd.substring(0, semi);
        byte[] delim = ("--" + bd).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int hdrEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (hdrEnd < 0 || next < 0) break;
            String headers = new String(raw, start, hdrEnd - start, StandardCharsets.UTF_8);
            int end = next - 2;
            byte[] data = new byte[Math.max(0, end - hdrEnd - 4)];
            System.arraycopy(raw, hdrEnd + 4, data, 0, data.length);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            if (name != null) {
                parts.put(name, data);
                if (file != null) partNames.put(name, file);
            }
            pos = next;
        }
    }

    private static String attr(String h, String a) {
        int i = h.indexOf(" " + a + "=\"");
        if (i < 0) i = h.indexOf(";" + a + "=\"");
        if (i < 0) return null;
        int st = i + a.length() + 3;
        return h.substring(st, h.indexOf('"', st));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
