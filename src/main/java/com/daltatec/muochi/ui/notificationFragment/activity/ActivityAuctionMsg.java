/*
 * onCreate and both pull gestures all go through load, whose argument picks the mode. The response
 * listener checks the same argument to decide which spinner to end and whether to replace the rows
 * or add to them. maxId is the shared cursor: each successful page leaves it at the id of its last
 * notice, and onLoadMore hands it back to load.
 */
package com.daltatec.muochi.ui.notificationFragment.activity;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.feed.AuctionFeed;
import com.daltatec.muochi.network.auction.AuctionNotificationRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Auction notices addressed to the user (outbid, won...), newest first; a notice opens its
 * auction. Pull to refresh reloads the first page, load more appends the page after the last id.
 */
public class ActivityAuctionMsg extends BaseActivity implements PullToRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {

    private PullToRefreshLayout pullToRefreshLayout;
    private PullableListView mListView;
    private NoneView mEmptyView;
    private ArrayAdapter<AuctionFeed> mAdapter;
    /**
     * Null until a page has arrived, and unchanged by an empty page, so load-more keeps sending
     * the same cursor until something new comes back.
     */
    private String maxId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        setTitle("拍卖消息");
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        pullToRefreshLayout.setOnRefreshListener(this);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        mListView = (PullableListView) findViewById(R.id.pullable_listView);
        mAdapter = new AuctionFeedAdapter();
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        load(null);
    }

    /**
     * maxId null loads the first page and replaces the list; else the page after maxId is added.
     */
    private void load(final String after) {
        AuctionNotificationRequest request = new AuctionNotificationRequest();
        request.setMaxId(after);
        getSpiceManager().execute(request, new RequestListener<AuctionFeed.Array>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Only a failed first page shows the error text. A failed load-more keeps the rows
                // already shown and just ends its spinner, passing 1 instead of the 0 used on
                // success.
                if (after == null) {
                    pullToRefreshLayout.refreshFinish(1);
                    mEmptyView.setText("抱歉, 加载数据失败");
                    mEmptyView.setVisibility(View.VISIBLE);
                } else {
                    pullToRefreshLayout.loadmoreFinish(1);
                }
            }

            @Override
            public void onRequestSuccess(AuctionFeed.Array feeds) {
                if (after == null) {
                    pullToRefreshLayout.refreshFinish(0);
                    // Rows are cleared only once the first page has actually arrived, so a refresh
                    // that fails leaves the old rows in place.
                    mAdapter.clear();
                } else {
                    pullToRefreshLayout.loadmoreFinish(0);
                }
                if (feeds != null) {
                    for (AuctionFeed feed : feeds) {
                        mAdapter.add(feed);
                        // Overwritten for each row, so after the loop it holds the last notice's
                        // id; a page ending in notice "38" leaves maxId at "38" for the next
                        // load-more.
                        maxId = feed.getId();
                    }
                }
                mEmptyView.setText("暂无拍卖消息");
                // The empty view doubles as a status line: after every success it gets the
                // no-notices text and is shown only when no rows remain.
                mEmptyView.setVisibility(mAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        load(null);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        load(maxId);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AuctionFeed feed = mAdapter.getItem(position);
        startActivity(IntentFactory.createAuctionDetailIntent(this, feed.getAuction_id(), false));
    }

    private class AuctionFeedAdapter extends ArrayAdapter<AuctionFeed> {
        AuctionFeedAdapter() {
            super(ActivityAuctionMsg.this, R.layout.notification_auction_list_item);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when the list offers one. Every field is rewritten each
            // time, so a reused row never keeps the previous notice's text or image.
            if (convertView == null) {
                convertView = View.inflate(getContext(), R.layout.notification_auction_list_item, null);
            }
            // The notice time is multiplied by 1000L in long arithmetic for DateUtils, which takes
            // milliseconds; 1,500,000,000 becomes 1,500,000,000,000 and is shown relative to now,
            // such as "3 hours ago".
            AuctionFeed feed = getItem(position);
            ((TextView) convertView.findViewById(R.id.auction_msg_tv_message)).setText(feed.getMessage());
            ((TextView) convertView.findViewById(R.id.auction_msg_tv_time)).setText(
                    DateUtils.getRelativeTimeSpanString(feed.getTime() * 1000L).toString());
            ImageLoader.loadImage(ActivityAuctionMsg.this, feed.getThumb(), (ImageView) convertView.findViewById(R.id.auction_msg_iv_thumb));
            return convertView;
        }
    }
}
