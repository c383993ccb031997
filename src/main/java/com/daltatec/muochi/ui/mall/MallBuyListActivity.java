/*
 * Lists recent purchases from one paged request object reused for every page. load() resets to the
 * first page and replaces the list; loadNextPage() advances one page and appends, except after a
 * failed load-more, when it asks for the same page again. request() sends the current page and
 * finish() stops whichever indicator matches the call. A tapped row opens the item detail by its
 * num_iid.
 */
package com.daltatec.muochi.ui.mall;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.mall.MallBuyListRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.mall.adapter.MallBuyListAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The recent purchases in the mall, page by page; a purchase opens the detail of what was bought.
 */
public class MallBuyListActivity extends BaseActivity {

    /**
     * Created once with the activity; its page is moved in place by resetPage() and nextPage()
     * before each send.
     */
    private final MallBuyListRequest request = new MallBuyListRequest();
    private PullToRefreshLayout refreshLayout;
    private MallBuyListAdapter mAdapter;
    /**
     * True after a failed load-more, so the next load-more repeats that page rather than skipping
     * past it.
     */
    private boolean retryPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_buy_list);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        refreshLayout.setOnRefreshListener(new BuyListRefreshListener(this));
        mAdapter = new MallBuyListAdapter(this);
        ListView gridView = (ListView) findViewById(R.id.pullable_listView);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header is added to this list, so position is used as is against the adapter.
                startActivity(IntentFactory.createMallDetail(MallBuyListActivity.this, mAdapter.getItem(position).getNum_iid()));
            }
        });
        load();
    }

    void load() {
        request.resetPage();
        // A reload forgets an earlier failed load-more.
        retryPage = false;
        request(true);
    }

    void loadNextPage() {
        // Example: pages 0 and 1 shown, page 2 fails; the next pull sends page 2 again without
        // advancing, and the one after that moves to page 3.
        if (!retryPage) {
            request.nextPage();
        }
        retryPage = false;
        request(false);
    }

    private void request(final boolean first) {
        getSpiceManager().execute(request, new RequestListener<MallBuyListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // A failed first page sets no retry, since the next reload resets the page anyway.
                if (!first) {
                    retryPage = true;
                }
                finish(first, PullToRefreshLayout.FAIL);
            }

            @Override
            public void onRequestSuccess(MallBuyListRequest.Response response) {
                // The list is cleared only once a first page arrives, so a failed reload keeps the
                // old rows.
                if (first) {
                    mAdapter.clear();
                }
                // A null response or data list adds nothing, but the indicator is still finished
                // as succeeded.
                if (response != null && response.getData() != null) {
                    mAdapter.addAll(response.getData());
                }
                finish(first, PullToRefreshLayout.SUCCEED);
            }
        });
    }

    /**
     * first picks the indicator: refreshFinish for a reload, loadmoreFinish for a next page.
     */
    private void finish(boolean first, int result) {
        if (first) {
            refreshLayout.refreshFinish(result);
        } else {
            refreshLayout.loadmoreFinish(result);
        }
    }

    /**
     * Static, so it reaches the activity only through its field; both callbacks go through the
     * package-private load methods.
     */
    private static class BuyListRefreshListener implements com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout.OnRefreshListener {
        /**
         * Holds the outer activity, so this listener keeps it reachable.
         */
        final  MallBuyListActivity activity;

        BuyListRefreshListener(MallBuyListActivity mallbuylistactivity) {
            this.activity = mallbuylistactivity;
        }

        public void onLoadMore(com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout pulltorefreshlayout)
        {
            // Loading more asks for the following page instead of reloading.
            activity.loadNextPage();
        }

        public void onRefresh(com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout pulltorefreshlayout)
        {
            // A refresh reloads from the start through load().
            activity.load();
        }
    }
}
