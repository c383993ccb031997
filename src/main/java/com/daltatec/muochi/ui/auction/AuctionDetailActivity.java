/*
 * Shows one auction lot and lets the user bid on it while the lot runs. onCreate draws a parcelled
 * auction at once if one was passed, and always fetches a fresh copy by id. Each successful fetch
 * replaces the shared auction field and redraws through show(). show() also restarts the
 * countdown, and when it finishes another fetch runs, so the screen follows the lot from preview
 * to running to ended. A bid goes through BidDialog to bid(). On success bid() reloads the lot; on
 * a price clash it updates the local copy and redraws.
 */
package com.daltatec.muochi.ui.auction;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Auction;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.auction.AuctionInfoRequest;
import com.daltatec.muochi.network.auction.BidRequest;
import com.daltatec.muochi.network.auction.RemindAuctionCloseRequest;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.daltatec.muochi.ui.BaseActivity;

/**
 * A lot: the parcelled "auction", reloaded by its id, or the one of "auction_id". Shows its
 * prices and the time left; while it runs the bid button opens BidDialog and sends the bid.
 */
public class AuctionDetailActivity extends BaseActivity {

    /**
     * The lot on screen. It is null until a parcelled copy or the first successful fetch arrives,
     * and each later fetch replaces it whole.
     */
    private Auction auction;
    private ImageView thumbIv;
    private TextView nameTv, priceTv, statusTv;
    private CountDownLayout countDown;
    private Button bidBtn;
    private BidDialog bidDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_detail);
        thumbIv = (ImageView) findViewById(R.id.auction_detail_thumb);
        nameTv = (TextView) findViewById(R.id.auction_detail_name);
        priceTv = (TextView) findViewById(R.id.auction_detail_price);
        statusTv = (TextView) findViewById(R.id.auction_detail_status);
        countDown = (CountDownLayout) findViewById(R.id.auction_detail_count_down);
        bidBtn = (Button) findViewById(R.id.auction_detail_bid);
        bidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBidDialog();
            }
        });
        findViewById(R.id.auction_detail_remind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remind();
            }
        });
        // The id comes from the parcelled lot when there is one, else from the "auction_id" extra.
        // Drawing before the fetch fills the screen without waiting for the network.
        auction = getIntent().getParcelableExtra("auction");
        String id = auction != null ? auction.id : getIntent().getStringExtra("auction_id");
        if (auction != null) {
            show();
        }
        load(id);
    }

    private void load(String id) {
        getSpiceManager().execute(new AuctionInfoRequest(id), new RequestListener<Auction>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.auction_load_failed));
            }

            @Override
            public void onRequestSuccess(Auction result) {
                // A result without an id is ignored, so a bad reply never replaces a lot already
                // shown.
                if (result != null && result.id != null) {
                    auction = result;
                    show();
                }
            }
        });
    }

    private void show() {
        nameTv.setText(auction.name);
        // With at least one bid the latest-price text is used, else the start-price text; both
        // also get the bid count. Example: bid_time 3 and latest_price 120 format
        // auction_latest_price with 120 and 3, while bid_time 0 formats auction_start_price with
        // start_price and 0.
        priceTv.setText(getString(auction.bid_time > 0 ? R.string.auction_latest_price : R.string.auction_start_price,
                auction.bid_time > 0 ? auction.latest_price : auction.start_price, auction.bid_time));
        // Status 0 is preview, 1 is running, and any other value counts as ended.
        statusTv.setText(auction.status == 0 ? R.string.auction_status_preview : auction.status == 1 ? R.string.auction_status_running : R.string.auction_status_ended);
        // Bidding is possible only while the lot runs (status 1).
        bidBtn.setEnabled(auction.status == 1);
        // A lot in preview counts down to its start time; any other lot counts down to its end
        // time.
        countDown.setEndTimeSeconds(auction.status == 0 ? auction.start_time : auction.end_time, new CountDownLayout.CountDownCallBack() {
            @Override
            public void onCountDownFinished() {
                // Reloading when the countdown ends picks up the new status, and the redraw starts
                // the countdown again against the next time.
                load(auction.id);
            }

            @Override
            public void onCountDownError(int errorCode) {
            }
        });
        Glide.with(this).load(auction.thumb).placeholder(R.drawable.placeholder).into(thumbIv);
    }

    private void showBidDialog() {
        // Before the first lot arrives the bid button does nothing.
        if (auction == null) {
            return;
        }
        // A new dialog is built for each click, and the field keeps the latest one so bid() can
        // report into it.
        bidDialog = new BidDialog(this, auction);
        bidDialog.setOnBidEventCallBack(new BidDialog.onBidEventCallback() {
            @Override
            public void onClickedCommit(int price) {
                bid(price);
            }
        });
        bidDialog.show();
    }

    private void bid(int price) {
        // The bid is sent for the lot currently held, and every reply is reported into the dialog
        // that is open.
        BidRequest request = new BidRequest(auction.id);
        request.setPrice(price);
        getSpiceManager().execute(request, new RequestListener<BidRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                bidDialog.showErrorMsg(getString(R.string.auction_bid_failed));
            }

            @Override
            public void onRequestSuccess(BidRequest.Response response) {
                if (response == null) {
                    // A null reply counts as a failure with no message, and the dialog stays open.
                    bidDialog.showErrorMsg(null);
                } else if (response.isSuccess()) {
                    bidDialog.dismiss();
                    App.getInstance().showToast(getString(R.string.auction_bid_sent));
                    // The dialog closes and the lot is reloaded so the new price and bid count
                    // show.
                    load(auction.id);
                } else if (response.getCode() == BidRequest.Response.CODE_PRICE_IS_EXCCEED) {
                    // someone bid higher meanwhile: the dialog starts again from the new price
                    auction.latest_price = response.getLatestPrice();
                    // Raising bid_time to at least 1 makes show() pick the latest-price text: 0
                    // becomes 1, while 5 stays 5.
                    auction.bid_time = Math.max(auction.bid_time, 1);
                    bidDialog.setCurMaxPrice(response.getLatestPrice());
                    bidDialog.showErrorMsg();
                    show();
                } else {
                    bidDialog.showErrorMsg(response.getMessage());
                }
            }
        });
    }

    private void remind() {
        // Falls back to the "auction_id" extra so a reminder can be set before the lot has loaded.
        String id = auction != null ? auction.id : getIntent().getStringExtra("auction_id");
        getSpiceManager().execute(new RemindAuctionCloseRequest(id), new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.auction_remind_failed));
            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                // Only a non-null reply that reports success confirms the reminder; anything else
                // shows the failure text.
                App.getInstance().showToast(getString(response != null && response.isSuccess() ? R.string.auction_remind_set : R.string.auction_remind_failed));
            }
        });
    }
}
