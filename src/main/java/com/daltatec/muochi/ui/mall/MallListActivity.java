/*
 * Lists commodities page by page with pull to refresh and pull up for more, using one request
 * object whose page state persists. load resets the page and replaces the list when it succeeds.
 * loadNextPage advances the page and appends. After a failed next page it does not advance, so the
 * same page is asked again. finish sends the result to the refresh or load-more indicator,
 * depending on which load it was.
 */
package com.daltatec.muochi.ui.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.mall.MallListRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.mall.adapter.MallListAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The commodities of the mall tag of the extra "tagId" (all of them without one), titled with the
 * extra "title", page by page; a commodity opens its detail.
 */
public class MallListActivity extends BaseActivity {

    /**
     * Reused for every load, so its tag and current page carry over between calls.
     */
    private final MallListRequest request = new MallListRequest();
    private PullToRefreshLayout refreshLayout;
    private MallListAdapter mAdapter;
    /**
     * Set only by a failed next-page load; the next loadNextPage then skips nextPage.
     */
    private boolean retryPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_list);
        if (getIntent().getStringExtra("title") != null) {
            setTitle(getIntent().getStringExtra("title"));
        }
        // Without a "tagId" extra the tag is null, which lists all commodities.
        request.setTagId(getIntent().getStringExtra("tagId"));
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
        mAdapter = new MallListAdapter(this);
        GridView gridView = (GridView) findViewById(R.id.pullable_gridView);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the detail of the tapped commodity by its num_iid.
                startActivity(IntentFactory.createMallDetail(MallListActivity.this, mAdapter.getItem(position).getNum_iid()));
            }
        });
        load();
    }

    void load() {
        request.resetPage();
        retryPage = false;
        request(true);
    }

    /**
     * Example: the first page and one more are shown, and the third load fails. retryPage becomes
     * true, so the next pull-up skips nextPage and requests the third page again. Only after that
     * does a pull-up advance.
     */
    void loadNextPage() {
        if (!retryPage) {
            request.nextPage();
        }
        retryPage = false;
        request(false);
    }

    private void request(final boolean first) {
        getSpiceManager().execute(request, new RequestListener<MallListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // A failed first load does not set retryPage, since load resets the page anyway.
                if (!first) {
                    retryPage = true;
                }
                finish(first, PullToRefreshLayout.FAIL);
            }

            @Override
            public void onRequestSuccess(MallListRequest.Response response) {
                if (first) {
                    // The list is cleared only on success, so a failed refresh keeps the old items
                    // on screen.
                    mAdapter.clear();
                }
                // A reply without data adds nothing but still reports success to the indicator.
                if (response != null && response.getData() != null) {
                    mAdapter.addAll(response.getData());
                }
                finish(first, PullToRefreshLayout.SUCCEED);
            }
        });
    }

    /**
     * first tells which indicator started this load: refresh for load, load-more for loadNextPage.
     */
    private void finish(boolean first, int result) {
        if (first) {
            refreshLayout.refreshFinish(result);
        } else {
            refreshLayout.loadmoreFinish(result);
        }
    }

    /**
     * Routes pull-down to load and pull-up to loadNextPage.
     */
    private static class ListRefreshListener implements com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout.OnRefreshListener {
        final  MallListActivity activity;

        ListRefreshListener(MallListActivity malllistactivity) {
            this.activity = malllistactivity;
        }

        public void onLoadMore(com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout pulltorefreshlayout)
        {
            activity.loadNextPage();
        }

        public void onRefresh(com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout pulltorefreshlayout)
        {
            activity.load();
        }
    }
}
