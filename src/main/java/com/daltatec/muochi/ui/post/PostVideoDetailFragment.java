/*
 * Shows one video post full screen: a player, the author row with a follow button, like, comment
 * and share counters, a caption built from segments, and a paged comment list. The host sets the
 * post and post id through the setters before the view exists. onViewCreated renders the given
 * post and sets up the video, and each onResume fetches the detail again through loadModel and
 * re-renders without touching the player. Every button and every row of the "more" dialog goes
 * through onClick, which does nothing while post is null. Requests go through RoboSpice, host
 * coordination goes through OnVideoDetailListener, and EventBus carries delete and refresh events.
 */
package com.daltatec.muochi.ui.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.event.PostDeleteEvent;
import com.daltatec.muochi.event.PostRefreshEvent;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.post.DeleteRequest;
import com.daltatec.muochi.network.post.DetailRequest;
import com.daltatec.muochi.network.post.LikeRequest;
import com.daltatec.muochi.network.post.PostCommentsRequest;
import com.daltatec.muochi.network.post.ShareCountRequest;
import com.daltatec.muochi.network.post.UnlikeRequest;
import com.daltatec.muochi.network.user.FollowRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.RecommendActivity;
import com.daltatec.muochi.ui.UserReport;
import com.daltatec.muochi.ui.checkoutLogin.nextRecommend.MyCustomDialog;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.post.adapter.CommentListAdapter;
import com.daltatec.muochi.ui.pullableViews.LoadMoreListContainer;
import com.daltatec.muochi.ui.share.CustomShareBoard;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.ui.view.VerticalViewPager;
import com.daltatec.muochi.ui.view.VideoAutoPlayerStandard;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.PlayStatsManager;
import com.daltatec.muochi.utils.StatusBarHelper;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements OnClickListener itself, so one onClick serves the screen buttons, the comment panel
 * and the rows of the bottom "more" dialog, told apart by view id.
 */
public class PostVideoDetailFragment extends BaseFragment implements android.view.View.OnClickListener {
    public interface OnPostDetailsListener {
        public void getCurrentPost(Post post);
    }

    /**
     * Holds the comment rows. renderModel calls setPost on it, so it has to exist before the first
     * render, which is why onViewCreated creates it before calling renderModel.
     */
    private CommentListAdapter mCommentListAdapter;
    /**
     * The bottom "more" dialog. It is created only in the btn_more branch of onClick, and the
     * dialog-row cases dismiss it, so those rows only work after that branch has shown it.
     */
    private MyCustomDialog builder;
    public static final String TAG = PostVideoDetailFragment.class.getSimpleName();
    /**
     * Created only when loadComments reloads from the top, and dismissed on both the success path
     * and the failure path.
     */
    protected MyProgressDialog mProgressDialog;
    private boolean commentMode = false;
    private boolean isViewMoreMode = false;
    private VerticalViewPager verticalViewPager;
    private TextView emptyCommentTv;
    private LoadMoreListContainer loadMoreListContainer;


    /**
     * Page index sent with PostCommentsRequest. A top reload resets it to 0, and each load-more
     * raises it before sending. A failed load-more lowers it again, so page 2 failing leaves it at
     * 1 and the next load-more asks for page 2 again.
     */
    private int mCurrentPage = 0;
    /***
     * 描述：核心代码，VideoPlayer
     */
    private VideoAutoPlayerStandard videoPlayer;
    private Button likeBtn;
    private Button commentBtn;
    private Button shareBtn;
    private ImageButton attentionBtn;
    private UserFaceView userFaceView;
    private TextView nameTv;
    private TextView descTv;
    private TextView contentTv;
    private RelativeLayout userRl;
    private RelativeLayout commentRl;
    private ListView commentsListView;
    private Post post;
    /***
     * 描述：存放已有评论的ID
     */
    private Set<Integer> commentsIDs = new HashSet();
    /***
     * 描述：判断是否为评论列表标识
     */
    private final int POSITION_LIST_TOP = 100;
    private final int POSITION_LIST_BOTTOM = 200;
    private int allCommentsNum = 0;
    /**
     * Set either through setOnVideoDetailListener or by onAttach when the activity implements the
     * interface. Every use checks it for null first.
     */
    private OnVideoDetailListener onVideoDetailListener;
    /**
     * appendComment raises this only when the new id is larger. loadComments overwrites it with
     * the id of each comment it adds, so after a page it holds the last added id.
     */
    private int mMaxCommentId = 0;
    /**
     * Id used by the detail, comment and reply calls. It has to be set through setPostId before
     * onResume, because loadModel runs there.
     */
    private int mPostId;
    /**
     * Guard for playerVideoCount. It is set before the request is sent, so a fragment instance
     * counts at most one play, even if that request fails.
     */
    private boolean isPlay = false;

