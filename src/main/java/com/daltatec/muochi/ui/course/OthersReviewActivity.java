package com.daltatec.muochi.ui.course;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CourseAssignment;
import com.daltatec.muochi.network.school.GetOtherAssignmentRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Other students' questions on a course (extra "course_id"), page by page; an item opens its
 * answers.
 */
public class OthersReviewActivity extends BaseActivity {

    ListView mListView;
    int page;
    private String courseId;
    private PtrFrameLayout mPtrFrame;
    private LoadMoreListViewContainer mLoadMore;
    private final List<CourseAssignment> mData = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_ptr_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        courseId = getIntent().getStringExtra("course_id");
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.course_ptr_frame);
        mLoadMore = (LoadMoreListViewContainer) findViewById(R.id.course_load_more);
        mListView = (ListView) findViewById(R.id.course_ptr_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(IntentFactory.createReviewDetailIntent(OthersReviewActivity.this, courseId, mData.get(position).getId(), false));
            }
        });
        mPtrFrame.setPtrHandler(new ReviewRefreshHandler(this));
        mLoadMore.useDefaultHeader();
        mLoadMore.setLoadMoreHandler(new ReviewLoadMoreHandler(this));
        load();
    }

    void load() {
        request(0);
    }

    void loadNextPage(int current) {
        request(current + 1);
    }

    private void request(final int requested) {
        getSpiceManager().execute(new GetOtherAssignmentRequest(courseId, requested), new RequestListener<GetOtherAssignmentRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                mPtrFrame.refreshComplete();
                mLoadMore.loadMoreFinish(mData.isEmpty(), true);
            }

            @Override
            public void onRequestSuccess(GetOtherAssignmentRequest.Response response) {
                mPtrFrame.refreshComplete();
                List<CourseAssignment> data = response != null && response.getData() != null ? response.getData() : new ArrayList<CourseAssignment>();
                if (requested == 0) {
                    mData.clear();
                }
                page = requested;
                mData.addAll(data);
                mAdapter.clear();
                for (CourseAssignment assignment : mData) {
                    mAdapter.add(assignment.getTitle());
                }
                mLoadMore.loadMoreFinish(mData.isEmpty(), !data.isEmpty());
            }
        });
    }

    /**
     * Pull-to-refresh handler. A pull starts only while the list is at its top, and it reloads from
     * the start.
     */
    private static class ReviewRefreshHandler implements PtrHandler {
        final OthersReviewActivity activity;

        ReviewRefreshHandler(OthersReviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.mListView, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            this.activity.load();
        }
    }

    /**
     * Load-more handler. Reaching the list end requests the page after the activity's current page.
     */
    private static class ReviewLoadMoreHandler implements LoadMoreHandler {
        final OthersReviewActivity activity;

        ReviewLoadMoreHandler(OthersReviewActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadMore(LoadMoreContainer container) {
            this.activity.loadNextPage(this.activity.page);
        }
    }
}
