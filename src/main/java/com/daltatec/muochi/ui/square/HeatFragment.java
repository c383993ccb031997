/*
 * Shows a paged heat ranking of users in a pull-to-refresh list, with a header view whose tabs
 * pick the ranking type. onCreateView wires up the views, shows a progress dialog and calls load;
 * a tab choice or a pull-down also calls load, and a pull-up calls loadNextPage. Both methods
 * share one SquareHeatRequest, whose page cursor load resets and loadNextPage moves forward.
 * mLoadedPages counts the pages loaded after the first, so a failed page can put the cursor back.
 * Tapping a row opens that user's personal page.
 */
package com.daltatec.muochi.ui.square;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.square.SquareHeatRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.square.adapter.SquareHeatAdapter;
import com.daltatec.muochi.ui.square.view.SquareHeatHeadView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class HeatFragment extends BaseFragment {

    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableListView mListView;
    private NoneView mEmptyView;
    private SquareHeatAdapter mAdapter;
    /**
     * load creates this the first time and reuses it after that, and onCreateView calls load
     * before returning, so it exists before any pull-up can reach loadNextPage. It carries both
     * the ranking type and the page cursor.
     */
    private SquareHeatRequest mRequest;
    /**
     * Number of pages loadNextPage has fetched since the last load. load sets it back to 0, and a
     * failed page uses it to replay the cursor.
     */
    private int mLoadedPages;

    /**
     * Dialog shown while the first page of a type loads. It is replaced on each tab change and
     * dismissed when the request succeeds or fails.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Ranking type from the header tabs. It stays 0 until a tab is picked, and each load copies it
     * into the request.
     */
    private int type;

    private SquareHeatHeadView headerView;

    public HeatFragment() {
        // Required empty public constructor
    }

    public static HeatFragment newInstance() {
        return new HeatFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_main_heat, null);

        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullable_refresh_view);
        mEmptyView = (NoneView) view.findViewById(R.id.none_view);
        mEmptyView.setText("无榜单");
        mListView = (PullableListView) view.findViewById(R.id.list_view);

        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load();
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextPage();
            }
        });
        mAdapter = new SquareHeatAdapter(getContext());

        headerView = new SquareHeatHeadView(getContext());

        // The header takes the first list position, which is why the item click handler subtracts
        // the header count.
        mListView.addHeaderView(headerView);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // With one header, a tap at position 3 maps to adapter index 2, and a tap on the
                // header gives -1, which the range check ignores.
                int index = position - mListView.getHeaderViewsCount();
                if (index >= 0 && index < mAdapter.getCount()) {
                    SquareHeatRequest.Heat heat = mAdapter.getItem(index);
                    // Rows without a user open nothing.
                    if (heat != null && heat.getUser() != null) {
                        getContext().startActivity(IntentFactory.createPersonalPageIntent(getContext(), heat.getUser().getId()));
                    }
                }
                NBSEventTraceEngine.onItemClickExit(view, position);
            }
        });
        headerView.setOnTabSelectListener(new SquareHeatHeadView.OnTabSelectListener() {
            @Override
            public void onSelectClick(int type) {
                HeatFragment.this.type = type;

                // Any earlier dialog is dismissed first, so rapid tab taps leave only one dialog
                // on screen.
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                mProgressDialog = new MyProgressDialog(getContext());
                mProgressDialog.show();

                load();
            }
        });

        mProgressDialog = new MyProgressDialog(getContext());
        mProgressDialog.show();

        load();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Starts again from the first page of the current type: it resets the cursor and the page
     * count, then on success replaces the adapter contents and gives the whole response to the
     * header.
     */
    private void load() {
        if (mRequest == null) mRequest = new SquareHeatRequest();

        mRequest.resetPage();
        mLoadedPages = 0;
        mRequest.setType(type);

        getSpiceManager().execute(mRequest, new RequestListener<SquareHeatRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
                // refreshFinish gets 1 on this path and 0 on success; on failure the list is
                // hidden and the empty view shows an error text.
                mPullToRefreshLayout.refreshFinish(1);
                mEmptyView.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mEmptyView.setText("抱歉, 加载数据失败");
            }

            @Override
            public void onRequestSuccess(SquareHeatRequest.Response response) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) mProgressDialog.dismiss();
                mPullToRefreshLayout.refreshFinish(0);
                // Data with a null user list still counts as OK, so the list is cleared and shown
                // with only the header filled.
                boolean isOK = response != null && response.getData() != null;
                if (isOK) {
                    mAdapter.clear();
                    mEmptyView.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                    headerView.setData(response.getData());
                    if (response.getData().getUsers() != null) {
                        for (SquareHeatRequest.Heat user : response.getData().getUsers()) {
                            if (user != null) mAdapter.add(user);
                        }
                    }
                } else {
                    // Sets the default text again, since an earlier failure may have left the
                    // error text in place.
                    mEmptyView.setText("无榜单");
                    mEmptyView.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Moves the shared cursor forward before fetching and appends the results without clearing.
     */
    private void loadNextPage() {
        mRequest.nextPage();
        getSpiceManager().execute(mRequest, new RequestListener<SquareHeatRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                mPullToRefreshLayout.loadmoreFinish(1);
                // Puts the cursor back on the last page that loaded, so the next pull-up retries
                // the failed one. For example, after two extra pages the cursor is at step 2 and
                // the failed call moved it to 3; reset plus two nextPage calls brings it back to
                // 2.
                mRequest.resetPage();
                for (int i = 0; i < mLoadedPages; i++) {
                    mRequest.nextPage();
                }
            }

            @Override
            public void onRequestSuccess(SquareHeatRequest.Response response) {
                mPullToRefreshLayout.loadmoreFinish(0);
                // Counted even when the page comes back empty, because the cursor did move past
                // it.
                mLoadedPages++;

                // An empty or missing user list adds nothing to the adapter.
                boolean isOK = response != null && response.getData() != null && response.getData().getUsers() != null && response.getData().getUsers().size() > 0;
                if (isOK) {
                    for (SquareHeatRequest.Heat data : response.getData().getUsers()) {
                        if (data != null) mAdapter.add(data);
                    }
                }
            }
        });
    }


}
