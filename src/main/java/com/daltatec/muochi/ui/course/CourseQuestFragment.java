package com.daltatec.muochi.ui.course;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.TutorCourseDetail;
import com.daltatec.muochi.network.school.TutorDetailRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Lists the unreviewed questions of the course shown by TutorCourseDetailActivity. Reaching the
 * list bottom opens the full question list instead of loading more rows here.
 */
public class CourseQuestFragment extends BaseFragment {
    private MeasuredListView mListView;
    private View mLoadingView;
    private NoneView mEmptyView;
    private unReviewedAdapter mAdapter;
    private boolean isFinish = false;//标记是否加载完毕
    private float startX;
    private float startY;
    private ViewGroup rootView;
    private View footer;
    private boolean first = false;
    /**
     * Public so the host can set it. The bottom-reached handler acts only while both this and
     * isFinish are true.
     */
    public boolean isRefresh = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and kept as rootView, so the bottom footer can be added to it
        // later.
        return rootView = (ViewGroup) inflater.inflate(R.layout.fragment_tutordetail, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        mEmptyView = (NoneView) view.findViewById(R.id.none_view);
        mListView = (MeasuredListView) view.findViewById(R.id.listView);
        mListView.setDividerHeight(0);
        // The course id lets a row click open the review of its question.
        mAdapter = new unReviewedAdapter(getActivity(), ((TutorCourseDetailActivity) getActivity()).courseID, R.layout.item_unreview);
        mListView.setAdapter(mAdapter);
        mLoadingView = getActivityContext().getLayoutInflater().inflate(R.layout.courseloadmore, null);
        mListView.addFooterView(mLoadingView);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This runs on every scroll callback while the last row is visible. Each such call
                // starts the question list again, so these two flags are the only guard.
                if ((firstVisibleItem + visibleItemCount == totalItemCount) && isRefresh && isFinish) {
                    //滚动到底部
                    if (mListView.getFooterViewsCount() > 0) {
                        //如果footerview绑定在
                        try {
                            mListView.removeFooterView(mLoadingView);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // footer is created further down in onViewCreated. This line needs it to be
                    // set, which the isFinish guard keeps true until then.
                    footer.setVisibility(View.VISIBLE);
                    // The cast holds only while this fragment is hosted by
                    // TutorCourseDetailActivity. Any other host throws ClassCastException.
                    startActivity(IntentFactory.createCourseQuestedIntent(getActivity(), ((TutorCourseDetailActivity) getActivity()).courseID, null, null));
                }
            }
        });
        //在布局文件的最底部添加一个footer布局
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This rule is honoured only if the root of fragment_tutordetail is a RelativeLayout.
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        footer = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_footer, null);
        rootView.addView(footer, lp);
        // Stays hidden until the list is exhausted or there is no data.
        footer.setVisibility(View.GONE);
        load();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Loads the course's detail once; its unreviewed questions fill the list. Either outcome ends
     * the loading, so the footer spinner goes.
     */
    private void load() {
        TutorDetailRequest request = new TutorDetailRequest();
        request.setCourseID(((TutorCourseDetailActivity) getActivity()).courseID);
        getSpiceManager().execute(request, new RequestListener<TutorDetailRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                isFinish = true;
                mListView.removeFooterView(mLoadingView);
                showNoDataStatus("请求数据失败，请刷新重试！");
            }

            @Override
            public void onRequestSuccess(TutorDetailRequest.Response result) {
                isFinish = true;
                mListView.removeFooterView(mLoadingView);
                if (result.getData() == null || result.getData().getUnreviewed() == null || result.getData().getUnreviewed().isEmpty()) {
                    showNoDataStatus("现在没有待点评的提问");
                } else {
                    mAdapter.addAll(result.getData().getUnreviewed());
                }
            }
        });
    }

    /**
     * Replaces the list with the empty view showing msg, and also shows the bottom footer.
     */
    private void showNoDataStatus(String msg) {
        //显示已经全部加载完
        footer.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setText(msg);
        mEmptyView.setImageIconVisible(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        first = false;
    }

    /**
     * Row adapter for unreviewed questions. Rows are recycled through ViewHolder.
     */
    public static class unReviewedAdapter extends ArrayAdapter<TutorCourseDetail.unReviewed> {
        private int resource;
        private Context context;
        private SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        private String id;

        public class ViewHolder {
            LinearLayout rootView;
            TextView type;
            TextView title;
            TextView name;
            TextView time;
            TextView tvtype;
        }

        public unReviewedAdapter(Context context, String id, int resource) {
            super(context, resource);
            this.resource = resource;
            this.context = context;
            this.id = id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(resource, null);
                holder = new ViewHolder();
                holder.rootView = (LinearLayout) convertView.findViewById(R.id.root_view);
                holder.type = (TextView) convertView.findViewById(R.id.type);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.name = (TextView) convertView.findViewById(R.id.student);
                holder.time = (TextView) convertView.findViewById(R.id.time);
                holder.tvtype = (TextView) convertView.findViewById(R.id.tvtype);
                // The holder is kept in the tag, so recycled rows skip the findViewById lookups.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            TutorCourseDetail.unReviewed item = getItem(position);
            String type = "";
            // A null item leaves a recycled row showing the previous item's text and click
            // targets.
            if (item != null) {
                // Type 0 is shown as a question (提问). Every other value is shown as a follow-up
                // (追问).
                if (item.getType() == 0) {
                    type = "提问";
                } else {
                    type = "追问";
                }
                holder.type.setText(type + ":");
                holder.title.setText(item.getTitle());
                holder.name.setText(item.getStudent().getName());
                // ctime is taken as seconds. Times 1000 gives the milliseconds Date expects, e.g.
                // 1500000000 becomes 1500000000000.
                String s_time = format.format(new Date(Long.valueOf(item.getCtime()) * 1000));
                holder.time.setText(s_time);
                holder.tvtype.setText(type);
                // Listeners are set again on every bind, so a recycled row never opens the
                // previous item.
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        context.startActivity(IntentFactory.createPersonalPageIntent(context, item.getStudent().getName()));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        if (!TextUtils.isEmpty(id)) {
                            AnalyticsEvents.logCourseTutorAssignmentClick(context, id);
                            context.startActivity(IntentFactory.createTutorReviewDetailIntent(context, id, String.valueOf(item.getAssignment_id())));
                        }
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            return convertView;
        }
    }


}
