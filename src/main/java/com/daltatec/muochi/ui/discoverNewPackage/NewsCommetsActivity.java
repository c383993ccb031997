/*
 * Shows the comments of one news item, identified by the "newsId" and "newsTitle" intent extras.
 * It lets the user page through them, delete their own comments and post new ones, with a face
 * panel that takes turns with the soft keyboard. load fetches the first page, either on start or
 * on pull-down refresh. loadNextPage fetches the comments after the lastID cursor, and each page
 * moves that cursor forward. sendComment appends the posted comment locally and stores the id the
 * server returns, so isListed can skip it when a later page returns it. The adapter and lastID are
 * the state these paths share.
 */
package com.daltatec.muochi.ui.discoverNewPackage;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.network.news.CommentsRequest;
import com.daltatec.muochi.network.news.DeleteCommentRequest;
import com.daltatec.muochi.network.news.SendCommentRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.QuickAdapter.BaseAdapterHelper;
import com.daltatec.muochi.ui.QuickAdapter.QuickAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.faces.ChatFace;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.faces.FacesView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.KeyboardUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class NewsCommetsActivity extends BaseFragmentActivity {
    private PullableListView mListView;
    private ImageButton switchInputBtn;
    private Button sendCommentBtn;
    private NoneView mEmptyView;
    private QuickAdapter<Comment> commentListAdapter;
    private MyProgressDialog mProgressDialog;
    private String newsId;
    private String newsTitle;

    private EditText commentInputView;
    private FacesView facesView;
    private PullToRefreshLayout pullToRefreshLayout;
    /**
     * Read once when the activity is constructed. Each row compares it with the comment author's
     * id to decide whether to show the delete button.
     */
    private int userId = LocalSession.getInstance().getUserId();
    private ImageButton atBtn;
    // 标识最后的评论的id
    private int lastID = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_commets);

        mListView = (PullableListView) findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        switchInputBtn = (ImageButton) findViewById(R.id.switchInputButton);
        commentInputView = (EditText) findViewById(R.id.commentInputView);
        sendCommentBtn = (Button) findViewById(R.id.sendCommentButton);
        atBtn = (ImageButton) findViewById(R.id.atButton);
        atBtn.setVisibility(View.GONE);

        facesView = (FacesView) findViewById(R.id.facesView);

        Intent intent = getIntent();
        newsId = intent.getStringExtra("newsId");
        newsTitle = intent.getStringExtra("newsTitle");

        // Without a newsId, onCreate stops here, before the adapter, the refresh listener and the
        // input handlers are set up.
        if (newsId == null) {
            return;
        }

        setTitle(newsTitle == null ? "" : newsTitle);

        // isRefresh false marks the initial load: on failure it replaces the list with a retry
        // panel instead of keeping the list visible.
        load(false);
        // 初始化评论列表
        commentListAdapter = new QuickAdapter<Comment>(this, R.layout.news_comment_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Comment item) {
                // Ctime is in seconds. Multiplying by 1000L turns it into milliseconds in long
                // arithmetic, because a value such as 1,700,000,000 times 1000 would overflow int.
                helper.setText(R.id.newsCommentItem_userName, item.getAuthor().getName())
                        .setText(R.id.newsCommentItem_time, DateUtils.getRelativeTimeSpanString(item.getCtime() * 1000L).toString())
                        .setUserFaceView(R.id.newsCommentItem_userFace, item.getAuthor());


                helper.setTextMayWithFace(R.id.newsCommentItem_commentContent, item.getContent());

                // 自己的评论可删除
                if (item.getAuthor().getId() == userId) {
                    TextView deleteBtn = helper.getView(R.id.newsCommentItem_delete);
                    deleteBtn.setVisibility(View.VISIBLE);
                    deleteBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DeleteCommentRequest request = new DeleteCommentRequest(item.getId(), newsId);
                            final MyProgressDialog progressDialog = new MyProgressDialog(NewsCommetsActivity.this);
                            progressDialog.show();
                            getSpiceManager().execute(request, new RequestListener<DeleteCommentRequest.Response>() {
                                @Override
                                public void onRequestFailure(SpiceException e) {
                                    progressDialog.dismiss();
                                    Toast.makeText(NewsCommetsActivity.this, "删除失败", Toast.LENGTH_LONG).show();
                                }

                                @Override
                                public void onRequestSuccess(DeleteCommentRequest.Response response) {
                                    progressDialog.dismiss();
                                    if (response != null) {
                                        if (response.isSuccess()) {
                                            // remove and getCount are the adapter's own methods,
                                            // because this listener lives inside the anonymous
                                            // adapter subclass.
                                            remove(item);
                                            Toast.makeText(NewsCommetsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(NewsCommetsActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                                        }
                                        // Runs after any non-null response, including a refusal.
                                        // If the last row is gone, the list is swapped for the
                                        // empty view with whatever text that view last held.
                                        if (getCount() == 0) {
                                            mListView.setVisibility(View.GONE);
                                            mEmptyView.setVisibility(View.VISIBLE);
                                        }

                                    } else {
                                        Toast.makeText(NewsCommetsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
                                    }

                                }

                            });

                        }
                    });
                } else {
                    helper.getView(R.id.newsCommentItem_delete).setVisibility(View.GONE);
                }

            }
        };
        mListView.setAdapter(commentListAdapter);

        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Passes the current cursor. lastID is updated only by the success callbacks of
                // load and loadNextPage.
                loadNextPage(lastID);
            }
        });


        //点击回复框时收起表情，显示键盘
        commentInputView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the face panel is open: it closes the panel, restores the emoji
                // icon and brings up the keyboard. Otherwise the click does nothing extra.
                if (facesView.getVisibility() == View.VISIBLE) {
                    facesView.setVisibility(View.GONE);
                    switchInputBtn.setImageResource(R.drawable.emoji_w);
                    KeyboardUtils.showKeyboard(NewsCommetsActivity.this, commentInputView);

                }
            }
        });

        facesView.setOnFaceOptionsListener(new FacesView.OnFaceClickedListener() {
            public void onFaceSelect(ChatFace face) {

                // The face span is appended at the end of the text, not inserted at the cursor.
                SpannableString spanFace = FaceConvertUtil.getInstace().addFace(
                        NewsCommetsActivity.this,
                        face.getId(),
                        face.getCharacter(),
                        commentInputView);
                commentInputView.append(spanFace);
            }

            public void onFaceDelete() {
                // Deletes either a whole bracketed face token or one character before the cursor.
                // Example: text "hi[smile]" with the cursor at 9; the last character is "]" and
                // the last "[" is at 2, so delete(2, 9) leaves "hi". With "hi" and the cursor at
                // 2, only "i" goes.
                int selectionStart = commentInputView.getSelectionStart();
                String body = commentInputView.getText().toString().substring(0, selectionStart);

                // At cursor position 0 nothing is deleted, which also keeps substring from getting
                // index -1.
                if (selectionStart > 0) {

                    String tempStr = body.substring(selectionStart - 1);
                    // lastIndexOf searches only the text before the cursor, so the match is the
                    // nearest "[" to the left of it.
                    int i = body.lastIndexOf("[");
                    if ("]".equals(tempStr) && i >= 0) {

                        commentInputView.getText().delete(i,
                                selectionStart);

                    } else
                        commentInputView.getText().delete(selectionStart - 1,
                                selectionStart);

                }
            }
        });

        switchInputBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles between the face panel and the keyboard, and its icon shows
                // which one a tap will bring up next.
                if (facesView.getVisibility() == View.GONE) {
                    //如果表情页面是隐藏，则打开
                    KeyboardUtils.hideKeyboard(NewsCommetsActivity.this);
                    facesView.setVisibility(View.VISIBLE);
                    switchInputBtn.setImageResource(R.drawable.keyboard_w);

                } else {
                    //切换为键盘
                    facesView.setVisibility(View.GONE);
                    switchInputBtn.setImageResource(R.drawable.emoji_w);
                    commentInputView.requestFocus();
                    KeyboardUtils.showKeyboard(NewsCommetsActivity.this, commentInputView);

                }
            }
        });


        sendCommentBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });


        //扩展一下表情按钮的点击区域。
        final int scale = 100;
        App.expandClickArea((View) switchInputBtn.getParent(), switchInputBtn, scale);

    }


    /**
     * Each call shows a new progress dialog and sends a CommentsRequest with no last id, so it
     * always asks for the first page. On success a refresh clears the adapter before appending,
     * while the initial load appends to the empty adapter. A null or empty result shows "no
     * comments" without a button. A failure shows the retry panel only on the initial load; a
     * failed refresh keeps the current list.
     */
    private void load(final boolean isRefresh) {

        this.mProgressDialog = new MyProgressDialog(this);
        this.mProgressDialog.show();

        CommentsRequest request = new CommentsRequest(newsId);

        getSpiceManager().execute(request, new RequestListener<Comment.Array>() {
            @Override
            public void onRequestSuccess(Comment.Array result) {
                pullToRefreshLayout.refreshFinish(0);
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // 刷新时显示列表，并清空原有评论
                if (isRefresh) {
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    commentListAdapter.clear();
                }
                if (result != null && result.size() > 0) {
                    for (Comment comment : result) {
                        commentListAdapter.add(comment);
                        // When the loop ends, the cursor holds the id of the last comment in the
                        // result's order, which loadNextPage uses for the next page.
                        lastID = comment.getId();
                    }
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setText("没有评论");
                    mEmptyView.setButtonVisible(View.GONE);
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pullToRefreshLayout.refreshFinish(1);
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }

                if (!isRefresh) {
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyView.setButtonVisible(View.VISIBLE);
                    mEmptyView.setText("抱歉, 再加数据失败");
                    mEmptyView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
                        @Override
                        public void onClick(View v) {
                            // A retry runs as a refresh, so a second failure leaves the retry
                            // panel as it is instead of setting it up again.
                            load(true);
                        }
                    });

                }

            }
        });
    }


    /**
     * position becomes the request's last id. Comments already in the adapter are skipped, but
     * lastID still moves to each one, so the cursor passes duplicates too. A null or empty page
     * changes nothing and shows no message. A failure leaves lastID as it was, so the next pull
     * asks for the same page.
     */
    private void loadNextPage(int position) {
        CommentsRequest request = new CommentsRequest(newsId);
        request.setLastId(position);
        getSpiceManager().execute(request, new RequestListener<Comment.Array>() {
            @Override
            public void onRequestSuccess(Comment.Array result) {
                pullToRefreshLayout.loadmoreFinish(0);
                if (result != null) {
                    for (Comment comment : result) {
                        if (!isListed(comment.getId())) {
                            commentListAdapter.add(comment);
                        }
                        lastID = comment.getId();
                    }

                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pullToRefreshLayout.loadmoreFinish(1);
            }
        });
    }


    private void sendComment() {

        // The comment is built locally so it can be shown straight after the server accepts it,
        // without reloading. Integer.parseInt throws NumberFormatException if newsId is not a
        // decimal integer.
        final Comment comment = new Comment();
        comment.setContent(commentInputView.getText().toString());
        comment.setPostid(Integer.parseInt(newsId));
        comment.setAuthor(LocalSession.getInstance().getCurrentUser());
        // Creation time in whole seconds, the same unit as getCtime, so the row's relative time
        // renders correctly.
        comment.setCtime((int) (System.currentTimeMillis() / 1000L));

        SendCommentRequest request = new SendCommentRequest(comment);
        final MyProgressDialog progressDialog = new MyProgressDialog(this);
        progressDialog.show();

        getSpiceManager().execute(request, new RequestListener<SendCommentRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                progressDialog.dismiss();
                Toast.makeText(NewsCommetsActivity.this, "发送评论失败", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRequestSuccess(SendCommentRequest.Response response) {
                progressDialog.dismiss();
                if (response.isSuccess()) {

                    Toast.makeText(NewsCommetsActivity.this, "发送评论成功", Toast.LENGTH_LONG).show();
                    mListView.setVisibility(View.VISIBLE);
                    mEmptyView.setVisibility(View.GONE);
                    // Storing the server's id lets isListed recognise this comment when a later
                    // page returns it.
                    comment.setId(response.getId());
                    commentListAdapter.add(comment);
                    // Example: with 5 comments and 1 footer view, the selection is 5 - 1 - 1 = 3.
                    int count = mListView.getFooterViewsCount();
                    mListView.setSelection(commentListAdapter.getCount() - 1 - count);
                    // The cursor stays on the last loaded page; loadNextPage skips the sent
                    // comment when it arrives again.
                    commentInputView.setText("");
                    closeKeyBoardAndFaces();

                } else {
                    Toast.makeText(NewsCommetsActivity.this, "发送评论失败", Toast.LENGTH_LONG).show();
                }


            }

        });
    }

    /**
     * Linear scan of the adapter. loadNextPage calls it once per fetched comment, so a page of m
     * comments over n listed ones costs about n·m comparisons.
     */
    private boolean isListed(int id) {
        for (int i = 0; i < commentListAdapter.getCount(); i++) {
            if (commentListAdapter.getItem(i).getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the face panel and restores the emoji icon, then hides the keyboard only if it is
     * showing.
     */
    private void closeKeyBoardAndFaces() {
        if (facesView.getVisibility() == View.VISIBLE) {
            facesView.setVisibility(View.GONE);
            switchInputBtn.setImageResource(R.drawable.emoji_w);

        }
        if (KeyboardUtils.isKeyboardActive(this)) {
            KeyboardUtils.hideKeyboard(this);
        }
    }

    /**
     * Back with the face panel open only closes the panel and is consumed by returning true. Every
     * other key, and Back with the panel closed, goes to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        int keyCode1 = event.getKeyCode();
        if (keyCode1 == KeyEvent.KEYCODE_BACK) {
            if (facesView.getVisibility() == View.VISIBLE) {
                facesView.setVisibility(View.GONE);
                switchInputBtn.setImageResource(R.drawable.emoji_w);
            } else {
                return super.onKeyDown(keyCode, event);
            }
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
