// Part of the API server stand-in (see StubServer): associations, activities, auctions, addresses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import static java.util.stream.Collectors.toList;
import static stubserver.ContentApi.unpaid;
import static stubserver.SocialApi.*;
import static stubserver.StubServer.*;
import static stubserver.Store.*;

/** Associations and their members, activities and votes, auctions and bids, addresses, feedback, exhibitions. */
final class CommunityApi {
    private CommunityApi() { }

    static List<Long> userIds(Ctx c) { return strs(a(c.obj(), "user_ids")).stream().map(Store::num).collect(toList()); }

    static boolean member(Store db, long aid, long uid) { return db.has("member:" + aid, uid); }

    static boolean manager(Store db, JsonObject as, long uid) {
        return l(as, "owner_id") == uid || db.eq("association_title", "association_id", id(as)).stream().anyMatch(t -> l(t, "rank") < 2 && db.has("title:" + id(t), uid));
    }

    static JsonObject needManager(Ctx c, JsonObject as) {
        if (!manager(c.db, as, id(c.me()))) throw fail(403, "没有权限");
        return c.me();
    }

    static List<JsonObject> memberOf(Store db, long uid) { return db.where("association", a -> member(db, id(a), uid)); }

    /** AssociationBase, AssociationInfo and Association fields. */
    static JsonObject association(Store db, JsonObject as, long viewer) {
        long id = id(as);
        boolean applied = db.where("join_apply", x -> l(x, "association_id") == id && l(x, "user_id") == viewer && l(x, "status") == 0).size() > 0;
        return with(copy(as), "association_id", String.valueOf(id), "member_number", String.valueOf(db.count("member:" + id)), "has_join", member(db, id, viewer),
                "is_my_create", l(as, "owner_id") == viewer, "is_enable_apply", viewer != 0 && !member(db, id, viewer) && !applied);
    }

    static JsonArray associations(Store db, List<JsonObject> as, long viewer) { return map(as, x -> association(db, x, viewer)); }

    static JsonArray titles(Store db, long aid) {
        List<JsonObject> ts = db.eq("association_title", "association_id", aid);
        ts.sort((x, y) -> Long.compare(l(x, "rank"), l(y, "rank")));
        return map(ts, t -> o("id", sid(t), "title", str(t, "title"), "number", String.valueOf(db.count("title:" + id(t)))));
    }

    static JsonObject activity(JsonObject ac) {
        long now = now();
        return o("status", now < l(ac, "start_time") ? "0" : now < l(ac, "end_time") ? "1" : "2", "thumb", str(ac, "thumb"), "activity_info", with(copy(ac), "id", sid(ac)));
    }

    static JsonObject activityPost(Ctx c) {
        String pid = c.b("post_id");
        return c.db.where("activity_post", x -> l(x, "post_id") == num(pid)).stream().findFirst().orElseThrow(() -> fail(404, "作品不存在"));
    }

    static JsonObject auction(Store db, JsonObject au) {
        List<JsonObject> bids = db.eq("bid", "auction_id", id(au));
        long status = phase(l(au, "start_time"), l(au, "end_time"));
        return with(copy(au), "status", status, "latest_price", bids.isEmpty() ? l(au, "start_price") : l(bids.get(0), "price"),
                "end_price", status == 2 && !bids.isEmpty() ? l(bids.get(0), "price") : 0, "bid_time", bids.size());
    }

    /** 0 before start (preview), 1 running, 2 ended: the status of an auction, a special and the daily block. */
    static long phase(long start, long end) { long now = now(); return now < start ? 0 : now < end ? 1 : 2; }

    static JsonArray auctions(Store db, List<JsonObject> as) { return map(as, a -> auction(db, a)); }

    static JsonObject bid(Store db, JsonObject b, long viewer) {
        List<JsonObject> bids = db.eq("bid", "auction_id", l(b, "auction_id"));
        return with(copy(b), "auction_id", String.valueOf(l(b, "auction_id")), "user", userById(db, l(b, "user_id"), viewer), "status", id(bids.get(0)) == id(b) ? 1 : 0);
    }

    static JsonObject exhibition(Store db, JsonObject e) {
        return with(copy(e), "visitors_number", db.eq("exvisit", "exhibition_id", id(e)).size(), "author_name", str(db.get("user", l(e, "author_id")), "name"),
                "url", db.s.base + "/exhibition/" + id(e));
    }

