/*
 * Loads what is needed to pay for a won lot and places the order. A bid from the intent leads
 * straight to loadPayInfo. An auction alone first asks the server for its latest bid, and
 * continues only if one comes back. The pay-info reply fills in the lot and the default address.
 * Picking another address comes back through onActivityResult under request code 289. Three radio
 * handlers keep currentPayment in step with the checked button, and orderRequest sends the bid,
 * the channel name for that code and the address.
 */
package com.daltatec.muochi.ui.auction;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Auction;
import com.daltatec.muochi.core.AuctionBid;
import com.daltatec.muochi.core.DeliveryAddress;
import com.daltatec.muochi.network.auction.CreateAuctionOrderRequest;
import com.daltatec.muochi.network.auction.GetLatestBidRequest;
import com.daltatec.muochi.network.auction.GetPayInfoRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.leftSlidingMenu.UMFeedbackActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Pays for a won lot: the winning "bid" (with "auction_id"), or the "auction" whose latest bid is
 * the user's. Shows the lot, the price and the delivery address (the default one until another is
 * picked), and asks the server for a payment credential through the chosen channel.
 */
public class AuctionPayActivity extends BaseActivity {

    /**
     * Indexed by currentPayment: 1 is "upacp", 2 is "alipay", 3 is "wx". The initial value and the
     * handlers only give 1 to 3, so slot 0 is not picked.
     */
    private static final String[] CHANNELS = {null, "upacp", "alipay", "wx"};

