/*
 * Builds the explicit Intents the app uses to open its screens, each static method pairing one
 * target activity with the extras that screen reads. A method creates a fresh Intent, stores its
 * arguments under fixed string keys, sometimes adds FLAG_ACTIVITY_NEW_TASK, and returns it; the
 * caller then starts it, so nothing here launches a screen. The keys form a contract with the
 * receiving activities, and a mismatch on either side makes the receiver read default values
 * without any error. Some methods delegate: the agreement and privacy pages go through
 * createWebViewIntent, which can reroute to createMallIntent, and createVisitorLoginIntent writes
 * a login flag to shared preferences before returning.
 */
package com.daltatec.muochi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.core.Auction;
import com.daltatec.muochi.core.AuctionBid;
import com.daltatec.muochi.core.News;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.hd.HdDataInfo;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.core.school.CourseReview;
import com.daltatec.muochi.network.news.NewsDetailRequest;
import com.daltatec.muochi.network.openCourse.OpenCourseViewRequest;
import com.daltatec.muochi.ui.association.AnnouncementActivity;
import com.daltatec.muochi.ui.association.AnnouncementDetailActivity;
import com.daltatec.muochi.ui.association.AssociationAskForVerifyActivity;
import com.daltatec.muochi.ui.association.AssociationHomePageActivity;
import com.daltatec.muochi.ui.association.AssociationNewsActivity;
import com.daltatec.muochi.ui.association.AssociationNewsPublishActivity;
import com.daltatec.muochi.ui.association.AssociationUserApplyInfoListActivity;
import com.daltatec.muochi.ui.association.PublishAnnouncementActivity;
import com.daltatec.muochi.ui.auction.AuctionDetailActivity;
import com.daltatec.muochi.ui.auction.AuctionMsgItemActivity;
import com.daltatec.muochi.ui.auction.AuctionPayActivity;
import com.daltatec.muochi.ui.auction.AuctionSelectAddressActivity;
import com.daltatec.muochi.ui.chat.ChatActivity;
import com.daltatec.muochi.ui.city.SelectCityActivity;
import com.daltatec.muochi.ui.course.CourseAllListActivity;
import com.daltatec.muochi.ui.course.CourseDetailsActivity;
import com.daltatec.muochi.ui.course.CourseImageTextActivity;
import com.daltatec.muochi.ui.course.CourseInfoActivity;
import com.daltatec.muochi.ui.course.CourseIntroductionActivity;
import com.daltatec.muochi.ui.course.CourseLocalNewsActivity;
import com.daltatec.muochi.ui.course.CourseMaterialActivity;
import com.daltatec.muochi.ui.course.CoursePackageActivity;
import com.daltatec.muochi.ui.course.CoursePackageConfirmationPayActivity;
import com.daltatec.muochi.ui.course.CourseQuestedActivity;
import com.daltatec.muochi.ui.course.CourseReviewDetailActivity;
import com.daltatec.muochi.ui.course.CourseStudyActivity;
import com.daltatec.muochi.ui.course.MyCourseListActivity;
import com.daltatec.muochi.ui.course.OthersReviewActivity;
import com.daltatec.muochi.ui.course.ReviewPublishActivity;
import com.daltatec.muochi.ui.course.TutorCourseDetailActivity;
import com.daltatec.muochi.ui.course.TutorCourseReviewDetailActivity;
import com.daltatec.muochi.ui.course.TutorInfoActivity;
import com.daltatec.muochi.ui.events.ExerciseDetailsListActivity;
import com.daltatec.muochi.ui.hdDataLib.HdDataDirActivity;
import com.daltatec.muochi.ui.hdDataLib.HdSearchActivity;
import com.daltatec.muochi.ui.hdDataLib.HdShowMoreImageActivity;
import com.daltatec.muochi.ui.hdDataLib.HdViewListActivity;
import com.daltatec.muochi.ui.mall.MallBuyListActivity;
import com.daltatec.muochi.ui.mall.MallCommentActivity;
import com.daltatec.muochi.ui.mall.MallDetailActivity;
import com.daltatec.muochi.ui.mall.MallListActivity;
import com.daltatec.muochi.ui.mall.MallMainActivity;
import com.daltatec.muochi.ui.mall.MallPublishCommentActivity;
import com.daltatec.muochi.ui.news.NewTagActivity;
import com.daltatec.muochi.ui.news.NewsCommentReplyActivity;
import com.daltatec.muochi.ui.news.NewsCommentsActivity;
import com.daltatec.muochi.ui.discoverNewPackage.NewsContentActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseAllListActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseAssignmentPublishActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseAssignmentReviewActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseChooseActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseDepositActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseDetailActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseHomeworkListActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseLessonsChooseActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseListActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseMainActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseMentorCourseActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseMentorReviewListActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseMyActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseQuestionActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseQuestionListActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseRecordActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseScoreActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseScoreMainActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseTutorPostActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseVideoActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseVideoDetailsActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseVideoGridActivity;
import com.daltatec.muochi.ui.openCourse.OpenCourseWechatGuideActivity;
import com.daltatec.muochi.ui.personal.MyTimeLinesActivity;
import com.daltatec.muochi.ui.personal.PersonalInfoActivity;
import com.daltatec.muochi.ui.publish.PublishMultiActivity;
import com.daltatec.muochi.ui.topic.TopicCategoryActivity;
import com.daltatec.muochi.ui.topicDetails.TopicDetailsActivity;

