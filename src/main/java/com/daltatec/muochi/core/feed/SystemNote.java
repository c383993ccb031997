/*
 * Turns a pushed system notice into navigation: type selects a destination and param supplies its
 * argument. runAction maps type to an Intent from IntentFactory or a detail activity and starts
 * it, optionally as a new task; type 100 instead hands param to toNativeByUrl. toNativeByUrl and
 * toNative each parse a link on the app host and open the matching native screen, falling back to
 * a web view in the cases they allow. Being Serializable lets a note be stored in a Bundle or
 * Intent extra.
 */
package com.daltatec.muochi.core.feed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.association.AssociationRegisterInfoActivity;
import com.daltatec.muochi.ui.events.EventDetailActivity;
import com.daltatec.muochi.ui.news.NewsDetailsActivity;
import com.daltatec.muochi.ui.view.WebViewActivity;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.Logger;

import java.io.Serializable;
import java.net.URLEncoder;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

/**
 * 系统推送
 */
public class SystemNote implements Serializable {

    /**
     * Codes for type. Values with no case in runAction, which includes 0, 6 and 11 as well as any
     * unlisted number, fall to the default branch that opens a web page for the note.
     */
    public static final int ACTION_SHOW_TEXT = 0;
    public static final int ACTION_OPEN_PERSON = 1;
    public static final int ACTION_OPEN_POST = 2;
    public static final int ACTION_OPEN_TOPIC = 3;
    public static final int ACTION_OPEN_URL = 4;
    public static final int ACTION_OPEN_NEWS = 5;
    public static final int ACTION_OPEN_EXHIBITION = 6;
    public static final int ACTION_OPEN_MATERIAL = 7;
    public static final int ACTION_OPEN_AUCTION = 9;
    public static final int ACTION_OPEN_AUCTION_BID = 10;
    public static final int ACTION_OPEN_AUCTION_ORDER = 11;
    public static final int ACTION_OPEN_COURSE = 12;
    public static final int ACTION_OPEN_ASSIGNMENT = 13;
    public static final int ACTION_OPEN_ACTIVITY = 14;
    public static final int ACTION_OPEN_ASSOCIATION = 15;
    public static final int ACTION_OPEN_ASSOCIATION_APPLIED_LIST = 16;
    public static final int ACTION_OPEN_ASSOCIATION_APPLY = 17;
    /**
     * Handled by parsing param as an app link rather than by building an intent in runAction.
     */
    public static final int ACTION_OPEN_NATIVE = 100;

    /**
     * title and message are only stored and returned; runAction reads neither.
     */
    private String title;

    private String message;

    /**
     * Argument for the action: an id, a topic, a URL or, for assignments, a key=value string;
     * runAction does nothing when it is null.
     */
    private String param;

    /**
     * Chooses the branch in runAction; see the ACTION_ codes above.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getParams() {
        return param;
    }

    /**
     * Starts the action without forcing a new task.
     */
    public void runAction(Context context) {
        runAction(context, false);
    }

