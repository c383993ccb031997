/*
 * Shows a post's comments as list rows, each with the author's face and name, an optional tag, a
 * like toggle, rich content text and a nested list of replies. getView inflates or recycles a row
 * and passes its Comment to the row's ViewHolder. render binds the views and caches the like state
 * that sendRequest needs to toggle the vote over the network. Taps on the content, the row or any
 * reply go out through OnCommentListener.onReply, so the host must register one for replies to
 * start. A long press opens a bottom dialog for copying and, for permitted users, for deletion.
 * setPost should be called before rows render, because author tags and delete rights are read from
 * the post.
 */
package com.daltatec.muochi.ui.post.adapter;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.post.CommentVoteRequest;
import com.daltatec.muochi.network.post.DeleteCommentRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.checkoutLogin.nextRecommend.MyCustomDialog;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends ArrayAdapter<Comment> {
    /**
     * Mirrors the adapter's own item list; only add and remove are overridden to keep the two in
     * step, so items added through other ArrayAdapter methods appear in rows but not here.
     */
    private ArrayList<Comment> comments = new ArrayList<>();
    private int mCurrentUserId = LocalSession.getInstance().getCurrentUser() != null ? LocalSession.getInstance().getCurrentUser().getId() : 0;
    /**
     * Row layout inflated by getView; the public constructor always passes post_comment_item.
     */
    private int mResource;
    /**
     * Receives reply requests; when it is null, taps on the content, the row or a reply do
     * nothing.
     */
    private OnCommentListener onCommentListener;
    /**
     * Set through setPost and read on every render and long press; while it is null no author tag
     * shows and the delete option stays hidden.
     */
    private Post post;

    /**
     * One holder is created per inflated row and stored as the row view's tag, so when ListView
     * reuses the row, render rebinds the same holder to another comment.
     */
    public class ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        CommentReplyListAdapter mAdapter;
        Comment mComment;
        /**
         * Adapter position of the bound comment, used after a successful vote to update the item
         * through getItem.
         */
        private int curPos;
        /**
         * Cached vote state of the bound comment: a value above 0 means liked, and 0 means not
         * liked.
         */
        private int curVote = 0;
        /**
         * Cached like count, changed by one on each successful toggle.
         */
        private int curVoteNum = 0;
        /**
         * Set while a vote request is in flight so repeated taps send only one request.
         */
        private boolean isVoting = false;
        private LinearLayout commentLikedBtn;
        private TextView commentLikedNum;
        private ImageView commentLikedImg;
        MeasuredListView replyLv;
        TextView contentView;
        UserFaceView userFaceView;
        TextView fromUsernameView;
        TextView tagView;
        LinearLayout viewLl;
        private RelativeLayout rl_post_cancel;
        private RelativeLayout rt_post_copy;
        private RelativeLayout rt_post_delete;
        /**
         * Rebuilt on every long press; the copy, delete and cancel branches of onClick dismiss
         * whichever dialog was built last.
         */
        private MyCustomDialog myCustomDialog;

        public ViewHolder(View view) {
            if (view != null) {
                this.viewLl = (LinearLayout) view.findViewById(R.id.ll_comment);
                this.contentView = (TextView) view.findViewById(R.id.commentContentView);
                this.userFaceView = (UserFaceView) view.findViewById(R.id.user_face);
                this.fromUsernameView = (TextView) view.findViewById(R.id.fromUsernameView);
                this.tagView = (TextView) view.findViewById(R.id.tv_comment_tag);
                this.commentLikedNum = (TextView) view.findViewById(R.id.postCommentItem_likedNum);
                this.commentLikedBtn = (LinearLayout) view.findViewById(R.id.postCommentItem_likedBtn);
                this.commentLikedImg = (ImageView) view.findViewById(R.id.postCommentItem_isLikedImg);
                this.replyLv = (MeasuredListView) view.findViewById(R.id.lv_replys);
                // Voting needs a login; guests are shown the login prompt and no request is sent.
                this.commentLikedBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        if (LocalSession.getInstance().hasLogin()) {
                            ViewHolder.this.sendRequest(ViewHolder.this.mComment);
                        } else {
                            App.showLoginPrompt(CommentListAdapter.this.getContext());
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                // The row itself and the name take the holder as click listener, and three views
                // take it for long clicks, so a long press anywhere on them opens the same action
                // dialog.
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
                this.contentView.setOnLongClickListener(this);
                this.fromUsernameView.setOnLongClickListener(this);
                this.fromUsernameView.setOnClickListener(this);
                view.setTag(this);
            }
        }

        /**
         * Sends a vote toggle for the given comment and applies the result only on success; a
         * failure clears the busy flag, shows a toast and leaves the count untouched.
         */
        public void sendRequest(final Comment comment) {
            if (this.isVoting) {
                return;
            }
            this.isVoting = true;
            CommentVoteRequest request = new CommentVoteRequest(comment.getId());
            // The score is chosen from the cached state: not liked sends +1 and liked sends -1, so
            // each tap reverses the current vote.
            if (this.curVote <= 0) {
                request.setScore(1);
            } else if (this.curVote > 0) {
                request.setScore(-1);
            }
            App.getInstance().getSpiceManager().execute(request, null, -1L, new RequestListener<BaseResponse>() {
                public void onRequestFailure(SpiceException spiceException) {
                    ViewHolder.this.isVoting = false;
                    Toast.makeText(CommentListAdapter.this.getContext(), "\u8bf7\u6c42\u5931\u8d25", Toast.LENGTH_SHORT).show();
                }

                public void onRequestSuccess(BaseResponse baseResponse) {
                    ViewHolder.this.isVoting = false;
                    if (baseResponse.isSuccess()) {
                        // While the request was in flight, the holder may have been recycled to
                        // another comment. In that case only the model object is updated, so the
                        // next render of that comment shows the new count, and this row's views
                        // are left alone.
                        if (ViewHolder.this.mComment != comment) {
                            if (comment.getMyVote() == 0) {
                                comment.setVoteUpNumber(comment.getVoteUpNumber() + 1);
                                comment.setMyVote(1);
                            } else if (comment.getMyVote() > 0) {
                                comment.setVoteUpNumber(comment.getVoteUpNumber() - 1);
                                comment.setMyVote(0);
                            }
                            return;
                        }
                        // Example: with curVote 0 and curVoteNum 5, a successful request sets
                        // curVote to 1, stores 6 in the adapter item, shows the liked icon and
                        // highlight color and displays "6"; a second tap sends -1 and goes back to
                        // 5.
                        if (ViewHolder.this.curVote == 0) {
                            ViewHolder.this.curVote = 1;
                            ViewHolder viewHolder = ViewHolder.this;
                            viewHolder.curVoteNum = viewHolder.curVoteNum + 1;
                            // The item is also written back so a recycled row that renders this
                            // position later shows the toggled state.
                            CommentListAdapter.this.getItem(ViewHolder.this.curPos).setVoteUpNumber(ViewHolder.this.curVoteNum);
                            CommentListAdapter.this.getItem(ViewHolder.this.curPos).setMyVote(1);
                            ViewHolder.this.commentLikedImg.setImageResource(R.drawable.icon_comment_liked);
                            ViewHolder.this.commentLikedNum.setTextColor(Color.parseColor("#F5A623"));
                            ViewHolder.this.commentLikedNum.setText(String.valueOf(ViewHolder.this.curVoteNum));
                            return;
                        } else if (ViewHolder.this.curVote > 0) {
                            ViewHolder.this.curVote = 0;
                            ViewHolder viewHolder2 = ViewHolder.this;
                            viewHolder2.curVoteNum = viewHolder2.curVoteNum - 1;
                            CommentListAdapter.this.getItem(ViewHolder.this.curPos).setVoteUpNumber(ViewHolder.this.curVoteNum);
                            CommentListAdapter.this.getItem(ViewHolder.this.curPos).setMyVote(0);
                            ViewHolder.this.commentLikedImg.setImageResource(R.drawable.icon_comment_like);
                            ViewHolder.this.commentLikedNum.setTextColor(Color.parseColor("#999999"));
                            if (ViewHolder.this.curVoteNum == 0) {
                                ViewHolder.this.commentLikedNum.setText("0");
                                return;
                            } else {
                                ViewHolder.this.commentLikedNum.setText(String.valueOf(ViewHolder.this.curVoteNum));
                                return;
                            }
                        } else {
                            return;
                        }
                    }
                }
            });
        }

        /**
         * Resets the text views, then binds author, tag, like state, content and replies. Click
         * listeners are attached here rather than in the constructor because they must capture the
         * comment currently bound to this recycled row.
         */
        public void render(final Comment comment, int pos) {
            // Clearing first stops a recycled row from keeping the previous comment's text; a null
            // comment leaves the row blank apart from views this step does not reset.
            clear();
            if (comment == null) {
                return;
            }
            this.curPos = pos;
            if (comment.getAuthor() != null) {
                this.userFaceView.setUser(comment.getAuthor(), true);
                if (comment.getAuthor().getName() != null) {
                    this.fromUsernameView.setText(comment.getAuthor().getName());
                }
                // The followed tag takes priority: a followed user who also wrote the post gets
                // only the gray tag, and the red tag shows only for a post author who is not
                // followed.
                if (comment.getAuthor().isFollowed()) {
                    this.tagView.setText("\u4f60\u5173\u6ce8\u7684\u4eba");
                    this.tagView.setBackgroundResource(R.drawable.bg_comment_tag_gray);
                    this.tagView.setVisibility(View.VISIBLE);
                } else if (!(CommentListAdapter.this.post == null || CommentListAdapter.this.post.getAuthor() == null || CommentListAdapter.this.post.getAuthor().getId() != comment.getAuthor().getId())) {
                    this.tagView.setText("\u4f5c\u8005");
                    this.tagView.setBackgroundResource(R.drawable.bg_comment_tag_red);
                    this.tagView.setVisibility(View.VISIBLE);
                } else {
                    this.tagView.setVisibility(View.GONE);
                }
            }
            this.curVoteNum = comment.getVoteUpNumber();
            this.commentLikedNum.setText(String.valueOf(this.curVoteNum));
            setSpanText(this.contentView, comment);
            // mComment is updated here, and sendRequest compares against it to detect that the row
            // was rebound during a vote.
            this.mComment = comment;
            this.curVote = this.mComment.getMyVote();
            if (this.curVote > 0) {
                this.commentLikedImg.setImageResource(R.drawable.icon_comment_liked);
                this.commentLikedNum.setTextColor(Color.parseColor("#F5A623"));
            } else if (this.curVote == 0) {
                this.commentLikedImg.setImageResource(R.drawable.icon_comment_like);
                this.commentLikedNum.setTextColor(Color.parseColor("#999999"));
            }
            // A fresh reply adapter is built on every bind, loaded with the comment's replies and
            // given the same post, so reply rows can tag the author as well.
            this.mAdapter = new CommentReplyListAdapter(CommentListAdapter.this.getContext());
            this.mAdapter.setPost(CommentListAdapter.this.post);
            if (comment.getReply_comments() != null) {
                for (Comment reply : comment.getReply_comments()) {
                    this.mAdapter.add(reply);
                }
            }
            this.replyLv.setAdapter(this.mAdapter);
            this.contentView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (CommentListAdapter.this.onCommentListener != null) {
                        CommentListAdapter.this.onCommentListener.onReply(comment, comment.getId());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            this.viewLl.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (CommentListAdapter.this.onCommentListener != null) {
                        CommentListAdapter.this.onCommentListener.onReply(comment, comment.getId());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            // A tap on a reply passes the reply itself together with the parent comment's id, so
            // the new reply is filed under the top-level comment; tapping the parent passes its
            // own id twice.
            this.mAdapter.setOnCommentReplyListener(new CommentReplyListAdapter.OnCommentReplyListener() {
                public void onReplyClick(Comment commentReply) {
                    if (CommentListAdapter.this.onCommentListener != null) {
                        CommentListAdapter.this.onCommentListener.onReply(commentReply, comment.getId());
                    }
                }
            });
        }

        public void clear() {
            this.contentView.setText("");
            this.fromUsernameView.setText("");
        }

        /**
         * Builds the content text from up to four parts: an optional clickable prefix naming the
         * replied-to user, the body, a relative timestamp and a trailing styled label. The
         * movement method is needed for ClickableSpan taps to reach their onClick.
         */
        public void setSpanText(TextView view, final Comment comment) {
            SpannableStringBuilder builder;
            view.setMovementMethod(LinkMovementMethod.getInstance());
            if (comment.getReplied_user() != null) {
                String name = comment.getReplied_user().getName();
                final int id = comment.getReplied_user().getId();
                view.setMovementMethod(LinkMovementMethod.getInstance());
                // The literal before the name is two characters long, so the span range from 2 to
                // name.length() + 2 covers exactly the name and leaves the prefix and colon
                // unstyled.
                builder = new SpannableStringBuilder("\u56de\u590d" + name + ":");
                builder.setSpan(new ClickableSpan() {
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }

                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        CommentListAdapter.this.getContext().startActivity(IntentFactory.createPersonalPageIntent(CommentListAdapter.this.getContext(), id));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                }, 2, name.length() + 2, 0);
                builder.setSpan(new ForegroundColorSpan(-13421773), 2, name.length() + 2, 0);
            } else {
                builder = new SpannableStringBuilder();
            }
            List<Post.Segment> segments = comment.getSegments();
            // Without segments, the whole content goes through the face converter. With segments,
            // each mention is added as a clickable colored run and every other segment goes
            // through the converter in turn.
            if (segments == null || segments.size() <= 0) {
                builder.append(FaceConvertUtil.getInstace().getExpressionString(CommentListAdapter.this.getContext(), comment.getContent()));
            } else {
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
                for (final Post.Segment s : segments) {
                    if (s.isAt()) {
                        String text = s.getText();
                        // The start offset is taken before appending, so the spans cover only this
                        // mention's text; flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text appended
                        // next to the span does not pick up the link.
                        int tempPos = spanBuilder.length();
                        spanBuilder.append(text);
                        spanBuilder.setSpan(new ClickableSpan() {
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }

                            public void onClick(View widget) {
                                NBSEventTraceEngine.onClickEventEnter(widget, this);
                                // The mention's reference id is kept as a string and parsed to int
                                // here; the tap opens that user's personal page.
                                CommentListAdapter.this.getContext().startActivity(new Intent(IntentFactory.createPersonalPageIntent(CommentListAdapter.this.getContext(), Integer.parseInt(s.getRefId()))));
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        }, tempPos, spanBuilder.length(), 33);
                        spanBuilder.setSpan(new ForegroundColorSpan(-10066330), tempPos, spanBuilder.length(), 33);
                    } else {
                        spanBuilder.append(FaceConvertUtil.getInstace().getExpressionString(CommentListAdapter.this.getContext(), s.getText()));
                    }
                }
                builder.append(spanBuilder);
            }
            SpannableStringBuilder builder2 = new SpannableStringBuilder();
            // ctime is read as seconds and multiplied by 1000 for the millisecond API; for
            // example, a ctime of 100 becomes 100000 ms, and the result is shown relative to now.
            builder2.append("  " + DateUtils.getRelativeTimeSpanString(CommentListAdapter.this.getContext(), ((long) comment.getCtime()) * 1000).toString());
            builder2.setSpan(new ForegroundColorSpan(-6710887), 0, builder2.length(), 33);
            builder2.setSpan(new AbsoluteSizeSpan(12, true), 0, builder2.length(), 33);
            builder.append(builder2);
            SpannableStringBuilder builder3 = new SpannableStringBuilder();
            // The two leading spaces separate this label from the timestamp, just as the timestamp
            // is separated from the body.
            builder3.append("  \u56de\u590d");
            builder3.setSpan(new ForegroundColorSpan(-14770830), 0, builder3.length(), 33);
            builder3.setSpan(new AbsoluteSizeSpan(14, true), 0, builder3.length(), 33);
            builder3.setSpan(new ClickableSpan() {
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                public void onClick(View widget) {
                    NBSEventTraceEngine.onClickEventEnter(widget, this);
                    NBSEventTraceEngine.onClickEventExit();
                }
            }, 0, builder3.length(), 33);
            builder.append(builder3);
            view.setText(builder);
        }

        /**
         * Handles clicks on the row, the name and the three dialog buttons, which onLongClick
         * points back at this holder; other ids, such as the row view, fall through to default and
         * do nothing.
         */
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.rl_post_cancel:
                    this.myCustomDialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                case R.id.rt_post_copy:
                    ((ClipboardManager) CommentListAdapter.this.getContext().getSystemService("clipboard")).setText(this.mComment.getContent());
                    Toast.makeText(CommentListAdapter.this.getContext(), "\u590d\u5236\u6210\u529f", Toast.LENGTH_SHORT).show();
                    this.myCustomDialog.dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                case R.id.rt_post_delete:
                    // The action dialog is dismissed before the confirm dialog from deleteComment
                    // appears, so the two are never shown together.
                    this.myCustomDialog.dismiss();
                    CommentListAdapter.this.deleteComment(this.mComment);
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                case R.id.fromUsernameView:
                    if (this.mComment.getAuthor() != null) {
                        CommentListAdapter.this.getContext().startActivity(IntentFactory.createPersonalPageIntent(CommentListAdapter.this.getContext(), this.mComment.getAuthor().getId()));
                    }
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                default:
                    NBSEventTraceEngine.onClickEventExit();
                    return;
            }
        }

        /**
         * Inflates a new action sheet each time. Delete is shown only when the current user is the
         * post's author, the comment's author or an admin, and it stays hidden whenever the post,
         * its author or the current user is missing. Returning true consumes the long press so no
         * click follows it.
         */
        public boolean onLongClick(View v) {
            View views = View.inflate(CommentListAdapter.this.getContext(), R.layout.post_details_delete, null);
            this.rt_post_delete = (RelativeLayout) views.findViewById(R.id.rt_post_delete);
            this.rt_post_copy = (RelativeLayout) views.findViewById(R.id.rt_post_copy);
            this.rl_post_cancel = (RelativeLayout) views.findViewById(R.id.rl_post_cancel);
            this.rt_post_copy.setOnClickListener(this);
            this.rt_post_delete.setOnClickListener(this);
            this.rl_post_cancel.setOnClickListener(this);
            if (CommentListAdapter.this.post == null || CommentListAdapter.this.post.getAuthor() == null || LocalSession.getInstance().getCurrentUser() == null) {
                this.rt_post_delete.setVisibility(View.GONE);
                // With delete hidden, copy becomes the only button and takes the all-corners
                // background; when both are shown, they take the top and bottom backgrounds.
                this.rt_post_copy.setBackgroundResource(R.drawable.take_all_corners);
            } else {
                if (CommentListAdapter.this.post.getAuthor().getId() == LocalSession.getInstance().getCurrentUser().getId() || (this.mComment.getAuthor() != null && this.mComment.getAuthor().getId() == LocalSession.getInstance().getCurrentUser().getId()) || LocalSession.getInstance().getCurrentUser().isAdmin()) {
                    this.rt_post_delete.setVisibility(View.VISIBLE);
                    this.rt_post_delete.setBackgroundResource(R.drawable.take_dialog_button_top);
                    this.rt_post_copy.setBackgroundResource(R.drawable.take_dialog_button_bottom);
                } else {
                    this.rt_post_delete.setVisibility(View.GONE);
                    this.rt_post_copy.setBackgroundResource(R.drawable.take_all_corners);
                }
            }
            this.myCustomDialog = new MyCustomDialog(CommentListAdapter.this.getContext(), 0, 0, views, R.style.dialog);
            // Anchors the sheet to the bottom center of the window.
            this.myCustomDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            this.myCustomDialog.show();
            return true;
        }
    }

    /**
     * The int passed with onReply is the id of the top-level comment that the reply belongs under.
     */
    public interface OnCommentListener {
        void onReply(Comment comment, int i);
    }

    private CommentListAdapter(Context context, int resource) {
        super(context, resource);
        this.mResource = resource;
    }

    public CommentListAdapter(Context context) {
        this(context, R.layout.post_comment_item);
    }

    /**
     * Asks for confirmation, showing the comment's content in the title, before any request is
     * sent. On confirm, a progress dialog covers the request.
     */
    public void deleteComment(final Comment comment) {
        new AlertDialog.Builder(getContext()).setTitle("\u786e\u8ba4\u5220\u9664\u8bc4\u8bba:\u201c" + comment.getContent() + "\u201d\u5417?").setPositiveButton("\u786e\u8ba4", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final MyProgressDialog progressDialog;
                DeleteCommentRequest request = new DeleteCommentRequest(comment.getId());
                progressDialog = new MyProgressDialog(getContext());
                progressDialog.show();
                App.getInstance().getSpiceManager().execute(request, new RequestListener<DeleteCommentRequest.Response>() {
                    public void onRequestFailure(SpiceException spiceException) {
                        progressDialog.dismiss();
                    }

                    public void onRequestSuccess(DeleteCommentRequest.Response response) {
                        progressDialog.dismiss();
                        if (response != null) {
                            if (response.isSuccess()) {
                                // remove is overridden below, so both the adapter's items and the
                                // mirrored list drop the comment.
                                CommentListAdapter.this.remove(comment);
                                if (CommentListAdapter.this.getCount() == 0) {
                                }
                                Toast.makeText(CommentListAdapter.this.getContext(), "\u5220\u9664\u6210\u529f", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // A response that arrived but reports failure shows its own message; a
                            // null response falls through to the generic toast, and a network
                            // failure only closes the progress dialog.
                            Toast.makeText(CommentListAdapter.this.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                            return;
                        }

                        Toast.makeText(CommentListAdapter.this.getContext(), "\u5220\u9664\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).setNegativeButton("\u53d6\u6d88", null).show();
    }

    /**
     * Standard holder pattern: a new row is inflated and given a holder only when nothing is
     * offered for reuse; otherwise the holder is read from the tag set in the ViewHolder
     * constructor.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(this.mResource, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is passed so that a later vote success can update the same item through
        // getItem.
        holder.render(getItem(position), position);
        return convertView;
    }

    @Override
    public void add(Comment comment) {
        super.add(comment);
        // Runs after super.add so that both lists receive the comment in the same order.
        this.comments.add(comment);
    }

    @Override
    public void remove(Comment comment) {
        super.remove(comment);
        // Removes only the first equal element from the mirrored list, matching the behavior of
        // super.remove.
        this.comments.remove(comment);
    }

    public void setPost(Post post) {
        this.post = post;
    }

    /**
     * Returns the field itself, so changes a caller makes to this list skip the adapter and are
     * not shown until the rows are rebuilt.
     */
    public ArrayList<Comment> getComments() {
        return this.comments;
    }

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }
}
