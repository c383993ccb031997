// Part of the API server stand-in (see StubServer): its in-memory state.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/** The in-memory state: tables of JSON objects by kind, sets for relations (likes, follows...), sessions. */
final class Store {
    private final Map<String, LinkedHashMap<Long, JsonObject>> tables = new HashMap<>();
    private final Map<String, LinkedHashSet<Long>> sets = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, String> codes = new HashMap<>();
    private long seq = 1000;

    final StubServer s;

    Store(StubServer s) { this.s = s; }

    long nextId() { return ++seq; }

    static long now() { return System.currentTimeMillis() / 1000; }

    /** Reads the seed file: {"kind": [objects...]}; {base} stands for this server's URL and {img}name for a picture it draws. */
    void loadSeed(String path, String base) throws IOException {
        String text = null;
        List<File> tries = new ArrayList<>();
        if (path != null) tries.add(new File(path));
        if (System.getProperty("stubserver.seed") != null) tries.add(new File(System.getProperty("stubserver.seed")));
        for (File d = new File("").getAbsoluteFile(); d != null; d = d.getParentFile()) tries.add(new File(d, "stubs/server/seed.json"));
        for (File f : tries) if (f.isFile()) { text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8); break; }
        if (text == null) {
            try (InputStream in = Store.class.getResourceAsStream("/stubserver/seed.json")) {
                if (in == null) throw new IOException("seed.json not found");
                text = new String(StubServer.readAll(in), StandardCharsets.UTF_8);
            }
        }
        JsonObject seed = JsonParser.parseString(text.replaceAll("\\{img}([\\w-]+)", base + "/img/$1.png").replace("{base}", base)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            for (JsonElement x : e.getValue().getAsJsonArray()) add(e.getKey(), x.getAsJsonObject());
        }
    }

    private LinkedHashMap<Long, JsonObject> t(String kind) { return tables.computeIfAbsent(kind, k -> new LinkedHashMap<>()); }

    /** Stores an object, giving it an id and a ctime when it has none. */
    JsonObject add(String kind, JsonObject o) {
        if (!o.has("id") || o.get("id").isJsonNull() || num(o.get("id").getAsString()) == 0) o.addProperty("id", nextId());
        if (!o.has("ctime")) o.addProperty("ctime", now());
        t(kind).put(id(o), o);
        return o;
    }

    JsonObject get(String kind, Object id) {
        long k = id instanceof Number ? ((Number) id).longValue() : id instanceof JsonElement ? num(((JsonElement) id).getAsString()) : num(String.valueOf(id));
        return t(kind).get(k);
    }

    /** Like get, but a missing object is a failure with the given message. */
    JsonObject need(String kind, Object id) {
        JsonObject o = get(kind, id);
        if (o == null) throw StubServer.fail(404, "不存在");
        return o;
    }

    boolean remove(String kind, Object id) { JsonObject o = get(kind, id); return o != null && t(kind).remove(id(o)) != null; }

    List<JsonObject> all(String kind) { return new ArrayList<>(t(kind).values()); }

    /** Newest first (highest id first). */
    List<JsonObject> newest(String kind) { List<JsonObject> l = all(kind); Collections.reverse(l); return l; }

    List<JsonObject> where(String kind, Predicate<JsonObject> p) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : newest(kind)) if (p.test(o)) r.add(o);
        return r;
    }

    List<JsonObject> eq(String kind, String field, Object value) {
        String v = String.valueOf(value);
        return where(kind, o -> v.equals(str(o, field)));
    }

    // ---- relations: named sets of ids, such as "like:post:12" -> user ids ----

    Set<Long> set(String key) { return sets.computeIfAbsent(key, k -> new LinkedHashSet<>()); }

    /** Adds or removes; says whether anything changed. */
    boolean toggle(String key, long member, boolean on) { return on ? set(key).add(member) : set(key).remove(member); }

    boolean has(String key, long member) { return sets.containsKey(key) && sets.get(key).contains(member); }

    int count(String key) { return sets.containsKey(key) ? sets.get(key).size() : 0; }

    /** Keys of the sets that hold member, under a prefix: which posts a user liked, and so on. */
    List<Long> keysWith(String prefix, long member) {
        List<Long> r = new ArrayList<>();
        for (Map.Entry<String, LinkedHashSet<Long>> e : sets.entrySet())
            if (e.getKey().startsWith(prefix) && e.getValue().contains(member)) r.add(num(e.getKey().substring(prefix.length())));
        r.sort(Collections.reverseOrder());
        return r;
    }

    // ---- small readers ----

    static long num(String s) {
        if (s == null) return 0;
        try { return Long.parseLong(s.trim()); } catch (NumberFormatException e) {
            try { return (long) Double.parseDouble(s.trim()); } catch (NumberFormatException e2) { return 0; }
        }
    }

    static long id(JsonObject o) { return o == null ? 0 : num(str(o, "id")); }

    static String sid(JsonObject o) { return String.valueOf(id(o)); }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static long l(JsonObject o, String k) { return num(str(o, k)); }

    static JsonArray a(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A copy of the object's fields (so answers never alias stored state). */
    static JsonObject copy(JsonObject o) { return o == null ? null : o.deepCopy(); }
}
