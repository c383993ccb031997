/*
 * Ties the header request, two paged entry lists and scroll-driven paging into one screen.
 * onCreate wires the views, selects tab 0, and starts the info request and page 0 of both tabs
 * together. requestList stores results in the tab's list and advances that tab's next page number,
 * while EntryAdapter reads whichever list param selects. The scroll and click listeners are static
 * classes that read and write the activity's package-private fields directly. isLoading, set
 * before a request and cleared when one completes, gates their paging.
 */
package com.daltatec.muochi.ui.events;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.active.Active;
import com.daltatec.muochi.core.active.ActivityPost;
import com.daltatec.muochi.network.active.ActivityInfoRequest;
import com.daltatec.muochi.network.active.ActivityPostListRequest;
import com.daltatec.muochi.realm.objects.DraftItem;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.ActivityDetailTimeLayout;
import com.daltatec.muochi.ui.custom.BlocksLinearLayout;
import com.daltatec.muochi.ui.custom.BorderScrollView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An event (activity) page: its picture, title, times and text blocks, then its entries in two tabs,
 * newest (param 0) and most voted (param 1), a page at a time as the page scrolls
 * (PagingBorderListener). The entries are kept as DraftItems (key = event id, value = post id,
 * label = thumbnail); ExerciseDetailsListActivity opens the tapped one from the tab, position and
 * pages loaded (EntryClickListener).
 * The posts, the square and system notes open it through gotoEventDetailActivity.
 */
public class EventDetailActivity extends BaseActivity {

    /**
     * Package-private, like the fields below, so the static listener classes can read it.
     */
    String event_id;
    /**
     * 0 for the newest tab, 1 for the most voted; it picks the list the adapter shows and the tab
     * that paging requests.
     */
    int param;
    /**
     * Next page to request for each tab; stays 0 until that tab receives a non-empty page.
     */
    int newPage;
    int votePage;
    /**
     * Set true before a request and false when any request succeeds or fails.
     */
    boolean isLoading;
    /**
     * Each tab's entries in load order; requestList is the only code that writes them.
     */
    final List<DraftItem> newRealmResults = new ArrayList<>();
    final List<DraftItem> voteRealmResults = new ArrayList<>();
    private ImageView thumbIv;
    private TextView titleTv, subheadTv, newTab, voteTab;
    private BlocksLinearLayout blocksLayout;
    private ActivityDetailTimeLayout timeLayout;
    private EntryAdapter adapter;

