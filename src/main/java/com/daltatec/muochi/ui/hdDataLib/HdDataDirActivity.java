/*
 * Browses one level of a remote catalogue tree. A single paged request object is fetched through
 * the spice manager. The response's folders become tappable rows in a list header, and each row
 * opens this same screen one level down. Items fill the adapter and are also written to the local
 * DAO. Refresh resets the request to its first page; load-more advances it unless the last
 * load-more failed, and then asks for the same page again. On any failure, an empty list is filled
 * from the DAO.
 */
package com.daltatec.muochi.ui.hdDataLib;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.hd.HdDataInfo;
import com.daltatec.muochi.core.hd.HdDataNode;
import com.daltatec.muochi.network.hdmaterial.HdDataCataLogRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.adapter.HdLibraryAdapter;
import com.daltatec.muochi.ui.hdDataLib.utils.HdLibraryDao;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.List;

/**
 * One folder of the HD library catalogue (the "id" extra, the root when absent): its sub-folders
 * above, its items below, page by page. Items are kept in HdLibraryDao and shown from there when
 * the catalogue cannot be fetched. An item opens its images (HdViewListActivity).
 */
public class HdDataDirActivity extends BaseActivity {

    /**
     * One request object is reused for every page; reset() and nextPage() move its page before
     * each execute, so its own state is the page to fetch.
     */
    private HdDataCataLogRequest request;
    private PullToRefreshLayout refreshLayout;
    private LinearLayout folders;
    private HdLibraryAdapter adapter;
    private HdLibraryDao dao;
    /**
     * Set when a load-more fails, so the next load-more retries that page instead of skipping past
     * it.
     */
    private boolean loadMoreFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        String id = getIntent().getStringExtra("id");
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : "高清藏经");
        // Without an id the request asks for node "0", the top of the catalogue.
        request = new HdDataCataLogRequest(id != null ? id : "0");
        dao = new HdLibraryDao(this);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        PullableListView listView = (PullableListView) findViewById(R.id.pullable_listView);
        folders = new LinearLayout(this);
        folders.setOrientation(LinearLayout.VERTICAL);
        // Folder rows live in a header, so they scroll with the items but are not adapter items;
        // positions given to the item click listener count this header first.
        listView.addHeaderView(folders);
        adapter = new HdLibraryAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
                // The list's wrapping adapter is asked, not the own adapter, because position
                // includes the header; for the header row it yields the header's data, null here
                // since none was given, which the check skips.
                HdDataInfo info = (HdDataInfo) parent.getAdapter().getItem(position);
                if (info != null) {
                    startActivity(IntentFactory.createHdViewList(HdDataDirActivity.this, info.getId(), info.getTitle()));
                }
            }
        });
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // A refresh always restarts at the first page and forgets an earlier failed
                // load-more.
                request.reset();
                loadMoreFailed = false;
                load(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                // Example: pages 0 and 1 are shown and loading page 2 fails; the next pull skips
                // nextPage() and asks for page 2 again, then clears the flag so a later pull moves
                // on to page 3.
                if (!loadMoreFailed) {
                    request.nextPage();
                }
                loadMoreFailed = false;
                load(false);
            }
        });
        // First load at start-up runs as a refresh, so the list starts from page 0.
        load(true);
    }

    /** refresh: page 0, whose items replace the list. */
    private void load(final boolean refresh) {
        getSpiceManager().execute(request, new RequestListener<HdDataCataLogRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // Both the refresh and the load-more indicators are finished, whichever one
                // started this request.
                refreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                refreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
                // Only a failed load-more marks its page for retry; after a failed refresh the
                // request is still at page 0.
                if (!refresh) {
                    loadMoreFailed = true;
                }
                Toast.makeText(HdDataDirActivity.this, "请求失败,请稍后重试", Toast.LENGTH_SHORT).show();
                // Stored items are shown only when nothing is listed yet, so a failure never
                // duplicates rows already on screen; a null result from the DAO adds nothing.
                List<HdDataInfo> cached = dao.getAll();
                if (adapter.getCount() == 0 && cached != null) {
                    adapter.addAll(cached);
                }
            }

            @Override
            public void onRequestSuccess(HdDataCataLogRequest.Response response) {
                refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                HdDataNode node = response.getData();
                // A response without a node leaves list and folders as they were, even on refresh.
                if (node == null) {
                    return;
                }
                // A missing or empty children list leaves the folder header as it was.
                if (node.getChildren() != null && node.getChildren().size() > 0) {
                    showFolders(node.getChildren());
                }
                // Clearing comes only after a node arrived, so a refresh answered with no node
                // keeps the old items, while one with a node but no items empties the list.
                if (refresh) {
                    adapter.clear();
                }
                List<HdDataInfo> items = node.getItems();
                // An empty page on load-more means the end was reached; on refresh the list is
                // left empty without a message.
                if (items == null || items.isEmpty()) {
                    if (!refresh) {
                        Toast.makeText(HdDataDirActivity.this, "没有更多了", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                // Each received item is both listed and stored in the DAO, which is what the
                // failure path reads back later.
                for (HdDataInfo info : items) {
                    adapter.add(info);
                    dao.addItem(info);
                }
            }
        });
    }

    private void showFolders(List<HdDataNode> children) {
        // Rows from an earlier response are dropped first, so folders are not listed twice after a
        // refresh.
        folders.removeAllViews();
        for (final HdDataNode child : children) {
            TextView folder = (TextView) View.inflate(this, android.R.layout.simple_list_item_1, null);
            folder.setText(child.getName());
            folder.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a new instance of this screen for the child node, titled with its
                    // name; each level is its own activity, so Back returns to the parent folder.
                    startActivity(new Intent(HdDataDirActivity.this, HdDataDirActivity.class)
                            .putExtra("id", child.getId()).putExtra("title", child.getName()));
                }
            });
            folders.addView(folder);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.actionbar_hd_data_dir, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.hd_search:
                startActivity(IntentFactory.createHdSearch(this));
                break;
        }
        // Returns true for every item, including ones not handled above, so the superclass never
        // sees a selection.
        return true;
    }
}
