/*
 * Shows one course's introduction: title, tutor, a horizontal strip of attribute cards led by a
 * difficulty card, a summary, FAQs and study materials, plus either an apply button or an end-time
 * label depending on remaining quota. onCreateView reads the course id, starts load(), inflates
 * the layout and calls init() to bind the views and adapters. load() sends a CourseDetailRequest,
 * and on success setTopData and then setOtherData fill the views. Pull-to-refresh repeats load(),
 * and the horizontal adapter reads the star field set in setOtherData to draw the difficulty
 * rating. The apply button opens the course package screen for logged-in users and the login
 * dialog for everyone else.
 */
package com.daltatec.muochi.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.school.Course;
import com.daltatec.muochi.core.school.CourseDetail;
import com.daltatec.muochi.core.school.CourseFaq;
import com.daltatec.muochi.network.school.CourseDetailRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.CustomCourseLinearlayout;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.adapter.CourseFAQsAdapter;
import com.daltatec.muochi.ui.adapter.CourseStudyAdapter;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;
import com.daltatec.muochi.ui.pullableViews.PullableScrollView;
import com.daltatec.muochi.ui.square.HorizontalListView;
import com.daltatec.muochi.ui.topicFragment.ListViewForScrollView;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.ui.view.WebViewActivity;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.ImageLoader;
import com.daltatec.muochi.utils.TimeFormatUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.List;

public class CourseIntroductionFragment extends BaseFragment implements View.OnClickListener{

    /**
     * Argument key under which the caller supplies the course id; without it load() sends nothing.
     */
    public static final String COURSE_ID = "courseId";
    private CourseDetailRequest courseDetailRequest;
    private View view;

    private PullToRefreshLayout refreshLayout;
    private TextView courseTitle;
    private UserFaceView userFace;
    private TextView tutorNmae;
    private DrawableLeftCenterTextView courseEndBtn;
    private ListViewForScrollView aqList;
    private TextView splitLine1;
    private TextView splitLine2;
    private ListViewForScrollView studyList;
    private TextView applyBtn;
    private TextView faqText;
    private TextView studyText;
    private TextView summaryView;

    private String courseId;
    private CourseStudyAdapter studyAdapter;
    private MyHorizontalAdapter myHorizontalAdapter;
    private CourseFAQsAdapter myadpter;
    private MyProgressDialog mProgressDialog;

    /**
     * Set from the course's has_quota flag in setTopData and read by widgetHideAndShow to choose
     * between the apply button and the end-time label.
     */
    private boolean isQuota = true;

    // 课程难度
    private int star;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mProgressDialog = new MyProgressDialog(getActivityContext());
        mProgressDialog.show();
        // The request is started before the layout exists. Its listener touches refreshLayout and
        // the adapters, which init() assigns later in this same call, so init() must run before
        // any result is delivered.
        courseId = getArguments().getString(COURSE_ID);
        load();
        view = inflater.inflate(R.layout.fragment_course_introduction, null);
        init();

