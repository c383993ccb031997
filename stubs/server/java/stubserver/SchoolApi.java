// Part of the API server stand-in (see StubServer): courses and open courses.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import static java.util.stream.Collectors.toList;
import static stubserver.ContentApi.unpaid;
import static stubserver.SocialApi.*;
import static stubserver.StubServer.*;
import static stubserver.Store.*;

/** Courses with a tutor (packages, enrolment, homework, reviews) and open courses (lessons, homework, questions, scores, videos). */
final class SchoolApi {
    private SchoolApi() { }

    static JsonObject enrolment(Store db, long course, long uid) {
        return db.where("enroll", x -> l(x, "course_id") == course && l(x, "user_id") == uid).stream().findFirst().orElse(null);
    }

    static List<JsonObject> assignments(Store db, long course, long uid) {
        return db.where("assignment", x -> l(x, "course_id") == course && (uid == 0 || l(x, "user_id") == uid));
    }

    static long reviewed(Store db, long course, long uid) { return assignments(db, course, uid).stream().filter(a -> l(a, "status") == 1).count(); }

    static JsonObject course(Store db, JsonObject co, long viewer) {
        long id = id(co), done = reviewed(db, id, viewer);
        JsonObject en = enrolment(db, id, viewer);
        boolean free = a(co, "packages").asList().stream().anyMatch(p -> l(p.getAsJsonObject(), "price") == 0);
        return o("id", id, "name", str(co, "name"), "desc", str(co, "desc"), "thumb", str(co, "thumb"), "tutor", userById(db, l(co, "tutor_id"), viewer),
                "expire_time", l(en, "expire_time"), "register_time", l(en, "ctime"), "is_in_study", en != null && l(en, "expire_time") > now(),
                "has_free_package", free, "has_free_quota", free && en == null, "has_quota", en != null && done < l(en, "quota"), "progress", done, "progress_total", l(en, "quota"));
    }

    static JsonArray courses(Store db, List<JsonObject> cs, long viewer) { return map(cs, c -> course(db, c, viewer)); }

    static JsonObject assignment(Store db, JsonObject as, long viewer) {
        return with(copy(as), "courseId", String.valueOf(l(as, "course_id")), "user", userById(db, l(as, "user_id"), viewer), "comments", thread(db, id(as)),
                "enable_ask_again", l(as, "status") == 1 && db.eq("course_comment", "assignment_id", id(as)).isEmpty());
    }

    static JsonArray assignmentList(Store db, List<JsonObject> as, long viewer) { return map(as, x -> assignment(db, x, viewer)); }

    /** Reviews (type 1) and follow-up questions (type 0) of one assignment, oldest first. */
    static JsonArray thread(Store db, long assignment) {
        List<JsonObject> all = new ArrayList<>(db.eq("review", "assignment_id", assignment));
        all.addAll(db.eq("course_comment", "assignment_id", assignment));
        all.sort((x, y) -> Long.compare(id(x), id(y)));
        return map(all, x -> x.has("tutor") ? o("type", 1, "review", x) : o("type", 0, "comment", x));
    }

    static void note(Store db, long to, long actor, String message, int action, Object id) {
        db.add("school_note", o("user_id", to, "actor_id", actor, "message", message, "jump", o("type", action, "param", String.valueOf(id))));
    }

    /** A lesson is open when it is free or an audition; paid lessons go through billing, which answers unpaid. */
    static boolean open(Store db, JsonObject ls, long viewer) { return l(ls, "price") == 0 || bool(ls, "is_audition") || db.has("paid:lesson:" + id(ls), viewer); }

    static JsonObject lesson(Store db, JsonObject ls, long viewer) {
        JsonObject co = db.get("open_course", l(ls, "course_id"));
        long id = id(ls);
        List<JsonObject> scores = db.eq("open_score", "lesson_id", id);
        double avg = scores.stream().mapToDouble(x -> Double.parseDouble(str(x, "rating"))).average().orElse(0);
        JsonObject v = with(copy(ls), "course_id", String.valueOf(l(ls, "course_id")), "enroll_price", String.valueOf(l(ls, "price")), "enroll_info", str(co, "enroll_info"),
                "status", !open(db, ls, viewer) ? 1 : l(ls, "start_time") > now() ? 2 : 3, "assignment_end_time", l(ls, "start_time") + 7 * 86400, "is_enrolled", open(db, ls, viewer), "tutor", userById(db, l(co, "tutor_id"), viewer),
                "is_have_ask", mine(db, "open_question", id, viewer), "is_have_assignment", !db.eq("open_assignment", "lesson_id", id).isEmpty(),
                "is_submit_assignment", mine(db, "open_assignment", id, viewer), "is_have_mark", mine(db, "open_score", id, viewer), "is_recorded", a(ls, "messages").size() > 0,
                "star_info", o("counts", String.valueOf(scores.size()), "score", avg, "star", Math.round(avg * 2) / 2.0));
        v.remove("messages");
        return v;
    }

