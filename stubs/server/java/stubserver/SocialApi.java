// Part of the API server stand-in (see StubServer): accounts, posts, topics, notifications.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.util.stream.Collectors.toList;
import static stubserver.StubServer.*;
import static stubserver.Store.*;

/** Accounts, follows, posts, comments, topics, notifications, and the discover and square pages. */
final class SocialApi {
    private SocialApi() { }

    private static final Random RANDOM = new Random();
    static final int FOLLOW = 1, COMMENT = 2, LIKE = 3, ADD = 4, NOTE = 8, AT = 9, VOTE = 10;
    /** The verbs the notifications list draws (follows, comments, topic updates, system notes); likes and votes have their own list. */
    static final List<Integer> NOTICES = Arrays.asList(FOLLOW, COMMENT, 7, NOTE);

    // ---- views: stored records in the shapes the app parses ----

    static boolean bool(JsonObject o, String k) { String s = str(o, k); return "true".equals(s) || "1".equals(s); }

    static JsonObject user(Store db, JsonObject u, long viewer) {
        if (u == null) return o("id", 0, "name", "");
        long id = id(u);
        JsonObject v = o("id", id, "name", str(u, "name"), "face", str(u, "face"), "city", str(u, "city"), "description", str(u, "description"),
                "title", str(u, "title"), "is_admin", bool(u, "is_admin"), "is_famous", bool(u, "is_famous"), "permission_recommend_user", bool(u, "is_admin"),
                "followed", db.has("follow:" + viewer, id), "followme", db.has("follow:" + id, viewer), "posts_number", db.eq("post", "author_id", id).size());
        if (viewer == id) v.addProperty("phone", str(u, "phone"));
        return v;
    }

    static JsonObject userById(Store db, long id, long viewer) { return user(db, db.get("user", id), viewer); }

    static JsonArray users(Store db, List<JsonObject> us, long viewer) { return map(us, u -> user(db, u, viewer)); }

    static List<JsonObject> byIds(Store db, String kind, Iterable<Long> ids) {
        List<JsonObject> r = new ArrayList<>();
        for (Long i : ids) { JsonObject x = db.get(kind, i); if (x != null) r.add(x); }
        return r;
    }

    static int likes(Store db, JsonObject p) { return db.count("like:post:" + id(p)); }

    static List<JsonObject> comments(Store db, long postId) { return db.eq("comment", "postid", postId); }

    static JsonObject post(Store db, JsonObject p, long viewer) {
        JsonObject v = copy(p);
        long pid = id(p);
        List<JsonObject> cs = comments(db, pid), recs = byIds(db, "user", db.set("recommend:post:" + pid));
        JsonObject best = null;
        for (JsonObject c : cs) if (best == null || db.count("vote:comment:" + id(c)) > db.count("vote:comment:" + id(best))) best = c;
        JsonArray names = new JsonArray();
        recs.forEach(r -> names.add(str(r, "name")));
        JsonObject ac = db.get("activity", l(p, "activity_id"));
        return with(v, "author", userById(db, l(p, "author_id"), viewer), "liked_number", likes(db, p), "comments_number", cs.size(),
                "image_number", a(p, "images").size(), "is_liked", db.has("like:post:" + pid, viewer), "is_favourited", db.has("fav:post:" + pid, viewer),
                "share_number", db.count("share:post:" + pid), "segments", segments(db, str(p, "content")),
                "liked", users(db, page(byIds(db, "user", db.set("like:post:" + pid)), 0, 10), viewer),
                "recommendUserNumber", recs.size(), "recommendUserNames", names, "bestComment", best == null ? null : comment(db, best, viewer),
                "activity", ac == null ? null : o("id", sid(ac), "title", str(ac, "title"), "desc", str(ac, "subhead"), "thumb", str(ac, "thumb")));
    }

    static JsonArray posts(Store db, List<JsonObject> ps, long viewer) { return map(ps, p -> post(db, p, viewer)); }

