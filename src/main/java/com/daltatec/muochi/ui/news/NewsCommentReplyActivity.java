package com.daltatec.muochi.ui.news;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.UniformComment;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.social.CommentCreateRequest;
import com.daltatec.muochi.network.social.CommentlikeRequest;
import com.daltatec.muochi.network.social.NewsCommentsViewRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.QuickAdapter.BaseAdapterHelper;
import com.daltatec.muochi.ui.QuickAdapter.QuickAdapter;
import com.daltatec.muochi.ui.view.CommentInputView;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * One comment ("social_key", "comment_id") with its replies. A reply answers the comment, or the
 * reply tapped last; "pid" names a reply to answer from the start.
 */
public class NewsCommentReplyActivity extends BaseActivity {
    private String socialKey;
    private String commentId;
    private String toId;
    private NewsCommentsViewRequest.NewsComment newsComment;
    /**
     * The comment or reply the next reply answers.
     */
    private UniformComment target;
    private TextView nameTv, timeTv, contentTv, likeTv;
    private UserFaceView faceView;
    private CommentInputView commentInputView;
    private QuickAdapter<UniformComment> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comment_reply);
        setTitle("评论详情");
        socialKey = getIntent().getStringExtra("social_key");
        commentId = getIntent().getStringExtra("comment_id");
        toId = getIntent().getStringExtra("pid");

        ListView listView = (ListView) findViewById(R.id.news_comment_reply_lv);
        View header = getLayoutInflater().inflate(R.layout.news_comments_item, listView, false);
        faceView = (UserFaceView) header.findViewById(R.id.news_comments_item_face);
        nameTv = (TextView) header.findViewById(R.id.news_comments_item_name);
        timeTv = (TextView) header.findViewById(R.id.news_comments_item_time);
        contentTv = (TextView) header.findViewById(R.id.news_comments_item_content);
        likeTv = (TextView) header.findViewById(R.id.news_comments_item_like);
        listView.addHeaderView(header, null, false);
        mAdapter = new QuickAdapter<UniformComment>(this, R.layout.news_comments_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, UniformComment item) {
                String content = item.getContent() == null ? "" : item.getContent();
                if (item.getRepliedUser() != null) {
                    content = "回复" + item.getRepliedUser().getName() + ": " + content;
                }
                helper.setText(R.id.news_comments_item_name, item.getAuthor() == null ? "" : item.getAuthor().getName())
                        .setText(R.id.news_comments_item_time, DateUtils.getRelativeTimeSpanString(item.getCtime() * 1000L).toString())
                        .setTextMayWithFace(R.id.news_comments_item_content, content);
                UserFaceView itemFace = helper.getView(R.id.news_comments_item_face);
                if (item.getAuthor() != null) {
                    itemFace.setUser(item.getAuthor(), true);
                }
                helper.getView(R.id.news_comments_item_delete).setVisibility(View.GONE);
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id < 0) {
                    return;
                }
                setTarget((UniformComment) parent.getAdapter().getItem(position));
                commentInputView.openKeyBoard();
            }
        });
        likeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                like();
            }
        });

        commentInputView = (CommentInputView) findViewById(R.id.news_comment_reply_input);
        commentInputView.setOnCommentInputListener(new CommentInputView.OnCommentInputListener() {
            @Override
            public void send(String text) {
                reply(text);
            }

            @Override
            public void clickCommentNumber() {
            }

            @Override
            public void onInputBtnClick() {
            }
        });

        if (TextUtils.isEmpty(socialKey) || TextUtils.isEmpty(commentId)) {
            Toast.makeText(this, "未找到对应信息", Toast.LENGTH_SHORT).show();
            return;
        }
        load();
    }

    private void load() {
        getSpiceManager().execute(new NewsCommentsViewRequest(socialKey, commentId), new RequestListener<NewsCommentsViewRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(NewsCommentReplyActivity.this, "请求评论失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(NewsCommentsViewRequest.Response response) {
                if (response == null || response.getData() == null) {
                    Toast.makeText(NewsCommentReplyActivity.this, "该评论已删除", Toast.LENGTH_SHORT).show();
                    return;
                }
                render(response.getData());
            }
        });
    }

    private void render(NewsCommentsViewRequest.NewsComment comment) {
        newsComment = comment;
        if (comment.getAuthor() != null) {
            faceView.setUser(comment.getAuthor(), true);
            nameTv.setText(comment.getAuthor().getName());
        }
        timeTv.setText(DateUtils.getRelativeTimeSpanString(comment.getCtime() * 1000L).toString());
        contentTv.setText(comment.getContent());
        showLike();
        commentInputView.setCommentNumber(comment.getComments_number());
        mAdapter.clear();
        UniformComment root = new UniformComment();
        root.setId(comment.getId());
        root.setAuthor(comment.getAuthor());
        setTarget(root);
        if (comment.getComments() != null) {
            for (UniformComment reply : comment.getComments()) {
                mAdapter.add(reply);
                if (reply.getId() != null && reply.getId().equals(toId)) {
                    setTarget(reply);
                }
            }
        }
    }

    private void showLike() {
        likeTv.setVisibility(View.VISIBLE);
        likeTv.setText((newsComment.isLiked() ? "已赞 " : "赞 ") + newsComment.getLike_number());
    }

    private void setTarget(UniformComment comment) {
        target = comment;
        if (target.getAuthor() != null) {
            commentInputView.commentEt.setHint("回复" + target.getAuthor().getName());
        }
    }

    private void like() {
        if (newsComment == null) {
            return;
        }
        final boolean like = !newsComment.isLiked();
        getSpiceManager().execute(new CommentlikeRequest(newsComment.getLike_social_key(), like), new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(NewsCommentReplyActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                if (response != null && response.isSuccess()) {
                    newsComment.setLiked(like);
                    newsComment.setLike_number(newsComment.getLike_number() + (like ? 1 : -1));
                    showLike();
                }
            }
        });
    }

    /**
     * Every reply belongs to the thread of the comment shown (pid); it answers the target.
     */
    private void reply(String text) {
        if (newsComment == null || TextUtils.isEmpty(text)) {
            return;
        }
        UniformComment comment = new UniformComment();
        comment.setContent(text);
        comment.setPid(newsComment.getId());
        comment.setReply(true);
        comment.setRepliedId(target.getId());
        comment.setRepliedUser(target.getAuthor());
        comment.setAuthor(LocalSession.getInstance().getCurrentUser());
        CommentCreateRequest request = new CommentCreateRequest(socialKey);
        request.setComments(comment);
        getSpiceManager().execute(request, new RequestListener<CommentCreateRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(NewsCommentReplyActivity.this, "回复失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(CommentCreateRequest.Response response) {
                if (response == null || !response.isSuccess()) {
                    Toast.makeText(NewsCommentReplyActivity.this, response == null ? "回复失败" : response.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(NewsCommentReplyActivity.this, "回复成功", Toast.LENGTH_SHORT).show();
                commentInputView.commentEt.setText("");
                commentInputView.closeKeyBoardAndFaces();
                load();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        commentInputView.onViewResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (commentInputView.closeKeyBoardAndFaces()) {
            return;
        }
        super.onBackPressed();
    }
}
