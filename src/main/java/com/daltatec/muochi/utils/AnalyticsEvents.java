/*
 * Sends in-app usage events to the MobclickAgent analytics SDK, each under a fixed string id. The
 * constants hold event ids and label values, and each static method packs its arguments into a
 * `HashMap<String, String>`, then makes exactly one `onEvent` or `onEventValue` call. No state is
 * kept between calls, so the methods can be called in any order from any screen that has a
 * `Context`. Only `logEventWithMap`, and `logEventWithPair` through it, catches exceptions from
 * the SDK; every other method lets them reach the caller. Methods that use `onEventValue` also
 * attach a number: the elapsed time for uploads and exhibitions, and 0 for the rest.
 */
package com.daltatec.muochi.utils;

import android.content.Context;

import com.daltatec.muochi.core.OAuthController;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Every member is static, so nothing here ties an event to an instance. Some event ids are inline
 * literals inside methods rather than constants, so a search for an id must cover both places.
 */
public class AnalyticsEvents {

    /**
     * Only the string values reach MobclickAgent, not the constant names. Changing a value makes
     * later events arrive under a different id than earlier ones, while renaming a constant
     * changes nothing that is sent.
     */
    public static final String VOTE = "vote";
    public static final String REQUEST_VOTE = "request_vote";
    public static final String CANCEL_VOTE = "cancel_vote";
    public static final String CLEAR_CACHE = "clear_cache";
    public static final String PUSH_SWITCH = "push_switch";
    /**
     * Used as the event id by `logUploadSuccess`, and `UPLOAD_FAILED` by `logUploadFailed`; both
     * events carry the same parameter keys.
     */
    public static final String UPLOAD_SUCCESS = "upload_success";
    public static final String UPLOAD_FAILED = "upload_failed";
    public static final String PUBLISH_FAILED = "publish_failed";
    public static final String OPEN_PUSH = "open_push";
    public static final String CLICK_DRAFT = "click_draft";
    public static final String CLICK_EDIT = "click_edit";
    public static final String CLICK_DELETE = "click_delete";
    public static final String CLICK_PUBLISH = "click_publish";
    public static final String CLICK_SOUTH_POINT_EXHIBITION_NEW = "click_southPoint_exhibition_new";
    public static final String CLICK_SOUTH_POINT_EXHIBITION = "click_southPoint_exhibition";
    public static final String CLICK_MY_INFO_EXHIBITION_NEW = "click_myInfo_exhibition_new";
    public static final String CLICK_MY_INFO_EXHIBITION = "click_myInfo_exhibition";
    /**
     * `logExhibitionClick` sends this id with a numeric value; the two exhibition-new/exhibition
     * pairs above are not read by any method in this class.
     */
    public static final String CLICK_EXHIBITION = "click_exhibition";
    public static final String CLICK_HD_ITEM = "click_HD_item";
    public static final String CLICK_TOPIC_TO_HD = "click_topic_toHD";
    public static final String CLICK_HD_TO_TOPIC = "click_HD_toTopic";
    public static final String CLICK_SQUARE_BANNER_INDEX = "click_square_bannerIndex";
    public static final String CLICK_BIND_NO_BINDING = "click_bind_nobinding";
    public static final String CLICK_MAIN_NEWS = "click_main_news";
    public static final String CLICK_MAIN_AUCTION = "click_main_auction";
    public static final String CLOSE_PUSH = "close_push";
    public static final String MAINTAB_TIMELINE = "maintab_timeline";
    public static final String ACTIVITY_POST_SHARE = "activity_post_share";
    /**
     * `MALL_ENTRY` has the same value as `MALL` further down, so both constants name one event id.
     */
    public static final String MALL_ENTRY = "mall";

    /**
     * These ids are read by the `logHdLibrary*` methods; the catalog, search and file ids each
     * have exactly one sender here.
     */
    public static final String HD_LIBRARY_CATALOG_CLICK = "hd_library_catalog_click_item";
    public static final String HD_LIBRARY_SEARCH_CLICK = "hd_library_search_click";
    public static final String HD_LIBRARY_FILE_ITEM_CLICK = "hd_library_file_click_item";
    public static final String HD_LIBRARY_FILE_COMMENTS_CLICK = "hd_library_file_click_comments";
    public static final String HD_LIBRARY_FILE_DOWNLOAD_CLICK = "hd_library_file_click_download";
    public static final String HD_LIBRARY_FILE_TOPIC_CLICK = "hd_library_file_click_topic";
    public static final String HD_LIBRARY_VIEW_SHARE_CLICK = "hd_library_view_click_share";
    public static final String HD_LIBRARY_VIEW_UNLOCK_CLICK = "hd_library_view_click_unlock";
    public static final String HD_LIBRARY_VIEW_SEE = "hd_library_view_see";

