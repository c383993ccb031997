/*
 * Binds one Post to a feed or detail item view and handles every tap on it. The constructor looks
 * up the child views once, registers the holder as their shared click listener and sizes the
 * players; render(post) then picks one of three layouts by post type (1 a standalone video card, 2
 * a video post with toolbar, anything else an image grid) and fills in author, follow state, draft
 * upload status, recommenders, linked activity, topics, text, counters, comment previews and the
 * favourite mark. onClick dispatches by view id and acts on the post stored by render, so taps do
 * nothing until a non-video render has run. Follows, favourites and comment votes update local
 * state first and set it back when the request fails, while likes are sent without waiting for the
 * reply. A local draft that failed to publish is retried by reload, which reads its rows from the
 * database and either queues image uploads again or publishes it.
 */
package com.daltatec.muochi.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.ImageUrlProcessor;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.active.ActiveHome;
import com.daltatec.muochi.core.feed.SystemNote;
import com.daltatec.muochi.event.FeedRefreshEvent;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.post.AddFavouriteRequest;
import com.daltatec.muochi.network.post.CancelFavouriteRequest;
import com.daltatec.muochi.network.post.CommentVoteRequest;
import com.daltatec.muochi.network.post.DeleteRequest;
import com.daltatec.muochi.network.post.LikeRequest;
import com.daltatec.muochi.network.post.ShareCountRequest;
import com.daltatec.muochi.network.post.UnlikeRequest;
import com.daltatec.muochi.network.user.FollowRequest;
import com.daltatec.muochi.network.user.UnfollowRequest;
import com.daltatec.muochi.orm.DatabaseHelper;
import com.daltatec.muochi.orm.ImageDetail;
import com.daltatec.muochi.orm.PublishPost;
import com.daltatec.muochi.ui.checkoutLogin.nextRecommend.MyCustomDialog;
import com.daltatec.muochi.ui.events.EventDetailActivity;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.publish.PublishMulti;
import com.daltatec.muochi.ui.share.CustomShareBoard;
import com.daltatec.muochi.ui.custom.MyGridView;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.ui.view.VideoPlayerStandard;
import com.daltatec.muochi.utils.ImageUploadTask;
import com.daltatec.muochi.utils.ScreenUtils;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.CrashReporter;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener itself, so the item root, its child buttons and the rows of the
 * "more" dialog all share one onClick keyed by view id.
 */
public class PostViewHolder implements View.OnClickListener {
    final TextView authorTextView;
    final UserFaceView userFaceView;
    final TextView likedNumberTextView;
    final ViewGroup likedNumberContainer;
    final ViewGroup commentsContainer;
    final TextView contentTextView;
    final TextView ctimeTextView;
    final CheckBox likedBtn;
    final TextView commentButton;
    final TextView bt_more;
    final TextView shareButton;
    final TextView removeBtn;
    /**
     * Avatars of users who liked the post, filled by setFace in list order; slots past the end of
     * the list are hidden.
     */
    final UserFaceView[] faceViews;
    /**
     * 作品工具栏
     */
    private final RelativeLayout toolbarRl;
    /**
     * Container of the type 1 video card; render shows it only for that type.
     */
    private final RelativeLayout videoRl;
    private final VideoPlayerStandard videoPlayer;
    private final TextView lookDetaisTv;
    private final LinearLayout courseLl;
    /**
     * Inline player used for type 2 posts, separate from videoPlayer, which serves the type 1
     * card.
     */
    private final VideoPlayerStandard postVideoPlayer;
    private final TextView userDescTv;
    private final ToggleButton followTbtn;
    /**
     * 话题
     */
    private final TextView topicTv;
    LinearLayout collectBtn;
    ViewGroup comment1Container;
    ViewGroup comment2Container;
    TextView comment1AuthorTextView;
    TextView comment1ContentTextView;
    TextView comment2AuthorTextView;
    TextView comment2ContentTextView;
    LinearLayout viewmoreText;
    TextView viewmoreTextViewNum;
    LinearLayout bestCommentContainer;
    TextView bestCommentCotent;
    UserFaceView bestCommentFaceView;
    TextView bestCommentCTime;
    LinearLayout commentEmptyView;
    LinearLayout allCommentNumLL;
    TextView allCommentNum;
    /**
     * Sets the length of faceViews. The constructor assigns indices 0 to 4 by hand, so the array
     * needs at least five slots, and setFace never shows more faces than the array holds.
     */
    static int mostShowedLikedUser = 5;
    /**
     * Vote count of the best comment, stored by render on detail screens.
     */
    int bestCommentVoteNum;
    LinearLayout.LayoutParams likedUserParams;
    private boolean hasCourse;
    private View lineView;
    /**
     * Comment previews under a feed item appear only when this is true, the holder is not on a
     * detail screen and the layout has a comments container; it starts false, so callers opt in
     * through setShowComments before render.
     */
    boolean showComments = false;
    View container;
    /**
     * 橱窗的布局
     */
    private LinearLayout ll_active_item_content;
    private TextView activename;
    private LinearLayout ll_recommend_item_content;
    private TextView vip_firstName;
    private TextView vip_fsecondName;
    private TextView vip_number;
    /**
     * 点赞
     */
    private ViewGroup likedUserLayout;
    /**
     * 是否显示关注按钮
     */
    private boolean isShowAttention = true;
    /**
     * 是否显示分割线
     */
    private boolean isShowLine = false;
    /**
     * Set by render for every non-video post and read by onClick, the favourite callbacks and the
     * image grid; while it is still null, onClick returns at once.
     */
    Post post = null;
    /**
     * True when the view lives in a PostDetailActivity or PostDetailActivityNew. It switches
     * render from inline comment previews to the best-comment and comment-count block, and makes
     * the comment button do nothing.
     */
    private boolean isDetailView = false;
    /**
     * Pixels per dp, computed in the constructor as densityDpi / 160; the default of 1 only holds
     * until then.
     */
    private float dpScale = 1;
    private OperationListener mOperationListener = null;
    private BestCommentListener mBestCommentListener = null;
    /**
     * Database access used by reload to read a draft's PublishPost and ImageDetail rows; it is
     * obtained with the application context, not the view's.
     */
    DatabaseHelper helper = DatabaseHelper.getHelper(App.getInstance().getApplicationContext());
    /**
     * Created each time the "more" menu opens; the menu rows are wired to onClick, whose cases
     * dismiss it, so those cases assume bt_more opened it first.
     */
    private MyCustomDialog builder;
    private View inflateView; // dialog加载布局

