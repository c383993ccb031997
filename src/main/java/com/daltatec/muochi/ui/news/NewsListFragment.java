/*
 * Shows one news list, chosen by a category string and an integer type, in a ListView with
 * pull-to-refresh and load-more. The category and type come from the arguments or from saved
 * state. load fetches page 0 through CacheRequestHelper, and setData replaces the adapter contents
 * with it; loadMore appends later pages and advances curPage. setAdapter runs on each resume and
 * adds the extras for each type: a video-play listener for type 1, a city header for type 2 and a
 * search header for type 4. For type 2 the category is the city name kept in the "session"
 * preferences, and a city picked in the selection screen comes back through onActivityResult, is
 * stored, and triggers a reload.
 */
package com.daltatec.muochi.ui.news;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.cache.CacheRequestHelper;
import com.daltatec.muochi.core.NewsInfo;
import com.daltatec.muochi.core.UnreadHintManager;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.news.NewsByCategoryRequest;
import com.daltatec.muochi.network.news.RecordVideoPlayedNumRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.pullableViews.LoadMoreListContainer;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.utils.LogUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public class NewsListFragment extends BaseFragment {
    protected ListView mListView = null;
    protected LoadMoreListContainer loadMoreListContainer;
    protected String category;
    protected PullToRefreshFrameLayout ptrFrameLayout;
    /**
     * Page number the next loadMore requests; setData sets it to 1 after page 0, and each
     * non-empty later page adds one.
     */
    protected int curPage = 0;
    public static final String KEY_CITY_NAME = "news_city";
    private NewsListAdapter mListAdapter = null;
    /**
     * Header currently attached for type 2 or 4, kept so setAdapter can remove it before adding a
     * fresh one.
     */
    private View mHeaderView;
    private LinearLayout citySwitch;
    private LinearLayout nonLayout;
    private TextView nonTv;
    private Button nonBtn;
    /**
     * Stays 0 until onCreate reads the argument, and load does nothing while it is 0.
     */
    private int type = 0;
    /**
     * Set once the first cached result has started an auto-refresh, so that the refresh's own
     * cached result does not start another.
     */
    private boolean isSelected;

    /**
     * The "category" and "type" keys written here are the ones onCreate, onSaveInstanceState and
     * the restore methods use.
     */
    public static NewsListFragment newInstance(String category, int type) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putString("category", category);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public int getType() {
        return type;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; a missing category becomes an empty string, which load
        // treats as nothing to fetch.
        category = getArguments().getString("category", "");
        type = getArguments().getInt("type");
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.news_list_fragment, container, false);
        nonLayout = (LinearLayout) view.findViewById(R.id.news_list_fragment_ll_non_view);
        nonTv = (TextView) view.findViewById(R.id.news_list_fragment_tv_non_view);
        nonBtn = (Button) view.findViewById(R.id.news_list_fragment_btn_non_view);
        mListView = (ListView) view.findViewById(R.id.listView);
        // pull to refresh
        ptrFrameLayout = (PullToRefreshFrameLayout) view.findViewById(R.id.ptrFrame);
                /* 装载loadmore的容器View */
        loadMoreListContainer = (LoadMoreListContainer) view.findViewById(R.id.loadMoreContainer);
        // The adapter is only attached to the list in setAdapter, which runs from onResume.
        mListAdapter = new NewsListAdapter(mContext, 0);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Saved values override the arguments read in onCreate.
        if (savedInstanceState != null) {
            category = savedInstanceState.getString("category");
            type = savedInstanceState.getInt("type");
        }

        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                // A pull is allowed only when mListView, not the content view passed in, is
                // scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                NewsListFragment.this.load(true);
            }
        });

          /* 设置loadmore处理函数 */
        loadMoreListContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainer) {
                // curPage is 1 after a first page has loaded, so the first load-more asks for page
                // 1.
                loadMore(curPage);
            }
        });
        // This is a cache-first load; onRequestCache then starts one auto-refresh to fetch fresh
        // data. City lists use the stored city name, as setAdapter does.
        if (type == 2) {
            category = mContext.getSharedPreferences("session", Context.MODE_PRIVATE).getString(KEY_CITY_NAME, null);
        }
        load(true);

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so setAdapter must cope with a header that is already attached.
        setAdapter();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // This can run before onCreate, while type is still 0 and category is null, and then load
        // returns at once.
        if (visible) {
            load(true);
        }
    }

    protected void setAdapter() {
        // Each played video id is reported with one request, and its outcome is only logged.
        if (type == 1) {
            mListView.setAdapter(mListAdapter);
            mListAdapter.setListener(new NewsListAdapter.onVideoPlayedListener() {
                @Override
                public void played(String id) {
                    //record video number
                    RecordVideoPlayedNumRequest request = new RecordVideoPlayedNumRequest(id);
                    getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
                        @Override
                        public void onRequestFailure(SpiceException spiceException) {
                            LogUtils.debug("NewsListFragment", "record Video played num failed");
                        }

                        @Override
                        public void onRequestSuccess(BaseResponse response) {
                            LogUtils.debug("NewsListFragment", "record Video played num succeed");
                        }
                    });
                }
            });
        } else if (type == 2) {
            // Removing the old header first stops repeated resumes from stacking city headers.
            if (mHeaderView != null) {
                mListView.removeHeaderView(mHeaderView);
            }
            mHeaderView = mContext.getLayoutInflater().inflate(R.layout.view_news_list_switch_city, null, false);
            // The header is added before setAdapter, the order ListView needs on older Android
            // versions for a header to show.
            mListView.addHeaderView(mHeaderView);
            mListView.setAdapter(mListAdapter);
            citySwitch = (LinearLayout) mHeaderView.findViewById(R.id.fragment_news_list_ll_switch_city);
            // The stored city is read again here, so a city saved by onActivityResult is picked up
            // on resume; the value is null when none is saved.
            category = mContext.getSharedPreferences("session", Context.MODE_PRIVATE).getString(KEY_CITY_NAME, null);
            if (!TextUtils.isEmpty(category)) {
                citySwitch.setVisibility(View.VISIBLE);
                nonLayout.setVisibility(View.GONE);
            } else {
                // With no city, the placeholder offers a button that opens city selection under
                // request code 100, the same code onActivityResult checks.
                nonLayout.setVisibility(View.VISIBLE);
                nonTv.setText("您还没设置您所在的城市");
                nonBtn.setText("设置所在城市");
                nonBtn.setTextColor(0xff22ac38);
                nonBtn.setBackgroundResource(R.drawable.btn_news_switch_city_normal);
                nonBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        Intent intent = IntentFactory.createSelectCity(mContext, category);
                        mContext.startActivityForResult(intent, 100);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            // The header row opens the same selection screen and passes the current city.
            citySwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Intent intent = IntentFactory.createSelectCity(mContext, category);
                    mContext.startActivityForResult(intent, 100);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if (type == 4) {
            // Same remove-then-add step as the city header, here for a search header whose button
            // opens NewsSearchActivity.
            if (mHeaderView != null) {
                mListView.removeHeaderView(mHeaderView);
            }
            mHeaderView = mContext.getLayoutInflater().inflate(R.layout.view_news_list_search, null, false);
            mListView.addHeaderView(mHeaderView);
            Button searchTv = (Button) mHeaderView.findViewById(R.id.fragment_news_list_btn);
            searchTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Intent i = new Intent(mContext, NewsSearchActivity.class);
                    mContext.startActivity(i);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            mListView.setAdapter(mListAdapter);
        } else {
            mListView.setAdapter(mListAdapter);
        }
    }

    /**
     * Always asks for page 0 and hands the result to setData, which replaces the list. The cache
     * key "news_" plus category keeps each category's cached page apart. Both success and failure
     * end the pull-to-refresh animation.
     */
    private void load(final boolean fromCache) {
        LogUtils.debug("NewsListFragment", "type = " + type);
        LogUtils.debug("NewsListFragment", "category = " + category);

        // No request is made for type 0 or when no category is known, which for type 2 means no
        // stored city.
        if (type == 0 || TextUtils.isEmpty(category)) {
            return;
        }
        NewsByCategoryRequest request = new NewsByCategoryRequest(category);
        request.setPage(0);
        request.setType(type);
        CacheRequestHelper.execute(mContext, "news_" + category, fromCache, request, new CacheRequestHelper.CachedRequestCallback<NewsByCategoryRequest.Response>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                ptrFrameLayout.refreshComplete();
            }

            @Override
            public void onRequestSuccess(NewsByCategoryRequest.Response response) {
                ptrFrameLayout.refreshComplete();
                if (response != null) {
                    setData(response);
                }
            }

            @Override
            public void onRequestStart() {
                if (!fromCache) {

                }
            }

            @Override
            public void onRequestCache(NewsByCategoryRequest.Response response) {
                // Cached data is shown at once. The first time only, autoRefresh fires
                // onRefreshBegin, which calls load again; isSelected then blocks a further refresh
                // so the two calls do not loop.
                if (response != null) {
                    setData(response);
                    if (!isSelected) {
                        ptrFrameLayout.autoRefresh();
                        isSelected = true;
                    }
                }
            }
        });
    }// end of load

    /**
     * Replaces rather than appends: the adapter is cleared even when the new page is empty, so an
     * empty response leaves an empty list.
     */
    private void setData(NewsByCategoryRequest.Response response) {
        if (response != null) {
            boolean hasData = response.getData() != null && response.getData().size() > 0;
            // loadMoreFinish takes (emptyResult, hasMore): with 20 items it gets (false, true) and
            // load-more stays on; with none it gets (true, false) and load-more stops.
            loadMoreListContainer.loadMoreFinish(!hasData, hasData);
            mListAdapter.clear();
            if (hasData) {
                boolean flag = true;
                for (NewsInfo entity : response.getData()) {
                    mListAdapter.add(entity);
                    // Only the first item's id is recorded as the last read news item for the
                    // unread hint.
                    if (flag) {
                        UnreadHintManager.getInstance().setLastRead(UnreadHintManager.Event.Type.NEWS, entity.getId());
                        flag = false;
                    }
                }
                // Page 0 is now shown, so the next loadMore requests page 1.
                curPage = 1;
            }
        }
    }

    /**
     * Appends a page after the ones already shown. For example, after setData curPage is 1; a
     * non-empty page 1 makes it 2, and an empty page 2 leaves it at 2 and turns load-more off.
     */
    private void loadMore(int page) {
        NewsByCategoryRequest request = new NewsByCategoryRequest(category);
        request.setPage(page);
        request.setType(type);
        getSpiceManager().execute(request, new RequestListener<NewsByCategoryRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // A failure reports that more data is available, so the user can trigger load-more
                // again for the same page.
                loadMoreListContainer.loadMoreFinish(false, true);
            }

            @Override
            public void onRequestSuccess(NewsByCategoryRequest.Response response) {
                if (response != null) {
                    boolean hasData = response.getData() != null && response.getData().size() > 0;
                    loadMoreListContainer.loadMoreFinish(!hasData, hasData);

                    if (hasData) {
                        for (NewsInfo entity : response.getData()) {
                            mListAdapter.add(entity);
                        }
                        curPage++;
                    }
                }

            }
        });

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current category, which may be a newly picked city, for onViewCreated and
        // onViewStateRestored.
        outState.putString("category", category);
        outState.putInt("type", type);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            category = savedInstanceState.getString("category");
            type = savedInstanceState.getInt("type");
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for request code 100 on a city list are handled; a missing intent or an
        // empty name changes nothing.
        if (requestCode == 100 && type == 2) {
            String cityName = null;
            if (data != null) {
                cityName = data.getStringExtra("conbackCityName");
            }

            if (!TextUtils.isEmpty(cityName)) {
                SharedPreferences.Editor editor = mContext.getSharedPreferences("session", Context.MODE_PRIVATE).edit();
                // apply writes to disk asynchronously, but the in-memory preferences already hold
                // the new city for setAdapter's next read.
                editor.putString(KEY_CITY_NAME, cityName).apply();
                // citySwitch stays null until setAdapter has built the city header.
                if (citySwitch != null) {
                    citySwitch.setVisibility(View.VISIBLE);
                }
                nonLayout.setVisibility(View.GONE);
                // The city becomes the category, so load fetches and caches that city's list.
                category = cityName;
                load(true);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video still playing in the list when the fragment pauses.
        JCVideoPlayer.releaseAllVideos();
    }

    /**
     * Fetches only while the list is still empty, passing false for fromCache.
     */
    public void updateDate() {
        if (mListAdapter != null && mListAdapter.getCount() <= 0) {
            load(false);
        }
    }

}