    /**
     * The three `_ALT` constants equal the three above them character for character.
     * `logHdLibraryViewShareClick`, `logHdLibraryViewUnlockClick` and `logHdLibrarySeeZoom`
     * therefore report under the same ids as `logHdLibraryShareClick`, `logHdLibraryUnlockClick`
     * and `logHdLibrarySee`.
     */
    public static final String HD_LIBRARY_VIEW_SHARE_CLICK_ALT = "hd_library_view_click_share";
    public static final String HD_LIBRARY_VIEW_UNLOCK_CLICK_ALT = "hd_library_view_click_unlock";
    public static final String HD_LIBRARY_VIEW_SEE_ALT = "hd_library_view_see";

    public static final String MALL_CLICK = "mall_click";
    public static final String TOPIC_CATEGORY_POST = "topic_category_post";

    /**
     * The word order in these values differs from the constant names ("topic_click_category" for
     * `TOPIC_CATEGORY_CLICK`), so match reports by value rather than by name.
     */
    public static final String TOPIC_CATEGORY_CLICK = "topic_click_category";
    public static final String TOPIC_NAME_CLICK = "topic_click_name";
    public static final String MALL_ADS_CLICK = "mall_ads_click";
    public static final String MALL_NOTICE_CLICK = "mall_notice_click";
    public static final String MALL_DETAIL_CLICK = "mall_detail_click";
    public static final String MALL_BUY_CLICK = "mall_buy_click";

    public static final String WEIXIN_COURSE_DETAIL_CLICK = "weixin_course_detail_click";
    public static final String WEIXIN_COURSE_LIST_CLICK = "weixin_course_list_click";
    public static final String WEIXIN_COURSE_MY_CLICK = "weixin_course_my_click";

    public static final String WEIXIN_COURSE_TAG_LIST_CLICK = "weixin_course_tag_list_click";

    /**
     * Read by `logHomeNavClick`, `logGotoLastVisit` and `logShowLastVisit` respectively.
     */
    public static final String HOME_NAV = "home_nav";
    public static final String GOTO_LAST_VISIT = "goto_last_visit";
    public static final String SHOW_LAST_VISIT = "show_last_visit";

    /**
     * Course ids used by the `logCourse*`/`logMyCourses`/`logOtherCourses` methods, which all
     * carry a "course_id" parameter.
     */
    public static final String COURSE_MY_COURSES = "course_my_courses";
    public static final String COURSE_OTHER_COURSES = "course_other_courses";
    public static final String COURSE_ENROLL = "course_enroll";
    public static final String COURSE_PACKAGE = "course_package";
    public static final String COURSE_CONTACT_MOCHI = "course_contact_mochi";
    public static final String COURSE_TUTOR_CLICK_ASSIGNMENT = "course_tutor_click_assignment";
    public static final String COURSE_TUTOR_CLICK_USER = "course_tutor_click_user";

    /**
     * `ACTIVITY_SQUARE_ITEM`, `ACTIVITY_FROM_POST` and `ACTIVITY_ITEM` each have a sender below;
     * `ACTIVITY_FROM_SQUARE` is not read in this class.
     */
    public static final String ACTIVITY_SQUARE_ITEM = "activity_square_item";
    public static final String ACTIVITY_FROM_SQUARE = "activity_from_square";
    public static final String ACTIVITY_FROM_POST = "activity_from_post";
    public static final String ACTIVITY_ITEM = "activity_item";

    public static final String INTRODUCTION = "introduction";

    /**
     * `LOGIN` and `LOGIN_RESULT` go out with a "platform" parameter built from an
     * `OAuthController.Platform` enum name.
     */
    public static final String LOGIN = "login";
    public static final String LOGIN_RESULT = "login_result";
    public static final String ANONYMOUS = "anonymous";
    public static final String PHONE_REGISTER = "phone_register";

    public static final String CLICK_SPLASH = "click_splash";
    public static final String CLICK_ADMIN_LIST = "click_admin_list";

    public static final String PUBLISH_CANCEL = "publish_cancel";
    public static final String PUBLISH_SUCCESS = "publish_success";

    /**
     * Both `ACTIVITY_VOTE` and `ACTIVITY_SWITCH` events carry a "voteResult" key, but with
     * different value sets: "true"/"false" and "left"/"right".
     */
    public static final String ACTIVITY_VOTE = "activity_vote";
    public static final String ACTIVITY_VIEW_POST = "activity_view_post";
    public static final String ACTIVITY_SWITCH = "activity_switch";
    public static final String MAINTAB_LOCALCITY = "maintab_localcity";

