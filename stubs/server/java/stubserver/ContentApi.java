// Part of the API server stand-in (see StubServer): news, library, mall, medals, config.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static java.util.stream.Collectors.toList;
import static stubserver.CommunityApi.text;
import static stubserver.SocialApi.*;
import static stubserver.StubServer.*;
import static stubserver.Store.*;

/**
 * What the staff publish (news, the HD library, goods, medals, config) served from the seed, with
 * the readers' own state: comments in social_key threads, likes, favourites, plays.
 */
final class ContentApi {
    private ContentApi() { }

    /** Payments belong to a billing service: every payment answers unpaid. */
    static JsonObject unpaid() { return err(402, "未支付"); }

    static JsonObject news(Store db, JsonObject n, long viewer) {
        long id = id(n);
        String key = "news_" + id, url = db.s.base + "/news/page?id=" + id;
        return with(copy(n), "title", str(n, "name"), "image", str(n, "thumb"), "digest", str(n, "summary"), "url", url, "display_url", url, "social_key", key,
                "comments_number", db.eq("social_comment", "social_key", key).size(),
                "likes_number", db.count("like:news:" + id), "liked", db.has("like:news:" + id, viewer), "publish_time", l(n, "ctime"),
                "tags", arr(str(n, "tag") == null ? Collections.emptyList() : Collections.singletonList(str(n, "tag"))), "play_numbers", String.valueOf(l(n, "plays")),
                "share_url", url, "share_name", str(n, "name"), "share_desc", str(n, "summary"), "share_thumb", str(n, "thumb"));
    }

    static JsonArray newsList(Store db, List<JsonObject> ns, long viewer) { return map(ns, n -> news(db, n, viewer)); }

    /** A comment in a social_key thread (news, goods...): UniformComment, NewsComment and MallComment fields. */
    static JsonObject social(Store db, JsonObject cm, long viewer) {
        long id = id(cm), replied = l(cm, "replied_user_id");
        String like = "comment_" + id;
        return with(copy(cm), "author", userById(db, l(cm, "author_id"), viewer), "is_reply", replied != 0,
                "replied_user", replied == 0 ? null : userById(db, replied, viewer), "like_social_key", like, "like_number", db.count("slike:" + like),
                "is_like", db.has("slike:" + like, viewer), "comments_number", db.eq("social_comment", "pid", id).size());
    }

    static JsonArray socials(Store db, List<JsonObject> cs, long viewer) { return map(cs, c -> social(db, c, viewer)); }

    static JsonArray mallComments(Store db, List<JsonObject> cs, long viewer) {
        return map(cs, c -> o("user", userById(db, l(c, "author_id"), viewer), "content", str(c, "content"), "ctime", l(c, "ctime"),
                "images", map(strs(a(c, "images")).stream().map(u -> o("thumb", u, "image", u, "large_image", u)).collect(toList()), x -> x)));
    }

    /** HdDataInfo, HDMaterial and ImageDetail fields of one library item. */
    static JsonObject hd(Store db, JsonObject h, long viewer) {
        JsonObject first = a(h, "images").size() > 0 ? a(h, "images").get(0).getAsJsonObject() : new JsonObject();
        return with(copy(h), "title", str(h, "name"), "author_name", str(h, "author"), "is_favourite", db.has("fav:hd:" + id(h), viewer),
                "comments_number", String.valueOf(db.eq("social_comment", "social_key", "hd_" + id(h)).size()), "min_image_url", str(first, "thumb"),
                "url", str(first, "image"), "image", str(first, "image"), "large_image", str(first, "large_image"));
    }

    static JsonArray hds(Store db, List<JsonObject> hs, long viewer) { return map(hs, h -> hd(db, h, viewer)); }

    /** How far a user is towards a medal: each seed medal names a measure and the number it needs. */
    static long progress(Store db, JsonObject medal, long uid) {
        if (uid == 0) return 0;
        List<JsonObject> ps = db.eq("post", "author_id", uid);
        String m = String.valueOf(str(medal, "measure"));
        if (m.equals("likes")) return ps.stream().mapToInt(p -> likes(db, p)).sum();
        if (m.equals("fans")) return db.count("fans:" + uid);
        if (m.equals("checkin")) return db.count("checkin:" + uid);
        return m.equals("comments") ? db.eq("comment", "author_id", uid).size() : ps.size();
    }