        return view;
    }

    private void init() {
        refreshLayout = (PullToRefreshLayout) view.findViewById(R.id.refresh_view);
        final PullableScrollView scrollView = (PullableScrollView) view.findViewById(R.id.scroll_course);
        courseTitle = (TextView) view.findViewById(R.id.tv_course_introduction_title);

        userFace = (UserFaceView) view.findViewById(R.id.uf_course_userFace);
        tutorNmae = (TextView) view.findViewById(R.id.tv_tutorName);
        applyBtn = (TextView) view.findViewById(R.id.tv_courseApply);
        courseEndBtn = (DrawableLeftCenterTextView) view.findViewById(R.id.tv_course_endTime);
        final HorizontalListView courseListView = (HorizontalListView) view.findViewById(R.id.lv_course_list);
        summaryView = (TextView) view.findViewById(R.id.tv_summary_content);

        splitLine1 = (TextView) view.findViewById(R.id.tv_line1);
        faqText = (TextView) view.findViewById(R.id.tv_FAQs);
        aqList = (ListViewForScrollView) view.findViewById(R.id.lv_answerQuestions);

        splitLine2 = (TextView) view.findViewById(R.id.tv_line2);
        studyText = (TextView) view.findViewById(R.id.tv_study);
        studyList = (ListViewForScrollView) view.findViewById(R.id.lv_studyList);

        // A refresh reloads the whole course and scrolls back to the top; load-more does nothing.
        refreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                load();
                if (scrollView != null){
                    scrollView.smoothScrollTo(0, 0);
                }
            }

            @Override
            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

            }
        });

        // When currentIsTop is true the outer scroll view is disabled, and when it is false
        // scrolling is re-enabled, so the vertical page scroll follows the horizontal strip's
        // state.
        courseListView.setOnScrollStateChangeListener(new HorizontalListView.OnScrollStateChangeListener() {
            @Override
            public void onChange(boolean currentIsTop) {
                if (currentIsTop) {
                    scrollView.disableScroll();
                } else {
                    scrollView.enableScroll();
                }
            }
        });
        scrollView.smoothScrollTo(0,0);
        // 不获取焦点
        aqList.setEnabled(false);
        aqList.setFocusable(false);
        studyList.setEnabled(false);
        studyList.setFocusable(false);

        courseListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every branch ends with onItemClickExit, so the trace opened here is closed; a
                // negative id skips navigation.
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                if (id < 0L){
                    NBSEventTraceEngine.onItemClickExit(view, position);
                }else {
                    // The item is the adapter's Attributes entry, including the synthetic
                    // difficulty card at position 0; only an entry with a non-empty url opens
                    // WebViewActivity, passing the url under the "url" extra.
                    CourseDetail.Attributes attributes = (CourseDetail.Attributes) parent.getAdapter().getItem(position);
                    String url = attributes.getUrl();

                    if(TextUtils.isEmpty(url)){
                        NBSEventTraceEngine.onItemClickExit(view, position);
                    }else {

                        Intent intent = new Intent(getActivityContext(), WebViewActivity.class);
                        intent.putExtra("url", url);
                        startActivity(intent);
                        NBSEventTraceEngine.onItemClickExit(view, position);
                    }


                }
            }
        });

        applyBtn.setOnClickListener(this);

        myHorizontalAdapter = new MyHorizontalAdapter(getActivityContext(), R.layout.course_horizontal_item);
        courseListView.setAdapter(myHorizontalAdapter);

        myadpter = new CourseFAQsAdapter(getActivityContext(), R.layout.faqs_item);
        aqList.setAdapter(myadpter);

        studyAdapter = new CourseStudyAdapter(getActivityContext(), R.layout.study_list_item);
        studyList.setAdapter(studyAdapter);
    }

    /**
     * Quota decides whether the apply button or the end-time label shows, and the study section
     * follows quota here. setOtherData runs right after this and sets the study section again from
     * the material list, so that list decides its final visibility.
     */
    private void widgetHideAndShow() {

        if (isQuota) {
            applyBtn.setVisibility(View.VISIBLE);
            courseEndBtn.setVisibility(View.GONE);
            studyText.setVisibility(View.VISIBLE);
            studyList.setVisibility(View.VISIBLE);
        } else {
            courseEndBtn.setVisibility(View.VISIBLE);
            applyBtn.setVisibility(View.GONE);
            studyText.setVisibility(View.GONE);
            studyList.setVisibility(View.GONE);
        }
    }

    /**
     * An empty courseId sends no request, so neither listener runs. Both listeners dismiss the
     * progress dialog only if it is still showing, which covers the first load; later loads from
     * pull-to-refresh find it already gone.
     */
    private void load() {
        if (!TextUtils.isEmpty(courseId)) {
            courseDetailRequest = new CourseDetailRequest();
            courseDetailRequest.setCourseID(courseId);
            getSpiceManager().execute(courseDetailRequest, new RequestListener<CourseDetailRequest.Response>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    // Stops the refresh indicator with code 1 (the success path uses 0) and shows
                    // a retry toast, leaving the views with whatever data they already had.
                    refreshLayout.refreshFinish(1);
                    Toast.makeText(getActivityContext(), "请求失败 , 请稍后重试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onRequestSuccess(CourseDetailRequest.Response response) {
                    if (mProgressDialog != null && mProgressDialog.isShowing()){
                        mProgressDialog.dismiss();
                    }
                    refreshLayout.refreshFinish(0);
                    // Views change only for a response that reports success; otherwise the
                    // indicator stops and the previous content stays.
                    if (response != null && response.isSuccess()) {
                        setTopData(response);
                        setOtherData(response);
                    }
                }
            });
        }

    }

    private void setTopData(CourseDetailRequest.Response response) {
        Course course = response.getData().getCourse();
        if (course != null) {
            // 是否还有名额
            isQuota = course.isHas_quota();
            // widgetHideAndShow must follow the isQuota assignment, because it reads that field.
            widgetHideAndShow();

            if (!TextUtils.isEmpty(course.getName())) {
                courseTitle.setText(course.getName());
            }

            if (course.getTutor() != null) {

                if (!TextUtils.isEmpty(course.getTutor().getName())) {
                    tutorNmae.setText(course.getTutor().getName());
                }
                // The avatar is set whenever a tutor exists, even when the tutor's name is empty.
                userFace.setUser(course.getTutor(), true);

            }


            // The formatted expire time fills the end-time label only when no places are left,
            // which is the case in which widgetHideAndShow makes that label visible.
            if (!isQuota) {
                courseEndBtn.setText(TimeFormatUtil.formatCourseTime(course.getExpire_time()));
            }

        }
    }

    private void setOtherData(CourseDetailRequest.Response response) {

        CourseDetail courseDetail = response.getData().getDetail();

        if (courseDetail != null) {

            // 课程难度
            star = courseDetail.getStar();
            List<CourseDetail.Attributes> attributes = courseDetail.getAttributes();


            // The strip is rebuilt on each load. It is cleared, then a synthetic first card
            // holding only star_desc is added, then each server attribute follows, so the server's
            // first attribute ends up at position 1. star is set just above because getView draws
            // the rating at position 0 from it.
            myHorizontalAdapter.clear();
            CourseDetail.Attributes attri = new CourseDetail.Attributes();
            attri.setDesc(courseDetail.getStar_desc());
            myHorizontalAdapter.add(attri);


            if (null != attributes) {
                for (CourseDetail.Attributes attriTemp : attributes) {
                    myHorizontalAdapter.add(attriTemp);
                }

            }

            /*  简介 */
            String summary = courseDetail.getSummary();
            if (!TextUtils.isEmpty(summary)){
                summaryView.setText(summary);
            }

            List<CourseFaq> faqs = courseDetail.getFaqs();
            // With FAQs present, the divider, heading and list are shown and the adapter is
            // refilled; with an empty or null list, the whole section is hidden.
            if (faqs != null && faqs.size() > 0) {
                splitLine1.setVisibility(View.VISIBLE);
                faqText.setVisibility(View.VISIBLE);
                aqList.setVisibility(View.VISIBLE);
                myadpter.clear();
                for (CourseFaq faq : faqs) {
                    myadpter.add(faq);
                }
            } else {
                splitLine1.setVisibility(View.GONE);
                faqText.setVisibility(View.GONE);
                aqList.setVisibility(View.GONE);
            }

            /*学习资料*/
            List<String> materialContents = courseDetail.getMaterial_contents();
            // Study materials follow the same pattern, and this visibility overrides what
            // widgetHideAndShow set from the quota.
            if (materialContents != null && materialContents.size() > 0) {
                splitLine2.setVisibility(View.VISIBLE);
                studyText.setVisibility(View.VISIBLE);
                studyList.setVisibility(View.VISIBLE);
                studyAdapter.clear();
                for (String materialContent : materialContents) {
                    studyAdapter.add(materialContent);
                }
            } else {
                splitLine2.setVisibility(View.GONE);
                studyText.setVisibility(View.GONE);
                studyList.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Enrolment requires a login. For a logged-in user the enrolment is logged to
            // analytics with the course id and the course package screen opens; otherwise only the
            // login dialog appears.
            case R.id.tv_courseApply:
                // 申请课程
                if (LocalSession.getInstance().hasLogin()) {
                    AnalyticsEvents.logCourseEnroll(getActivity(), courseId);
                    getActivity().startActivity(IntentFactory.createCoursePackageIntent(getActivity(),courseId));
                } else {
                    App.showLoginDialog(getActivity());
                }
                break;
        }
        // Runs after the switch for every view id, so the click trace opened at the top is closed.
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Adapter for the horizontal card strip; after setOtherData runs, position 0 holds the
     * difficulty card it inserts.
     */
    private class MyHorizontalAdapter extends ArrayAdapter<CourseDetail.Attributes> {
        private final int resource;

        public MyHorizontalAdapter(Context context, int resource) {
            super(context, resource);
            this.resource = resource;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyHorizontalHolder holder = null;
            // Holder reuse: the child views are looked up once per inflated row and cached in its
            // tag.
            if (convertView == null) {
                holder = new MyHorizontalHolder();
                convertView = View.inflate(getActivityContext(), resource, null);
                holder.course_thumb = (ImageView) convertView.findViewById(R.id.iv_course_thumb);
                holder.title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.ratingbar = (RatingBar) convertView.findViewById(R.id.rb_course_ratingbar);
                holder.desc = (TextView) convertView.findViewById(R.id.tv_desc);
                holder.custom_relativ = (CustomCourseLinearlayout)convertView.findViewById(R.id.custom_relativ);
                convertView.setTag(holder);
            } else {
                holder = (MyHorizontalHolder) convertView.getTag();
            }

            // The card layout type follows the total card count, capped at 3. The difficulty card
            // plus one attribute gives 2, and the difficulty card plus four attributes gives 3.
            int totleCount = getCount();
            if (totleCount == 1){
                holder.custom_relativ.setLayerType(1);
            }else if(totleCount == 2){
                holder.custom_relativ.setLayerType(2);
            }else  if(totleCount >= 3){
                holder.custom_relativ.setLayerType(3);
            }

            CourseDetail.Attributes courseattribute = getItem(position);
            // Position 0 shows the fixed difficulty icon and a rating taken from star; every other
            // card hides the rating and loads its icon from the attribute.
            if (position == 0) {
                holder.ratingbar.setVisibility(View.VISIBLE);
                holder.course_thumb.setImageDrawable(getResources().getDrawable(R.drawable.icon_course_difficulty));
                holder.ratingbar.setRating(star);
            } else {
                holder.ratingbar.setVisibility(View.GONE);
                ImageLoader.loadImage(getActivityContext(),courseattribute.getIcon(),holder.course_thumb);
            }

            String name = courseattribute.getName();
            // An empty name or description is set to "" so that a recycled row does not keep the
            // previous card's text.
            if (!TextUtils.isEmpty(name)) {
                holder.title.setText(name);
            } else {
                holder.title.setText("");
            }


            String desc = courseattribute.getDesc();
            if (!TextUtils.isEmpty(desc)) {
                holder.desc.setText(desc);
            } else {
                holder.desc.setText("");
            }

            return convertView;
        }

        private class MyHorizontalHolder {
            ImageView course_thumb;
            TextView title;
            RatingBar ratingbar;
            TextView desc;
            TextView ratingDesc;
            CustomCourseLinearlayout  custom_relativ;
        }
    }
}