    /** Exhibitions by visits since a time, most visited first. */
    static JsonArray ranked(Ctx c, long since) {
        List<JsonObject> es = c.db.all("exhibition");
        es.sort((x, y) -> c.db.where("exvisit", v -> l(v, "exhibition_id") == id(y) && l(v, "ctime") >= since).size() - c.db.where("exvisit", v -> l(v, "exhibition_id") == id(x) && l(v, "ctime") >= since).size());
        return map(c.pg(es), e -> exhibition(c.db, e));
    }

    static JsonObject saveExhibition(Ctx c, JsonObject e) {
        for (String k : new String[]{"name", "subtitle", "thumb", "desc_before", "desc_end", "items"}) if (c.obj().has(k)) e.add(k, c.obj().get(k));
        if (str(e, "thumb") == null && a(e, "items").size() > 0) e.addProperty("thumb", str(a(e, "items").get(0).getAsJsonObject(), "thumb"));
        return with(e, "update_time", now());
    }

    static void register(StubServer s) {
        Store db = s.db;

        // ---- associations ----
        s.get("/association", c -> {
            long me = c.uid();
            JsonArray my = map(db.where("association", a -> member(db, id(a), me)), a -> o("association", association(db, a, me), "is_reviewing", false));
            db.where("association_apply", x -> l(x, "user_id") == me && l(x, "status") == 2).forEach(x -> my.add(o("association", with(copy(x), "id", null), "is_reviewing", false)));
            return ok(o("my", my, "all", associations(db, c.pg(db.newest("association")), me)));
        });
        s.get("/association/search", c -> ok(associations(db, db.where("association", a -> String.valueOf(str(a, "name")).contains(String.valueOf(c.q("name")))), c.uid())));
        s.get("/association/info", c -> ok(association(db, c.need("association", "association_id"), c.uid())));
        s.post("/association/applyCreate", c -> {
            JsonObject me = c.me(), apply = with(c.obj().deepCopy(), "id", 0, "user_id", id(me));
            String name = str(apply, "name");
            boolean taken = name == null || name.trim().isEmpty() || !db.eq("association", "name", name).isEmpty();
            db.add("association_apply", with(apply, "status", taken ? 2 : 1, "reason", taken ? "社团名称为空或已存在" : str(apply, "reason")));
            if (taken) return err(409, "社团名称为空或已存在");
            JsonObject as = db.add("association", o("name", name, "desc", str(apply, "desc"), "face", str(apply, "face"), "banner", str(apply, "face"), "owner_id", id(me), "mark", "新社团"));
            db.toggle("member:" + id(as), id(me), true);
            String[] names = {"社长", "副社长", "理事"};
            for (int i = 0; i < names.length; i++) {
                JsonObject t = db.add("association_title", o("association_id", id(as), "title", names[i], "rank", i));
                if (i == 0) db.toggle("title:" + id(t), id(me), true);
            }
            return ok();
        });
        s.get("/association/applyInfo", c -> ok(c.need("association_apply", "apply_id")));
        s.post("/association/userApplyAssociation", c -> {
            JsonObject me = c.me(), as = c.need("association", "association_id");
            if (member(db, id(as), id(me))) return err(409, "已是社团成员");
            db.add("join_apply", with(c.obj().deepCopy(), "id", 0, "association_id", id(as), "user_id", id(me), "status", 0));
            feed(db, NOTE, id(me), l(as, "owner_id"), null, null, str(me, "name") + "申请加入" + str(as, "name"));
            return ok();
        });
        s.get("/association/appliedList", c -> {
            JsonObject as = c.need("association", "association_id");
            needManager(c, as);
            return ok(map(c.pg(db.eq("join_apply", "association_id", id(as))), x -> with(copy(x), "id", sid(x), "association", association(db, as, c.uid()),
                    "user", c.user(l(x, "user_id")))));
        });
        s.post("/association/addMember", c -> {
            JsonObject ap = db.need("join_apply", c.b("id")), as = db.need("association", l(ap, "association_id"));
            needManager(c, as);
            boolean agree = num(c.b("type")) == 1;
            ap.addProperty("status", agree ? 1 : 2);
            if (agree) db.toggle("member:" + id(as), l(ap, "user_id"), true);
            feed(db, NOTE, c.uid(), l(ap, "user_id"), null, null, (agree ? "你已加入" : "未通过加入") + str(as, "name"));
            return ok();
        });
        s.get("/association/view", c -> {
            long me = c.uid();
            JsonObject as = c.need("association", "id");
            List<JsonObject> an = db.eq("announcement", "association_id", id(as));
            return ok(o("status", member(db, id(as), me) ? 1 : 0, "news", arr(page(db.eq("association_news", "association_id", id(as)), 0, 3)),
                    "member_face", arr(page(byIds(db, "user", db.set("member:" + id(as))), 0, 8).stream().map(u -> str(u, "face")).collect(toList())), "association", association(db, as, me),
                    "new_announcement", an.isEmpty() ? null : o("id", sid(an.get(0)), "title", str(an.get(0), "title")), "is_enable_operate", manager(db, as, me),
                    "is_reviewing", db.where("join_apply", x -> l(x, "association_id") == id(as) && l(x, "user_id") == me && l(x, "status") == 0).size() > 0));
        });
        s.post("/association/update", c -> {
            JsonObject as = c.need("association", "association_id");
            needManager(c, as);
            for (String k : new String[]{"name", "desc", "face", "banner", "weixin", "phone"}) if (c.b(k) != null) as.addProperty(k, c.b(k));
            return ok();
        });
        s.post("/association/memberQuit", c -> {
            JsonObject me = c.me(), as = db.need("association", c.b("association_id"));
            if (l(as, "owner_id") == id(me)) return err(403, "社长不能退出社团");
            db.toggle("member:" + id(as), id(me), false);
            db.eq("association_title", "association_id", id(as)).forEach(t -> db.toggle("title:" + id(t), id(me), false));
            return ok();
        });
        s.post("/association/deleteMember", c -> {
            JsonObject as = db.need("association", c.b("association_id"));
            needManager(c, as);
            for (long uid : userIds(c)) if (uid != l(as, "owner_id")) db.toggle("member:" + id(as), uid, false);
            return ok();
        });
        s.get("/association/member", c -> {
            JsonObject as = c.need("association", "association_id");
            return ok(o("titles", titles(db, id(as)), "users", users(db, c.pg(byIds(db, "user", db.set("member:" + id(as)))), c.uid())));
        });
        s.get("/association/title", c -> ok(titles(db, num(c.q("association_id")))));
        s.get("/association/titleMember", c -> ok(users(db, byIds(db, "user", db.set("title:" + num(c.q("association_title_id")))), c.uid())));
        s.get("/association/searchOtherTitleMember", c -> {
            long aid = num(c.q("association_id")), tid = num(c.q("association_title_id"));
            String q = c.q("user_name") == null ? "" : c.q("user_name");
            return ok(users(db, c.pg(byIds(db, "user", db.set("member:" + aid)).stream().filter(u -> !db.has("title:" + tid, id(u)) && String.valueOf(str(u, "name")).contains(q)).collect(toList())), c.uid()));
        });
        s.post("/association/updateTitle", c -> {
            JsonObject t = c.need("association_title", "id");
            needManager(c, db.need("association", l(t, "association_id")));
            if (c.b("title") == null || c.b("title").trim().isEmpty()) return err(400, "职位名称不能为空");
            t.addProperty("title", c.b("title"));
            return ok();
        });
        s.post("/association/setMemberTitle", c -> {
            JsonObject t = db.need("association_title", c.b("title_id"));
            needManager(c, db.need("association", l(t, "association_id")));
            for (long uid : userIds(c)) if (member(db, l(t, "association_id"), uid)) db.toggle("title:" + id(t), uid, true);
            return ok();
        });
        s.post("/association/deleteMemberTitle", c -> {
            JsonObject t = db.need("association_title", c.b("title_id"));
            needManager(c, db.need("association", l(t, "association_id")));
            for (long uid : userIds(c)) db.toggle("title:" + id(t), uid, false);
            return ok();
        });
        s.post("/association/setTitleRank", c -> {
            needManager(c, c.need("association", "association_id"));
            List<String> ids = strs(a(c.obj(), "title_ids"));
            for (int i = 0; i < ids.size(); i++) { JsonObject t = db.get("association_title", ids.get(i)); if (t != null) t.addProperty("rank", i); }
            return ok();
        });
        s.get("/association/news", c -> {
            JsonObject as = c.need("association", "association_id");
            return ok(o("is_enable_operate", manager(db, as, c.uid()), "news", arr(c.pg(db.eq("association_news", "association_id", id(as))))));
        });
        s.post("/association/newsPublish", c -> {
            JsonObject as = db.need("association", c.b("association_id"));
            needManager(c, as);
            if (c.b("title") == null || c.b("url") == null) return err(400, "标题和链接不能为空");
            db.add("association_news", o("association_id", id(as), "title", c.b("title"), "url", c.b("url"), "thumb", c.b("thumb")));
            return ok();
        });
        s.post("/association/newsDelete", c -> {
            needManager(c, c.need("association", "association_id"));
            strs(a(c.obj(), "news_ids")).forEach(n -> db.remove("association_news", n));
            return ok();
        });
        s.get("/association/postFeed", c -> {
            long aid = num(c.q("id"));
            return ok(posts(db, cursor(db.where("post", p -> member(db, aid, l(p, "author_id"))), c.q("since_id"), c.q("max_id")), c.uid()));
        });
        s.post("/association/announcementPublish", c -> {
            JsonObject as = db.need("association", c.b("association_id")), me = needManager(c, as);
            if (c.b("title") == null || c.b("content") == null) return err(400, "公告不能为空");
            db.add("announcement", o("association_id", id(as), "author_id", id(me), "title", c.b("title"), "content", c.b("content")));
            for (long uid : db.set("member:" + id(as))) feed(db, NOTE, id(me), uid, null, null, str(as, "name") + "公告：" + c.b("title"));
            return ok();
        });
        H announcements = c -> {
            JsonObject an = c.q("announcement_id") == null ? null : c.need("announcement", "announcement_id");
            JsonObject as = db.need("association", an == null ? c.q("association_id") : str(an, "association_id"));
            JsonArray list = map(an != null ? Collections.singletonList(an) : c.pg(db.eq("announcement", "association_id", id(as))), x -> with(copy(x), "id", sid(x),
                    "ctime", String.valueOf(l(x, "ctime")), "user", str(db.get("user", l(x, "author_id")), "name")));
            return ok(o("is_enable_operate", manager(db, as, c.uid()), an == null ? "announcements" : "announcement", an == null ? list : list.get(0)));
        };
        s.get("/association/announcement", announcements);
        s.get("/association/announcementView", announcements);
        s.post("/association/announcementUpdate", c -> {
            JsonObject an = c.need("announcement", "announcement_id");
            needManager(c, db.need("association", l(an, "association_id")));
            for (String k : new String[]{"title", "content"}) if (c.b(k) != null) an.addProperty(k, c.b(k));
            return ok();
        });
        s.post("/association/announcementDelete", c -> {
            JsonObject an = c.need("announcement", "announcement_id");
            needManager(c, db.need("association", l(an, "association_id")));
            db.remove("announcement", id(an));
            return ok();
        });
        s.post("/association/inviteUser", c -> {
            JsonObject me = c.me(), as = db.need("association", c.b("association_id"));
            if (!member(db, id(as), id(me))) return err(403, "不是社团成员");
            for (long uid : userIds(c)) {
                if (member(db, id(as), uid) || db.get("user", uid) == null) continue;
                db.add("association_invite", o("association_id", id(as), "user_id", uid, "inviter_id", id(me), "status", 0));
                feed(db, NOTE, id(me), uid, null, null, str(me, "name") + "邀请你加入" + str(as, "name"));
            }
            return ok();
        });
        s.get("/association/myInvitedList", c -> ok(map(c.pg(db.eq("association_invite", "user_id", id(c.me()))), iv -> { JsonObject as = db.get("association", l(iv, "association_id"));
            return o("id", sid(as), "association_name", str(as, "name"), "association_face", str(as, "face"), "association_desc", str(as, "desc"), "status", l(iv, "status")); })));
        s.post("/association/isAgreeInvited", c -> {
            JsonObject me = c.me();
            long aid = num(c.b("association_id"));
            List<JsonObject> ivs = db.where("association_invite", x -> l(x, "association_id") == aid && l(x, "user_id") == id(me) && l(x, "status") == 0);
            if (ivs.isEmpty()) return err(404, "邀请不存在");
            boolean agree = num(c.b("type")) == 1;
            ivs.forEach(iv -> iv.addProperty("status", agree ? 1 : 2));
            if (agree) db.toggle("member:" + aid, id(me), true);
            return ok();
        });

        // ---- activities: posts joined to a running activity, one vote per user and post ----
        s.get("/activity", c -> ok(map(c.pg(db.newest("activity")), CommunityApi::activity)));
        s.get("/activity/view", c -> ok(activity(c.need("activity", "id"))));
        s.get("/activity/postList", c -> {
            List<JsonObject> aps = db.eq("activity_post", "activity_id", c.q("activity_id"));
            if (c.qi("param", 0) == 1) aps.sort((x, y) -> db.count("avote:" + id(y)) - db.count("avote:" + id(x)));
            return ok(map(c.pg(aps), x -> o("id", String.valueOf(l(x, "post_id")), "thumb", str(db.get("post", l(x, "post_id")), "thumb"))));
        });
        s.get("/activity/postInfo", c -> {
            JsonObject ap = activityPost(c), p = db.get("post", l(ap, "post_id")), ac = db.get("activity", l(ap, "activity_id"));
            boolean running = "1".equals(str(activity(ac), "status")), voted = db.has("avote:" + id(ap), c.uid());
            return ok(o("vote_number", db.count("avote:" + id(ap)), "ctime", l(ap, "ctime"), "user", c.user(l(ap, "user_id")), "images", a(p, "images"),
                    "vote", o("is_enable_vote", running && !voted, "message", voted ? "已投票" : running ? "" : "投票已结束"),
                    "share", o("share_url", s.base + "/activity/postInfo/?post_id=" + l(ap, "post_id"), "share_title", str(ac, "title"), "share_description", str(p, "content"), "share_thumb", str(p, "thumb"))));
        });
        s.post("/activity/post", c -> {
            JsonObject me = c.me(), ac = db.need("activity", c.b("activity_id")), p = db.need("post", c.b("post_id"));
            if (l(p, "author_id") != id(me)) return err(403, "只能提交自己的作品");
            if (now() > l(ac, "post_end_time") && l(ac, "post_end_time") > 0 || !"1".equals(str(activity(ac), "status"))) return err(403, "活动未在进行中");
            if (!db.eq("activity_post", "post_id", id(p)).isEmpty()) return err(409, "已提交");
            db.add("activity_post", o("activity_id", id(ac), "post_id", id(p), "user_id", id(me)));
            p.addProperty("activity_id", id(ac));
            return ok();
        });
        s.post("/activity/vote", c -> {
            JsonObject ap = activityPost(c);
            if (!db.toggle("avote:" + id(ap), id(c.me()), true)) return err(409, "已投票");
            return ok(o("all_vote_num", db.count("avote:" + id(ap))));
        });

        // ---- auctions ----
        s.get("/auction/square", c -> {
            // the square is in progress (0) while any auction is still to come or running, else finished (1)
            List<JsonObject> daily = db.where("auction", x -> l(x, "special_id") == 0);
            long start = daily.stream().mapToLong(x -> l(x, "start_time")).min().orElse(0), end = daily.stream().mapToLong(x -> l(x, "end_time")).max().orElse(0);
            return okw("status", db.all("auction").stream().anyMatch(x -> phase(l(x, "start_time"), l(x, "end_time")) < 2) ? 0 : 1, "notice", "",
                    "banners", arr(db.eq("banner", "place", "auction")), "special", map(db.all("auction_special"), sp -> with(copy(sp), "auction_number",
                            db.eq("auction", "special_id", id(sp)).size(), "view_number", db.count("view:special:" + id(sp)), "status", phase(l(sp, "start_time"), l(sp, "end_time")))),
                    "daily", o("status", phase(start, end), "start_time", start, "end_time", end, "auctions", auctions(db, daily)));
        });
        s.get("/auction/getSpecialAuctionsById", c -> {
            JsonObject sp = c.need("auction_special", "id");
            db.toggle("view:special:" + id(sp), c.uid() != 0 ? c.uid() : db.nextId(), true);
            return okw("name", str(sp, "name"), "end_time", l(sp, "end_time"), "auctions", auctions(db, db.eq("auction", "special_id", id(sp))));
        });
        s.get("/auction/view", c -> auction(db, c.need("auction", "id")));
        s.post("/auction/bid", c -> {
            JsonObject me = c.me(), au = auction(db, db.need("auction", c.b("auction_id")));
            if (str(me, "phone") == null) return err(-1, "请先绑定手机");
            if (l(au, "status") != 1) return err(-3, "拍卖未在进行中");
            long price = num(c.b("price")), latest = l(au, "latest_price");
            if (price < latest + (l(au, "bid_time") == 0 ? 0 : Math.max(1, l(au, "price_step")))) return with(err(-2, "出价低于当前价格"), "latest_price", latest);
            List<JsonObject> bids = db.eq("bid", "auction_id", id(au));
            JsonObject b = db.add("bid", o("auction_id", id(au), "user_id", id(me), "price", price));
            if (!bids.isEmpty() && l(bids.get(0), "user_id") != id(me))
                db.add("auction_feed", o("user_id", l(bids.get(0), "user_id"), "auction_id", sid(au), "bid_id", sid(b), "message", "你的出价已被超过：" + str(au, "name"), "thumb", str(au, "thumb")));
            return okw("latest_price", price);
        });
        s.post("/auction/remind", c -> { db.toggle("remind:auction:" + id(c.need("auction", "auction_id")), id(c.me()), true); return ok(); });
        s.post("/auction/cancelRemind", c -> { db.toggle("remind:auction:" + num(c.q("auction_id")), id(c.me()), false); return ok(); });
        s.post("/auction/getPayCredential", c -> { c.me(); return unpaid(); });
        s.get("/auction/getPayInfo", c -> {
            JsonObject me = c.me(), b = c.need("bid", "bid_id");
            return okw("address", db.where("address", x -> l(x, "user_id") == id(me) && bool(x, "is_default")).stream().findFirst().orElse(null), "auction", auction(db, db.get("auction", l(b, "auction_id"))));
        });
        s.get("/auction/getBidInfo", c -> { JsonObject b = c.need("bid", "id"); return okw("bid", bid(db, b, c.uid()), "auction", auction(db, db.get("auction", l(b, "auction_id")))); });
        s.get("/auction/getLatestBid", c -> { List<JsonObject> bids = db.eq("bid", "auction_id", c.q("id")); return okw("bid", bids.isEmpty() ? null : bid(db, bids.get(0), c.uid())); });
        s.get("/auction/my", c -> {
            long me = id(c.me());
            List<JsonObject> mine = db.where("auction", x -> db.eq("bid", "auction_id", id(x)).stream().anyMatch(b -> l(b, "user_id") == me));
            return map(c.pg(mine), x -> o("auction", auction(db, x), "bid", bid(db, db.where("bid", b -> l(b, "auction_id") == id(x) && l(b, "user_id") == me).get(0), me)));
        });
        s.get("/auction/feed", c -> map(after(db.eq("auction_feed", "user_id", id(c.me())), c.q("max_id"), PAGE), f -> with(copy(f), "id", sid(f), "time", l(f, "ctime"))));

        // ---- delivery addresses ----
        s.get("/address", c -> arr(db.eq("address", "user_id", id(c.me()))));
        s.get("/address/getDefault", c -> db.where("address", x -> l(x, "user_id") == id(c.me()) && bool(x, "is_default")).stream().findFirst().orElse(new JsonObject()));
        s.post("/address/create", c -> {
            JsonObject me = c.me();
            boolean first = db.eq("address", "user_id", id(me)).isEmpty();
            JsonObject a = db.add("address", with(c.obj().deepCopy(), "id", 0, "user_id", id(me), "is_default", first || "true".equals(c.b("is_default"))));
            if (bool(a, "is_default")) db.eq("address", "user_id", id(me)).forEach(x -> x.addProperty("is_default", id(x) == id(a)));
            return okw("id", sid(a));
        });
        s.post("/address/update", c -> {
            JsonObject a = mine(c, c.b("id"));
            for (String k : new String[]{"name", "phone", "province", "city", "district", "address"}) if (c.b(k) != null) a.addProperty(k, c.b(k));
            return ok();
        });
        s.post("/address/setDefault", c -> {
            JsonObject a = mine(c, c.q("id"));
            db.eq("address", "user_id", id(c.me())).forEach(x -> x.addProperty("is_default", id(x) == id(a)));
            return ok();
        });
        s.post("/address/delete", c -> {
            JsonObject a = mine(c, c.q("id"));
            db.remove("address", id(a));
            List<JsonObject> rest = db.eq("address", "user_id", id(c.me()));
            if (bool(a, "is_default") && !rest.isEmpty()) rest.get(0).addProperty("is_default", true);
            return ok();
        });

        // ---- feedback: nobody from the staff answers here, so is_reply stays false ----
        s.post("/feedback/submit", c -> {
            String text = c.b("description") != null ? c.b("description") : c.b("content");
            if (text == null || text.trim().isEmpty()) return with(err(400, "反馈不能为空"), "result", false);
            db.add("feedback", o("user_id", c.uid(), "content", text, "images", a(c.obj(), "images"), "is_reply", false));
            return okw("result", true);
        });
        s.get("/feedback", c -> ok(o("desc", "我们会尽快处理你的反馈", "qrcode", img(db, "qrcode"),
                "feedbacks", map(c.pg(db.eq("feedback", "user_id", id(c.me()))), f -> with(copy(f), "id", sid(f))))));

        // ---- exhibitions: a user's own pages of pictures, ranked by visits ----
        s.get("/exhibition/rank/weekly", c -> ranked(c, now() - 7 * 86400));
        s.get("/exhibition/rank/monthly", c -> ranked(c, now() - 30 * 86400));
        s.get("/exhibition/latest", c -> map(c.pg(db.newest("exhibition")), e -> exhibition(db, e)));
        // author_id 0 is the signed-in user.
        s.get("/exhibition/listByAuthor", c -> map(c.pg(db.eq("exhibition", "author_id", c.qi("author_id", 0) == 0 ? c.uid() : c.qi("author_id", 0))), e -> exhibition(db, e)));
        s.get("/exhibition/{id}", c -> {
            JsonObject e = c.need("exhibition", "id");
            if (c.uid() != l(e, "author_id")) db.add("exvisit", o("exhibition_id", id(e), "user_id", c.uid()));
            return exhibition(db, e);
        });
        s.post("/exhibition/publish", c -> {
            JsonObject me = c.me();
            if (c.b("name") == null || a(c.obj(), "items").size() == 0) return err(400, "展览名称和作品不能为空");
            JsonObject e = db.add("exhibition", saveExhibition(c, o("author_id", id(me), "create_time", now())));
            return okw("id", id(e));
        });
        // The preview page of an exhibition being edited: what was posted, as it will show.
        s.post("/exhibition/preview", c -> {
            JsonObject e = c.obj();
            StringBuilder h = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + text(e, "name") + "</title></head><body><h2>" + text(e, "name")
                    + "</h2><h4>" + text(e, "subtitle") + "</h4><p>" + text(e, "desc_before") + "</p>");
            for (JsonElement it : a(e, "items")) {
                JsonObject i = it.getAsJsonObject();
                h.append("<div><img src=\"").append(str(i, "image") == null ? text(i, "thumb") : str(i, "image")).append("\" width=\"100%\"><p>")
                        .append(text(i, "name")).append(" ").append(text(i, "description")).append("</p></div>");
            }
            return h.append("<p>").append(text(e, "desc_end")).append("</p></body></html>").toString();
        });
        s.post("/exhibition/update", c -> {
            JsonObject e = db.need("exhibition", c.b("id"));
            if (l(e, "author_id") != id(c.me())) return err(403, "没有权限");
            saveExhibition(c, e);
            return ok();
        });
        s.post("/exhibition/delete", c -> {
            JsonObject e = c.need("exhibition", "id");
            if (l(e, "author_id") != id(c.me())) return err(403, "没有权限");
            db.remove("exhibition", id(e));
            return ok();
        });
    }

    /** A field for a page: its text, or nothing. */
    static String text(JsonObject o, String k) { return str(o, k) == null ? "" : str(o, k); }

    static JsonObject mine(Ctx c, String id) {
        JsonObject a = c.db.need("address", id);
        if (l(a, "user_id") != id(c.me())) throw fail(403, "没有权限");
        return a;
    }
}
