/*
 * Fetches one bid together with its lot by the "auctionBidId" extra, fills the texts and labels a
 * single action button. The reply is kept in info, which both the button and won() read, so the
 * button does nothing until a complete reply has arrived.
 */
package com.daltatec.muochi.ui.auction;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.network.auction.GetBidInfoRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * An auction message about the bid of the extra "auctionBidId": the lot, the bid and whether it
 * leads; a won lot whose auction has ended goes on to payment, any other to the lot.
 */
public class AuctionMsgItemActivity extends BaseActivity {

    /**
     * Null until a reply that carries both the bid and the lot arrives.
     */
    private GetBidInfoRequest.Response info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_msg_item);
        final Button actionBtn = (Button) findViewById(R.id.auction_msg_action);
        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (info == null) {
                    return;
                }
                // Pay and lot view are chosen by the same won() test that set the button label.
                if (won()) {
                    startActivity(IntentFactory.createPayIntent(AuctionMsgItemActivity.this, info.bid, info.auction.id));
                } else {
                    startActivity(IntentFactory.createAuctionDetailIntent(AuctionMsgItemActivity.this, info.auction));
                }
            }
        });
        getSpiceManager().execute(new GetBidInfoRequest(getIntent().getStringExtra("auctionBidId")), new RequestListener<GetBidInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.auction_load_failed));
            }

            @Override
            public void onRequestSuccess(GetBidInfoRequest.Response response) {
                // All three parts are checked before info is set, so won() and the click handler
                // can use them without null checks.
                if (response == null || response.bid == null || response.auction == null) {
                    App.getInstance().showToast(getString(R.string.auction_load_failed));
                    return;
                }
                // Status text: an ended auction (status 2) reads won when the bid status is 1 and
                // lost otherwise; any other auction status reads as still bidding.
                info = response;
                ((TextView) findViewById(R.id.auction_msg_name)).setText(info.auction.name);
                ((TextView) findViewById(R.id.auction_msg_bid)).setText(getString(R.string.my_lots_row, info.auction.name, info.bid.price, info.auction.latest_price,
                        getString(info.auction.status == 2 ? (info.bid.status == 1 ? R.string.my_lots_won : R.string.my_lots_lost) : R.string.my_lots_bidding)));
                actionBtn.setText(won() ? R.string.pay_commit : R.string.auction_view_lot);
            }
        });
    }

    private boolean won() {
        // Example: auction status 2 with bid status 1 is won; status 2 with bid status 0, or
        // status 1 with any bid status, is not.
        return info.auction.status == 2 && info.bid.status == 1;
    }
}
