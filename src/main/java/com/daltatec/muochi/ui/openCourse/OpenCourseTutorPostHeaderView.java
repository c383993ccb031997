/*
 * Header view that titles a tutor's works section with the tutor's name followed by a fixed
 * suffix. setData stores the tutor and rewrites the title; a null tutor leaves the previous title
 * unchanged.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.openCourse.OpenCourseViewRequest;

public class OpenCourseTutorPostHeaderView extends LinearLayout {
  @BindView(R.id.tv_title) TextView titleTv;
  private OpenCourseViewRequest.Tutor tutor;

  public OpenCourseTutorPostHeaderView(Context paramContext) {
    super(paramContext);
    initView();
  }

  private void initView() {
    // Inflating with this as the root adds the layout's children to this LinearLayout, and
    // ButterKnife then binds titleTv from them.
    ButterKnife.bind(this, LayoutInflater.from(getContext()).inflate(R.layout.activity_open_course_tutor_post_head, this));
  }

  public void setData(OpenCourseViewRequest.Tutor tutor) {
    this.tutor = tutor;
    if(tutor != null){
      // A null or empty name yields the suffix on its own.
      String name = "";
      if(!TextUtils.isEmpty(tutor.getName())){
        name = tutor.getName();
      }
      titleTv.setText(name + "老师部分作品欣赏");
    }
  }
}
