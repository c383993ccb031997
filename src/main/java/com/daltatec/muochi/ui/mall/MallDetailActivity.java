/*
 * Fetches one commodity by the "num_iid" extra, which defaults to 0 when missing, and fills the
 * page through show. The comments and buy buttons are wired before the request and do nothing
 * until show has stored data. A failed request, or a reply without data, shows the same
 * load-failed toast and leaves data null.
 */
package com.daltatec.muochi.ui.mall;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.mall.MallComment;
import com.daltatec.muochi.network.mall.MallDetailRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.mall.adapter.MallCommentAdapter;
import com.daltatec.muochi.ui.mall.adapter.MallDetailBannerAdapter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * A commodity of the mall, the int extra "num_iid": its pictures, price, freight and the
 * calligraphers' recommendations; it leads to its comments and to the shop's order page.
 */
public class MallDetailActivity extends BaseActivity {

    /**
     * Null until a successful reply; both click handlers check it.
     */
    private MallDetailRequest.Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_detail);
        findViewById(R.id.mall_detail_comments).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data != null) {
                    // Comments are opened by the commodity's social key, not by num_iid.
                    startActivity(IntentFactory.createMallComment(MallDetailActivity.this, data.getSocial_key()));
                }
            }
        });
        findViewById(R.id.mall_detail_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Buying needs a non-empty pay URL; without one the tap does nothing.
                if (data != null && !TextUtils.isEmpty(data.getPay_url())) {
                    startActivity(IntentFactory.createMallIntent(MallDetailActivity.this, data.getPay_url()));
                }
            }
        });
        MallDetailRequest request = new MallDetailRequest();
        request.setNumIid(getIntent().getIntExtra("num_iid", 0));
        getSpiceManager().execute(request, new RequestListener<MallDetailRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast(getString(R.string.mall_load_failed));
            }

            @Override
            public void onRequestSuccess(MallDetailRequest.Response response) {
                // A null response or null data counts as a failure, like a request error.
                if (response == null || response.getData() == null) {
                    App.getInstance().showToast(getString(R.string.mall_load_failed));
                    return;
                }
                show(response.getData());
            }
        });
    }

    /**
     * Stores the data first, so the buttons work even if filling a view below fails. Each field is
     * guarded separately against null.
     */
    private void show(MallDetailRequest.Data data) {
        this.data = data;
        // With no image list the banner keeps whatever adapter it had, or none.
        if (data.getImages() != null) {
            ((ViewPager) findViewById(R.id.mall_detail_banner)).setAdapter(new MallDetailBannerAdapter(this, data.getImages()));
        }
        ((TextView) findViewById(R.id.mall_detail_title)).setText(data.getTitle());
        ((TextView) findViewById(R.id.mall_detail_price)).setText("\uffe5 " + data.getPrice());
        ((TextView) findViewById(R.id.mall_detail_freight)).setText(getString(R.string.mall_freight, data.getFreight() == null ? "0" : data.getFreight()));
        ((TextView) findViewById(R.id.mall_detail_details)).setText(data.getGoodDetails() == null ? "" : Html.fromHtml(data.getGoodDetails()));
        // Recommendations are built into a plain LinearLayout, so all rows show at full height
        // inside the page.
        LinearLayout recommend = (LinearLayout) findViewById(R.id.mall_detail_recommend);
        // Clearing first keeps a repeated show from doubling the recommendation rows.
        recommend.removeAllViews();
        if (data.getCalligrapher_recommend() != null) {
            MallCommentAdapter adapter = new MallCommentAdapter(this);
            adapter.setType(MallCommentAdapter.TYPE_RECOMMEND);
            for (MallComment comment : data.getCalligrapher_recommend()) {
                adapter.add(comment);
            }
            // The adapter only builds the rows. Each view is made with no view to reuse and added
            // once, so every recommendation gets its own view.
            for (int i = 0; i < adapter.getCount(); i++) {
                recommend.addView(adapter.getView(i, null, recommend));
            }
        }
    }
}