    /**
     * Builds at most one intent and starts it at the end; a branch that finds no usable argument
     * leaves intent null, so the call quietly does nothing.
     */
    public void runAction(Context context, boolean withTaskStack) {
        if (context == null) {
            return;
        }

        Intent intent = null;
        // param is checked before the switch, so every type, the default web page included, needs
        // a non-null argument.
        if (param == null) {
            return;
        }

        switch (type) {
            case ACTION_OPEN_PERSON:
                // A non-numeric param is swallowed and leaves the id at 0, which also means 'no
                // id', so both '0' and 'abc' open nothing.
                int personalID = 0;
                try {
                    personalID = Integer.valueOf(param);
                } catch (NumberFormatException ignore) {
                }
                if (personalID != 0) {
                    intent = IntentFactory.createPersonalPageIntent(context, personalID);
                }
                break;
            case ACTION_OPEN_POST:
                int postId = 0;
                try {
                    postId = Integer.valueOf(param);
                } catch (NumberFormatException ignore) {
                }
                if (postId != 0) {
                    intent = IntentFactory.createPostDetailIntent(context, postId);
                }
                break;
            case ACTION_OPEN_TOPIC:
                String topic = param;
                if (!TextUtils.isEmpty(topic)) {
                    intent = IntentFactory.createTopicIntent(context, topic);
                }
                break;
            case ACTION_OPEN_URL:
                String url = param;
                if (!TextUtils.isEmpty(url)) {
                    intent = IntentFactory.createWebViewIntent(context, url);
                }
                break;
            case ACTION_OPEN_NEWS:
                // Only this branch and the ones before it check param for emptiness; the branches
                // after it pass param on as given.
                if (TextUtils.isEmpty(param)) {
                    return;
                }
                intent = NewsDetailsActivity.gotoNewsDetailsActivity(context, param);
                break;
            case ACTION_OPEN_MATERIAL:
                intent = IntentFactory.createGoToHdMaterial(context, param);
                break;
            case ACTION_OPEN_AUCTION:
                intent = IntentFactory.createAuctionDetailIntent(context, param, false);
                break;
            case ACTION_OPEN_AUCTION_BID:
                intent = IntentFactory.createGoToAuctionBidMsgIntent(context, param);
                break;
            case ACTION_OPEN_ASSIGNMENT:
                // Expects a param like course_id=5&assignment_id=9&is_tutor=true; fewer than two
                // &-separated pieces returns at once.
                String[] ss = param.split("&");
                if (ss.length < 2) {
                    return;
                }

                String courseID = null;
                String assignmentID = null;
                String isTutorReview = "false";

                // Reassigning ss inside the loop does not disturb iteration, because the enhanced
                // for evaluated the original array once. Pieces without exactly one '=' are
                // skipped, and unknown keys are ignored.
                for (String data : ss) {
                    ss = data.split("=");
                    if (ss.length == 2) {
                        if (ss[0].equals("course_id")) {
                            courseID = ss[1];
                        } else if (ss[0].equals("assignment_id")) {
                            assignmentID = ss[1];
                        } else if (ss[0].equals("is_tutor")) {
                            isTutorReview = ss[1];
                        }
                    }
                }

                if (TextUtils.isEmpty(courseID)) {
                    return;
                }

                // With the example above, is_tutor=true opens the tutor review for course 5,
                // assignment 9; any other is_tutor value, or none, opens course 5's info with its
                // flag true. A missing assignment_id leaves intent null.
                if (!TextUtils.isEmpty(assignmentID)) {
                    if (isTutorReview.equals("true")) {
                        intent = IntentFactory.createTutorReviewDetailIntent(context, courseID, assignmentID);
                    } else {
                        intent = IntentFactory.createCourseInfo(context, courseID, true);
                    }
                }
                break;
            case ACTION_OPEN_COURSE:
                intent = IntentFactory.createCourseInfo(context, param, false);
                break;
            case ACTION_OPEN_ASSOCIATION:
                intent = IntentFactory.createAssociationHomePage(context, param, false);
                break;
            case ACTION_OPEN_ASSOCIATION_APPLIED_LIST:
                intent = IntentFactory.createAssociationApplyNotification(context, param);
                break;
            case ACTION_OPEN_ASSOCIATION_APPLY:
                intent = new Intent(context, AssociationRegisterInfoActivity.class);
                intent.putExtra("apply_id", param);
                intent.putExtra("entrance", 2);
                break;
            case ACTION_OPEN_ACTIVITY:
                intent = EventDetailActivity.gotoEventDetailActivity(context, param);
                break;
            // toNativeByUrl starts its own activity, or none, and leaves intent null.
            // With withTaskStack, a non-Activity context is wrapped so those starts get
            // FLAG_ACTIVITY_NEW_TASK. Its allowWebView is false, so an
            // off-host URL opens nothing.
            case ACTION_OPEN_NATIVE:
                Context nativeContext = context;
                if (withTaskStack && !(context instanceof Activity)) {
                    // The anonymous wrapper only adds the flag before delegating, so every other
                    // Context call goes to the wrapped context.
                    nativeContext = new ContextWrapper(context) {
                        @Override
                        public void startActivity(Intent startIntent) {
                            startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            super.startActivity(startIntent);
                        }
                    };
                }
                toNativeByUrl(nativeContext, param);
                break;
            default:
                // param is URL-encoded into the query, e.g. type 6 with "a b" gives
                // "?type=6&param=a+b". An encoding exception is swallowed and nothing opens.
                try {
                    intent = IntentFactory.createWebViewIntent(context, "http://app.example/systemNote/?type=" + type + "&param=" + URLEncoder.encode(param, "utf-8"));
                } catch (Exception e) {

                }
                break;
        }

        // setFlags replaces any flags the factory put on the intent with FLAG_ACTIVITY_NEW_TASK
        // alone, which a start from a non-Activity context needs.
        if (intent != null) {
            if (withTaskStack) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Instance counterpart of toNativeByUrl that routes by path prefix: it checks the path against
     * fixed prefixes in order and starts the first match.
     */
    public void toNative(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Logger.logError("SystemNote", url);
            // The host is removed for both schemes so the prefixes below match bare paths; a URL
            // on another host passes through unchanged.
            String path = url.replace("http://app.example", "");
            path = path.replace("https://app.example", "");
            // True when '.html' sits after the last slash: '/user/42.html' gives 8 > 5, and the id
            // is the text between them, '42'.
            boolean hasHtmlId = path.lastIndexOf(".html") > path.lastIndexOf("/");

            if (path.startsWith("/user/") && hasHtmlId) {
                String id = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".html"));

                // Id-based screens start only from an Activity context; the course branches
                // further down start from any context.
                if (context instanceof Activity) {
                    // A non-numeric id such as '/user/abc.html' makes parseInt throw out of this
                    // method.
                    context.startActivity(IntentFactory.createPersonalPageIntent(context, Integer
                            .parseInt(id)));
                }
            } else if (path.startsWith("/post/") && hasHtmlId) {
                String id = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".html"));