    public void setPost(Post post) {
        this.post = post;
    }

    public void setPostId(int postId) {
        this.mPostId = postId;
    }

    /**
     * onCreate reads both flags from the arguments without a null check, so the fragment must be
     * built through this factory or given equivalent arguments.
     */
    public static PostVideoDetailFragment newInstance(boolean commentMode, boolean isViewMoreMode) {
        PostVideoDetailFragment fragment = new PostVideoDetailFragment();
        Bundle bundle = new Bundle(1);
        bundle.putBoolean("commentMode", commentMode);
        bundle.putBoolean("isViewMoreMode", isViewMoreMode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both flags default to false when the key is missing from the bundle.
        commentMode = getArguments().getBoolean("commentMode");
        isViewMoreMode = getArguments().getBoolean("isViewMoreMode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every view once. renderModel, appendComment and the click handlers all rely on
        // these fields being non-null afterwards.
        View view = inflater.inflate(R.layout.post_video_detail, container, false);
        videoPlayer = (VideoAutoPlayerStandard) view.findViewById(R.id.video_player);
        likeBtn = (Button) view.findViewById(R.id.btn_like);
        commentBtn = (Button) view.findViewById(R.id.btn_comment);
        shareBtn = (Button) view.findViewById(R.id.btn_share);
        attentionBtn = (ImageButton) view.findViewById(R.id.btn_attention);
        userFaceView = (UserFaceView) view.findViewById(R.id.user_face);
        nameTv = (TextView) view.findViewById(R.id.tv_name);
        descTv = (TextView) view.findViewById(R.id.tv_desc);
        contentTv = (TextView) view.findViewById(R.id.tv_content);
        emptyCommentTv = (TextView) view.findViewById(R.id.tv_comment_empty);
        userRl = (RelativeLayout) view.findViewById(R.id.rl_user);
        commentRl = (RelativeLayout) view.findViewById(R.id.rl_comments);
        commentsListView = (ListView) view.findViewById(R.id.lv_comment);
        loadMoreListContainer = (LoadMoreListContainer) view.findViewById(R.id.loadMoreContainer);
        // The container calls this when the list is scrolled to its end, and it asks for the next
        // comment page.
        loadMoreListContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadComments(POSITION_LIST_BOTTOM);
            }
        });

        final ImageButton backBtn = (ImageButton) view.findViewById(R.id.btn_back);
        final ImageButton moreBtn = (ImageButton) view.findViewById(R.id.btn_more);

