/*
 * Lists the users for the city name given in the "city" intent extra, in a pull-to-refresh list
 * that loads more pages on demand. One CityUserListRequest is built in onCreate and reused: load
 * resets it and replaces all rows, while loadNextPage advances it and appends rows. mLoadedPages
 * counts the pages appended since the last load, so a failed page fetch can rebuild the request's
 * paging state by replaying that many nextPage calls. The progress dialog is shown only before the
 * first load.
 */
package com.daltatec.muochi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.user.CityUserListRequest;
import com.daltatec.muochi.ui.adapter.UserListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class CityUserListActivity extends BaseActivity {

    PullableListView mListView = null;
    private ArrayAdapter<User> mAdapter;
    private int mCurrentPage = 0;
    private NoneView mEmptyView;
    private PullToRefreshLayout pullToRefreshLayout;
    private CityUserListRequest mRequest;
    private MyProgressDialog mMyProgressDialog;
    /**
     * Counts pages appended since the last load. It is set to 0 when load starts and goes up only
     * when a next-page fetch succeeds.
     */
    private int mLoadedPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);

        String name = getIntent().getStringExtra("city");

        // finish() does not return from onCreate, so return right after it to skip the setup below.
        if(TextUtils.isEmpty(name)) {
            finish();
            return;
        }


        if (mListView == null) {
            mListView = (PullableListView)this.findViewById(R.id.pullable_listView);
            mAdapter = new UserListAdapter(this);
            mListView.setAdapter(mAdapter);
        }
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextPage();
            }
        });

        // The dialog covers the screen until either callback of the first load dismisses it.
        mMyProgressDialog = new MyProgressDialog(this);
        mMyProgressDialog.show();

        mRequest = new CityUserListRequest(name);
        load();
    }


    public void load(){
        // mLoadedPages is zeroed before execute, so it is already 0 even if this refresh then
        // fails.
        mRequest.reset();
        mLoadedPages = 0;
        getSpiceManager().execute(mRequest, new RequestListener<User.Array>() {

            @Override
            public void onRequestFailure(SpiceException arg0) {
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.FAIL);
                mMyProgressDialog.dismiss();
            }

            @Override
            public void onRequestSuccess(User.Array result) {
                pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                // An empty or null result clears the rows and shows the empty view. A non-empty
                // result hides the empty view and replaces every row.
                if (result == null || result.size() == 0) {
                    mAdapter.clear();
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyView.setText("暂无数据");
                } else {
                    mEmptyView.setVisibility(View.GONE);
                    mAdapter.clear();
                    for (User user : result) {
                        mAdapter.add(user);
                    }
                }
            }
        });
    }

    public void loadNextPage() {
        // Go to Next Page
        mRequest.nextPage();

        // The request was advanced before execute, so both callbacks see the advanced state; only
        // a success keeps it.
        getSpiceManager().execute(mRequest, new RequestListener<User.Array>() {

            @Override
            public void onRequestFailure(SpiceException arg0) {
                // Undoes the failed advance by replaying the successful pages. For example, with
                // mLoadedPages at 2 this calls reset and then nextPage twice, the same calls made
                // since the last load, so the next pull-up asks for the same page again.
                mRequest.reset();
                for (int i = 0; i < mLoadedPages; i++) {
                    mRequest.nextPage();
                }
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.FAIL);
            }

            @Override
            public void onRequestSuccess(User.Array result) {
                // The count goes up even for an empty or null result, so the next pull-up moves
                // past that page.
                mLoadedPages++;
                pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                // An empty or null result only shows a toast and keeps the rows; any other result
                // is appended after the existing rows.
                if (result == null || result.size() == 0) {
                    Toast.makeText(getApplicationContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                } else {
                    for (User post : result) {
                        mAdapter.add(post);
                    }
                }
            }
        });
    }
}
