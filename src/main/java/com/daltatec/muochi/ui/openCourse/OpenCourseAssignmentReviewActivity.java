/*
 * Loads one homework and its reviews into a pull-to-refresh list: the homework goes in a header
 * view and the reviews are the adapter rows. Each load decides from the response whether the
 * logged-in user is the lesson's tutor. Only for the tutor does it give the adapter its delete
 * option, and only while the review is still open does it show the bottom review bar and the
 * footer's end-review button. Sending a review and ending the review both reload from the first
 * page, so the screen reflects the server's new state. A Realm instance opened in onCreate is
 * handed to the adapter and closed in onDestroy.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.openCourse.OpenCourseMessage;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.openCourse.OpenCourseAssignmentReviewRequest;
import com.daltatec.muochi.network.openCourse.OpenCourseEndReviewRequest;
import com.daltatec.muochi.network.openCourse.OpenCourseReviewRequest;
import com.daltatec.muochi.network.school.CommonResponse;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseAssignmentReviewAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableListView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import io.realm.Realm;

/**
 * One homework ("assignmentId") and the mentor's reviews of it. The lesson's tutor writes reviews
 * in the bottom bar and ends the review with the footer button.
 */
public class OpenCourseAssignmentReviewActivity extends BaseFragmentActivity {
    PullToRefreshLayout mPullToRefreshLayout;
    PullableListView mListView;
    NoneView mEmptyView;
    LinearLayout bottomRl;

    private String assignmentId;
    private OpenCourseAssignmentReviewHeaderView headerView;
    private OpenCourseAssignmentReviewFooterView footerView;
    private OpenCourseAssignmentReviewAdapter mAdapter;
    private OpenCourseAssignmentReviewRequest mRequest;
    /**
     * Set when a next-page fetch fails, so the following load-more asks for the same page again
     * rather than moving past it.
     */
    private boolean mLoadMoreFailed;
    private EditText reviewEt;
    private Realm realm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_assignment_review);
        setTitle("作业点评");
        ButterKnife.bind(this);
        assignmentId = getIntent().getStringExtra("assignmentId");
        realm = Realm.getDefaultInstance();
        // Header and footer are added before setAdapter, the order ListView has long required for
        // header and footer views.
        headerView = new OpenCourseAssignmentReviewHeaderView(this);
        footerView = new OpenCourseAssignmentReviewFooterView(this);
        // The end-review button and the bottom bar start hidden; load shows them only after the
        // user is confirmed as tutor.
        footerView.setShowButton(false);
        footerView.setOnEndReviewListener(new OpenCourseAssignmentReviewFooterView.OnEndReviewListener() {
            @Override
            public void onEndReviewClick() {
                endReview();
            }
        });
        mListView.addHeaderView(headerView);
        mListView.addFooterView(footerView);
        mAdapter = new OpenCourseAssignmentReviewAdapter(this);
        mAdapter.setmListView(mListView);
        // The adapter is given this screen's Realm, which onDestroy closes, so the adapter's use
        // of it ends with the screen.
        mAdapter.setRealm(realm);
        mListView.setAdapter(mAdapter);
        reviewEt = (EditText) findViewById(R.id.et_review);
        findViewById(R.id.tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendReview();
            }
        });
        bottomRl.setVisibility(View.GONE);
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
        mRequest = new OpenCourseAssignmentReviewRequest(assignmentId);
        load();
    }

    /**
     * True only if the user is logged in and the lesson has a tutor whose id equals the user's. A
     * response missing the lesson or tutor makes the screen read-only.
     */
    private boolean isMentor(OpenCourseAssignmentReviewRequest.Data data) {
        return data.getLesson() != null && data.getLesson().getTutor() != null
                && LocalSession.getInstance().hasLogin()
                && data.getLesson().getTutor().getId() == LocalSession.getInstance().getUserId();
    }

    private void load() {
        // Paging starts over from the first page, and any pending retry is dropped.
        mRequest.resetPage();
        mLoadMoreFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseAssignmentReviewRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // Rows from an earlier load stay; only the error text is shown.
                mPullToRefreshLayout.refreshFinish(1);
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseAssignmentReviewRequest.Response response) {
                mPullToRefreshLayout.refreshFinish(0);
                mAdapter.clear();
                // A response with no data is shown as a homework that doesn't exist: the list is
                // emptied and that message shown.
                if (response == null || response.getData() == null) {
                    mEmptyView.setText("该作业不存在");
                    mEmptyView.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                OpenCourseAssignmentReviewRequest.Data data = response.getData();
                mEmptyView.setVisibility(View.GONE);
                headerView.setData(data);
                boolean mentor = isMentor(data);
                // The tutor gets the delete option even after the review has ended; only the
                // writing controls depend on the ended state.
                mAdapter.setHaveDelete(mentor);
                if (data.getReview() != null) {
                    mAdapter.addAll(data.getReview());
                }
                mAdapter.notifyDataSetChanged();
                // The header's title shows only when at least one review is listed.
                headerView.setShowTitle(mAdapter.getCount() > 0);
                // Both writing controls follow the same rule: a tutor with an open review sees
                // them, while a tutor after ending, or any other user, does not.
                footerView.setShowButton(mentor && !data.isEndReview());
                bottomRl.setVisibility(mentor && !data.isEndReview() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void loadNextPage() {
        // Same retry rule as above: after a failure nextPage is skipped, so the failed page is
        // requested again.
        if (!mLoadMoreFailed) {
            mRequest.nextPage();
        }
        mLoadMoreFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<OpenCourseAssignmentReviewRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mLoadMoreFailed = true;
                mPullToRefreshLayout.loadmoreFinish(1);
            }

            @Override
            public void onRequestSuccess(OpenCourseAssignmentReviewRequest.Response response) {
                mPullToRefreshLayout.loadmoreFinish(0);
                // Appends the page without checking isMentor again, so the delete option set by
                // the last full load still applies.
                if (response != null && response.getData() != null && response.getData().getReview() != null) {
                    mAdapter.addAll(response.getData().getReview());
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void sendReview() {
        String text = reviewEt.getText().toString().trim();
        // Blank or whitespace-only input is refused before anything is logged or sent.
        if (TextUtils.isEmpty(text)) {
            Toast.makeText(this, "请输入点评内容", Toast.LENGTH_SHORT).show();
            return;
        }
        AnalyticsEvents.logWeixinCourseMentorReviewClick(this, assignmentId);
        OpenCourseMessage message = new OpenCourseMessage();
        // Each review goes out as one text-type message.
        message.setType("text");
        message.setText(text);
        OpenCourseReviewRequest request = new OpenCourseReviewRequest(assignmentId);
        request.setMessage(message);
        getSpiceManager().execute(request, new RequestListener<CommonResponse>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                Toast.makeText(OpenCourseAssignmentReviewActivity.this, "点评失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(CommonResponse response) {
                // The box is cleared only on success, so a failed send keeps the text for another
                // try. The reload then lists the new review.
                reviewEt.setText("");
                load();
            }
        });
    }

    private void endReview() {
        AnalyticsEvents.logWeixinCourseMentorEndReviewClick(this, assignmentId);
        getSpiceManager().execute(new OpenCourseEndReviewRequest(assignmentId), new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                Toast.makeText(OpenCourseAssignmentReviewActivity.this, "操作失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(BaseResponse response) {
                // Reloading picks up the ended state, which hides the end button and the bottom
                // bar.
                load();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }
}
