package com.daltatec.muochi.ui.course;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.school.CourseStuNotificationRequest;
import com.daltatec.muochi.network.school.CourseStuNotificationRequest.Response.SystemNotification;
import com.daltatec.muochi.ui.BaseActivity;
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
 * The course notifications of a student. Pulling down reloads from the newest (sinceId is the
 * newest id shown), the list end loads the ones after maxId, the oldest shown.
 */
public class CourseStuNotificationActivity extends BaseActivity {

    ListView mListView;
    String sinceId;
    String maxId;
    private PtrFrameLayout mPtrFrame;
    private LoadMoreListViewContainer mLoadMore;
    private final List<SystemNotification> mData = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_ptr_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mPtrFrame = (PtrFrameLayout) findViewById(R.id.course_ptr_frame);
        mLoadMore = (LoadMoreListViewContainer) findViewById(R.id.course_load_more);
        mListView = (ListView) findViewById(R.id.course_ptr_list);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        mListView.setAdapter(mAdapter);
        mPtrFrame.setPtrHandler(new NotificationRefreshHandler(this));
        mLoadMore.useDefaultHeader();
        mLoadMore.setLoadMoreHandler(new NotificationLoadMoreHandler(this));
        loadPreviousPage(null);
    }

    void loadPreviousPage(String id) {
        request(CourseStuNotificationRequest.DOWN_PAGE, null, true);
    }

    void loadNextPage(String id) {
        request(CourseStuNotificationRequest.DOWN_PAGE, id, false);
    }

    private void request(int direction, String id, final boolean reload) {
        getSpiceManager().execute(new CourseStuNotificationRequest(direction, id), new RequestListener<CourseStuNotificationRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                mPtrFrame.refreshComplete();
                mLoadMore.loadMoreFinish(mData.isEmpty(), true);
            }

            @Override
            public void onRequestSuccess(CourseStuNotificationRequest.Response response) {
                mPtrFrame.refreshComplete();
                List<SystemNotification> page = response != null && response.getData() != null ? response.getData() : new ArrayList<SystemNotification>();
                if (reload) {
                    mData.clear();
                }
                mData.addAll(page);
                mAdapter.clear();
                for (SystemNotification notification : mData) {
                    mAdapter.add(notification.getMessage());
                }
                if (!mData.isEmpty()) {
                    sinceId = mData.get(0).getId();
                    maxId = mData.get(mData.size() - 1).getId();
                }
                mLoadMore.loadMoreFinish(mData.isEmpty(), !page.isEmpty());
            }
        });
    }

    /**
     * Pull-to-refresh handler. A pull starts only while the list is scrolled to its top, and it loads
     * the page before sinceId.
     */
    private static class NotificationRefreshHandler implements PtrHandler {
        final CourseStuNotificationActivity activity;

        NotificationRefreshHandler(CourseStuNotificationActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.activity.mListView, header);
        }

        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            this.activity.loadPreviousPage(this.activity.sinceId);
        }
    }

    /**
     * Load-more handler. Reaching the list end asks for the page after maxId.
     */
    private static class NotificationLoadMoreHandler implements LoadMoreHandler {
        final CourseStuNotificationActivity activity;

        NotificationLoadMoreHandler(CourseStuNotificationActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onLoadMore(LoadMoreContainer container) {
            this.activity.loadNextPage(this.activity.maxId);
        }
    }
}
