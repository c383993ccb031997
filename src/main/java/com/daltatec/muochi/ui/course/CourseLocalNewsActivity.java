/*
 * Lists local course news for the city stored in the session preferences, page by page, and opens
 * a news item when its row is tapped. One request object is kept and advanced page by page. The
 * scroll listener moves it to the next page and calls load, whose callbacks update the flags the
 * listener checks.
 */
package com.daltatec.muochi.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CourseLocalInfo;
import com.daltatec.muochi.network.school.CourseLocalNewsRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.adapter.CourseNewsListAdapter;
import com.daltatec.muochi.ui.news.NewsDetailsActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * All local course news of the user's news city, page by page; an item opens the news.
 */
public class CourseLocalNewsActivity extends BaseActivity {

    /**
     * Reused for every page; its page position is the paging state, moved by nextPage and reset by
     * resetPage.
     */
    private CourseLocalNewsRequest mRequest;
    private CourseNewsListAdapter mAdapter;
    private boolean mLoading;
    private boolean mHasMore = true;
    /**
     * Set when the last request failed, so the next scroll retries the same page instead of
     * skipping it.
     */
    private boolean mLastFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list_plain);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The "news_city" preference may be missing, in which case the request is built with null.
        String city = getSharedPreferences("session", Context.MODE_PRIVATE).getString("news_city", null);
        mRequest = new CourseLocalNewsRequest(city);
        ListView listView = (ListView) findViewById(R.id.course_plain_list);
        mAdapter = new CourseNewsListAdapter(this);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseLocalInfo info = mAdapter.getItem(position);
                startActivity(NewsDetailsActivity.gotoNewsDetailsActivity(CourseLocalNewsActivity.this, info.getId()));
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Runs when the last row is shown, the list is not empty, no request is pending
                // and more pages may exist.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && !mLoading && mHasMore) {
                    // After a failure the page is not advanced: if the third page fails, the next
                    // scroll asks for the third page again rather than the fourth.
                    if (!mLastFailed) {
                        mRequest.nextPage();
                    }
                    load();
                }
            }
        });
        // Rewinds the request to its first page before the initial load.
        mRequest.resetPage();
        load();
    }

    private void load() {
        mLoading = true;
        getSpiceManager().execute(mRequest, new RequestListener<CourseLocalNewsRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                mLoading = false;
                mLastFailed = true;
                App.getInstance().showToast("加载失败");
            }

            @Override
            public void onRequestSuccess(CourseLocalNewsRequest.Response response) {
                mLoading = false;
                mLastFailed = false;
                // An empty or missing page ends paging for good; nothing is appended.
                if (response == null || response.getData() == null || response.getData().isEmpty()) {
                    mHasMore = false;
                    return;
                }
                mAdapter.addAll(response.getData());
            }
        });
    }
}
