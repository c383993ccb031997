/*
 * Shows a grid of recommended posts below a header that holds tag tabs and a city picker, fetching
 * pages with SquareRecommendRequest through the fragment's spice manager. load() resets the single
 * shared request to its first page, applies the current tag id and city, and replaces the grid
 * contents. loadNextPage() advances that same request and appends to the grid. Both set the
 * request's lastid to the code of the last post added, so each page request continues from there.
 * Tab taps, a city returned from SelectCityList and selected() all show a progress dialog and
 * reload, and the city choice is saved in a preferences file per user.
 */
package com.daltatec.muochi.ui.square;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.event.AssociationEvent;
import com.daltatec.muochi.event.CityChangedEvent;
import com.daltatec.muochi.event.PostRefreshEvent;
import com.daltatec.muochi.network.square.SquareRecommendRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.localcity.SelectCityList;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableHearderGridView;
import com.daltatec.muochi.ui.square.adapter.SquareRecommendAdapter;
import com.daltatec.muochi.ui.square.view.SquareRecommendHeadView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.greenrobot.event.EventBus;

/**
 * 推荐Fragment
 */
public class RecommendFragment extends BaseFragment implements MainFragment.MainFragmentTabListener {

    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableHearderGridView mGridView;
    private NoneView mEmptyView;
    private SquareRecommendAdapter mAdapter;
    private SquareRecommendRequest mRequest;
    /**
     * True after a next-page request fails, so the next loadNextPage asks for the same page again
     * instead of advancing; load() clears it.
     */
    private boolean mLoadMoreFailed;

    private MyProgressDialog mProgressDialog;
    private SquareRecommendHeadView headerView;
    /**
     * Id of the selected header tab, sent with every request; load(true) resets it to 1.
     */
    private int tagId = 1;
    /**
     * City sent with every request and shown in the header, taken from the saved pick or else the
     * profile city.
     */
    private String cityName = "";
    /**
     * Preferences file named after the current user id, holding the key "selectCityName".
     */
    private SharedPreferences sp;

