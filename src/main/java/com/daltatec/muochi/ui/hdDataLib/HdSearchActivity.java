/*
 * Searches the library. A typed term is stored in the history DAO, the history panel is hidden and
 * the result list shown, and a fresh request for that term goes through the spice manager. That
 * request object is paged in place, and the page field counts its nextPage() calls since the last
 * reset, so a failed load-more can rewind the request to the last page that loaded. Tapping a
 * history entry copies it into the search box and runs the same search; the clear button empties
 * the DAO and the history list.
 */
package com.daltatec.muochi.ui.hdDataLib;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.hd.HdDataInfo;
import com.daltatec.muochi.network.hdmaterial.HdLibrarySearchRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.adapter.HdLibraryAdapter;
import com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory;
import com.daltatec.muochi.ui.hdDataLib.utils.HdSearchDao;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.List;

/**
 * Searches the HD library by name or author, page by page. Past searches are kept in
 * HdSearchDao and listed, newest first, while no search is showing; tapping one searches again.
 */
public class HdSearchActivity extends BaseActivity {

    private EditText searchText;
    private View historyView;
    private ArrayAdapter<String> historyAdapter;
    private PullToRefreshLayout refreshLayout;
    private HdLibraryAdapter adapter;
    /**
     * Null until the first search; the refresh listeners check it, so pulling before any search
     * only stops the indicator.
     */
    private HdLibrarySearchRequest request;
    private HdSearchDao dao;
    /**
     * Number of nextPage() calls made on the request since its last reset, i.e. the page it is set
     * to; used only to rebuild that position after a failed load-more.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hd_search);
        setTitle("搜索高清藏经");
        dao = new HdSearchDao(this);
        searchText = (EditText) findViewById(R.id.et_hd_search);
        historyView = findViewById(R.id.ll_hd_search_history);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.hd_search_refresh_view);

        historyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView historyList = (ListView) findViewById(R.id.lv_hd_search_history);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry goes through search() like a typed term, so it is stored again
                // and the history list rebuilt.
                searchText.setText(historyAdapter.getItem(position));
                search();
            }
        });
        showHistory();

        adapter = new HdLibraryAdapter(this);
        adapter.isSearchList = true;
        PullableListView resultList = (PullableListView) findViewById(R.id.lv_hd_search_result);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header is added to this list, so position maps straight to the adapter's
                // item.
                HdDataInfo info = adapter.getItem(position);
                startActivity(IntentFactory.createHdViewList(HdSearchActivity.this, info.getId(), info.getTitle()));
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                if (request != null) {
                    request.reset();
                    page = 0;
                    load(true);
                } else {
                    // Nothing has been searched yet, so the indicator is stopped without a
                    // request.
                    refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                if (request != null) {
                    request.nextPage();
                    // The counter moves together with the request so both agree on the page being
                    // loaded.
                    page++;
                    load(false);
                } else {
                    refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                }
            }
        });

        findViewById(R.id.tv_hd_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        findViewById(R.id.tv_hd_search_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dao.deleAllData();
                showHistory();
            }
        });
    }

    private void showHistory() {
        historyAdapter.clear();
        List<HdSearchHistory> all = dao.getAll();
        if (all != null) {
            for (HdSearchHistory history : all) {
                historyAdapter.add(history.getName());
            }
        }
    }

    private void search() {
        // Surrounding spaces are trimmed, and a blank term is rejected before anything is stored
        // or sent.
        String name = searchText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入搜索内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The term is stored before sending, so it enters history even if the request fails.
        dao.addItem(name);
        showHistory();
        historyView.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        // A new request object per term; an older one still running no longer equals request in
        // load()'s failure check.
        request = new HdLibrarySearchRequest(name);
        page = 0;
        load(true);
    }

    /** refresh: page 0, whose hits replace the list. */
    private void load(final boolean refresh) {
        // Captures which request this load belongs to, for comparing when it fails.
        final HdLibrarySearchRequest current = request;
        getSpiceManager().execute(request, new RequestListener<HdLibrarySearchRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // Rewinds only when a load-more of the still-current search failed. Example: pages
                // 0 and 1 loaded, so page is 1; load-more moves to page 2 and fails, so page drops
                // to 1, the request is reset and advanced once, and the next load-more asks for
                // page 2 again. A failed refresh needs no rewind, being at page 0.
                if (!refresh && current == request) {
                    page--;
                    request.reset();
                    for (int i = 0; i < page; i++) {
                        request.nextPage();
                    }
                }
                // Both indicators are finished, whichever one started this request.
                refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                Toast.makeText(HdSearchActivity.this, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(HdLibrarySearchRequest.Response response) {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // On refresh the old hits are removed even if this page comes back empty.
                if (refresh) {
                    adapter.clear();
                }
                List<HdDataInfo> data = response.getData();
                if (data == null || data.isEmpty()) {
                    // An empty first page means no hits; an empty later page means the end of the
                    // results.
                    Toast.makeText(HdSearchActivity.this, refresh ? "没有找到相关内容" : "没有更多了", Toast.LENGTH_SHORT).show();
                    return;
                }
                adapter.addAll(data);
            }
        });
    }
}