    /**
     * Looks up every child view once, sizes the video card and registers this holder as the click
     * listener. Most views found here are used without null checks, here or in render, so the
     * layout must supply every id outside the commentsContainer block.
     */
    public PostViewHolder(View container) {
        this.container = container;
        if (container.getContext() instanceof PostDetailActivity || container.getContext() instanceof PostDetailActivityNew) {
            isDetailView = true;
        }
        // Starting size type for grid image URLs; render replaces it with a square type whenever
        // the post has images.
        type = ImageUrlProcessor.Type.thumb;
        authorTextView = (TextView) container.findViewById(R.id.authorNameTimelineItem);
        userFaceView = (UserFaceView) container.findViewById(R.id.user_face);
        likedNumberTextView = (TextView) container.findViewById(R.id.likedNumberTextView);
        likedNumberContainer = (ViewGroup) container.findViewById(R.id.likedNumberContainer);
        contentTextView = (TextView) container.findViewById(R.id.contentTextView);
        likedUserLayout = (ViewGroup) container.findViewById(R.id.likedUserLayout);
        faceViews = new UserFaceView[mostShowedLikedUser];
        faceViews[0] = (UserFaceView) container.findViewById(R.id.liked_user_one);
        faceViews[1] = (UserFaceView) container.findViewById(R.id.liked_user_two);
        faceViews[2] = (UserFaceView) container.findViewById(R.id.liked_user_three);
        faceViews[3] = (UserFaceView) container.findViewById(R.id.liked_user_four);
        faceViews[4] = (UserFaceView) container.findViewById(R.id.liked_user_five);
        ctimeTextView = (TextView) container.findViewById(R.id.ctimeTextView);
        likedBtn = (CheckBox) container.findViewById(R.id.likeBtn);
        commentsContainer = (ViewGroup) container.findViewById(R.id.commentsContainer);
        commentButton = (TextView) container.findViewById(R.id.commentBtn);
        bt_more = (TextView) container.findViewById(R.id.bt_more);
        shareButton = (TextView) container.findViewById(R.id.shareBtn);
        removeBtn = (TextView) container.findViewById(R.id.btn_remove);
        /** 作品工具类栏布局 */
        toolbarRl = (RelativeLayout) container.findViewById(R.id.rl_mainpost_info);
        videoRl = (RelativeLayout) container.findViewById(R.id.rl_post_video);
        videoPlayer = (VideoPlayerStandard) container.findViewById(R.id.video_player);
        lookDetaisTv = (TextView) container.findViewById(R.id.tv_look_detail);
        courseLl = (LinearLayout) container.findViewById(R.id.ll_course);
        // A static flag on VideoPlayerStandard, so setting it here affects every player in the
        // process, not just this holder's.
        VideoPlayerStandard.ACTION_BAR_EXIST = true;
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // The card height is 230/375 of the screen width: a 1080 px screen gives 1080 / 375.0 =
        // 2.88, times 230 = 662.4, cast to 662 px.
        int h = (int) ((float)(screenWidth/375.0) * 230);
        videoPlayer.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,h));
        iv_collect_icon = (ImageView) container.findViewById(R.id.iv_collect_icon);
        collectBtn = (LinearLayout) container.findViewById(R.id.collectBtn);
        tv_collect_text = (TextView) container.findViewById(R.id.tv_collect_text);
        uploadStatusTv = (TextView) container.findViewById(R.id.upload_status);
        uploadStatusLL = (LinearLayout) container.findViewById(R.id.upload_status_ll);
        uploadStatusWarnning = (ImageView) container.findViewById(R.id.upload_status_warnning);
        /** 图集 */
        mMultiGridView = (MyGridView) container.findViewById(R.id.gv_viewholder_gridView);

        // Comment preview views are looked up only when the layout has a comments container;
        // otherwise these fields stay null.
        if (commentsContainer != null) {
            comment1Container = (ViewGroup) container.findViewById(R.id.comment1);
            comment2Container = (ViewGroup) container.findViewById(R.id.comment2);
            comment1AuthorTextView = (TextView) container.findViewById(R.id.comment1Author);
            comment1ContentTextView = (TextView) container.findViewById(R.id.comment1Content);
            comment2AuthorTextView = (TextView) container.findViewById(R.id.comment2Author);
            comment2ContentTextView = (TextView) container.findViewById(R.id.comment2Content);
            viewmoreText = (LinearLayout) container.findViewById(R.id.commentViewMore);
            viewmoreTextViewNum = (TextView) container.findViewById(R.id.commentViewMore_Num);
            comment1Time = (TextView) container.findViewById(R.id.comment1Time);
            comment2Time = (TextView) container.findViewById(R.id.comment2Time);
            comment1Like = (CheckBox) container.findViewById(R.id.comment1Like);
            comment2Like = (CheckBox) container.findViewById(R.id.comment2Like);
            comment1AuthorTextView.setOnClickListener(this);
            comment2AuthorTextView.setOnClickListener(this);
            comment1ContentTextView.setOnClickListener(this);
            comment2ContentTextView.setOnClickListener(this);
        }
        /** 橱窗的布局 */
        ll_active_item_content = (LinearLayout) container.findViewById(R.id.ll_active_item_content);
        activename = (TextView) container.findViewById(R.id.tv_activename);
        ll_active_item_content.setOnClickListener(this);

        ll_recommend_item_content = (LinearLayout) container.findViewById(R.id.ll_recommend_item_content);
        vip_firstName = (TextView) container.findViewById(R.id.tv_recommend_item_vip_firstName);
        vip_fsecondName = (TextView) container.findViewById(R.id.tv_recommend_item_vip_secondName);
        vip_number = (TextView) container.findViewById(R.id.tv_recommend_item_vip_number);
        ll_recommend_item_content.setOnClickListener(this);

        // Stores the holder on its root view so code holding only the view can get it back with
        // getTag, and sends taps on the whole item to onClick as well.
        container.setTag(this);
        container.setOnClickListener(this);
        bestCommentContainer = (LinearLayout) container.findViewById(R.id.bestCommentContainer);
        bestCommentCotent = (TextView) container.findViewById(R.id.bestCommentContainer_content);
        bestCommentCTime = (TextView) container.findViewById(R.id.bestCommentContainer_date);
        bestCommentFaceView = (UserFaceView) container.findViewById(R.id.bestCommentContainer_user_face);

        bestCommentContainer.setOnClickListener(this);
        commentEmptyView = (LinearLayout) container.findViewById(R.id.commentsListView_empty);
        allCommentNumLL = (LinearLayout) container.findViewById(R.id.allCommentsNumLL);
        allCommentNum = (TextView) container.findViewById(R.id.allCommentsNum);
        lineView = container.findViewById(R.id.view_line);
        // For densityDpi 480 this gives 3.0, so convertDpToPixel(32) is 96 px and
        // convertDpToPixel(6) is 18 px.
        dpScale = container.getContext().getResources().getDisplayMetrics().densityDpi
                / 160.0f;
        int c = convertDpToPixel(32);
        int p = convertDpToPixel(6);
        likedUserParams = new LinearLayout.LayoutParams(c, c);
        // Margins of 6 dp on top, right and bottom with none on the left, for 32 dp square
        // liked-user avatars.
        likedUserParams.setMargins(0, p, p, p);
        authorTextView.setOnClickListener(this);
        likedBtn.setOnClickListener(this);
        commentButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        bt_more.setOnClickListener(this);
        collectBtn.setOnClickListener(this);
        viewmoreText.setOnClickListener(this);
        likedNumberContainer.setOnClickListener(this);
        removeBtn.setOnClickListener(this);
        /** 图集 */
        multipictureAdapter = new MyMultipictureAdapter(getContext());
        mMultiGridView.setAdapter(multipictureAdapter);

        followTbtn = (ToggleButton) container.findViewById(R.id.tbtn_follow);
        postVideoPlayer = (VideoPlayerStandard) container.findViewById(R.id.video_post);
        userDescTv = (TextView) container.findViewById(R.id.tv_user_desc);
        topicTv = (TextView) container.findViewById(R.id.tv_topic);

        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        /** 播放监听 */
        videoPlayer.setOnPlayListener(new VideoPlayerStandard.onPlayListener() {
            
            @Override
            public void onPreparing() {

            }

            @Override
            public void onPlaying() {

            }

            @Override
            public void onNormal() {

            }

            @Override
            public void onError() {

            }

            // Each play tap goes through playerVideoCount, which sends the play count only once
            // per holder.
            @Override
            public void onClickPlay() {
                playerVideoCount();
            }

        });
    }

    /**
     * Puts user back to the state it had before the click, and the button too while this holder
     * still shows a post by user.
     */
    private void revertFollow(ToggleButton followBtn, User user, boolean isChecked) {
        // isChecked is the button state after the tap, so its negation is the state from before
        // it.
        user.setFollowed(!isChecked);
        // == compares object references: the button is touched only while the holder still shows a
        // post whose author is this exact User instance, so a holder rendered since for another
        // post keeps that post's button as it is.
        if (post != null && post.getAuthor() == user) {
            followBtn.setChecked(!isChecked);
        }
    }

    /**
     * Called from the follow button's click listener after the ToggleButton has already flipped.
     * The user's followed flag is set at once from the new button state, then a follow or unfollow
     * request is sent; a failed request, an unsuccessful reply or a null reply calls revertFollow
     * and shows a toast, using the server message when there is one. With a null user only the
     * button changes.
     */
    public void setCheckedChanged(final ToggleButton followBtn, final User user) {
        if (user != null) {
            final boolean isChecked = followBtn.isChecked();
            user.setFollowed(isChecked);
            if (isChecked) {
                FollowRequest request = new FollowRequest(user);
                App.getInstance().getSpiceManager()
                        .execute(request, new RequestListener<BaseResponse>() {
                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                                revertFollow(followBtn, user, isChecked);
                                Toast.makeText(getContext(), "关注失败，请稍后重试", Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onRequestSuccess(BaseResponse result) {
                                // Nothing to do on success: the flag and the button were already
                                // set before the request.
                                if (result != null && result.isSuccess()) {

                                } else if (result != null && !TextUtils.isEmpty(result.message)) {
                                    revertFollow(followBtn, user, isChecked);
                                    Toast.makeText(getContext(), result.message, Toast.LENGTH_SHORT).show();

                                } else {
                                    revertFollow(followBtn, user, isChecked);
                                    Toast.makeText(getContext(), "关注失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            } else {
                UnfollowRequest request = new UnfollowRequest(user.getId());
                App.getInstance().getSpiceManager()
                        .execute(request, new RequestListener<BaseResponse>() {
                            @Override
                            public void onRequestFailure(SpiceException spiceException) {
                                revertFollow(followBtn, user, isChecked);
                                Toast.makeText(getContext(), "取消关注失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onRequestSuccess(BaseResponse result) {
                                if (result != null && result.isSuccess()) {
                                    // Writes the same value that was already set before the
                                    // request.
                                    user.setFollowed(isChecked);
                                } else if (result != null && !TextUtils.isEmpty(result.message)) {
                                    revertFollow(followBtn, user, isChecked);
                                    Toast.makeText(getContext(), result.message, Toast.LENGTH_SHORT).show();
                                } else {
                                    revertFollow(followBtn, user, isChecked);
                                    Toast.makeText(getContext(), "取消关注失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }
    }

    private Context getContext() {
        return container.getContext();
    }

    public void setOperationListener(OperationListener mOperationListener) {
        this.mOperationListener = mOperationListener;
    }

    public void setBestCommentListener(BestCommentListener mBestCommentListener) {
        this.mBestCommentListener = mBestCommentListener;
    }

    /**
     * Rebuilds the whole item from post; a null post leaves the view as it was. Because views are
     * reused, each section sets its visibility explicitly. hasCourse, isShowAttention, isShowLine
     * and showComments are read here, so their setters must run before render to take effect.
     */
    public void render(final Post post) {
        if (post == null) {
            return;
        }
        // The course link opens the author's mentor course screen and logs an analytics event;
        // without an author the tap does nothing.
        if (hasCourse) {
            courseLl.setVisibility(View.VISIBLE);
            courseLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (post.getAuthor() != null) {
                            AnalyticsEvents.logWeixinCourseMentorCourseClick(getContext(), String.valueOf(post.getAuthor().getId()));
                            getContext().startActivity(IntentFactory.createOpenCourseMentorCourse(getContext(), String.valueOf(post.getAuthor().getId())));
                        }
                    }
            });
        } else {
            courseLl.setVisibility(View.GONE);
        }

        // Type 1 is a standalone video card: the toolbar, grid, text, comments, activity and
        // recommender rows are hidden, and the author, the player and a details link are shown.
        if (post.getType() == 1) { /** 视频 */
            toolbarRl.setVisibility(View.GONE);
            videoRl.setVisibility(View.VISIBLE);
            videoPlayer.setVisibility(View.VISIBLE);
            lookDetaisTv.setVisibility(View.VISIBLE);
            mMultiGridView.setVisibility(View.GONE);
            likedUserLayout.setVisibility(View.GONE);
            uploadStatusLL.setVisibility(View.GONE);
            ll_recommend_item_content.setVisibility(View.GONE);
            ll_active_item_content.setVisibility(View.GONE);
            contentTextView.setVisibility(View.GONE);
            commentsContainer.setVisibility(View.GONE);
            commentEmptyView.setVisibility(View.GONE);
            allCommentNumLL.setVisibility(View.GONE);
            bestCommentContainer.setVisibility(View.GONE);

            userFaceView.setUser(post.getAuthor(), true);
            authorTextView.setText(post.getAuthor().getName());

            ctimeTextView.setVisibility(View.GONE);

            // Releasing first drops whatever the reused player held before setUp gives it this
            // post's video; the thumbnail is loaded only when the post has an image URL.
            videoPlayer.release();
            if (!TextUtils.isEmpty(post.getImage())) {
                Glide.with(getContext()).load(post.getImage()).centerCrop().placeholder(R.drawable.black).error(R.drawable.black).into(videoPlayer.thumbImageView);
            }
            videoPlayer.setUp(post.getVideo(), 0, "");
            videoPost = post;
            lookDetaisTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SystemNote.toNativeByUrl(getContext(), post.getParam(), true);
                }
            });
            // Returning here skips everything below, so for video cards the post field, the
            // counters and every click handler that reads the post field keep what an earlier
            // render set.
            return;
        } else if (post.getType() == 2) { /** 作品 */
            toolbarRl.setVisibility(View.VISIBLE);
            videoRl.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
            lookDetaisTv.setVisibility(View.GONE);
            ctimeTextView.setVisibility(View.VISIBLE);
            mMultiGridView.setVisibility(View.GONE);
            // Type 2 keeps the toolbar and swaps the grid for the inline post player; the rest of
            // render then fills the same sections as for an image post.
            postVideoPlayer.setVisibility(View.VISIBLE);
            likedUserLayout.setVisibility(View.GONE);
            commentButton.setVisibility(View.VISIBLE);

            postVideoPlayer.release();
            if (!TextUtils.isEmpty(post.getImage())) {
                Glide.with(getContext()).load(post.getImage()).centerCrop().placeholder(R.drawable.black).error(R.drawable.black).into(postVideoPlayer.thumbImageView);
            }
            postVideoPlayer.setUp(post.getVideo(), 0, "");

        } else {
            toolbarRl.setVisibility(View.VISIBLE);
            videoRl.setVisibility(View.GONE);
            videoPlayer.setVisibility(View.GONE);
            lookDetaisTv.setVisibility(View.GONE);
            ctimeTextView.setVisibility(View.VISIBLE);
            mMultiGridView.setVisibility(View.VISIBLE);
            postVideoPlayer.setVisibility(View.GONE);
            likedUserLayout.setVisibility(View.GONE);
            commentButton.setVisibility(View.VISIBLE);
        }
        /** 作品增加
         *  1.关注标签
         */
        if (isShowAttention) {
            // Hides the follow button on the current user's own posts; the button's checked state
            // still mirrors the author's followed flag.
            if (LocalSession.getInstance().getCurrentUser() != null && post.getAuthor() != null && LocalSession.getInstance().getCurrentUser().getId() == post.getAuthor().getId()) {
                followTbtn.setVisibility(View.GONE);
            } else {
                followTbtn.setVisibility(View.VISIBLE);
            }
            if (post.getAuthor() != null) {
                followTbtn.setChecked(post.getAuthor().followed);
            }
            likedBtn.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.VISIBLE);
        } else {
            // Without the follow row, sharing is hidden too while the like button stays visible.
            followTbtn.setVisibility(View.GONE);
            likedBtn.setVisibility(View.VISIBLE);
            shareButton.setVisibility(View.GONE);
        }
        lineView.setVisibility( isShowLine ? View.VISIBLE : View.GONE);

        /** 拿到作品的发布状态（1 为本地未发布的作品）
         */
        if (post.publish_type == 1) {
            draftId = post.draftId;
            enableView(likedBtn, false);
            enableView(commentButton, false);
            enableView(shareButton, false);
            // The listener reads the draftId field when tapped, not a value captured here, so it
            // retries the draft this holder last rendered.
            uploadStatusLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload(draftId);
                }
            });
            // upstatus 1 shows the failure message, the warning icon and the remove button; any
            // other value hides both the status row and the remove button.
            if (post.upstatus == 1) {
                uploadStatusLL.setVisibility(View.VISIBLE);
                uploadStatusTv.setText("发布失败，点击重新发布");
                uploadStatusWarnning.setVisibility(View.VISIBLE);
                uploadStatusLL.setClickable(true);
                removeBtn.setVisibility(View.VISIBLE);
            } else {
                uploadStatusLL.setVisibility(View.GONE);
                removeBtn.setVisibility(View.GONE);
            }
        } else {
            removeBtn.setVisibility(View.GONE);
            enableView(likedBtn, true);
            enableView(commentButton, true);
            enableView(shareButton, true);
            uploadStatusLL.setVisibility(View.GONE);
            // Counts above zero replace the label text and zero or lower shows the word instead.
            // These labels are written again further down for every non-video post.
            likedBtn.setText(String.valueOf(post.getLiked_number() > 0 ? post.getLiked_number() : "点赞"));
            commentButton.setText(String.valueOf(post.getComments_number() > 0 ? post.getComments_number() : "评论"));
            shareButton.setText(String.valueOf(post.getShare_number() > 0 ? post.getShare_number() : "分享"));
        }
        /** 作者描述 */
        if (post.getAuthor() != null && post.getAuthor().getDescription() != null && !TextUtils.isEmpty(post.getAuthor().getDescription())) {
            userDescTv.setVisibility(View.VISIBLE);
            userDescTv.setText(post.getAuthor().getDescription());
        } else {
            userDescTv.setVisibility(View.GONE);
        }
        this.post = post;

        /**
         * 推荐人
         */
        List<String> recommendUser = post.getRecommendUser();
        int recommendUserNumber = post.getRecommendUserNumber();
        if (ll_recommend_item_content != null) {
            // The row needs both a non-empty name list and a positive total. One name shows alone,
            // two are joined with a separator, and three or more show the first two plus the
            // total: names A, B, C with total 12 become " A、", "B 等" and "12人".
            if (recommendUser != null && recommendUser.size() > 0 && recommendUserNumber > 0) {
                ll_recommend_item_content.setVisibility(View.VISIBLE);
                if (recommendUser.size() == 1) {
                    vip_firstName.setText(" " + recommendUser.get(0) + " ");
                    vip_fsecondName.setText("");
                    vip_number.setText("");
                } else if (recommendUser.size() == 2) {
                    vip_firstName.setText(" " + recommendUser.get(0) + "、");
                    vip_fsecondName.setText(recommendUser.get(1) + " ");
                    vip_number.setText("");
                } else if (recommendUser.size() > 2) {
                    vip_firstName.setText(" " + recommendUser.get(0) + "、");
                    vip_fsecondName.setText(recommendUser.get(1) + " 等");
                    vip_number.setText(recommendUserNumber + "人");
                }
            } else {
                ll_recommend_item_content.setVisibility(View.GONE);
            }

        }

        /**
         * 获取活动按钮
         */

        ActiveHome activity = post.getActivity();
        // The activity row appears only for an activity with a non-empty id; its tap is handled in
        // onClick.
        if (activity != null && !TextUtils.isEmpty(activity.getId())) {
            ll_active_item_content.setVisibility(View.VISIBLE);
            activename.setText(activity.getTitle());
        } else {
            ll_active_item_content.setVisibility(View.GONE);
        }

        /** 图集 */
        post.hasMultiImages();
        final List<ImageItem> images = post.getImages();

        // Column count and image size type follow the image count: one image gets a single column
        // and square, two get two columns and square2, three or more get three columns and
        // square3.
        int size = images.size();
        if (size > 0){
            if (size==1){    // 只有一张图时候
                mMultiGridView.setNumColumns(1);
                type = ImageUrlProcessor.Type.square;
            }else if (size==2){  // 两张图片
                mMultiGridView.setNumColumns(2);
                type = ImageUrlProcessor.Type.square2;
            }else {    // 三张及以上， 固定为三列
                mMultiGridView.setNumColumns(3);
                type = ImageUrlProcessor.Type.square3;
            }
        }
        // The adapter is emptied and refilled with at most the first three non-null images, so a
        // post with five images still shows three cells; getView later reads the type chosen
        // above.
        multipictureAdapter.clear();
        if (images!=null && size > 0){
            for (int i = 0; i < size ; i++){
                ImageItem imagesitem = images.get(i);
                if (i < 3 && imagesitem != null ){
                    multipictureAdapter.add(imagesitem);

                }
            }
        }
        // Setting the same adapter again makes the grid rebuild its cells for the new contents.
        mMultiGridView.setAdapter(multipictureAdapter);

        /** 作品数据 */
        try {
            userFaceView.setUser(post.getAuthor(), true);
            authorTextView.setText(post.getAuthor().getName());
            likedNumberTextView.setText(post.getLiked_number() == 0 ? "" : String.valueOf(post.getLiked_number()));
            // Local drafts pass ctime straight through as milliseconds; server posts treat it as
            // seconds and multiply by 1000, so 1,000 becomes 1,000,000 ms. A ctime of 0 clears the
            // time text.
            if (post.getCtime() != 0) {
                if (post.publish_type == 1){
                    ctimeTextView.setText(DateUtils.getRelativeTimeSpanString(post.getCtime()).toString());
                } else {
                    ctimeTextView.setText(DateUtils.getRelativeTimeSpanString(post.getCtime() * 1000L).toString());
                }
            } else {
                ctimeTextView.setText("");
            }
        } catch (Exception e) {
            CrashReporter.logException(e);
        }

        /** 话题 */
        List<Post.Segment> segments = post.getSegments();
        topicTv.setVisibility(View.GONE);
        if (segments !=null && segments.size() > 0){
            topicTv.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for (final Post.Segment segment : segments) {
                if (segment.isTopic()) {
                    String txt = " #" + segment.getText() +  "# ";
                    int begin = ssb.length();
                    ssb.append(txt);
                    ssb.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            gotoTopic(segment.getText());
                        }
                    }, begin, ssb.length(), 0);
                    ssb.setSpan(new ForegroundColorSpan(0xfff5a623), begin, ssb.length(), 0);
                }
            }
            if (!TextUtils.isEmpty(ssb.toString())){
                topicTv.setVisibility(View.VISIBLE);
                topicTv.setText(ssb);
            }
        }

        /** 文本数据 */
        if (contentTextView != null && segments != null) {
            contentTextView.setVisibility(View.VISIBLE);
            if (segments.size() == 0) {
                contentTextView.setText(post.getContent() != null ? post.getContent() : "");
                contentTextView.setVisibility(TextUtils.isEmpty(post.getContent()) ? View.GONE : View.VISIBLE);
            } else {
                contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                for (final Post.Segment segment : segments) {
                    if (segment.isTopic()) {
                        // 话题在 topicTv 中单独显示
                    } else if (segment.isAt()) {
                        String txt = segment.getText();

                        int begin = ssb.length();
                        ssb.append(txt);
                        ssb.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {
                                // refId must parse as a decimal int; Integer.parseInt throws on
                                // anything else when the link is tapped.
                                getContext().startActivity(new Intent(IntentFactory.createPersonalPageIntent(getContext(), Integer.parseInt(segment.getRefId()))));
                            }
                        }, begin, ssb.length(), 0);
                        ssb.setSpan(new ForegroundColorSpan(0xff00a0e9), begin, ssb.length(), 0);
                    } else {
                        ssb.append(FaceConvertUtil.getInstace().getExpressionString(getContext(), segment.getText()));
                    }
                }
                contentTextView.setText(ssb);
                if (TextUtils.isEmpty(ssb)){
                    contentTextView.setVisibility(View.GONE);
                }
            }
        } else {
            contentTextView.setVisibility(View.GONE);
        }

        /** 点赞 */
        likedBtn.setChecked(post.isLiked());
        // Runs for every non-video post, after the publish branch, so these are the labels that
        // stay; here a zero like count shows "赞".
        likedBtn.setText(post.getLiked_number() > 0 ? String.valueOf(post.getLiked_number()) : "赞");
        commentButton.setText(post.getComments_number() > 0 ? String.valueOf(post.getComments_number()) : "评论");
        shareButton.setText(post.getShare_number() > 0 ? String.valueOf(post.getShare_number()) : "分享");
        // Previews need a non-detail screen, showComments, a comments container, a non-zero
        // comment count and a non-null list; any failed check hides the whole container.
        if (!isDetailView) {
            if (commentsContainer != null && showComments) {
                List<Comment> comments = post.getComments();
                if (post.getComments_number() != 0 && comments != null) {
                    if (comments.size() > 0) { /** 第一行评论 */
                        final Comment comment = comments.get(0);
                        if (comment != null) {
                            comment1Container.setVisibility(View.VISIBLE);
                            comment1AuthorTextView.setTag(comment.getAuthor());
                            setSpanText(comment1ContentTextView, comment);
                            comment1Like.setChecked(comment.isLike());
                            comment1Like.setText("" + comment.getVoteUpNumber());
                            // Comment ctime is taken as seconds and scaled to milliseconds for the
                            // relative time text.
                            comment1Time.setText(DateUtils.getRelativeTimeSpanString(comment.getCtime()*1000L).toString());
                            // Overrides the text set two lines up, so a count of zero or below
                            // shows "0".
                            comment1Like.setText(String.valueOf(comment.getVoteUpNumber() > 0 ? comment.getVoteUpNumber() : "0"));

                            // The listener captures this comment; a tap while logged out unchecks
                            // the box and shows the login prompt instead of voting.
                            comment1Like.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (LocalSession.getInstance().hasLogin()) {
                                        sendCommentLikeRequest(comment, comment1Like);
                                    } else {
                                        comment1Like.setChecked(false);
                                        App.showLoginPrompt(getContext());
                                    }
                                }
                            });
                        } else {
                            comment1Container.setVisibility(View.GONE);
                        }
                    } else {
                        comment1Container.setVisibility(View.GONE);
                    }
                    if (comments.size() > 1) { /** 第二行评论 */
                        final Comment comment = comments.get(1);
                        if (comment != null) {
                            comment2Container.setVisibility(View.VISIBLE);
                            comment2AuthorTextView.setTag(comment.getAuthor());
                            setSpanText(comment2ContentTextView, comment);
                            comment2Like.setChecked(comment.isLike());
                            comment2Like.setText("" + comment.getVoteUpNumber());
                            comment2Time.setText(DateUtils.getRelativeTimeSpanString(comment.getCtime()*1000L).toString());
                            comment2Like.setText(String.valueOf(comment.getVoteUpNumber() > 0 ? comment.getVoteUpNumber() : "0"));

                            comment2Like.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (LocalSession.getInstance().hasLogin()) {
                                        sendCommentLikeRequest(comment, comment2Like);
                                    } else {
                                        comment2Like.setChecked(false);
                                        App.showLoginPrompt(getContext());
                                    }
                                }
                            });
                        } else {
                            comment2Container.setVisibility(View.GONE);
                        }
                    } else {
                        comment2Container.setVisibility(View.GONE);
                    }
                    // The "more" link shows how many comments are not in the preview list: 7 in
                    // total with 2 loaded shows 5.
                    if (post.getComments_number() > post.getComments().size()) {
                        viewmoreText.setVisibility(View.VISIBLE);
                        viewmoreTextViewNum.setText(String.valueOf(post.getComments_number() - post.getComments().size()));
                    } else {
                        viewmoreText.setVisibility(View.GONE);
                    }
                    commentsContainer.setVisibility(View.VISIBLE);
                } else {
                    commentsContainer.setVisibility(View.GONE);
                }
            } else {
                commentsContainer.setVisibility(View.GONE);
            }
        } else {
            commentsContainer.setVisibility(View.GONE);
        }

        // Local drafts always show the collected icon with "收藏" in a fixed colour; otherwise icon,
        // colour and text follow isFavourited.
        if (post.publish_type == 1){
            iv_collect_icon.setBackgroundResource(R.drawable.icon_collected);
            tv_collect_text.setTextColor(Color.parseColor("#ffcccccc"));
            tv_collect_text.setText("收藏");
        } else {
            if (post.isFavourited()) {
                iv_collect_icon.setBackgroundResource(R.drawable.icon_collected);
                tv_collect_text.setTextColor(getContext().getResources().getColor(R.color.black2));
                tv_collect_text.setText("已收藏");
            } else {
                iv_collect_icon.setBackgroundResource(R.drawable.collect_after);
                tv_collect_text.setTextColor(getContext().getResources().getColor(R.color.black3));
                tv_collect_text.setText("收藏");
            }
        }
        /** 评论 - 详情界面显示评论*/
        if (isDetailView){
            final Comment bestComment = post.getBestComment();
            allCommentNum.setText(String.valueOf(post.getComments_number()));
            if (post.getComments_number() == 0) {
                commentEmptyView.setVisibility(View.VISIBLE);
                allCommentNumLL.setVisibility(View.GONE);
            } else {
                commentEmptyView.setVisibility(View.GONE);
                allCommentNumLL.setVisibility(View.VISIBLE);
            }
            /** 1.显示最赞评论 */
            if (bestComment != null) {
                bestCommentContainer.setVisibility(View.VISIBLE);
                bestCommentFaceView.setUser(bestComment.getAuthor(), true);
                setSpanText(bestCommentCotent, bestComment);
                bestCommentVoteNum = bestComment.getVoteUpNumber();
                bestCommentCTime.setText(DateUtils.getRelativeTimeSpanString(getContext(), bestComment.getCtime()*1000L).toString());
                bestCommentContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mBestCommentListener != null) {
                            mBestCommentListener.onClickReply(bestComment);
                        }
                    }
                });
            }
        }

        /** 关注用户 */
        followTbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCheckedChanged(followTbtn, post.getAuthor());
            }
        });

    }
    /**
     * Shows one avatar per liked user up to faceViews.length and hides the rest: three users fill
     * slots 0 to 2 and hide 3 and 4. With more users than slots the second loop does not run.
     */
    private void setFace(List<User> liked_user) {
        for (int index = 0; index < liked_user.size() && index < faceViews.length;index++) {
            faceViews[index].setVisibility(View.VISIBLE);
            faceViews[index].setUser(liked_user.get(index), true);
        }
        for (int index = liked_user.size();index < faceViews.length;index++) {
            faceViews[index].setVisibility(View.GONE);
        }
    }
    /**
     * Opens the topic screen for a non-empty name; if no activity handles the intent, the tap is
     * ignored.
     */
    private void gotoTopic(String text) {
        if (text == null || text.equals("") ) {
            return;
        }
        try {
            getContext().startActivity(IntentFactory.createTopicIntent(getContext(), text));
        } catch (ActivityNotFoundException e) {
        }
    }
    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 7 dp at a scale of 1.5 is 10.5,
     * plus 0.5 gives 11.
     */
    public int convertDpToPixel(float dp) {
        return (int) (dp * dpScale + 0.5);
    }
    /**
     * Must be called before render for the change to show.
     */
    public void setShowComments(boolean c) {
        showComments = c;
    }

    /**
     * Fire-and-forget like: no listener is passed, so a failed request leaves the local count and
     * state as onClick changed them. Nothing is sent when the app has no SpiceManager.
     */
    private void sendLikeRequest(String postId) {
        LikeRequest request = new LikeRequest(postId);
        SpiceManager sm = App.getInstance().getSpiceManager();
        if (sm != null) {
            sm.execute(request, null);
        }
    }

    /**
     * Counterpart of sendLikeRequest for removing a like, with the same lack of a listener.
     */
    private void sendUnlikeRequest(String postId) {
        UnlikeRequest request = new UnlikeRequest(postId);
        SpiceManager sm = App.getInstance().getSpiceManager();
        if (sm != null) {
            sm.execute(request, null);
        }
    }

    /**
     * Votes a comment up or withdraws the vote, deciding from comment.isLike() before the reply,
     * and updates the count and text only after a successful reply. The checkbox has already
     * toggled when this runs, so both failure paths flip it back.
     */
    public void sendCommentLikeRequest(final Comment comment, final CheckBox likeCheckBox) {
        CommentVoteRequest request = new CommentVoteRequest(comment.getId());
        if (comment.isLike()) {
            request.setScore(0);
        } else {
            request.setScore(1);
        }
        // Sent with no cache key; only the listener reacts to the reply.
        App.getInstance().getSpiceManager().execute(request, null, -1L, new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                likeCheckBox.setChecked(!likeCheckBox.isChecked());
            }

            @Override
            public void onRequestSuccess(BaseResponse result) {
                if (result.isSuccess()) {
                    if (!comment.isLike()) {
                        // A new vote adds one, 3 becoming 4; a withdrawn vote subtracts one but
                        // never goes below 0. setMyVote stores 1 or 0 to match.
                        comment.setVoteUpNumber(comment.getVoteUpNumber() + 1);
                        likeCheckBox.setText("" + comment.getVoteUpNumber());
                        comment.setMyVote(1);
                    } else {
                        comment.setVoteUpNumber(comment.getVoteUpNumber() > 0 ? comment.getVoteUpNumber() - 1 : 0);
                        likeCheckBox.setText("" + comment.getVoteUpNumber());
                        comment.setMyVote(0);
                    }
                } else {
                    // Flips the checked state: an unsuccessful reply undoes the toggle made by the
                    // tap.
                    likeCheckBox.setChecked(!likeCheckBox.isChecked() ? true : false);
                }
            }
        });
    }
    /**
     * 点赞
     */
    public void showLikedUser() {
        if (likedUserLayout.getVisibility() == View.GONE) {
            likedUserLayout.setVisibility(View.VISIBLE);
        }
    }
    public void closeLikedUser() {
        if (likedUserLayout.getVisibility() == View.VISIBLE) {
            likedUserLayout.setVisibility(View.GONE);
        }
    }
    /**
     * 评论 - 得到评论人的名字
     */
    public void setSpanText(TextView v1, final int id, String name, String text) {
        v1.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder ssb = new SpannableStringBuilder(name+ ":");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                getContext().startActivity(IntentFactory.createPersonalPageIntent(getContext(), id));
            }
        }, 0, name.length(), 0);
        ssb.setSpan(new ForegroundColorSpan(0xff00a0e9), 0, name.length(), 0);
        ssb.append(FaceConvertUtil.getInstace().getExpressionString(getContext(), text));

        v1.setText(ssb);
    }
    /**
     * 评论 - 得到评论人的名字
     */
    public void setSpanText(TextView v1, final Comment comment) {
        if (comment == null || comment.getAuthor() == null) {
            return;
        }
        final String name = comment.getAuthor().getName();
        final int id = comment.getAuthor().getId();
        v1.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder ssb = new SpannableStringBuilder(name + ":");
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                getContext().startActivity(IntentFactory.createPersonalPageIntent(getContext(), id));
            }
        }, 0, name.length(), 0);
        ssb.setSpan(new ForegroundColorSpan(0xff1e9d72), 0, name.length(), 0);
        List<Post.Segment> segments = comment.getSegments();
        if (segments != null && segments.size() > 0) {
            SpannableStringBuilder ssb1 = new SpannableStringBuilder();
            for (final Post.Segment segment : segments) {
                if (segment.isAt()) {
                    String txt = segment.getText();

                    int begin = ssb1.length();
                    ssb1.append(txt);
                    ssb1.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            getContext().startActivity(new Intent(IntentFactory.createPersonalPageIntent(getContext(), Integer.parseInt(segment.getRefId()))));
                        }
                    }, begin, ssb1.length(), 0);
                    ssb1.setSpan(new ForegroundColorSpan(0xff1e9d72), begin, ssb1.length(), 0);
                } else {
                    ssb1.append(FaceConvertUtil.getInstace().getExpressionString(getContext(), segment.getText()));
                }
            }
            ssb.append(ssb1);
        } else {
            ssb.append(FaceConvertUtil.getInstace().getExpressionString(getContext(), comment.getContent()));
        }

        v1.setText(ssb);
    }
    /**
     * The share board is built on the view's context cast to Activity, so the holder must sit in
     * an Activity context.
     */
    private void share(Post post) {
        if (post == null) {
            Toast.makeText(getContext(), "无法分享，无作品信息。", Toast.LENGTH_SHORT).show();
            return;
        } else {
            CustomShareBoard share = new CustomShareBoard((Activity) getContext());
            share.setSharable(post);
            share.show();
        }
    }
    /**
     * Local drafts are removed at once through mOperationListener.onDelete; published posts need a
     * confirmation and a successful DeleteRequest first. mOperationListener is used without a null
     * check, and every caller checks it before calling.
     */
    private void delete(final Post post) {

        /** 如果是本地的删除操作 -- */
        if (post.publish_type == 1){
            mOperationListener.onDelete(post);
        } else {
            new AlertDialog.Builder(getContext())
                    .setTitle("确认删除作品吗?")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            // The post id is a String parsed to an int; Integer.valueOf throws
                            // NumberFormatException if it is not numeric.
                            DeleteRequest request = new DeleteRequest(Integer.valueOf(post.getId()));
                            App.getInstance().getSpiceManager().execute(request, new RequestListener<DeleteRequest.Response>() {
                                @Override
                                public void onRequestFailure(SpiceException spiceException) {
                                    App.getInstance().showToast("删除失败");
                                }

                                @Override
                                public void onRequestSuccess(DeleteRequest.Response result) {
                                    // A null response is dropped silently. A network failure or
                                    // an explicit failure from the server shows a toast.
                                    if (result != null) {
                                        if (result.isSuccess()) {
                                            mOperationListener.onDelete(post);
                                        } else {
                                            App.getInstance().showToast("删除失败");
                                        }
                                    }
                                }
                            });
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        }

    }

    /**
     * 图集
     */
    private MyGridView mMultiGridView;
    /**
     * Refilled by render with the images of the post being shown.
     */
    private MyMultipictureAdapter multipictureAdapter;
    /**
     * Size type used by the grid adapter when building image URLs; written by render and read when
     * each cell is drawn.
     */
    private ImageUrlProcessor.Type type;
    /**
     * 图集的优化viewholder
     */
    class MyMultiHolder {
        ImageView imageView; // 图片
        ProgressBar loadingProgressbar; // 显示
    }

    /**
     * Feeds the post's images to the grid, sizes each cell from the screen width and opens the
     * large image on tap.
     */
    class MyMultipictureAdapter extends ArrayAdapter<ImageItem> {
        private Context mContext;
        private int mResource;
        int screenWidth;
        float ratio;

        public MyMultipictureAdapter(Context context) {
            this(context, R.layout.viewholder_multipicture_item);
            this.mContext = context;
            init();
        }


        private MyMultipictureAdapter(Context context, int resource) {
            super(context, resource);
            this.mContext = context;
            this.mResource = resource;
            init();
        }

        private void init() {
            screenWidth = ScreenUtils.getScreenWidth(getContext());

            // Scale factor against a width of 750: a 1080 px screen gives 1.44.
            ratio = (float)(screenWidth / 750.0);
        }

        /**
         * Reuses convertView when the grid passes one, then sets the image height, loads the
         * picture and wires the tap.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyMultiHolder holder;
            if (convertView == null) {
                holder = new MyMultiHolder();
                convertView = View.inflate(getContext(), mResource, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
                holder.loadingProgressbar = (ProgressBar) convertView.findViewById(R.id.loadingProgressbar);
                convertView.setTag(holder);
            } else {
                holder = (MyMultiHolder) convertView.getTag();
            }

            // A lone image is 400 units high and each image in a multi-image grid is 276; with
            // ratio 1.44 that is 576 px and 397 px (397.44 truncated).
            if (this.getCount() == 1 && position == 0){
                int height = (int) (400 * ratio);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                holder.imageView.setLayoutParams(params);
            } else {
                int height = (int) (276 * ratio);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                holder.imageView.setLayoutParams(params);
            }

            final ImageItem item = getItem(position);
            String url = item.getImage();
            if (url != null && !TextUtils.isEmpty(url)) {
                // Paths starting with "/" load from disk as local files; anything else is passed
                // through ImageUrlProcessor to build a sized URL.
                if (url.startsWith("/")){
                    Glide.with(getContext())
                            .load(new File(url))
                            .placeholder(R.drawable.placeholder)
                            .listener(new com.bumptech.glide.request.RequestListener<File, GlideDrawable>() {
                                // Returning false lets Glide carry on with its normal handling;
                                // the progress bar stays visible after a failure and is hidden
                                // only when an image arrives.
                                @Override
                                public boolean onException(Exception e, File model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, File model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    holder.loadingProgressbar.setVisibility(View.GONE);

                                    return false;
                                }
                            })
                            .into(holder.imageView);
                } else {
                    String thumb = item.getImage();
                    // Uses the holder's current type, so the requested size depends on the image
                    // count of the post last rendered.
                    url = ImageUrlProcessor.getInstance().getUrl(thumb, PostViewHolder.this.type);
                    Glide.with(getContext())
                            .load(url)
                            .placeholder(R.drawable.placeholder)
                            .listener(new com.bumptech.glide.request.RequestListener<String, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }
                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    holder.loadingProgressbar.setVisibility(View.GONE);

                                    return false;
                                }
                            })
                            .into(holder.imageView);
                }
            }

            /**
             * 图片的点击事件
             */
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (post != null) {
                        mOperationListener.onOpenLargeImage(post, position);
                    }
                }
            });
            return convertView;
        }
    }

    /**
     * onDelete is called after a local draft is removed or the server confirms deletion;
     * onOpenLargeImage receives the post and the tapped cell index.
     */
    public interface OperationListener {
        void onDelete(Post post);
        void onOpenLargeImage(Post post, int position);
    }

    /**
     * onClickReply is called when the best comment is tapped on a detail screen.
     */
    public interface BestCommentListener {
        void onClickLike(Comment comment, int myvote);
        void onClickReply(Comment comment);
    }

    /**
     * Bound only when the layout has a comments container.
     */
    private TextView comment1Time;
    private TextView comment2Time;
    private CheckBox comment1Like;
    private CheckBox comment2Like;

    /**
     * 作品工具
     */
    private ImageView iv_collect_icon;
    private TextView uploadStatusTv;
    private LinearLayout uploadStatusLL;
    private ImageView uploadStatusWarnning;
    /**
     * Draft id of the local post last rendered; the upload-status row retries this id.
     */
    private long draftId;

    /**
     * Set on the first play tap and not cleared in this class, so one holder sends at most one
     * play count.
     */
    private boolean isPlay = false;
    private Post videoPost;
    private TextView tv_collect_text;

    /**
     * Reports a play of videoPost through ShareCountRequest with type 1; the reply is ignored
     * either way.
     */
    private void playerVideoCount(){
        if (isPlay){
            return;
        }
        isPlay = true;
        ShareCountRequest.Param param = new ShareCountRequest.Param();
        param.type = 1;
        try {
            // A non-numeric id leaves postid at its default and the request is still sent.
            param.postid = Integer.valueOf(videoPost.getId());
        } catch (NumberFormatException e){

        }
        ShareCountRequest countRequest = new ShareCountRequest();
        countRequest.setParam(param);
        App.getInstance().getSpiceManager().execute(countRequest, new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {

            }

            @Override
            public void onRequestSuccess(BaseResponse result) {

            }
        });
    }
    /**
     * Sets up the "more" menu: the post's author sees delete and edit, anyone else sees report,
     * plus recommend when they hold recommend permission. Every row sends its tap to onClick.
     * Needs a logged-in user, which bt_more checks before calling this.
     */
    private void initPopupwindowOnclick(View dialogView) {
        RelativeLayout rl_clean = (RelativeLayout) dialogView.findViewById(R.id.rt_dialog_more_clean);
        RelativeLayout rl_editing = (RelativeLayout) dialogView.findViewById(R.id.rt_dialog_more_editing);
        RelativeLayout rl_recommend = (RelativeLayout) dialogView.findViewById(R.id.rt_dialog_more_recommend);
        RelativeLayout rl_report = (RelativeLayout) dialogView.findViewById(R.id.rt_dialog_more_report);
        RelativeLayout rl_cancel = (RelativeLayout) dialogView.findViewById(R.id.rt_dialog_more_cancel);
        // 监听
        rl_clean.setOnClickListener(this);
        rl_editing.setOnClickListener(this);
        rl_recommend.setOnClickListener(this);
        rl_report.setOnClickListener(this);
        rl_cancel.setOnClickListener(this);
        if (LocalSession.getInstance().getCurrentUser().getId() == Integer.valueOf(post.getAuthor().getId())){
            // 编辑
            rl_report.setVisibility(View.GONE);
            rl_clean.setVisibility(View.VISIBLE);
            rl_editing.setVisibility(View.VISIBLE);
            rl_clean.setBackgroundResource(R.drawable.take_dialog_button_bottom);

        } else {
            // 非编辑
            rl_report.setVisibility(View.VISIBLE);
            rl_clean.setVisibility(View.GONE);
            rl_editing.setVisibility(View.GONE);
            // Without recommend permission the report row takes the all-corners background and the
            // recommend row keeps the visibility its layout gives it.
            if (!LocalSession.getInstance().getCurrentUser().hasRecommendPermission()) {
                rl_report.setBackgroundResource(R.drawable.take_all_corners);
            } else {
                rl_report.setBackgroundResource(R.drawable.take_dialog_button_bottom);
                // 是否是推荐人,只有推荐人才能看见推荐按钮
                if (LocalSession.getInstance().getCurrentUser().hasRecommendPermission()) {
                    rl_recommend.setVisibility(View.VISIBLE);
                } else {
                    rl_recommend.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Routes every registered tap by view id; ids not listed do nothing. Dialog rows land here
     * too, so their cases dismiss the dialog first.
     */
    @Override
    public void onClick(View v) {
        if (post == null)
            return;
        User loginUser = LocalSession.getInstance().getCurrentUser();
        switch (v.getId()) {
            /** 橱窗 */
            case R.id.ll_active_item_content:
                if (post.getActivity() != null) {
                    AnalyticsEvents.logActivityFromPost(getContext(), post.getId(), post.getActivity().getId());
                    getContext().startActivity(EventDetailActivity.gotoEventDetailActivity(getContext(), post.getActivity().getId()));
                }
                break;
            case R.id.ll_recommend_item_content:
                Intent intent = new Intent(getContext(), RecommendPeopleActivity.class);
                intent.putExtra("post_id", post.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                break;
            /** 作品工具栏的三个点 */
            case R.id.bt_more:
                /** 判断登陆 */
                if (!LocalSession.getInstance().hasLogin()) {
                    App.showLoginPrompt(getContext());
                } else {
                    // A new dialog view and dialog are made for each tap, replacing the builder
                    // field.
                    inflateView = View.inflate(getContext(), R.layout.dialog_postviewholder_more, null);
                    initPopupwindowOnclick(inflateView);
                    builder = new MyCustomDialog(getContext(), 0, 0, inflateView, R.style.dialog);
                    builder.getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
                    builder.show();
                }
                break;
            // Delete from the menu runs only when an OperationListener is set; published posts
            // still ask for confirmation inside delete.
            case R.id.rt_dialog_more_clean:
                builder.dismiss();
                if (mOperationListener != null)
                    delete(post);
                break;
            case R.id.rt_dialog_more_editing:
                builder.dismiss();
                // 编辑
                Log.e("xxxxx", "post.type = " + post.publish_type);
                // Local drafts reopen the publish screen with the draft's image paths, id, text
                // and @ users; published posts open the edit screen with the whole post.
                // getAtUsers must return an ArrayList for the cast to succeed.
                if (post.publish_type == 1) {
                    final List<ImageItem> imageItemList = post.getImages();
                    ArrayList<String> imags = new ArrayList<>();
                    for (ImageItem imageItem : imageItemList) {
                        imags.add(imageItem.getImage());
                    }
                    /**
                     * 编辑本地图片
                     */
                    getContext().startActivity(IntentFactory.createPublishMultiNormal(getContext(), imags, null, 1000005,
                            post.draftId, post.getContent(), (ArrayList<User>) post.getAtUsers()));
                } else {
                    // 编辑网络发过的图片
                    getContext().startActivity(IntentFactory.createPublishMultiEdit(getContext(), post));
                }
                break;
            case R.id.rt_dialog_more_recommend:
                builder.dismiss();
                User userRecommend = (User) v.getTag();
                Intent recommendintent = new Intent(getContext(), RecommendActivity.class);
                recommendintent.putExtra("post_id", post.getId());
                recommendintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(recommendintent);
                break;
            case R.id.rt_dialog_more_report:
                builder.dismiss();
                Intent intentReport = new Intent(getContext(), UserReport.class);
                intentReport.putExtra("parcelable", post);
                getContext().startActivity(intentReport);
                break;
            case R.id.rt_dialog_more_cancel:
                builder.dismiss();
                break;
            case R.id.authorNameTimelineItem:
                if (post.getAuthor() != null) {
                    getContext().startActivity(IntentFactory.createPersonalPageIntent(getContext(), post.getAuthor().getId()));
                }
                break;
            // Flips the favourite flag locally first; collectBefore or collectAfter then sends the
            // request and changes the icon only when the server agrees.
            case R.id.collectBtn:
                if (LocalSession.getInstance().hasLogin()) {
                    if (post.isFavourited()) {
                        post.unFavourited();
                        collectBefore();
                    } else {
                        post.favourited();
                        collectAfter();
                    }
                } else {
                    App.showLoginPrompt(getContext());
                }
                break;
            case R.id.shareBtn:
                if (LocalSession.getInstance().hasLogin()) {
                    share(post);
                } else {
                    App.showLoginPrompt(getContext());
                }
                break;

            // Likes update the model and counters immediately and send the request without
            // waiting; the first like shows the liked-user row and removing the last one hides it.
            case R.id.likeBtn:
                if (LocalSession.getInstance().hasLogin()) {
                    List<User> like = post.getLiked();
                    if (post.isLiked()) { // 已点赞 然后取消点赞
                        post.unlikedBy();
                        sendUnlikeRequest(post.getId());
                        if (post.getLiked_number() == 0) {
                            closeLikedUser();
                        }
                        likedBtn.setText(post.getLiked_number() > 0 ? " " + String.valueOf(post.getLiked_number()) : " 赞");
                    } else {  // 未点赞, 然后点赞
                        sendLikeRequest(post.getId());
                        post.likedby();
                        // The current user goes to the front of the liked list before setFace
                        // redraws the avatars.
                        like.add(0,loginUser);
                        if (post.getLiked_number() == 1) {
                            showLikedUser();
                        }
                        likedBtn.setText(post.getLiked_number() > 0 ? " " + String.valueOf(post.getLiked_number()) : " 赞");
                    }
                    /** 点赞的人 */
                    setFace(like);
                    likedNumberTextView.setText(post.getLiked_number() == 0 ? "" : String.valueOf(post.getLiked_number()));
                } else {
                    likedBtn.setChecked(false);
                    App.showLoginPrompt(getContext());
                }
                // Runs for every tap, logged in or not, and overrides the label set above: 1 like
                // shows "1", none shows "点赞".
                likedBtn.setText(post.getLiked_number() == 0 ? "点赞" : String.valueOf(post.getLiked_number()));
                break;
            case R.id.commentBtn:
                if (!isDetailView) {
                    getContext().startActivity(IntentFactory.createCommentPostIntent(getContext(), post));
                }
                break;
            /** 移除按钮 */
            case R.id.btn_remove:
                new AlertDialog.Builder(getContext())
                        .setTitle("确认删除作品吗?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int i) {
                                if (mOperationListener != null) {
                                    delete(post);
                                }
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case R.id.likedNumberContainer:
                // Parses the String id to an int for the liked-users screen; a non-numeric id
                // throws.
                getContext().startActivity(IntentFactory.createPostLikedUserIntent(getContext(), Integer.valueOf(post.getId())));
                break;
            case R.id.commentsContainer:
                getContext().startActivity(IntentFactory.createCommentPostIntent(getContext(), post));
                break;
            // Both author names carry the comment author as their tag, set in render, so one case
            // serves both.
            case R.id.comment1Author:
            case R.id.comment2Author:
                User author = (User) v.getTag();
                if (author != null) {
                    getContext().startActivity(IntentFactory.createPersonalPageIntent(getContext(), author.getId()));
                }
                break;
            case R.id.commentViewMore:
                getContext().startActivity(IntentFactory.createPostDetailIntent(getContext(), post, true));
                break;
        }
    }

    /**
     * Cancels the favourite on the server. The icon and text change only on a successful reply,
     * and the post flag is restored on failure.
     */
    private void collectBefore(){
        CancelFavouriteRequest request = new CancelFavouriteRequest(post.getId());
        SpiceManager spiceManager = App.getInstance().getSpiceManager();
        if (spiceManager != null) {
            // post is read when the reply arrives, so if render has bound another post since, that
            // post's flag is the one written.
            spiceManager.execute(request, new RequestListener<CancelFavouriteRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    if (post != null) post.setFavourited(true);
                    Toast.makeText(getContext(), "取消收藏失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(CancelFavouriteRequest.Response result) {
                    if (result != null && result.isSuccess()) {
                        Toast.makeText(getContext(), "取消成功", Toast.LENGTH_SHORT).show();
                        iv_collect_icon.setBackgroundResource(R.drawable.collect_after);
                        tv_collect_text.setTextColor(getContext().getResources().getColor(R.color.black3));
                        tv_collect_text.setText("收藏");
                        if(post!=null){
                            post.setFavourited(false);
                        }
                    }else{
                        if (post != null) post.setFavourited(true);
                        Toast.makeText(getContext(), "取消收藏失败,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Adds the favourite on the server. The icon and text change only on a successful reply, and
     * the post flag is restored on failure.
     */
    private void collectAfter(){
        AddFavouriteRequest request = new AddFavouriteRequest(post.getId());
        SpiceManager spiceManager = App.getInstance().getSpiceManager();
        if (spiceManager != null) {
            // As in collectBefore, post is read at reply time, so a holder rendered for another
            // post in the meantime writes that post's flag.
            spiceManager.execute(request, new RequestListener<AddFavouriteRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    if (post != null) post.setFavourited(false);
                    Toast.makeText(getContext(), "收藏失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(AddFavouriteRequest.Response result) {
                    if (result != null && result.isSuccess()) {
                        Toast.makeText(getContext(), "收藏成功", Toast.LENGTH_SHORT).show();
                        iv_collect_icon.setBackgroundResource(R.drawable.icon_collected );
                        tv_collect_text.setTextColor(getContext().getResources().getColor(R.color.black2));
                        tv_collect_text.setText("已收藏");
                        if(post!=null){
                            post.setFavourited(true);
                        }
                    }else{
                        if (post != null) post.setFavourited(false);
                        Toast.makeText(getContext(), "收藏失败,请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Shows the count row with a fixed "1" instead of reading the post, and hides the empty
     * placeholder.
     */
    public void setCommentEmptyViewGone() {
        commentEmptyView.setVisibility(View.GONE);
        allCommentNumLL.setVisibility(View.VISIBLE);
        allCommentNum.setText("1");
    }

    /**
     * Reverse of setCommentEmptyViewGone; the count text is left as it was.
     */
    public void setCommentEmptyViewVisible() {
        commentEmptyView.setVisibility(View.VISIBLE);
        allCommentNumLL.setVisibility(View.GONE);

    }

    /**
     * Disables the view and removes its focus together, so local drafts cannot be liked, commented
     * on or shared.
     */
    private void enableView(View view, boolean enable) {
        view.setEnabled(enable);
        view.setFocusable(enable);
    }

    /**
     * Queues one ImageUploadTask per image on the app's job manager, each given the same draft id
     * and the constant 1000001.
     */
    private void uploadImage(long draftId, List<ImageDetail> imageDetails) {
        for(ImageDetail imageDetail:imageDetails) {
            ImageUploadTask uploadTask = new ImageUploadTask(draftId,imageDetail.imagePath , 1000001);
            App.getInstance().getJobManager().addJob(uploadTask);
        }
    }

    /**
     * Retries a failed draft. If any of its images are still marked not uploaded, only those
     * uploads are queued again; otherwise a Post is rebuilt from the saved draft and handed to
     * PublishMulti. A database error is logged and nothing else happens.
     */
    private void reload(final long draftId) {
        // Hides the retry row at once so it cannot be tapped again while the retry is under way.
        uploadStatusLL.setVisibility(View.GONE);
        List<ImageDetail> uploadImages = new ArrayList<>();
        int uploadingCount = 0;
        try {
            // isUploaded 0 selects images of this draft still waiting; with 2 of 4 waiting, 2
            // upload jobs are added and nothing is published here.
            List<ImageDetail> images = helper.getDao(ImageDetail.class).queryBuilder().where().eq("draftId", draftId).and().eq("isUploaded", 0).query();
            uploadingCount = images.size();
            if (uploadingCount > 0) {
                uploadImage(draftId, images);
            } else {
                // Any failure while rebuilding, such as a missing PublishPost row, is logged and
                // the partly filled post is still published.
                Post post = new Post();
                try {
                    PublishPost publishPost = helper.getDao(PublishPost.class).queryBuilder().where().eq("draft_id", draftId).queryForFirst();
                    List<ImageDetail> imageDetailList = helper.getDao(ImageDetail.class).queryBuilder().where().eq("draftId", draftId).query();
                    ArrayList<ImageItem> imageItemList = new ArrayList<>();
                    for (ImageDetail itemImage:imageDetailList){
                        ImageItem imageItem = new ImageItem();
                        // Every image of the draft is included, using its smallImageUrl.
                        imageItem.setImage(itemImage.smallImageUrl);
                        imageItemList.add(imageItem);
                    }
                    post.setImages(imageItemList);
                    // The draft id is stored as the post's ctime.
                    post.setCtime(publishPost.draftId);
                    post.setContent(publishPost.content);
                    GsonBuilder gsonBuilder = new GsonBuilder();
                    gsonBuilder.serializeNulls();
                    Gson gson = gsonBuilder.create();
                    // atList holds JSON for a list of users, parsed with Gson.
                    post.setAtUsers(gson.fromJson(publishPost.atList, new TypeToken<List<User>>() {
                    }.getType()));
                    // Order of the share flags: Weibo, Weixin, Qzone.
                    post.shares = new boolean[]{publishPost.isShareToWeibo, publishPost.isShareToWeixin, publishPost.isShareToQzone};
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
                // On success the status row is reset, the holder re-renders with the post returned
                // by PublishMulti and a FeedRefreshEvent goes to the default EventBus; on failure
                // the retry row comes back.
                PublishMulti.post(getContext(), draftId, post, new PublishMulti.RefreshPublishListener() {
                    @Override
                    public void onPublishSucceed(Post post) {
                        uploadStatusTv.setText("发布成功");
                        uploadStatusWarnning.setVisibility(View.GONE);
                        uploadStatusLL.setClickable(false);
                        render(post);
                        uploadStatusLL.setVisibility(View.GONE);
                        EventBus.getDefault().post(new FeedRefreshEvent());
                    }

                    @Override
                    public void onPublishFailed(SpiceException spiceException) {
                        uploadStatusLL.setVisibility(View.VISIBLE);
                        uploadStatusTv.setText("发布失败，点击重新发布");
                        uploadStatusWarnning.setVisibility(View.VISIBLE);
                        uploadStatusLL.setClickable(true);
                    }
                });
            }
        } catch (SQLException e) {
            CrashReporter.logException(e);
        }
    }

    public boolean isHasCourse() {
        return hasCourse;
    }

    /**
     * Read by render to show or hide the course link.
     */
    public void setHasCourse(boolean hasCourse) {
        this.hasCourse = hasCourse;
    }

    /**
     * Read by render; call before render for the follow and share buttons to follow it.
     */
    public void setShowAttention(boolean b){
        isShowAttention = b;
    }

    /**
     * Read by render to show or hide the divider line.
     */
    public void setShowLine(boolean b){
        isShowLine = b;
    }
}
