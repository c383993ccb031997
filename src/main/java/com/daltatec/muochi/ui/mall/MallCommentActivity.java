/*
 * Shows a commodity's comments from one paged request bound to the socialKey extra. The first page
 * is loaded from onResume rather than onCreate, so it loads on start and again whenever the screen
 * returns, for instance after the publish screen closes. The two filter tabs set the request's
 * image flag and reload from page one. load() moves the request's page before sending, and
 * loadedPages lets a failed load-more rewind the request to the last page that arrived.
 */
package com.daltatec.muochi.ui.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.mall.MallCommentsRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.mall.adapter.MallCommentAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The buyers' comments on the commodity of the extra "socialKey", all or only those with
 * pictures, page by page; the publish button writes one.
 */
public class MallCommentActivity extends BaseActivity {

    private String socialKey;
    private MallCommentsRequest request;
    private PullToRefreshLayout refreshLayout;
    private MallCommentAdapter mAdapter;
    private TextView allTv, imageTv;
    /**
     * Count of load-mores that succeeded since the last reset, i.e. how many nextPage() steps the
     * request should stand at.
     */
    private int loadedPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_comment);
        socialKey = getIntent().getStringExtra("socialKey");
        request = new MallCommentsRequest(socialKey);
        allTv = (TextView) findViewById(R.id.mall_comment_all);
        imageTv = (TextView) findViewById(R.id.mall_comment_image);
        mAdapter = new MallCommentAdapter(this);
        // The adapter stays in the all-comments type; the filter tabs change only the request, not
        // this type.
        mAdapter.setType(MallCommentAdapter.TYPE_ALL_COMMENT);
        ((ListView) findViewById(R.id.pullable_listView)).setAdapter(mAdapter);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout layout) {
                load(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout layout) {
                load(false);
            }
        });
        View.OnClickListener filter = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // True only for the image tab, so the all tab turns the filter off; either tap
                // restarts from the first page.
                request.setHasImage(v == imageTv);
                load(true);
            }
        };
        allTv.setOnClickListener(filter);
        imageTv.setOnClickListener(filter);
        findViewById(R.id.mall_comment_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentFactory.createMallPublishComment(MallCommentActivity.this, socialKey));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen reloads the first page, so counts and list are fresh after
        // publishing.
        load(true);
    }

    private void load(final boolean first) {
        // The page is moved before sending: a refresh resets it and the counter, a load-more
        // advances it by one.
        if (first) {
            request.resetPage();
            loadedPages = 0;
        } else {
            request.nextPage();
        }
        getSpiceManager().execute(request, new RequestListener<MallCommentsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Example: two load-mores have succeeded, so loadedPages is 2; a third advances
                // the request to step 3 and fails, so it is reset and advanced twice, back to the
                // last page that arrived, and the next load-more tries step 3 again.
                if (!first) {
                    request.resetPage();
                    for (int i = 0; i < loadedPages; i++) {
                        request.nextPage();
                    }
                }
                finish(first, PullToRefreshLayout.FAIL);
            }

            @Override
            public void onRequestSuccess(MallCommentsRequest.Response response) {
                // A first page replaces the list; only load-mores count toward loadedPages, as
                // page one is the reset position.
                if (first) {
                    mAdapter.clear();
                } else {
                    loadedPages++;
                }
                MallCommentsRequest.Data data = response == null ? null : response.getData();
                if (data != null) {
                    // Tab labels are refreshed from every response, load-more pages included, with
                    // the totals it reports.
                    allTv.setText(getString(R.string.mall_comments_all, data.getComments_number()));
                    imageTv.setText(getString(R.string.mall_comments_image, data.getImage_comments_number()));
                    if (data.getComments() != null) {
                        mAdapter.addAll(data.getComments());
                    }
                }
                finish(first, PullToRefreshLayout.SUCCEED);
            }
        });
    }

    /**
     * A first load finishes the refresh indicator, a later page the load-more one.
     */
    private void finish(boolean first, int result) {
        if (first) {
            refreshLayout.refreshFinish(result);
        } else {
            refreshLayout.loadmoreFinish(result);
        }
    }
}
