/*
 * A header view that inflates its layout into itself, lists the videos from an
 * OpenCourseMentorCourseRequest.Data, and opens a video's detail screen when it is tapped. setData
 * refills the video adapter and shows or hides the video and course sections according to whether
 * their lists have entries; null data hides both sections. The course section's visibility is set
 * here, but its layout is not populated.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseVideoMainInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseMentorCourseRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseVideoColumnAdapter;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class OpenCourseMentorCourseHeaderView extends LinearLayout {

    private RelativeLayout courseRl;
    private RelativeLayout videoRl;
    private OpenCourseMentorCourseRequest.Data data;
    private OpenCourseVideoColumnAdapter videoAdapter;
    private ListView videoListView;

    public OpenCourseMentorCourseHeaderView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout to the header itself, so rootView is
        // the header and findViewById on it locates the child sections.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.activity_open_course_mentor_course_head, this);
        courseRl = (RelativeLayout) rootView.findViewById(R.id.rl_course);
        videoRl = (RelativeLayout) rootView.findViewById(R.id.rl_video);
        videoListView = (ListView) rootView.findViewById(R.id.lv_video);

        videoAdapter = new OpenCourseVideoColumnAdapter(getContext());
        videoListView.setAdapter(videoAdapter);

        videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here this is the anonymous click listener, not the header view.
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                OpenCourseVideoMainInfo item = videoAdapter.getItem(position);
                // A null item skips both the analytics log and navigation; both use the item's
                // getId.
                if (item != null) {
                    AnalyticsEvents.logWeixinCourseVideoDetailsClick(getContext(), item.getId());
                    getContext().startActivity(IntentFactory.createOpenCourseVideoDetails(getContext(), item.getId()));
                }
                NBSEventTraceEngine.onItemClickExit(view, position);
            }
        });

    }

    public void setData(OpenCourseMentorCourseRequest.Data data) {
        this.data = data;

        if (data != null) {
            // Cleared before the check, so data with no videos leaves the adapter empty as well as
            // hiding the video section.
            videoAdapter.clear();
            if (data.getVideos() != null && data.getVideos().size() > 0) {
                videoRl.setVisibility(VISIBLE);
                videoAdapter.addAll(data.getVideos());
            } else {
                videoRl.setVisibility(GONE);
            }

            // The course section is visible only when the courses list is non-null and has at
            // least one entry.
            if (data.getCourses() != null && data.getCourses().size() > 0) {
                courseRl.setVisibility(VISIBLE);

            } else {
                courseRl.setVisibility(GONE);
            }
        } else {
            // With null data the adapter is not cleared; the sections are only hidden.
            courseRl.setVisibility(GONE);
            videoRl.setVisibility(GONE);
        }
    }


}
