/*
 * Shows one auction special in two steps. onCreate sets the title from the intent, builds a list
 * whose rows print each lot's name over a price line, and opens a lot's detail on tap. onResume
 * fetches the special by its id through the spice manager. A usable response may replace the
 * title, sets the countdown's end and swaps the list's lots, while any failure only shows a toast.
 * Because the fetch runs on every resume, coming back from a lot's detail reloads the prices.
 */
package com.daltatec.muochi.ui.auction;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Auction;
import com.daltatec.muochi.network.auction.GetSpecialAuctionRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * An auction special, the extras "AuctionId" and "AuctionTitle": its lots with their prices and
 * the time it ends; a lot opens its detail.
 */
public class AuctionSpecialPerformanceActivity extends BaseActivity {

    /**
     * Holds the lots of the last usable response; clicks read them back by row position.
     */
    private ArrayAdapter<Auction> mAdapter;
    /**
     * Found in onCreate and fed only in onResume's success callback, which the activity lifecycle
     * always runs afterwards.
     */
    private CountDownLayout countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_special);
        setTitle(getIntent().getStringExtra("AuctionTitle"));
        countDown = (CountDownLayout) findViewById(R.id.auction_special_count_down);
        mAdapter = new ArrayAdapter<Auction>(this, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView, so the cast holds for both new and
                // recycled rows.
                TextView view = (TextView) super.getView(position, convertView, parent);
                Auction auction = getItem(position);
                // A positive bid_time marks a lot that has been bid on: its row uses the
                // latest-price string with latest_price, otherwise the start-price string with
                // start_price. bid_time is always the second format argument, e.g. bid_time 0 and
                // start_price 100 format the start-price string with 100 and 0.
                view.setText(auction.name + "\n" + getString(auction.bid_time > 0 ? R.string.auction_latest_price : R.string.auction_start_price,
                        auction.bid_time > 0 ? auction.latest_price : auction.start_price, auction.bid_time));
                return view;
            }
        };
        ListView listView = (ListView) findViewById(R.id.auction_special_list);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header is added to this list, so the click position is the adapter position.
                startActivity(IntentFactory.createAuctionDetailIntent(AuctionSpecialPerformanceActivity.this, mAdapter.getItem(position)));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The special is keyed by the "AuctionId" extra; running here rather than in onCreate
        // refreshes prices and the end time on each return.
        getSpiceManager().execute(new GetSpecialAuctionRequest(getIntent().getStringExtra("AuctionId")), new RequestListener<GetSpecialAuctionRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.auction_load_failed));
            }

            @Override
            public void onRequestSuccess(GetSpecialAuctionRequest.Response response) {
                // A null or unsuccessful response leaves the shown title, countdown and lots as
                // they were.
                if (response == null || !response.isSuccess()) {
                    App.getInstance().showToast(getString(R.string.auction_load_failed));
                    return;
                }
                if (response.name != null) {
                    setTitle(response.name);
                }
                // The end time is passed in seconds, with null for the countdown's second
                // argument.
                countDown.setEndTimeSeconds(response.end_time, null);
                // Clearing first makes a reload replace the rows rather than append them; a null
                // lot list leaves the list empty.
                mAdapter.clear();
                if (response.auctions != null) {
                    mAdapter.addAll(response.auctions);
                }
            }
        });
    }
}
