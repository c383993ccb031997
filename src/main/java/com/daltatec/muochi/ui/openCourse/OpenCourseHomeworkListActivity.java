/*
 * Lists the homework posts for the "lessonId" extra. A full load resets paging, fills the header
 * through setData and replaces the adapter rows; load-more appends the next page. A single request
 * object, mRequest, is reused for every page and holds the page position. mLoadedNextPages counts
 * the pages added since the last reset, so a failed load-more can rebuild that position. onEvent
 * adds a published assignment to the header for one event type and reloads everything for the
 * other.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.event.OpenCourseAssignmentEvent;
import com.daltatec.muochi.network.openCourse.OpenCourseHomeworkListRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseHomeworkPostAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;

/**
 * The homework of a lesson ("lessonId"): the lesson and my own posts in the header, the others'
 * posts below, page by page; the bottom button hands in homework.
 */
public class OpenCourseHomeworkListActivity extends BaseFragmentActivity {
    PullToRefreshLayout mPullToRefreshLayout;
    NoneView mEmptyView;
    PullableListView mListView;
    TextView bottomView;

    private String lessonId;
    private OpenCourseHomeworkListHeaderView headerView;
    private OpenCourseHomeworkPostAdapter mAdapter;
    /**
     * Shared by load and loadNextPage; resetPage and nextPage move its page position.
     */
    private OpenCourseHomeworkListRequest mRequest;
    /**
     * Successful load-more calls since the last full load. Example: after two successes, a failing
     * third call resets and then calls nextPage twice, so the position is back where it was before
     * the failed call.
     */
    private int mLoadedNextPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_homework_list);
        setTitle("作业");
        ButterKnife.bind(this);
        lessonId = getIntent().getStringExtra("lessonId");
        headerView = new OpenCourseHomeworkListHeaderView(this);
        mListView.addHeaderView(headerView);
        mAdapter = new OpenCourseHomeworkPostAdapter(this);
        mListView.setAdapter(mAdapter);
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
        mRequest = new OpenCourseHomeworkListRequest(lessonId);
        load();
    }

    private void load() {
        // Both the page position and the counter return to the start before the first page is
        // requested.
        mRequest.resetPage();
        mLoadedNextPages = 0;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseHomeworkListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mPullToRefreshLayout.refreshFinish(1);
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseHomeworkListRequest.Response response) {
                mPullToRefreshLayout.refreshFinish(0);
                mEmptyView.setVisibility(View.GONE);
                // Rows are replaced, not appended. The header is updated only when the response
                // carries data.
                mAdapter.clear();
                if (response != null && response.getData() != null) {
                    headerView.setData(response.getData());
                    if (response.getData().getPosts() != null) {
                        mAdapter.addAll(response.getData().getPosts());
                    }
                }
            }
        });
    }

    private void loadNextPage() {
        // Advanced before execute so the shared request asks for the following page.
        mRequest.nextPage();
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseHomeworkListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mPullToRefreshLayout.loadmoreFinish(1);
                // Undoes the advance by replaying only the pages that loaded, so the next pull
                // asks for the same page again.
                mRequest.resetPage();
                for (int i = 0; i < mLoadedNextPages; i++) {
                    mRequest.nextPage();
                }
            }

            @Override
            public void onRequestSuccess(OpenCourseHomeworkListRequest.Response response) {
                mPullToRefreshLayout.loadmoreFinish(0);
                // Counts the page even when it carries no posts, since the request position did
                // move.
                mLoadedNextPages++;
                if (response != null && response.getData() != null && response.getData().getPosts() != null) {
                    mAdapter.addAll(response.getData().getPosts());
                }
            }
        });
    }

    void onBottomClick() {
        if (!LocalSession.getInstance().hasLogin()) {
            App.showLoginDialog(this);
            return;
        }
        AnalyticsEvents.logWeixinCourseAssignmentPublishClick(this, lessonId);
        // Starts publishing with an empty list, this lesson and 0.
        startActivity(IntentFactory.createOpenCourseAssignmentPublish(this, new ArrayList<String>(), lessonId, 0));
    }

    /** A published homework shows at once among my posts; a finished upload reloads the list. */
    public void onEvent(OpenCourseAssignmentEvent event) {
        // Type one needs non-null assignment info; events of any other type are ignored.
        if (event.getType() == OpenCourseAssignmentEvent.TYPE_ONE && event.getAssignmentInfo() != null) {
            headerView.addItem(event.getAssignmentInfo());
        } else if (event.getType() == OpenCourseAssignmentEvent.TYPE_TWO) {
            load();
        }
    }
}
