/*
 * Connects an already-inflated open-course detail header to its target. The constructor looks up
 * each view by resource id inside source, stores it in the matching field of the target, and
 * attaches click or item-click listeners that forward to the target's handler methods. Six views
 * carry listeners, and each of them is also kept in a private field here so unbind can detach the
 * listener later. unbind reverses the work: it nulls every target field, clears those six
 * listeners and drops the target, and a second call fails.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.ExpandableIconTextView;
import com.daltatec.muochi.ui.view.MeasuredListView;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class OpenCourseDetailHeaderView_ViewBinding<T extends OpenCourseDetailHeaderView> implements Unbinder {
    /**
     * The bound header, set by the constructor and nulled by unbind, which uses the null value to
     * detect a repeated unbind.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the buy button's click listener after the target field is
     * cleared; the other view fields below serve the same purpose for their own listeners.
     */
    private View viewBuyBtn;

    private View viewFaqTv;

    private View viewCourseLv;

    private View viewCourseMoreTv;

    private View viewTutorPostFl;

    private View viewPlayLv;

    /**
     * Each required lookup throws IllegalStateException when the id is absent from source, and the
     * cast helpers throw when the found view has another type; the quoted strings name the field
     * and method in that message. The listeners capture target, which is why it is final, so they
     * keep calling the same object until unbind removes them.
     */
    @UiThread
    public OpenCourseDetailHeaderView_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.bannerFl = Utils.findRequiredViewAsType(source, R.id.open_course_detail_fl_banner, "field 'bannerFl'", FrameLayout.class);
        target.bannerIv = Utils.findRequiredViewAsType(source, R.id.open_course_detail_iv_banner, "field 'bannerIv'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.open_course_detail_tv_title, "field 'titleTv'", TextView.class);
        // Views with a handler are found untyped first so that one reference can be cast into the
        // target field and also given a listener.
        view = Utils.findRequiredView(source, R.id.open_course_detail_btn_buy, "field 'buyBtn' and method 'onBuyClick'");
        target.buyBtn = Utils.castView(view, R.id.open_course_detail_btn_buy, "field 'buyBtn'", Button.class);
        viewBuyBtn = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the UI thread
        // re-enables it after the first, so a quick double tap calls onBuyClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onBuyClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.open_course_detail_tv_faq, "field 'faqTv' and method 'onFaqClick'");
        target.faqTv = Utils.castView(view, R.id.open_course_detail_tv_faq, "field 'faqTv'", TextView.class);
        viewFaqTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onFaqClick();
            }
        });
        target.infoTv = Utils.findRequiredViewAsType(source, R.id.open_course_detail_tv_info, "field 'infoTv'", TextView.class);
        target.infoEitv = Utils.findRequiredViewAsType(source, R.id.eitv_info, "field 'infoEitv'", ExpandableIconTextView.class);
        target.infoLineView = Utils.findRequiredView(source, R.id.open_course_detail_line_info, "field 'infoLineView'");
        target.infoLv = Utils.findRequiredViewAsType(source, R.id.open_course_detail_lv_info, "field 'infoLv'", MeasuredListView.class);
        target.tutorFaceView = Utils.findRequiredViewAsType(source, R.id.open_course_detail_face_tutor, "field 'tutorFaceView'", UserFaceView.class);
        target.tutorNameTv = Utils.findRequiredViewAsType(source, R.id.open_course_detail_tv_tutor_name, "field 'tutorNameTv'", TextView.class);
        target.tutorDescTv = Utils.findRequiredViewAsType(source, R.id.open_course_detail_tv_tutor_desc, "field 'tutorDescTv'", TextView.class);
        target.postAppreciateTv = Utils.findRequiredViewAsType(source, R.id.open_course_detail_tv_title_tutor_post, "field 'postAppreciateTv'", TextView.class);
        // The course list reports presses through an item-click listener rather than a click
        // listener, and only the row position reaches the target; the row view and id are not
        // passed on.
        view = Utils.findRequiredView(source, R.id.open_course_detail_lv_course, "field 'courseLv' and method 'onCourseItemClick'");
        target.courseLv = Utils.castView(view, R.id.open_course_detail_lv_course, "field 'courseLv'", MeasuredListView.class);
        viewCourseLv = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The target call is bracketed by enter and exit calls to the NBSEventTraceEngine
                // instrumentation; if onCourseItemClick throws, the exit call does not run.
                NBSEventTraceEngine.onItemClickEnter(itemView,position,this);
                target.onCourseItemClick(position);
                NBSEventTraceEngine.onItemClickExit(itemView,position);
            }
        });
        view = Utils.findRequiredView(source, R.id.open_course_detail_tv_course_more, "field 'courseMoreTv' and method 'onCourseMoreClick'");
        target.courseMoreTv = Utils.castView(view, R.id.open_course_detail_tv_course_more, "field 'courseMoreTv'", TextView.class);
        viewCourseMoreTv = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onCourseMoreClick();
            }
        });
        target.modalityTv = Utils.findRequiredViewAsType(source, R.id.open_course_detail_tv_modality, "field 'modalityTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.open_course_detail_fl_tutor_post, "field 'tutorPostFl' and method 'onTutorPost'");
        target.tutorPostFl = Utils.castView(view, R.id.open_course_detail_fl_tutor_post, "field 'tutorPostFl'", FrameLayout.class);
        viewTutorPostFl = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTutorPost();
            }
        });
        target.courseListLl = Utils.findRequiredViewAsType(source, R.id.open_course_detail_ll_course, "field 'courseListLl'", LinearLayout.class);
        target.courseInfoRl = Utils.findRequiredViewAsType(source, R.id.open_course_detail_rl_course_info, "field 'courseInfoRl'", RelativeLayout.class);
        target.tutorRl = Utils.findRequiredViewAsType(source, R.id.open_course_detail_rl_tutor, "field 'tutorRl'", RelativeLayout.class);
        target.courseListRl = Utils.findRequiredViewAsType(source, R.id.open_course_detail_rl_course_list, "field 'courseListRl'", RelativeLayout.class);
        target.modalityRl = Utils.findRequiredViewAsType(source, R.id.open_course_detail_rl_modality, "field 'modalityRl'", RelativeLayout.class);
        target.playListRl = Utils.findRequiredViewAsType(source, R.id.open_course_detail_rl_play_list, "field 'playListRl'", RelativeLayout.class);
        // Same pattern as the course list: the play list forwards only the tapped position to
        // onPlayItemClick, wrapped in the same enter and exit calls.
        view = Utils.findRequiredView(source, R.id.open_course_detail_lv_play, "field 'playLv' and method 'onPlayItemClick'");
        target.playLv = Utils.castView(view, R.id.open_course_detail_lv_play, "field 'playLv'", MeasuredListView.class);
        viewPlayLv = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(itemView,position,this);
                target.onPlayItemClick(position);
                NBSEventTraceEngine.onItemClickExit(itemView,position);
            }
        });
    }

    /**
     * Runs at most once, since a second call finds target already null and throws. Fields are
     * nulled first, then listeners are removed from the saved views, then target is dropped, so
     * the views stop holding listeners that capture the header.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bannerFl = null;
        target.bannerIv = null;
        target.titleTv = null;
        target.buyBtn = null;
        target.faqTv = null;
        target.infoTv = null;
        target.infoEitv = null;
        target.infoLineView = null;
        target.infoLv = null;
        target.tutorFaceView = null;
        target.tutorNameTv = null;
        target.tutorDescTv = null;
        target.postAppreciateTv = null;
        target.courseLv = null;
        target.courseMoreTv = null;
        target.modalityTv = null;
        target.tutorPostFl = null;
        target.courseListLl = null;
        target.courseInfoRl = null;
        target.tutorRl = null;
        target.courseListRl = null;
        target.modalityRl = null;
        target.playListRl = null;
        target.playLv = null;

        // Listeners are removed through the views saved by the constructor, because the target's
        // fields were already cleared above.
        viewBuyBtn.setOnClickListener(null);
        viewBuyBtn = null;
        viewFaqTv.setOnClickListener(null);
        viewFaqTv = null;
        ((AdapterView<?>)viewCourseLv).setOnItemClickListener(null);
        viewCourseLv = null;
        viewCourseMoreTv.setOnClickListener(null);
        viewCourseMoreTv = null;
        viewTutorPostFl.setOnClickListener(null);
        viewTutorPostFl = null;
        ((AdapterView<?>)viewPlayLv).setOnItemClickListener(null);
        viewPlayLv = null;

        // Cleared last; this null is what the guard at the top of unbind checks.
        this.target = null;
    }
}
