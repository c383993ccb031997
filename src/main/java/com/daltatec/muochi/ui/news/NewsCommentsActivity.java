/*
 * Shows and manages the comments of one item named by a social key, which onCreate builds from
 * whichever intent extra is present. onCreate wires the list adapter, pull-to-refresh, load-more
 * and the comment input, then calls load(true). load pages comments into mAdapter through the
 * spice manager, while sendComment and delete send their own requests and then reload or update
 * mAdapter. socialKey is shared by every request and by row clicks that open replies, and the
 * activity passes itself to CommentListRequest. When no key is found, onCreate stops after a
 * toast, so mAdapter stays null and nothing loads.
 */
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
import com.daltatec.muochi.core.News;
import com.daltatec.muochi.core.UniformComment;
import com.daltatec.muochi.core.hd.HdDataInfo;
import com.daltatec.muochi.network.news.NewsDetailRequest;
import com.daltatec.muochi.network.social.CommentCreateRequest;
import com.daltatec.muochi.network.social.CommentDeleteRequest;
import com.daltatec.muochi.network.social.CommentListRequest;
import com.daltatec.muochi.share.SocialKeyProvider;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.QuickAdapter.BaseAdapterHelper;
import com.daltatec.muochi.ui.QuickAdapter.QuickAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.LoadMoreListContainer;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.view.CommentInputView;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * The comments on an article ("newsDetail" or "news") or on an item of the HD library ("hd"). A
 * comment opens its replies; your own comments can be deleted.
 */
