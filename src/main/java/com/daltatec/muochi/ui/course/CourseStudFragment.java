/*
 * Shows a paged list of the students studying the course of the hosting TutorCourseDetailActivity,
 * fetched with InStudyRequest through the spice manager. onViewCreated wires the views, shows a
 * progress dialog and calls load() for the first page, and the load-more handler then calls
 * loadNextPage(), which advances the same request object. Both request paths append results to the
 * adapter, use a page size of 20 to drop the load-more footer, and set the shared isFinish flag
 * once nothing more can be fetched. After that, the next load-more opens the course study screen
 * instead of requesting data. The host must be a TutorCourseDetailActivity, since every course id
 * lookup casts getActivity() to it.
 */
package com.daltatec.muochi.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.InStudyStudInfo;
import com.daltatec.muochi.network.school.InStudyRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.pullableViews.LoadMoreListContainer;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshFrameLayout;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 在学course
 *
 */
public class CourseStudFragment extends BaseFragment {
    private ListView mListView;
    private NoneView mEmptyView;
    private unStudedAdapter mAdapter;
    private RelativeLayout contentLayout;
    // 是否在学
    private boolean inStudy = true;
    /**
     * A single request object is reused for every page: load() resets it and loadNextPage()
     * advances it, so the paging position lives inside it.
     */
    private InStudyRequest request;
    private MyProgressDialog mProgressDialog;
    private PullToRefreshFrameLayout ptrFrameLayout;
    /**
     * Set by load failure, by an empty first page and by an empty or failed later page; once true,
     * load-more navigates away instead of fetching.
     */
    private boolean isFinish = false;//标记是否加载完毕
    private float startX;
    private float startY;
    private ViewGroup rootView;
    private View footer;
    private LoadMoreListContainer loadMoreListContainer;
    private boolean first = false;
    private ScrollView scrollView;
    private static String mCourseId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and kept as rootView, so onViewCreated can later add the
        // bottom footer to it; the layout root must therefore be a ViewGroup.
        return rootView = (ViewGroup) inflater.inflate(R.layout.ptr_listview, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ptrFrameLayout = (PullToRefreshFrameLayout) view.findViewById(R.id.ptrFrame);
        // checkCanDoRefresh returns false, so the pull gesture never starts a refresh and
        // onRefreshBegin is never reached.
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
            }
        });
        loadMoreListContainer = (LoadMoreListContainer) view.findViewById(R.id.loadMoreContainer);
        loadMoreListContainer.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer listContainer) {
                // When finished, the loading state is closed, the list footer is removed, the
                // bottom footer is shown and the course study screen is opened for the host's
                // course id.
                if (isFinish) {
                    loadMoreListContainer.loadMoreFinish(false, true);
                    loadMoreListContainer.removeFooter();
                    footer.setVisibility(View.VISIBLE);
                    startActivity(IntentFactory.createCourseStudyIntent(getActivity(), ((TutorCourseDetailActivity) getActivity()).courseID));
                } else
                    loadNextPage();
            }
        });
        mEmptyView = (NoneView) view.findViewById(R.id.none_view);
        mListView = (ListView) view.findViewById(R.id.listView);
        // The adapter gets the course id so that a tap on a student's face can log analytics and
        // open that student's questions for this course.
        mAdapter = new unStudedAdapter(getActivity(), ((TutorCourseDetailActivity) getActivity()).courseID, R.layout.item_in_study);
        mListView.setAdapter(mAdapter);
        //在布局文件的最底部添加一个footer布局
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The extra footer is pinned to the bottom of the root and starts hidden; it is made
        // visible only when no more data can be loaded.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_footer, null);
        rootView.addView(footer, lp);
        footer.setVisibility(View.GONE);

        mProgressDialog = new MyProgressDialog(getActivity());
        // The dialog is shown before the first request and dismissed in either callback of load(),
        // so a request that never returns leaves it on screen.
        mProgressDialog.show();
        request = new InStudyRequest();
        load();
        super.onViewCreated(view, savedInstanceState);
    }

    private void load() {
        mCourseId = ((TutorCourseDetailActivity) getActivity()).courseID;
        // The course id is set first, then reset() is called, and the in-study flag is set after
        // reset.
        request.setCourseID(((TutorCourseDetailActivity) getActivity()).courseID);
        request.reset();
        request.setIn_study(inStudy);
        getSpiceManager().execute(request, new RequestListener<InStudyRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (null != mProgressDialog && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                Log.i("study", "onRequestFailure");
                // Failure counts as finished, so a later load-more opens the study screen rather
                // than retrying, and the empty view shows the retry message.
                isFinish = true;
                loadMoreListContainer.loadMoreFinish(false, true);
                loadMoreListContainer.removeFooter();
                showNoDataStatus("请求数据失败，请刷新重试！");
            }

            @Override
            public void onRequestSuccess(InStudyRequest.Response result) {
                if (null != mProgressDialog && mProgressDialog.isShowing())
                    mProgressDialog.dismiss();
                // 判断是否加载完毕
                boolean ok = result.getData() == null || result.getData().size() == 0;
                loadMoreListContainer.loadMoreFinish(false, true);
                Log.i("study", "onRequestSuccess" + ok);
                if (ok) {
                    isFinish = true;
                    showNoDataStatus("现在没有课程未结束的学员数");
                } else {
                    // A page shorter than 20 is treated as the last: with 12 items the footer is
                    // removed but isFinish stays false; with exactly 20 the footer stays and
                    // another page can be requested.
                    if (20 > result.getData().size()) {
                        loadMoreListContainer.removeFooter();
                    }
                    for (InStudyStudInfo info : result.getData()) {
                        mAdapter.add(info);
                    }
                }
            }
        });
    }

    /**
     * Requires that onViewCreated has already created request and run load(), because it only
     * advances the existing request to the next page.
     */
    public void loadNextPage() {
        request.nextPage();
        request.setIn_study(inStudy);
        getSpiceManager().execute(request, new RequestListener<InStudyRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Unlike load(), a failed later page keeps the already shown students visible and
                // only shows the bottom footer.
                isFinish = true;
                loadMoreListContainer.loadMoreFinish(false, true);
                loadMoreListContainer.removeFooter();
                footer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(InStudyRequest.Response result) {
                // 判断是否加载完毕
                boolean nodate = result.getData() == null || result.getData().size() == 0;
                loadMoreListContainer.loadMoreFinish(false, true);
                // An empty later page ends paging but keeps the list on screen; only an empty
                // first page swaps the list for the empty view.
                if (nodate) {
                    isFinish = true;
                    loadMoreListContainer.removeFooter();
                    footer.setVisibility(View.VISIBLE);
                } else {
                    if (20 > result.getData().size()) {
                        loadMoreListContainer.removeFooter();
                    }

                    for (InStudyStudInfo stud : result
                            .getData()) {
                        mAdapter.add(stud);
                    }
                }
            }
        });

    }

    /**
     * Replaces the list with the NoneView carrying msg and its icon, and shows the bottom footer.
     */
    private void showNoDataStatus(String msg) {
        Log.i("study","show no data");
        footer.setVisibility(View.VISIBLE);
        //显示已经全部加载完
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setFocusable(true);
        mEmptyView.setText(msg);
        mEmptyView.setImageIconVisible(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        first = false;
    }

    /**
     * Array adapter that binds each InStudyStudInfo into a row inflated from the given layout,
     * reusing rows through a ViewHolder stored in the view tag.
     */
    public static class unStudedAdapter extends ArrayAdapter<InStudyStudInfo> {
        private int resource;
        private String courseID;
        private Context context;
        private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");

        public class ViewHolder {
            UserFaceView faceView;
            TextView name;
            TextView progress;
            TextView endtime;
            TextView assigmentNum;
            TextView changednum;
        }

        public unStudedAdapter(Context context, String courseID, int resource) {
            super(context, resource);
            this.resource = resource;
            this.courseID = courseID;
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A new row is inflated and its child views are looked up once and cached in the tag;
            // a recycled row reuses that cached holder.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(resource, null);
                holder = new ViewHolder();
                holder.faceView = (UserFaceView) convertView.findViewById(R.id.student_face);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.progress = (TextView) convertView.findViewById(R.id.progress);
                holder.endtime = (TextView) convertView.findViewById(R.id.time);
                holder.assigmentNum = (TextView) convertView.findViewById(R.id.assigmentNum);
                holder.changednum = (TextView) convertView.findViewById(R.id.changedNum);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final InStudyStudInfo item = getItem(position);
            holder.faceView.setFace(item.getStudent().getFace());
            holder.name.setText(item.getStudent().getName());
            holder.progress.setText(item.getProgress() / item.getProgress_total() * 100 + "%");
            // The expiry time is read as seconds and multiplied by 1000 to get milliseconds, e.g.
            // 86400 becomes 86,400,000 ms, one day after the epoch, then formatted as year, month
            // and day.
            String endtime = format.format(new Date(Long.valueOf(item.getExpire_time()) * 1000));
            holder.endtime.setText("结束:" + endtime);
            // Shown as reviewed count over review count, e.g. "3/10".
            holder.assigmentNum.setText(item.getReviewed_number() + "/" + item.getReview_number());
            holder.changednum.setText("剩余" + item.getAssignment_left_number() + "次提问机会");
            // The listener is set again on every bind so a recycled row opens the student of its
            // current item, captured in the final item.
            holder.faceView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the whole click body for the network
                    // tracing agent.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Log.i("faceView", "onClick mCourseId" + courseID);
                    AnalyticsEvents.logCourseTutorUserClick(context, courseID);
                    context.startActivity(IntentFactory.createCourseQuestedIntent(context, courseID, String.valueOf(item.getStudent().getId()), item.getStudent().getName()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return convertView;
        }

    }
}