    public static final String WEIXIN_COURSE_RECORD_CLICK = "weixin_course_record_click";
    public static final String WEIXIN_COURSE_ENROLL_CLICK = "weixin_course_enroll_click";
    public static final String WEIXIN_COURSE_POST_CLICK = "weixin_course_post_click";
    public static final String WEIXIN_COURSE_GUIDE_CLICK = "weixin_course_guide_click";
    public static final String WEIXIN_COURSE_PAY_CLICK = "weixin_course_pay_click";
    public static final String WEIXIN_COURSE_MY_GOLD_CLICK = "weixin_course_my_gold_click";
    public static final String WEIXIN_COURSE_GOLD_PAY_CLICK = "weixin_course_gold_pay_click";
    public static final String WEIXIN_COURSE_QUESTION_LIST_CLICK = "weixin_course_question_list_click";
    public static final String WEIXIN_COURSE_SCORE_LIST_CLICK = "weixin_course_score_list_click";
    public static final String WEIXIN_COURSE_VIDEO_MAIN_CLICK = "weixin_course_video_main_click";
    public static final String WEIXIN_COURSE_VIDEO_DETAILS_CLICK = "weixin_course_video_details_click";
    /**
     * `VIDEO_DETAILS` and `VIDEO_DETAIL` differ only by the trailing "s" and are two separate ids,
     * each with its own sender below.
     */
    public static final String WEIXIN_COURSE_VIDEO_DETAIL_CLICK = "weixin_course_video_detail_click";
    public static final String WEIXIN_COURSE_VIDEO_PAY_CLICK = "weixin_course_video_pay_click";
    public static final String WEIXIN_COURSE_ASSIGNMENT_LIST_CLICK = "weixin_course_assignment_list_click";
    public static final String WEIXIN_COURSE_ASSIGNMENT_REVIEW_LIST_CLICK = "weixin_course_assignment_review_list_click";
    public static final String WEIXIN_COURSE_ASSIGNMENT_PUBLISH_CLICK = "weixin_course_assignment_publish_click";
    public static final String WEIXIN_COURSE_ASSIGNMENT_REVIEW_CLICK = "weixin_course_assignment_review_click";
    public static final String WEIXIN_COURSE_MENTOR_REVIEW_CLICK = "weixin_course_mentor_review_click";

    public static final String WEIXIN_COURSE_MENTOR_END_REVIEW_CLICK = "weixin_course_mentor_end_review_click";
    public static final String WEIXIN_COURSE_MENTOR_COURSE_CLICK = "weixin_course_mentor_course_click";


    /**
     * No method in this class reads the constants in this block and the ones after it down to
     * `INVITE`; their values are kept exactly as written.
     */
    public static final String FOLLOW_TAB = "guanzhu";
    public static final String BOOKSHELF_TAB = "shujia";
    public static final String LATEST_TAB = "zuixin";
    public static final String NEWCOMER_TAB = "xinren";
    public static final String WEIZHAN_TAB = "weizhan";
    public static final String CALLIGRAPHY_DICT_TAB = "shufazidian";
    public static final String MATERIAL_LIBRARY_TAB = "ziliaoku";
    public static final String BEST_COMMENTS_TAB = "zuijiapinglun";

    public static final String HOT_TAB = "remen";
    public static final String SELECTED_TAB = "jinxuan";
    public static final String CHINESE_PAINTING_TAB = "guohua";
    public static final String LOCAL_TAB = "tongcheng";
    public static final String SEARCH_TAB = "sousuo";

    public static final String HOT_ONE_DAY = "zuire_yitian";
    public static final String HOT_SEVEN_DAYS = "zuire_qitian";

    public static final String MY_FAVORITES = "woshoucang";
    public static final String MY_PARTICIPATION = "wocanyu";
    public static final String MALL = "mall";
    public static final String AUCTION = "auction";

    public static final String MY_LIKED = "my_liked";
    public static final String MY_COMMENTED = "my_commented";
    public static final String MY_FAVED = "my_faved";

    public static final String BIND = "bind";
    public static final String INVITE = "invite";

