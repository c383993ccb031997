package com.daltatec.muochi.ui.course;

import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.network.school.InStudyRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * All students studying a tutor's course (extra "courseID"), page by page; a student opens the
 * questions of that student.
 */
public class CourseStudyActivity extends BaseActivity {

    private InStudyRequest mRequest;
    private CourseStudFragment.unStudedAdapter mAdapter;
    private boolean mLoading;
    private boolean mHasMore = true;
    private boolean mLastLoadFailed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list_plain);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        String courseId = getIntent().getStringExtra("courseID");
        mRequest = new InStudyRequest();
        mRequest.setCourseID(courseId);
        mRequest.setIn_study(true);
        mRequest.reset();
        ListView listView = (ListView) findViewById(R.id.course_plain_list);
        mAdapter = new CourseStudFragment.unStudedAdapter(this, courseId, R.layout.item_in_study);
        listView.setAdapter(mAdapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && !mLoading && mHasMore) {
                    if (!mLastLoadFailed) {
                        mRequest.nextPage();
                    }
                    load();
                }
            }
        });
        load();
    }

    private void load() {
        mLoading = true;
        mLastLoadFailed = false;
        getSpiceManager().execute(mRequest, new RequestListener<InStudyRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                mLoading = false;
                mLastLoadFailed = true;
                App.getInstance().showToast("加载失败");
            }

            @Override
            public void onRequestSuccess(InStudyRequest.Response response) {
                mLoading = false;
                if (response == null || response.getData() == null || response.getData().isEmpty()) {
                    mHasMore = false;
                    return;
                }
                mAdapter.addAll(response.getData());
            }
        });
    }
}