    static JsonObject medal(Store db, JsonObject m, long uid) {
        long have = progress(db, m, uid), need = l(m, "number");
        return with(copy(m), "has_get", have >= need, "progress", Math.min(have, need), "total", need);
    }

    static JsonObject goods(Store db, JsonObject g, long viewer) {
        return with(copy(g), "num_iid", id(g), "social_key", "mall_" + id(g),
                "is_has_buy", db.where("order", o -> l(o, "goods_id") == id(g) && l(o, "user_id") == viewer).size() > 0);
    }

    static JsonArray buyRecords(Store db, List<JsonObject> orders) {
        return map(orders, o -> { JsonObject g = db.get("goods", l(o, "goods_id"));
            return o("num_iid", id(g), "user_name", str(db.get("user", l(o, "user_id")), "name"), "title", str(g, "title"), "thumb", str(g, "thumb"), "ctime", l(o, "ctime")); });
    }

    static void register(StubServer s) {
        Store db = s.db;

        // ---- config and logs ----
        s.get("/config/update", c -> ok(db.all("config").stream().findFirst().orElse(new JsonObject())));
        H log = c -> { db.add("log", o("level", c.q("level"), "user_id", c.uid(), "body", c.body())); return ok(); };
        for (String p : new String[]{"/report/error", "/stat/log", "/stat/report", "/chat/report"}) s.post(p, log);
        s.get("/dictionary/reportError", log);
        // The dictionary service's search path (beside the dictionary page): a character's entries, one per style, with their source.
        s.get("/dictionary/search", c -> ok(arr(db.all("dictionary").stream().filter(d -> String.valueOf(str(d, "word")).equals(c.q("q"))).collect(toList()))));

        // ---- news ----
        s.get("/news/navCategory", c -> ok(arr(db.all("news_category"))));
        s.get("/news", c -> {
            long me = c.uid();
            // category is a category's name (for the local one, type 2, the city's name); type is that category's type
            String cat = c.q("category"), field = c.qi("type", 0) == 2 ? "city" : "category";
            List<JsonObject> ns = db.where("news", n -> (cat == null || cat.isEmpty() || cat.equals(str(n, field)))
                    && (c.q("tag") == null || c.q("tag").equals(str(n, "tag"))));
            ns.sort(Comparator.comparingInt(n -> bool(n, "is_top") ? 0 : 1));
            if (c.q("page") == null) return ok(newsList(db, after(ns, c.q("last_id"), PAGE), me));
            JsonArray l = newsList(db, c.pg(ns), me);
            return c.q("type") != null ? ok(l) : l;
        });
        s.get("/news/relatedList", c -> {
            JsonObject n = c.need("news", "news_id");
            return ok(newsList(db, page(db.where("news", x -> id(x) != id(n) && String.valueOf(str(x, "category")).equals(str(n, "category"))), 0, 5), c.uid()));
        });
        s.get("/news/search", c -> ok(newsList(db, c.pg(db.where("news", n -> String.valueOf(str(n, "name")).contains(String.valueOf(c.q("name"))))), c.uid())));
        s.get("/news/view", c -> ok(news(db, c.need("news", "id"), c.uid())));
        // The article as a page (its url and display_url), for the app's web views.
        s.get("/news/page", c -> { JsonObject n = c.need("news", "id");
            return "<html><head><meta charset=\"utf-8\"><title>" + text(n, "name") + "</title></head><body><h2>" + text(n, "name") + "</h2><p>" + text(n, "author_name")
                    + "</p>" + text(n, "content") + "</body></html>"; });
        s.get("/news/refreshVideo", c -> okw("video_url", str(c.need("news", "id"), "video_url")));
        s.post("/news/recordVideoNumbers", c -> { JsonObject n = c.need("news", "news_id"); n.addProperty("plays", l(n, "plays") + 1); return ok(); });
        s.post("/news/like", c -> { db.toggle("like:news:" + id(c.need("news", "id")), id(c.me()), true); return ok(); });
        s.post("/news/unlike", c -> { db.toggle("like:news:" + num(c.q("id")), id(c.me()), false); return ok(); });
        // one thread per article: the news_<id> social_key thread that NewsCommentsActivity reads too
        s.get("/news/comments", c -> socials(db, after(db.eq("social_comment", "social_key", "news_" + num(c.q("news_id"))), c.q("lastid"), PAGE), c.uid()));
        s.post("/news/addComment", c -> {
            JsonObject me = c.me(), n = db.need("news", c.b("post_id")), parent = db.get("social_comment", c.b("reply_id"));
            String text = c.b("content"), key = "news_" + id(n);
            if (text == null || text.trim().isEmpty()) return err(400, "评论不能为空");
            int floor = parent != null ? 0 : db.where("social_comment", x -> key.equals(str(x, "social_key")) && l(x, "pid") == 0).size() + 1;
            JsonObject cm = db.add("social_comment", o("social_key", key, "author_id", id(me), "content", text, "pid", id(parent), "floor", floor, "replied_user_id", l(parent, "author_id")));
            feed(db, COMMENT, id(me), l(parent, "author_id"), null, null, text);
            return ok(social(db, cm, id(me)));
        });
        s.post("/news/deleteComment", c -> {
            JsonObject cm = db.get("social_comment", c.q("id"));
            if (cm == null || l(cm, "author_id") != id(c.me())) return o("success", false, "message", "无法删除");
            db.remove("social_comment", id(cm));
            return o("success", true, "message", "ok");
        });

        // ---- comment threads by social_key ----
        s.post("/social/createComment", c -> {
            JsonObject me = c.me();
            String key = c.b("social_key"), text = c.b("content");
            if (key == null || text == null || text.trim().isEmpty()) return err(400, "评论不能为空");
            long pid = num(c.b("pid"));
            int floor = pid != 0 ? 0 : db.where("social_comment", x -> key.equals(str(x, "social_key")) && l(x, "pid") == 0).size() + 1;
            long to = c.b("replied_user_id") != null ? num(c.b("replied_user_id")) : l(db.get("social_comment", pid), "author_id");
            JsonObject cm = db.add("social_comment", o("social_key", key, "author_id", id(me), "content", text, "pid", pid, "floor", floor, "images", a(c.obj(), "images"),
                    "replied_id", c.b("replied_id"), "replied_user_id", to));
            feed(db, COMMENT, id(me), to, null, null, text);
            return ok(o("id", sid(cm), "floor", floor, "ctime", l(cm, "ctime"), "like_social_key", "comment_" + id(cm)));
        });
        s.post("/social/deleteComment", c -> {
            JsonObject cm = db.get("social_comment", c.q("id"));
            if (cm == null || l(cm, "author_id") != id(c.me())) return err(403, "无法删除");
            db.remove("social_comment", id(cm));
            return ok();
        });
        s.post("/social/like", c -> { db.toggle("slike:" + c.q("social_key"), id(c.me()), true); return ok(); });
        s.post("/social/unlike", c -> { db.toggle("slike:" + c.q("social_key"), id(c.me()), false); return ok(); });
        s.get("/social/listComment", c -> ok(socials(db, after(db.where("social_comment", x -> String.valueOf(c.q("social_key")).equals(str(x, "social_key"))), c.q("last_id"), PAGE), c.uid())));
        s.get("/social/comments", c -> {
            long pid = num(c.q("pid"));
            List<JsonObject> cs = db.where("social_comment", x -> (pid != 0 || String.valueOf(c.q("social_key")).equals(str(x, "social_key"))) && l(x, "pid") == pid);
            if (c.qi("type", 0) == 1) cs.sort(Comparator.comparingInt(x -> -db.count("slike:comment_" + id(x))));
            return ok(socials(db, after(cs, c.q("last_id"), PAGE), c.uid()));
        });
        s.get("/social/commentsView", c -> {
            JsonObject cm = c.need("social_comment", "id");
            return ok(with(social(db, cm, c.uid()), "comments", socials(db, db.eq("social_comment", "pid", id(cm)), c.uid()), "share_url", s.base + "/social/commentsView/?id=" + id(cm),
                    "share_name", str(cm, "content"), "share_desc", str(cm, "content"), "share_thumb", str(db.get("user", l(cm, "author_id")), "face")));
        });

        // ---- mall ----
        s.get("/mall", c -> {
            JsonObject n = db.newest("news").stream().findFirst().orElse(null);
            return ok(o("banner", arr(db.eq("banner", "place", "mall")), "channel", arr(db.eq("advertising", "kind", "channel")), "ads", arr(db.eq("advertising", "kind", "ad")),
                    "tag_list", map(db.all("mall_tag"), t -> with(copy(t), "items", map(page(db.eq("goods", "tag_id", id(t)), 0, 4), g -> goods(db, g, c.uid())))),
                    "buy_record", buyRecords(db, page(db.newest("order"), 0, 10)), "notice", n == null ? null : o("name", str(n, "name"), "news_id", sid(n), "social_key", "news_" + id(n))));
        });
        s.get("/mall/list", c -> ok(map(c.pg(c.qi("tag_id", 0) == 0 ? db.all("goods") : db.eq("goods", "tag_id", c.q("tag_id"))), g -> goods(db, g, c.uid()))));
        s.get("/mall/buyList", c -> ok(buyRecords(db, c.pg(db.newest("order")))));
        s.get("/mall/detail", c -> {
            JsonObject g = c.need("goods", "num_iid");
            return ok(with(goods(db, g, c.uid()), "calligrapher_recommend", mallComments(db, db.where("social_comment", x -> ("mall_" + id(g)).equals(str(x, "social_key"))
                    && bool(db.get("user", l(x, "author_id")), "is_famous")), c.uid())));
        });
        // The shop's order page of a commodity (its pay_url); paying there answers unpaid.
        s.get("/mall/pay", c -> {
            JsonObject g = c.need("goods", "num_iid");
            return "<html><head><meta charset=\"utf-8\"><title>确认订单</title></head><body><h3>" + str(g, "title") + "</h3><p>￥" + str(g, "price")
                    + " 运费 ￥" + str(g, "freight") + "</p><form method=\"post\" action=\"/mall/pay?num_iid=" + id(g) + "\"><button type=\"submit\">立即支付</button></form></body></html>";
        });
        s.post("/mall/pay", c -> { c.need("goods", "num_iid"); return unpaid(); });
        s.get("/social/mallComments", c -> {
            List<JsonObject> all = db.where("social_comment", x -> String.valueOf(c.q("social_key")).equals(str(x, "social_key")) && l(x, "pid") == 0);
            List<JsonObject> withImg = all.stream().filter(x -> a(x, "images").size() > 0).collect(toList());
            return ok(o("comments_number", all.size(), "image_comments_number", withImg.size(), "comments", mallComments(db, c.pg(c.qi("has_image", 0) == 1 ? withImg : all), c.uid()),
                    "pay_url", str(db.get("goods", num(String.valueOf(c.q("social_key")).replace("mall_", ""))), "pay_url")));
        });

        // ---- HD library ----
        s.get("/material/{id}", c -> hd(db, c.need("hd", "id"), c.uid()));
        s.get("/material", c -> hds(db, after(db.newest("hd"), c.q("lastid"), PAGE), c.uid()));
        s.get("/hdLibrary/search", c -> ok(hds(db, c.pg(db.where("hd", h -> (str(h, "name") + str(h, "author")).contains(String.valueOf(c.q("name"))))), c.uid())));
        s.get("/hdLibrary/cataLog", c -> {
            long id = num(c.q("id"));
            JsonObject node = id == 0 ? o("id", "0", "name", "") : copy(db.need("hd_catalog", id));
            return ok(with(node, "children", map(c.pg(db.eq("hd_catalog", "parent_id", id)), x -> with(copy(x), "children", arr(db.eq("hd_catalog", "parent_id", id(x))))),
                    "items", hds(db, c.pg(db.eq("hd", "catalog_id", id)), c.uid())));
        });
        s.get("/hdLibrary/viewList", c -> ok(hds(db, db.eq("hd", "catalog_id", str(c.need("hd", "id"), "catalog_id")), c.uid())));
        s.get("/hdLibrary/view", c -> ok(hd(db, c.need("hd", "id"), c.uid())));
        s.get("/hdLibrary/addFavourite", c -> { db.toggle("fav:hd:" + id(c.need("hd", "hd_id")), id(c.me()), true); return ok(); });
        s.get("/hdLibrary/cancelFavourite", c -> { db.toggle("fav:hd:" + num(c.q("hd_id")), id(c.me()), false); return ok(); });

        // ---- medals ----
        s.get("/medal/get", c -> { long uid = c.qi("id", 0) == 0 ? id(c.me()) : c.qi("id", 0); return map(db.where("medal", m -> progress(db, m, uid) >= l(m, "number")), m -> medal(db, m, uid)); });
        s.get("/medal/notget", c -> { long uid = id(c.me()); return map(db.where("medal", m -> progress(db, m, uid) < l(m, "number")), m -> medal(db, m, uid)); });

        SchoolApi.register(s);
    }
}
