/*
 * Shows reply comments in a list. The inner ViewHolder draws each row: author avatar and name, a
 * follow or author tag, the like count and a styled reply text. It also handles liking, long-press
 * copy and delete, and taps on the author name. getView inflates a row once and keeps its holder
 * in the view tag, so render runs again on each reuse and overwrites all per-row state (mComment,
 * curPos, curVote, curVoteNum). setPost should be called before rows are drawn, because both the
 * author tag and the delete permission read the post's author. Taps on a reply body go to the
 * listener set through setOnCommentReplyListener.
 */
package com.daltatec.muochi.ui.post.adapter;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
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

public class CommentReplyListAdapter extends ArrayAdapter<Comment> {
    /**
     * Second copy of the items, kept in step only by the add and remove overrides below; other
     * base-class methods that change the data do not touch it.
     */
    private ArrayList<Comment> comments = new ArrayList<>();
    /**
     * Layout inflated for each new row; the public constructor always passes
     * post_comment_reply_item.
     */
    private int mResource;

    private OnCommentReplyListener onCommentReplyListener;

    private Post post;

    // 当前用户的Id
    private int mCurrentUserId = LocalSession.getInstance().getCurrentUser() != null ? LocalSession.getInstance().getCurrentUser().getId() : 0;

    /**
     * Private, so callers can only build the adapter through the one-argument constructor with its
     * fixed layout.
     */
    private CommentReplyListAdapter(Context context, int resource) {
        super(context, resource);
        mResource = resource;
    }

    public CommentReplyListAdapter(Context context) {
        this(context, R.layout.post_comment_reply_item);
    }