    /**
     * Sends an event with no parameters and no numeric value. There is no try/catch here, so an
     * exception from the SDK propagates, unlike in `logEventWithMap`.
     */
    public static void logEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    /**
     * Wraps one key/value pair in a new map and delegates. The map is never null, so
     * `logEventWithMap` always takes its parameter branch. For example, ("share", "type", "post")
     * sends "share" with {type=post}. `HashMap` accepts a null key or value, so nulls pass through
     * to the SDK unchanged.
     */
    public static void logEventWithPair(Context context, String eventId, String param, String value) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put(param, value);
        logEventWithMap(context, eventId, paramsMap);
    }

    /**
     * A null map falls back to a parameterless event, so callers with nothing to attach may pass
     * null. Any `Exception` thrown by the SDK is caught and dropped, so this method returns
     * normally on SDK failure; `Error`s are not caught.
     */
    public static void logEventWithMap(Context context, String eventId, HashMap<String, String> paramsMap) {
        try {
            // The null check picks the overload, since the map-taking `onEvent` is never called
            // with null.
            if (paramsMap != null)
                MobclickAgent.onEvent(context, eventId, paramsMap);
            else
                MobclickAgent.onEvent(context, eventId);
        } catch (Exception e) {
            // analytics failures are ignored
        }
    }

    /**
     * `time` goes into the numeric value slot of `onEventValue`, while `filesize` is turned into
     * decimal text, e.g. 2048L becomes "2048". The parameters are "type" and "filesize". Nothing
     * is caught, so SDK exceptions reach the caller.
     */
    public static void logUploadSuccess(Context context, String type, long filesize, int time) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("filesize", String.valueOf(filesize));
        MobclickAgent.onEventValue(context, UPLOAD_SUCCESS, map, time);
    }

    /**
     * Same keys and value slot as `logUploadSuccess`, but under `UPLOAD_FAILED`; keep the two in
     * step if either changes, so success and failure events stay comparable.
     */
    public static void logUploadFailed(Context context, String type, long filesize, int time) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("filesize", String.valueOf(filesize));
        MobclickAgent.onEventValue(context, UPLOAD_FAILED, map, time);
    }

    /**
     * Uses the key as both map key and map value, so "banner" gives {banner=banner}. `time` is the
     * numeric value attached to the event.
     */
    public static void logExhibitionClick(Context context, String key, int time) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, key);
        MobclickAgent.onEventValue(context, CLICK_EXHIBITION, map, time);
    }

    /**
     * The caller picks both the parameter name and its value. The numeric value is fixed at 0, so
     * only the event count and the parameter carry information; the next four methods follow the
     * same shape with their own ids.
     */
    public static void logHdItemClick(Context context, String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEventValue(context, CLICK_HD_ITEM, map, 0);
    }

    /**
     * Same shape as `logHdItemClick`, with the numeric value 0 and a caller-chosen key.
     */
    public static void logTopicToHdClick(Context context, String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEventValue(context, CLICK_TOPIC_TO_HD, map, 0);
    }

    /**
     * Mirror of `logTopicToHdClick` under the reverse-direction id, again with the numeric value
     * 0.
     */
    public static void logHdToTopicClick(Context context, String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEventValue(context, CLICK_HD_TO_TOPIC, map, 0);
    }

    /**
     * Caller-chosen key and value under the banner-index id; the value is passed as a string, so
     * an index must be formatted by the caller.
     */
    public static void logSquareBannerClick(Context context, String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEventValue(context, CLICK_SQUARE_BANNER_INDEX, map, 0);
    }

    /**
     * Same single-pair, value-0 shape as the other click methods, under the no-binding id.
     */
    public static void logBindNoBindingClick(Context context, String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEventValue(context, CLICK_BIND_NO_BINDING, map, 0);
    }

    /**
     * The boolean becomes the text "true" or "false", the same as `String.valueOf(has_hint)`. For
     * example, ("discover", true) sends {name=discover, has_hint=true} with the numeric value 0.
     */
    public static void logHomeNavClick(Context context, String name, boolean has_hint) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        if(!has_hint) {
            map.put("has_hint", "false");
        } else {
            map.put("has_hint", "true");
        }
        MobclickAgent.onEventValue(context, HOME_NAV, map, 0);
    }

    /**
     * `platform.name()` gives the enum constant's declared name. A null `platform` throws
     * `NullPointerException` before any event is sent.
     */
    public static void logLogin(Context context, OAuthController.Platform platform) {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", platform.name());
        MobclickAgent.onEvent(context, LOGIN, map);
    }

    /**
     * Same platform encoding as `logLogin`, plus the caller's result string as given. A null
     * `platform` throws before sending.
     */
    public static void logLoginResult(Context context, OAuthController.Platform platform, String result) {
        HashMap<String, String> map = new HashMap<>();
        map.put("platform", platform.name());
        map.put("result", result);
        MobclickAgent.onEvent(context, LOGIN_RESULT, map);
    }

    /**
     * Same single-pair, value-0 shape as `logHdItemClick`, under the admin-list id.
     */
    public static void logAdminListClick(Context context, String key, String value) {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEventValue(context, CLICK_ADMIN_LIST, map, 0);
    }

    /**
     * Stores the caller's key under the fixed parameter name "type"; `logShowLastVisit` uses the
     * same name so the two events line up.
     */
    public static void logGotoLastVisit(Context context, String key) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", key);
        MobclickAgent.onEvent(context, GOTO_LAST_VISIT, map);
    }

    /**
     * Counterpart of `logGotoLastVisit`, under the show id with the same "type" parameter.
     */
    public static void logShowLastVisit(Context context, String key) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", key);
        MobclickAgent.onEvent(context, SHOW_LAST_VISIT, map);
    }

    /**
     * Plain `onEvent` with a map, so no numeric value is attached; the id is stored under
     * "course_id".
     */
    public static void logMyCourses(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", id);
        MobclickAgent.onEvent(context, COURSE_MY_COURSES, map);
    }

    /**
     * Same "course_id" parameter as `logMyCourses`, under the other-courses id.
     */
    public static void logOtherCourses(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", id);
        MobclickAgent.onEvent(context, COURSE_OTHER_COURSES, map);
    }

    /**
     * Enrollment event carrying only "course_id".
     */
    public static void logCourseEnroll(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", id);
        MobclickAgent.onEvent(context, COURSE_ENROLL, map);
    }

    /**
     * The `challenge_id` argument is stored under the parameter name "package_id", alongside
     * "course_id".
     */
    public static void logCoursePackage(Context context, String course_id, String challenge_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("package_id", challenge_id);
        MobclickAgent.onEvent(context, COURSE_PACKAGE, map);
    }

    /**
     * Carries only "course_id", under the contact id.
     */
    public static void logCourseContactMochi(Context context, String course_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        MobclickAgent.onEvent(context, COURSE_CONTACT_MOCHI, map);
    }

    /**
     * Tutor click on an assignment; "course_id" is the only parameter.
     */
    public static void logCourseTutorAssignmentClick(Context context, String course_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        MobclickAgent.onEvent(context, COURSE_TUTOR_CLICK_ASSIGNMENT, map);
    }

    /**
     * Tutor click on a user; "course_id" is the only parameter.
     */
    public static void logCourseTutorUserClick(Context context, String course_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        MobclickAgent.onEvent(context, COURSE_TUTOR_CLICK_USER, map);
    }

    /**
     * The event id "setting" is an inline literal rather than a constant, so a search through the
     * constants will not find it.
     */
    public static void logSetting(Context context, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        MobclickAgent.onEvent(context, "setting", map);
    }

    /**
     * The boolean is encoded like `logHomeNavClick`, as "true"/"false" text under "has_hint". The
     * id "message" is an inline literal.
     */
    public static void logMessage(Context context, String type, boolean has_hint) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        if(!has_hint) {
            map.put("has_hint", "false");
        } else {
            map.put("has_hint", "true");
        }
        MobclickAgent.onEvent(context, "message", map);
    }

    /**
     * From here to `logCourseTutorSubmitImage`, each event id is an inline literal and each event
     * carries "course_id".
     */
    public static void logCourseAsk(Context context, String course_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        MobclickAgent.onEvent(context, "course_ask", map);
    }

    /**
     * Literal id, "course_id" only.
     */
    public static void logCourseAssignmentDelete(Context context, String course_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        MobclickAgent.onEvent(context, "course_assignment_delete", map);
    }

    /**
     * `String.valueOf(result)` yields "true" or "false", stored under "result".
     */
    public static void logCourseAssignmentSubmit(Context context, String course_id, boolean result) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("result", String.valueOf(result));
        MobclickAgent.onEvent(context, "course_assignment_submit", map);
    }

    /**
     * Literal id, "course_id" only.
     */
    public static void logCourseTutorReview(Context context, String course_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        MobclickAgent.onEvent(context, "course_tutor_review", map);
    }

    /**
     * Literal id, "course_id" only.
     */
    public static void logCourseTutorReply(Context context, String course_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        MobclickAgent.onEvent(context, "course_tutor_reply", map);
    }

    /**
     * The literal id reorders the words relative to the method name ("course_tutor_click_audio").
     */
    public static void logCourseTutorAudioClick(Context context, String course_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        MobclickAgent.onEvent(context, "course_tutor_click_audio", map);
    }

    /**
     * Literal id ordered as "course_tutor_click_image".
     */
    public static void logCourseTutorImageClick(Context context, String course_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        MobclickAgent.onEvent(context, "course_tutor_click_image", map);
    }

    /**
     * Same boolean encoding as `logCourseAssignmentSubmit`, under its own literal id.
     */
    public static void logCourseTutorSubmitImage(Context context, String course_id, boolean result) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("result", String.valueOf(result));
        MobclickAgent.onEvent(context, "course_tutor_submit_image", map);
    }

    /**
     * The index arrives as a string, so the caller decides its formatting, e.g. "0" for the first
     * item.
     */
    public static void logActivitySquareItem(Context context, String index) {
        HashMap<String, String> map = new HashMap<>();
        map.put("index", index);
        MobclickAgent.onEvent(context, ACTIVITY_SQUARE_ITEM, map);
    }

    /**
     * Carries both "post_id" and "activity_id"; either may be null since `HashMap` accepts nulls.
     */
    public static void logActivityFromPost(Context context, String post_id, String activity_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("post_id", post_id);
        map.put("activity_id", activity_id);
        MobclickAgent.onEvent(context, ACTIVITY_FROM_POST, map);
    }

    /**
     * "activity_id" only.
     */
    public static void logActivityItem(Context context, String activity_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activity_id", activity_id);
        MobclickAgent.onEvent(context, ACTIVITY_ITEM, map);
    }

    /**
     * `vote_result` true gives "true" and false gives "false", stored under "voteResult" together
     * with both ids.
     */
    public static void logActivityVote(Context context, String activity_id, String post_id, boolean vote_result) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activity_id", activity_id);
        map.put("post_id", post_id);
        String result = "true";
        if (!vote_result) {
            result = "false";
        }
        map.put("voteResult", result);
        MobclickAgent.onEvent(context, ACTIVITY_VOTE, map);
    }

    /**
     * Both ids, no result field.
     */
    public static void logActivityViewPost(Context context, String activity_id, String post_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activity_id", activity_id);
        map.put("post_id", post_id);
        MobclickAgent.onEvent(context, ACTIVITY_VIEW_POST, map);
    }

    /**
     * `vote_result` true gives "left" and false gives "right", stored under "voteResult". The key
     * is shared with `logActivityVote`, but the value set differs.
     */
    public static void logActivitySwitch(Context context, String activity_id, boolean vote_result) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activity_id", activity_id);
        String result = "left";
        if (!vote_result) {
            result = "right";
        }
        map.put("voteResult", result);
        MobclickAgent.onEvent(context, ACTIVITY_SWITCH, map);
    }

    /**
     * `ACTIVITY_POST_SHARE` event with "activity_id" only.
     */
    public static void logActivityPostShare(Context context, String activity_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activity_id", activity_id);
        MobclickAgent.onEvent(context, ACTIVITY_POST_SHARE, map);
    }

    /**
     * The URL is stored as given next to "activity_id"; the id is an inline literal.
     */
    public static void logActivityClickLink(Context context, String activity_id, String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activity_id", activity_id);
        map.put("url", url);
        MobclickAgent.onEvent(context, "activity_click_link", map);
    }

    /**
     * Literal id with "activity_id" only.
     */
    public static void logActivityJoin(Context context, String activity_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activity_id", activity_id);
        MobclickAgent.onEvent(context, "activity_join", map);
    }

    /**
     * Literal id with "activity_id" and "post_id".
     */
    public static void logActivityClickItem(Context context, String activity_id, String post_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activity_id", activity_id);
        map.put("post_id", post_id);
        MobclickAgent.onEvent(context, "activity_click_item", map);
    }

    /**
     * The sort label is sent as given under "sort".
     */
    public static void logActivitySort(Context context, String sort) {
        HashMap<String, String> map = new HashMap<>();
        map.put("sort", sort);
        MobclickAgent.onEvent(context, "activity_sort", map);
    }

    /**
     * The `rank` argument is stored under the parameter name "post_id", next to "activity_id".
     */
    public static void logActivityClickRank(Context context, String activity_id, String rank) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activity_id", activity_id);
        map.put("post_id", rank);
        MobclickAgent.onEvent(context, "activity_click_rank", map);
    }

    /**
     * Literal "activity_share", separate from the `ACTIVITY_POST_SHARE` id used by
     * `logActivityPostShare`.
     */
    public static void logActivityShare(Context context, String activity_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("activity_id", activity_id);
        MobclickAgent.onEvent(context, "activity_share", map);
    }

    /**
     * Reports under the same id and key as `logHdLibraryViewShareClick`, so events from the two
     * methods cannot be told apart.
     */
    public static void logHdLibraryShareClick(Context context, String hdId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hd_id", hdId);
        MobclickAgent.onEvent(context, HD_LIBRARY_VIEW_SHARE_CLICK, map);
    }

    /**
     * `isUnlock` becomes "true"/"false" under "is_unlock"; the id is the one
     * `logHdLibraryViewUnlockClick` also uses.
     */
    public static void logHdLibraryUnlockClick(Context context, String hdId, boolean isUnlock) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hd_id", hdId);
        String result = "true";
        if (!isUnlock) {
            result = "false";
        }
        map.put("is_unlock", result);
        MobclickAgent.onEvent(context, HD_LIBRARY_VIEW_UNLOCK_CLICK, map);
    }

    /**
     * An int zoom is written with `String.valueOf`, so 2 gives "2". `logHdLibrarySeeZoom` writes
     * to the same id and key from a float, giving "2.0", so one report may hold both forms.
     */
    public static void logHdLibrarySee(Context context, String hdId, int zoomLevel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hd_id", hdId);
        map.put("zoom_level", String.valueOf(zoomLevel));
        MobclickAgent.onEvent(context, HD_LIBRARY_VIEW_SEE, map);
    }

    /**
     * "catalog_id" only.
     */
    public static void logHdLibraryCatalogClick(Context context, String catalogId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("catalog_id", catalogId);
        MobclickAgent.onEvent(context, HD_LIBRARY_CATALOG_CLICK, map);
    }

    /**
     * No parameters, so this is a plain `onEvent` call.
     */
    public static void logHdLibrarySearchClick(Context context) {
        MobclickAgent.onEvent(context, HD_LIBRARY_SEARCH_CLICK);
    }

    /**
     * File-list item click with "hd_id".
     */
    public static void logHdLibraryFileItemClick(Context context, String hdId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hd_id", hdId);
        MobclickAgent.onEvent(context, HD_LIBRARY_FILE_ITEM_CLICK, map);
    }

    /**
     * Comments click with "hd_id".
     */
    public static void logHdLibraryFileCommentsClick(Context context, String hdId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hd_id", hdId);
        MobclickAgent.onEvent(context, HD_LIBRARY_FILE_COMMENTS_CLICK, map);
    }

    /**
     * Download click with "hd_id".
     */
    public static void logHdLibraryFileDownloadClick(Context context, String hdId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hd_id", hdId);
        MobclickAgent.onEvent(context, HD_LIBRARY_FILE_DOWNLOAD_CLICK, map);
    }

    /**
     * Topic click with "hd_id".
     */
    public static void logHdLibraryFileTopicClick(Context context, String hdId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hd_id", hdId);
        MobclickAgent.onEvent(context, HD_LIBRARY_FILE_TOPIC_CLICK, map);
    }


    /**
     * Identical in id and key to `logHdLibraryShareClick`.
     */
    public static void logHdLibraryViewShareClick(Context context, String hdId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hd_id", hdId);
        MobclickAgent.onEvent(context, HD_LIBRARY_VIEW_SHARE_CLICK_ALT, map);
    }

    /**
     * Identical in id, keys and boolean encoding to `logHdLibraryUnlockClick`.
     */
    public static void logHdLibraryViewUnlockClick(Context context, String hdId, boolean isUnlock) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hd_id", hdId);
        String result = "true";
        if (!isUnlock) {
            result = "false";
        }
        map.put("is_unlock", result);
        MobclickAgent.onEvent(context, HD_LIBRARY_VIEW_UNLOCK_CLICK_ALT, map);
    }

    /**
     * `Float.toString` gives text such as "1.5" for 1.5f and "2.0" for 2f, unlike the int form
     * sent by `logHdLibrarySee`.
     */
    public static void logHdLibrarySeeZoom(Context context, String hdId, float zoomLevel) {
        HashMap<String, String> map = new HashMap<>();
        map.put("hd_id", hdId);
        map.put("zoom_level", Float.toString(zoomLevel));
        MobclickAgent.onEvent(context, HD_LIBRARY_VIEW_SEE_ALT, map);
    }

    /**
     * "name" and "url" as given.
     */
    public static void logMallClick(Context context, String name, String url) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("url", url);
        MobclickAgent.onEvent(context, MALL_CLICK, map);
    }

    /**
     * "name" and "type" as given.
     */
    public static void logTopicCategoryPost(Context context, String name, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        map.put("type", type);
        MobclickAgent.onEvent(context, TOPIC_CATEGORY_POST, map);
    }

    /**
     * "name" only, under the id "topic_click_category".
     */
    public static void logTopicCategoryClick(Context context, String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        MobclickAgent.onEvent(context, TOPIC_CATEGORY_CLICK, map);
    }

    /**
     * "name" only, under the id "topic_click_name".
     */
    public static void logTopicNameClick(Context context, String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        MobclickAgent.onEvent(context, TOPIC_NAME_CLICK, map);
    }

    /**
     * `isAds` true gives type "ads" and false gives "channel", so both kinds share one event id
     * and are split only by this parameter.
     */
    public static void logMallAdsClick(Context context, String url, boolean isAds) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", isAds ? "ads" : "channel");
        map.put("url", url);
        MobclickAgent.onEvent(context, MALL_ADS_CLICK, map);
    }

    /**
     * "name" only.
     */
    public static void logMallNoticeClick(Context context, String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        MobclickAgent.onEvent(context, MALL_NOTICE_CLICK, map);
    }

    /**
     * The item id is stored under the key "num_iid", exactly as passed.
     */
    public static void logMallDetailClick(Context context, String num_iid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("num_iid", num_iid);
        MobclickAgent.onEvent(context, MALL_DETAIL_CLICK, map);
    }

    /**
     * Same "num_iid" key as `logMallDetailClick`, so the detail and buy events can be joined on
     * it.
     */
    public static void logMallBuyClick(Context context, String num_iid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("num_iid", num_iid);
        MobclickAgent.onEvent(context, MALL_BUY_CLICK, map);
    }

    /**
     * "course_id" only.
     */
    public static void logWeixinCourseDetailClick(Context context, String course_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_DETAIL_CLICK, map);
    }

    /**
     * No parameters.
     */
    public static void logWeixinCourseListClick(Context context) {
        MobclickAgent.onEvent(context, WEIXIN_COURSE_LIST_CLICK);
    }

    /**
     * Stored under the bare key "id", not "course_id"; several methods below use "id" as well.
     */
    public static void logWeixinCourseMyClick(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_MY_CLICK, map);
    }

    /**
     * The tag name is sent under "name".
     */
    public static void logWeixinCourseTagListClick(Context context, String name) {
        HashMap<String, String> map = new HashMap<>();
        map.put("name", name);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_TAG_LIST_CLICK, map);
    }

    /**
     * Keyed by "lesson_id" rather than "course_id".
     */
    public static void logWeixinCourseRecordClick(Context context, String lesson_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lesson_id", lesson_id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_RECORD_CLICK, map);
    }

    /**
     * "course_id" only.
     */
    public static void logWeixinCourseEnrollClick(Context context, String course_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_ENROLL_CLICK, map);
    }

    /**
     * "course_id" only.
     */
    public static void logWeixinCoursePostClick(Context context, String course_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_POST_CLICK, map);
    }

    /**
     * Keyed by "lesson_id".
     */
    public static void logWeixinCourseGuideClick(Context context, String lesson_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lesson_id", lesson_id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_GUIDE_CLICK, map);
    }

    /**
     * All lesson ids travel in one string under "lesson_ids", so the caller must combine several
     * ids into that single value.
     */
    public static void logWeixinCoursePayClick(Context context, String course_id, String lesson_ids) {
        HashMap<String, String> map = new HashMap<>();
        map.put("course_id", course_id);
        map.put("lesson_ids", lesson_ids);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_PAY_CLICK, map);
    }

    /**
     * Keyed by "id".
     */
    public static void logWeixinCourseMyGoldClick(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_MY_GOLD_CLICK, map);
    }

    /**
     * The price goes through `onEvent` as a text parameter, not through the numeric value slot of
     * `onEventValue` that the upload methods use.
     */
    public static void logWeixinCourseGoldPayClick(Context context, String price) {
        HashMap<String, String> map = new HashMap<>();
        map.put("price", price);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_GOLD_PAY_CLICK, map);
    }

    /**
     * Keyed by "lesson_id".
     */
    public static void logWeixinCourseQuestionListClick(Context context, String lesson_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lesson_id", lesson_id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_QUESTION_LIST_CLICK, map);
    }

    /**
     * Keyed by "lesson_id".
     */
    public static void logWeixinCourseScoreListClick(Context context, String lesson_id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("lesson_id", lesson_id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_SCORE_LIST_CLICK, map);
    }

    /**
     * No parameters.
     */
    public static void logWeixinCourseVideoMainClick(Context context) {
        MobclickAgent.onEvent(context, WEIXIN_COURSE_VIDEO_MAIN_CLICK);
    }

    /**
     * Sends `VIDEO_DETAILS`, not the near-identical `VIDEO_DETAIL` id sent by the next method.
     */
    public static void logWeixinCourseVideoDetailsClick(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_VIDEO_DETAILS_CLICK, map);
    }

    /**
     * Sends `VIDEO_DETAIL`; both methods use the key "id".
     */
    public static void logWeixinCourseVideoDetailClick(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_VIDEO_DETAIL_CLICK, map);
    }

    /**
     * Keyed by "id".
     */
    public static void logWeixinCourseVideoPayClick(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_VIDEO_PAY_CLICK, map);
    }

    /**
     * This and the following assignment and mentor methods each send one "id" parameter under
     * their own constant.
     */
    public static void logWeixinCourseAssignmentListClick(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_ASSIGNMENT_LIST_CLICK, map);
    }

    /**
     * Keyed by "id".
     */
    public static void logWeixinCourseAssignmentReviewListClick(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_ASSIGNMENT_REVIEW_LIST_CLICK, map);
    }

    /**
     * Keyed by "id".
     */
    public static void logWeixinCourseAssignmentPublishClick(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_ASSIGNMENT_PUBLISH_CLICK, map);
    }

    /**
     * Keyed by "id".
     */
    public static void logWeixinCourseAssignmentReviewClick(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_ASSIGNMENT_REVIEW_CLICK, map);
    }

    /**
     * Keyed by "id".
     */
    public static void logWeixinCourseMentorReviewClick(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_MENTOR_REVIEW_CLICK, map);
    }

    /**
     * Keyed by "id".
     */
    public static void logWeixinCourseMentorEndReviewClick(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_MENTOR_END_REVIEW_CLICK, map);
    }

    /**
     * Keyed by "id".
     */
    public static void logWeixinCourseMentorCourseClick(Context context, String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        MobclickAgent.onEvent(context, WEIXIN_COURSE_MENTOR_COURSE_CLICK, map);
    }

    /**
     * No parameters; the event id is an inline literal with no matching constant.
     */
    public static void logMochiDownload(Context context) {
        MobclickAgent.onEvent(context, "mochi_download");
    }
}
