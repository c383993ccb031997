/*
 * Loads a video column page by page into a pull-to-refresh list, with a header for its banner,
 * name and description, and handles subscribing to the column. One request object, mRequest, is
 * shared by load and loadNextPage and carries the page: load resets it and replaces the list, and
 * loadNextPage advances it and appends. A tapped row opens that video's screen. The bottom button
 * runs subscribe, which fetches pay data and starts the pay screen; a successful result calls load
 * again.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseVideoDetailsRequest;
import com.daltatec.muochi.network.openCourse.OpenCourseVideoPayRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseVideoDetailsAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.wxapi.WXPayEntryActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * A video column ("id"): its banner, description and videos, page by page; a video opens its
 * player, and the bottom button subscribes to the whole column.
 */
public class OpenCourseVideoDetailsActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableListView mListView;
    private NoneView mEmptyView;
    private ImageView bannerIv;
    private TextView nameTv;
    private TextView descTv;
    private TextView subscribeTv;
    private OpenCourseVideoDetailsAdapter mAdapter;
    /**
     * Reused for every page, so its page state is shared between load and loadNextPage.
     */
    private OpenCourseVideoDetailsRequest mRequest;
    /**
     * Set when a next-page request fails. Example: pulling up after the first page calls
     * nextPage(); if that request fails, the next pull skips nextPage() and sends the same page
     * again.
     */
    private boolean mLoadMoreFailed;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_video_details);
        setTitle("视频专栏");
        id = getIntent().getStringExtra("id");
        AnalyticsEvents.logWeixinCourseVideoDetailsClick(this, id);
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        mListView = (PullableListView) findViewById(R.id.pullable_list_view);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        subscribeTv = (TextView) findViewById(R.id.tv_bottom_commit);
        // Inflated with the list as parent but not attached, so it gets the list's layout params
        // before addHeaderView adds it.
        View header = LayoutInflater.from(this).inflate(R.layout.open_course_video_details_head, mListView, false);
        bannerIv = (ImageView) header.findViewById(R.id.iv_banner);
        nameTv = (TextView) header.findViewById(R.id.tv_name);
        descTv = (TextView) header.findViewById(R.id.tv_desc);
        mListView.addHeaderView(header);
        mAdapter = new OpenCourseVideoDetailsAdapter(this);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // Hidden until a successful load decides whether the column still needs buying.
        subscribeTv.setVisibility(View.GONE);
        subscribeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                subscribe();
            }
        });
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
        mRequest = new OpenCourseVideoDetailsRequest(id);
        load();
    }

    private void load() {
        // A refresh always restarts at the first page and forgets any earlier load-more failure.
        mRequest.resetPage();
        mLoadMoreFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseVideoDetailsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // 1 is passed for a failed refresh and 0 for a successful one; loadmoreFinish uses
                // the same codes.
                mPullToRefreshLayout.refreshFinish(1);
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseVideoDetailsRequest.Response response) {
                mPullToRefreshLayout.refreshFinish(0);
                // Old rows are cleared before the null check, so a missing column leaves an empty
                // list under the not-found text.
                mAdapter.clear();
                if (response == null || response.getData() == null) {
                    mEmptyView.setText("该专栏不存在");
                    mEmptyView.setVisibility(View.VISIBLE);
                    return;
                }
                OpenCourseVideoDetailsRequest.Data data = response.getData();
                mEmptyView.setVisibility(View.GONE);
                ImageLoader.loadImage(OpenCourseVideoDetailsActivity.this, data.getBanner(), bannerIv);
                nameTv.setText(data.getName());
                descTv.setText(data.getDescription());
                if (data.getItems() != null) {
                    mAdapter.addAll(data.getItems());
                }
                // The button shows only for an unsubscribed column priced above 0; a free column
                // with price 0 never shows it.
                subscribeTv.setVisibility(data.isSubscription() || data.getCollection_price() <= 0 ? View.GONE : View.VISIBLE);
                // The text is set even when the button is hidden, e.g. a price of 1990 reads 19.9
                // after the division by 100f.
                subscribeTv.setText("订阅专栏 ￥" + data.getCollection_price() / 100f);
            }
        });
    }

    private void loadNextPage() {
        if (!mLoadMoreFailed) {
            mRequest.nextPage();
        }
        mLoadMoreFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseVideoDetailsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mLoadMoreFailed = true;
                mPullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(OpenCourseVideoDetailsRequest.Response response) {
                mPullToRefreshLayout.loadmoreFinish(0);
                // A missing or empty page adds nothing, and the list keeps its rows.
                if (response != null && response.getData() != null && response.getData().getItems() != null) {
                    mAdapter.addAll(response.getData().getItems());
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long itemId) {
        // A header added without data has no item, so a tap on it gives null and is skipped; list
        // rows are cast to OpenCourseVideoInfo.
        OpenCourseVideoInfo info = (OpenCourseVideoInfo) parent.getItemAtPosition(position);
        if (info != null) {
            startActivity(IntentFactory.createOpenCourseVideo(this, info.getId()));
        }
    }

    private void subscribe() {
        if (!LocalSession.getInstance().hasLogin()) {
            App.showLoginDialog(this);
            return;
        }
        // The column id is both the one logged and the one paid for.
        AnalyticsEvents.logWeixinCourseVideoPayClick(this, id);
        getSpiceManager().execute(new OpenCourseVideoPayRequest(id), new RequestListener<OpenCourseVideoPayRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                Toast.makeText(OpenCourseVideoDetailsActivity.this, "获取支付凭证失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(OpenCourseVideoPayRequest.Response response) {
                if (response != null && response.getData() != null) {
                    Intent intent = new Intent(OpenCourseVideoDetailsActivity.this, WXPayEntryActivity.class);
                    intent.putExtra("type", 2);
                    intent.putExtra("openCoursePay", response.getData());
                    // Request code 1 is the one onActivityResult checks before reloading.
                    startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(OpenCourseVideoDetailsActivity.this, response != null && response.message != null ? response.message : "获取支付凭证错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A paid column reloads from the first page, which hides the subscribe button once the
            // subscription flag is set.
            load();
        }
    }
}