                if (context instanceof Activity) {
                    context.startActivity(IntentFactory.createPostDetailIntent(context, Integer
                            .parseInt(id)));
                }
            } else if (path.startsWith("/hdmaterial/") && hasHtmlId) {
                String id = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".html"));

                if (context instanceof Activity) {
                    context.startActivity(IntentFactory.createGoToHdMaterial(context, id));
                }
            }else if (path.startsWith("/activity/") && hasHtmlId) {//活动详情h5
                String id = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".html"));

                if (context instanceof Activity) {
                    context.startActivity(EventDetailActivity.gotoEventDetailActivity(context, id));
                }
            } else if (path.startsWith("/auction/") && hasHtmlId) {
                String id = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".html"));

                if (context instanceof Activity) {
                    context.startActivity(IntentFactory.createAuctionDetailIntent(context, id, false));
                }
            } else if (path.startsWith("/news/") && hasHtmlId) {
                String id = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf(".html"));

                if (context instanceof Activity) {
                    context.startActivity(NewsDetailsActivity.gotoNewsDetailsActivity(context, id));
                }
            } else if (path.startsWith("/social/comments/")) {
                // StringUtils.split drops empty tokens, so '/social/comments/news/7.html' becomes
                // social, comments, news, 7.html; the object is 'news' and the comment id '7'. A
                // last part without '.html' makes substring throw, which is only logged.
                String[] ss = StringUtils.split(path, "/");
                if (ss.length == 4) {
                    String object = ss[2];
                    try {
                        int endIndex = ss[3].lastIndexOf(".html");
                        String commentId = ss[3].substring(0, endIndex);
                        if (context instanceof Activity) {
                            context.startActivity(IntentFactory.createNewsCommentReply(context, object, commentId));
                        }
                    } catch (IndexOutOfBoundsException e) {
                        CrashReporter.logMessage("ss[3] length is smaller than .html");
                    } catch (NullPointerException e) {
                        CrashReporter.logMessage("ss[3] is null");
                    }
                }
            } else if (path.startsWith("/weixin-course/lesson-view")) {
                // The path is joined back onto the host only so Uri can read its id query
                // parameter; courseID is null when the link has none and is passed on as is.
                Uri uri = Uri.parse("http://app.example/" + path);
                String courseID = uri.getQueryParameter("id");
                context.startActivity(IntentFactory.createOpenCourseDetail(context, courseID));
            } else if (path.startsWith("/weixin-course/record")) {
                Uri uri = Uri.parse("http://app.example/" + path);
                String courseID = uri.getQueryParameter("id");
                context.startActivity(IntentFactory.createOpenCourseRecord(context, courseID));
            } else if (path.startsWith("/video-collection/video-detail")) {
                Uri uri = Uri.parse("http://app.example/" + path);
                String courseID = uri.getQueryParameter("id");
                context.startActivity(IntentFactory.createOpenCourseVideoDetails(context, courseID));
            } else if (path.startsWith("/video-collection/video")) {
                Uri uri = Uri.parse("http://app.example/" + path);
                String courseID = uri.getQueryParameter("id");
                context.startActivity(IntentFactory.createOpenCourseVideo(context, courseID));
            } else if (path.startsWith("/weixin-course/assignment-review")) {
                Uri uri = Uri.parse("http://app.example/" + path);
                String courseID = uri.getQueryParameter("id");
                context.startActivity(IntentFactory.createOpenCourseAssignmentReview(context, courseID));
            } else {
                // Unmatched paths open in a web view; for an off-host URL the stripping changed
                // nothing, so the whole URL is passed.
                if (context instanceof Activity) {
                    context.startActivity(WebViewActivity.gotoWebViewActivity(context, path));
                }
            }
        }
    }

    /**
     * Routes with web view fallback off, so an off-host link opens nothing.
     */
    public static boolean toNativeByUrl(Context context, String url) {
        return toNativeByUrl(context, url, false);
    }

    /**
     * Returns false for off-host links, even when a web view is opened, for unknown modules, and
     * for user or post links with no id.
     */
    public static boolean toNativeByUrl(Context context, String url, boolean allowWebView) {
        if (!TextUtils.isEmpty(url)) {
            Logger.logError("SystemNote", url);
            String host = "app.example";
            Pattern pattern = Pattern.compile("http(s?)://" + host + "/");
            Matcher matcher = pattern.matcher(url.trim());

            // lookingAt anchors the pattern at the start of the trimmed URL, so only http or https
            // links on the app host take the native route.
            if (matcher.lookingAt()) {
                Uri uri = Uri.parse(url);
                List<String> pathSegments = uri.getPathSegments();

                if (pathSegments.size() > 1) {
                    String moduleName = pathSegments.get(0);
                    String idString = pathSegments.get(1);
                    // A query id wins; otherwise each id-based module falls back to the text
                    // before the first dot of the second segment, '42' in the example, but only
                    // when that segment contains a dot.
                    String id = uri.getQueryParameter("id");

                    String[] strings = idString.split("\\.");

                    if (!TextUtils.isEmpty(moduleName)) {
                        switch (moduleName) {
                            case "user":
                                if (TextUtils.isEmpty(id) && strings.length > 1) {
                                    id = strings[0];
                                }
                                // user and post need an id; without one they break out and the
                                // method returns false. A non-numeric id makes parseInt throw.
                                if (TextUtils.isEmpty(id)) {
                                    break;
                                }
                                context.startActivity(IntentFactory.createPersonalPageIntent(context, Integer
                                        .parseInt(id)));
                                return true;
                            case "post":
                                if (TextUtils.isEmpty(id) && strings.length > 1) {
                                    id = strings[0];
                                }
                                if (TextUtils.isEmpty(id)) {
                                    break;
                                }
                                context.startActivity(IntentFactory.createPostDetailIntent(context, Integer
                                        .parseInt(id)));
                                return true;
                            case "hdmaterial":
                                if (TextUtils.isEmpty(id) && strings.length > 1) {
                                    id = strings[0];
                                }
                                context.startActivity(IntentFactory.createGoToHdMaterial(context, id));
                                return false;
                            case "activity":
                                //活动
                                if (TextUtils.isEmpty(id) && strings.length > 1) {
                                    id = strings[0];
                                }
                                context.startActivity(EventDetailActivity.gotoEventDetailActivity(context, id));
                                return true;
                            case "auction":
                                if (TextUtils.isEmpty(id) && strings.length > 1) {
                                    id = strings[0];
                                }
                                context.startActivity(IntentFactory.createAuctionDetailIntent(context, id, false));
                                return true;
                            case "news":
                                if (TextUtils.isEmpty(id) && strings.length > 1) {
                                    id = strings[0];
                                }
                                context.startActivity(NewsDetailsActivity.gotoNewsDetailsActivity(context, id));
                                return true;
                            case "social":
                                if (!TextUtils.isEmpty(idString) && idString.equals("comments")) {
                                    // Same split as toNative: the path must have exactly four
                                    // non-empty parts, with the comment id taken from the last
                                    // part before '.html'.
                                    String[] ss = StringUtils.split(uri.getPath(), "/");
                                    if (ss.length == 4) {
                                        String object = ss[2];
                                        try {
                                            int endIndex = ss[3].lastIndexOf(".html");

                                            context.startActivity(IntentFactory.createNewsCommentReply(context, object, ss[3].substring(0, endIndex)));
                                        } catch (IndexOutOfBoundsException e) {
                                            CrashReporter.logMessage("ss[3] length is smaller than .html");
                                        } catch (NullPointerException e) {
                                            CrashReporter.logMessage("ss[3] is null");
                                        }
                                    }
                                }
                                return true;
                            case "weixin-course":
                                if (!TextUtils.isEmpty(idString)) {
                                    // The second segment is mapped to a code first; an unknown
                                    // name keeps -1 and, like an unknown module, falls through to
                                    // return false.
                                    int code = -1;
                                    switch (idString) {
                                        case "lesson-view":
                                            code = 0;
                                            break;
                                        case "record":
                                            code = 1;
                                            break;
                                        case "assignment-review":
                                            code = 2;
                                            break;
                                    }

                                    switch (code) {
                                        case 0:
                                            // Only lesson-view also accepts courseId when the id
                                            // query parameter is absent; the other two pass a
                                            // possibly null id.
                                            if (TextUtils.isEmpty(id)) {
                                                id = uri.getQueryParameter("courseId");
                                            }
                                            context.startActivity(IntentFactory.createOpenCourseDetail(context, id));
                                            return true;
                                        case 1:
                                            context.startActivity(IntentFactory.createOpenCourseRecord(context, id));
                                            return true;
                                        case 2:
                                            context.startActivity(IntentFactory.createOpenCourseAssignmentReview(context, id));
                                            return true;
                                        default:
                                            break;
                                    }
                                }
                                break;

                            case "video-collection":
                                if (!TextUtils.isEmpty(idString)) {
                                    // A second segment other than these two breaks out, so the
                                    // method returns false.
                                    switch (idString) {
                                        case "video-detail":
                                            context.startActivity(IntentFactory.createOpenCourseVideoDetails(context, id));
                                            return true;
                                        case "video":
                                            context.startActivity(IntentFactory.createOpenCourseVideo(context, id));
                                            return true;
                                    }
                                }
                                break;
                        }
                    }
                }
            } else {
                // Off-host links open in a web view only when allowed, and the method still
                // returns false.
                if (allowWebView) {
                    context.startActivity(WebViewActivity.gotoWebViewActivity(context, url));
                }
            }
        }
        return false;
    }
}