import java.util.ArrayList;

/**
 * Has no fields; each method builds a new Intent per call, so a caller can add flags or extras to
 * the result without affecting later calls.
 */
public class IntentFactory {
    /**
     * Opens the profile by numeric id under the "userID" key, stored as an int so the receiver
     * must read it with getIntExtra.
     */
    public static Intent createPersonalPageIntent(Context context, int userId) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        intent.putExtra("userID", userId);
        // On Android, starting an activity from a non-Activity context such as a Service or the
        // Application without FLAG_ACTIVITY_NEW_TASK throws a runtime exception, so the flag is
        // added only in that case; from an Activity the new screen joins the caller's task and
        // Back returns to the caller.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Identifies the profile by name instead of id, under the key "userNmae" exactly as spelled,
     * which the receiver must match character for character. Unlike the int overload, it sets
     * FLAG_ACTIVITY_NEW_TASK whatever the context type.
     */
    public static Intent createPersonalPageIntent(Context context, String userNmae) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("userNmae", userNmae);
        return intent;
    }

    /**
     * Used when only the post id is known. entranceType is 3 here, with no "parcelable" extra; the
     * Post overloads send 2 with the object attached, and the list modes send 1 with a post list.
     * The value therefore marks which set of extras is present.
     */
    public static Intent createPostDetailIntent(Context context, int postId) {
        Intent intent = new Intent(context, PostDetailActivityNew.class);
        // Integer.valueOf makes Java pick the Serializable overload of putExtra. The stored value
        // is still an Integer, so getIntExtra("id", ...) on the receiving side reads it normally.
        intent.putExtra("id", Integer.valueOf(postId));
        intent.putExtra("entranceType", 3);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Sends the id and the whole Post under "parcelable". Post is Parcelable, as
     * putParcelableArrayListExtra in the list methods requires. A null post throws
     * NullPointerException at getId() before any Intent is returned.
     */
    public static Intent createPostDetailIntent(Context context, Post post) {
        Intent intent = new Intent(context, PostDetailActivityNew.class);
        intent.putExtra("id", Integer.valueOf(post.getId()));
        intent.putExtra("parcelable", post);
        intent.putExtra("entranceType", 2);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Same extras as the two-argument Post overload, plus isViewMoreMode. Passing false stores an
     * explicit false, which a receiver reading with a default of false cannot tell apart from the
     * overload that omits the key.
     */
    public static Intent createPostDetailIntent(Context context, Post post, boolean isViewMoreMode) {
        Intent intent = new Intent(context, PostDetailActivityNew.class);
        intent.putExtra("id", Integer.valueOf(post.getId()));
        intent.putExtra("parcelable", post);
        intent.putExtra("isViewMoreMode", isViewMoreMode);
        intent.putExtra("entranceType", 2);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Same extras as the Post overload, plus open_comment set to true. putExtra returns the Intent
     * itself, which lets the two puts chain on one line.
     */
    public static Intent createCommentPostIntent(Context context, Post post) {
        Intent intent = new Intent(context, PostDetailActivityNew.class);
        intent.putExtra("id", Integer.valueOf(post.getId()));
        intent.putExtra("entranceType", 2);
        // The Post goes under the same "parcelable" key the detail overloads use, so the receiver
        // can load the post the same way and only branch on open_comment.
        intent.putExtra("parcelable", post).putExtra("open_comment",true);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Identifies the topic by its text under "topicStr", not by an id.
     */
    public static Intent createTopicIntent(Context context, String str) {
        Intent intent = new Intent(context, TopicDetailsActivity.class);
        intent.putExtra("topicStr", str);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Bare Intent with no extras and no task flag; from a non-Activity context the caller must add
     * FLAG_ACTIVITY_NEW_TASK before starting it.
     */
    public static Intent createLoginIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /**
     * Like the login Intent, carries nothing; the splash screen gets no hint of where it was
     * opened from.
     */
    public static Intent createSplashIntent(Context context) {
        return new Intent(context, SplashActivity.class);
    }

    /** The user agreement, in the web view. */
    public static Intent createUserAgreement(Context context) {
        // Routed through createWebViewIntent, so the URL passes the same host check. The title
        // extra is chained onto whichever Intent comes back, the mall one included.
        return createWebViewIntent(context, "http://static.calligraphy.example/services.html").putExtra("title", "用户协议");
    }

    /** The privacy policy, in the web view. */
    public static Intent createPrivacyPolicy(Context context) {
        // Same routing as createUserAgreement, with its own URL and title string.
        return createWebViewIntent(context, "http://static.calligraphy.example/privacy.html").putExtra("title", "隐私政策");
    }

    /**
     * The video viewer over posts, starting at pos; the same extras as the flipable detail mode.
     */
    public static Intent createPostVideoDetailsIntent(Context context, ArrayList<Post> posts, int pos, int entrance) {
        // Targets the PostDetailActivity in the post package by its fully qualified name. That is
        // a different class from the unqualified PostDetailActivityNew resolved from this package.
        // curPosition indexes into posts, so 0 opens the first item.
        return new Intent(context, com.daltatec.muochi.ui.post.PostDetailActivity.class)
                .putExtra("entrance", entrance)
                .putParcelableArrayListExtra("postListData", posts)
                .putExtra("curPosition", pos)
                .putExtra("entranceType", 1);
    }

    /**
     * These two overloads leave user_id absent, so a receiver reading it with getIntExtra gets its
     * own default. The "type" string chooses between "followed" and "follower".
     */
    public static Intent createFollowedIntent(Context context) {
        return new Intent(context, UserListActivity.class).putExtra("type", "followed");
    }

    public static Intent createFollowerIntent(Context context) {
        return new Intent(context, UserListActivity.class).putExtra("type", "follower");
    }

    /**
     * user_id is stored as an int. A receiver must read it with getIntExtra; getStringExtra on
     * this key would return null.
     */
    public static Intent createFollowedIntent(Context context, int userId) {
        return new Intent(context, UserListActivity.class).putExtra("type", "followed").putExtra("user_id", userId);
    }

    public static Intent createFollowerIntent(Context context, int userId) {
        return new Intent(context, UserListActivity.class).putExtra("type", "follower").putExtra("user_id", userId);
    }

    /**
     * A fixed case of createMyTimeLinesIntent with timeLineEntrance 1; createMyCommentedIntent is
     * the same with 2.
     */
    public static Intent createMyLikedPostIntent(Context context) {
        return new Intent(context, MyTimeLinesActivity.class).putExtra("timeLineEntrance", 1);
    }

    /**
     * Both this method and createNotficationIntent open the main screen rather than a dedicated
     * one. They pass notification 1 here and 2 there, for the receiver to branch on.
     */
    public static Intent createLikedIntent(Context context) {
        return new Intent(context, MainActivityNew.class).putExtra("notification", 1);
    }

    public static Intent createNotficationIntent(Context context) {
        return new Intent(context, MainActivityNew.class).putExtra("notification", 2);
    }

    /**
     * The whole list is put in as Parcelables, so every Post is marshalled into the Intent. A long
     * list can exceed the binder transaction limit when the activity starts and fail with
     * TransactionTooLargeException.
     */
    public static Intent createImageViewerModeIntent(Context context, ArrayList<Post> posts, int pos) {
        return new Intent(context, ImageViewerActivity.class)
                .putParcelableArrayListExtra("postListData", posts)
                .putExtra("curPosition", pos);
    }

    /**
     * entrance is the caller's own code and passes through unchanged. entranceType is fixed at 1
     * for the list mode, so the receiver gets the list and a starting index instead of a single
     * post.
     */
    public static Intent createFlipableDetailModeIntent(Context context, ArrayList<Post> posts, int pos, int entrance) {
        return new Intent(context, PostDetailActivityNew.class)
                .putExtra("entrance", entrance)
                .putParcelableArrayListExtra("postListData", posts)
                .putExtra("curPosition", pos)
                .putExtra("entranceType", 1);
    }

    /**
     * The post id goes under "postid", not the "id" key the detail intents use. The task flag
     * follows the same non-Activity rule as the profile page.
     */
    public static Intent createPostLikedUserIntent(Context context, int id) {
        Intent intent = new Intent(context, PostLikedUserListActivity.class)
                .putExtra("postid", id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent createWebViewIntent(Context context, String url) {
        // contains() throws NullPointerException on a null url, so callers must pass a non-null
        // string. A URL containing the host fragment anywhere, even in its query string, opens the
        // mall screen under the same "url" key. Every other URL goes to the web view.
        if (url.contains("koudaitong.com")) {
            return createMallIntent(context, url);
        }

        return new Intent(context, com.daltatec.muochi.ui.view.WebViewActivity.class).putExtra("url", url);
    }

    /**
     * Also reached indirectly through createWebViewIntent; in both paths the url is handed over
     * unchanged.
     */
    public static Intent createMallIntent(Context context, String url) {
        return new Intent(context, MallActivity.class).putExtra("url", url);
    }

    public static Intent createMyCommentedIntent(Context context) {
        Intent intent = new Intent(context, MyTimeLinesActivity.class);
        intent.putExtra("timeLineEntrance", 2);
        return intent;
    }

    /**
     * timeLineEntrance passes through unchecked. The values 1 and 2 match the fixed helpers in
     * this class, and any other value is left to the receiver to interpret.
     */
    public static Intent createMyTimeLinesIntent(Context context, int timeLineEntrance) {
        Intent intent = new Intent(context, MyTimeLinesActivity.class);
        intent.putExtra("timeLineEntrance", timeLineEntrance);
        return intent;
    }

    /**
     * NewsContentActivity has three entry points, each writing a different key: an int under
     * "newsID" here, a News object under "news", and a string under "url" in
     * createNewsContentIntentByUrl. The receiver must check which key is present.
     */
    public static Intent createNewsContentIntent(Context context, int newsID) {
        return new Intent(context, NewsContentActivity.class).putExtra("newsID", newsID);
    }

    /**
     * Implicit Intent with no component, so context is not used. startActivity throws
     * ActivityNotFoundException when no installed app handles the market scheme, so callers need
     * to catch that or check resolveActivity first.
     */
    public static Intent createMarketVoteIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.daltatec.muochi"));
        return intent;
    }

    /**
     * Edit flow into PublishActivity with isEditMode and the Post under "editPost".
     * createPublishMultiEdit uses the same two keys for the multi-image publisher.
     */
    public static Intent createEditPostIntent(Context context, Post post) {
        Intent intent = new Intent(context, PublishActivity.class);
        intent.putExtra("isEditMode", true);
        intent.putExtra("editPost", post);
        return intent;
    }

    /**
     * The topic id travels as a String under "HD_topicId"; the new-task flag is added only for
     * non-Activity contexts.
     */
    public static Intent createGoToHdMaterial(Context context, String hdtopicId) {
        Intent intent = new Intent(context, HdShowMoreImageActivity.class);
        intent.putExtra("HD_topicId", hdtopicId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * chatType is fixed at 1 here. The user id travels as a String, unlike the int ids the profile
     * and follow screens use.
     */
    public static Intent createSingleChat(Context context, String id, String nickname) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", id);
        intent.putExtra("nickname", nickname);
        return intent;
    }

    /**
     * imageList is marked non-null and is stored as a string list. topic is marked nullable; a
     * null is stored as such and read back as null by getStringExtra. Each User in last_at_users
     * is Parcelable, as putParcelableArrayListExtra requires.
     */
    public static Intent createPublishMultiNormal(Context context,
                                                  @NonNull ArrayList<String> imageList,
                                                  @Nullable String topic,
                                                  int entrance,
                                                  long lastDraftId,
                                                  String last_text,
                                                  ArrayList<User> last_at_users) {
        Intent intent = new Intent(context, PublishMultiActivity.class);
        intent.putStringArrayListExtra("image_list", imageList);
        intent.putExtra("topic", topic);
        intent.putExtra("entrance", entrance);
        // lastDraftId is stored as a long, so the receiver must use getLongExtra; getIntExtra on
        // this key would return its default instead.
        intent.putExtra("lastDraftId", lastDraftId);
        intent.putExtra("last_text", last_text);
        intent.putParcelableArrayListExtra("last_at_users", last_at_users);
        return intent;
    }

    /**
     * Enters the multi-image publisher in edit mode with the fixed entrance value 1000005, plus
     * the same isEditMode and "editPost" keys that createEditPostIntent sends to PublishActivity.
     */
    public static Intent createPublishMultiEdit(Context context, Post post) {
        Intent intent = new Intent(context, PublishMultiActivity.class);
        intent.putExtra("entrance", 1000005);
        intent.putExtra("isEditMode", true);
        intent.putExtra("editPost", post);
        return intent;
    }

    public static Intent createPublishMultiEdit(Context context, Post post, int mode) {
        Intent intent = new Intent(context, PublishMultiActivity.class);
        intent.putExtra("entrance", 1000005);
        intent.putExtra("isEditMode", true);
        intent.putExtra("editPost", post);
        return intent;
    }

    /**
     * Side effect before returning: NEED_LOGIN is set to true in the user preferences file.
     * apply() updates the in-memory preferences at once and writes to disk in the background. A
     * read right after this call already sees true, even if the returned Intent is never started.
     */
    public static Intent createVisitorLoginIntent(Context context) {
        Intent intent = new Intent(context, com.daltatec.muochi.ui.LoginActivity.class);
        context.getSharedPreferences(AppConstants.USER_PREF_NAME, Context.MODE_PRIVATE)
                .edit()
                .putBoolean("NEED_LOGIN", true)
                .apply();
        return intent;
    }

    /**
     * The detail screen opens either with a full Auction here or with auction_id and a history
     * flag in the overload. Only the id overload adds FLAG_ACTIVITY_NEW_TASK for non-Activity
     * contexts.
     */
    public static Intent createAuctionDetailIntent(Context context, Auction auction) {
        Intent intent = new Intent(context, AuctionDetailActivity.class);
        intent.putExtra("auction", auction);
        return intent;
    }

    public static Intent createAuctionDetailIntent(Context context, String auction_id, boolean isAuctionHistory) {
        Intent intent = new Intent(context, AuctionDetailActivity.class);
        intent.putExtra("auction_id", auction_id);
        intent.putExtra("auctionHistory", isAuctionHistory);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * The bid id is a String under "auctionBidId"; no task flag is set, so this needs an Activity
     * context or a flag added by the caller.
     */
    public static Intent createGoToAuctionBidMsgIntent(Context context, String bid_id) {
        Intent intent = new Intent(context, AuctionMsgItemActivity.class);
        intent.putExtra("auctionBidId", bid_id);
        return intent;
    }

    /**
     * The pay screen receives one of two key sets: "auction" with a whole Auction here, or "bid"
     * plus "auction_id" from the overload. The receiver must handle whichever is present.
     */
    public static Intent createPayIntent(Context context, Auction auction) {
        Intent intent = new Intent(context, AuctionPayActivity.class);
        intent.putExtra("auction", auction);
        return intent;
    }

    public static Intent createPayIntent(Context context, AuctionBid bid, String auction_id) {
        Intent intent = new Intent(context, AuctionPayActivity.class);
        intent.putExtra("bid", bid);
        intent.putExtra("auction_id", auction_id);
        return intent;
    }

    /**
     * The address id is passed as a String under "address_id", the only extra.
     */
    public static Intent createPickAddressIntent(Context context, String addressId) {
        Intent intent = new Intent(context, AuctionSelectAddressActivity.class);
        intent.putExtra("address_id", addressId);
        return intent;
    }

    public static Intent createNewsContentIntent(Context context, News news) {
        Intent intent = new Intent(context, NewsContentActivity.class);
        intent.putExtra("news", news);
        return intent;
    }

    /**
     * NewsCommentsActivity is opened with exactly one of three keys, one per method: "news" here,
     * "newsDetail", or "hd" from createHdCommentsIntent. The receiver tells the source apart by
     * which key is set.
     */
    public static Intent createNewsCommentsIntent(Context context, News news) {
        Intent intent = new Intent(context, NewsCommentsActivity.class);
        intent.putExtra("news", news);
        return intent;
    }

    public static Intent createNewsCommentsIntent(Context context, NewsDetailRequest.NewsDetail newsDetail) {
        Intent intent = new Intent(context, NewsCommentsActivity.class);
        intent.putExtra("newsDetail", newsDetail);
        return intent;
    }

    public static Intent createHdCommentsIntent(Context context, HdDataInfo hdInfo) {
        Intent intent = new Intent(context, NewsCommentsActivity.class);
        intent.putExtra("hd", hdInfo);
        return intent;
    }

    /**
     * id is marked non-null and stored under "id"; isAdditional is a separate boolean, so one
     * screen handles both cases.
     */
    public static Intent createReviewCommentsIntent(Context context, @NonNull String id, boolean isAdditional) {
        Intent intent = new Intent(context, ReviewPublishActivity.class);
        intent.putExtra("isAdditional", isAdditional);
        intent.putExtra("id", id);
        return intent;
    }

    public static Intent createAllCourseListIntent(Context context) {
        return new Intent(context, CourseAllListActivity.class);
    }

    /**
     * isFirstPager chooses the stored pagerIndex: true stores 0 and false stores 2. For example,
     * createCourseDetailIntent(ctx, "42", false) opens at index 2, and index 1 cannot be requested
     * through this method.
     */
    public static Intent createCourseDetailIntent(Context context, String course_id, boolean isFirstPager) {
        Intent intent = new Intent(context, CourseDetailsActivity.class);
        intent.putExtra("courseID", course_id);
        if (isFirstPager) {
            intent.putExtra("pagerIndex", 0);
        } else {
            intent.putExtra("pagerIndex", 2);
        }
        return intent;
    }

    public static Intent createCourseIntroductionIntent(Context context, String course_id) {
        Intent intent = new Intent(context, CourseIntroductionActivity.class);
        intent.putExtra("courseID", course_id);
        return intent;
    }

    public static Intent createCoursePackageIntent(Context context, String course_id) {
        Intent intent = new Intent(context, CoursePackageActivity.class);
        intent.putExtra("courseID", course_id);
        return intent;
    }

    /**
     * Carries the purchase summary: course id, package id, and the display strings for package
     * title, course name and tutor, each under its own key. The title key is "packeTitle" exactly
     * as spelled.
     */
    public static Intent createCourseConfirmationPayIntent(Context context, String course_id, String coursepackageId, String packeTitlestr, String course_name, String course_tutor) {
        Intent intent = new Intent(context, CoursePackageConfirmationPayActivity.class);
        intent.putExtra("courseID", course_id);
        intent.putExtra("courseName", course_name);
        intent.putExtra("courseTutor", course_tutor);
        intent.putExtra("packeTitle", packeTitlestr);
        intent.putExtra("coursepackageId", coursepackageId);
        return intent;
    }

    /**
     * The boolean parameter is stored under "showOption", not under its own name, so the receiver
     * must read that key.
     */
    public static Intent createReviewDetailIntent(Context context, String course_id, String assignment_id, boolean showdeletebutton) {
        Intent intent = new Intent(context, CourseReviewDetailActivity.class);
        intent.putExtra("assignment_id", assignment_id);
        intent.putExtra("course_id", course_id);
        intent.putExtra("showOption", showdeletebutton);
        return intent;
    }

    /**
     * Same two ids as createReviewDetailIntent, under the same keys, but for the tutor screen and
     * without the "showOption" flag.
     */
    public static Intent createTutorReviewDetailIntent(Context context, String course_id, String assignment_id) {
        Intent intent = new Intent(context, TutorCourseReviewDetailActivity.class);
        intent.putExtra("assignment_id", assignment_id);
        intent.putExtra("course_id", course_id);
        return intent;
    }

    public static Intent createOthersReviewIntent(Context context, String course_id) {
        Intent intent = new Intent(context, OthersReviewActivity.class);
        intent.putExtra("course_id", course_id);
        return intent;
    }

    public static Intent createNewsTagIntent(Context context, String tag) {
        Intent intent = new Intent(context, NewTagActivity.class);
        intent.putExtra("tag", tag);
        return intent;
    }

    public static Intent createTimeLineIntent(Context context) {
        return new Intent(context, TimeLinesActivity.class);
    }

    public static Intent createTutorCourseDetailIntent(Context context, String course_id) {
        Intent intent = new Intent(context, TutorCourseDetailActivity.class);
        intent.putExtra("courseID", course_id);
        return intent;
    }

    /**
     * Uses "courseID" with an upper-case D, like the course detail, introduction, package and
     * material screens.
     */
    public static Intent createCourseStudyIntent(Context context, String course_id) {
        Intent intent = new Intent(context, CourseStudyActivity.class);
        intent.putExtra("courseID", course_id);
        return intent;
    }

    /**
     * Also logs at info level under the tag "faceView" on each call; the log has no effect on the
     * Intent.
     */
    public static Intent createCourseQuestedIntent(Context context, String course_id, String student_id, String student_name) {
        Intent intent = new Intent(context, CourseQuestedActivity.class);
        intent.putExtra("courseID", course_id);
        intent.putExtra("student_id", student_id);
        intent.putExtra("student_name", student_name);
        Log.i("faceView", "createCourseQuestedIntent");
        return intent;
    }

    public static Intent createNewsContentIntentByUrl(Context context, String url) {
        return new Intent(context, NewsContentActivity.class).putExtra("url", url);
    }

    /**
     * Keys differ from parameter names: courseid goes to "event_id", event_type to "position",
     * sort_type to "sortType" and page to "currentPage".
     */
    public static Intent createExerciseDetailsListIntent(Context context, String courseid, int event_type, int sort_type,int page) {
        Intent intent = new Intent(context, ExerciseDetailsListActivity.class);
        intent.putExtra("event_id", courseid);
        intent.putExtra("position", event_type);
        intent.putExtra("sortType", sort_type);
        intent.putExtra("currentPage",page);
        return intent;
    }

    public static Intent createAnnounceListIntent(Context context, String association_id) {
        Intent intent = new Intent(context, AnnouncementActivity.class);
        intent.putExtra("association_id", association_id);
        return intent;
    }

    /**
     * listIndex is an int passed alongside the two ids; the receiver reads it with getIntExtra.
     */
    public static Intent createAnnounceDetailListIntent(Context context, String announcement_id, String association_id, int listIndex) {
        Intent intent = new Intent(context, AnnouncementDetailActivity.class);
        intent.putExtra("announcement_id", announcement_id);
        intent.putExtra("association_id", association_id);
        intent.putExtra("listIndex", listIndex);
        return intent;
    }

    /**
     * association_id is always set, and the other four extras only when isEdit is true. With
     * isEdit false the receiver finds no announcement_id, and getIntExtra("listIndex", -1), for
     * example, returns -1.
     */
    public static Intent createAnnouncePublishIntent(Context context, String announcement_id, String association_id, String title, String content, boolean isEdit, int listIndex) {
        Intent intent = new Intent(context, PublishAnnouncementActivity.class);
        intent.putExtra("association_id", association_id);
        if (isEdit) {
            intent.putExtra("announcement_id", announcement_id);
            intent.putExtra("title", title);
            intent.putExtra("content", content);
            intent.putExtra("listIndex", listIndex);
        }
        return intent;
    }

    public static Intent createAssociationNewsPagerIntent(Context context, String association_id) {
        Intent intent = new Intent(context, AssociationNewsActivity.class);
        intent.putExtra("association_id", association_id);
        return intent;
    }

    public static Intent createPublishAssociationNewsIntent(Context context, String association_id) {
        Intent intent = new Intent(context, AssociationNewsPublishActivity.class);
        intent.putExtra("association_id", association_id);
        return intent;
    }

    /**
     * is_reviewing is a boolean stored beside the association id; a receiver reading it with
     * getBooleanExtra gets exactly the value passed.
     */
    public static Intent createAssociationHomePage(Context context, String association_id, boolean is_reviewing) {
        Intent intent = new Intent(context, AssociationHomePageActivity.class);
        intent.putExtra("association_id", association_id);
        intent.putExtra("is_reviewing", is_reviewing);
        return intent;
    }

    public static Intent createAssociationApply(Context context, String association_id) {
        Intent intent = new Intent(context, AssociationAskForVerifyActivity.class);
        intent.putExtra("association_id", association_id);
        return intent;
    }

    /**
     * Same "association_id" key as the apply screen, but it targets the applicant list activity.
     */
    public static Intent createAssociationApplyNotification(Context context, String association_id) {
        Intent intent = new Intent(context, AssociationUserApplyInfoListActivity.class);
        intent.putExtra("association_id", association_id);
        return intent;
    }

    public static Intent createHdDataDir(Context context) {
        Intent intent = new Intent(context, HdDataDirActivity.class);
        return intent;
    }

    public static Intent createHdSearch(Context context) {
        Intent intent = new Intent(context, HdSearchActivity.class);
        return intent;
    }

    /**
     * group_id is passed as a String under the same name.
     */
    public static Intent createTopicCategory(Context context, String group_id) {
        Intent intent = new Intent(context, TopicCategoryActivity.class);
        intent.putExtra("group_id", group_id);
        return intent;
    }

    /**
     * cityName is handed over as given, including null.
     */
    public static Intent createSelectCity(Context context, String cityName) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("cityName", cityName);
        return intent;
    }

    /**
     * The three-argument form adds the new-task flag for non-Activity contexts. The four-argument
     * form below adds the reply target under "pid" but no flag, so it needs an Activity context or
     * a flag added by the caller.
     */
    public static Intent createNewsCommentReply(Context context, String socialKey, String commentId) {
        Intent intent = new Intent(context, NewsCommentReplyActivity.class);
        intent.putExtra("social_key", socialKey);
        intent.putExtra("comment_id", commentId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent createNewsCommentReply(Context context, String socialKey, String commentId, String toId) {
        Intent intent = new Intent(context, NewsCommentReplyActivity.class);
        intent.putExtra("social_key", socialKey);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("pid", toId);
        return intent;
    }

    /**
     * The tutor id goes under "tutorId", camel-cased unlike the underscore parameter.
     */
    public static Intent createTutorInfo(Context context, String tutor_id) {
        Intent intent = new Intent(context, TutorInfoActivity.class);
        intent.putExtra("tutorId", tutor_id);
        return intent;
    }

    public static Intent createCourseLocalNews(Context context) {
        return new Intent(context, CourseLocalNewsActivity.class);
    }

    /**
     * Uses "courseId" with a lower-case d, unlike the "courseID" used by the course detail
     * screens. Bundle keys are case-sensitive, so the receiver must match this exact spelling.
     */
    public static Intent createCourseInfo(Context context, String courseid, boolean isNotOperate) {
        Intent intent = new Intent(context, CourseInfoActivity.class);
        intent.putExtra("courseId", courseid);
        intent.putExtra("isNotOperate", isNotOperate);
        return intent;
    }

    public static Intent createCourseMaterial(Context context, String course_id) {
        Intent intent = new Intent(context, CourseMaterialActivity.class);
        intent.putExtra("courseID", course_id);
        return intent;
    }

    /**
     * The CourseReview object goes under a key spelled the same as its class name.
     */
    public static Intent createCourseImageText(Context context, CourseReview reviewBean) {
        Intent intent = new Intent(context, CourseImageTextActivity.class);
        intent.putExtra("CourseReview", reviewBean);
        return intent;
    }

    public static Intent createMallMain(Context context) {
        Intent intent = new Intent(context, MallMainActivity.class);
        return intent;
    }

    public static Intent createMallList(Context context, String tagId, String title) {
        Intent intent = new Intent(context, MallListActivity.class);
        intent.putExtra("tagId", tagId);
        intent.putExtra("title", title);
        return intent;
    }

    public static Intent createMallBuyList(Context context) {
        Intent intent = new Intent(context, MallBuyListActivity.class);
        return intent;
    }

    /**
     * num_iid is stored as an int, so the receiver reads it with getIntExtra.
     */
    public static Intent createMallDetail(Context context, int numIid) {
        Intent intent = new Intent(context, MallDetailActivity.class);
        intent.putExtra("num_iid", numIid);
        return intent;
    }

    /**
     * The mall screens use the key "socialKey", while the news reply screen uses "social_key" for
     * a similar value; the two are not interchangeable.
     */
    public static Intent createMallComment(Context context, String socialKey) {
        Intent intent = new Intent(context, MallCommentActivity.class);
        intent.putExtra("socialKey", socialKey);
        return intent;
    }

    public static Intent createMallPublishComment(Context context, String socialKey) {
        Intent intent = new Intent(context, MallPublishCommentActivity.class);
        intent.putExtra("socialKey", socialKey);
        return intent;
    }

    /**
     * Both extras are Strings; "title" is read by the list screen under the same key as in
     * createMallList.
     */
    public static Intent createHdViewList(Context context, String id, String title) {
        Intent intent = new Intent(context, HdViewListActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("title", title);
        return intent;
    }

    public static Intent createOpenCourseMain(Context context) {
        return new Intent(context, OpenCourseMainActivity.class);
    }

    public static Intent createOpenCourseList(Context context) {
        return new Intent(context, OpenCourseListActivity.class);
    }

    /**
     * courseId with the new-task flag added only for non-Activity contexts, matching the other
     * open course screens that do so.
     */
    public static Intent createOpenCourseDetail(Context context, String course_id) {
        Intent intent = new Intent(context, OpenCourseDetailActivity.class);
        intent.putExtra("courseId", course_id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * The lesson list goes through the generic putExtra rather than putParcelableArrayListExtra,
     * and position is an int. The single-string overload below stores its lessonId argument under
     * "courseId" instead.
     */
    public static Intent createOpenCourseChoose(Context context, ArrayList<OpenCourseLessonInfo> lessonList, boolean isAllBuy, int position) {
        Intent intent = new Intent(context, OpenCourseChooseActivity.class);
        intent.putExtra("lessonList", lessonList);
        intent.putExtra("isAllBuy", isAllBuy);
        intent.putExtra("position", position);
        return intent;
    }

    public static Intent createOpenCourseChoose(Context context, String lessonId) {
        Intent intent = new Intent(context, OpenCourseChooseActivity.class);
        intent.putExtra("courseId", lessonId);
        return intent;
    }

    /**
     * lessonId follows the same new-task rule as the detail screen.
     */
    public static Intent createOpenCourseRecord(Context context, String lessonId) {
        Intent intent = new Intent(context, OpenCourseRecordActivity.class);
        intent.putExtra("lessonId", lessonId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent createOpenCourseWechatGuide(Context context, String courseId) {
        Intent intent = new Intent(context, OpenCourseWechatGuideActivity.class);
        intent.putExtra("courseId", courseId);
        return intent;
    }

    public static Intent createMyCourseList(Context context) {
        return new Intent(context, MyCourseListActivity.class);
    }

    /**
     * Passes the whole Tutor object from the view request instead of an id.
     */
    public static Intent createOpenCourseTutorPost(Context context, OpenCourseViewRequest.Tutor tutor) {
        Intent intent = new Intent(context, OpenCourseTutorPostActivity.class);
        intent.putExtra("tutor", tutor);
        return intent;
    }

    /**
     * categoryId and title are both Strings, stored under their own names.
     */
    public static Intent createOpenCourseAllList(Context context, String categoryId, String title) {
        Intent intent = new Intent(context, OpenCourseAllListActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        return intent;
    }

    public static Intent createOpenCourseMy(Context context) {
        return new Intent(context, OpenCourseMyActivity.class);
    }

    /**
     * backgroundId is stored under "title". createOpenCourseScore and createOpenCourseQuestion
     * repeat this, so those receivers read it from "title".
     */
    public static Intent createOpenCourseScoreList(Context context, String lessonId, String backgroundId) {
        Intent intent = new Intent(context, OpenCourseScoreMainActivity.class);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("title", backgroundId);
        return intent;
    }

    public static Intent createOpenCourseScore(Context context, String lessonId, String backgroundId) {
        Intent intent = new Intent(context, OpenCourseScoreActivity.class);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("title", backgroundId);
        return intent;
    }

    /**
     * Only the lesson id is sent, under "lessonId", the key the other lesson screens share.
     */
    public static Intent createOpenCourseQuestionList(Context context, String lessonId) {
        Intent intent = new Intent(context, OpenCourseQuestionListActivity.class);
        intent.putExtra("lessonId", lessonId);
        return intent;
    }

    public static Intent createOpenCourseQuestion(Context context, String lessonId, String backgroundId) {
        Intent intent = new Intent(context, OpenCourseQuestionActivity.class);
        intent.putExtra("lessonId", lessonId);
        intent.putExtra("title", backgroundId);
        return intent;
    }

    public static Intent createOpenCourseDeposit(Context context) {
        return new Intent(context, OpenCourseDepositActivity.class);
    }

    public static Intent createOpenCourseVideoMain(Context context) {
        return new Intent(context, OpenCourseVideoGridActivity.class);
    }

    /**
     * The details screen reads its id under "id", while createOpenCourseVideo below uses
     * "video_id"; each receiver reads only its own key.
     */
    public static Intent createOpenCourseVideoDetails(Context context, String id) {
        Intent intent = new Intent(context, OpenCourseVideoDetailsActivity.class);
        intent.putExtra("id", id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent createOpenCourseVideo(Context context, String videoId) {
        Intent intent = new Intent(context, OpenCourseVideoActivity.class);
        intent.putExtra("video_id", videoId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * The underscore parameter is stored under the camel-cased "lessonId".
     */
    public static Intent createOpenCourseHomeworkList(Context context, String lesson_id) {
        Intent intent = new Intent(context, OpenCourseHomeworkListActivity.class);
        intent.putExtra("lessonId", lesson_id);
        return intent;
    }

    public static Intent createOpenCourseLessonsChoose(Context context, String course_id) {
        Intent intent = new Intent(context, OpenCourseLessonsChooseActivity.class);
        intent.putExtra("courseId", course_id);
        return intent;
    }

    public static Intent createOpenCourseMentorReviewList(Context context, String lesson_id, String title) {
        Intent intent = new Intent(context, OpenCourseMentorReviewListActivity.class);
        intent.putExtra("lessonId", lesson_id);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * imageList is marked non-null. lastDraftId is a long, so it must be read with getLongExtra,
     * as in createPublishMultiNormal.
     */
    public static Intent createOpenCourseAssignmentPublish(Context context, @NonNull ArrayList<String> imageList, String lesson_id, long lastDraftId) {
        Intent intent = new Intent(context, OpenCourseAssignmentPublishActivity.class);
        intent.putStringArrayListExtra("image_list", imageList);
        intent.putExtra("lastDraftId", lastDraftId);
        intent.putExtra("lessonId", lesson_id);
        return intent;
    }

    /**
     * assignmentId with the new-task flag only for non-Activity contexts.
     */
    public static Intent createOpenCourseAssignmentReview(Context context, String assignment_id) {
        Intent intent = new Intent(context, OpenCourseAssignmentReviewActivity.class);
        intent.putExtra("assignmentId", assignment_id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * user_id is a String here under "userId", unlike the int ids the profile and follow screens
     * use; the new-task rule is the same.
     */
    public static Intent createOpenCourseMentorCourse(Context context, String user_id) {
        Intent intent = new Intent(context, OpenCourseMentorCourseActivity.class);
        intent.putExtra("userId", user_id);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