public class NewsCommentsActivity extends BaseActivity implements SocialKeyProvider {
    /**
     * Key of the commented item, used by every request; it stays null when the intent carries none
     * of the three extras.
     */
    private String socialKey;
    private ListView mListView;
    private NoneView mEmptyView;
    private PullToRefreshFrameLayout ptrFrameLayout;
    private LoadMoreListContainer loadMoreListContainer;
    private CommentInputView commentInputView;
    /**
     * Holds the comments in the order the server sent them, and the last one gives the paging
     * cursor for load more. It is null when onCreate stopped early.
     */
    private QuickAdapter<UniformComment> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_comments);
        setTitle("评论");
        Intent intent = getIntent();
        NewsDetailRequest.NewsDetail detail = (NewsDetailRequest.NewsDetail) intent.getSerializableExtra("newsDetail");
        News news = (News) intent.getSerializableExtra("news");
        HdDataInfo hd = (HdDataInfo) intent.getSerializableExtra("hd");
        // The extras are tried in a fixed order and the first one present wins. A detail supplies
        // its own key; otherwise the key is a prefix plus the id, so a news item with id 42 gives
        // "news_42".
        if (detail != null) {
            socialKey = detail.getSocialKey();
        } else if (news != null) {
            socialKey = "news_" + news.getId();
        } else if (hd != null) {
            socialKey = "hd_" + hd.getId();
        }

        // These views are looked up before the key check, so commentInputView is set even when
        // onCreate returns early; onActivityResult and onBackPressed both use it.
        mListView = (ListView) findViewById(R.id.listView);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        ptrFrameLayout = (PullToRefreshFrameLayout) findViewById(R.id.ptrFrame);
        loadMoreListContainer = (LoadMoreListContainer) findViewById(R.id.loadMoreContainer);
        commentInputView = (CommentInputView) findViewById(R.id.news_comments_input);
        if (TextUtils.isEmpty(socialKey)) {
            Toast.makeText(this, "未找到对应信息", Toast.LENGTH_SHORT).show();
            return;
        }

        mAdapter = new QuickAdapter<UniformComment>(this, R.layout.news_comments_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final UniformComment item) {
                // A null content becomes an empty string, and a reply with a known replied user
                // gets a prefix naming that user before its text.
                String content = item.getContent() == null ? "" : item.getContent();
                if (item.isReply() && item.getRepliedUser() != null) {
                    content = "回复" + item.getRepliedUser().getName() + ": " + content;
                }
                // ctime is in seconds and is multiplied by 1000L to get milliseconds; the L suffix
                // keeps the product in long arithmetic, so 1400000000 becomes 1400000000000.
                helper.setText(R.id.news_comments_item_name, item.getAuthor() == null ? "" : item.getAuthor().getName())
                        .setText(R.id.news_comments_item_time, DateUtils.getRelativeTimeSpanString(item.getCtime() * 1000L).toString())
                        .setTextMayWithFace(R.id.news_comments_item_content, content);
                UserFaceView faceView = helper.getView(R.id.news_comments_item_face);
                if (item.getAuthor() != null) {
                    faceView.setUser(item.getAuthor(), true);
                }
                TextView deleteTv = helper.getView(R.id.news_comments_item_delete);
                // The delete link shows only when a user is logged in and the author's id equals
                // the session's user id; a comment with no author never shows it.
                boolean mine = item.getAuthor() != null && LocalSession.getInstance().hasLogin()
                        && item.getAuthor().getId() == LocalSession.getInstance().getUserId();
                deleteTv.setVisibility(mine ? View.VISIBLE : View.GONE);
                // The listener is set again on every bind, so a recycled row deletes the comment
                // it currently shows.
                deleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delete(item);
                    }
                });
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with a negative id are not comments; ListView reports -1 for header and
                // footer views, and clicking one does nothing.
                if (id < 0) {
                    return;
                }
                UniformComment comment = (UniformComment) parent.getAdapter().getItem(position);
                // Opens the replies screen for the clicked comment, passing the same social key.
                startActivity(IntentFactory.createNewsCommentReply(NewsCommentsActivity.this, socialKey, comment.getId()));
            }
        });

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // This tests mListView rather than the given content view, so a pull starts a
                // refresh only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                load(true);
            }
        });
        loadMoreListContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                load(false);
            }
        });
        commentInputView.setOnCommentInputListener(new CommentInputView.OnCommentInputListener() {
            @Override
            public void send(String text) {
                sendComment(text);
            }

            @Override
            public void clickCommentNumber() {
            }

            @Override
            public void onInputBtnClick() {
            }
        });
        // The first load runs as a refresh, so the list starts from the first page.
        load(true);
    }

    @Override
    public String getSocialKey() {
        return socialKey;
    }

    /**
     * A refresh asks for the first page and replaces the list; load more asks for the comments
     * after the last one shown.
     */
    private void load(final boolean isRefresh) {
        CommentListRequest request = new CommentListRequest(this);
        // Only a load more with comments already shown sets a cursor: the id of the last comment,
        // for example the 20th when 20 are shown. A refresh leaves the cursor unset.
        if (!isRefresh && mAdapter.getCount() > 0) {
            request.setLastId(mAdapter.getItem(mAdapter.getCount() - 1).getId());
        }
        getSpiceManager().execute(request, new RequestListener<CommentListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Both indicators are stopped on failure, whichever one started the load.
                // loadMoreFinish(false, true) reports a non-empty result with more to come, so
                // load more stays available for another try.
                ptrFrameLayout.refreshComplete();
                loadMoreListContainer.loadMoreFinish(false, true);
                // The error text shows only for a failed refresh with an empty list; otherwise the
                // comments already shown stay on screen.
                if (isRefresh && mAdapter.getCount() == 0) {
                    showEmpty("抱歉, 加载数据失败");
                }
            }

            @Override
            public void onRequestSuccess(CommentListRequest.Response response) {
                ptrFrameLayout.refreshComplete();
                boolean hasData = response != null && response.getData() != null && response.getData().size() > 0;
                if (isRefresh) {
                    // The list is cleared only after new data arrives, so a failed refresh never
                    // empties it.
                    mAdapter.clear();
                }
                if (hasData) {
                    for (UniformComment comment : response.getData()) {
                        mAdapter.add(comment);
                    }
                }
                // This reports an empty result when the list holds nothing, and marks more pages
                // available only if this page had items. A page with no items ends load more until
                // a later load brings items.
                loadMoreListContainer.loadMoreFinish(mAdapter.getCount() == 0, hasData);
                if (mAdapter.getCount() == 0) {
                    showEmpty("还没有评论");
                } else {
                    // A non-empty list hides the empty view and shows the pull container again.
                    mEmptyView.setVisibility(View.GONE);
                    ptrFrameLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Only reveals the empty view with the message; the pull container's visibility is left as it
     * is.
     */
    private void showEmpty(String text) {
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setText(text);
    }

    private void sendComment(String text) {
        // Blank input sends nothing. The new comment carries only its text, and the target is
        // named by the socialKey passed to the request.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        UniformComment comment = new UniformComment();
        comment.setContent(text);
        CommentCreateRequest request = new CommentCreateRequest(socialKey);
        request.setComment(comment);
        getSpiceManager().execute(request, new RequestListener<CommentCreateRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(NewsCommentsActivity.this, "发送评论失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(CommentCreateRequest.Response response) {
                // When the response is missing or not successful, the toast shows the server's
                // error message or a fixed text. The input is kept, so the text can be sent again.
                if (response == null || !response.isSuccess()) {
                    Toast.makeText(NewsCommentsActivity.this, response == null ? "发送评论失败" : response.getErrorMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(NewsCommentsActivity.this, "发送评论成功", Toast.LENGTH_SHORT).show();
                // On success the input is cleared and closed, and the whole list is refreshed so
                // the new comment appears as the server returns it.
                commentInputView.commentEt.setText("");
                commentInputView.closeKeyBoardAndFaces();
                load(true);
            }
        });
    }

    private void delete(final UniformComment comment) {
        // Deletes on the server by social key and comment id; the row is removed locally only
        // after the server reports success.
        getSpiceManager().execute(new CommentDeleteRequest(socialKey, comment.getId()), new RequestListener<CommentDeleteRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(NewsCommentsActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(CommentDeleteRequest.Response response) {
                if (response != null && response.isSuccess()) {
                    // Matches by object identity against the instance bound to the clicked row,
                    // and removes at most one entry.
                    for (int i = 0; i < mAdapter.getCount(); i++) {
                        if (mAdapter.getItem(i) == comment) {
                            mAdapter.remove(i);
                            break;
                        }
                    }
                    Toast.makeText(NewsCommentsActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    // Deleting the last comment shows the empty message.
                    if (mAdapter.getCount() == 0) {
                        showEmpty("还没有评论");
                    }
                } else {
                    Toast.makeText(NewsCommentsActivity.this, response == null ? "删除失败" : response.getErrorMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the comment input view, whatever the request code.
        commentInputView.onViewResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // When closeKeyBoardAndFaces returns true, the back press ends there and the activity
        // stays open.
        if (commentInputView.closeKeyBoardAndFaces()) {
            return;
        }
        super.onBackPressed();
    }
}
