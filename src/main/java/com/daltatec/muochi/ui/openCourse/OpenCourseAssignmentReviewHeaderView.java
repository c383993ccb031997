/*
 * Header for the assignment review list that shows an assignment's author face and name, relative
 * creation time, text and image grid. The constructor inflates the layout and binds the annotated
 * fields through ButterKnife; setData then fills them from a request data object, and setShowTitle
 * toggles the review title row. Tapping a grid image opens the full image viewer at that position
 * with the whole image list.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.openCourse.OpenCourseAssignmentReviewRequest;
import com.daltatec.muochi.ui.course.adapter.CourseInfoGridAdapter;
import com.daltatec.muochi.ui.publish.AllImageViewPagerActivity;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseAssignmentReviewHeaderView extends LinearLayout {

    @BindView(R.id.user_face)
    UserFaceView faceView;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.gv_images)
    GridView imagesGv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.rl_review_title)
    RelativeLayout reviewTitleRl;
    private CourseInfoGridAdapter imagesAdapter;
    /**
     * Holds the last object passed to setData, including null.
     */
    private OpenCourseAssignmentReviewRequest.Data data;

    public OpenCourseAssignmentReviewHeaderView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_open_course_assignment_review_head, this);
        ButterKnife.bind(this, view);
    }

    /**
     * A null argument returns early, leaving the views showing whatever the previous call set.
     */
    public void setData(OpenCourseAssignmentReviewRequest.Data data) {
        this.data = data;
        if (data == null) {
            return;
        }
        // Face and name are only updated when an author exists; otherwise they keep their earlier
        // values.
        if (data.getAssignment().getAuthor() != null) {
            faceView.setUser(data.getAssignment().getAuthor(), true);
            nameTv.setText(data.getAssignment().getAuthor().getName());
        }
        // ctime is in seconds; multiplying by 1000L gives milliseconds in long arithmetic, so
        // 1500000000 becomes 1500000000000 before being formatted as a span relative to now.
        timeTv.setText(DateUtils.getRelativeTimeSpanString(data.getAssignment().getCtime()*1000L));
        if (!TextUtils.isEmpty(data.getAssignment().getContent())) {
            contentTv.setVisibility(VISIBLE);
            contentTv.setText(data.getAssignment().getContent());
        } else {
            contentTv.setVisibility(GONE);
        }
        // A fresh adapter is set on every call, so images from an earlier assignment are not kept.
        imagesAdapter = new CourseInfoGridAdapter(getContext());
        imagesGv.setAdapter(imagesAdapter);
        imagesAdapter.clear();
        final List imageList = data.getAssignment().getImages();
        if (imageList != null && imageList.size() > 0) {
            // Column count follows the image count, capped at three: one image fills a single
            // column, two sit side by side, and five lay out as rows of three and two.
            if (imageList.size() == 1) {
                imagesGv.setNumColumns(1);
            } else if (imageList.size() == 2) {
                imagesGv.setNumColumns(2);
            } else {
                imagesGv.setNumColumns(3);
            }
            imagesAdapter.addAll(imageList);
        }
        imagesGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // Items with a negative id are ignored; the exit trace is still sent so enter and
                // exit stay paired.
                if (id < 0) {
                    NBSEventTraceEngine.onItemClickExit(view, position);
                    return;
                }
                Intent intent = new Intent(getContext(), AllImageViewPagerActivity.class);
                // The viewer receives an entrance code, the tapped position and the list captured
                // by this setData call.
                intent.putExtra("entrance", 3);
                intent.putExtra("current_img_position", position);
                intent.putParcelableArrayListExtra("array", (ArrayList) imageList);
                getContext().startActivity(intent);
                NBSEventTraceEngine.onItemClickExit(view, position);
            }
        });
    }

    public void setShowTitle(boolean show) {
        if (show) {
            reviewTitleRl.setVisibility(VISIBLE);
        } else {
            reviewTitleRl.setVisibility(GONE);
        }
    }
}
