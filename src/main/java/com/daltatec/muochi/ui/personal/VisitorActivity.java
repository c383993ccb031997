/*
 * Shows visitor totals in a header text and a pull-to-refresh list of visitors fetched with
 * VisitorsRequest. A refresh fetches page 0 and load-more fetches page + 1. page and isLastPage
 * change only on a successful response, so failures leave paging as it was. Load-more stops
 * sending requests once the response marks the last page, and tapping a row opens that visitor's
 * personal page.
 */
package com.daltatec.muochi.ui.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.feed.Visitor;
import com.daltatec.muochi.network.misc.VisitorsRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.adapter.VisitorAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Who visited the signed-in user's page: the counts, then the visitors a page at a time; a tap
 * opens the visitor's page.
 */
public class VisitorActivity extends BaseActivity {
    private VisitorAdapter mAdapter;
    private PullToRefreshLayout refreshLayout;
    private NoneView noneView;
    private TextView tableTv;
    /**
     * The last page number that loaded successfully; 0 after a successful refresh.
     */
    private int page;
    /**
     * Taken from the last successful response. While it is true, load-more ends at once without a
     * request.
     */
    private boolean isLastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        setTitle("访客");
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        ListView listView = (ListView) findViewById(R.id.pullable_listView);
        noneView = (NoneView) findViewById(R.id.none_view);
        tableTv = (TextView) findViewById(R.id.tv_pullable_table);
        // Made visible here; the totals are written into it on each successful load.
        tableTv.setVisibility(View.VISIBLE);
        mAdapter = new VisitorAdapter(this, R.layout.activity_visitor_item);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Visitor visitor = mAdapter.getItem(position);
                startActivity(IntentFactory.createPersonalPageIntent(VisitorActivity.this, visitor.getId()));
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load(false);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (isLastPage) {
                    // Passes 0, the success value, because reaching the end is not an error.
                    refreshLayout.loadmoreFinish(0);
                } else {
                    load(true);
                }
            }
        });
        load(false);
    }

    private void load(final boolean nextPage) {
        // requested is final so the listener can store it. Example: with page 2 loaded, load-more
        // asks for 3 and a refresh asks for 0.
        final int requested = nextPage ? page + 1 : 0;
        getSpiceManager().execute(new VisitorsRequest(requested), new RequestListener<VisitorsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                finishLoading(nextPage, 1);
                // The empty view appears on failure only when no rows are shown, so earlier rows
                // stay visible.
                if (mAdapter.getCount() == 0) {
                    noneView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRequestSuccess(VisitorsRequest.Response response) {
                finishLoading(nextPage, 0);
                // An unsuccessful response or one with no data ends the spinner but leaves rows,
                // header and paging unchanged.
                if (response == null || !response.isSuccess() || response.getData() == null) {
                    return;
                }
                VisitorsRequest.data data = response.getData();
                // page moves only here, after a good response, so a failed load-more retries the
                // same page number.
                page = requested;
                isLastPage = data.is_last_page;
                tableTv.setText("总访客 " + data.visitor_number + "  昨日访客 " + data.yesterday_visitor_number);
                // A refresh clears the list only at this point, after the new data has arrived.
                if (!nextPage) {
                    mAdapter.clear();
                }
                if (data.visitors != null) {
                    mAdapter.addAll(data.visitors);
                }
                noneView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * nextPage selects the spinner to end: load-more when true, refresh when false.
     */
    private void finishLoading(boolean nextPage, int result) {
        if (nextPage) {
            refreshLayout.loadmoreFinish(result);
        } else {
            refreshLayout.refreshFinish(result);
        }
    }
}
