/*
 * Lists the unreviewed questions of one course page by page, optionally for one student, in the
 * unReviewedAdapter borrowed from CourseQuestFragment. The intent extras build one
 * CourseQuestedRequest that is kept and advanced by the scroll listener. load runs it, and its
 * callbacks append rows and set the flags the listener checks.
 */
package com.daltatec.muochi.ui.course;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.TutorCourseDetail;
import com.daltatec.muochi.network.school.CourseQuestedRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * A tutor's list of the questions of a course still waiting for a review (extras "courseID",
 * "student_id" and "student_name" narrow it to one student). A row opens the review screen; the
 * list end loads the next page.
 */
public class CourseQuestedActivity extends BaseActivity {

    private CourseQuestedRequest mRequest;
    private CourseQuestFragment.unReviewedAdapter mAdapter;
    private boolean mLoading;
    private boolean mHasMore = true;
    /**
     * True after a failed load, so the next scroll resends the same page; load clears it before
     * each request.
     */
    private boolean mLastLoadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list_plain);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String courseId = getIntent().getStringExtra("courseID");
        String studentId = getIntent().getStringExtra("student_id");
        String studentName = getIntent().getStringExtra("student_name");
        // The screen title becomes the student's name only when one was given.
        if (!TextUtils.isEmpty(studentName)) {
            setTitle(studentName);
        }
        // Student 0 is used when the id extra is missing, empty or not a number: "42" gives 42 and
        // "abc" gives 0.
        int student = 0;
        try {
            student = TextUtils.isEmpty(studentId) ? 0 : Integer.parseInt(studentId);
        } catch (NumberFormatException ignored) {
        }
        mRequest = new CourseQuestedRequest(courseId, student, false);
        ListView listView = (ListView) findViewById(R.id.course_plain_list);
        mAdapter = new CourseQuestFragment.unReviewedAdapter(this, courseId, R.layout.item_unreview);
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Loads only at the list end, with rows present, no request pending and more pages
                // possible.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && !mLoading && mHasMore) {
                    // A failed page is retried: the page is advanced only when the previous load
                    // succeeded.
                    if (!mLastLoadFailed) {
                        mRequest.nextPage();
                    }
                    load();
                }
            }
        });
        // The first load sends the request's starting page without calling nextPage.
        load();
    }

    private void load() {
        mLoading = true;
        mLastLoadFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<CourseQuestedRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                mLoading = false;
                mLastLoadFailed = true;
                App.getInstance().showToast("加载失败");
            }

            @Override
            public void onRequestSuccess(CourseQuestedRequest.Response response) {
                mLoading = false;
                // An empty or missing page ends paging; later scrolls request nothing.
                if (response == null || response.getData() == null || response.getData().isEmpty()) {
                    mHasMore = false;
                    return;
                }
                // Rows are added one by one to the end of the adapter.
                for (TutorCourseDetail.unReviewed item : response.getData()) {
                    mAdapter.add(item);
                }
            }
        });
    }
}