    static boolean mine(Store db, String kind, long lesson, long uid) { return db.where(kind, x -> l(x, "lesson_id") == lesson && l(x, "user_id") == uid).size() > 0; }

    static JsonArray lessons(Store db, List<JsonObject> ls, long viewer) { return map(ls, x -> lesson(db, x, viewer)); }

    static List<JsonObject> courseLessons(Store db, long course) {
        List<JsonObject> ls = db.eq("open_lesson", "course_id", course);
        ls.sort((x, y) -> Long.compare(l(x, "start_time"), l(y, "start_time")));
        return ls;
    }

    /** OpenCourseInfo, OpenCourseCategoryInfo and OpenCourseSearchInfo fields of one open course. */
    static JsonObject openCourse(Store db, JsonObject co, long viewer) {
        List<JsonObject> ls = courseLessons(db, id(co));
        Set<Long> learners = new LinkedHashSet<>();
        for (JsonObject x : ls) learners.addAll(listOf(db.eq("open_assignment", "lesson_id", id(x)), "user_id"));
        return with(copy(co), "auther", userById(db, l(co, "tutor_id"), viewer), "time", ls.isEmpty() ? 0 : l(ls.get(0), "start_time"),
                "lesson_count", String.valueOf(ls.size()), "enroll_count", String.valueOf(learners.size()));
    }

    static JsonArray openCourses(Store db, List<JsonObject> cs, long viewer) { return map(cs, c -> openCourse(db, c, viewer)); }

    static JsonObject share(StubServer s, JsonObject x, String path) {
        return o("title", str(x, "name"), "description", str(x, "description") != null ? str(x, "description") : str(x, "info"), "image", str(x, "banner"), "url", s.base + path);
    }

    static JsonObject openAssignment(Store db, JsonObject as, long viewer) {
        return with(copy(as), "lessonId", String.valueOf(l(as, "lesson_id")), "author", userById(db, l(as, "user_id"), viewer));
    }

    static JsonArray openAssignments(Store db, List<JsonObject> as, long viewer) { return map(as, x -> openAssignment(db, x, viewer)); }

    static JsonObject message(Store db, JsonObject m, long viewer) { return with(copy(m), "user", userById(db, l(m, "user_id"), viewer), "create_at", l(m, "ctime")); }

    static JsonArray messages(Store db, List<JsonObject> ms, long viewer) { return map(ms, m -> message(db, m, viewer)); }

    static JsonObject videoColumn(Store db, JsonObject vc, long viewer) {
        return o("id", sid(vc), "name", str(vc, "name"), "thumb", str(vc, "thumb"), "tutor_name", str(db.get("user", l(vc, "tutor_id")), "name"),
                "children_count", a(vc, "items").size(), "is_update", a(vc, "items").asList().stream().anyMatch(i -> l(i.getAsJsonObject(), "show_at") > now() - 7 * 86400),
                "price", l(vc, "collection_price"));
    }

    static boolean subscribed(Store db, JsonObject vc, long viewer) { return l(vc, "collection_price") == 0 || db.has("sub:video:" + id(vc), viewer); }

    static JsonObject pack(Store db, String course, String pack) {
        for (JsonElement p : a(db.need("course", course), "packages")) if (l(p.getAsJsonObject(), "id") == num(pack)) return p.getAsJsonObject();
        throw fail(404, "套餐不存在");
    }

    static JsonObject tutorCourse(Store db, JsonObject co, long viewer) {
        List<JsonObject> as = assignments(db, id(co), 0), un = as.stream().filter(x -> l(x, "status") == 0).collect(toList());
        List<JsonObject> ens = db.eq("enroll", "course_id", id(co));
        return o("id", id(co), "name", str(co, "name"), "student_number", ens.size(), "unreviewed_number", un.size(), "package_number", a(co, "packages").size(),
                "quota_left_number", ens.stream().mapToLong(e -> l(e, "quota") - reviewed(db, id(co), l(e, "user_id"))).sum(),
                "student_number_in_study", ens.stream().filter(e -> l(e, "expire_time") > now()).count(), "student_number_total", ens.size(), "assignment_total_number", as.size(),
                "unreviewed", unreviewed(db, un, viewer), "tutor", userById(db, l(co, "tutor_id"), viewer));
    }