        // All of these route to this.onClick, where the view id picks the action. backBtn and
        // moreBtn are local because nothing else needs them.
        commentRl.setOnClickListener(this);
        likeBtn.setOnClickListener(this);
        commentBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        attentionBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);

        //设置全屏不需要actionBar
        videoPlayer.ACTION_BAR_EXIST = false;
        // Crops the poster image to fill the player area instead of letting it keep its own aspect
        // ratio.
        videoPlayer.thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Receives the player's user-action events, which drive play stats, looping and action-bar
        // visibility in MyJCBuriedPointStandard.
        videoPlayer.setJcBuriedPoint(new MyJCBuriedPointStandard());
        // Only onClickPlay acts. When the user starts playback, it closes the comment panel and
        // asks the host to refresh, the same as tapping the panel does.
        videoPlayer.setOnPlayListener(new VideoAutoPlayerStandard.onPlayListener() {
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

            @Override
            public void onClickPlay() {
                commentRl.setVisibility(View.GONE);
                if (onVideoDetailListener != null) {
                    onVideoDetailListener.refreshView(true);
                }
            }
        });
        return view;
    }

    @Override
    @SuppressLint("InflateParams")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // 设置沉浸状态栏
        StatusBarHelper.setImmersiveStatusBar(getActivity());
        StatusBarHelper.setStatusBarColor(getActivity(), Color.TRANSPARENT, 255);
        // 设置actionbar
        setCustomActionBar();
        // 注册监听
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 刷新ViewPage
        if (onVideoDetailListener != null) {
            onVideoDetailListener.refreshView(true);
            onVideoDetailListener.clearReplyingComment();
        }

        // 初始化评论
        mCommentListAdapter = new CommentListAdapter(this.getActivityContext());
        commentsListView.setAdapter(mCommentListAdapter);
        // 评论点击事件
        mCommentListAdapter.setOnCommentListener(new CommentListAdapter.OnCommentListener() {
            @Override
            public void onReply(Comment comment, int noPos) {
                if (comment != null && onVideoDetailListener != null) {
                    onVideoDetailListener.replyComment(mPostId, comment, noPos);
                }
            }
        });

        // When the user starts dragging the comment list, the host drops any pending reply target,
        // so scrolling away cancels a reply in progress.
        loadMoreListContainer.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    if (onVideoDetailListener != null) {
                        onVideoDetailListener.clearReplyingComment();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });



        // A post given before the view existed is rendered here with video setup. If post is still
        // null, only loadModel renders later, and it passes setUpVideo false, so this class does
        // not set up the player on that path.
        if (post != null) {
            renderModel(post, true);
        }
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Stops and releases any player still active elsewhere before this screen resumes. Hiding
        // the bar again and reloading the detail follow on every resume.
        JCVideoPlayer.releaseAllVideos();
        setCustomActionBar();
        loadModel();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Called by the host to begin playback. The play-count request that follows is sent once per
     * instance, because of isPlay.
     */
    public void startPlayer() {
        if (videoPlayer != null) {
            videoPlayer.startPlayLocic();
        }
        playerVideoCount();
    }


    /**
     * Closes the comment panel only when it is open, so the host refresh is not triggered when
     * nothing changed.
     */
    public void resetView() {
        if (commentRl.getVisibility() == View.VISIBLE) {
            commentRl.setVisibility(View.GONE);
            if (onVideoDetailListener != null) {
                onVideoDetailListener.refreshView(true);
            }
        }
    }

    /**
     * Hides the support action bar and gives it a fully transparent background so the video uses
     * the whole screen. The cast requires the activity to be a BaseFragmentActivity.
     */
    private void setCustomActionBar() {
        final ActionBar ab = ((BaseFragmentActivity) getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.hide();
            ab.setDisplayHomeAsUpEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowCustomEnabled(true);

            ColorDrawable colorDraw = new ColorDrawable(0x00000000);
            ab.setBackgroundDrawable(colorDraw);
        }

    }

    /**
     * Copies the post onto the views. With setUpVideo true it also releases the player and
     * prepares it again with the post's video and thumbnail. loadModel passes false, so refreshed
     * counters do not restart playback.
     */
    public void renderModel(Post post, boolean setUpVideo) {
        if (post == null) {
            return;
        }
        this.mCommentListAdapter.setPost(post);

        if (post.getAuthor() != null) {
            userFaceView.setUser(post.getAuthor(), true);
            // The follow button is hidden when the author is already followed or is the logged-in
            // user. The userId > 0 test stops a non-positive session id, such as one with no
            // login, from matching an author id.
            if (post.getAuthor().isFollowed() || (post.getAuthor().getId() == LocalSession.getInstance().getUserId()
                    && LocalSession.getInstance().getUserId() > 0)) {
                // 自己不显示关注
                attentionBtn.setVisibility(View.GONE);
            } else {
                attentionBtn.setVisibility(View.VISIBLE);
            }

            nameTv.setText(post.getAuthor().getName());
            descTv.setText(post.getAuthor().getPosts_number() + "个作品");
        } else {
            attentionBtn.setVisibility(View.GONE);
        }
        if (post.isLiked()) {
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_video_liked, 0, 0);
        } else {
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_video_like, 0, 0);
        }
        // Appending "" turns the int counters into text. The like branch of onClick later updates
        // the same text from the post's changed count.
        likeBtn.setText(post.getLiked_number() + "");
        commentBtn.setText(post.getComments_number() + "");
        shareBtn.setText(post.getShare_number() + "");
        // 标题
        if (post.getSegments() != null) {
            contentTv.setVisibility(View.VISIBLE);
            if (post.getSegments().size() == 0) {
                contentTv.setText(post.getContent() != null ? post.getContent() : "");
                contentTv.setVisibility(TextUtils.isEmpty(post.getContent()) ? View.GONE : View.VISIBLE);
            } else {
                contentTv.setMovementMethod(LinkMovementMethod.getInstance());
                SpannableStringBuilder builder = new SpannableStringBuilder();
                for (final Post.Segment segment : post.getSegments()) {
                    if (segment.isTopic()) {
                        // Topics are wrapped in spaces and hashes, so "food" becomes " #food# ",
                        // eight characters. Both spans run from the old builder length to the new
                        // one, which covers exactly those characters.
                        final String title = " #" + segment.getText() + "# ";
                        int start = builder.length();
                        builder.append(title);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // Keeps the link look of the topic without an underline. The
                                // orange colour comes from the separate ForegroundColorSpan.
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {
                                gotoTopic(segment.getText());
                            }
                        }, start, builder.length(), 0);
                        builder.setSpan(new ForegroundColorSpan(0xFFF5A623), start, builder.length(), 0);
                    } else if (segment.isAt()) {
                        final String nickname = segment.getText();
                        final int start = builder.length();
                        builder.append(nickname);
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {
                                // Opens the mentioned user's page. The refId of the segment must
                                // parse as an int, because Integer.parseInt throws
                                // NumberFormatException otherwise.
                                PostVideoDetailFragment.this.getContext()
                                        .startActivity(new Intent(IntentFactory
                                                .createPersonalPageIntent(
                                                        PostVideoDetailFragment.this.getContext(),
                                                        Integer.parseInt(segment.getRefId()))));
                            }

                        }, start, builder.length(), 0);
                        builder.setSpan(new ForegroundColorSpan(0xFF00A0E9), start, builder.length(), 0);
                    } else {
                        // Plain text goes through the face converter, which returns a CharSequence
                        // that may carry expression images in place of the text codes.
                        builder.append(FaceConvertUtil.getInstace().getExpressionString(this.getContext(), segment.getText()));
                    }
                }
                // If every segment contributed nothing, the caption is hidden, while the empty
                // builder is still set as its text.
                if (TextUtils.isEmpty(builder)) {
                    contentTv.setVisibility(View.GONE);
                }
                contentTv.setText(builder);
            }
        } else {
            contentTv.setVisibility(View.GONE);
        }

        if (setUpVideo) {
            // Releasing first resets the player before setUp binds the new URL. The thumbnail is
            // loaded only when an image URL exists, with a black placeholder and a black error
            // image.
            videoPlayer.release();
            if (!TextUtils.isEmpty(post.getImage())) {
                Glide.with(this.getContext())
                        .load(post.getImage())
                        .crossFade()
                        .placeholder(R.drawable.black)
                        .error(R.drawable.black)
                        .into(videoPlayer.thumbImageView);
            }
            videoPlayer.setUp(post.getVideo(), 1, "");
        }
    }

    /**
     * Does nothing for a null or empty topic. When no activity can handle the topic intent, the
     * ActivityNotFoundException is swallowed and the tap has no effect.
     */
    private void gotoTopic(String topic) {
        if (topic == null || topic.equals("")) {
            return;
        }

        try {
            getContext()
                    .startActivity(IntentFactory.createTopicIntent(getContext(), topic));
        } catch (ActivityNotFoundException anfe) {
        }
    }

    /**
     * Runs on every onResume and re-renders with setUpVideo false, so counters refresh without
     * restarting playback. The fetched post replaces the post field and is rendered, so clicks,
     * sharing and onDestroy use the same state that is shown. Failures are
     * ignored and the screen keeps its last render.
     */
    private void loadModel() {

        DetailRequest detailRequest = new DetailRequest(mPostId);

        getSpiceManager().execute(
                detailRequest,
                new RequestListener<Post>() {
                    @Override
                    public void onRequestFailure(SpiceException error) {

                    }

                    @Override
                    public void onRequestSuccess(Post post) {
                        if (post != null) {
                            PostVideoDetailFragment.this.post = post;
                            renderModel(post, false);
                        }
                    }
                }
        );
    }

    /***
     * 描述：增加播放数
     */
    private void playerVideoCount() {
        // Sends one play-count request with type 1, while share success uses type 0. The response
        // is ignored either way.
        if (!isPlay) {
            isPlay = true;
            ShareCountRequest.Param param = new ShareCountRequest.Param();
            param.type = 1;
            try {
                // getId returns a String here. An id that is not a number leaves postid at
                // whatever value Param starts with, because the exception is caught.
                param.postid = Integer.valueOf(post.getId());
            } catch (NumberFormatException nfe) {
            }
            ShareCountRequest request = new ShareCountRequest();
            request.setParam(param);

            App.getInstance().getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
                @Override
                public void onRequestFailure(SpiceException e) {

                }

                @Override
                public void onRequestSuccess(BaseResponse baseResponse) {
                }
            });
        }
    }

    /**
     * 描述：添加一条评论
     *
     * @param comment
     */
    public void appendComment(Comment comment) {
        // Adds a locally created comment. Replies with a non-zero pid are nested into their
        // parent's reply list, and any other comment is inserted at the top with the list scrolled
        // to it.
        if (comment.getId() > mMaxCommentId) {
            mMaxCommentId = comment.getId();
        }

        if (comment.getReply_id() > 0 && comment.getReplied_user() != null) {
            // 子评论
            if (comment.getPid() > 0) {
                // 子子评论
                // 找到上一级评论并添加
                for (Comment c : mCommentListAdapter.getComments()) {
                    if (c != null && c.getId() == comment.getPid()) {
                        List<Comment> subs = c.getReply_comments();
                        if (subs == null) {
                            subs = new ArrayList<Comment>();
                        }

                        // A parent with no reply list gets a new one, and setReply_comments stores
                        // it so the adapter sees the nested reply on notifyDataSetChanged.
                        subs.add(comment);
                        c.setReply_comments(subs);
                        break;
                    }
                }

                mCommentListAdapter.notifyDataSetChanged();
            } else {
                // 子主评论
                // 直接添加
                mCommentListAdapter.insert(comment, 0);
                commentsListView.setSelection(0);
            }

        } else {
            // 主评论
            // 直接添加
            mCommentListAdapter.insert(comment, 0);
            commentsListView.setSelection(0);
        }

        // Recording the id is what stops loadComments from adding this comment again from a server
        // page.
        commentsIDs.add(comment.getId());
        // The same empty-state switch as the end of loadComments: the list is shown when it has
        // rows, otherwise the empty text.
        if (mCommentListAdapter.isEmpty()) {
            commentsListView.setVisibility(View.GONE);
            emptyCommentTv.setVisibility(View.VISIBLE);
        } else {
            commentsListView.setVisibility(View.VISIBLE);
            emptyCommentTv.setVisibility(View.GONE);
        }

    }


    /**
     * With POSITION_LIST_TOP it shows a progress dialog, resets to page 0 and clears the adapter.
     * With any other value it moves to the next page. Both modes send a PostCommentsRequest for
     * mPostId at mCurrentPage.
     */
    private void loadComments(final int playerType) {
        final PostCommentsRequest postCommentsRequest = new PostCommentsRequest(mPostId);
        // A null retry policy means RoboSpice does not retry a failed page. The failure callback
        // handles it at once by rolling back the page index.
        postCommentsRequest.setRetryPolicy(null);
        if (playerType == POSITION_LIST_TOP) {
            mProgressDialog = new MyProgressDialog(this.getContext());
            mProgressDialog.show();
            mCurrentPage = 0;
            mCommentListAdapter.clear();
        } else {
            mCurrentPage++;
        }

        postCommentsRequest.setPage(mCurrentPage);
        getSpiceManager().execute(
                postCommentsRequest,
                new RequestListener<Comment.Array>() {
                    @Override
                    public void onRequestFailure(SpiceException error) {
                        // Undoes the increment from a failed load-more so the same page is asked
                        // for next time. A top reload keeps page 0.
                        if (playerType != POSITION_LIST_TOP && mCurrentPage > 0) {
                            mCurrentPage--;
                        }
                        // The arguments are (empty result, has more). A failure reports more data,
                        // so the user can trigger load-more again, while an empty page below
                        // reports (true, false), which stops further load-more calls.
                        loadMoreListContainer.loadMoreFinish(false, true);
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onRequestSuccess(Comment.Array response) {
                        if (mProgressDialog != null) {
                            mProgressDialog.dismiss();
                        }
                        if (response == null || response.size() == 0) {
                            loadMoreListContainer.loadMoreFinish(true, false);
                        } else {
                            loadMoreListContainer.loadMoreFinish(false, true);
                            for (Comment comment : response) {
                                // Comments already added locally through appendComment are
                                // skipped, so only new ids are added to the end of the list.
                                if (!commentsIDs.contains(comment.getId())) {
                                    mCommentListAdapter.add(comment);
                                    mMaxCommentId = comment.getId();
                                }
                            }
                            mCommentListAdapter.notifyDataSetChanged();
                        }
                        if (mCommentListAdapter.isEmpty()) {
                            commentsListView.setVisibility(View.GONE);
                            emptyCommentTv.setVisibility(View.VISIBLE);
                        } else {
                            commentsListView.setVisibility(View.VISIBLE);
                            emptyCommentTv.setVisibility(View.GONE);
                        }
                    }

                }
        );
    }

    @Override
    public void onClick(final View v) {
        // Every branch reads the post field, so all clicks are ignored until a post has been set
        // or loaded.
        if (post == null) {
            return;
        }
        LocalSession.getInstance().getCurrentUser();
        switch (v.getId()) {
            case R.id.btn_back:
                getActivity().finish();
                break;

            // Updates optimistically: the like count and icon change at once. The like and unlike
            // requests are sent with a null listener, so a server failure does not undo the local
            // change. The next loadModel render shows the server state.
            case R.id.btn_like:
                if (LocalSession.getInstance().hasLogin()) {
                    if (post.isLiked()) {
                        post.unlikedBy();
                        sendUnlikeRequest(post.getId());
                        likeBtn.setText(String.valueOf(post.getLiked_number()));
                        likeBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_video_like, 0, 0);
                    } else {
                        sendLikeRequest(post.getId());
                        post.likedby();
                        likeBtn.setText(String.valueOf(post.getLiked_number()));
                        likeBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_video_liked, 0, 0);
                    }
                } else {
                    // A logged-out user sees the unliked icon and a login prompt, and the post
                    // model stays unchanged.
                    likeBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_video_like, 0, 0);
                    com.daltatec.muochi.App.showLoginPrompt(getContext());
                }
                break;

            case R.id.btn_more:
                // 更多
                if (LocalSession.getInstance().hasLogin()) {
                    // A new dialog is built on every tap. initPopupwindowOnclick wires its rows
                    // back to this onClick and chooses which rows are visible.
                    View popView = View.inflate(this.getContext(), R.layout.dialog_postviewholder_more, null);
                    initPopupwindowOnclick(popView);
                    builder = new MyCustomDialog(this.getContext(), 0, 0, popView, R.style.dialog);
                    Window window = builder.getWindow();
                    //设置位置
                    window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                    builder.show();
                } else {
                    com.daltatec.muochi.App.showLoginPrompt(getContext());
                }
                break;

            // The host opens the comment list for this post. The fragment itself does not load
            // comments here.
            case R.id.btn_comment:
                if (onVideoDetailListener != null) {
                    onVideoDetailListener.onCommentList(mPostId);
                }
                break;

            case R.id.rl_comments:
                commentRl.setVisibility(View.GONE);
                if (onVideoDetailListener != null) {
                    onVideoDetailListener.refreshView(true);
                }
                break;

            case R.id.btn_share:
                if (LocalSession.getInstance().hasLogin()) {
                    share(post);
                } else {
                    com.daltatec.muochi.App.showLoginPrompt(getContext());
                }
                break;

            // Follow requires a login. The button is hidden only when the response reports
            // success, and otherwise the server message or a default failure text is shown as a
            // toast.
            case R.id.btn_attention:
                if (!LocalSession.getInstance().hasLogin()) {
                    App.showLoginPrompt(getContext());
                    return;
                }
                if (post != null && post.getAuthor() != null) {
                    FollowRequest request = new FollowRequest(post.getAuthor());
                    App.getInstance().getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
                        @Override
                        public void onRequestFailure(SpiceException spiceException) {
                            Toast.makeText(PostVideoDetailFragment.this.getContext(), "关注失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onRequestSuccess(BaseResponse response) {
                            if (response != null && response.isSuccess()) {
                                attentionBtn.setVisibility(View.GONE);
                            } else {
                                if (response != null && !TextUtils.isEmpty(response.message)) {
                                    Toast.makeText(PostVideoDetailFragment.this.getContext(), response.message, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(PostVideoDetailFragment.this.getContext(), "关注失败", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                } else {
                    App.getInstance().showToast("无法关注");
                }
                break;

            case R.id.rt_dialog_more_cancel:
                builder.dismiss();
                break;

            // The dialog is dismissed before delete, which may open its own confirmation dialog.
            case R.id.rt_dialog_more_clean:
                builder.dismiss();
                delete(post);
                break;

            case R.id.rt_dialog_more_recommend:
                builder.dismiss();
                // NEW_TASK is added because the intent is started from the fragment's context
                // rather than from a result-returning call.
                User currentUser = (User) v.getTag();
                Intent intent = new Intent(this.getContext(), RecommendActivity.class);
                intent.putExtra("post_id", post.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.getContext().startActivity(intent);
                break;

            case R.id.rt_dialog_more_report:
                builder.dismiss();
                Intent intent1 = new Intent(this.getContext(), UserReport.class);
                intent1.putExtra("parcelable", post);
                this.getContext().startActivity(intent1);
                break;

            case R.id.rt_dialog_more_editing:
                builder.dismiss();
                Log.e("xxxxx","post.type = " + post.publish_type);


                // For publish_type 1, the image URLs are collected into a path list and passed,
                // along with draftId, content and mentioned users, to the multi-image publisher.
                // Every other type opens the edit screen with the whole post.
                if ( post.publish_type == 1){
                    List<ImageItem> imgList = post.getImages();
                    ArrayList<String> pathList = new ArrayList<>();
                    for (ImageItem imageItem : imgList){
                        pathList.add(imageItem.getImage());
                    }
                    this.getContext().startActivity(IntentFactory.createPublishMultiNormal(this.getContext(), pathList, null, 1000005, post.draftId,post.getContent(),(ArrayList)post.getAtUsers()));
                }
                else
                    this.getContext().startActivity(IntentFactory.createPublishMultiEdit(this.getContext(), post));
                break;

            // Integer.valueOf converts the String post id and throws NumberFormatException for a
            // non-numeric id.
            case R.id.likedNumberContainer:
                getContext()
                        .startActivity(IntentFactory
                                .createPostLikedUserIntent(getContext(),
                                        Integer.valueOf(post.getId())));
                break;

            case R.id.commentsContainer:
                getContext().startActivity(IntentFactory.createCommentPostIntent(getContext(), post));
                break;
            // Both author views carry their User in the view tag. An untagged view does nothing.
            case R.id.comment1Author:
            case R.id.comment2Author:
                User commentAuthor = (User) v.getTag();
                if (commentAuthor != null) {
                    getContext()
                            .startActivity(IntentFactory.createPersonalPageIntent(getContext(),
                                    commentAuthor.getId()));
                }
                break;

        }
    }

    /**
     * 分享视频
     *
     * @param post
     */
    private void share(final Post post) {
        // Offers only WeChat Moments and WeChat. After a share succeeds, it reports a share count
        // with type 0, and on a successful response it shows post.getShare_number() + 1. The post
        // model itself is left unchanged, so the next loadModel render shows the server value.
        if (post == null) {
            Toast.makeText(this.getContext(), "无法分享，无作品信息。", Toast.LENGTH_SHORT).show();
        } else {
            SHARE_MEDIA[] mediaList = {SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN};
            CustomShareBoard shareBoard = new CustomShareBoard((Activity) this.getContext(), mediaList);
            shareBoard.setSharable(post);
            shareBoard.show();

            shareBoard.setOnShareResultListener(new CustomShareBoard
                    .OnShareResultListener() {
                @Override
                public void success() {
                    ShareCountRequest.Param param = new ShareCountRequest.Param();
                    param.type = 0;
                    try {
                        param.postid = Integer.valueOf(post.getId());
                    } catch (NumberFormatException nfe) {
                    }
                    ShareCountRequest request = new ShareCountRequest();
                    request.setParam(param);

                    App.getInstance().getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
                        @Override
                        public void onRequestFailure(SpiceException e) {

                        }

                        @Override
                        public void onRequestSuccess(BaseResponse baseResponse) {
                            if (baseResponse.isSuccess()) {
                                shareBtn.setText(String.valueOf(post.getShare_number() + 1));
                            }
                        }
                    });
                }

                @Override
                public void fail() {

                }
            });

        }

    }

    /***
     * 描述：删除作品
     *
     * @param post
     */
    private void delete(final Post post) {
        // A publish_type 1 post only posts a PostDeleteEvent of type 104, with no confirmation and
        // no request. Other posts ask for confirmation and send DeleteRequest. Only a successful
        // response posts the same event, sets RESULT_OK and finishes the activity, and a failed
        // request stays silent.
        if (post.publish_type == 1) {
            PostDeleteEvent event = new PostDeleteEvent();
            event.setType(104);
            EventBus.getDefault().post(event);
        } else {
            new AlertDialog.Builder(this.getContext())
                    .setTitle("确认删除作品吗?")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            DeleteRequest request = new DeleteRequest(Integer.valueOf(post.getId()));
                            App.getInstance().getSpiceManager().execute(request, new RequestListener<DeleteRequest.Response>() {
                                @Override
                                public void onRequestFailure(SpiceException spiceException) {

                                }

                                @Override
                                public void onRequestSuccess(DeleteRequest.Response response) {
                                    if (response != null) {
                                        if (response.isSuccess()) {
                                            PostDeleteEvent event = new PostDeleteEvent();
                                            event.setType(104);
                                            EventBus.getDefault().post(event);
                                            getActivity().setResult(Activity.RESULT_OK);
                                            getActivity().finish();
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

    //初始化popupwindow的点击事件
    private void initPopupwindowOnclick(View popview) {
        // Every row uses this fragment as its listener. The edit row is hidden in both branches
        // below.
        RelativeLayout rt_dialog_more_clean = (RelativeLayout) popview.findViewById(R.id.rt_dialog_more_clean);
        RelativeLayout rt_dialog_more_editing = (RelativeLayout) popview.findViewById(R.id.rt_dialog_more_editing);
        RelativeLayout rt_dialog_more_recommend = (RelativeLayout) popview.findViewById(R.id.rt_dialog_more_recommend);
        RelativeLayout rt_dialog_more_report = (RelativeLayout) popview.findViewById(R.id.rt_dialog_more_report);
        RelativeLayout rt_dialog_more_cencle = (RelativeLayout) popview.findViewById(R.id.rt_dialog_more_cancel);

        rt_dialog_more_clean.setOnClickListener(this);
        rt_dialog_more_editing.setOnClickListener(this);
        rt_dialog_more_recommend.setOnClickListener(this);
        rt_dialog_more_report.setOnClickListener(this);
        rt_dialog_more_cencle.setOnClickListener(this);

        // getCurrentUser() is assumed non-null. It is reached only from the btn_more branch after
        // hasLogin() returned true.
        int curUserId = LocalSession.getInstance().getCurrentUser().getId();
        // The author sees only the delete row, drawn with the bottom-corner background. Anyone
        // else sees report, plus recommend when they have recommend permission. Report gets all
        // four rounded corners when it is the only row, and the bottom-corner background
        // otherwise.
        if (post.getAuthor() != null && curUserId == Integer.valueOf(post.getAuthor().getId())) {
            rt_dialog_more_report.setVisibility(View.GONE);
            rt_dialog_more_clean.setVisibility(View.VISIBLE);
            rt_dialog_more_editing.setVisibility(View.GONE);
            rt_dialog_more_clean.setBackgroundResource(R.drawable.take_dialog_button_bottom);
        } else {
            rt_dialog_more_report.setVisibility(View.VISIBLE);
            rt_dialog_more_clean.setVisibility(View.GONE);
            rt_dialog_more_editing.setVisibility(View.GONE);
            if (!LocalSession.getInstance().getCurrentUser().hasRecommendPermission()) {
                rt_dialog_more_report.setBackgroundResource(R.drawable.take_all_corners);
            } else {
                rt_dialog_more_report.setBackgroundResource(R.drawable.take_dialog_button_bottom);
                if (LocalSession.getInstance().getCurrentUser().hasRecommendPermission()) {
                    rt_dialog_more_recommend.setVisibility(View.VISIBLE);
                } else {
                    rt_dialog_more_recommend.setVisibility(View.GONE);
                }
            }

        }
    }


    /**
     * Sent without a listener, and skipped when the app has no spice manager. The like and unlike
     * requests share this shape.
     */
    private void sendLikeRequest(String postId) {
        LikeRequest request = new LikeRequest(postId);

        SpiceManager spiceManager = App.getInstance()
                .getSpiceManager();
        if (spiceManager != null) {
            spiceManager.execute(request, null);
        }
    }

    private void sendUnlikeRequest(String postId) {
        UnlikeRequest request = new UnlikeRequest(postId);

        SpiceManager spiceManager = App.getInstance()
                .getSpiceManager();
        if (spiceManager != null) {
            spiceManager.execute(request, null);
        }
    }


    public void setOnVideoDetailListener(OnVideoDetailListener onVideoDetailListener) {
        this.onVideoDetailListener = onVideoDetailListener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A host activity that does not implement OnVideoDetailListener is accepted, and the
        // listener keeps whatever setOnVideoDetailListener last set.
        try {
            onVideoDetailListener = (OnVideoDetailListener) activity;
        } catch (ClassCastException e) {
        }
    }

    /**
     * 描述：监听视频删除
     *
     * @param event
     */
    public void onEvent(PostDeleteEvent event) {
    }

    /**
     * 描述：接口刷新评论数据或者赞的状态
     */
    public interface OnVideoDetailListener {
        void onCommentList(int postId);

        void replyComment(int postId, Comment commnet, int noPos);

        void refreshView(boolean restart);

        void clearReplyingComment();
    }

    @Override
    public void onDestroy() {
        // Posts the latest post field to subscribers; loadModel and the like toggle keep it
        // current, and it may be null. The fragment then unregisters from EventBus.
        PostRefreshEvent postRefreshEvent = new PostRefreshEvent(post);
        EventBus.getDefault().post(postRefreshEvent);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Stored only. Nothing in this class reads it.
     */
    public void setVerticalViewPager(VerticalViewPager verticalViewPager) {
        this.verticalViewPager = verticalViewPager;
    }

    public int getPostId() {
        return mPostId;
    }

    /**
     * Maps player action codes to side effects. Only the codes listed below act, and any other
     * code is logged as "unknow".
     */
    class MyJCBuriedPointStandard implements fm.jiecao.jcvideoplayer_lib.JCUserAction {
        @Override
        public void onEvent(int type, String url, int screen, Object... objects) {
            switch (type) {
                case 0:
                    // Marks a play start in the shared PlayStatsManager.
                    PlayStatsManager.getInstance().onPlayStart();
                    break;
                case 1:
                    CrashReporter.logException("ON_CLICK_START_ERROR url=" + url);
                    break;
                case 3:
                    break;
                case 6:
                    //循环
                    Log.i("Buried_Point", "AUTO_COMPLETE");
                    // Restarts the same video when playback finishes, so the post plays in a loop.
                    videoPlayer.restart();
                    break;
                case 7:
                    // Casts mContext to PostDetailActivity, so these two cases assume the player
                    // sits in that activity. The bar is hidden when entering full screen and shown
                    // again when leaving it.
                    if (((PostDetailActivity) mContext).getSupportActionBar() != null) {
                        ((PostDetailActivity) mContext).getSupportActionBar().hide();
                    }
                    Log.i("Buried_Point", "ON_ENTER_FULLSCREEN title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);
                    break;
                case 8:
                    if (((PostDetailActivity) mContext).getSupportActionBar() != null) {
                        ((PostDetailActivity) mContext).getSupportActionBar().show();
                    }
                    Log.i("Buried_Point", "ON_QUIT_FULLSCREEN title is : " + (objects.length == 0 ? "" : objects[0]) + " url is : " + url + " screen is : " + screen);

                    break;
                case 10:
                    Log.i("Buried_Point", "ON_QUIT_TINYSCREEN");
                    break;
                default:
                    Log.i("Buried_Point", "unknow");
                    break;
            }
        }
    }
}