    RadioButton unionPayRB, aliPayRB, wxPayRB;
    /**
     * Starts at 3 to match the wx button that onCreate checks.
     */
    int currentPayment = 3;
    /**
     * The address the order is sent with: first the one from the pay info, then whichever one the
     * user picks.
     */
    DeliveryAddress defaultAddress;
    /**
     * The lot for the name text and the name link. It comes from the intent and is replaced by the
     * lot in the pay-info reply when that reply has one.
     */
    Auction curAuction;
    private AuctionBid bid;
    private TextView auctionNameTv, priceTv, addressTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auction_pay);
        new AddressDBManager(this).openDatabase();
        unionPayRB = (RadioButton) findViewById(R.id.pay_union);
        aliPayRB = (RadioButton) findViewById(R.id.pay_ali);
        wxPayRB = (RadioButton) findViewById(R.id.pay_wx);
        auctionNameTv = (TextView) findViewById(R.id.pay_auction_name);
        priceTv = (TextView) findViewById(R.id.pay_price);
        addressTv = (TextView) findViewById(R.id.pay_address);
        // The wx button is checked by default, in step with currentPayment 3.
        wxPayRB.setChecked(true);
        unionPayRB.setOnClickListener(new UnionPayClickListener(this));
        aliPayRB.setOnClickListener(new AliPayClickListener(this));
        wxPayRB.setOnClickListener(new WxPayClickListener(this));
        addressTv.setOnClickListener(new AddressClickListener(this));
        auctionNameTv.setOnClickListener(new AuctionNameClickListener(this));
        findViewById(R.id.pay_contact).setOnClickListener(new ContactClickListener(this));
        findViewById(R.id.pay_commit).setOnClickListener(new CommitClickListener(this));
        // When a bid is given, a parcelled auction is kept for the name link but not drawn; only a
        // lot from the pay info is drawn.
        bid = getIntent().getParcelableExtra("bid");
        curAuction = getIntent().getParcelableExtra("auction");
        if (bid != null) {
            loadPayInfo();
        } else if (curAuction != null) {
            // The name shows at once while the latest bid is fetched.
            showAuction();
            getSpiceManager().execute(new GetLatestBidRequest(curAuction.id), new RequestListener<GetLatestBidRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    App.getInstance().showToast(getString(R.string.pay_load_failed));
                }

                @Override
                public void onRequestSuccess(GetLatestBidRequest.Response response) {
                    // A null reply or a reply with no bid leaves bid null. Nothing more loads
                    // then, and a commit shows the load-failed toast.
                    bid = response == null ? null : response.getBid();
                    if (bid != null) {
                        loadPayInfo();
                    }
                }
            });
        }
    }

    /**
     * Needs bid to be set. The price comes from the bid itself, so it shows before the reply
     * arrives.
     */
    private void loadPayInfo() {
        priceTv.setText(getString(R.string.pay_price, bid.price));
        getSpiceManager().execute(new GetPayInfoRequest(bid.id), new RequestListener<GetPayInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.pay_load_failed));
            }

            @Override
            public void onRequestSuccess(GetPayInfoRequest.Response response) {
                // A null reply shows the generic text; a failed reply shows the server's message.
                if (response == null || !response.isSuccess()) {
                    App.getInstance().showToast(response == null ? getString(R.string.pay_load_failed) : response.getMessage());
                    return;
                }
                if (response.auction != null) {
                    // A lot in the reply replaces the one from the intent and is drawn.
                    curAuction = response.auction;
                    showAuction();
                }
                // Taken as it is, even when null, so showAddress then asks the user to pick one.
                defaultAddress = response.address;
                showAddress();
            }
        });
    }

    private void showAuction() {
        auctionNameTv.setText(curAuction.name);
    }

    private void showAddress() {
        // An address without an id counts as none. Otherwise the text is the name, two spaces and
        // the phone, then the described address on the next line.
        addressTv.setText(defaultAddress == null || defaultAddress.id == null ? getString(R.string.pay_pick_address)
                : defaultAddress.name + "  " + defaultAddress.phone + "\n" + AuctionSelectAddressActivity.AddressAdapter.describe(this, defaultAddress));
    }

    void gotoChat() {
        // Opens the feedback chat with no extras.
        startActivity(new Intent(this, UMFeedbackActivity.class));
    }

    void orderRequest() {
        // The order needs both a bid and an address with an id before it is sent; each missing
        // part has its own toast.
        if (bid == null) {
            App.getInstance().showToast(getString(R.string.pay_load_failed));
            return;
        }
        if (defaultAddress == null || defaultAddress.id == null) {
            App.getInstance().showToast(getString(R.string.pay_pick_address));
            return;
        }
        // Example: with the ali button checked, currentPayment is 2, so the channel sent is
        // "alipay".
        getSpiceManager().execute(new CreateAuctionOrderRequest(bid.id, CHANNELS[currentPayment], defaultAddress), new RequestListener<CreateAuctionOrderRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.pay_failed));
            }

            @Override
            public void onRequestSuccess(CreateAuctionOrderRequest.Response response) {
                // A reply counts only when it reports success and carries a credential. Otherwise
                // the server's message is shown when there is one, else the generic failure text.
                if (response == null || !response.isSuccess() || response.credential == null) {
                    App.getInstance().showToast(response != null && response.getMessage() != null ? response.getMessage() : getString(R.string.pay_failed));
                    return;
                }
                // On success the screen closes after the confirmation toast.
                App.getInstance().showToast(getString(R.string.pay_sent));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 289 is the request code the address click passes. A cancel or missing data keeps the
        // current address.
        if (requestCode == 289 && resultCode == RESULT_OK && data != null) {
            // Kept in defaultAddress, so the order uses it and the next pick screen marks it.
            defaultAddress = data.getParcelableExtra("selected_address");
            showAddress();
        }
    }

    /**
     * Each listener here is a static class holding the activity, and wraps its body in paired
     * trace enter and exit calls.
     */
    private static class UnionPayClickListener implements View.OnClickListener {
        final AuctionPayActivity activity;
        UnionPayClickListener(AuctionPayActivity activity)
        {
            super();
            this.activity = activity;
        }

        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.activity.unionPayRB.setChecked(true);
            this.activity.aliPayRB.setChecked(false);
            this.activity.wxPayRB.setChecked(false);
            // Code 1 goes with the union-pay button. The three handlers keep exactly one button
            // checked and currentPayment in step with it.
            this.activity.currentPayment = 1;
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class AliPayClickListener implements View.OnClickListener {
        final AuctionPayActivity activity;
        AliPayClickListener(AuctionPayActivity activity)
        {
            super();
            this.activity = activity;
        }

        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.activity.unionPayRB.setChecked(false);
            this.activity.aliPayRB.setChecked(true);
            this.activity.wxPayRB.setChecked(false);
            // Code 2 goes with the ali-pay button. The other two buttons are unchecked so that only
            // one choice is active.
            this.activity.currentPayment = 2;
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class WxPayClickListener implements View.OnClickListener {
        final AuctionPayActivity activity;
        WxPayClickListener(AuctionPayActivity activity)
        {
            super();
            this.activity = activity;
        }

        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            this.activity.unionPayRB.setChecked(false);
            this.activity.aliPayRB.setChecked(false);
            this.activity.wxPayRB.setChecked(true);
            // Code 3 goes with the wx-pay button. The other two buttons are unchecked so that only one
            // choice is active.
            this.activity.currentPayment = 3;
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class AddressClickListener implements View.OnClickListener {
        final AuctionPayActivity activity;
        AddressClickListener(AuctionPayActivity activity)
        {
            super();
            this.activity = activity;
        }

        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Request code 289 identifies the address-pick result. An empty id is passed when there is
            // no default address.
            this.activity.startActivityForResult(IntentFactory.createPickAddressIntent(this.activity,
                    this.activity.defaultAddress == null ? "" : this.activity.defaultAddress.id), 289);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class AuctionNameClickListener implements View.OnClickListener {
        final AuctionPayActivity activity;
        AuctionNameClickListener(AuctionPayActivity activity)
        {
            super();
            this.activity = activity;
        }

        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Without a current auction there is nothing to open, so a toast is shown instead of the
            // detail screen.
            if (this.activity.curAuction != null) {
                this.activity.startActivity(IntentFactory.createAuctionDetailIntent(this.activity,
                        this.activity.curAuction));
            }else{
                App.getInstance().showToast("Auction = null");
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class ContactClickListener implements View.OnClickListener {
        final AuctionPayActivity activity;
        ContactClickListener(AuctionPayActivity activity)
        {
            super();
            this.activity = activity;
        }

        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Delegates to gotoChat. The trace calls around it only record the click.
            this.activity.gotoChat();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class CommitClickListener implements View.OnClickListener {
        final AuctionPayActivity activity;
        CommitClickListener(AuctionPayActivity activity)
        {
            super();
            this.activity = activity;
        }

        public void onClick(View view)
        {
            NBSEventTraceEngine.onClickEventEnter(view, this);
            // Delegates to orderRequest. This handler does no checking of its own.
            this.activity.orderRequest();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
