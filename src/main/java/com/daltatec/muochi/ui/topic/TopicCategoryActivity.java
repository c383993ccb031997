/*
 * Loads the topic groups, shows their names in the vertical tab view, and selects the group whose
 * id equals the "group_id" extra, or the first group. Selecting a tab copies that group's id into
 * the one shared TopicGroupRequest and reloads its topics from the first page. Pull to refresh and
 * load more reuse the same request, which carries the page between loads. The groups list ties tab
 * positions to group ids, so a tab select loads topics only once groups holds an entry at that
 * position.
 */
package com.daltatec.muochi.ui.topic;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.topic.TopicGroupRequest;
import com.daltatec.muochi.network.topic.TopicSquareRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.topic.view.TabVerticalView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The topic groups on the left, the topics of the chosen group on the right; the group given by
 * "group_id" is chosen first. A topic opens its details.
 */
public class TopicCategoryActivity extends BaseActivity {
    private TabVerticalView tabView;
    private PullableListView listView;
    private PullToRefreshLayout pullToRefreshLayout;
    private ArrayAdapter<String> adapter;
    /**
     * Groups in tab order: tab position i maps to groups.get(i).
     */
    private final List<TopicSquareRequest.TopicSquareInfo> groups = new ArrayList<>();
    /**
     * One request object is reused for every topic load, so its group id and page persist between
     * loads.
     */
    private final TopicGroupRequest groupRequest = new TopicGroupRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_category);
        tabView = (TabVerticalView) findViewById(R.id.tab_vertical_view);
        listView = (PullableListView) findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        // Rows show plain strings in the tv_title view of topic_category_item.
        adapter = new ArrayAdapter<>(this, R.layout.topic_category_item, R.id.tv_title);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked topic string is passed to IntentFactory unchanged.
                startActivity(IntentFactory.createTopicIntent(TopicCategoryActivity.this, adapter.getItem(position)));
            }
        });
        tabView.setOnClickListener(new TabVerticalView.OnClickedListener() {
            @Override
            public void onSelect(int position) {
                // Ignores positions past the loaded groups; for example, any position is ignored
                // while groups is empty.
                if (position < groups.size()) {
                    groupRequest.setGroupId(groups.get(position).getId());
                    loadTopics(true);
                }
            }
        });
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (groups.isEmpty()) {
                    // With no groups there is nothing to load topics for, so the refresh ends at
                    // once with the code used for failed loads, and the group list is requested
                    // again.
                    pullToRefreshLayout.refreshFinish(1);
                    loadGroups(getIntent().getStringExtra("group_id"));
                    return;
                }
                loadTopics(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadTopics(false);
            }
        });
        loadGroups(getIntent().getStringExtra("group_id"));
    }

    private void loadGroups(final String groupId) {
        // A failure leaves the groups and tabs as they were. A refresh while groups is still empty
        // asks for them again.
        getSpiceManager().execute(new TopicSquareRequest(groupId), new RequestListener<TopicSquareRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
            }

            @Override
            public void onRequestSuccess(TopicSquareRequest.Response response) {
                // A response without a group list keeps the previous groups and tabs.
                if (response == null || response.getData() == null || response.getData().getGroups() == null) {
                    return;
                }
                groups.clear();
                groups.addAll(response.getData().getGroups());
                int selected = 0;
                List<String> names = new ArrayList<>();
                for (int i = 0; i < groups.size(); i++) {
                    names.add(groups.get(i).getName());
                    // A null group_id matches nothing, so the first tab is chosen. If several ids
                    // match, the last match wins.
                    if (groups.get(i).getId() != null && groups.get(i).getId().equals(groupId)) {
                        selected = i;
                    }
                }
                // Tabs are rebuilt from names in the same order as groups, keeping index i of both
                // in step.
                tabView.clear();
                tabView.addAll(names);
                tabView.setSelected(selected);
            }
        });
    }

    /**
     * A refresh asks for the first page again; otherwise the next page is appended, and a failed
     * page is asked for again next time.
     */
    private void loadTopics(final boolean refresh) {
        if (refresh) {
            groupRequest.resetPage();
        } else {
            groupRequest.nextPage();
        }
        getSpiceManager().execute(groupRequest, new RequestListener<TopicGroupRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // The code passed to refreshFinish and loadmoreFinish is 1 on failure and 0 on
                // success throughout this class.
                if (refresh) {
                    pullToRefreshLayout.refreshFinish(1);
                } else {
                    groupRequest.nextPageFail();
                    pullToRefreshLayout.loadmoreFinish(1);
                }
            }

            @Override
            public void onRequestSuccess(TopicGroupRequest.Response response) {
                // A null response is treated like an empty page.
                List<String> topics = response != null ? response.getData() : null;
                if (refresh) {
                    pullToRefreshLayout.refreshFinish(0);
                    // The old topics are cleared only on a successful refresh, so a failed refresh
                    // keeps the current list on screen.
                    adapter.clear();
                } else {
                    pullToRefreshLayout.loadmoreFinish(0);
                    // On load more, an empty or missing page is handled the same way as a failed
                    // one.
                    if (topics == null || topics.isEmpty()) {
                        groupRequest.nextPageFail();
                    }
                }
                if (topics != null) {
                    adapter.addAll(topics);
                }
            }
        });
    }
}