    static JsonObject with(JsonObject o, Object... kv) { o(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue())); return o; }

    /**
     * Text split into runs of "text", "topic" (#name#, its text the bare name) and "at" (@name or
     * ＠name of a user, its ref_id the user's id; a name of no user stays text).
     */
    static JsonArray segments(Store db, String content) {
        JsonArray a = new JsonArray();
        if (content == null) return a;
        Matcher m = Pattern.compile("#([^#\\s]{1,30})#|[@＠](\\S{1,30})").matcher(content);
        int at = 0;
        while (m.find()) {
            List<JsonObject> named = m.group(2) == null ? null : db.eq("user", "name", m.group(2));
            if (named != null && named.isEmpty()) continue;
            if (m.start() > at) a.add(o("type", "text", "text", content.substring(at, m.start()), "ref_id", null));
            a.add(o("type", m.group(1) != null ? "topic" : "at", "text", m.group(1) != null ? m.group(1) : m.group(), "ref_id", m.group(1) != null ? m.group(1) : sid(named.get(0))));
            at = m.end();
        }
        if (at < content.length()) a.add(o("type", "text", "text", content.substring(at), "ref_id", null));
        return a;
    }

    /** The users of mentions that the text still names (＠name or @name), once each. */
    static JsonArray mentioned(JsonArray users, String content) {
        JsonArray kept = new JsonArray();
        Set<String> names = new LinkedHashSet<>();
        for (JsonElement e : users) {
            String name = e.isJsonObject() ? str(e.getAsJsonObject(), "name") : null;
            if (name != null && content != null && (content.contains("＠" + name) || content.contains("@" + name)) && names.add(name)) kept.add(e);
        }
        return kept;
    }

    static JsonObject comment(Store db, JsonObject c, long viewer) {
        long cid = id(c), ra = l(c, "reply_author_id");
        JsonObject p = db.get("post", l(c, "postid"));
        return with(copy(c), "author", userById(db, l(c, "author_id"), viewer), "replied_user", ra == 0 ? null : userById(db, ra, viewer),
                "vote_up_number", db.count("vote:comment:" + cid), "my_vote", db.has("vote:comment:" + cid, viewer) ? 1 : 0,
                "segments", segments(db, str(c, "content")), "post_thumb", str(p, "thumb"),
                "reply_comments", map(db.eq("comment", "pid", cid), r -> with(copy(r), "author", userById(db, l(r, "author_id"), viewer))));
    }

    static JsonObject topicByName(Store db, String name, boolean create) {
        if (name == null || name.isEmpty()) return null;
        List<JsonObject> t = db.eq("topic", "name", name);
        if (!t.isEmpty()) return t.get(0);
        return create ? db.add("topic", o("name", name, "cover", img(db, "topic" + Math.abs(name.hashCode())))) : null;
    }

    static List<JsonObject> topicPosts(Store db, String name) { return db.where("post", p -> a(p, "topics").contains(tree(name))); }

    static Predicate<JsonObject> inTopics(List<String> names) {
        return p -> { for (JsonElement t : a(p, "topics")) if (names.contains(t.getAsString())) return true; return false; };
    }

    static JsonObject topic(Store db, JsonObject t, long viewer) {
        List<JsonObject> ps = topicPosts(db, str(t, "name"));
        Set<Long> authors = new LinkedHashSet<>();
        ps.forEach(p -> authors.add(l(p, "author_id")));
        return with(copy(t), "number", ps.size(), "contributor_numbers", authors.size(), "faved", db.has("fav:topic:" + id(t), viewer),
                "update_time", ps.isEmpty() ? l(t, "ctime") : l(ps.get(0), "ctime"), "share_url", db.s.base + "/topic/info?topic=" + str(t, "name"),
                "cover_author_name", ps.isEmpty() ? null : str(db.get("user", l(ps.get(0), "author_id")), "name"), "latest_posts", posts(db, page(ps, 0, 3), viewer));
    }

    static JsonArray topics(Store db, List<JsonObject> ts, long viewer) { return map(ts, t -> topic(db, t, viewer)); }

    /** Topics, the busiest first. */
    static List<JsonObject> hotTopics(Store db) {
        List<JsonObject> ts = db.all("topic");
        ts.sort(Comparator.comparingInt(t -> -topicPosts(db, str(t, "name")).size()));
        return ts;
    }

    /** Posts ranked by likes and comments. */
    static List<JsonObject> hotPosts(Store db) {
        List<JsonObject> ps = db.newest("post");
        ps.sort(Comparator.comparingInt(p -> -(likes(db, p) * 2 + comments(db, id(p)).size())));
        return ps;
    }

    /** Users ranked by posts and fans, leaving out the viewer and whom the viewer follows. */
    static List<JsonObject> activeUsers(Store db, long viewer) {
        List<JsonObject> us = db.where("user", u -> id(u) != viewer && !db.has("follow:" + viewer, id(u)));
        us.sort(Comparator.comparingInt(u -> -(db.eq("post", "author_id", id(u)).size() * 3 + db.count("fans:" + id(u)))));
        return us;
    }

    /** A notification for owner about what actor did. */
    static void feed(Store db, int verb, long actor, long owner, JsonObject post, JsonObject comment, String text) {
        if (owner != 0 && owner != actor)
            db.add("feed", o("verb_id", verb, "actor_id", actor, "owner_id", owner, "post_id", id(post), "comment_id", id(comment), "text", text));
    }

    /** A feed entry with the fields of the class its verb_id selects. */
    static JsonObject feedView(Store db, JsonObject f, long viewer) {
        JsonObject actor = db.get("user", l(f, "actor_id")), p = db.get("post", l(f, "post_id")), c = db.get("comment", l(f, "comment_id"));
        int verb = (int) l(f, "verb_id");
        String[] verbs = {"", "关注了你", "评论了你", "赞了你的作品", "发布了作品", "", "", "", "通知", "提到了你", "赞了你的评论"};
        JsonObject v = o("id", sid(f), "verb_id", verb, "type", verb, "verb", verbs[verb], "time", l(f, "ctime"),
                "actorUserId", id(actor), "actorUserName", str(actor, "name"), "actorUserFace", str(actor, "face"),
                "is_admin", bool(actor, "is_admin"), "is_famous", bool(actor, "is_famous"), "followed", db.has("follow:" + viewer, id(actor)));
        if (verb == COMMENT) with(v, "commentId", sid(c), "commentedPostId", id(p), "commentedPostImage", str(p, "thumb"),
                "commentContent", str(f, "text"), "commentedPost", p == null ? null : post(db, p, viewer), "comment", c == null ? null : comment(db, c, viewer));
        if (verb == LIKE) with(v, "commentedPostId", sid(p), "commentedPostImage", str(p, "thumb"));
        if (verb == AT) with(v, "type", c == null ? 0 : 1, "comment", str(f, "text"), "post_thumb", str(p, "thumb"), "post_id", sid(p));
        if (verb == ADD || verb == VOTE) v.add("post", p == null ? null : post(db, p, viewer));
        if (verb == NOTE) v.add("object", o("title", verbs[verb], "message", str(f, "text"), "param", str(f, "param"), "type", l(f, "action")));
        return v;
    }

    /** The session user's notifications of the verbs kept, a page older than max_id. */
    static JsonArray notes(Ctx c, java.util.function.LongPredicate verb) {
        long me = id(c.me());
        return map(after(c.db.where("feed", f -> l(f, "owner_id") == me && verb.test(l(f, "verb_id"))), c.q("max_id"), PAGE), f -> feedView(c.db, f, me));
    }

    /** Posts as PostFeed entries (verb 4), for the timelines. */
    static JsonArray postFeeds(Store db, List<JsonObject> ps, long viewer) {
        return map(ps, p -> { JsonObject a = db.get("user", l(p, "author_id")); return o("id", sid(p), "verb_id", ADD, "verb", "发布了作品",
                "time", l(p, "ctime"), "actorUserId", id(a), "actorUserName", str(a, "name"), "actorUserFace", str(a, "face"), "post", post(db, p, viewer)); });
    }

    static String newToken(Store db, long uid) {
        String t = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(System.nanoTime());
        db.tokens.put(t, uid);
        return t;
    }

    static JsonObject byPhone(Store db, String phone) { List<JsonObject> u = db.eq("user", "phone", phone); return u.isEmpty() ? null : u.get(0); }

    static void checkCode(Store db, String phone, String code) {
        if (phone == null || code == null || !code.equals(db.codes.get(phone))) throw fail(-1, "验证码错误");
        db.codes.remove(phone);
    }

    static JsonArray topicNames(Store db, String content) {
        JsonArray r = new JsonArray();
        Matcher m = Pattern.compile("#([^#\\s]{1,30})#").matcher(content == null ? "" : content);
        while (m.find()) if (!r.contains(tree(m.group(1)))) { topicByName(db, m.group(1), true); r.add(m.group(1)); }
        return r;
    }

    static void notifyAts(Store db, long actor, JsonArray at, JsonObject post, JsonObject comment, String text) {
        for (JsonElement e : at) feed(db, AT, actor, e.isJsonObject() ? l(e.getAsJsonObject(), "id") : num(e.getAsString()), post, comment, text);
    }

    static boolean follow(Store db, long me, long to, boolean on) {
        if (me == to || db.get("user", to) == null || !db.toggle("follow:" + me, to, on)) return false;
        db.toggle("fans:" + to, me, on);
        db.add("followlog", o("from", me, "to", to, "on", on));
        if (on) feed(db, FOLLOW, me, to, null, null, null);
        return true;
    }

    static JsonObject login(Store db, JsonObject u) {
        return o("code", 200, "message", "ok", "user", user(db, u, id(u)), "token", newToken(db, id(u)), "conflict", false);
    }

    static String img(Store db, String name) { return db.s.base + "/img/" + name + ".png"; }

    static List<Long> listOf(List<JsonObject> xs, String field) { List<Long> r = new ArrayList<>(); xs.forEach(x -> r.add(l(x, field))); return r; }

    static List<String> strs(JsonArray a) { List<String> r = new ArrayList<>(); a.forEach(e -> r.add(e.getAsString())); return r; }

    static <T> List<T> reversed(List<T> l) { Collections.reverse(l); return l; }

    static void register(StubServer s) {
        Store db = s.db;

        // ---- accounts: phone, verification code, password; OAuth platforms by openid ----
        s.post("/user/createVerificationCode", c -> {
            String phone = c.b("openid");
            if (phone == null || !phone.matches("\\d{5,15}")) return err(400, "手机号码格式不正确");
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            db.codes.put(phone, code);
            return o("code", 200, "message", "验证码：" + code, "verification_code", code);
        });
        s.post("/user/phoneRegister", c -> {
            String phone = c.b("openid"), pw = c.b("access_token");
            if (byPhone(db, phone) != null) return err(-2, "该手机号已注册");
            if (pw == null || pw.length() < 6) return err(-3, "密码至少6位");
            checkCode(db, phone, c.b("verification_code"));
            long n = db.nextId();
            db.add("user", o("phone", phone, "password", pw, "name", "书友" + n, "face", img(db, "face" + n)));
            return ok();
        });
        s.post("/user/l", c -> {
            String platform = c.b("platform"), openid = c.b("openid");
            if ("PHONE".equalsIgnoreCase(platform)) {
                JsonObject u = byPhone(db, openid);
                return u != null && String.valueOf(c.b("access_token")).equals(str(u, "password")) ? login(db, u) : err(403, "手机号或密码错误");
            }
            List<JsonObject> b = db.eq("user", "bind_" + platform, openid);
            return b.isEmpty() ? o("code", 200, "message", "new", "user", o("id", 0, "name", ""), "token", "") : login(db, b.get(0));
        });
        H register = c -> {
            String name = c.b("name"), platform = c.b("platform");
            if (name != null && !db.eq("user", "name", name).isEmpty()) return o("code", 409, "message", "昵称已被使用", "conflict", true);
            long n = db.nextId();
            JsonObject u = o("name", name == null ? "书友" + n : name, "face", c.b("face") != null ? c.b("face") : img(db, "face" + n), "city", c.b("city"), "description", c.b("description"));
            if (platform != null && c.b("openid") != null) u.addProperty("bind_" + platform, c.b("openid"));
            return login(db, db.add("user", u));
        };
        s.post("/user/register", register);
        s.post("/user/weiboLogin", c -> {
            c.obj().add("openid", c.obj().get("uid"));
            c.obj().addProperty("platform", "WEIBO");
            List<JsonObject> b = db.eq("user", "bind_WEIBO", c.b("uid"));
            JsonObject u = b.isEmpty() ? db.get("user", l(((JsonObject) register.handle(c)).getAsJsonObject("user"), "id")) : b.get(0);
            return o("code", 200, "message", "ok", "data", o("uid", sid(u), "name", str(u, "name"), "face", str(u, "face"), "authorization", newToken(db, id(u))));
        });
        s.post("/user/forgetPassword", c -> {
            JsonObject u = byPhone(db, c.b("openid"));
            if (u == null) return err(-2, "该手机号未注册");
            checkCode(db, c.b("openid"), c.b("verification_code"));
            u.addProperty("password", c.b("access_token"));
            return ok();
        });
        s.get("/user/checkBindPhone", c -> okw("bind", str(c.me(), "phone") != null));
        s.post("/user/bindPhone", c -> {
            JsonObject me = c.me(), other = byPhone(db, c.b("openid"));
            if (other != null && id(other) != id(me)) return err(-2, "该手机号已绑定其他用户");
            checkCode(db, c.b("openid"), c.b("verification_code"));
            me.addProperty("phone", c.b("openid"));
            return ok();
        });
        s.get("/user/getBindedPlatform", c -> {
            JsonObject me = c.me();
            return o("QQ", me.has("bind_QQ"), "WEIXIN", me.has("bind_WEIXIN"), "WEIBO", me.has("bind_WEIBO"), "PHONE", str(me, "phone"));
        });
        s.post("/user/bind", c -> {
            JsonObject me = c.me();
            String key = "bind_" + c.b("platform");
            if (db.eq("user", key, c.b("openid")).stream().anyMatch(u -> id(u) != id(me))) return o("success", false, "message", "该账号已绑定其他账号");
            me.addProperty(key, c.b("openid"));
            return o("success", true, "message", "绑定成功");
        });
        s.post("/user/unbind", c -> {
            JsonObject me = c.me();
            if (!me.has("bind_" + c.q("platform"))) return o("success", false, "message", "解绑失败：未绑定");
            me.remove("bind_" + c.q("platform"));
            return o("success", true, "message", "解绑成功");
        });
        s.post("/user/update", c -> {
            JsonObject me = c.me();
            String name = c.b("name");
            if (name != null && db.eq("user", "name", name).stream().anyMatch(u -> id(u) != id(me))) return o("code", -3, "message", "昵称已被使用", "success", false);
            for (Map.Entry<String, JsonElement> e : c.obj().entrySet())
                if (e.getKey().matches("name|face|city|description|gender|title|province")) me.add(e.getKey(), e.getValue());
            return o("code", 0, "message", "ok", "success", true);
        });
        s.get("/user/checkConflict", c -> o("result", db.eq("user", "name", c.q("name")).stream().anyMatch(u -> id(u) != c.uid())));
        s.post("/user/setWeixin", c -> { c.me().addProperty("weixin", c.b("weixin")); return ok(); });

        // ---- profiles, follows, visits ----
        H info = c -> {
            long viewer = c.uid();
            JsonObject u = c.q("name") != null ? db.eq("user", "name", c.q("name")).stream().findFirst().orElse(null)
                    : c.qi("userid", 0) == 0 ? c.me() : db.get("user", c.q("userid"));
            if (u == null) return err(404, "用户不存在");
            long id = id(u);
            if (viewer != 0 && viewer != id) db.add("visit", o("user_id", id, "visitor_id", viewer));
            JsonObject r = with(ok(), "followed_number", db.count("fans:" + id), "follows_number", db.count("follow:" + id),
                    "medals", map(db.where("medal", m -> ContentApi.progress(db, m, id) >= l(m, "number")), m -> ContentApi.medal(db, m, id)),
                    "latest_posts", "false".equals(c.q("posts")) ? new JsonArray() : posts(db, page(db.eq("post", "author_id", id), 0, PAGE), viewer));
            user(db, u, viewer).entrySet().forEach(e -> r.add(e.getKey(), e.getValue()));
            return r;
        };
        s.get("/user/{userid}", info);
        s.get("/user/viewByName", info);
        s.get("/user/baseinfo", c -> {
            JsonObject u = c.qi("id", 0) == 0 ? c.me() : c.need("user", "id");
            long id = id(u);
            return ok(o("user", user(db, u, c.uid()), "checkin_times", db.count("checkin:" + id), "visitor_number", db.eq("visit", "user_id", id).size(),
                    "has_course", !db.where("enroll", e -> l(e, "user_id") == id).isEmpty(), "has_video", !db.eq("video_collection", "tutor_id", id).isEmpty()));
        });
        s.post("/user/follow", c -> follow(db, id(c.me()), c.qi("userid", 0), true) || db.has("follow:" + c.uid(), c.qi("userid", 0)) ? ok() : err(400, "无法关注"));
        s.post("/user/unfollow", c -> { follow(db, id(c.me()), c.qi("userid", 0), false); return ok(); });
        s.post("/user/batchFollow", c -> {
            long me = id(c.me());
            JsonObject r = new JsonObject();
            for (JsonElement e : c.list()) r.addProperty(e.getAsString(), follow(db, me, e.getAsLong(), true) || db.has("follow:" + me, e.getAsLong()));
            return r;
        });
        s.get("/user/followed", c -> users(db, c.pg(reversed(byIds(db, "user", db.set("follow:" + (c.qi("user_id", 0) == 0 ? c.uid() : c.qi("user_id", 0)))))), c.uid()));
        s.get("/user/fans", c -> users(db, c.pg(reversed(byIds(db, "user", db.set("fans:" + (c.qi("user_id", 0) == 0 ? c.uid() : c.qi("user_id", 0)))))), c.uid()));
        s.get("/user/batchGetInfo", c -> { List<Long> ids = new ArrayList<>(); c.qs("ids[]").forEach(x -> ids.add(num(x))); return users(db, byIds(db, "user", ids), c.uid()); });
        s.get("/user/search", c -> users(db, db.where("user", u -> String.valueOf(str(u, "name")).contains(String.valueOf(c.q("query")))), c.uid()));
        s.get("/user/suggest", c -> arr(page(db.where("user", u -> String.valueOf(str(u, "name")).startsWith(String.valueOf(c.q("query")))), 0, 10).stream().map(u -> str(u, "name")).collect(toList())));
        s.get("/user/admin", c -> users(db, c.pg(db.where("user", u -> bool(u, "is_admin"))), c.uid()));
        s.get("/user/famous", c -> users(db, c.pg(db.where("user", u -> bool(u, "is_famous"))), c.uid()));
        s.get("/user/city", c -> users(db, c.pg(db.eq("user", "city", c.q("city"))), c.uid()));
        s.get("/user/count", c -> o("number", "city".equals(c.q("type")) ? db.eq("user", "city", c.q("city")).size() : db.where("user", u -> bool(u, "is_famous")).size()));
        s.get("/user/visitors", c -> {
            long me = id(c.me());
            List<JsonObject> vs = db.eq("visit", "user_id", me);
            JsonArray list = map(c.pg(vs), v -> with(userById(db, l(v, "visitor_id"), me), "is_mochi_user", true, "source", "个人主页", "visit_time", l(v, "ctime")));
            return ok(o("visitor_number", vs.size(), "yesterday_visitor_number", vs.stream().filter(v -> l(v, "ctime") / 86400 == now() / 86400 - 1).count(),
                    "visitors", list, "is_last_page", (c.qi("page", 0) + 1) * PAGE >= vs.size()));
        });
        s.get("/user/checkin", c -> {
            long me = id(c.me());
            boolean first = db.toggle("checkin:" + me, now() / 86400, true);
            int times = db.count("checkin:" + me);
            List<JsonObject> vs = db.eq("visit", "user_id", me), medals = db.where("medal", m -> "checkin".equals(str(m, "measure")) && l(m, "number") > times);
            JsonObject next = medals.isEmpty() ? null : medals.get(medals.size() - 1);
            return o("checkin_success", first, "visitor_number", vs.size(), "yesterday_visitor_number", vs.stream().filter(v -> l(v, "ctime") / 86400 == now() / 86400 - 1).count(),
                    "visitor_wording", vs.size() + "人看过你", "progress", times, "progress_total", next == null ? times : l(next, "number"), "checkin_times", times,
                    "medal_image", str(next, "icon"), "medal_wording", str(next, "name"), "visitors", users(db, byIds(db, "user", new LinkedHashSet<>(listOf(vs, "visitor_id"))), me));
        });
        s.get("/user/achievement", c -> {
            long me = id(c.me());
            List<JsonObject> us = db.all("user");
            JsonObject ranks = o("posts", rank(us, u -> db.eq("post", "author_id", id(u)).size()),
                    "liked_number", rank(us, u -> db.eq("post", "author_id", id(u)).stream().mapToInt(p -> likes(db, p)).sum()), "followed_number", rank(us, u -> db.count("fans:" + id(u))),
                    "commented_number", rank(us, u -> db.eq("comment", "author_id", id(u)).size()),
                    "participated_topic", rank(us, u -> { Set<JsonElement> ts = new LinkedHashSet<>(); db.eq("post", "author_id", id(u)).forEach(p -> a(p, "topics").forEach(ts::add)); return ts.size(); }));
            return o("reg_rank", listOf(us, "id").indexOf(me) + 1, "ranks", ranks);
        });
        s.get("/sync/followed", c -> {
            long me = id(c.me()), since = c.qi("since", 0);
            Set<Long> added = new LinkedHashSet<>(), removed = new LinkedHashSet<>();
            for (JsonObject f : db.all("followlog")) {
                if (l(f, "from") != me || l(f, "ctime") < since) continue;
                (bool(f, "on") ? added : removed).add(l(f, "to"));
                (bool(f, "on") ? removed : added).remove(l(f, "to"));
            }
            if (since == 0) added = db.set("follow:" + me);
            return o("modified_time", now(), "added", users(db, byIds(db, "user", added), me), "removed", users(db, byIds(db, "user", removed), me));
        });
        s.post("/news/userPosition", c -> {
            JsonObject me = c.meOrNull();
            if (me != null) for (String k : new String[]{"longitude", "latitude", "full_name"}) me.addProperty(k, c.b(k));
            return ok();
        });
        s.post("/chat/fetch", c -> { JsonObject me = c.me(); return o("username", "user_" + id(me), "password", Long.toHexString(str(me, "password") == null ? id(me) * 7919 : str(me, "password").hashCode())); });

        // ---- posts ----
        s.post("/upload", c -> {
            byte[] f = c.parts.get("file");
            return f == null || f.length == 0 ? err(400, "no file") : okw("url", s.keepFile(f, c.partNames.get("file")));
        });
        s.get("/upload/token", c -> o("token", newToken(db, id(c.me())), "expire", now() + 3600));
        s.post("/post/publish", c -> {
            JsonObject me = c.me(), b = c.obj();
            String content = c.b("content");
            JsonArray images = new JsonArray();
            for (JsonElement e : a(b, "images")) {
                JsonObject im = e.isJsonObject() ? e.getAsJsonObject() : o("image", e.getAsString());
                String url = str(im, "image");
                if (url == null) continue;
                for (String k : new String[]{"thumb", "large_image"}) if (str(im, k) == null) im.addProperty(k, url);
                images.add(im);
            }
            if (images.size() == 0 && c.b("image") != null) images.add(o("image", c.b("image"), "thumb", c.b("image"), "large_image", c.b("image")));
            if ((content == null || content.trim().isEmpty()) && images.size() == 0) return err(400, "内容不能为空");
            JsonObject first = images.size() > 0 ? images.get(0).getAsJsonObject() : null;
            JsonObject p = o("author_id", id(me), "content", content, "images", images, "type", 0, "image", str(first, "image"), "thumb", str(first, "thumb"),
                    "large_image", str(first, "large_image"), "atUsers", a(b, "atUsers"));
            JsonObject extra = b.has("extra") && b.get("extra").isJsonObject() ? b.getAsJsonObject("extra") : new JsonObject();
            extra.entrySet().forEach(e -> p.add(e.getKey(), e.getValue()));
            JsonArray ts = topicNames(db, content);
            if (str(extra, "topic") != null && !ts.contains(tree(str(extra, "topic")))) { topicByName(db, str(extra, "topic"), true); ts.add(str(extra, "topic")); }
            p.add("topics", ts);
            p.add("mTopics", ts);
            db.add("post", p);
            notifyAts(db, id(me), a(b, "atUsers"), p, null, content);
            return post(db, p, id(me));
        });
        s.post("/post/update", c -> {
            JsonObject p = db.need("post", c.b("id"));
            if (l(p, "author_id") != id(c.me())) return err(403, "无权修改");
            if (c.b("content") != null) with(p, "content", c.b("content"), "topics", topicNames(db, c.b("content")));
            if (c.b("image") != null) p.addProperty("image", c.b("image"));
            if (c.obj().has("atUsers") || c.b("content") != null) {
                JsonArray at = a(p, "atUsers").deepCopy();
                at.addAll(a(c.obj(), "atUsers"));
                p.add("atUsers", mentioned(at, str(p, "content")));
            }
            return ok();
        });
        s.post("/post/setLargeImage", c -> {
            JsonObject p = db.need("post", c.b("post_id"));
            p.addProperty("large_image", c.b("url"));
            if (c.b("small_url") != null) p.addProperty("thumb", c.b("small_url"));
            return new JsonObject();
        });
        s.post("/post/shareCount", c -> { db.toggle("share:post:" + db.need("post", c.b("postid")).get("id"), db.nextId(), true); return ok(); });
        s.post("/post/delete", c -> {
            JsonObject p = db.get("post", c.q("postid")), me = c.me();
            if (p == null || (l(p, "author_id") != id(me) && !bool(me, "is_admin"))) return o("success", false, "message", p == null ? "作品不存在" : "无权删除");
            db.remove("post", id(p));
            comments(db, id(p)).forEach(x -> db.remove("comment", id(x)));
            return o("success", true, "message", "ok");
        });
        s.get("/post/{postid}", c -> {
            JsonObject p = db.get("post", c.q("postid"));
            if (p == null) throw new Fail(404, 404, "作品不存在");
            return with(post(db, p, c.uid()), "comments", map(page(reversed(comments(db, id(p))), 0, PAGE), x -> comment(db, x, c.uid())));
        });
        s.get("/post", c -> posts(db, slice("hot".equalsIgnoreCase(c.q("orderBy")) ? hotPosts(db) : db.newest("post"), c.qi("offset", 0), c.qi("limit", PAGE)), c.uid()));
        s.get("/post/listByAuthor", c -> posts(db, after(db.eq("post", "author_id", c.q("author_id")), c.q("lastid"), PAGE), c.uid()));
        s.get("/post/latest", c -> posts(db, after(db.newest("post"), c.q("lastid"), c.qi("limit", PAGE)), c.uid()));
        s.get("/post/hotposts", c -> posts(db, c.pg(hotPosts(db)), c.uid()));
        s.get("/post/selected", c -> posts(db, c.pg(db.where("post", p -> bool(p, "selected") || likes(db, p) >= 3 || !db.set("recommend:post:" + id(p)).isEmpty())), c.uid()));
        s.get("/post/liked", c -> {
            List<JsonObject> ps = byIds(db, "post", db.keysWith("like:post:", id(c.me())));
            return posts(db, c.q("offset") != null ? slice(ps, c.qi("offset", 0), c.qi("limit", PAGE)) : c.pg(ps), c.uid());
        });
        s.get("/post/getFavouritePost", c -> posts(db, c.pg(byIds(db, "post", db.keysWith("fav:post:", id(c.me())))), c.uid()));
        s.get("/post/commented", c -> posts(db, c.pg(byIds(db, "post", new LinkedHashSet<>(listOf(db.eq("comment", "author_id", id(c.me())), "postid")))), c.uid()));
        s.get("/post/userFirstPosts", c -> {
            Map<Long, JsonObject> first = new LinkedHashMap<>();
            db.all("post").forEach(p -> first.putIfAbsent(l(p, "author_id"), p));
            return posts(db, c.pg(reversed(new ArrayList<>(first.values()))), c.uid());
        });
        s.get("/post/getUserPostsByTopic", c -> posts(db, c.pg(db.where("post", p -> l(p, "author_id") == c.qi("author_id", 0) && a(p, "topics").contains(tree(c.q("topic"))))), c.uid()));
        s.get("/post/getUserPostsGroupByTopic", c -> {
            Map<String, List<JsonObject>> g = new LinkedHashMap<>();
            for (JsonObject p : db.eq("post", "author_id", c.q("author_id"))) for (String t : strs(a(p, "topics"))) g.computeIfAbsent(t, k -> new ArrayList<>()).add(p);
            JsonArray r = new JsonArray();
            for (Map.Entry<String, List<JsonObject>> e : c.pg(new ArrayList<>(g.entrySet())))
                r.add(o("topic", e.getKey(), "posts", posts(db, page(e.getValue(), 0, 6), c.uid()), "posts_number", e.getValue().size()));
            return r;
        });
        s.post("/post/like", c -> {
            JsonObject me = c.me(), p = c.need("post", "postid");
            if (db.toggle("like:post:" + id(p), id(me), true)) feed(db, LIKE, id(me), l(p, "author_id"), p, null, null);
            return ok(o("result", true));
        });
        s.post("/post/unlike", c -> ok(o("result", db.toggle("like:post:" + id(c.need("post", "postid")), id(c.me()), false))));
        s.post("/post/addFavourite", c -> { db.toggle("fav:post:" + id(c.need("post", "post_id")), id(c.me()), true); return ok(); });
        s.post("/post/cancelFavourite", c -> { db.toggle("fav:post:" + num(c.q("post_id")), id(c.me()), false); return ok(); });
        // The dictionary's correction (CorrectionActivity) is this report with an entry's id, which names no post: it is kept on that entry.
        s.post("/post/report", c -> { JsonObject d = db.get("post", c.q("postid")) == null ? db.get("dictionary", c.q("postid")) : null;
            if (d != null) { if (!d.has("corrections")) d.add("corrections", new JsonArray()); d.getAsJsonArray("corrections").add(with(c.obj().deepCopy(), "reporter_id", c.uid())); return ok(); }
            db.add("report", with(c.obj().deepCopy(), "id", 0, "post_id", id(c.need("post", "postid")), "reporter_id", id(c.me()))); return ok(); });
        s.get("/post/likedUser", c -> users(db, c.pg(byIds(db, "user", db.set("like:post:" + c.qi("postid", 0)))), c.uid()));
        s.get("/post/recommendedUser", c -> users(db, c.pg(byIds(db, "user", db.set("recommend:post:" + c.qi("postid", 0)))), c.uid()));
        s.post("/recommend/recommendPostByUser", c -> {
            JsonObject me = c.me(), p = db.need("post", c.b("post_id") != null ? c.b("post_id") : c.b("postid"));
            if (!bool(me, "is_admin") && !bool(me, "is_famous")) return err(403, "没有推荐权限");
            if (db.toggle("recommend:post:" + id(p), id(me), true)) for (Long fan : db.set("fans:" + id(me))) feed(db, ADD, id(me), fan, p, null, null);
            return ok();
        });

        // ---- post comments ----
        s.get("/comments", c -> map(c.pg(reversed(db.where("comment", x -> l(x, "postid") == c.qi("postid", 0) && l(x, "pid") == 0))), x -> comment(db, x, c.uid())));
        s.get("/comments/hot", c -> {
            List<JsonObject> all = db.where("comment", x -> l(x, "postid") != 0);
            all.sort(Comparator.comparingInt(x -> -db.count("vote:comment:" + id(x))));
            return map(c.pg(all), x -> comment(db, x, c.uid()));
        });
        s.post("/comments/create", c -> {
            JsonObject me = c.me(), p = db.need("post", c.b("postid"));
            String text = c.b("comment");
            if (text == null || text.trim().isEmpty()) return err(400, "评论不能为空");
            JsonObject parent = db.get("comment", c.b("reply_id"));
            long pid = parent == null ? 0 : l(parent, "pid") != 0 ? l(parent, "pid") : id(parent);
            JsonObject cm = db.add("comment", o("postid", id(p), "author_id", id(me), "content", text, "reply_id", id(parent), "pid", pid,
                    "reply_author_id", num(c.b("reply_author_id")), "atUsers", a(c.obj(), "atUsers")));
            feed(db, COMMENT, id(me), l(p, "author_id"), p, cm, text);
            if (l(cm, "reply_author_id") != l(p, "author_id")) feed(db, COMMENT, id(me), l(cm, "reply_author_id"), p, cm, text);
            notifyAts(db, id(me), a(c.obj(), "atUsers"), p, cm, text);
            return comment(db, cm, id(me));
        });
        s.post("/comments/delete", c -> {
            JsonObject cm = db.get("comment", c.q("id")), me = c.me();
            if (cm == null || (l(cm, "author_id") != id(me) && l(db.get("post", l(cm, "postid")), "author_id") != id(me))) return o("success", false, "message", "无法删除");
            db.remove("comment", id(cm));
            return o("success", true, "message", "ok");
        });
        s.post("/comments/vote", c -> {
            JsonObject me = c.me(), cm = c.need("comment", "comment_id");
            boolean up = c.qi("score", 1) > 0;
            if (db.toggle("vote:comment:" + id(cm), id(me), up) && up) feed(db, VOTE, id(me), l(cm, "author_id"), db.get("post", l(cm, "postid")), cm, str(cm, "content"));
            return ok();
        });
        s.post("/comments/unvote", c -> { db.toggle("vote:comment:" + num(c.q("comment_id")), id(c.me()), false); return ok(); });

        // ---- notifications and timelines ----
        s.get("/feed", c -> notes(c, v -> c.qi("only_like", 0) == 0 ? NOTICES.contains((int) v) : v == LIKE || v == VOTE));
        s.get("/feed/at", c -> notes(c, v -> v == AT));
        s.get("/feed/timeline", c -> { long me = c.uid(); return postFeeds(db, after(db.where("post", p -> l(p, "author_id") == me || db.has("follow:" + me, l(p, "author_id"))), c.q("max_id"), PAGE), me); });
        s.get("/feed/admin", c -> { long me = id(c.me()); return map(after(db.where("feed", f -> l(f, "owner_id") == me && l(f, "verb_id") == ADD), c.q("max_id"), PAGE),
                f -> with(feedView(db, f, me), "verb_id", NOTE, "type", NOTE, "object", o("title", "推荐", "message", str(db.get("user", l(f, "actor_id")), "name") + "推荐了作品",
                        "param", String.valueOf(l(f, "post_id")), "type", 2))); });
        s.get("/feed/famous", c -> postFeeds(db, after(db.where("post", p -> bool(db.get("user", l(p, "author_id")), "is_famous")), c.q("max_id"), PAGE), c.uid()));
        s.get("/feed/city", c -> postFeeds(db, after(db.where("post", p -> String.valueOf(c.q("city")).equals(str(db.get("user", l(p, "author_id")), "city"))), c.q("max_id"), PAGE), c.uid()));

        // ---- topics ----
        s.get("/topic", c -> topics(db, c.pg(hotTopics(db)), c.uid()));
        s.get("/discover/topic", c -> topics(db, c.pg(hotTopics(db)), c.uid()));
        s.get("/recommend/topic", c -> topics(db, page(hotTopics(db), 0, 10), c.uid()));
        s.get("/topic/info", c -> {
            JsonObject t = topicByName(db, c.q("topic"), false);
            return o("topic", topic(db, t == null ? o("id", 0, "name", c.q("topic")) : t, c.uid()), "latestPost", posts(db, page(topicPosts(db, c.q("topic")), 0, PAGE), c.uid()));
        });
        s.get("/topic/contributor", c -> users(db, c.pg(byIds(db, "user", new LinkedHashSet<>(listOf(topicPosts(db, c.q("topic")), "author_id")))), c.uid()));
        s.get("/topic/posts", c -> {
            List<JsonObject> ps = topicPosts(db, c.q("topic"));
            if ("hot".equalsIgnoreCase(c.q("orderBy"))) ps.sort(Comparator.comparingInt(p -> -likes(db, p)));
            return posts(db, slice(ps, c.qi("offset", 0), c.qi("limit", 12)), c.uid());
        });
        s.get("/topic/search", c -> topics(db, db.where("topic", t -> String.valueOf(str(t, "name")).contains(String.valueOf(c.q("query")))), c.uid()));
        s.get("/topic/suggest", c -> arr(page(db.where("topic", t -> String.valueOf(str(t, "name")).startsWith(String.valueOf(c.q("query")))), 0, 10).stream().map(t -> str(t, "name")).collect(toList())));
        s.post("/topic/addFav", c -> { db.toggle("fav:topic:" + id(topicByName(db, c.q("topic"), true)), id(c.me()), true); return ok(); });
        s.post("/topic/cancelFav", c -> { db.toggle("fav:topic:" + id(topicByName(db, c.q("topic"), false)), id(c.me()), false); return ok(); });
        s.post("/topic/batchAddFav", c -> { long me = id(c.me()); return arr(strs(c.list()).stream().map(n -> db.toggle("fav:topic:" + id(topicByName(db, n, true)), me, true) || true).collect(toList())); });
        s.get("/topic/favorite", c -> topics(db, c.pg(byIds(db, "topic", db.keysWith("fav:topic:", c.qi("user_id", 0) == 0 ? c.uid() : c.qi("user_id", 0)))), c.uid()));
        s.get("/topic/participate", c -> {
            Set<String> names = new LinkedHashSet<>();
            db.eq("post", "author_id", c.qi("user_id", 0) == 0 ? c.uid() : c.qi("user_id", 0)).forEach(p -> names.addAll(strs(a(p, "topics"))));
            return topics(db, c.pg(names.stream().map(n -> topicByName(db, n, true)).collect(toList())), c.uid());
        });
        s.get("/topic/getPostsGroupByAuthor", c -> {
            Map<Long, List<JsonObject>> g = new LinkedHashMap<>();
            for (JsonObject p : topicPosts(db, c.q("topic"))) g.computeIfAbsent(l(p, "author_id"), k -> new ArrayList<>()).add(p);
            JsonArray r = new JsonArray();
            for (Map.Entry<Long, List<JsonObject>> e : c.pg(new ArrayList<>(g.entrySet())))
                r.add(o("author", c.user(e.getKey()), "posts", posts(db, page(e.getValue(), 0, 6), c.uid()), "posts_number", e.getValue().size()));
            return r;
        });
        s.get("/topic/topicCategory", c -> map(c.pg(db.all("topic_category")), t -> with(copy(t), "has_more", db.eq("topic", "category_id", id(t)).size() > 6,
                "topics", topics(db, page(db.eq("topic", "category_id", id(t)), 0, 6), c.uid()))));
        s.get("/topic/getTopicByCategory", c -> topics(db, c.pg(db.eq("topic", "category_id", c.q("id"))), c.uid()));
        s.get("/topic/group", c -> {
            JsonObject g = c.q("group_id") == null ? db.all("topic_group").stream().findFirst().orElse(null) : db.get("topic_group", c.q("group_id"));
            return ok(c.pg(strs(a(g, "topics"))));
        });
        s.get("/topic/square", c -> {
            JsonObject g = db.get("topic_group", c.q("group_id"));
            return ok(o("groups", map(db.all("topic_group"), x -> o("id", sid(x), "name", str(x, "name"))),
                    "topics", g != null ? a(g, "topics") : arr(page(hotTopics(db), 0, PAGE).stream().map(t -> str(t, "name")).collect(toList()))));
        });
        s.get("/topic/groupPosts", c -> {
            List<JsonObject> ps = db.where("post", inTopics(strs(a(db.get("topic_group", c.q("id")), "topics"))));
            if ("hot".equals(c.q("type"))) ps.sort(Comparator.comparingInt(p -> -likes(db, p)));
            return ok(posts(db, c.pg(ps), c.uid()));
        });

        // ---- discover, square, recommendations ----
        s.get("/discover", c -> {
            long me = c.uid();
            int pg = c.qi("page", 0);
            JsonArray r = new JsonArray();
            List<JsonObject> ts = page(hotTopics(db), pg, 3);
            for (int i = 0; i < ts.size(); i++) r.add(o("type", pg == 0 && i == 0 ? 3 : 2, "topic", topic(db, ts.get(i), me)));
            page(activeUsers(db, me), pg, 3).forEach(u -> r.add(o("type", 1, "user", user(db, u, me))));
            page(hotPosts(db), pg, 6).forEach(p -> r.add(o("type", 0, "post", post(db, p, me))));
            return r;
        });
        s.get("/recommend/user", c -> map(page(activeUsers(db, c.uid()), 0, c.qi("limit", 10)), u -> o("user", user(db, u, c.uid()))));
        s.get("/recommend/toNewUser", c -> okw("topics", topics(db, page(hotTopics(db), 0, 6), c.uid()), "users", users(db, page(activeUsers(db, c.uid()), 0, 10), c.uid())));
        s.get("/recommend/isShow", c -> { JsonObject me = c.meOrNull(); return me != null && !me.has("guide") ? ok() : err(1, "no"); });
        s.get("/recommend/guide", c -> ok(db.all("guide").stream().findFirst().orElse(o("title", "", "desc", "", "groups", new JsonArray()))));
        s.post("/recommend/saveGuide", c -> { c.me().add("guide", c.body()); return ok(); });
        s.post("/recommend/saveContent", c -> { c.me().add("content_pref", c.body()); return ok(); });
        s.get("/recommend/content", c -> ok(o("categorys", arr(db.all("topic_category")))));
        s.post("/recommend/topicTag", c -> {
            List<Long> ids = new ArrayList<>();
            a(c.obj(), "ids").forEach(e -> ids.add(e.getAsLong()));
            return ok(o("categorys", arr(db.all("topic_category")), "groups", map(db.where("topic_category", t -> ids.isEmpty() || ids.contains(id(t))),
                    t -> o("name", str(t, "name"), "topic", topics(db, db.eq("topic", "category_id", id(t)), c.uid())))));
        });
        s.get("/square/index", c -> {
            long me = c.uid();
            List<JsonObject> hot = hotPosts(db), latest = db.newest("post");
            List<String> fav = byIds(db, "topic", db.keysWith("fav:topic:", me)).stream().map(t -> str(t, "name")).collect(toList());
            Set<String> part = new LinkedHashSet<>();
            db.eq("post", "author_id", me).forEach(p -> part.addAll(strs(a(p, "topics"))));
            return o("selected_post", hot.isEmpty() ? null : post(db, hot.get(0), me), "hot_start_time", now() - 86400 * 7, "hot_post", hot.size() < 2 ? null : post(db, hot.get(1), me),
                    "activities", map(page(db.newest("activity"), 0, 3), ac -> o("id", sid(ac), "title", str(ac, "title"), "desc", str(ac, "subhead"), "thumb", str(ac, "thumb"))),
                    "cover_match", img(db, "match"), "cover_famous", img(db, "famous"), "cover_local", img(db, "local"), "cover_painting", img(db, "painting"),
                    "cover_newpost", latest.isEmpty() ? img(db, "newpost") : str(latest.get(0), "thumb"), "cover_newuserpost", img(db, "newuserpost"),
                    "topic_groups", map(db.all("topic_group"), g -> o("id", sid(g), "cover", str(g, "cover"), "group_name", str(g, "name"), "desc", str(g, "desc"), "topics", a(g, "topics"))),
                    "selected", map(page(hot, 0, 6), p -> o("id", sid(p), "thumb", str(p, "thumb"), "author_name", str(db.get("user", l(p, "author_id")), "name"))),
                    "zhibo", new JsonArray(), "associations", CommunityApi.associations(db, page(db.newest("association"), 0, 6), me),
                    "weixin_videos", map(page(db.all("video_collection"), 0, 4), v -> SchoolApi.videoColumn(db, v, me)),
                    "weixin_courses", map(page(db.all("open_course"), 0, 4), x -> SchoolApi.openCourse(db, x, me)), "banners", arr(db.eq("banner", "place", "square")),
                    "topic_square", o("favorite_number", fav.size(), "favorite", arr(fav), "participate_number", part.size(), "participate", arr(part),
                            "groups", map(db.all("topic_group"), g -> o("id", sid(g), "name", str(g, "name"), "topics", a(g, "topics")))));
        });
        s.get("/square/recommend", c -> {
            long me = c.uid();
            List<JsonObject> ps = c.q("city") != null ? db.where("post", p -> c.q("city").equals(str(db.get("user", l(p, "author_id")), "city"))) : db.newest("post");
            if (c.qi("id", 0) > 0) ps = db.where("post", inTopics(db.eq("topic", "category_id", c.qi("id", 0)).stream().map(t -> str(t, "name")).collect(toList())));
            return ok(o("banners", arr(db.eq("banner", "place", "square")), "messages", new JsonArray(), "posts", posts(db, c.q("lastid") != null ? after(ps, c.q("lastid"), PAGE) : c.pg(ps), me),
                    "tags", map(db.all("topic_category"), t -> o("id", id(t), "name", str(t, "name"), "type", 0)),
                    "topics", map(page(hotTopics(db), 0, 8), t -> o("name", str(t, "name"), "image", str(t, "cover"))),
                    "associations", CommunityApi.associations(db, page(db.newest("association"), 0, 4), me)));
        });
        s.get("/square/hot-ranking", c -> ok(o("banners", arr(db.eq("banner", "place", "square")), "users", map(c.pg(activeUsers(db, 0)), u -> o("user", user(db, u, c.uid()),
                "video_play_number", db.eq("post", "author_id", id(u)).stream().mapToInt(p -> likes(db, p) + db.count("share:post:" + id(p))).sum())))));
    }

    private static JsonArray rank(List<JsonObject> us, java.util.function.ToIntFunction<JsonObject> score) {
        List<JsonObject> sorted = new ArrayList<>(us);
        sorted.sort(Comparator.comparingInt(u -> -score.applyAsInt(u)));
        JsonArray r = new JsonArray();
        for (JsonObject u : page(sorted, 0, 10)) r.add(o("user_id", id(u), "user_name", str(u, "name"), "score", score.applyAsInt(u), "rank", r.size() + 1));
        return r;
    }
}
