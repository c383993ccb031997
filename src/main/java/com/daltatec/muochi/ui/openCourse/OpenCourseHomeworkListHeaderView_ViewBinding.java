/*
 * Binds the ten child views of the homework list header to its fields by resource id, with no
 * listeners, and unbind sets those fields back to null. ButterKnife.bind in the header's initView
 * creates this binding, so every field is filled before the header sizes its banner.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.MeasuredListView;

public class OpenCourseHomeworkListHeaderView_ViewBinding<T extends OpenCourseHomeworkListHeaderView> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws IllegalStateException if the id is missing from source or the view has
     * another type. A layout lacking any of these ten ids therefore fails at construction instead
     * of later through a null field. Target need not be final here because no listener captures
     * it.
     */
    @UiThread
    public OpenCourseHomeworkListHeaderView_ViewBinding(T target, View source) {
        this.target = target;

        target.topFl = Utils.findRequiredViewAsType(source, R.id.fl_head, "field 'topFl'", FrameLayout.class);
        target.imgIv = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'imgIv'", ImageView.class);
        target.maskIv = Utils.findRequiredViewAsType(source, R.id.iv_banner_mask, "field 'maskIv'", ImageView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.homeworkRl = Utils.findRequiredViewAsType(source, R.id.rl_homework, "field 'homeworkRl'", RelativeLayout.class);
        target.myPostLv = Utils.findRequiredViewAsType(source, R.id.lv_my_post, "field 'myPostLv'", MeasuredListView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
        target.assignmentRequirementsRl = Utils.findRequiredViewAsType(source, R.id.rl_assignment_requirements, "field 'assignmentRequirementsRl'", RelativeLayout.class);
        target.assignmentRequirementsTv = Utils.findRequiredViewAsType(source, R.id.tv_assignment_requirements, "field 'assignmentRequirementsTv'", TextView.class);
        target.postRl = Utils.findRequiredViewAsType(source, R.id.rl_posts, "field 'postRl'", RelativeLayout.class);
    }

    /**
     * Only field references are cleared, since no listeners were attached; a second call throws
     * because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topFl = null;
        target.imgIv = null;
        target.maskIv = null;
        target.nameTv = null;
        target.homeworkRl = null;
        target.myPostLv = null;
        target.timeTv = null;
        target.assignmentRequirementsRl = null;
        target.assignmentRequirementsTv = null;
        target.postRl = null;

        this.target = null;
    }
}
