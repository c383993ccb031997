/*
 * Lists hot comments from HotCommentsRequest in a pull-to-refresh list, one page per request. load
 * fetches page 0 and replaces the adapter contents, while loadNextPage fetches the page given by
 * curPage and appends. curPage only moves forward on responses that contain comments. Each row
 * shows the vote count, post thumbnail and text. Tapping the author name opens that author's
 * personal page, and tapping elsewhere in the row opens the commented post.
 */
package com.daltatec.muochi.ui.southPoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.network.post.HotCommentsRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.QuickAdapter.BaseAdapterHelper;
import com.daltatec.muochi.ui.QuickAdapter.QuickAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class BestCommentActivity extends BaseActivity {
    private PullToRefreshLayout pullToRefreshLayout;
    PullableListView mListView;

    /**
     * Next page to ask for on load-more. load sets it to 1 after a non-empty first page and each
     * non-empty later page adds one, so a failed or empty page is requested again next time.
     */
    int curPage = 0;

    QuickAdapter<Comment> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);

        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);

        mListView = (PullableListView) findViewById(R.id.pullable_listView);

        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextPage(curPage);
            }
        });


        mListView.setAdapter(mAdapter = new QuickAdapter<Comment>(this, R.layout.best_comment_list_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final Comment item) {
                TextView userName = helper.getView(R.id.bestCommentItem_Who);
                helper.setText(R.id.bestCommentItem_number, String.valueOf(item.getVoteUpNumber()))
                        .setImageUrl(R.id.bestCommentItem_Post, item.getPostThumb())
                        .setText(R.id.bestCommentItem_Text, item.getContent());

                App.expandTouchArea(userName.getRootView(), userName, 40);
                userName.setText(item.getAuthor().getName());
                // The listener sits on the name view itself, so a tap on the name opens the
                // profile instead of reaching the list's item click.
                userName.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startActivity(new Intent(
                                        IntentFactory.createPersonalPageIntent(BestCommentActivity.this, item.getAuthor().getId())));
                            }
                        }
                );
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped comment's post id picks the post detail page to open.
                final Comment item = mAdapter.getItem(position);
                startActivity(new Intent(
                        IntentFactory.createPostDetailIntent(BestCommentActivity.this, item.getPostid())));
            }
        });

        load();
    }

    /**
     * Always asks for page 0. A null or empty result ends the refresh but keeps the old rows and
     * the old curPage.
     */
    void load() {
        HotCommentsRequest mRequest = new HotCommentsRequest();
        mRequest.setPage(0);
        getSpiceManager().execute(mRequest, "", -1L, new RequestListener<Comment.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pullToRefreshLayout.refreshFinish(1);
            }

            @Override
            public void onRequestSuccess(final Comment.Array result) {
                pullToRefreshLayout.refreshFinish(0);
                if (result == null || result.size() <= 0) {
                    return;
                }
                // Only a non-empty first page makes load-more start from page 1.
                curPage = 1;

                mAdapter.clear();

                for (Comment item : result) {
                    mAdapter.add(item);
                }
            }
        });
    }

    /**
     * page is the curPage value read when load-more fires. Results are appended without clearing,
     * and an empty or failed response leaves curPage as it was.
     */
    void loadNextPage(final int page) {
        HotCommentsRequest mRequest = new HotCommentsRequest();

        mRequest.setPage(page);

        getSpiceManager().execute(mRequest, "", -1L, new RequestListener<Comment.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(final Comment.Array result) {
                pullToRefreshLayout.loadmoreFinish(0);
                if (result == null || result.size() <= 0) {
                    return;
                }
                curPage += 1;

                for (Comment item : result) {
                    mAdapter.add(item);
                }
            }
        });
    }
}
