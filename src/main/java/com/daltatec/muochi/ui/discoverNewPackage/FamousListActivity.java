/*
 * Shows a paged list of users fetched through FamousUserListRequest, with a header view above the
 * rows. Pulling down reloads from the first page and pulling up appends the next one. Both load
 * and loadNextPage run the one shared mRequest, so its paging state is the cursor: load resets it,
 * and loadNextPage advances it before executing. mPagesLoaded counts appended pages so a failed
 * page can be rolled back. A progress dialog covers only the first load, and a failed full load
 * offers a retry button that reaches load through the handler.
 */
package com.daltatec.muochi.ui.discoverNewPackage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.user.FamousUserListRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.adapter.FamousListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * 入驻书家主界面
 */
public class FamousListActivity extends BaseActivity {

    protected PullableListView mListView = null;
    protected ArrayAdapter<User> mAdapter;
    protected NoneView mEmptyView;
    private FamousUserListRequest mRequest;
    /**
     * Number of pages appended since the last load. It is set back to 0 by load and is used to
     * rebuild the request's paging state after a failed page.
     */
    private int mPagesLoaded;
    protected PullToRefreshLayout pullToRefreshLayout;
    protected MyProgressDialog mMyProgressDialog;

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        getSupportActionBar().setTitle("入驻书家");
        mRequest = new FamousUserListRequest();
        // Inflated with a null parent, hence the InflateParams suppression. The header is added
        // before setAdapter below.
        View view = this.getLayoutInflater().inflate(R.layout.activity_famous_list_header, null);
        mListView = (PullableListView) findViewById(R.id.pullable_listView);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        mListView.addHeaderView(view);
        mAdapter = new FamousListAdapter(this);
        mListView.setAdapter(mAdapter);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                FamousListActivity.this.load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                FamousListActivity.this.loadNextPage();
            }
        });
        mMyProgressDialog = new MyProgressDialog(this);
        mMyProgressDialog.show();
        load();
    }


    public void load() {
        // Resetting the shared request and the page counter together keeps them in step, so a full
        // reload starts from the first page.
        mRequest.reset();
        mPagesLoaded = 0;
        // 界面加载
        getSpiceManager().execute(mRequest, new RequestListener<User.Array>() {
            
            @Override
            public void onRequestSuccess(User.Array result) {
                // refreshFinish gets 0 here and 1 in the failure callback, ending the pull-down
                // state either way.
                pullToRefreshLayout.refreshFinish(0);
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                // A null or empty result hides the list but leaves the adapter's earlier rows in
                // place; only a non-empty result clears and refills it.
                if (result != null && result.size() != 0) {
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    mAdapter.clear();
                    for (User user : result) {
                        mAdapter.add(user);
                    }
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    mEmptyView.setText("还没有名家入驻。");
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pullToRefreshLayout.refreshFinish(1);
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                mEmptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mEmptyView.setText("抱歉, 加载数据失败");

                mEmptyView.setButtonVisible(View.VISIBLE);
                mEmptyView.setOnButtonClickedListener("刷新", new NoneView.OnButtonClickedListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts what 0 to the handler, which calls load again.
                        handler.sendEmptyMessage(0);
                    }
                });
            }
        });
    }

    public void loadNextPage() {
        // The request is advanced before it runs, so after a failure it already points one page
        // past the last page that succeeded.
        mRequest.nextPage();
        getSpiceManager().execute(mRequest, new RequestListener<User.Array>() {
            @Override
            public void onRequestSuccess(User.Array result) {
                pullToRefreshLayout.loadmoreFinish(0);
                // Counted even when the page comes back empty, so a later rollback replays that
                // page too.
                mPagesLoaded++;
                if (result != null && result.size() != 0) {
                    for (User user : result) {
                        mAdapter.add(user);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                pullToRefreshLayout.loadmoreFinish(1);
                // Rolls back the advance: after reset, nextPage is replayed mPagesLoaded times.
                // Example: two pages appended (mPagesLoaded 2) and a third attempt fails; reset
                // plus two nextPage calls returns the request to its state after the second page,
                // so the next pull asks for the failed page again.
                mRequest.reset();
                for (int i = 0; i < mPagesLoaded; i++) {
                    mRequest.nextPage();
                }
            }
        });
    }

    /**
     * Created during field initialisation, so it is bound to the creating thread's looper.
     * Returning false lets the Handler's own handleMessage run after this callback.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                load();
            }
            return false;
        }
    });
}
