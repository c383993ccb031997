/*
 * Lists the user's bids page by page in a pull-to-refresh list. curPage holds the next page to ask
 * for. Pull-to-refresh resets it to 0, load-more reuses it, and a reply that brings items moves it
 * on by one. Each reply, whether it succeeds or fails, ends the matching pull indicator, chosen by
 * whether page 0 was asked for. The two listeners are static nested classes that hold the activity
 * and call back into it.
 */
package com.daltatec.muochi.ui.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.auction.GetMyAuctionRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The lots the user has bid on, with the user's last bid, page by page. A won lot whose auction
 * has ended opens the payment, any other the lot itself.
 */
public class AuctionMyLotsActivity extends BaseActivity {

    /**
     * Next page to request. It starts at 0 and LotsRefreshListener reads and writes it.
     */
    int curPage;
    private PullToRefreshLayout refreshLayout;
    private ArrayAdapter<GetMyAuctionRequest.Item> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_my_lots);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        refreshLayout.setOnRefreshListener(new LotsRefreshListener(this));
        findViewById(R.id.my_lots_address).setOnClickListener(new AddressClickListener(this));
        mAdapter = new ArrayAdapter<GetMyAuctionRequest.Item>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                GetMyAuctionRequest.Item item = getItem(position);
                // Each row shows the lot name, the user's bid, the latest price and a status text.
                // An ended auction (status 2) shows won or lost by bid status; any other status
                // shows bidding.
                view.setText(getString(R.string.my_lots_row, item.auction.name, item.bid.price, item.auction.latest_price,
                        getString(item.auction.status == 2 ? (item.bid.status == 1 ? R.string.my_lots_won : R.string.my_lots_lost) : R.string.my_lots_bidding)));
                return view;
            }
        };
        ListView listView = (ListView) findViewById(R.id.pullable_listView);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                GetMyAuctionRequest.Item item = mAdapter.getItem(position);
                // Same won test as the row text: the auction has ended and the bid status is 1.
                if (item.auction.status == 2 && item.bid.status == 1) {
                    startActivity(IntentFactory.createPayIntent(AuctionMyLotsActivity.this, item.bid, item.auction.id));
                } else {
                    startActivity(IntentFactory.createAuctionDetailIntent(AuctionMyLotsActivity.this, item.auction));
                }
            }
        });
        // The first load asks for page 0, which also clears the adapter.
        getAllMyLotsList(curPage);
    }

    void getAllMyLotsList(final int page) {
        GetMyAuctionRequest request = new GetMyAuctionRequest();
        request.setPage(page);
        getSpiceManager().execute(request, new RequestListener<GetMyAuctionRequest.Item.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                finishLoading(page, PullToRefreshLayout.FAIL);
            }

            @Override
            public void onRequestSuccess(GetMyAuctionRequest.Item.Array items) {
                // Page 0 replaces the list; later pages add to it.
                if (page == 0) {
                    mAdapter.clear();
                }
                // curPage moves only when a page brings items. Example: page 2 with items sets
                // curPage to 3. An empty page 2 leaves it at 2, so the next load-more asks for
                // page 2 again.
                if (items != null && !items.isEmpty()) {
                    mAdapter.addAll(items);
                    curPage = page + 1;
                }
                // An empty or null page still ends the indicator as a success.
                finishLoading(page, PullToRefreshLayout.SUCCEED);
            }
        });
    }

    private void finishLoading(int page, int result) {
        // Page 0 is treated as a refresh and any later page as load-more, so the matching
        // indicator is ended. The first load from onCreate also takes the refresh path.
        if (page == 0) {
            refreshLayout.refreshFinish(result);
        } else {
            refreshLayout.loadmoreFinish(result);
        }
    }

    /**
     * Holds the activity so the layout's pull callbacks can drive its paging.
     */
    private static class LotsRefreshListener implements PullToRefreshLayout.OnRefreshListener{
        final AuctionMyLotsActivity activity;
        LotsRefreshListener(AuctionMyLotsActivity activity)
        {
            super();
            this.activity = activity;
        }

        public void onLoadMore(PullToRefreshLayout layout)
        {
           // Requests the page held in curPage and does not change curPage here.
           this.activity.getAllMyLotsList(this.activity.curPage);
        }

        public void onRefresh(PullToRefreshLayout layout)
        {
            // Refresh resets to page 0 before fetching, so the list starts again from the first page.
            this.activity.curPage = 0;
            this.activity.getAllMyLotsList(this.activity.curPage);

        }
    }

    /**
     * Opens the address list from the address button on this screen.
     */
    private static class AddressClickListener implements View.OnClickListener {
        final AuctionMyLotsActivity activity;
        AddressClickListener(AuctionMyLotsActivity activity)
        {
            super();
            this.activity = activity;
        }

        public void onClick(View view)
        {
            // Enter and Exit trace calls bracket the body and must stay paired. Opens the address list
            // without expecting a result.
            NBSEventTraceEngine.onClickEventEnter(view, this);
            Intent intent = new Intent(this.activity, AuctionAddressListActivity.class);
            this.activity.startActivity(intent);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
