/*
 * Shows posts from one city's feed, with the number of users in that city in a custom action bar.
 * The city comes from the current user's profile or from the city picker. loadNetData replaces the
 * list with the newest feed entries, and getCityNumber fills the user count. loadNextPage asks for
 * entries up to minFeedId, the id of the last post feed already seen, and appends them. minIds
 * records every cursor already sent. The scroll listener auto-loads only when the list stops at
 * its end with a cursor not yet in that set, and loadNetData empties the set. A city chosen in the
 * picker comes back through onActivityResult with result code 100, which reruns both requests
 * behind a new progress dialog.
 */
package com.daltatec.muochi.ui.square;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.ActionBar;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.core.feed.AbstractFeed;
import com.daltatec.muochi.core.feed.PostFeed;
import com.daltatec.muochi.network.feed.CityFeedRequest;
import com.daltatec.muochi.network.feed.FeedsRequest;
import com.daltatec.muochi.network.feed.exception.ForbiddenException;
import com.daltatec.muochi.network.feed.exception.UnloginException;
import com.daltatec.muochi.network.user.GetCityUserNumberRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.CityUserListActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.PostDetailActivity;
import com.daltatec.muochi.ui.adapter.PostListAdapter;
import com.daltatec.muochi.ui.localcity.SelectCityList;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.HashSet;
import java.util.Set;

