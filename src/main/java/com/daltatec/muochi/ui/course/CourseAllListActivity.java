/*
 * Shows the paged list of every course and opens a course's introduction when a row is tapped.
 * onCreate wires the adapter and listeners and requests page 0. The scroll listener asks for the
 * next page whenever the last row comes into view. load's callbacks append rows and update the
 * paging state that the listener reads.
 */
package com.daltatec.muochi.ui.course;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.Course;
import com.daltatec.muochi.network.school.AllCourseRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.adapter.OtherCourselistAdapter;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Every course, page by page; an item opens its introduction.
 */
public class CourseAllListActivity extends BaseActivity {

    private OtherCourselistAdapter mAdapter;
    /**
     * Last page that loaded successfully; the scroll listener requests mPage + 1.
     */
    private int mPage;
    /**
     * True while a request is in flight, so the repeated onScroll calls don't start a second one.
     */
    private boolean mLoading;
    /**
     * Cleared for good once a page comes back empty; no further pages are requested after that.
     */
    private boolean mHasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list_plain);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ListView listView = (ListView) findViewById(R.id.course_plain_list);
        mAdapter = new OtherCourselistAdapter(this, R.layout.item_othercourse);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Course course = mAdapter.getItem(position);
                startActivity(IntentFactory.createCourseIntroductionIntent(CourseAllListActivity.this, String.valueOf(course.getId())));
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Fires when the last row is visible: with 20 rows, first visible 14 and 6
                // visible, 14 + 6 == 20 loads the next page. totalItemCount > 0 keeps it quiet
                // before page 0 arrives.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount && !mLoading && mHasMore) {
                    load(mPage + 1);
                }
            }
        });
        load(0);
    }

    private void load(final int page) {
        mLoading = true;
        getSpiceManager().execute(new AllCourseRequest(page), new RequestListener<AllCourseRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                mLoading = false;
                App.getInstance().showToast("加载失败");
            }

            @Override
            public void onRequestSuccess(AllCourseRequest.Response response) {
                mLoading = false;
                // The page is recorded only on success, so after a failure the next scroll asks
                // for the same page again.
                mPage = page;
                if (response == null || response.getData() == null || response.getData().isEmpty()) {
                    mHasMore = false;
                    return;
                }
                mAdapter.addAll(response.getData());
            }
        });
    }
}
