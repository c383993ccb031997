/*
 * Shows one post on a detail screen: the post fetched by id, its like and share counts, the
 * author's face and follow button, a header view and a paged list of comments. Each resume reloads
 * the post through DetailRequest and then reloads page 0 of the comments; scrolling to the end
 * pulls further pages, and commentsIDs keeps rows from repeating. Like, share, follow, report,
 * edit and delete each send their own Spice request or open another screen. A post the server
 * reports missing, or one deleted here, is broadcast as a type-104 PostDeleteEvent on EventBus and
 * the hosting activity is closed. The fragment must be built through newInstance and given
 * setPostId before it resumes, and its activity must implement onSendCommentsListener.
 */
package com.daltatec.muochi.ui.post;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.event.PostDeleteEvent;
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
import com.daltatec.muochi.ui.post.adapter.CommentListAdapter;
import com.daltatec.muochi.ui.post.view.PostDetailHeadView;
import com.daltatec.muochi.ui.pullableViews.LoadMoreListContainer;
import com.daltatec.muochi.ui.share.CustomShareBoard;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Handles clicks for the bottom bar and for the rows of the "more" dialog itself, dispatching on
 * the view id in onClick.
 */
public class PostDetailFragment extends BaseFragment implements View.OnClickListener {
    public final static String tag = "PostDetailActivity";
    private UserFaceView userFaceView;
    private TextView likeBtn;
    private ImageButton moreBtn;
    private TextView shareBtn;
    private ImageButton attentionBtn;//关注
    private  ListView commentsListView;
    /**
     * Holds the id of the last comment added by a page load, or the highest id seen through
     * appendComment.
     */
    private int mMaxCommentId = 0;
    /**
     * Both flags come from the arguments in onCreate and only decide where the list scrolls after
     * the first load.
     */
    private boolean commentMode = false;
    private boolean isViewMoreMode = false;
    private LoadMoreListContainer loadMoreListContainer;
    /**
     * Zero-based page index; loadComments resets it and loadNextPageComments moves it forward.
     */
    private int mCurrentPage = 0;
    private onSendCommentsListener sendCommentsListener;
    /**
     * Ids already placed in the adapter, checked before adding rows from a comment page so a
     * comment never shows twice.
     */
    private Set<Integer> commentsIDs = new HashSet<>();
    /**
     * Message codes for handler that pick how the list is scrolled once comments have loaded.
     */
    private final int POSITION_LIST_TOP = 100;
    private final int POSITION_LIST_BOTTOM = 200;
    /**
     * Total comment count reported by the server, compared with the size of the embedded comment
     * list to decide whether more pages exist.
     */
    private int allCommentsNum = 0;
    /**
     * Runs on the thread that created the fragment, so the scroll calls below happen on the UI
     * thread even when posted with a delay.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case POSITION_LIST_TOP:
                    // Scrolls so the first comment row, the one right after the header views, sits
                    // 100 pixels below the top of the list.
                    commentsListView.setSelectionFromTop(commentsListView.getHeaderViewsCount(), 100);
                    break;
                case POSITION_LIST_BOTTOM:
                    commentsListView.setSelection(mCommentListAdapter.getCount() - 1);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
    private MyProgressDialog mProgressDialog;
    private int mPostId = 0;//indicate which post to show.
    private CommentListAdapter mCommentListAdapter;
    private PostDetailHeadView mHeadView;
    private OnPostDetailsListener onPostDetailsListener;
    /**
     * Lets a caller supply a post before the server copy arrives; loadModel overwrites it on
     * success.
     */
    public void setPost(Post post) {
        this.post = post;
    }
    /**
     * Must be set before onResume, because every load here builds its request from mPostId; left
     * at 0 the requests ask for post 0.
     */
    public void setPostId(int postId) {
        this.mPostId = postId;
    }
    private Post post;
    /**
     * Only this factory sets the arguments onCreate reads; a fragment built with the plain
     * constructor has no arguments and onCreate fails on getArguments().
     */
    public static PostDetailFragment newInstance(boolean isCommentMode, boolean isViewMoreMode) {
        PostDetailFragment f = new PostDetailFragment();
        final Bundle args = new Bundle(1);
        args.putBoolean("commentMode", isCommentMode);
        args.putBoolean("isViewMoreMode", isViewMoreMode);
        f.setArguments(args);
        return f;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentMode = getArguments().getBoolean("commentMode");
        isViewMoreMode = getArguments().getBoolean("isViewMoreMode");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_post_detail, container, false);
        commentsListView = (ListView) view.findViewById(R.id.listView);
        loadMoreListContainer = (LoadMoreListContainer) view.findViewById(R.id.loadMoreContainer);
        // The load-more container calls this when the user reaches the end of the list, which
        // fetches the next comment page.
        loadMoreListContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadNextPageComments();
            }
        });
        return view;
    }
    @SuppressLint("InflateParams")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Guarded because the view can be recreated while the fragment lives on; a second register
        // of the same subscriber throws in EventBus.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mHeadView = new PostDetailHeadView(getContext());
        // The header is added before setAdapter, which older ListView versions require for header
        // views to show.
        commentsListView.addHeaderView(mHeadView);
        mHeadView.setOnHeadClickListener(new PostDetailHeadView.OnHeadClickListener() {
            @Override
            public void onLikeClick() {

            }

            @Override
            public void onShareClick() {
                onShare();
            }

            @Override
            public void onMoreClick() {
                onMore();
            }
        });
        mCommentListAdapter = new CommentListAdapter(getActivityContext());
        commentsListView.setAdapter(mCommentListAdapter);
        // A reply tap forwards the comment and its parent id to the host activity; null comments
        // are dropped.
        mCommentListAdapter.setOnCommentListener(new CommentListAdapter.OnCommentListener() {
            @Override
            public void onReply(Comment comment, int pid) {
                if (comment != null) {
                    setReplyingComment(comment, pid);
                }
            }
        });
        // 滚动发送评论清空当前固定评论view
        loadMoreListContainer.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Starting a finger drag cancels any pending reply target, so the next comment
                // goes to the post itself.
                if (scrollState==SCROLL_STATE_TOUCH_SCROLL&&sendCommentsListener!=null){
                    sendCommentsListener.clearReplyingComment();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // A fresh view starts with no reply target.
        if(sendCommentsListener!=null){
            sendCommentsListener.clearReplyingComment();
        }
        initView(view);
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Wires the bottom bar buttons to this fragment's onClick and hides the host's action bar; the
     * host must be a BaseFragmentActivity or the cast throws.
     */
    private void initView(View view) {
        ImageButton btnBack = (ImageButton) view.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    getActivity().finish();
                    NBSEventTraceEngine.onClickEventExit();
                }
        });
        likeBtn = (TextView) view.findViewById(R.id.btn_like);
        moreBtn = (ImageButton) view.findViewById(R.id.btn_more);
        shareBtn = (TextView) view.findViewById(R.id.btn_share);
        attentionBtn = (ImageButton) view.findViewById(R.id.btn_attention);
        userFaceView = (UserFaceView) view.findViewById(R.id.user_face);

        likeBtn.setOnClickListener(this);
        moreBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        attentionBtn.setOnClickListener(this);
        ActionBar ab = ((BaseFragmentActivity)getActivity()).getSupportActionBar();
        if (ab != null) {
            ab.hide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes counts and comments after returning from the edit,
        // report or comment screens.
        loadModel();
    }

    /**
     * Fetches the post by mPostId; on success it fills the comment list from the comments embedded
     * in the post, sets load-more state, queues a scroll, and then renders.
     */
    private void loadModel() {
        DetailRequest request = new DetailRequest(mPostId);
        getSpiceManager().execute(request, new RequestListener<Post>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Only a post the server no longer has (404) counts as deleted: listeners get a
                // type-104 delete event and the screen closes. Any other failure keeps the page.
                if (!DetailRequest.isNotFound(spiceException)) {
                    App.getInstance().showToast("加载失败");
                    return;
                }
                PostDeleteEvent postDeleteEvent = new PostDeleteEvent();
                postDeleteEvent.setType(104);
                EventBus.getDefault().post(postDeleteEvent);
                App.getInstance().showToast("此作品已被删除");
                getActivityContext().finish();
            }
            @Override
            public void onRequestSuccess(Post post) {
                // A null post leaves the screen as it was.
                if (post != null) {
                    if (onPostDetailsListener!=null){
                        onPostDetailsListener.getCurrentPost(post);
                    }
                    allCommentsNum = post.getComments_number();
                    PostDetailFragment.this.post = post;
                    mCommentListAdapter.clear();
                    List<Comment> comments =post.getComments();
                    if (comments!= null && comments.size()!=0){
                        // If the post carries all its comments, for example 20 of 20, loading more
                        // is marked finished; with 20 of 35 the container stays ready to load
                        // more.
                        if (comments.size() == allCommentsNum){
                            loadMoreListContainer.loadMoreFinish(true,false);
                        } else{
                            loadMoreListContainer.loadMoreFinish(false, true);
                        }
                        for (Comment comment : comments) {
                            mCommentListAdapter.add(comment);
                            // Ends as the id of the last comment in list order, not necessarily
                            // the largest.
                            mMaxCommentId = comment.getId();
                            commentsIDs.add(comment.getId());
                        }
                        // View-more mode scrolls to the first comment after 100 ms; comment mode
                        // scrolls to the bottom only when every comment is already present.
                        if(isViewMoreMode) {
                            handler.sendEmptyMessageDelayed(POSITION_LIST_TOP, 100);
                        } else if (commentMode
                                && mCommentListAdapter.getCount()!=0
                                &&comments.size() == post.getComments_number()) {// 当comment数量达到post总评论数就将提示view的位置设到底部
                            handler.sendEmptyMessage(POSITION_LIST_BOTTOM);
                        }
                    } else {
                        // With no embedded comments the load-more footer is taken away.
                        loadMoreListContainer.removeFooter();
                    }
                    // renderModel clears the rows just added and asks for page 0 again, so the
                    // list finally shows that page's result.
                    renderModel(post);
                }
            }
        });
    }

    /**
     * Copies the post's counts, author and like state into the bottom bar and header, then reloads
     * the first comment page.
     */
    public void renderModel(Post post) {
        if (post == null)
            return;
        mCommentListAdapter.clear();
        mCommentListAdapter.setPost(post);
        likeBtn.setText(String.valueOf(post.getLiked_number()));
        shareBtn.setText(String.valueOf(post.getShare_number()));
        if (post.getAuthor()!=null){
            userFaceView.setUser(post.getAuthor(), true);
            // The follow button shows only while the author is not yet followed; with no author
            // its visibility is left unchanged.
            if (!post.getAuthor().isFollowed()) {
                attentionBtn.setVisibility(View.VISIBLE);
            } else {
                attentionBtn.setVisibility(View.GONE);
            }
        }
        if (post.isLiked()) {
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_liked, 0, 0,
                    0);
        } else {
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_like, 0, 0, 0);
        }
        // The more button shows the delete icon when the signed-in user wrote the post and the
        // report icon otherwise, matching what onMore does.
        if (post.getAuthor() != null &&
                LocalSession.getInstance().getCurrentUser() != null &&
                LocalSession.getInstance().getCurrentUser().getId() == post.getAuthor().getId()) {
            moreBtn.setImageResource(R.drawable.icon_post_delete);
        } else {
            moreBtn.setImageResource(R.drawable.icon_post_report);
        }
        mHeadView.setData(post);
        loadComments();
    }

    /**
     * Adds a comment the user just sent without reloading: replies with a parent id go into that
     * parent's reply list, anything else goes to the top of the list.
     */
    public void appendComment(Comment comment) {
        int rowsBefore = mCommentListAdapter.getCount();
        if (comment.getId() > mMaxCommentId) {
            mMaxCommentId = comment.getId();
        }

        // 回复评论插入到父评论的回复列表中，普通评论插入到列表顶部
        if (comment.getReply_id() > 0 && comment.getReplied_user() != null) {
            // Searches the adapter's top-level comments for the parent; if none matches, nothing
            // is inserted but the id is still recorded below.
            if (comment.getPid() > 0) {
                for (Comment comment1 : mCommentListAdapter.getComments()) {
                    if (comment1 == null) {
                        continue;
                    }
                    if (comment1.getId() == comment.getPid()) {
                        List<Comment> comments = comment1.getReply_comments();
                        // The parent may have no reply list yet, so one is created and set back on
                        // it.
                        if (comments == null) {
                            comments = new ArrayList<>();
                        }
                        comments.add(comment);
                        comment1.setReply_comments(comments);
                        break;
                    }
                }
                // Called even when no parent matched, which only redraws.
                mCommentListAdapter.notifyDataSetChanged();
            } else {
                // A reply with no parent id is shown as a new top-level row and the list jumps to
                // the top.
                mCommentListAdapter.insert(comment, 0);
                commentsListView.setSelection(0);
            }
        } else {
            mCommentListAdapter.insert(comment, 0);
            commentsListView.setSelection(0);
        }
        // Recording the id keeps a later page that contains this comment from adding it a second
        // time.
        commentsIDs.add(comment.getId());
        // Only new top-level rows raise the count, so replies don't change it: a count of 12 plus
        // one reply stays 12. Needs post to be loaded already.
        post.setComments_number(post.getComments_number() + mCommentListAdapter.getCount() - rowsBefore);
        // Refreshes the header so it shows the new comment count.
        mHeadView.setData(post);
    }

    /**
     * Loads page 0 of the comments from scratch; the retry policy is removed so a failed page is
     * reported once instead of being retried.
     */
    private void loadComments() {
        final PostCommentsRequest request = new PostCommentsRequest(mPostId);
        request.setRetryPolicy(null);//disable retry
        // Resetting here means the next load-more asks for page 1.
        mCurrentPage = 0;
        request.setPage(mCurrentPage);
        getSpiceManager().execute(request, new RequestListener<Comment.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // On failure the list keeps whatever rows it had and loading more stays enabled.
                loadMoreListContainer.loadMoreFinish(false, true);
            }

            @Override
            public void onRequestSuccess(Comment.Array comments) {
                // Replaces the whole list and the recorded ids, so rows cleared before this page
                // can be added again.
                mCommentListAdapter.clear();
                commentsIDs.clear();
                // A non-empty page always leaves loading more enabled; only an empty page marks
                // the end.
                if (comments != null && comments.size()!=0) {
                    loadMoreListContainer.loadMoreFinish(false,true);
                    for (Comment comment : comments) {
                        if (!commentsIDs.contains(comment.getId())){
                            mCommentListAdapter.add(comment);
                            mMaxCommentId = comment.getId();
                            commentsIDs.add(comment.getId());
                        }
                    }
                    mCommentListAdapter.notifyDataSetChanged();
                } else {
                    loadMoreListContainer.loadMoreFinish(true,false);
                }
            }
        });
    }

    /**
     * Appends the next comment page to the list, skipping ids already shown.
     */
    private void loadNextPageComments() {
        final PostCommentsRequest request = new PostCommentsRequest(mPostId);
        request.setRetryPolicy(null);//disable retry
        // The page is moved forward before the request so its number goes out with it.
        mCurrentPage++;
        request.setPage(mCurrentPage);
        getSpiceManager().execute(request, new RequestListener<Comment.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Stepping back means the next attempt asks for the same page again: if page 2
                // fails the index returns to 1, and the next scroll asks for 2 again.
                mCurrentPage--;
                loadMoreListContainer.loadMoreFinish(false, true);
            }

            @Override
            public void onRequestSuccess(Comment.Array comments) {
                if (comments != null && comments.size()!=0) {
                    loadMoreListContainer.loadMoreFinish(false,true);
                    for (Comment comment : comments) {
                        // Skips comments already shown, such as one added through appendComment
                        // that now arrives with a page.
                        if (!commentsIDs.contains(comment.getId())){
                            mCommentListAdapter.add(comment);
                            mMaxCommentId = comment.getId();
                        }
                    }
                    mCommentListAdapter.notifyDataSetChanged();
                } else {
                    // An empty page marks the end of the comments and stops further load-more
                    // calls.
                    loadMoreListContainer.loadMoreFinish(true,false);
                }
            }
        });
    }

    /**
     * Passes the post id, the comment and its parent id to the host activity, which owns the
     * comment input.
     */
    public void setReplyingComment(Comment comment, int pid) {
        if (sendCommentsListener != null) {
            sendCommentsListener.replyComment(mPostId, comment, pid);
        }
    }
    /**
     * Implemented by the host activity; onAttach refuses an activity that does not implement it.
     */
    public interface onSendCommentsListener{
        void replyComment(int post, Comment comment, int pid);
        void clearReplyingComment();
    }
    /**
     * Each path through this method ends with onClickEventExit, matching the onClickEventEnter at
     * its start, including the early return when no post has loaded yet.
     */
    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        if (post == null) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        final User user = LocalSession.getInstance().getCurrentUser();
        switch (v.getId()) {
            case R.id.btn_like:
                onLike();
                break;
            case R.id.btn_more:
                onMore();
                break;
            case R.id.btn_share:
                onShare();
                break;
            case R.id.btn_attention://关注
                if (post == null) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Follows the post's author; only a successful response hides the follow button.
                FollowRequest request = new FollowRequest(post.getAuthor());
                App.getInstance().getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        Toast.makeText(getContext(), "关注失败，请稍后重试", Toast.LENGTH_SHORT).show();

                    }
                    @Override
                    public void onRequestSuccess(BaseResponse response) {
                        // A failed response shows the server's message when it has one, and a
                        // generic message otherwise.
                        if (response!= null && response.isSuccess()){
                            attentionBtn.setVisibility(View.GONE);
                            Toast.makeText(getContext(), "已关注", Toast.LENGTH_SHORT).show();
                        } else if (response!=null && !TextUtils.isEmpty(response.message)){
                            Toast.makeText(getContext(),response.message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(), "关注失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            // The dialog rows below first dismiss the dialog held in builder and then act.
            case R.id.rt_dialog_more_recommend:
                builder.dismiss();
                User channelGirl = (User) v.getTag();
                Intent intent = new Intent(getContext(), RecommendActivity.class);
                intent.putExtra("post_id", post.getId());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
                break;
            case R.id.rt_dialog_more_editing:
                builder.dismiss();
// 编辑
                Log.e("xxxxx", "post.type = " + post.publish_type);
                // For publish_type 1 the image items are turned into a list of image strings and
                // opened in the multi-normal publish screen with the draft id, text and mentioned
                // users; other types open the edit screen with the whole post.
                if (post.publish_type == 1){
                    List<ImageItem> old_images = post.getImages();
                    ArrayList<String> new_images = new ArrayList<String>();
                    for (ImageItem image : old_images){
                        new_images.add(image.getImage());
                    }
                    Intent mIntent = IntentFactory.createPublishMultiNormal(getContext(),new_images,null, 1000005,post.draftId,post.getContent(),(ArrayList<User>)post.getAtUsers());
                    getContext().startActivity(mIntent);
                } else {
                    getContext().startActivity(IntentFactory.createPublishMultiEdit(getContext(), post));
                }
                break;
            // Deletion goes through delete, which asks for confirmation unless publish_type is 1.
            case R.id.rt_dialog_more_clean:
                builder.dismiss();
                delete(post);
                break;
            case R.id.rt_dialog_more_report:
                builder.dismiss();
                Intent report = new Intent(getContext(), UserReport.class);
                report.putExtra("parcelable", post);
                getContext().startActivity(report);
                break;
            case R.id.rt_dialog_more_cancel:
                builder.dismiss();
                break;
            // The post id is passed as an Integer to the liked-users screen.
            case R.id.likedNumberContainer:
                getContext().startActivity(IntentFactory.createPostLikedUserIntent(getContext(),
                        Integer.valueOf(post.getId())));
                break;
            case R.id.commentsContainer:
                getContext().startActivity(IntentFactory.createCommentPostIntent(getContext(), post));
                break;
            // Both author views carry the User in their tag; a view without one does nothing.
            case R.id.comment1Author:
            case R.id.comment2Author:
                User author = (User) v.getTag();
                if (author != null) {
                    getContext().startActivity(IntentFactory.createPersonalPageIntent(getContext(), author.getId()));
                }
                break;
            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Updates the like state on screen at once and sends the request without waiting for a reply,
     * so a failed request leaves the local count as changed.
     */
    private void onLike() {
        if (LocalSession.getInstance().hasLogin()) {
            if (post.isLiked()) {
                sendUnlikeRequest(post.getId());
                // unlikedBy and likedby update the post's own count, which is then read back for
                // the button text.
                post.unlikedBy();
                likeBtn.setText(String.valueOf(post.getLiked_number()));
                likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_like, 0, 0,
                        0);
            } else {
                sendLikeRequest(post.getId());
                post.likedby();
                likeBtn.setText(String.valueOf(post.getLiked_number()));
                likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_liked, 0, 0,
                        0);
            }
        } else {
            // When not signed in the button is reset to the unliked icon and the login prompt is
            // shown.
            likeBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_post_like, 0, 0, 0);
            App.showLoginPrompt(getContext());
        }
        // The header is refreshed on every path, including when not signed in.
        mHeadView.setData(post);
    }

    /**
     * For the post's author this starts deletion; for anyone else it opens the report screen; a
     * signed-out user gets the login prompt.
     */
    private void onMore() {
        if (LocalSession.getInstance().hasLogin()) {
            if (post.getAuthor() != null &&
                    LocalSession.getInstance().getCurrentUser() != null &&
                    LocalSession.getInstance().getCurrentUser().getId() == post.getAuthor().getId()) {
                delete(post);
                return;
            }
            Intent report = new Intent(getContext(), UserReport.class);
            report.putExtra("parcelable", post);
            getContext().startActivity(report);
        } else {
            App.showLoginPrompt(getContext());
        }
    }

    /**
     * The "more" dialog whose rows are routed to onClick, which dismisses it before acting on each
     * row.
     */
    private MyCustomDialog builder; // 更多，弹窗

    /**
     * Wires the dialog's rows to onClick and picks which rows show; it expects a signed-in user
     * and a post with an author.
     */
    private void initPopupwindowOnclick(View view) {//自定义Popupwindow中的onclick事件
        RelativeLayout clean = (RelativeLayout) view.findViewById(R.id.rt_dialog_more_clean);//删除
        RelativeLayout editing = (RelativeLayout) view.findViewById(R.id.rt_dialog_more_editing);//编辑
        RelativeLayout recommend = (RelativeLayout) view.findViewById(R.id.rt_dialog_more_recommend);//推荐
        RelativeLayout report = (RelativeLayout) view.findViewById(R.id.rt_dialog_more_report);//举报
        RelativeLayout cancel = (RelativeLayout) view.findViewById(R.id.rt_dialog_more_cancel);//取消
        clean.setOnClickListener(this);
        editing.setOnClickListener(this);
        recommend.setOnClickListener(this);
        report.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The author sees delete and edit, with delete styled as the bottom row; others see report
        // instead.
        if (LocalSession.getInstance().getCurrentUser().getId()
                == Integer.valueOf(post.getAuthor().getId())) {//清除或编辑
            report.setVisibility(View.GONE);//隐藏 => 举报
            clean.setVisibility(View.VISIBLE);// 显示 => 清除
            editing.setVisibility(View.VISIBLE);// 显示 => 编辑
            clean.setBackgroundResource(R.drawable.take_dialog_button_bottom); // 设为底部
        } else {// 举报
            report.setVisibility(View.VISIBLE);// 显示
            clean.setVisibility(View.GONE);// 隐藏
            editing.setVisibility(View.GONE);// 隐藏
            // Without recommend permission report is styled with all corners rounded as the only
            // row; with it, report becomes the bottom row and recommend is shown above it.
            if (!LocalSession.getInstance().getCurrentUser().hasRecommendPermission()) {
                report.setBackgroundResource(R.drawable.take_all_corners);
            } else {
                report.setBackgroundResource(R.drawable.take_dialog_button_bottom); // 设为底部
                if (LocalSession.getInstance().getCurrentUser().hasRecommendPermission()) {
// 有权推荐
                    recommend.setVisibility(View.VISIBLE);
                } else {
                    recommend.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Sharing requires a signed-in user; otherwise the login prompt is shown.
     */
    private void onShare() {
        if (LocalSession.getInstance().hasLogin()) {
            share(post);
        } else {
            App.showLoginPrompt(getContext());
        }
    }

    /**
     * Opens the share board for the post and, once a share succeeds, reports it to the server and
     * bumps the shown share count.
     */
    private void share(final Post post) {
        if (post == null) {
            Toast.makeText(getContext(), "无法分享，无作品信息。", Toast.LENGTH_SHORT).show();
            return;
        }

        // The fragment's context must be an Activity for this cast.
        CustomShareBoard mShareBoard = new CustomShareBoard((Activity)getContext());
        mShareBoard.setSharable(post);
        mShareBoard.show();

        mShareBoard.setOnShareResultListener(new CustomShareBoard.OnShareResultListener() {
            @Override
            public void success() {
                // Type 0 and the post id are sent to count the share.
                ShareCountRequest.Param param = new ShareCountRequest.Param();
                param.type = 0;
                try {
                    // The post id is a string; if it is not a number the exception is swallowed
                    // and the request goes out without the id taken from the post.
                    param.postid = Integer.valueOf(post.getId());
                } catch (NumberFormatException e) {

                }
                ShareCountRequest request = new ShareCountRequest();
                request.setParam(param);

                App.getInstance().getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {

                    }

                    @Override
                    public void onRequestSuccess(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            // The button shows one more than the post's stored count, so a stored
                            // 7 shows as 8.
                            shareBtn.setText(String.valueOf(post.getShare_number() + 1));
                            mHeadView.setData(post);
                        }
                    }
                });

            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * Posts with publish_type 1 are not sent to the server: only a type-104 event with no post
     * attached is posted. Other posts are deleted after the user confirms.
     */
    private void delete(final Post post) {
        if (post.publish_type == 1) {
            PostDeleteEvent postDeleteEvent = new PostDeleteEvent();
            postDeleteEvent.setType(104);
            EventBus.getDefault().post(postDeleteEvent);
        } else {
            // The progress dialog is shown once the user confirms, and is dismissed only when
            // the delete request returns.
            AlertDialog.Builder dlg = new AlertDialog.Builder(getContext())
                    .setTitle("确认删除作品吗?")
                    .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The progress dialog is kept in a field so either request callback
                            // can dismiss it.
                            mProgressDialog = new MyProgressDialog(getActivity());
                            mProgressDialog.show();
                            DeleteRequest deleteRequest = new DeleteRequest(Integer.valueOf(post.getId()));
                            App.getInstance().getSpiceManager().execute(deleteRequest, new RequestListener<DeleteRequest.Response>() {
                                @Override
                                public void onRequestFailure(SpiceException spiceException) {
                                    if (mProgressDialog != null)
                                        mProgressDialog.dismiss();
                                }

                                @Override
                                public void onRequestSuccess(DeleteRequest.Response response) {
                                    if (mProgressDialog != null)
                                        mProgressDialog.dismiss();
                                    // A null response only closes the progress dialog, with no
                                    // message and no event.
                                    if (response != null) {
                                        if (response.isSuccess()) {
                                            PostDeleteEvent postDeleteEvent = new PostDeleteEvent();
                                            postDeleteEvent.setType(104);
                                            postDeleteEvent.setPost(post);
                                            EventBus.getDefault().post(postDeleteEvent);
                                            // Listeners receive the type-104 event with the
                                            // deleted post before the activity closes.
                                            getActivity().finish();
                                        } else
                                            App.getInstance().showToast("删除失败");
                                    }
                                }
                            });

                        }
                    })
                    .setNegativeButton("取消", null);
            dlg.show();
        }


    }

    /**
     * Sends the like with no listener, so its result is ignored; nothing is sent if the app's
     * SpiceManager is null.
     */
    private void sendLikeRequest(String postId) {
        LikeRequest likeRequest = new LikeRequest(postId);
        SpiceManager manager = App.getInstance().getSpiceManager();
        if (manager != null) {
            manager.execute(likeRequest, null);
        }
    }

    /**
     * Same as sendLikeRequest, for removing a like.
     */
    private void sendUnlikeRequest(String postId) {
        UnlikeRequest unlikeRequest = new UnlikeRequest(postId);
        SpiceManager manager = App.getInstance().getSpiceManager();
        if (manager != null) {
            manager.execute(unlikeRequest, null);
        }
    }

    /**
     * The comment listener is required, and any other activity makes this throw; the post listener
     * is optional and stays null when the activity does not implement it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            sendCommentsListener = (onSendCommentsListener)activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement onSendCommentsListener");
        }
        try {
            onPostDetailsListener = (OnPostDetailsListener) activity;
        } catch (ClassCastException e) {
        }
    }

    /**
     * EventBus needs at least one onEvent method to accept the register call in onViewCreated; the
     * events, including those this fragment posts, are ignored here.
     */
    public void onEvent(PostDeleteEvent event) {
    }

    @Override
    public void onDestroy() {
        // Unregistering here balances the register in onViewCreated so the bus keeps no reference
        // after destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Lets the host activity receive each post loaded by loadModel.
     */
    public interface OnPostDetailsListener {
        void getCurrentPost(Post post);
    }
}
