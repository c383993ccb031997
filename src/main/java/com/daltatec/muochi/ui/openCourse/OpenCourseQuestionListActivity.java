/*
 * Shows one lesson's question-and-answer list, with a header for the lesson, pull-to-refresh and
 * load-more. load rewinds the shared request and rebuilds the list and header, while loadNextPage
 * advances it and appends. loadedNextPages counts successful extra pages so a failed one can be
 * undone. The more button shares what the last full load returned. The bottom button, for
 * logged-in users only, opens the question screen and reloads when it reports success.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.network.openCourse.OpenCourseQuestionListRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseQuestionListAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.ui.share.CustomShareBoard;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The questions asked about a lesson ("lessonId") and the tutor's answers, page by page; the bottom
 * button asks one.
 */
public class OpenCourseQuestionListActivity extends BaseFragmentActivity {
    PullToRefreshLayout mPullToRefreshLayout;
    NoneView mEmptyView;
    PullableListView mListView;
    TextView titleTv;
    RelativeLayout backRl;
    RelativeLayout moreRl;
    TextView bottomView;

    private String lessonId;
    private OpenCourseQuestionListHeaderView headerView;
    private OpenCourseQuestionListAdapter mAdapter;
    private OpenCourseQuestionListRequest mRequest;
    /**
     * Holds the share data from the latest successful full load. It is null until then, and while
     * it is null the more button does nothing.
     */
    private OpenCourseQuestionListRequest.ShareInfo share;
    /**
     * Counts the extra pages that actually loaded. It grows only in the success path, so a failure
     * needs no undo step for it.
     */
    private int loadedNextPages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenCourseActionBar.setUp(this);
        setContentView(R.layout.activity_open_course_question_list);
        ButterKnife.bind(this);
        lessonId = getIntent().getStringExtra("lessonId");
        AnalyticsEvents.logWeixinCourseQuestionListClick(this, lessonId);
        titleTv.setText("问答");
        bottomView.setText("我要提问");
        headerView = new OpenCourseQuestionListHeaderView(this);
        mListView.addHeaderView(headerView);
        mAdapter = new OpenCourseQuestionListAdapter(this);
        mAdapter.setLessonId(lessonId);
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
        mRequest = new OpenCourseQuestionListRequest(lessonId);
        load();
    }

    private void load() {
        mRequest.resetPage();
        loadedNextPages = 0;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseQuestionListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mPullToRefreshLayout.refreshFinish(1);
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseQuestionListRequest.Response response) {
                mPullToRefreshLayout.refreshFinish(0);
                // On success the shared empty view is hidden; an empty list is shown through the
                // header instead.
                mEmptyView.setVisibility(View.GONE);
                mAdapter.clear();
                if (response != null && response.getData() != null) {
                    share = response.getData().getShare();
                    headerView.setData(response.getData().getLesson());
                    // The header's lesson info is shown only when the response carries a lesson.
                    headerView.setShowInfo(response.getData().getLesson() != null);
                    if (response.getData().getMessages() != null) {
                        mAdapter.addAll(response.getData().getMessages());
                    }
                }
                mAdapter.notifyDataSetChanged();
                // This is measured after the adapter is refilled, so an empty message list, or a
                // null data object, shows the header's empty state.
                headerView.setShowEmptyView(mAdapter.getCount() == 0);
            }
        });
    }

    private void loadNextPage() {
        // The request is advanced before it runs, so it already points at the page being asked
        // for.
        mRequest.nextPage();
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseQuestionListRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mPullToRefreshLayout.loadmoreFinish(1);
                // Rewind to the first page and replay one nextPage per loaded extra page. With two
                // extra pages loaded, nextPage runs twice and the request points at the last page
                // that arrived, so the next load-more asks for the failed page again.
                mRequest.resetPage();
                for (int i = 0; i < loadedNextPages; i++) {
                    mRequest.nextPage();
                }
            }

            @Override
            public void onRequestSuccess(OpenCourseQuestionListRequest.Response response) {
                mPullToRefreshLayout.loadmoreFinish(0);
                loadedNextPages++;
                if (response != null && response.getData() != null && response.getData().getMessages() != null) {
                    mAdapter.addAll(response.getData().getMessages());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    void onMoreClick(View view) {
        if (share != null) {
            new CustomShareBoard(this).setSharable(share).show();
        }
    }

    void onBottomClick() {
        // Guests get the login dialog and never reach the question screen.
        if (!LocalSession.getInstance().hasLogin()) {
            App.showLoginDialog(this);
            return;
        }
        // Request code 1 is the value onActivityResult matches to reload after a question is sent.
        startActivityForResult(IntentFactory.createOpenCourseQuestion(this, lessonId, "提问"), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // A full reload restarts from the first page and resets the page count.
            load();
        }
    }
}
