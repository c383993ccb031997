/*
 * Shows a paged list of events in a pull-to-refresh list. One request object is kept, and its
 * paging is moved by reset on refresh and by nextPage on load-more. load runs that request; on
 * success it clears the adapter for a first page, or appends for later ones. loadedPage counts the
 * load-more pages that succeeded since the last successful refresh, and a failed load-more uses it
 * to rebuild the request's paging. loaded sends each result to the matching finish call of the
 * refresh layout.
 */
package com.daltatec.muochi.ui.events;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.active.Active;
import com.daltatec.muochi.network.active.ActivityRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The list of events (activities), newest first, a page at a time; a tap opens the event's page.
 */
public class ActiveActivity extends BaseActivity {
    /**
     * Shared by every load, so its paging state carries from one load-more to the next.
     */
    private final ActivityRequest request = new ActivityRequest();
    private ArrayAdapter<Active> adapter;
    private PullToRefreshLayout refreshLayout;
    /**
     * 0 after a successful refresh, plus 1 for each successful load-more.
     */
    private int loadedPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        setTitle("活动");
        ListView listView = (ListView) findViewById(R.id.pullable_listView);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        adapter = new ArrayAdapter<Active>(this, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when given; each call rewrites the title, subhead and
                // thumbnail, so recycled rows show no stale data.
                View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.item_active, parent, false);
                Active active = getItem(position);
                ((TextView) view.findViewById(R.id.active_title)).setText(active.getActivity_info().getTitle());
                ((TextView) view.findViewById(R.id.active_subhead)).setText(active.getActivity_info().getSubhead());
                Glide.with(getContext()).load(active.getThumb()).into((ImageView) view.findViewById(R.id.active_thumb));
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id comes from the tapped item's activity info and is logged before the
                // detail screen opens.
                String activityId = adapter.getItem(position).getActivity_info().getId();
                AnalyticsEvents.logActivityItem(ActiveActivity.this, activityId);
                startActivity(EventDetailActivity.gotoEventDetailActivity(ActiveActivity.this, activityId));
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                request.reset();
                load(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                request.nextPage();
                load(false);
            }
        });
        load(true);
    }

    private void load(final boolean first) {
        getSpiceManager().execute(request, new RequestListener<ActivityRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                loaded(first, PullToRefreshLayout.FAIL);
                if (!first) {
                    // Example: after a refresh and two more pages loadedPage is 2, so a failed
                    // third attempt resets and calls nextPage twice, the calls that led to the
                    // last page that loaded. A failed refresh skips this.
                    request.reset();
                    for (int i = 0; i < loadedPage; i++) {
                        request.nextPage();
                    }
                }
            }

            @Override
            public void onRequestSuccess(ActivityRequest.Response response) {
                loaded(first, PullToRefreshLayout.SUCCEED);
                loadedPage = first ? 0 : loadedPage + 1;
                if (first) {
                    // Only a first page clears, so load-more appends; a refresh that returns no
                    // data still clears and leaves the list empty.
                    adapter.clear();
                }
                if (response != null && response.getData() != null) {
                    adapter.addAll(response.getData());
                }
            }
        });
    }

    private void loaded(boolean first, int result) {
        if (first) {
            // Each finish call closes its own gesture: the refresh one for first loads, the
            // load-more one otherwise.
            refreshLayout.refreshFinish(result);
        } else {
            refreshLayout.loadmoreFinish(result);
        }
    }
}
