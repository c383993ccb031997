/*
 * Shows a list of users for one of two relations, chosen by the "type" extra and fetched through a
 * single UserListRequest. Pulling down calls load, which resets the request and replaces the list;
 * pulling up calls loadNextPage, which runs the same request again and appends the results. A
 * progress dialog covers only the first load.
 */
package com.daltatec.muochi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.user.UserListRequest;
import com.daltatec.muochi.ui.adapter.UserListAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class UserListActivity extends BaseActivity {
    /**
     * These two are the only accepted "type" extras, and each is also the value passed to
     * UserListRequest.
     */
    public static final String TYPE_FOLLOWER = "follower";
    public static final String TYPE_FOLLOWED = "followed";

    private PullToRefreshLayout pullToRefreshLayout;
    private PullableListView mListView = null;
    private ArrayAdapter<User> mAdapter;

    private UserListRequest mRequest;
    private MyProgressDialog mMyProgressDialog;
    private NoneView mEmptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        String type = getIntent().getStringExtra("type");
        // A missing or empty type closes the screen before any view is set up; an unrecognised
        // type does the same further down.
        if (TextUtils.isEmpty(type)) {
            finish();
            return;
        }
        // The default is 0 when the extra is absent, and 0 selects the first-person titles.
        int userId = getIntent().getIntExtra("user_id", 0);

        mEmptyView = (NoneView) findViewById(R.id.none_view);
        // Default empty text, replaced when a refresh returns nothing.
        mEmptyView.setText("您还没有关注他人");
        if (type.equals(TYPE_FOLLOWER)) {
            getSupportActionBar().setTitle(userId == 0 ? "我的关注" : "关注列表");
            mRequest = new UserListRequest(TYPE_FOLLOWER, userId);
        } else if (type.equals(TYPE_FOLLOWED)) {
            getSupportActionBar().setTitle(userId == 0 ? "我的粉丝" : "粉丝列表");
            mRequest = new UserListRequest(TYPE_FOLLOWED, userId);
        } else {
            finish();
            return;
        }

        if (mListView == null) {
            mListView = (PullableListView) findViewById(R.id.pullable_listView);
            mAdapter = new UserListAdapter(this);
            mListView.setAdapter(mAdapter);
        }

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
        // Shown before the first load and dismissed by either of load's callbacks; loadNextPage
        // never touches it.
        mMyProgressDialog = new MyProgressDialog(UserListActivity.this);
        mMyProgressDialog.show();
        this.load();
    }

    public void load() {
        // reset runs before every refresh so it starts over, while loadNextPage reuses whatever
        // state the shared request keeps between runs.
        mRequest.reset();
        getSpiceManager().execute(mRequest, new RequestListener<User.Array>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // 1 reports a failed refresh to the pull layout and 0 a successful one; the rows
                // already shown stay.
                pullToRefreshLayout.refreshFinish(1);
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
            }

            @Override
            public void onRequestSuccess(User.Array models) {
                pullToRefreshLayout.refreshFinish(0);
                if (mMyProgressDialog != null && mMyProgressDialog.isShowing()) {
                    mMyProgressDialog.dismiss();
                }
                // A non-empty result replaces the adapter's rows; a null or empty one shows the
                // empty view and leaves earlier rows in place.
                if (models != null && models.size() != 0) {
                    mEmptyView.setVisibility(View.GONE);
                    mAdapter.clear();
                    for (User model : models) {
                        mAdapter.add(model);
                    }
                } else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mEmptyView.setText("暂无粉丝");
                }
            }
        });
    }

    public void loadNextPage() {
        getSpiceManager().execute(mRequest, new RequestListener<User.Array>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                pullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(User.Array models) {
                pullToRefreshLayout.loadmoreFinish(0);
                // Appends without clearing; an empty page shows a toast instead.
                if (models != null && models.size() != 0) {
                    for (User model : models) {
                        mAdapter.add(model);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "没有更多了", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