public class LocationFeedActivity extends BaseFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    /**
     * Holds the posts shown. It is filled only from post feeds (verb id 4).
     */
    private PostListAdapter mAdapter;
    private PullToRefreshLayout pullToRefreshLayout;

    PullableListView mPullToRefreshListView;
    private TextView tv_local;
    private TextView tv_peopleNumber;

    private MyProgressDialog mMyProgressDialog;
    String cityName = null;
    /**
     * Id of the last verb-4 feed in the latest response, sent as the max id of the next load-more.
     * It is null until a response contains such a feed.
     */
    private String minFeedId;

    /**
     * Cursors already used by loadNextPage. The scroll listener checks it so that reaching the
     * bottom twice does not send the same page request again.
     */
    private Set<String> minIds = new HashSet<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pullable_listview);
        mMyProgressDialog = new MyProgressDialog(this);
        mMyProgressDialog.show();
        // Must run before initLocaltionName, which writes the city into tv_local, a view found
        // inside the custom action bar.
        setCustomActinBar();
        // Created before initLocaltionName starts the requests whose callbacks fill it.
        mAdapter = new PostListAdapter(this);
        pullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        mPullToRefreshListView = (PullableListView) findViewById(R.id.pullable_listView);
        initLocaltionName();
        mPullToRefreshListView.setAdapter(mAdapter);
        mPullToRefreshListView.setOnItemClickListener(this);
        mPullToRefreshListView.setDividerHeight(0);
        pullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener()//下拉刷新,上拉加载
        {
            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
            {
                // 下拉刷新操作
                loadNetData(cityName);
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
            {
                // 加载操作
                loadNextPage();
            }
        });

        mPullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener()
        {
            boolean mLastItemVisible; // 是否最后一个

            public void onScrollStateChanged(AbsListView view, int scrollState)
            {
                final int action = scrollState;
                if (action == SCROLL_STATE_IDLE)
                {// 停止，判断停止时是否最后一个item可见
                    // Auto-loads only after scrolling stops near the end, and only when the
                    // current cursor has not been sent yet.
                    if (mLastItemVisible && !minIds.contains(minFeedId))
                    {
                        pullToRefreshLayout.autoLoad();
                    }
                }
            }

            public void onScroll(AbsListView a, int firstitem, int count, int alltotal)
            {
                // firstitem + count is one past the last visible index, so this is true when the
                // last or second-to-last item shows. Example: 20 items, first 12, 7 visible gives
                // 19 >= 19, so it is true.
                mLastItemVisible = (alltotal > 0) && (firstitem + count >= alltotal - 1);
            }
        });
    }

    @SuppressLint("InflateParams")
    private void setCustomActinBar()
    {
        ActionBar actionBarCiry = getSupportActionBar();
        if (actionBarCiry != null)
        {
            actionBarCiry.setDisplayHomeAsUpEnabled(false);
            actionBarCiry.setDisplayShowHomeEnabled(false);
            actionBarCiry.setDisplayShowTitleEnabled(false);
            actionBarCiry.setDisplayShowCustomEnabled(true);

            LayoutInflater inflatertop = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View cityView = inflatertop.inflate(R.layout.actionbar_location_city, null);
            // MATCH_PARENT in both directions lets the custom view take the whole bar.
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            actionBarCiry.setCustomView(cityView, params);
            cityView.findViewById(R.id.tv_actionbar_locationConback).setOnClickListener(this);
            cityView.findViewById(R.id.rl_actionbar_city).setOnClickListener(this);
            cityView.findViewById(R.id.rl_actionbar_locationNum).setOnClickListener(this);

            tv_local = (TextView) cityView.findViewById(R.id.tv_location_city);
            tv_peopleNumber = (TextView) cityView.findViewById(R.id.tv_locationNumber);
        }
    }

    private void initLocaltionName()
    {
        cityName = LocalSession.getInstance().getCurrentUser().getCity();
        // With no city in the profile, the picker opens. The lines below still run with the
        // current value, and a picked city later reloads both requests from onActivityResult.
        if (TextUtils.isEmpty(cityName))
        {
            JopToSelectCityList();
        }
        tv_local.setText(cityName);
        loadNetData(cityName);
        getCityNumber(cityName);
    }

    private void JopToSelectCityList()
    {
        Intent intent = new Intent(this, SelectCityList.class);
        intent.putExtra("cityName", cityName);
        // Request code 1. onActivityResult recognises the picker's answer by result code 100, not
        // by this request code.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without data are ignored entirely.
        if (data != null)
        {
            // An empty returned name keeps the previous city, but both requests are still sent
            // again.
            if (resultCode == 100)
            {
                String returnedData = data.getStringExtra("conbackCityName");// 获取传回的数据
                if (!TextUtils.isEmpty(returnedData))
                {
                    cityName = returnedData;
                    tv_local.setText(cityName);
                }
                loadNetData(cityName);
                getCityNumber(cityName);
                // A fresh dialog is shown, which loadNetData's callback dismisses. RoboSpice
                // delivers callbacks on the UI thread, so they run only after this method returns.
                mMyProgressDialog = new MyProgressDialog(this);
                mMyProgressDialog.show();
            }
            else if (requestCode == 1000)
            {
                int curPosition = data.getIntExtra("curPosition", 0);// 获得点击的条目下标
                if (mPullToRefreshListView != null)
                {
                    int count = mPullToRefreshListView.getHeaderViewsCount();
                    mPullToRefreshListView.setSelection(count + curPosition);
                }
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches the three action bar areas set up in setCustomActinBar: back closes this
        // screen, city opens the picker, and the user count opens the city user list for cityName.
        switch (v.getId())
        {
            case R.id.tv_actionbar_locationConback:
                finish();
                break;
            case R.id.rl_actionbar_city:
                JopToSelectCityList();
                break;
            case R.id.rl_actionbar_locationNum:
                Intent intent = new Intent(this, CityUserListActivity.class);
                intent.putExtra("city", cityName);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric id. The catch swallows that
     * and any other exception, so the tap just opens nothing. It returns 0 in every case.
     */
    private int gotoDetail(Post post)//点击条目时取出id
    {
        try
        {
            Intent intent = new Intent(this, PostDetailActivity.class);
            intent.putExtra("id", Integer.valueOf(post.getId()));
            startActivity(intent);
        }
        catch (Exception e)
        {

        }
        return 0;
    }

    public void loadNetData(String cityName)//刷新
    {
        // A refresh starts a new cursor chain, so earlier cursors must not block auto-load.
        minIds.clear();
        CityFeedRequest cityfeedRequest = new CityFeedRequest(cityName);

        getSpiceManager().execute(cityfeedRequest, new RequestListener<FeedsRequest.Response>()
        {
            public void onRequestFailure(SpiceException spiceException)
            {
                pullToRefreshLayout.refreshFinish(1);
                if (mMyProgressDialog != null)
                {
                    if (mMyProgressDialog.isShowing())
                    {
                        mMyProgressDialog.dismiss();
                    }
                }
                // The generic toast appears for every failure. Login and forbidden causes also
                // show their own message, open the login screen and close this activity.
                Toast.makeText(LocationFeedActivity.this, "连接失败,请稍后重试", Toast.LENGTH_SHORT).show();
                if (spiceException.getCause() != null)
                {
                    if (spiceException.getCause() instanceof UnloginException || spiceException.getCause() instanceof ForbiddenException)
                    {
                        Toast.makeText(LocationFeedActivity.this, spiceException.getCause().getMessage(), Toast.LENGTH_SHORT).show();
                        startActivity(IntentFactory.createLoginIntent(LocationFeedActivity.this));
                        finish();
                    }
                }
            }

            public void onRequestSuccess(FeedsRequest.Response responses)
            {
                // Clearing first makes a refresh replace the list.
                mAdapter.clear();
                pullToRefreshLayout.refreshFinish(0);

                if(mMyProgressDialog!=null){
                    if(mMyProgressDialog.isShowing()){
                        mMyProgressDialog.dismiss();
                    }
                }

                if (responses != null && responses.size() > 0)
                {
                    for (AbstractFeed feed : responses)
                    {
                        // Only verb id 4 feeds are used, cast to PostFeed. The cursor moves past
                        // them even when their post is null. Example: entries a (verb 4), b (verb
                        // 2), c (verb 4) add the posts of a and c and leave minFeedId at c.
                        if (feed != null && feed.getVerbId() == 4)
                        {
                            Post post = ((PostFeed) feed).getPost();
                            if (post != null)
                            {
                                mAdapter.add(post);
                            }
                            minFeedId = feed.getId();
                        }
                    }
                }
                else
                {
                    pullToRefreshLayout.refreshFinish(0);
                }
            }
        });
    }

    public void loadNextPage()//加载更多
    {
        CityFeedRequest cityfeedRequest = new CityFeedRequest(cityName);
        // The cursor is recorded before the request is sent, so auto-load will not repeat it even
        // if the request fails. A manual pull-up still calls this method.
        cityfeedRequest.setMaxId(minFeedId);
        minIds.add(minFeedId);
        getSpiceManager().execute(cityfeedRequest, new RequestListener<FeedsRequest.Response>()
        {
            public void onRequestFailure(SpiceException spiceException)
            {
                pullToRefreshLayout.loadmoreFinish(1);
                if (spiceException.getCause() != null)
                {
                    // Shows the cause's message only when the exception has a cause.
                    Toast.makeText(LocationFeedActivity.this, spiceException.getCause().getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onRequestSuccess(FeedsRequest.Response responses)
            {
                pullToRefreshLayout.loadmoreFinish(0);
                // When a response holds only non-post feeds, minFeedId stays the same. Since that
                // value is already in minIds, auto-load stops, while the list is unchanged.
                if (responses != null && responses.size() != 0)
                {
                    for (AbstractFeed feed : responses)
                    {
                        if (feed != null && feed.getVerbId() == 4)
                        {
                            Post post = ((PostFeed) feed).getPost();
                            if (post != null)
                            {
                                mAdapter.add(post);
                            }
                            minFeedId = feed.getId();
                        }
                    }

                }
                else
                {
                    Toast.makeText(LocationFeedActivity.this, "没有更多内容", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Failure replaces the label with a failure text. A null successful response leaves the label
     * as it was.
     */
    public void getCityNumber(String cityName)
    {
        GetCityUserNumberRequest getCityUserNumberRequest = new GetCityUserNumberRequest(cityName);
        getSpiceManager().execute(getCityUserNumberRequest, new RequestListener<GetCityUserNumberRequest.Response>()
        {
            @Override
            public void onRequestFailure(SpiceException spiceException)
            {
                tv_peopleNumber.setText("获取同城失败");// 显示获取同城好友失败
            }

            @Override
            public void onRequestSuccess(GetCityUserNumberRequest.Response response)
            {
                if (response != null)
                {
                    int number = response.getNumber();
                    // Example: 12 users gives "12名墨友".
                    tv_peopleNumber.setText(number + "名墨友");// 显示获取同城好友人数
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // getItemAtPosition resolves the position through the list, header rows included, and the
        // item is cast to Post.
        gotoDetail((Post) parent.getItemAtPosition(position));
    }

    /**
     * Jumps to the top of the list. It does nothing before the list view is found.
     */
    public void doubliClick()
    {
        if (mPullToRefreshListView != null)
        {
            mPullToRefreshListView.setSelection(0);
        }
    }

    public String getCityName()
    {
        return cityName;
    }

    /**
     * Sets the field only. It neither updates the label nor reloads the list.
     */
    public void setCityName(String cityName)
    {
        this.cityName = cityName;
    }

}
