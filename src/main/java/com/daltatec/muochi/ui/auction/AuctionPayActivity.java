package com.daltatec.muochi.ui.auction;

import android.content.Intent;
import android.os.Bundle;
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
import com.daltatec.muochi.ui.leftSlidingMenu.UMFeedbackActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Pays for a won lot: the winning "bid" (with "auction_id"), or the "auction" whose latest bid is
 * the user's. Shows the lot, the price and the delivery address (the default one until another is
 * picked), and asks the server for a payment credential through the chosen channel.
 */
public class AuctionPayActivity extends BaseActivity {

    private static final String[] CHANNELS = {null, "upacp", "alipay", "wx"};

    RadioButton unionPayRB, aliPayRB, wxPayRB;
    int currentPayment = 3;
    DeliveryAddress defaultAddress;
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
        wxPayRB.setChecked(true);
        unionPayRB.setOnClickListener(new AuctionPayActivity$1(this));
        aliPayRB.setOnClickListener(new AuctionPayActivity$2(this));
        wxPayRB.setOnClickListener(new AuctionPayActivity$3(this));
        addressTv.setOnClickListener(new AuctionPayActivity$4(this));
        auctionNameTv.setOnClickListener(new AuctionPayActivity$5(this));
        findViewById(R.id.pay_contact).setOnClickListener(new AuctionPayActivity$6(this));
        findViewById(R.id.pay_commit).setOnClickListener(new AuctionPayActivity$7(this));
        bid = getIntent().getParcelableExtra("bid");
        curAuction = getIntent().getParcelableExtra("auction");
        if (bid != null) {
            loadPayInfo();
        } else if (curAuction != null) {
            showAuction();
            getSpiceManager().execute(new GetLatestBidRequest(curAuction.id), new RequestListener<GetLatestBidRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    App.getInstance().showToast(getString(R.string.pay_load_failed));
                }

                @Override
                public void onRequestSuccess(GetLatestBidRequest.Response response) {
                    bid = response == null ? null : response.getBid();
                    if (bid != null) {
                        loadPayInfo();
                    }
                }
            });
        }
    }

    private void loadPayInfo() {
        priceTv.setText(getString(R.string.pay_price, bid.price));
        getSpiceManager().execute(new GetPayInfoRequest(bid.id), new RequestListener<GetPayInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.pay_load_failed));
            }

            @Override
            public void onRequestSuccess(GetPayInfoRequest.Response response) {
                if (response == null || !response.isSuccess()) {
                    App.getInstance().showToast(response == null ? getString(R.string.pay_load_failed) : response.getMessage());
                    return;
                }
                if (response.auction != null) {
                    curAuction = response.auction;
                    showAuction();
                }
                defaultAddress = response.address;
                showAddress();
            }
        });
    }

    private void showAuction() {
        auctionNameTv.setText(curAuction.name);
    }

    private void showAddress() {
        addressTv.setText(defaultAddress == null || defaultAddress.id == null ? getString(R.string.pay_pick_address)
                : defaultAddress.name + "  " + defaultAddress.phone + "\n" + AuctionSelectAddressActivity.AddressAdapter.describe(this, defaultAddress));
    }

    void gotoChat() {
        startActivity(new Intent(this, UMFeedbackActivity.class));
    }

    void orderRequest() {
        if (bid == null) {
            App.getInstance().showToast(getString(R.string.pay_load_failed));
            return;
        }
        if (defaultAddress == null || defaultAddress.id == null) {
            App.getInstance().showToast(getString(R.string.pay_pick_address));
            return;
        }
        getSpiceManager().execute(new CreateAuctionOrderRequest(bid.id, CHANNELS[currentPayment], defaultAddress), new RequestListener<CreateAuctionOrderRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.pay_failed));
            }

            @Override
            public void onRequestSuccess(CreateAuctionOrderRequest.Response response) {
                if (response == null || !response.isSuccess() || response.credential == null) {
                    App.getInstance().showToast(response != null && response.getMessage() != null ? response.getMessage() : getString(R.string.pay_failed));
                    return;
                }
                App.getInstance().showToast(getString(R.string.pay_sent));
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 289 && resultCode == RESULT_OK && data != null) {
            defaultAddress = data.getParcelableExtra("selected_address");
            showAddress();
        }
    }
}
