/*
 * Fetches the image list of one entry with a new request on each load. On success it rebuilds two
 * parallel lists, the adapter's image items and the ids field, filled in the same order, so a
 * tapped position picks the matching id to open in the tile viewer. A failure keeps whatever was
 * shown and only stops the refresh indicator. The refresh listener is a static nested class
 * holding the activity and calling load() on pull.
 */
package com.daltatec.muochi.ui.hdDataLib;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.ImageItem;
import com.daltatec.muochi.core.hd.HdDataInfo;
import com.daltatec.muochi.network.hdmaterial.HdLibraryViewListRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.hd.TileViewActivity;
import com.daltatec.muochi.ui.hdDataLib.adapter.HdViewListAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The images listed under one HD library entry (the "id" extra), titled by the "title" extra.
 * Pull to refresh reloads them; tapping one opens it zoomable in TileViewActivity.
 */
public class HdViewListActivity extends BaseActivity {

    private String id;
    private PullToRefreshLayout refreshLayout;
    private HdViewListAdapter adapter;
    /** The HD id of each listed image, by position. */
    private final List<String> ids = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        id = getIntent().getStringExtra("id");
        setTitle(getIntent().getStringExtra("title"));
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        refreshLayout.setOnRefreshListener(new ListRefreshListener(this));
        adapter = new HdViewListAdapter(this);
        PullableListView listView = (PullableListView) findViewById(R.id.pullable_listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                // The list has no header added, so position indexes ids directly.
                startActivity(new Intent(HdViewListActivity.this, TileViewActivity.class).putExtra("id", ids.get(position)));
            }
        });
        load();
    }

    void load() {
        // No page state is kept: every call asks for the entry's whole list.
        getSpiceManager().execute(new HdLibraryViewListRequest(id), new RequestListener<HdLibraryViewListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // A failed reload leaves the earlier images and ids in place, so taps still open
                // the matching image.
                refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                Toast.makeText(HdViewListActivity.this, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(HdLibraryViewListRequest.Response response) {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                // Adapter and ids must keep the same length and order, so both are emptied
                // together, even when the response has no data, which leaves the screen empty.
                adapter.clear();
                ids.clear();
                if (response.getData() != null) {
                    for (HdDataInfo info : response.getData()) {
                        ImageItem item = new ImageItem();
                        // The smaller image URL is preferred; a null or empty one falls back to
                        // the thumbnail.
                        item.setImage(TextUtils.isEmpty(info.getMin_image_url()) ? info.getThumb() : info.getMin_image_url());
                        adapter.add(item);
                        ids.add(info.getId());
                    }
                }
            }
        });
    }

    /**
     * Static, so it reaches the activity only through its own field rather than an implicit outer
     * reference.
     */
    private static class ListRefreshListener implements PullToRefreshLayout.OnRefreshListener {
        ListRefreshListener(HdViewListActivity activity) {
            this.activity = activity;
        }

        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Pull-to-refresh reloads the whole list.
            activity.load();
        }

        /**
         * Load-more does nothing, so pulling up fetches no further pages.
         */
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        }

        private final HdViewListActivity activity;
    }
}
