/*
 * Shows one post as a list header with its comments below, loads the post detail and later pages
 * of comments over RoboSpice, and lets the user reply, vote, copy or delete comments. The host
 * must call setPostId (and may call setPost) before the view is created, because onViewCreated
 * starts loadModel with mPostId. The detail response fills the header and first batch of comments,
 * and the load-more footer then pulls numbered pages through loadNextPageComments. The fragment
 * and its nested adapter share the comment list, the seen-id set and the reply callback to the
 * host activity. Deletions and missing posts are broadcast on EventBus so other screens can react.
 */
package com.daltatec.muochi.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.event.PostActionEvent;
import com.daltatec.muochi.event.PostDeleteEvent;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.post.CommentVoteRequest;
import com.daltatec.muochi.network.post.CommentsRequest;
import com.daltatec.muochi.network.post.DeleteCommentRequest;
import com.daltatec.muochi.network.post.DetailRequest;
import com.daltatec.muochi.ui.checkoutLogin.nextRecommend.MyCustomDialog;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.pullableViews.LoadMoreListContainer;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PostDetailFragment extends BaseFragment {

    public static final String tag = "PostDetailActivity";

    PostViewHolder mPostViewHolder;
    private ListView commentsListView;
    private CommentListAdapter mCommentListAdapter;
    private LoadMoreListContainer loadMoreListContainer;
    private int mPostId;
    /**
     * Id of the newest comment placed in the list; appendComment only raises it, while the load
     * paths overwrite it with the last id they add.
     */
    private int mMaxCommentId = 0;
    /**
     * When true, the list jumps to the last comment after the detail loads, but only if every
     * comment came with the detail.
     */
    private boolean commentMode = false;
    /**
     * When true, the list scrolls so the first comment row sits just below the post header after
     * the detail loads.
     */
    private boolean isViewMoreMode = false;
    /**
     * Read when the fragment is constructed, so a current user must already exist in the session
     * at that point.
     */
    private int mCurrentUserId = LocalSession.getInstance().getCurrentUser().getId();
    /**
     * Last comment page requested by load-more; 0 means only the comments bundled with the detail
     * are shown.
     */
    private int mCurrentPage = 0;
    PublicSelectColorAndIconUtils colorAndIconUtils = null;
    private onSendCommentsListener sendCommentsListener;
    /**
     * Used by the long-press menu to check whether the viewer wrote the post; it is replaced by
     * the loaded detail, so setPost only matters until loading finishes.
     */
    private Post post = null;
    /**
     * Ids of comments already shown, so a later page does not add a comment that the detail
     * response or a local append has already placed.
     */
    private Set<Integer> commentsIDs = new HashSet<>();
    private OnPostDetailsListener onPostDetailsListener;

    public void setPost(Post post) {
        this.post = post;
    }

    public void setPostId(int postId) {
        this.mPostId = postId;
    }

    /**
     * Mode flags travel in the arguments Bundle, so onCreate can read them back after the system
     * re-creates the fragment.
     */
    public static PostDetailFragment newInstance(boolean commentMode, boolean isViewMoreMode) {
        PostDetailFragment fragment = new PostDetailFragment();
        Bundle args = new Bundle(1);
        args.putBoolean("commentMode", commentMode);
        args.putBoolean("isViewMoreMode", isViewMoreMode);
        fragment.setArguments(args);
        return fragment;
    }

    public PostDetailFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance built with the bare constructor, so the fragment
        // must come from newInstance.
        commentMode = this.getArguments().getBoolean("commentMode");
        isViewMoreMode = this.getArguments().getBoolean("isViewMoreMode");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ptr_only_loadmore, container, false);
        commentsListView = (ListView) root.findViewById(R.id.listView);
        loadMoreListContainer = (LoadMoreListContainer) root.findViewById(R.id.loadMoreContainer);
        // The container calls this when the user scrolls to the footer, and each call asks for one
        // further page.
        loadMoreListContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                loadNextPageComments();
            }
        });
        return root;
    }

    @SuppressLint("InflateParams")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // EventBus refuses to register the same subscriber twice, so the check keeps a second
        // onViewCreated from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The post itself is a normal list row inflated as a header, so it scrolls together with
        // the comments.
        final ViewGroup vContent = (ViewGroup) getActivityContext().getLayoutInflater().inflate(R.layout.list_item_post, null);
        mPostViewHolder = new PostViewHolder(vContent);

        // ListView on older Android only accepts header views added before setAdapter, so this
        // call has to stay ahead of the adapter setup.
        commentsListView.addHeaderView(vContent);

        mCommentListAdapter = new CommentListAdapter(getActivityContext(), R.layout.post_comment_item);
        commentsListView.setAdapter(mCommentListAdapter);

        mPostViewHolder.setOperationListener(new PostViewHolder.OperationListener() {
            @Override
            public void onDelete(Post p) {
                // Type 104 with the post, as the lists that hold it listen for; the page closes.
                PostDeleteEvent event = new PostDeleteEvent();
                event.setType(104);
                event.setPost(p);
                EventBus.getDefault().post(event);
                getActivityContext().finish();
            }

            @Override
            public void onOpenLargeImage(Post post, int position) {

                // The image viewer takes a list of posts; a single-entry list with the chosen
                // index opens this post's images at the tapped one.
                ArrayList<Post> list = new ArrayList<>();
                list.clear();
                list.add(post);
                Intent intent = new Intent(getActivityContext(), ImageViewerActivity.class);
                intent.putExtra("postListData", list);
                intent.putExtra("selectedMultiIndex", position);
                intent.putExtra("fromUserName", post.getAuthor().name);
                startActivity(intent);

            }
        });
        mPostViewHolder.setBestCommentListener(new PostViewHolder.BestCommentListener() {
            @Override
            public void onClickReply(Comment comment) {
                setReplyingComment(comment);
            }

            @Override
            public void onClickLike(Comment comment, int position) {
                // The position handed in by the header is sent unchanged as the vote score; both
                // outcomes of the request are ignored and nothing on screen is updated here.
                CommentVoteRequest commentVoteRequest = new CommentVoteRequest(comment.getId());
                commentVoteRequest.setScore(position);
                getSpiceManager().execute(commentVoteRequest, null, -1L, new RequestListener<BaseResponse>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {

                    }

                    @Override
                    public void onRequestSuccess(BaseResponse response) {

                    }
                });
            }
        });
        loadMoreListContainer.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Starting a finger drag cancels any reply in progress, so the input no longer
                // targets the comment that was tapped.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    if (sendCommentsListener != null) {
                        sendCommentsListener.clearReplyingComment();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // The detail request starts once all listeners are attached, so its callbacks can safely
        // touch the header, adapter and footer.
        loadModel();

        // The reply state is reset on every view creation, so a re-created view does not keep a
        // reply target from before.
        if (sendCommentsListener != null) {
            sendCommentsListener.clearReplyingComment();
        }

        super.onViewCreated(view, savedInstanceState);
    }

    private void loadModel() {

        DetailRequest detailRequest = new DetailRequest(mPostId);
        // The result arrives on the main thread through RoboSpice, and the listener then updates
        // views directly.
        getSpiceManager().execute(detailRequest, new RequestListener<Post>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Only a post the server no longer has (404) counts as deleted; any other failure
                // keeps the page.
                if (!DetailRequest.isNotFound(spiceException)) {
                    // The failure message is shown and the method returns; the page and any
                    // content already shown stay as they are.
                    App.getInstance().showMessage("加载失败");
                    return;
                }
                // Action 104 goes out as a PostActionEvent here; the delete menu on the header
                // sends type 104 as a PostDeleteEvent instead.
                PostActionEvent event = new PostActionEvent();
                event.setAction(104);
                EventBus.getDefault().post(event);
                App.getInstance().showMessage("此作品已被删除");
                getActivityContext().finish();
            }

            @Override
            public void onRequestSuccess(Post p) {
                // A null body is ignored and leaves the screen as it was.
                if (p != null) {
                    if (onPostDetailsListener != null) {
                        onPostDetailsListener.getCurrentPost(p);
                    }
                    renderModel(p);
                    // Total count as the server reports it, compared below with the number of
                    // comments bundled in the detail.
                    allCommentsNum = p.getComments_number();
                    post = p;
                    // The adapter is emptied before refilling, so a repeated load replaces the
                    // rows instead of doubling them.
                    mCommentListAdapter.clear();
                    List<Comment> array = p.getComments();
                    if (array == null || array.size() == 0) {
                        // No bundled comments means the footer is removed, and no load-more will
                        // be offered.
                        loadMoreListContainer.removeFooter();
                    } else {
                        // loadMoreFinish takes (emptyResult, hasMore). Example: 35 comments in
                        // total with 20 in the detail keeps load-more on, while 20 of 20 reports
                        // that nothing remains.
                        if (array.size() != allCommentsNum) {
                            loadMoreListContainer.loadMoreFinish(false, true);
                        } else {
                            loadMoreListContainer.loadMoreFinish(true, false);
                        }
                        for (Comment comment : array) {
                            mCommentListAdapter.add(comment);
                            // Holds the id of the last comment in list order once the loop ends,
                            // whatever the largest id is.
                            mMaxCommentId = comment.getId();
                            commentsIDs.add(comment.getId());
                        }
                        if (isViewMoreMode) {
                            // The 100 ms delay lets the list lay out the new rows before it
                            // scrolls to them.
                            handler.sendEmptyMessageDelayed(POSITION_LIST_TOP, 100);
                        } else if (commentMode && mCommentListAdapter.getCount() != 0 && array.size() == p.getComments_number()) {
                            handler.sendEmptyMessage(POSITION_LIST_BOTTOM);
                        }
                    }
                }
            }
        });
    }

    public void renderModel(Post post) {
        if (post != null) {
            mPostViewHolder.render(post);
        }
    }

    /**
     * Adds a comment the user just sent. The id goes into the seen set so a later page will not
     * show it a second time, and the list scrolls to the new last row.
     */
    public void appendComment(Comment comment) {

        if (comment.getId() > mMaxCommentId) {
            mMaxCommentId = comment.getId();
        }

        mCommentListAdapter.add(comment);
        commentsIDs.add(comment.getId());
        commentsListView.setSelection(mCommentListAdapter.getCount() - 1);
        // The header's empty-comments view is hidden, since the list now has at least one comment.
        mPostViewHolder.setCommentEmptyViewGone();
    }

    private void loadNextPageComments() {
        CommentsRequest commentsRequest = new CommentsRequest(mPostId);
        // A null retry policy makes RoboSpice report a failure at once instead of retrying.
        commentsRequest.setRetryPolicy(null);
        // Pre-increment, so the first load-more asks for page 1; the comments already shown came
        // with the post detail. A failed request moves the counter back, so the next attempt asks
        // for the same page.
        commentsRequest.setPage(++mCurrentPage);
        getSpiceManager().execute(commentsRequest, new RequestListener<Comment.Array>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                mCurrentPage--;
                loadMoreListContainer.loadMoreFinish(false, true);
            }

            @Override
            public void onRequestSuccess(Comment.Array array) {

                if (array == null || array.size() == 0) {
                    // An empty or null page ends paging: the footer reports that no more comments
                    // remain.
                    loadMoreListContainer.loadMoreFinish(true, false);
                    return;
                }
                // A non-empty page keeps load-more on, so paging continues until the server
                // returns an empty page.
                loadMoreListContainer.loadMoreFinish(false, true);

                for (Comment comment : array) {
                    // Comments already shown (from the detail or appended locally) are skipped,
                    // which handles overlap between the bundled comments and page 1.
                    if (!commentsIDs.contains(comment.getId())) {
                        mCommentListAdapter.add(comment);
                        mMaxCommentId = comment.getId();
                    }
                }
            }
        });
    }

    /**
     * The host activity opens the reply input; with no host listener the tap does nothing.
     */
    public void setReplyingComment(Comment comment) {
        if (sendCommentsListener != null) {
            sendCommentsListener.replyComment(mPostId, comment);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement onSendCommentsListener; any other activity makes
            // attach fail with a ClassCastException naming the missing interface.
            sendCommentsListener = (onSendCommentsListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + "must implement onSendCommentsListener");
        }
        try {
            onPostDetailsListener = (OnPostDetailsListener) activity;
        } catch (ClassCastException e) {
            // the post details listener is optional
        }
    }

    /**
     * greenrobot EventBus 2 only registers a class that has at least one public onEvent method.
     * This one accepts PostActionEvent and ignores it.
     */
    public void onEvent(PostActionEvent event) {
    }


    /**
     * Adapter for comment rows. It mirrors every add and remove into its own comments list and
     * builds rows through the inner ViewHolder.
     */
    public class CommentListAdapter extends ArrayAdapter<Comment> {

        /**
         * Parallel copy of the adapter contents, kept in step by the add and remove overrides
         * below.
         */
        private ArrayList<Comment> comments = new ArrayList<>();

        public CommentListAdapter(Context context, int resource) {

            super(context, resource);

        }

        /**
         * Asks for confirmation with the comment text in the title, then sends the delete. A
         * progress dialog covers the request and is closed on both success and failure.
         */
        public void deleteComment(final Comment comment) {

            new AlertDialog.Builder(getContext()).setTitle("确认删除评论:“" + comment.getContent() + "”吗?").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    DeleteCommentRequest deleteRequest = new DeleteCommentRequest(comment.getId());
                    final MyProgressDialog alertDialog = new MyProgressDialog(getContext());
                    alertDialog.show();
                    // Runs on the app-wide spice manager, not the fragment's.
                    App.getInstance().getSpiceManager().execute(deleteRequest, new RequestListener<DeleteCommentRequest.Response>() {

                        @Override
                        public void onRequestFailure(SpiceException spiceException) {
                            alertDialog.dismiss();
                        }

                        @Override
                        public void onRequestSuccess(DeleteCommentRequest.Response response) {

                            alertDialog.dismiss();
                            if (response != null) {
                                if (response.isSuccess()) {
                                    // The row is removed only after the server confirms success. A
                                    // failed response shows the server's message, and a null one
                                    // shows a generic failure toast.
                                    remove(comment);
                                    // Deleting the last comment brings back the header's
                                    // empty-comments view.
                                    if (CommentListAdapter.this.getCount() == 0) {
                                        mPostViewHolder.setCommentEmptyViewVisible();
                                    }
                                    Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();

                                } else {
                                    Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(getContext(), "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }).setNegativeButton("取消", null).show();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            if (convertView == null) {
                // Only new rows are inflated; the ViewHolder constructor stores itself as the view
                // tag, so recycled rows get their holder back below.
                convertView = getActivityContext().getLayoutInflater().inflate(R.layout.post_comment_item, parent, false);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.render(this.getItem(position), position);
            return convertView;
        }

        @Override
        public void add(Comment comment) {
            super.add(comment);
            comments.add(comment);
        }

        @Override
        public void remove(Comment comment) {
            super.remove(comment);
            comments.remove(comment);
        }

        /**
         * Binds one comment row and handles its clicks, long-press menu and like button. Rows are
         * recycled, so every field is rebound in render for the comment at curPos.
         */
        public class ViewHolder implements View.OnClickListener, View.OnLongClickListener {

            TextView contentView;
            UserFaceView userFaceView;
            TextView fromUsernameView;
            TextView ctimeTextView;
            TextView repliedUserName;
            TextView repliedContent;
            ViewGroup mReplyInfoContainer;
            Comment mComment;
            View parent;
            private int curPos;
            private TextView commentLikedNum;
            private LinearLayout commentLikedBtn;
            private ImageView commentLikedImg;

            private ImageView commentRank;
            /**
             * The viewer's vote on the bound comment; a value above 0 means voted up and 0 means
             * not voted.
             */
            private int curVote = 0;
            /**
             * Up-vote count shown in the row, copied from the comment in render and changed
             * locally after a successful vote.
             */
            private int curVoteNum = 0;

            public ViewHolder(View view) {
                if (view != null) {
                    contentView = (TextView) view.findViewById(R.id.commentContentView);
                    contentView.setOnClickListener(this);
                    userFaceView = (UserFaceView) view.findViewById(R.id.user_face);
                    fromUsernameView = (TextView) view.findViewById(R.id.fromUsernameView);
                    ctimeTextView = (TextView) view.findViewById(R.id.ctimeTextView);
                    repliedUserName = (TextView) view.findViewById(R.id.repliedUserName);
                    repliedContent = (TextView) view.findViewById(R.id.repliedContent);
                    mReplyInfoContainer = (ViewGroup) view.findViewById(R.id.replyInfoContainer);

                    commentLikedNum = (TextView) view.findViewById(R.id.postCommentItem_likedNum);
                    commentLikedBtn = (LinearLayout) view.findViewById(R.id.postCommentItem_likedBtn);
                    commentLikedImg = (ImageView) view.findViewById(R.id.postCommentItem_isLikedImg);
                    commentRank = (ImageView) view.findViewById(R.id.user_commentRank);
                    // Voting needs a signed-in user; a guest is sent to login instead, and nothing
                    // is sent.
                    commentLikedBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (LocalSession.getInstance().hasLogin()) {

                                sendRequest(mComment);
                            } else {
                                App.requestLogin(getActivity());
                            }

                        }
                    });
                    view.setOnClickListener(this);
                    view.setOnLongClickListener(this);
                    fromUsernameView.setOnClickListener(this);
                    view.setTag(this);
                    this.parent = view;
                }
            }

            /**
             * Toggles the viewer's up-vote: score 1 when not voted, score 0 to withdraw a vote. A
             * negative curVote sets no score before sending.
             */
            public void sendRequest(final Comment comment) {
                final CommentVoteRequest commentVoteRequest = new CommentVoteRequest(comment.getId());
                if (curVote == 0) { // 没有选中时
                    commentVoteRequest.setScore(1);
                } else if (curVote > 0) {
                    commentVoteRequest.setScore(0);
                }
                getSpiceManager().execute(commentVoteRequest, null, -1L, new RequestListener<BaseResponse>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {

                        Toast.makeText(getActivityContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse voteResponse) {
                        // The row and the adapter item are changed only after the server accepts
                        // the vote. Writing into the item keeps the new count when the row is
                        // recycled and rebound.
                        if (voteResponse.isSuccess()) {
                            if (curVote == 0) {
                                curVote = 1;
                                // Example: a count of 3 with no vote becomes 4 in the voted style.
                                curVoteNum++;
                                getItem(curPos).setVoteUpNumber(curVoteNum);
                                getItem(curPos).setMyVote(1);
                                commentLikedImg.setImageResource(R.drawable.comment_supported);
                                commentLikedNum.setTextColor(Color.parseColor("#c30d22"));

                                commentLikedNum.setText(String.valueOf(curVoteNum));
                            } else if (curVote > 0) {
                                curVote = 0;
                                // Example: withdrawing the only vote takes the count from 1 to 0,
                                // and the row shows the text label instead of a number.
                                curVoteNum--;
                                getItem(curPos).setVoteUpNumber(curVoteNum);
                                getItem(curPos).setMyVote(0);
                                commentLikedImg.setImageResource(R.drawable.comment_support);
                                commentLikedNum.setTextColor(Color.parseColor("#878787"));
                                if (curVoteNum == 0) {
                                    commentLikedNum.setText("支持");
                                } else {
                                    commentLikedNum.setText(String.valueOf(curVoteNum));
                                }

                            }

                        }
                    }
                });

            }

            /**
             * Recycled rows keep the previous comment's text, so clear() runs first; with a null
             * comment the row is left blank.
             */
            public void render(Comment comment, int position) {
                clear();
                if (comment != null) {
                    curPos = position;
                    // The timestamp is multiplied by 1000L to turn seconds into the milliseconds
                    // DateUtils needs; the long literal keeps a large value from overflowing int.
                    ctimeTextView.setText(DateUtils.getRelativeTimeSpanString(getContext(), comment.getCtime() * 1000L).toString());


                    if (comment.getAuthor() != null) {
                        userFaceView.setUser(comment.getAuthor(), true);
                        if (comment.getAuthor().getName() != null) {
                            fromUsernameView.setText(comment.getAuthor().getName());
                        }
                    }
                    curVoteNum = comment.getVoteUpNumber();
                    // A count of 0 shows the text label instead of the digit.
                    if (curVoteNum == 0) {
                        commentLikedNum.setText("支持");
                    } else {
                        commentLikedNum.setText(String.valueOf(curVoteNum));
                    }
                    setSpanText(contentView, comment);
                    // *********************点赞相关****************************
                    if (colorAndIconUtils == null) {
                        colorAndIconUtils = new PublicSelectColorAndIconUtils(getActivityContext());
                    }
                    mComment = comment;
                    curVote = comment.getMyVote();
                    if (curVote > 0) {
                        commentLikedImg.setImageResource(R.drawable.comment_supported);
                        commentLikedNum.setTextColor(Color.parseColor("#c30d22"));

                    } else if (curVote == 0) {
                        commentLikedImg.setImageResource(R.drawable.comment_support);
                        commentLikedNum.setTextColor(Color.parseColor("#878787"));

                    }
                    // Only the first two rows in adapter order get a rank icon; every other row
                    // hides it, because a recycled row may have shown one.
                    if (position == 0) {
                        commentRank.setVisibility(View.VISIBLE);
                        commentRank.setImageResource(R.drawable.icon_sofa);
                    } else if (position == 1) {
                        commentRank.setVisibility(View.VISIBLE);
                        commentRank.setImageResource(R.drawable.icon_chair);
                    } else {
                        commentRank.setVisibility(View.GONE);
                    }
                }
            }

            /**
             * Only the text views are reset here; the avatar, vote state and rank icon are set
             * again in render.
             */
            public void clear() {
                contentView.setText("");
                fromUsernameView.setText("");
                ctimeTextView.setText("");
                repliedUserName.setText("");
                repliedContent.setText("");
            }

            /**
             * Builds the row text as an optional reply prefix followed by the body. The body is
             * the comment's segments when it has any, otherwise its plain content.
             */
            public void setSpanText(final TextView textview, Comment comment) {
                SpannableStringBuilder repliedCommentPrefix;
                if (comment.getReplied_user() != null) {
                    final int userId = comment.getReplied_user().getId();
                    String replied = comment.getReplied_user().getName();
                    // LinkMovementMethod is what makes a ClickableSpan respond to taps inside a
                    // TextView.
                    textview.setMovementMethod(LinkMovementMethod.getInstance());
                    // The prefix starts with a two-character word, so the name span runs from 2 to
                    // 2 + name length. Example: a name of 3 characters gives a span of 2..5, which
                    // leaves out the word and the trailing colon.
                    repliedCommentPrefix = new SpannableStringBuilder("回复" + replied + ":");
                    repliedCommentPrefix.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setUnderlineText(false);   //去除超链接的下划线
                        }

                        @Override
                        public void onClick(View widget) {
                            getContext().startActivity(IntentFactory.createPersonalPageIntent(getContext(), userId));
                        }
                    }, 2, 2 + replied.length(), 0);


                    repliedCommentPrefix.setSpan(new ForegroundColorSpan(0xFF00A0E9), 2, 2 + replied.length(), 0);
                } else {
                    repliedCommentPrefix = new SpannableStringBuilder();
                }
                List<Post.Segment> segments = comment.getSegments();
                if (segments != null && segments.size() > 0) {
                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    for (final Post.Segment segment : segments) {
                        // A mention becomes a clickable, coloured span that opens the referenced
                        // user's page; start and len mark only the text just appended.
                        if (segment.isAt()) {
                            String at = segment.getText();
                            int start = stringBuilder.length();
                            stringBuilder.append(at);
                            int len = stringBuilder.length();
                            stringBuilder.setSpan(new ClickableSpan() {
                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setUnderlineText(false);  //去除超链接的下划线
                                }

                                @Override
                                public void onClick(View widget) {
                                    // The segment's ref id is parsed as an int when tapped, so it
                                    // has to be numeric.
                                    getContext().startActivity(new Intent(IntentFactory.createPersonalPageIntent(getContext(),
                                            Integer.parseInt(segment.getRefId()))));
                                }
                            }, start, len, 33); // SPAN_EXCLUSIVE_EXCLUSIVE

                            stringBuilder.setSpan(new ForegroundColorSpan(0xFF00A0E9), start, len, 33); // SPAN_EXCLUSIVE_EXCLUSIVE
                        } else {
                            // Plain segments go through FaceConvertUtil before they are appended
                            // to the body.
                            stringBuilder.append(FaceConvertUtil.getInstace().getExpressionString(getContext(), segment.getText()));
                        }
                    }
                    repliedCommentPrefix.append(stringBuilder);
                } else {
                    repliedCommentPrefix.append(FaceConvertUtil.getInstace().getExpressionString(getContext(), comment.getContent()));
                }
                textview.setText(repliedCommentPrefix);
            }

            /**
             * Views of the long-press menu, filled in by onLongClick; the dialog cases in onClick
             * rely on them being set.
             */
            private RelativeLayout rt_post_delete;
            private RelativeLayout rt_post_copy;
            private RelativeLayout rl_post_cancel;
            private MyCustomDialog myCustomDialog;

            @Override
            public void onClick(View v) {
                // The row, the content text and the name view all use this holder as their
                // listener, and so do the long-press menu buttons. Any id not listed, including
                // the content view, starts a reply to this row's comment.
                switch (v.getId()) {
                    case R.id.commentContentView:
                    default:
                        setReplyingComment(mComment);
                        break;
                    case R.id.fromUsernameView:
                        startActivity(IntentFactory.createPersonalPageIntent(getContext(), mComment.getAuthor().getId()));
                        break;
                    case R.id.rl_post_cancel:
                        // Dialog cases can only arrive after onLongClick has created
                        // myCustomDialog.
                        myCustomDialog.dismiss();
                        break;
                    case R.id.rt_post_copy:
                        ((ClipboardManager) getActivityContext().getSystemService(Context.CLIPBOARD_SERVICE)).setText(contentView
                                .getText()
                                .toString());
                        Toast.makeText(getActivityContext(), "复制成功", Toast.LENGTH_SHORT).show();
                        myCustomDialog.dismiss();
                        break;
                    case R.id.rt_post_delete:
                        myCustomDialog.dismiss();
                        // The menu closes before deleteComment opens its own confirmation dialog.
                        CommentListAdapter.this.deleteComment(mComment);
                        break;
                }
            }

            @Override
            public boolean onLongClick(View v) {
                View customView = View.inflate(getActivityContext(), R.layout.post_details_delete, null);
                rt_post_delete = (RelativeLayout) customView.findViewById(R.id.rt_post_delete);
                rt_post_copy = (RelativeLayout) customView.findViewById(R.id.rt_post_copy);
                rl_post_cancel = (RelativeLayout) customView.findViewById(R.id.rl_post_cancel);
                rt_post_copy.setOnClickListener(this);
                rt_post_delete.setOnClickListener(this);
                rl_post_cancel.setOnClickListener(this);
                // Delete is offered to the post's author, the comment's author, or an admin. When
                // delete is hidden, the copy row gets all corners rounded so it stands alone.
                if (post.getAuthor().getId() == LocalSession.getInstance().getUserId(

                ) || mComment.getAuthor().getId() == mCurrentUserId || LocalSession.getInstance().getCurrentUser().isAdmin()) {
                    rt_post_delete.setVisibility(View.VISIBLE);
                    rt_post_delete.setBackgroundResource(R.drawable.take_dialog_button_top);
                    rt_post_copy.setBackgroundResource(R.drawable.take_dialog_button_bottom);
                } else {
                    rt_post_delete.setVisibility(View.GONE);
                    rt_post_copy.setBackgroundResource(R.drawable.take_all_corners);
                }
                myCustomDialog = new MyCustomDialog(getActivityContext(), 0,
                        0, customView, R.style.dialog);
                // The menu is anchored to the bottom of the window and centred horizontally.
                myCustomDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                myCustomDialog.show();
                // Returning true consumes the long press, so the row's click (start a reply) does
                // not also fire.
                return true;
            }
        }
    }

    /**
     * Delayed scroll requests from loadModel go through here, so a scroll can wait until the list
     * has laid out new rows.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            switch (msg.what) {
                case POSITION_LIST_TOP:
                    // The first position after the header rows is the first comment; it is placed
                    // 100 px below the top, which leaves part of the post visible.
                    commentsListView.setSelectionFromTop(commentsListView.getHeaderViewsCount(), 100);
                    break;
                case POSITION_LIST_BOTTOM:
                    // The last adapter row is the newest comment in list order.
                    commentsListView.setSelection(mCommentListAdapter.getCount() - 1);
                    break;
            }
            return false;
        }
    });


    /**
     * Compile-time constants, so the switch above can use them even though they are declared after
     * the handler.
     */
    private final int POSITION_LIST_TOP = 100;
    private final int POSITION_LIST_BOTTOM = 200;
    private int allCommentsNum = 0;

    @Override
    public void onDestroy() {
        // The bus is released when the fragment is destroyed, which ends delivery of
        // PostActionEvents to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Required of the host activity. replyComment opens a reply to a given comment of a post, and
     * clearReplyingComment cancels it.
     */
    public interface onSendCommentsListener {

        void replyComment(int postId, Comment currentReplyComment);

        void clearReplyingComment();

    }

    /**
     * Optional for the host; when implemented, it receives each post detail that loads.
     */
    public interface OnPostDetailsListener {
        void getCurrentPost(Post post);
    }
}
