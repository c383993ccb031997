/*
 * Header placed above the open-course homework list. It inflates its layout into itself, binds the
 * child views, scales the banner to the screen width and attaches an adapter for the user's own
 * posts. setData fills the title, banner, own posts, assignment requirements and deadline text
 * from one response object and hides sections that have nothing to show. addItem and the adapter's
 * delete callback keep the own-posts section in step with whether the adapter holds items, and
 * callers reach that same adapter through getAdapter.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseHomeworkListRequest;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseHomeworkPostAdapter;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.utils.ScreenUtils;
import com.daltatec.muochi.utils.TimeFormatUtil;
import com.daltatec.muochi.utils.HtmlUtil;
import com.daltatec.muochi.utils.ImageLoader;

public class OpenCourseHomeworkListHeaderView extends LinearLayout {
    @BindView(R.id.fl_head)
    FrameLayout topFl;

    @BindView(R.id.iv_banner)
    ImageView imgIv;

    @BindView(R.id.iv_banner_mask)
    ImageView maskIv;

    @BindView(R.id.tv_name)
    TextView nameTv;

    @BindView(R.id.rl_homework)
    RelativeLayout homeworkRl;

    @BindView(R.id.lv_my_post)
    MeasuredListView myPostLv;

    @BindView(R.id.tv_time)
    TextView timeTv;

    @BindView(R.id.rl_assignment_requirements)
    RelativeLayout assignmentRequirementsRl;

    @BindView(R.id.tv_assignment_requirements)
    TextView assignmentRequirementsTv;

    @BindView(R.id.rl_posts)
    RelativeLayout postRl;

    private OpenCourseHomeworkPostAdapter mAdapter;
    private OpenCourseHomeworkListRequest.Data data;

    public OpenCourseHomeworkListHeaderView(Context context) {
        super(context);
        initView();
    }

    /**
     * Binding must come before the layout params are read, since imgIv and maskIv are only filled
     * by ButterKnife.bind. Inflating with this as root attaches the layout's views directly to
     * this LinearLayout.
     */
    private void initView() {
        ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.activity_open_course_homework_list_head, this));

        int width = ScreenUtils.getScreenWidth(getContext());
        ViewGroup.LayoutParams params = imgIv.getLayoutParams();
        params.width = width;
        // The banner keeps a 130:375 height-to-width ratio: for a width of 750 px, 750/375.0 = 2.0
        // gives a height of 260, and for 1080 px it gives 374.4, truncated to 374.
        params.height = (int) (130 * ((float) (width / 375.0)));
        imgIv.setLayoutParams(params);
        // The mask receives the very same LayoutParams object, so it always has the banner's size.
        maskIv.setLayoutParams(params);
        mAdapter = new OpenCourseHomeworkPostAdapter(getContext());
        mAdapter.setMy(true);
        myPostLv.setAdapter(mAdapter);

        mAdapter.setAdapterClickListener(new OpenCourseHomeworkPostAdapter.AdapterClickListener() {
            @Override
            public void delete(int position) {
                // The count check skips removal on an empty adapter; after a removal, the section
                // is hidden once the last post is gone.
                if (mAdapter.getCount() > 0) {
                    mAdapter.remove(mAdapter.getItem(position));

                    if(mAdapter.getCount()>0){
                        homeworkRl.setVisibility(VISIBLE);
                    }else {
                        homeworkRl.setVisibility(GONE);
                    }
                }
            }

            @Override
            public void refreshView() {

            }
        });
    }

    /**
     * A null data leaves every view as it was, and a missing lesson keeps the previous name and
     * banner. Posts are cleared before the check, so a response with a null or empty post list
     * also removes posts shown earlier.
     */
    public void setData(OpenCourseHomeworkListRequest.Data data) {
        this.data = data;

        if(data!=null){

            if(data.getLesson()!=null){
                nameTv.setText(data.getLesson().getName());
                ImageLoader.loadImage(getContext(), data.getLesson().getBanner(), imgIv);
            }

            mAdapter.clear();
            if (data.getMy_post()!=null&&data.getMy_post().size() > 0) {
                homeworkRl.setVisibility(VISIBLE);
                mAdapter.addAll(data.getMy_post());
            } else {
                homeworkRl.setVisibility(GONE);
            }

            //处理作业要求
            if (!TextUtils.isEmpty(data.getAssignmentRequirements())) {
                assignmentRequirementsRl.setVisibility(VISIBLE);
                assignmentRequirementsTv.setText(data.getAssignmentRequirements());

                // The requirements are parsed from HTML into spans, then a 14 dip size span and a
                // colour span are laid over the full length of the result.
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                ssb.append(HtmlUtil.htmlToSpanned(data.getAssignmentRequirements()));
                ssb.setSpan(new AbsoluteSizeSpan(14, true), 0, ssb.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                ssb.setSpan(new ForegroundColorSpan(0xff4a4a4a), 0, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                assignmentRequirementsTv.setText(ssb);
            } else {
                assignmentRequirementsRl.setVisibility(GONE);
            }

            // A time of zero or less shows the fixed fallback label instead of a formatted date.
            if(data.getTime()>0){
                timeTv.setText(TimeFormatUtil.formatDateTime(data.getTime()));
            }else {
                timeTv.setText("无限制");
            }
        }
    }

    /**
     * Shows the section before adding, so the first added post appears even when setData had
     * hidden it.
     */
    public void addItem(OpenCourseAssignmentInfo item){
        homeworkRl.setVisibility(VISIBLE);
        mAdapter.add(item);
    }

    /**
     * Returns the live adapter, so changes made by callers appear in the header's own-posts list.
     */
    public OpenCourseHomeworkPostAdapter getAdapter() {
        return mAdapter;
    }
}
