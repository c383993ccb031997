/*
 * Loads the trial courses with one reusable request. The banner image from the response goes into
 * the list header, and the courses go into the adapter. Pull gestures reach load and loadNextPage
 * through PullRefreshListener. The banner's click listener only reports enter and exit events.
 * Both listeners are static nested classes that keep the activity passed to their constructor.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.openCourse.OpenCourseTryLessonRequset;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseMainAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.utils.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The open-course home: a banner over the trial lessons, each row with its sign-up, class or
 * review button.
 */
public class OpenCourseMainActivity extends BaseFragmentActivity {
    private PullToRefreshLayout mPullToRefreshLayout;
    private PullableListView mListView;
    private NoneView mEmptyView;
    private ImageView bannerIv;
    private OpenCourseMainAdapter mAdapter;
    /**
     * Created on the first load call and reused after that.
     */
    private OpenCourseTryLessonRequset mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_main);
        setTitle("公开课");
        mPullToRefreshLayout = (PullToRefreshLayout) findViewById(R.id.pullable_refresh_view);
        mListView = (PullableListView) findViewById(R.id.open_course_main_lv);
        mEmptyView = (NoneView) findViewById(R.id.none_view);
        // Inflated with the list as parent but not attached, so it gets the list's layout params.
        // It is added as a header before setAdapter.
        bannerIv = (ImageView) LayoutInflater.from(this).inflate(R.layout.open_course_main_banner, mListView, false);
        bannerIv.setOnClickListener(new BannerClickListener(this));
        mListView.addHeaderView(bannerIv);
        mAdapter = new OpenCourseMainAdapter(this);
        mListView.setAdapter(mAdapter);
        mPullToRefreshLayout.setOnRefreshListener(new PullRefreshListener(this));
        load();
    }

    void load() {
        if (mRequest == null) {
            mRequest = new OpenCourseTryLessonRequset();
        }
        // Reset on every load, so a pull-down always asks for the first page.
        mRequest.resetPage();
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseTryLessonRequset.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // Failure keeps the current rows but shows the error view over them.
                mPullToRefreshLayout.refreshFinish(1);
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseTryLessonRequset.Response response) {
                mPullToRefreshLayout.refreshFinish(0);
                // Rows are replaced. The banner is reloaded only when the response has data.
                // "无公开课" shows whenever no courses remain.
                mAdapter.clear();
                if (response != null && response.getData() != null) {
                    ImageLoader.loadImage(OpenCourseMainActivity.this, response.getData().getBanner(), bannerIv);
                    if (response.getData().getCourses() != null) {
                        mAdapter.addAll(response.getData().getCourses());
                    }
                }
                mEmptyView.setText("无公开课");
                mEmptyView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    void loadNextPage() {
        // The trial lessons come in one call, so there is no further page to fetch.
        mPullToRefreshLayout.loadmoreFinish(0);
    }

    /**
     * Routes pull gestures to the activity: refresh reloads, and load-more fetches the next page.
     */
    private static class PullRefreshListener implements PullToRefreshLayout.OnRefreshListener {
        /**
         * The activity whose load and loadNextPage the gestures call; set once in the constructor.
         */
        final OpenCourseMainActivity mActivity;

        PullRefreshListener(OpenCourseMainActivity activity) {
            this.mActivity = activity;
        }

        @Override
        public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
            // Pull-down reloads from the first page.
            this.mActivity.load();
        }

        @Override
        public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
            // Pull-up ends at once through loadNextPage.
            this.mActivity.loadNextPage();
        }
    }

    /**
     * Click listener that only reports enter and exit to the trace engine and takes no other action.
     */
    private static class BannerClickListener implements View.OnClickListener {
        /**
         * Stored by the constructor, but onClick never reads it.
         */
        final OpenCourseMainActivity mActivity;

        BannerClickListener(OpenCourseMainActivity activity) {
            this.mActivity = activity;
        }

        @Override
        public void onClick(View v) {
            // Enter and exit are reported back to back, with nothing in between.
            NBSEventTraceEngine.onClickEventEnter(v, this);
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
