/*
 * Connects the header view's six annotated fields to the views with matching ids under the
 * inflated layout, and clears them again on unbind. A missing id or wrong view type raises an
 * exception naming the field, so layout and fields must stay in step.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.UserFaceView;

public class OpenCourseAssignmentReviewHeaderView_ViewBinding<T extends OpenCourseAssignmentReviewHeaderView>
        implements Unbinder {
    protected T target;

    /**
     * The header's ButterKnife.bind call passes the inflated view as source, so lookups search the
     * header's own layout.
     */
    @UiThread
    public OpenCourseAssignmentReviewHeaderView_ViewBinding(T target, View source) {
        this.target = target;

        target.faceView = Utils.findRequiredViewAsType(source,
                R.id.user_face, "field 'faceView'", UserFaceView.class);
        target.nameTv = Utils.findRequiredViewAsType(source,
                R.id.tv_name, "field 'nameTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source,
                R.id.tv_time, "field 'timeTv'", TextView.class);
        target.imagesGv = Utils.findRequiredViewAsType(source,
                R.id.gv_images, "field 'imagesGv'", GridView.class);
        target.contentTv = Utils.findRequiredViewAsType(source,
                R.id.tv_content, "field 'contentTv'", TextView.class);
        target.reviewTitleRl = Utils.findRequiredViewAsType(source,
                R.id.rl_review_title, "field 'reviewTitleRl'", RelativeLayout.class);
    }

    /**
     * Clears target before the fields, so a repeat call throws instead of nulling twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.faceView = null;
        target.nameTv = null;
        target.timeTv = null;
        target.imagesGv = null;
        target.contentTv = null;
        target.reviewTitleRl = null;
    }
}