    public static Intent gotoEventDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        // Read back in onCreate as event_id.
        intent.putExtra("id", id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        event_id = getIntent().getStringExtra("id");
        thumbIv = (ImageView) findViewById(R.id.event_thumb);
        titleTv = (TextView) findViewById(R.id.event_title);
        subheadTv = (TextView) findViewById(R.id.event_subhead);
        blocksLayout = (BlocksLinearLayout) findViewById(R.id.event_blocks);
        // The blocks layout gets the event id before its data arrives.
        blocksLayout.setActivityId(event_id);
        timeLayout = (ActivityDetailTimeLayout) findViewById(R.id.event_times);
        newTab = (TextView) findViewById(R.id.event_tab_new);
        voteTab = (TextView) findViewById(R.id.event_tab_vote);
        GridView gridView = (GridView) findViewById(R.id.event_grid);
        adapter = new EntryAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new EntryClickListener(this));
        ((BorderScrollView) findViewById(R.id.event_scroll)).setOnBorderListener(new PagingBorderListener(this));
        View.OnClickListener tabListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tapped view other than voteTab selects tab 0.
                switchTab(v == voteTab ? 1 : 0);
            }
        };
        newTab.setOnClickListener(tabListener);
        voteTab.setOnClickListener(tabListener);
        // param starts at 0, so this first call logs nothing and only sets the tab states.
        switchTab(0);
        requestInfo();
        // Whichever of the two page-0 requests finishes first clears this.
        isLoading = true;
        requestList(0, 0);
        requestList(1, 0);
    }

    private void switchTab(int tab) {
        // Logs only a real change of tab; tab == 0 tells the log which tab was chosen.
        if (tab != param) {
            AnalyticsEvents.logActivitySwitch(this, event_id, tab == 0);
        }
        param = tab;
        newTab.setSelected(tab == 0);
        voteTab.setSelected(tab == 1);
        // The adapter reads param on every call, so this redraws the grid from the other list.
        adapter.notifyDataSetChanged();
    }

    private void requestInfo() {
        getSpiceManager().execute(new ActivityInfoRequest(event_id), new RequestListener<ActivityInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(EventDetailActivity.this, "请求活动信息失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(ActivityInfoRequest.Response response) {
                Active active = response == null ? null : response.getData();
                // A missing response or activity info leaves the header empty; times and blocks
                // are set only when present.
                if (active == null || active.getActivity_info() == null) {
                    return;
                }
                Active.ActivityInfo info = active.getActivity_info();
                setTitle(info.getTitle());
                titleTv.setText(info.getTitle());
                subheadTv.setText(info.getSubhead());
                Glide.with(EventDetailActivity.this).load(active.getThumb()).into(thumbIv);
                if (info.getTimes() != null) {
                    timeLayout.setData(info.getTimes());
                }
                if (info.getBlocks() != null) {
                    blocksLayout.setData(info.getBlocks());
                }
            }
        });
    }

    /**
     * Loads page "page" of tab "tab"; page 0 replaces the tab's stored entries.
     */
    void requestList(final int tab, final int page) {
        getSpiceManager().execute(new ActivityPostListRequest(event_id, tab, page), new RequestListener<ActivityPostListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // A failure leaves the lists and page numbers as they were, so the next edge event
                // asks for the same page.
                isLoading = false;
            }

            @Override
            public void onRequestSuccess(final ActivityPostListRequest.Response response) {
                isLoading = false;
                final List<ActivityPost> posts = response == null ? null : response.getData();
                // Page 0 is applied even when empty or null, clearing the tab; a later empty page
                // changes nothing.
                if (page == 0 || posts != null && !posts.isEmpty()) {
                    List<DraftItem> entries = tab == 0 ? newRealmResults : voteRealmResults;
                    if (page == 0) {
                        entries.clear();
                    }
                    if (posts != null) {
                        entries.addAll(toEntries(event_id, posts));
                    }
                    // The page number moves only when posts arrive, so after an empty page the
                    // next edge event asks for that page again. Example: tab 1, page 2 with posts
                    // sets votePage to 3.
                    if (posts != null && !posts.isEmpty()) {
                        if (tab == 0) {
                            newPage = page + 1;
                        } else {
                            votePage = page + 1;
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    static List<DraftItem> toEntries(String eventId, List<ActivityPost> posts) {
        List<DraftItem> entries = new ArrayList<>();
        // One entry per post, in the posts' order; it reads no activity state, hence static.
        for (ActivityPost post : posts) {
            DraftItem item = new DraftItem();
            item.setKey(eventId);
            item.setValue(post.getId());
            item.setLabel(post.getThumb());
            entries.add(item);
        }
        return entries;
    }

    private class EntryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // Reads param at call time, so a tab switch followed by notifyDataSetChanged swaps the
            // grid's contents.
            return (param == 0 ? newRealmResults : voteRealmResults).size();
        }

        @Override
        public DraftItem getItem(int position) {
            return (param == 0 ? newRealmResults : voteRealmResults).get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, so these ids are never negative.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView only when it is an ImageView; anything else gets a fresh one.
            ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.event_entry_height)));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The background fill shows until Glide loads the thumbnail stored as the entry's
            // label.
            imageView.setBackgroundColor(0xFFDDDDDD);
            Glide.with(EventDetailActivity.this).load(getItem(position).getLabel()).into(imageView);
            return imageView;
        }
    }

    /**
     * Loads the next page when the scroll view reports its edges, for whichever tab the activity's
     * param selects.
     */
    private static class PagingBorderListener implements BorderScrollView.OnBorderListener
    {

        /**
         * As a static class, it reaches the activity only through this field.
         */
        final EventDetailActivity activity;

        PagingBorderListener(final EventDetailActivity activity) {
            super();
            this.activity = activity;
        }

        public void onBottom() {
            // isLoading is set before each request, so repeated edge events start only one request at a
            // time.
            if (!activity.isLoading) {
                // Tab 0 pages only once its list already holds items. Tab 1 is checked the same way in the
                // inner branch.
                if (activity.param != 0 || activity.newRealmResults.size() <= 0) {
                    if (activity.param == 1 && activity.voteRealmResults.size() > 0) {
                        activity.isLoading = true;
                        // Here param is 1, so the page argument resolves to votePage.
                        activity.requestList(activity.param, activity.param == 0 ? activity.newPage : activity.votePage);
                    }
                }
                else {
                    activity.isLoading = true;
                    // Here param is 0, so the page argument resolves to newPage.
                    activity.requestList(activity.param, activity.param == 0 ? activity.newPage : activity.votePage);
                }
            }
        }

        /**
         * Reaching the middle starts no load.
         */
        public void onCenter() {
        }

        public void onFullShown() {
            // Fires when the content fits on screen without scrolling. It pages only after both tabs have
            // a page number above zero.
            if (!activity.isLoading && activity.newPage > 0 && activity.votePage > 0) {
                activity.isLoading = true;
                activity.requestList(activity.param, activity.param == 0 ? activity.newPage : activity.votePage);
            }
        }

        /**
         * Reaching the top starts no load either.
         */
        public void onTop() {
        }
    }

    /**
     * Opens the details list for the tapped entry of the current tab.
     */
    private static class EntryClickListener implements android.widget.AdapterView.OnItemClickListener
    {

        final EventDetailActivity activity;

        EntryClickListener(final EventDetailActivity activity) {
            super();
            this.activity = activity;
        }

        public void onItemClick(final android.widget.AdapterView parent, final View view, final int position, final long id) {
            NBSEventTraceEngine.onItemClickEnter(view, position, this );
            // Rows with a negative id are not list entries. The trace exit call must run on this path too,
            // so enter and exit stay paired.
            if (id < 0) {
                NBSEventTraceEngine.onItemClickExit(view, position);
                return;
            }
            // position indexes the current tab's results, which are newRealmResults for param 0 and
            // voteRealmResults otherwise.
            AnalyticsEvents.logActivityClickItem(activity, activity.event_id, activity.param == 0 ? activity.newRealmResults.get(position).getValue() : activity.voteRealmResults.get(position).getValue());
            // Passes the event id, tapped position, tab and that tab's next page number; 3000 is
            // the request code given to startActivityForResult.
            activity.startActivityForResult(IntentFactory.createExerciseDetailsListIntent(activity, activity.event_id, position, activity.param, activity.param == 0 ? activity.newPage : activity.votePage), 3000);
            // Closes the trace opened at the start of this method.
            NBSEventTraceEngine.onItemClickExit(view, position);
        }
    }
}