    //删除评论
    public void deleteComment(final Comment comment) {
        // Deletion waits for the user to confirm; the title quotes the comment text, and the
        // negative button only closes the dialog without sending anything.
        new AlertDialog.Builder(getContext()).setTitle("确认删除评论:“" + comment.getContent() + "”吗?").setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The progress dialog is dismissed first in both callbacks, so it closes whether
                // the request fails or succeeds.
                DeleteCommentRequest request = new DeleteCommentRequest(comment.getId());
                final MyProgressDialog progressDialog = new MyProgressDialog(getContext());
                progressDialog.show();

                App.getInstance().getSpiceManager().execute(request, new RequestListener<DeleteCommentRequest.Response>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onRequestSuccess(DeleteCommentRequest.Response response) {
                        progressDialog.dismiss();
                        if (response != null) {
                            if (response.isSuccess()) {
                                // remove() takes out the Comment that was passed into
                                // deleteComment, so that object must match one the adapter holds.
                                CommentReplyListAdapter.this.remove(comment);
                                if (CommentReplyListAdapter.this.getCount() == 0) {
                                }
                                Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();

                            } else {
                                // A reply that reports failure leaves the list unchanged and shows
                                // the server's message; a null reply shows a generic failure text.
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

    /**
     * Rows are inflated with no parent, and the ViewHolder constructor stores itself as the view's
     * tag, so a recycled view gets its holder back with no new lookups.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The position is passed along so that a like reply can write the new count back to the
        // adapter item at that index.
        holder.render(getItem(position), position);
        return convertView;
    }

    @Override
    public void add(Comment object) {
        super.add(object);
        comments.add(object);
    }

    @Override
    public void remove(Comment object) {
        super.remove(object);
        comments.remove(object);
    }


    public void setPost(Post post) {
        this.post = post;
    }

    /**
     * Binds one row and holds its like state. curVote mirrors the comment's myVote (above 0 means
     * liked, 0 means not liked), curVoteNum is the count on screen, and isVoting blocks a second
     * like request while one is pending. The holder is reused across positions, so mComment and
     * curPos always refer to the comment rendered last.
     */
    public class ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        private int curVote = 0;
        private int curVoteNum = 0;
        private boolean isVoting = false;
        Comment mComment;
        LinearLayout viewLl;
        TextView contentView;// 评论内容
        UserFaceView userFaceView;
        TextView fromUsernameView;

        TextView tagView;
        MeasuredListView replyLv;

        private TextView commentLikedNum;
        private LinearLayout commentLikedBtn;
        private ImageView commentLikedImg;

        private RelativeLayout rt_post_delete, rt_post_copy, rl_post_cancel;
        private MyCustomDialog myCustomDialog;

        private int curPos;

        /**
         * With a null view no field is set. The root view and the name view send taps to onClick
         * and long presses to onLongClick. The content view only gets its long-press handler here;
         * its click handler is set on each render.
         */
        public ViewHolder(View view) {
            if (view != null) {
                viewLl = (LinearLayout) view.findViewById(R.id.ll_comment);

                contentView = (TextView) view.findViewById(R.id.commentContentView);

                userFaceView = (UserFaceView) view.findViewById(R.id.user_face);

                fromUsernameView = (TextView) view.findViewById(R.id.fromUsernameView);

                tagView=(TextView)view.findViewById(R.id.tv_comment_tag);

                commentLikedNum = (TextView) view.findViewById(R.id.postCommentItem_likedNum);

                commentLikedBtn = (LinearLayout) view.findViewById(R.id.postCommentItem_likedBtn);

                commentLikedImg = (ImageView) view.findViewById(R.id.postCommentItem_isLikedImg);

                replyLv = (MeasuredListView) view.findViewById(R.id.lv_replys);

                commentLikedBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Liking needs a login; without one the login prompt is shown and no
                        // request goes out. mComment is read at tap time, so the like applies to
                        // the comment shown in the row right now.
                        if (LocalSession.getInstance().hasLogin()) {
                            sendRequest(mComment);
                        } else {
                            App.showLoginPrompt(getContext());
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });

                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
                contentView.setOnLongClickListener(this);
                fromUsernameView.setOnLongClickListener(this);
                fromUsernameView.setOnClickListener(this);
                // Stored so that getView can get this holder back from a recycled view.
                view.setTag(this);
            }
        }

        /**
         * Toggles the like: it sends score 1 when not liked yet (curVote <= 0) and -1 when already
         * liked. A tap made while a request is pending is dropped, and both callbacks clear
         * isVoting again.
         */
        public void sendRequest(final Comment comment) {
            if (isVoting) {
                return;
            }
            isVoting = true;
            CommentVoteRequest request = new CommentVoteRequest(comment.getId());
            if (curVote <= 0) {
                request.setScore(1);
            } else if (curVote > 0) {
                request.setScore(-1);
            }
            App.getInstance().getSpiceManager().execute(request, null, -1L, new RequestListener<BaseResponse>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    isVoting = false;
                    Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(BaseResponse baseResponse) {
                    isVoting = false;

                    if (baseResponse.isSuccess()) {
                        // If the row was bound to another comment while the request ran, only the
                        // original Comment object is changed, and the views now showing another
                        // comment are left alone. For example, myVote 1 with 10 up votes becomes
                        // myVote 0 with 9.
                        if (comment != mComment) {
                            int vote = comment.getMyVote() > 0 ? 0 : 1;
                            comment.setVoteUpNumber(comment.getVoteUpNumber() + (vote > 0 ? 1 : -1));
                            comment.setMyVote(vote);
                            return;
                        }
                        // Otherwise the holder's own state flips. For example, curVote 0 with
                        // curVoteNum 4 becomes 1 and 5, and the same values are written to the
                        // item at curPos so a later render shows them.
                        if (curVote == 0) {
                            curVote = 1;
                            curVoteNum = curVoteNum + 1;
                            if (CommentReplyListAdapter.this.getCount() > 0) {
                                CommentReplyListAdapter.this.getItem(curPos).setVoteUpNumber(curVoteNum);
                                CommentReplyListAdapter.this.getItem(curPos).setMyVote(1);
                            }
                            commentLikedImg.setImageResource(R.drawable.icon_comment_liked);
                            commentLikedNum.setTextColor(Color.parseColor("#F5A623"));
                            commentLikedNum.setText(String.valueOf(curVoteNum));
                        } else if (curVote > 0) {
                            curVote = 0;
                            curVoteNum = curVoteNum - 1;
                            if (CommentReplyListAdapter.this.getCount() > 0) {
                                CommentReplyListAdapter.this.getItem(curPos).setVoteUpNumber(curVoteNum);
                                CommentReplyListAdapter.this.getItem(curPos).setMyVote(0);
                            }
                            commentLikedImg.setImageResource(R.drawable.icon_comment_like);
                            commentLikedNum.setTextColor(Color.parseColor("#999999"));
                            // After unliking down to zero the label text takes the place of the
                            // number; render itself still shows 0 as a number.
                            if(curVoteNum == 0){
                                commentLikedNum.setText("支持");
                            }else{
                                commentLikedNum.setText(String.valueOf(curVoteNum));
                            }


                        }
                    }

                }
            });

        }

        public void render(final Comment comment, final int Pos) {
            // clear runs before the null check, so a null comment leaves the row with empty text
            // and does not touch the like views, the tag or the listeners.
            clear();
            if (comment == null) {
                return;
            }
            curPos = Pos;

            if (comment.getAuthor() != null) {
                userFaceView.setUser(comment.getAuthor(), true);
                if (comment.getAuthor().getName() != null) {
                    fromUsernameView.setText(comment.getAuthor().getName());
                }

                // Tag priority: a followed author gets the gray 你关注的人 tag even if they also wrote
                // the post. Otherwise the red 作者 tag shows only when the post and its author are
                // known and the ids match.
                if(comment.getAuthor().isFollowed()){

                    tagView.setText("你关注的人");
                    tagView.setBackgroundResource(R.drawable.bg_comment_tag_gray);
                    tagView.setVisibility(View.VISIBLE);

                }else{

                    if(post!=null&&post.getAuthor()!=null){

                        if(post.getAuthor().getId()==comment.getAuthor().getId()){

                            tagView.setText("作者");
                            tagView.setBackgroundResource(R.drawable.bg_comment_tag_red);
                            tagView.setVisibility(View.VISIBLE);

                        }else{
                            tagView.setVisibility(View.GONE);
                        }

                    }else{
                        tagView.setVisibility(View.GONE);
                    }

                }

            }

            // Read fresh on every render, so no count from the comment shown before in this holder
            // carries over.
            curVoteNum = comment.getVoteUpNumber();
            commentLikedNum.setText(String.valueOf(curVoteNum));
            setSpanText(contentView, comment);

            mComment = comment;
            curVote = comment.getMyVote();
            // Only values above 0 and exactly 0 change the icon and the count color.
            if (curVote > 0) {
                commentLikedImg.setImageResource(R.drawable.icon_comment_liked);
                commentLikedNum.setTextColor(Color.parseColor("#F5A623"));
            } else if (curVote == 0) {
                commentLikedImg.setImageResource(R.drawable.icon_comment_like);
                commentLikedNum.setTextColor(Color.parseColor("#999999"));
            }

            // These listeners are replaced on each render so they capture this comment. A tap on
            // the text or on the row body hands the comment to the reply listener, if one is set.
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (onCommentReplyListener != null) {
                        onCommentReplyListener.onReplyClick(comment);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            viewLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (onCommentReplyListener != null) {
                        onCommentReplyListener.onReplyClick(comment);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }

        /**
         * Clears only the two text fields; the other views are reset by render itself.
         */
        public void clear() {
            contentView.setText("");
            fromUsernameView.setText("");
        }

        /**
         * Builds the text from up to four parts: an optional 回复<name>: prefix, the body, a small
         * gray relative time and a green trailing 回复 label. LinkMovementMethod is what lets the
         * ClickableSpans receive taps.
         */
        public void setSpanText(TextView textView, Comment comment) {

            SpannableStringBuilder spannableStringBuilder2, spannableStringBuilder3;
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            if (comment.getReplied_user() != null) {
                final String name = comment.getReplied_user().getName();
                final int id = comment.getReplied_user().getId();
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                String tx_all = "回复" + name + ":";
                spannableStringBuilder3 = new SpannableStringBuilder(tx_all);


                ClickableSpan clickableSpan2 = new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                    }

                    @Override
                    public void onClick(View view) {
                        NBSEventTraceEngine.onClickEventEnter(view, this);
                        getContext().startActivity(IntentFactory.createPersonalPageIntent(getContext(), id));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                };
                // The name starts at index 2 because the prefix 回复 is two characters; a
                // three-letter name covers indexes 2 to 5, so the colon after it stays unstyled
                // and cannot be clicked.
                spannableStringBuilder3.setSpan(clickableSpan2, 2, 2 + name.length(), 0);
                spannableStringBuilder3.setSpan(new ForegroundColorSpan(0xff666666), 2, 2 + name.length(), 0);
            } else {
                spannableStringBuilder2 = new SpannableStringBuilder();
                spannableStringBuilder3 = spannableStringBuilder2;
            }

            // With segments, each one is appended in order. A mention becomes clickable gray text
            // that opens the profile for its refId, and any other segment goes through the
            // expression converter. With no segments, the whole raw content is converted instead.
            final List<Post.Segment> segments = comment.getSegments();
            if (segments != null && segments.size() > 0) {

                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

                for (final Post.Segment segment : segments) {

                    // Start offset of this segment, so the spans cover exactly the text appended
                    // for it; SPAN_EXCLUSIVE_EXCLUSIVE stops later appends from widening them.
                    final int AT_POSITION = spannableStringBuilder.length();

                    if (segment.isAt()) {

                        String tx = segment.getText();

                        spannableStringBuilder.append(tx);

                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void updateDrawState(@NonNull TextPaint ds) {
                                super.updateDrawState(ds);
                                ds.setUnderlineText(false);
                            }

                            @Override
                            public void onClick(View widget) {
                                NBSEventTraceEngine.onClickEventEnter(widget, this);
                                // refId is parsed only at tap time, so an id that is not numeric
                                // throws NumberFormatException at that point rather than while
                                // rendering.
                                getContext().startActivity(new Intent(IntentFactory.createPersonalPageIntent(getContext(), Integer.parseInt(segment.getRefId()))));
                                NBSEventTraceEngine.onClickEventExit();
                            }
                        };
                        spannableStringBuilder.setSpan(clickableSpan, AT_POSITION, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(0xff666666), AT_POSITION, spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    } else {
                        spannableStringBuilder.append(FaceConvertUtil.getInstace().getExpressionString(getContext(), segment.getText()));
                    }
                }
                spannableStringBuilder3.append(spannableStringBuilder);
            } else {
                spannableStringBuilder3.append(FaceConvertUtil.getInstace().getExpressionString(getContext(), comment.getContent()));
            }

            SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder();

            // ctime is in seconds; multiplying by the long 1000L gives milliseconds without int
            // overflow (for example, 1,500,000,000 × 1000 is far above the int range).
            spannableStringBuilder4.append("  " + DateUtils.getRelativeTimeSpanString(getContext(), comment.getCtime() * 1000L).toString());

            spannableStringBuilder4.setSpan(new ForegroundColorSpan(0xff999999), 0, spannableStringBuilder4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The second argument true makes 12 a size in dip rather than in pixels.
            spannableStringBuilder4.setSpan(new AbsoluteSizeSpan(12, true), 0, spannableStringBuilder4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder3.append(spannableStringBuilder4);

            SpannableStringBuilder spannableStringBuilder5 = new SpannableStringBuilder();
            spannableStringBuilder5.append("  回复");
            spannableStringBuilder5.setSpan(new ForegroundColorSpan(0xff1e9d72), 0, spannableStringBuilder5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder5.setSpan(new AbsoluteSizeSpan(14, true), 0, spannableStringBuilder5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The trailing label is drawn without an underline; its onClick only records the trace
            // events.
            ClickableSpan clickableSpan2 = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    NBSEventTraceEngine.onClickEventEnter(widget, this);
                    NBSEventTraceEngine.onClickEventExit();
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            spannableStringBuilder5.setSpan(clickableSpan2, 0, spannableStringBuilder5.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder3.append(spannableStringBuilder5);

            textView.setText(spannableStringBuilder3);


        }

        /**
         * One handler for the sheet buttons built in onLongClick and for the author name. The
         * three sheet cases use myCustomDialog, which exists only after a long press has shown the
         * sheet.
         */
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            switch (v.getId()) {
                case R.id.rt_post_delete:
                    // 删除的单击事件
                    myCustomDialog.dismiss();
                    // The sheet is closed first, so the confirmation dialog opened by
                    // deleteComment is the only one left on screen.
                    deleteComment(mComment);
                    break;
                case R.id.rt_post_copy:

                    ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Only the comment body is copied, without the "回复<name>:" prefix, the time
                    // and the trailing "回复".
                    clipboardManager.setText(mComment.getContent());
                    Toast.makeText(getContext(), "复制成功", Toast.LENGTH_SHORT).show();

                    myCustomDialog.dismiss();
                    break;
                case R.id.rl_post_cancel:
                    // 取消的单击事件
                    myCustomDialog.dismiss();
                    break;
                case R.id.fromUsernameView:
                    // A comment without an author does nothing here.
                    if (mComment.getAuthor() != null) {
                        getContext().startActivity(IntentFactory.createPersonalPageIntent(getContext(), mComment.getAuthor().getId()));
                    }
                    break;

            }
            NBSEventTraceEngine.onClickEventExit();
        }

        /**
         * Builds a new bottom sheet on each long press and binds its three buttons to this holder.
         * Delete shows only when the post author and a logged-in user are both known and that user
         * wrote the post, wrote this comment, or is an admin. The copy button's background is
         * chosen by whether it sits under delete or stands alone.
         */
        @Override
        public boolean onLongClick(View v) {
            View contentView = View.inflate(getContext(), R.layout.post_details_delete, null);
            rt_post_delete = (RelativeLayout) contentView.findViewById(R.id.rt_post_delete);
            rt_post_copy = (RelativeLayout) contentView.findViewById(R.id.rt_post_copy);
            rl_post_cancel = (RelativeLayout) contentView.findViewById(R.id.rl_post_cancel);

            rt_post_copy.setOnClickListener(this);
            rt_post_delete.setOnClickListener(this);
            rl_post_cancel.setOnClickListener(this);

            if (post != null && post.getAuthor() != null && LocalSession.getInstance().getCurrentUser() != null
                    && (post.getAuthor().getId() == LocalSession.getInstance().getCurrentUser().getId() || (mComment.getAuthor() != null && mComment.getAuthor().getId() == LocalSession.getInstance().getCurrentUser().getId()) || LocalSession.getInstance().getCurrentUser().isAdmin())) {
                rt_post_delete.setVisibility(View.VISIBLE);
                rt_post_delete.setBackgroundResource(R.drawable.take_dialog_button_top);
                rt_post_copy.setBackgroundResource(R.drawable.take_dialog_button_bottom);
            } else {
                rt_post_delete.setVisibility(View.GONE);
                rt_post_copy.setBackgroundResource(R.drawable.take_all_corners);
            }

            // The sheet is kept in a field so that the button handlers in onClick can dismiss it.
            myCustomDialog = new MyCustomDialog(getContext(), 0, 0, contentView, R.style.dialog);
            myCustomDialog.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            myCustomDialog.show();
            // Returning true consumes the long press, so no click is delivered after it.
            return true;
        }
    }

    /**
     * Callback for taps on a reply's text or row body; it receives the comment that was tapped.
     */
    public interface OnCommentReplyListener {
        public void onReplyClick(Comment comment);
    }

    public void setOnCommentReplyListener(OnCommentReplyListener onCommentReplyListener) {
        this.onCommentReplyListener = onCommentReplyListener;
    }
}