    public static RecommendFragment newInstance() {
        return new RecommendFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommend, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPullToRefreshLayout = (PullToRefreshLayout) view.findViewById(R.id.pullable_refresh_view);
        mEmptyView = (NoneView) view.findViewById(R.id.none_view);
        mEmptyView.setText("无作品");
        mGridView = (PullableHearderGridView) view.findViewById(R.id.grid_view);
        // Pull-down runs a full reload that resets the tag to 1, while pull-up appends the next
        // page of the same request.
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                // isLoading true, so tagId goes back to 1 before the request is sent.
                load(true);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                loadNextPage();
            }
        });

        mAdapter = new SquareRecommendAdapter(getContext());

        headerView = new SquareRecommendHeadView(getContext());

        mGridView.addHeaderView(headerView);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // the first row belongs to the header view
                if (position >= mGridView.getNumColumns()) {
                    // Positions are offset by one grid row; with 3 columns, position 3 maps to
                    // adapter item 0 and positions 0 to 2 are ignored.
                    Post post = mAdapter.getItem(position - mGridView.getNumColumns());
                    // Posts without an id are not opened.
                    if (null != post && post.getId() != null) {
                        mAdapter.startDetails(post);
                    }
                }
                NBSEventTraceEngine.onItemClickExit(view, position);
            }
        });

        headerView.setOnTabSelectListener(new SquareRecommendHeadView.OnTabSelectListener() {
            @Override
            public void onSelectClick(int position, SquareRecommendRequest.Tag tag) {
                // A null tag keeps the previous tagId.
                tagId = (tag == null) ? tagId : tag.getId();

                // The old dialog is dismissed before being replaced so it is not left on screen.
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                mProgressDialog = new MyProgressDialog(getContext());
                mProgressDialog.show();

                // false keeps the tagId just chosen instead of resetting it to 1.
                load(false);
            }

            @Override
            public void onCityClick() {
                JumpToSelectCityList();
            }

            @Override
            public void onAssociation() {
                AssociationEvent event = new AssociationEvent(0);
                EventBus.getDefault().post(event);
            }
        });

        // Must be set before initLocationName, which reads the saved city from it.
        sp = getContext().getSharedPreferences("mochi" + LocalSession.getInstance().getUserId(), Context.MODE_PRIVATE);

        initLocationName();

        mProgressDialog = new MyProgressDialog(getContext());
        mProgressDialog.show();

        load(true);
    }

    /**
     * A saved pick wins; an empty or missing one falls back to the current user's profile city,
     * which is then shown in the header.
     */
    private void initLocationName() {
        String local = sp.getString("selectCityName", "");
        if (TextUtils.isEmpty(local)) {
            cityName = LocalSession.getInstance().getCurrentUser().getCity();
        } else {
            cityName = local;
        }
        headerView.setCityName(cityName);
    }

    private void JumpToSelectCityList() {
        Intent intent = new Intent(getContext(), SelectCityList.class);
        intent.putExtra("cityName", cityName);
        // Request code 300 is the one matched in onActivityResult.
        startActivityForResult(intent, 300);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker closed without result data leaves the city and grid unchanged.
        if (data == null) return;

        switch (requestCode) {
            case 300:
                String city = data.getStringExtra("conbackCityName");
                // An empty returned city keeps the current cityName, but the header is still reset
                // and the grid reloaded.
                if (!TextUtils.isEmpty(city)) {
                    cityName = city;
                    sp.edit().putString("selectCityName", city).apply();

                    // Other subscribers receive the new city through CityChangedEvent.
                    EventBus.getDefault().post(new CityChangedEvent(city));
                }
                headerView.setCityName(cityName);

                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                mProgressDialog = new MyProgressDialog(getContext());
                mProgressDialog.show();

                load(false);

                break;
        }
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
     * isLoading true resets tagId to 1; false keeps the selected tab. The request is created once
     * and reused, with its page reset on every call.
     */
    private void load(boolean isLoading) {
        if (null == mRequest)
            mRequest = new SquareRecommendRequest();
        mRequest.resetPage();
        // Clearing the flag lets the next load-more advance from the fresh first page.
        mLoadMoreFailed = false;

        if (isLoading)
            tagId = 1;

        mRequest.setId(tagId);
        mRequest.setCityName(cityName);

        getSpiceManager().execute(mRequest, new RequestListener<SquareRecommendRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();
                // The layout receives 1 here and 0 on success.
                mPullToRefreshLayout.refreshFinish(1);
            }

            @Override
            public void onRequestSuccess(SquareRecommendRequest.Response response) {
                if (mProgressDialog != null)
                    mProgressDialog.dismiss();

                mPullToRefreshLayout.refreshFinish(0);

                // A response with data but a null post list still clears the grid, leaving it
                // empty.
                boolean hasData = response != null && response.getData() != null;

                if (hasData) {

                    mAdapter.clear();
                    mGridView.setVisibility(View.VISIBLE);

                    // The header receives the response data along with the isLoading flag.
                    headerView.setData(response.getData(), isLoading);

                    // When the current tag has type 1 and no city is set, no posts are added, so
                    // only the header stays visible.
                    if (headerView.getCurrentTag() != null && headerView.getCurrentTag().getType() == 1 && TextUtils.isEmpty(cityName)) {
                        mAdapter.notifyDataSetChanged();
                    } else if (response.getData().getPosts() != null) {

                        for (Post post : response.getData().getPosts()) {
                            if (post != null) {
                                mAdapter.add(post);
                                // After the loop, lastid holds the code of the last non-null post,
                                // which the next page request uses.
                                mRequest.setLastid(post.getCode());
                            }
                        }

                    }

                } else {
                    // A null response or null data hides the grid.
                    mGridView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs only after load() has created mRequest. After a failure the page is not advanced; if
     * page 2 fails, the flag is true, nextPage is skipped and page 2 is requested again.
     */
    private void loadNextPage() {
        if (!mLoadMoreFailed) {
            mRequest.nextPage();
        }
        mLoadMoreFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<SquareRecommendRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                mLoadMoreFailed = true;
                // The layout receives 1 on failure and 0 on success.
                mPullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(SquareRecommendRequest.Response response) {
                mPullToRefreshLayout.loadmoreFinish(0);

                // A missing or empty post list appends nothing.
                boolean hasData = response != null && response.getData() != null && response.getData().getPosts() != null && response.getData().getPosts().size() > 0;

                // Same rule as in load: a type-1 tag with no city adds no posts.
                if (hasData && (headerView.getCurrentTag() == null || headerView.getCurrentTag().getType() != 1 || !TextUtils.isEmpty(cityName))) {

                    for (Post post : response.getData().getPosts()) {
                        if (post != null) {
                            mAdapter.add(post);
                            mRequest.setLastid(post.getCode());
                        }
                    }

                }
            }
        });
    }

    @Override
    public void selected() {
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
        mProgressDialog = new MyProgressDialog(getActivityContext());
        mProgressDialog.show();
        load(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered only while started, so onEvent runs only between onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Updates the matching post shown in the adapter; events with no post are ignored.
     */
    public void onEvent(PostRefreshEvent event) {
        if (event == null || event.post == null) return;
        mAdapter.refreshPost(event.post);
    }
}