    static JsonArray unreviewed(Store db, List<JsonObject> as, long viewer) {
        return map(as, x -> o("student", userById(db, l(x, "user_id"), viewer), "type", l(x, "status"), "title", str(x, "title"), "assignment_id", id(x), "ctime", l(x, "ctime")));
    }

    static JsonObject needTutor(Ctx c, JsonObject co) {
        JsonObject me = c.me();
        if (l(co, "tutor_id") != id(me)) throw fail(403, "只有导师可以操作");
        return me;
    }

    static void register(StubServer s) {
        Store db = s.db;

        // ---- tutored courses ----
        s.get("/course/all", c -> ok(courses(db, c.pg(db.all("course")), c.uid())));
        s.get("/course", c -> {
            long me = c.uid();
            Set<Long> tutors = new LinkedHashSet<>(listOf(db.all("course"), "tutor_id"));
            return ok(o("is_short_course", !db.all("course").isEmpty(), "teach_courses", map(db.eq("course", "tutor_id", me), co -> tutorCourse(db, co, me)),
                    "my_courses", courses(db, db.where("course", co -> enrolment(db, id(co), me) != null), me),
                    "other_courses", courses(db, c.pg(db.where("course", co -> enrolment(db, id(co), me) == null && (c.q("city") == null || !co.has("city") || c.q("city").equals(str(co, "city"))))), me),
                    "banners", arr(db.eq("banner", "place", "course")), "tutor_list", users(db, byIds(db, "user", tutors), me),
                    "tags", map(db.all("open_tag"), t -> with(copy(t), "course_counts", db.eq("open_course", "tag_id", id(t)).size())),
                    "weixin_courses", openCourses(db, page(db.all("open_course"), 0, 6), me),
                    "weixin_videos", map(page(db.all("video_collection"), 0, 4), v -> videoColumn(db, v, me))));
        });
        s.get("/course/view", c -> {
            JsonObject co = c.need("course", "course_id");
            return ok(o("course", course(db, co, c.uid()), "detail", with(co.has("detail") ? co.getAsJsonObject("detail").deepCopy() : new JsonObject(),
                    "summary", str(co, "summary"), "material_contents", a(co, "material_contents"))));
        });
        s.get("/course/package", c -> {
            JsonObject co = c.need("course", "course_id"), en = enrolment(db, id(co), c.uid());
            return ok(o("course_name", str(co, "name"), "tutor_name", str(db.get("user", l(co, "tutor_id")), "name"), "services", a(co, "services"),
                    "packages", map(a(co, "packages").asList().stream().map(JsonElement::getAsJsonObject).collect(toList()), p -> with(copy(p), "review_number", l(p, "id") == l(en, "package_id") ? reviewed(db, id(co), c.uid()) : 0,
                            "quota_left", l(p, "id") == l(en, "package_id") ? l(en, "quota") - reviewed(db, id(co), c.uid()) : l(p, "quota")))));
        });
        s.get("/course/myCourse", c -> { long me = id(c.me()); return ok(courses(db, db.where("course", co -> enrolment(db, id(co), me) != null), me)); });
        s.get("/course/getPayInfo", c -> {
            JsonObject p = pack(db, c.q("course_id"), c.q("package_id"));
            return ok(o("price", l(p, "price"), "discount_price", p.has("discount_price") ? l(p, "discount_price") : l(p, "price"), "discount_reason", str(p, "discount_reason")));
        });
        s.post("/course/enroll", c -> {
            JsonObject me = c.me(), co = c.need("course", "course_id"), p = pack(db, c.q("course_id"), c.q("package_id"));
            if (l(p, "price") > 0) return unpaid();
            if (enrolment(db, id(co), id(me)) != null) return err(409, "已报名");
            db.add("enroll", o("course_id", id(co), "package_id", l(p, "id"), "user_id", id(me), "quota", l(p, "quota"), "expire_time", now() + 86400 * Math.max(1, l(p, "days"))));
            note(db, l(co, "tutor_id"), id(me), str(me, "name") + "报名了" + str(co, "name"), 12, id(co));
            return ok(o("weixin", str(db.get("user", l(co, "tutor_id")), "weixin"), "wording", "报名成功"));
        });
        s.get("/course/intro", c -> {
            long me = c.uid();
            JsonObject co = c.need("course", "course_id"), cv = course(db, co, me);
            List<JsonObject> as = c.qi("type", 0) == 1 ? assignments(db, id(co), me) : db.where("assignment", x -> l(x, "course_id") == id(co) && l(x, "status") == 1);
            return ok(o("name", str(co, "name"), "summary", str(co, "summary"), "material_contents", a(co, "material_contents"), "progress", cv.get("progress"),
                    "progress_total", cv.get("progress_total"), "package_review_quota", cv.get("progress_total"), "reviewed_number", cv.get("progress"),
                    "expire_time", cv.get("expire_time"), "tutor", cv.get("tutor"), "has_quota", cv.get("has_quota"), "enroll_url", s.base + "/course/package?course_id=" + id(co),
                    "is_enroll", enrolment(db, id(co), me) != null, "assignments", assignmentList(db, c.pg(as), me)));
        });
        s.get("/course/material", c -> {
            boolean in = enrolment(db, num(c.q("course_id")), c.uid()) != null;
            return ok(map(a(c.need("course", "course_id"), "materials").asList().stream().map(JsonElement::getAsJsonObject).collect(toList()),
                    m -> with(copy(m), "has_lock", bool(m, "locked"), "is_locked", bool(m, "locked") && !in)));
        });
        s.get("/course/localNews", c -> ok(arr(c.pg(c.q("city") == null ? db.newest("course_local") : db.eq("course_local", "city", c.q("city"))))));
        s.get("/course/myAssignments", c -> {
            long me = id(c.me());
            JsonObject co = c.need("course", "course_id"), cv = course(db, co, me);
            List<JsonObject> as = assignments(db, id(co), me);
            return ok(o("announcement", co.get("announcement"), "tutor", str(db.get("user", l(co, "tutor_id")), "name"), "progress", cv.get("progress"),
                    "progress_total", cv.get("progress_total"), "package_review_quota", cv.get("progress_total"), "reviewed_number", cv.get("progress"),
                    "expire_time", cv.get("expire_time"), "unreviewed", assignmentList(db, as.stream().filter(x -> l(x, "status") == 0).collect(toList()), me),
                    "reviewed", assignmentList(db, c.pg(as.stream().filter(x -> l(x, "status") == 1).collect(toList())), me)));
        });
        s.post("/course/submitAssignment", c -> {
            JsonObject me = c.me(), co = c.need("course", "course_id"), en = enrolment(db, id(co), id(me));
            if (en == null) return err(403, "请先报名");
            if (assignments(db, id(co), id(me)).size() >= l(en, "quota")) return err(403, "点评次数已用完");
            JsonObject as = db.add("assignment", o("course_id", id(co), "user_id", id(me), "title", c.b("title"), "content", c.b("content"), "images", a(c.obj(), "images"),
                    "status", 0, "isPublished", 1, "draft_id", c.b("draft_id")));
            note(db, l(co, "tutor_id"), id(me), str(me, "name") + "提交了作业", 13, id(as));
            return ok(o("id", sid(as), "ctime", l(as, "ctime")));
        });
        s.get("/course/getAssignmentInfo", c -> {
            JsonObject as = c.need("assignment", "assignment_id"), v = assignment(db, as, c.uid());
            return o("code", 0, "tutor", c.user(l(db.get("course", l(as, "course_id")), "tutor_id")), "student", v.get("user"), "assignment", v,
                    "enable_ask_again", v.get("enable_ask_again"), "comments", v.get("comments"));
        });
        s.get("/course/otherAssignments", c -> ok(assignmentList(db, c.pg(db.where("assignment", x -> l(x, "course_id") == c.qi("course_id", 0) && l(x, "user_id") != c.uid() && l(x, "status") == 1)), c.uid())));
        s.post("/course/addComment", c -> {
            JsonObject me = c.me(), as = c.need("assignment", "assignment_id"), co = db.get("course", l(as, "course_id"));
            if (id(me) != l(as, "user_id")) return err(403, "只能追问自己的作业");
            JsonObject cm = db.add("course_comment", o("assignment_id", id(as), "user_id", id(me), "title", c.b("title"), "content", c.b("content")));
            as.addProperty("status", 0);
            note(db, l(co, "tutor_id"), id(me), str(me, "name") + "追问了作业", 13, id(as));
            return ok(o("id", sid(cm), "ctime", l(cm, "ctime")));
        });
        s.post("/course/addReview", c -> {
            JsonObject as = c.need("assignment", "assignment_id"), me = needTutor(c, db.get("course", l(as, "course_id")));
            JsonObject rv = c.obj().deepCopy();
            rv.remove("id");
            db.add("review", with(rv, "assignment_id", sid(as), "tutor", str(me, "name"), "tutor_id", id(me)));
            with(as, "status", 1, "review_time", now());
            note(db, l(as, "user_id"), id(me), str(me, "name") + "点评了你的作业", 13, id(as));
            return ok(o("id", sid(rv), "ctime", l(rv, "ctime")));
        });
        s.post("/tutor/deleteReview", c -> {
            JsonObject rv = c.need("review", "review_id"), as = db.get("assignment", l(rv, "assignment_id"));
            needTutor(c, db.get("course", l(as, "course_id")));
            db.remove("review", id(rv));
            if (db.eq("review", "assignment_id", id(as)).isEmpty()) as.addProperty("status", 0);
            return ok();
        });
        s.post("/course/cancelAssignment", c -> {
            JsonObject as = c.need("assignment", "assignment_id");
            if (l(as, "user_id") != id(c.me()) || l(as, "status") == 1) return err(403, "无法撤回");
            db.remove("assignment", id(as));
            return ok();
        });
        s.get("/feed/school", c -> {
            long me = id(c.me());
            return ok(map(cursor(db.eq("school_note", "user_id", me), c.q("since_id"), c.q("max_id")), n -> o("id", sid(n), "message", str(n, "message"),
                    "actor", userById(db, l(n, "actor_id"), me), "jump", n.get("jump"), "ctime", l(n, "ctime"))));
        });
        s.get("/tutor/students", c -> {
            JsonObject co = c.need("course", "course_id");
            needTutor(c, co);
            return ok(map(c.pg(db.where("enroll", e -> l(e, "course_id") == id(co) && (!"true".equals(c.q("in_study")) || l(e, "expire_time") > now()))), e -> {
                long uid = l(e, "user_id"), done = reviewed(db, id(co), uid), all = assignments(db, id(co), uid).size();
                return o("student", c.user(uid), "progress", done, "progress_total", l(e, "quota"), "expire_time", l(e, "expire_time"),
                        "assignment_left_number", l(e, "quota") - all, "reviewed_number", done, "review_number", all - done);
            }));
        });
        s.get("/tutor/assignments", c -> {
            JsonObject co = c.need("course", "course_id");
            needTutor(c, co);
            int student = c.qi("student_id", 0);
            return ok(unreviewed(db, c.pg(db.where("assignment", x -> l(x, "course_id") == id(co) && (student == 0 || l(x, "user_id") == student)
                    && (l(x, "status") == 1) == "true".equals(c.q("reviewed")))), c.uid()));
        });
        s.get("/tutor/intro", c -> {
            JsonObject t = c.need("user", "tutor_id");
            return ok(o("name", str(t, "name"), "face", str(t, "face"), "description", str(t, "description"), "is_famous", bool(t, "is_famous"), "is_admin", bool(t, "is_admin"),
                    "association", CommunityApi.associations(db, CommunityApi.memberOf(db, id(t)), c.uid()), "course", courses(db, c.pg(db.eq("course", "tutor_id", id(t))), c.uid())));
        });
        s.get("/tutor/courseDetail", c -> { JsonObject co = c.need("course", "course_id"); needTutor(c, co); return ok(tutorCourse(db, co, c.uid())); });
        s.get("/tutor/my", c -> ok(map(c.pg(db.eq("course", "tutor_id", id(c.me()))), co -> tutorCourse(db, co, c.uid()))));

        // ---- open courses ----
        s.get("/weixin-course/list", c -> ok(o("courses", openCourses(db, db.all("open_course"), c.uid()))));
        s.get("/weixin-course/tag-courses", c -> ok(o("courses", openCourses(db, c.pg(c.qi("tag_id", 0) == 0 ? db.all("open_course") : db.eq("open_course", "tag_id", c.q("tag_id"))), c.uid()))));
        s.get("/weixin-course/search", c -> ok(o("courses", openCourses(db, c.pg(db.where("open_course", x -> String.valueOf(str(x, "name")).contains(String.valueOf(c.q("name"))))), c.uid()))));
        s.get("/weixin-course/guide", c -> {
            JsonObject co = c.need("open_course", "course_id");
            return ok(o("course_qrcode", str(co, "course_qrcode"), "help_qrcode", str(co, "help_qrcode"), "lesson_info", map(courseLessons(db, id(co)),
                    x -> o("id", sid(x), "name", str(x, "name"), "is_enroll", open(db, x, c.uid()), "start_time", l(x, "start_time")))));
        });
        s.get("/weixin-course/view", c -> {
            long me = c.uid();
            JsonObject co = c.need("open_course", "course_id"), tutor = db.get("user", l(co, "tutor_id"));
            List<JsonObject> ls = courseLessons(db, id(co));
            return ok(o("banner", str(co, "banner"), "course", o("name", str(co, "name"), "intro", str(co, "intro"), "style", str(co, "style")), "lessons", lessons(db, ls, me),
                    "courses", openCourses(db, page(db.where("open_course", x -> id(x) != id(co)), 0, 4), me),
                    "tutor", with(user(db, tutor, me), "products", arr(page(db.eq("post", "author_id", id(tutor)), 0, 6).stream().map(p -> str(p, "thumb")).collect(toList()))),
                    "share", share(s, co, "/weixin-course/view?course_id=" + id(co)), "is_enroll", !ls.isEmpty() && ls.stream().allMatch(x -> open(db, x, me)), "enroll_info", str(co, "enroll_info")));
        });
        s.get("/weixin-course/lessons", c -> ok(o("lessons", lessons(db, courseLessons(db, num(c.q("course_id"))), c.uid()))));
        s.get("/weixin-course/enroll", c -> ok(o("discount_money", "0", "gold_amount", gold(db, c.uid()), "lessons", lessons(db, courseLessons(db, num(c.q("course_id"))).stream().filter(x -> !open(db, x, c.uid())).collect(toList()), c.uid()))));
        H pay = c -> { c.me(); return unpaid(); };
        for (String p : new String[]{"/weixin-course/get-enroll-pay-config", "/weixin-course/get-record-pay-config", "/weixin-course/get-gold-pay-config", "/video-collection/video-pay-config"}) s.post(p, pay);
        H record = c -> {
            long me = c.uid();
            JsonObject ls = c.need("open_lesson", "lesson_id");
            List<JsonObject> later = courseLessons(db, l(ls, "course_id")).stream().filter(x -> l(x, "start_time") > l(ls, "start_time")).collect(toList());
            List<JsonObject> msgs = open(db, ls, me) ? c.pg(a(ls, "messages").asList().stream().map(JsonElement::getAsJsonObject).collect(toList())) : new ArrayList<JsonObject>();
            return ok(o("lesson", lesson(db, ls, me), "is_enable_watch", open(db, ls, me), "messages", messages(db, msgs, me),
                    "next_lesson_id", later.isEmpty() ? null : sid(later.get(0)), "share", share(s, ls, "/weixin-course/record?lesson_id=" + id(ls))));
        };
        s.get("/weixin-course/record", record);
        s.get("/weixin-course/record-cache", record);
        s.get("/weixin-course/get-record-comment", c -> ok(o("comments", map(db.eq("open_score", "lesson_id", c.q("lesson_id")), x -> o("face", str(db.get("user", l(x, "user_id")), "face"), "comment", str(x, "content"))))));
        s.get("/weixin-course/question-list", c -> {
            long me = c.uid();
            JsonObject ls = c.need("open_lesson", "lesson_id");
            List<JsonObject> qs = db.eq("open_question", "lesson_id", id(ls));
            qs.sort((x, y) -> db.count("qvote:" + id(y)) - db.count("qvote:" + id(x)));
            return ok(o("lesson", lesson(db, ls, me), "share", share(s, ls, "/weixin-course/question-list?lesson_id=" + id(ls)), "messages", map(c.pg(qs), q -> with(message(db, q, me),
                    "votes", db.count("qvote:" + id(q)), "has_vote", db.has("qvote:" + id(q), me), "messages", messages(db, db.eq("open_answer", "question_id", id(q)), me)))));
        });
        s.post("/weixin-course/question", c -> {
            JsonObject me = c.me(), ls = db.need("open_lesson", c.b("lesson_id"));
            if (c.b("content") == null || c.b("content").trim().isEmpty()) return err(400, "问题不能为空");
            if (!open(db, ls, id(me))) return unpaid();
            return ok(o("id", sid(db.add("open_question", o("lesson_id", id(ls), "user_id", id(me), "text", c.b("content"))))));
        });
        s.post("/weixin-course/question-vote", c -> { db.toggle("qvote:" + id(db.need("open_question", c.b("question_id"))), id(c.me()), "true".equals(c.b("is_vote"))); return ok(); });
        s.get("/weixin-course/assignment-list", c -> {
            long me = c.uid();
            JsonObject ls = c.need("open_lesson", "lesson_id");
            List<JsonObject> all = db.eq("open_assignment", "lesson_id", id(ls));
            return ok(o("lesson", lesson(db, ls, me), "posts", openAssignments(db, c.pg(all), me), "my_post", openAssignments(db, all.stream().filter(x -> l(x, "user_id") == me).collect(toList()), me),
                    "assignment_requirements", str(ls, "assignment_requirements"), "share", share(s, ls, "/weixin-course/assignment-list?lesson_id=" + id(ls)),
                    "time", l(ls, "start_time"), "course_name", str(db.get("open_course", l(ls, "course_id")), "name")));
        });
        s.post("/weixin-course/submit-assignment", c -> {
            JsonObject me = c.me(), ls = c.need("open_lesson", "lesson_id");
            if (!open(db, ls, id(me))) return unpaid();
            JsonArray images = a(c.obj(), "images");
            for (JsonElement e : a(c.obj(), "realmList")) { String u = str(e.getAsJsonObject(), "imageUrl"); if (u != null) images.add(o("thumb", u, "image", u, "large_image", u)); }
            JsonObject as = db.add("open_assignment", o("lesson_id", id(ls), "user_id", id(me), "content", c.b("content"), "images", images, "status", 0, "isPublished", 1, "draft_id", c.b("draft_id")));
            return ok(o("id", sid(as), "ctime", l(as, "ctime")));
        });
        s.post("/weixin-course/delete-assignment", c -> {
            JsonObject as = c.need("open_assignment", "assignment_id");
            if (l(as, "user_id") != id(c.me())) return err(403, "无权删除");
            db.remove("open_assignment", id(as));
            return ok();
        });
        s.get("/weixin-course/assignment-review", c -> {
            JsonObject as = c.need("open_assignment", "assignment_id");
            return ok(o("lesson", lesson(db, db.get("open_lesson", l(as, "lesson_id")), c.uid()), "assignment", openAssignment(db, as, c.uid()),
                    "review", messages(db, c.pg(reversed(db.eq("open_message", "assignment_id", id(as)))), c.uid()), "is_end_review", bool(as, "is_end_review")));
        });
        s.post("/weixin-course/submit-review", c -> {
            JsonObject me = c.me(), as = c.need("open_assignment", "assignment_id");
            long tutor = l(db.get("open_course", l(db.get("open_lesson", l(as, "lesson_id")), "course_id")), "tutor_id");
            if (id(me) != tutor && id(me) != l(as, "user_id")) return err(403, "无权点评");
            if (bool(as, "is_end_review")) return err(403, "点评已结束");
            JsonObject m = c.obj().deepCopy();
            m.remove("id");
            db.add("open_message", with(m, "assignment_id", id(as), "user_id", id(me)));
            if (id(me) == tutor) as.addProperty("status", 1);
            return ok(o("id", sid(m), "ctime", l(m, "ctime")));
        });
        s.post("/weixin-course/delete-review", c -> {
            JsonObject m = c.need("open_message", "review_id");
            if (l(m, "user_id") != id(c.me())) return err(403, "无权删除");
            db.remove("open_message", id(m));
            return ok();
        });
        s.post("/weixin-course/end-review", c -> {
            JsonObject as = c.need("open_assignment", "assignment_id");
            if (id(c.me()) != l(db.get("open_course", l(db.get("open_lesson", l(as, "lesson_id")), "course_id")), "tutor_id")) return err(403, "无权操作");
            as.addProperty("is_end_review", true);
            return ok();
        });
        s.get("/weixin-course/mentor-course", c -> {
            long tutor = num(c.q("id"));
            return ok(o("videos", map(db.eq("video_collection", "tutor_id", tutor), v -> videoColumn(db, v, c.uid())), "courses", openCourses(db, db.eq("open_course", "tutor_id", tutor), c.uid())));
        });
        s.get("/weixin-course/mentor-review-list", c -> {
            c.me();
            boolean reviewed = c.qi("is_review", 0) == 1;
            return ok(o("posts", openAssignments(db, c.pg(db.where("open_assignment", x -> l(x, "lesson_id") == c.qi("lesson_id", 0) && (l(x, "status") == 1) == reviewed)), c.uid())));
        });
        s.get("/weixin-course/my-course", c -> {
            long me = id(c.me());
            Set<Long> ids = new LinkedHashSet<>();
            for (String k : new String[]{"open_assignment", "open_question", "open_score"})
                db.eq(k, "user_id", me).forEach(x -> ids.add(l(db.get("open_lesson", l(x, "lesson_id")), "course_id")));
            return ok(o("courses", openCourses(db, c.pg(byIds(db, "open_course", ids)), me)));
        });
        s.get("/weixin-course/end-lessons", c -> ok(o("lessons", lessons(db, c.pg(db.where("open_lesson", x -> l(x, "start_time") < now())), c.uid()))));
        s.get("/weixin-course/try-lesson-list", c -> ok(o("courses", lessons(db, db.where("open_lesson", x -> bool(x, "is_audition") || l(x, "price") == 0), c.uid()),
                "banner", db.eq("banner", "place", "course").stream().findFirst().map(b -> str(b, "image")).orElse(null))));
        s.post("/weixin-course/score", c -> {
            JsonObject me = c.me(), ls = db.need("open_lesson", c.b("lesson_id"));
            if (mine(db, "open_score", id(ls), id(me))) return err(409, "已评分");
            return ok(o("id", sid(db.add("open_score", o("lesson_id", id(ls), "user_id", id(me), "rating", c.b("rating"), "content", c.b("content"))))));
        });
        s.get("/weixin-course/score-list-main", c -> {
            JsonObject ls = c.need("open_lesson", "lesson_id");
            List<JsonObject> all = db.eq("open_score", "lesson_id", id(ls));
            return ok(o("all_number", all.size(), "text_number", all.stream().filter(x -> str(x, "content") != null && !str(x, "content").isEmpty()).count(),
                    "is_score", mine(db, "open_score", id(ls), c.uid()), "is_enroll", open(db, ls, c.uid()), "course_id", String.valueOf(l(ls, "course_id"))));
        });
        s.get("/weixin-course/score-list", c -> ok(o("messages", map(c.pg(db.where("open_score", x -> l(x, "lesson_id") == c.qi("lesson_id", 0)
                && (c.qi("is_all", 1) == 1 || (str(x, "content") != null && !str(x, "content").isEmpty())))), x -> o("author", c.user(l(x, "user_id")),
                "content", str(x, "content"), "rating", Double.parseDouble(str(x, "rating")), "time", String.valueOf(l(x, "ctime")))))));
        s.get("/user/goldAmount", c -> ok(o("gold_number", gold(db, id(c.me())))));
        s.get("/weixin-course/deposit", c -> ok(o("deposit", arr(db.all("deposit")))));
        s.get("/weixin-course/my-gold", c -> ok(o("golds", arr(c.pg(db.eq("gold", "user_id", id(c.me())))))));
        s.get("/video-collection/video-main", c -> ok(o("banners", arr(db.eq("banner", "place", "video")), "videos", map(c.pg(db.all("video_collection")), v -> videoColumn(db, v, c.uid())))));
        s.get("/video-collection/video-detail", c -> {
            JsonObject vc = c.need("video_collection", "id");
            return ok(o("name", str(vc, "name"), "banner", str(vc, "banner"), "description", str(vc, "description"), "children_count", a(vc, "items").size(),
                    "subscription", db.count("sub:video:" + id(vc)), "collection_price", l(vc, "collection_price"), "discount", l(vc, "discount"), "commentary", str(vc, "commentary"),
                    "tutor_info", c.user(l(vc, "tutor_id")), "items", arr(c.pg(a(vc, "items").asList())), "is_subscription", subscribed(db, vc, c.uid())));
        });
        s.get("/video-collection/video", c -> {
            for (JsonObject vc : db.all("video_collection")) {
                List<JsonElement> items = a(vc, "items").asList();
                for (int i = 0; i < items.size(); i++) {
                    JsonObject it = items.get(i).getAsJsonObject().deepCopy();
                    if (l(it, "id") != num(c.q("id"))) continue;
                    boolean sub = subscribed(db, vc, c.uid());
                    if (!sub && !bool(it, "is_audition")) it.remove("video_url");
                    return ok(o("before_period_id", i > 0 ? str(items.get(i - 1).getAsJsonObject(), "id") : null, "next_period_id", i + 1 < items.size() ? str(items.get(i + 1).getAsJsonObject(), "id") : null,
                            "is_subscription", sub, "collection_price", l(vc, "collection_price"), "discount", l(vc, "discount"), "video_column", videoColumn(db, vc, c.uid()), "video_info", it));
                }
            }
            return err(404, "视频不存在");
        });
    }

    static long gold(Store db, long uid) { return db.eq("gold", "user_id", uid).stream().mapToLong(g -> l(g, "price")).sum(); }
}
