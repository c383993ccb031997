/*
 * Runs news searches by text and keeps up to ten recent search texts in the session shared
 * preferences, joined by newlines under one key. onCreate fills the recent list from storage and
 * hands search box, pull-to-refresh and load-more events to helper listener classes that receive
 * this activity; a click on a recent entry searches it from page 0. search hides the recent list,
 * shows the results and asks the server for one page. saveRecent updates both the stored list and
 * recentAdapter on each page-0 search. curPage counts the pages that returned items since the last
 * page-0 response.
 */
package com.daltatec.muochi.ui.news;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.NewsInfo;
import com.daltatec.muochi.network.news.NewsSearchRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.pullableViews.LoadMoreListContainer;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches news by name. While the search box has focus the recent searches show; a search shows
 * the paged results, which pull to refresh and load more.
 */
public class NewsSearchActivity extends BaseActivity {
    /**
     * Preference key of the recent searches, stored joined by newlines in the session file.
     */
    private static final String KEY_RECENT = "news_search_recent";
    /**
     * When more searches than this are saved, the oldest are dropped.
     */
    private static final int MAX_RECENT = 10;

    EditText searchText;
    /**
     * Reset to 0 by each page-0 response and raised after each page with items, so after a first
     * page of results it is 1.
     */
    int curPage = 0;
    ListView recentListView;
    TextView recentHeaderTv;
    View intervalView;
    PullToRefreshFrameLayout ptrFrameLayout;
    ListView mListView;
    private LoadMoreListContainer loadMoreListContainer;
    private NewsListAdapter mAdapter;
    private ArrayAdapter<String> recentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_search);
        setTitle("搜索");
        searchText = (EditText) findViewById(R.id.news_search_et);
        recentListView = (ListView) findViewById(R.id.news_search_lv_recent);
        recentHeaderTv = (TextView) findViewById(R.id.news_search_tv_recent);
        intervalView = findViewById(R.id.news_search_interval);
        ptrFrameLayout = (PullToRefreshFrameLayout) findViewById(R.id.ptrFrame);
        loadMoreListContainer = (LoadMoreListContainer) findViewById(R.id.loadMoreContainer);
        mListView = (ListView) findViewById(R.id.listView);

        mAdapter = new NewsListAdapter(this, true);
        mListView.setAdapter(mAdapter);
        recentAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        // Shows the stored searches in their saved order, newest first.
        recentAdapter.addAll(readRecent());
        recentListView.setAdapter(recentAdapter);
        recentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String text = recentAdapter.getItem(position);
                searchText.setText(text);
                // A recent entry starts a fresh search from page 0, which also moves that entry to
                // the top of the recent list.
                curPage = 0;
                search(text, curPage);
            }
        });

        searchText.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchText.addTextChangedListener(new SearchTextWatcher(this));
        searchText.setOnFocusChangeListener(new SearchFocusListener(this));
        ptrFrameLayout.setPtrHandler(new SearchRefreshHandler(this));
        loadMoreListContainer.setLoadMoreHandler(new SearchLoadMoreHandler(this));
    }

    /**
     * Page 0 replaces the results, later pages are appended. curPage moves on only after a page
     * with items.
     */
    void search(final String text, final int page) {
        // Empty text still ends a running pull-to-refresh, so its indicator does not stay shown.
        if (TextUtils.isEmpty(text)) {
            ptrFrameLayout.refreshComplete();
            return;
        }
        if (page == 0) {
            saveRecent(text);
        }
        // Clearing focus and hiding the recent list switches the screen over to the results.
        searchText.clearFocus();
        recentListView.setVisibility(View.GONE);
        recentHeaderTv.setVisibility(View.GONE);
        ptrFrameLayout.setVisibility(View.VISIBLE);
        intervalView.setVisibility(View.VISIBLE);
        getSpiceManager().execute(new NewsSearchRequest(text, page), new RequestListener<NewsSearchRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ptrFrameLayout.refreshComplete();
                loadMoreListContainer.loadMoreFinish(false, true);
            }

            @Override
            public void onRequestSuccess(NewsSearchRequest.Response response) {
                ptrFrameLayout.refreshComplete();
                boolean hasData = response != null && response.getData() != null && response.getData().size() > 0;
                // Page 0 clears the old results and curPage only once its response arrives, so a
                // failed new search leaves the previous results shown.
                if (page == 0) {
                    mAdapter.clear();
                    curPage = 0;
                }
                // An empty first page reports an empty result. Any page without items ends load
                // more, and a page with items keeps it open.
                loadMoreListContainer.loadMoreFinish(!hasData && mAdapter.getCount() == 0, hasData);
                if (hasData) {
                    for (NewsInfo info : response.getData()) {
                        mAdapter.add(info);
                    }
                    // For example, page 0 with 20 items moves curPage from 0 to 1, a following
                    // page 1 with items makes it 2, and an empty page leaves it unchanged.
                    curPage++;
                }
            }
        });
    }

    private List<String> readRecent() {
        // An unset key reads as an empty string; splitting it yields one empty piece, which the
        // loop drops, so the list comes back empty.
        String saved = getSharedPreferences("session", Context.MODE_PRIVATE).getString(KEY_RECENT, "");
        List<String> list = new ArrayList<>();
        for (String s : saved.split("\n")) {
            if (!TextUtils.isEmpty(s)) {
                list.add(s);
            }
        }
        return list;
    }

    /**
     * Keeps the latest searches first, each once, at most MAX_RECENT of them.
     */
    private void saveRecent(String text) {
        List<String> list = readRecent();
        // For example, with [b, a, c] saved, searching a removes it and reinserts it first, giving
        // [a, b, c]; an eleventh distinct entry is cut from the end.
        list.remove(text);
        list.add(0, text);
        while (list.size() > MAX_RECENT) {
            list.remove(list.size() - 1);
        }
        SharedPreferences.Editor editor = getSharedPreferences("session", Context.MODE_PRIVATE).edit();
        // apply writes asynchronously, while the adapter is refilled from the in-memory list right
        // away.
        editor.putString(KEY_RECENT, TextUtils.join("\n", list)).apply();
        recentAdapter.clear();
        recentAdapter.addAll(list);
    }
}
