package com.daltatec.muochi.ui.hdDataLib;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.hd.HdDataInfo;
import com.daltatec.muochi.network.hdmaterial.HdLibraryViewListRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.hdDataLib.adapter.HdViewListAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The images listed under one HD library entry (the "id" extra), titled by the "title" extra.
 * Pull to refresh reloads them.
 */
public class HdViewListActivity extends BaseActivity {

    private String id;
    private PullToRefreshLayout refreshLayout;
    private HdViewListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        id = getIntent().getStringExtra("id");
        setTitle(getIntent().getStringExtra("title"));
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        refreshLayout.setOnRefreshListener(new HdViewListActivity$1(this));
        adapter = new HdViewListAdapter(this);
        ((PullableListView) findViewById(R.id.pullable_listView)).setAdapter(adapter);
        load();
    }

    void load() {
        getSpiceManager().execute(new HdLibraryViewListRequest(id), new RequestListener<HdLibraryViewListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                Toast.makeText(HdViewListActivity.this, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(HdLibraryViewListRequest.Response response) {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                adapter.clear();
                if (response.getData() != null) {
                    for (HdDataInfo info : response.getData()) {
                        ImageItem item = new ImageItem();
                        item.setImage(TextUtils.isEmpty(info.getMin_image_url()) ? info.getThumb() : info.getMin_image_url());
                        adapter.add(item);
                    }
                }
            }
        });
    }
}
