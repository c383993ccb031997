/*
 * Wires the course choice screen to its layout: the course list, the select-all checkbox and
 * label, the total text, the buy button and the empty view are assigned to the activity's fields,
 * and four of them also get listeners that call back into the activity. Each listening view is
 * kept in a private field so unbind can detach its listener after clearing the activity's fields.
 */
package com.daltatec.muochi.ui.openCourse;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.custom.NoneView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class OpenCourseChooseActivity_ViewBinding<T extends OpenCourseChooseActivity>
        implements Unbinder {
    protected T target;

    /**
     * Each holds a view that has a listener, used only by unbind to remove it.
     */
    private View courseLvView;
    private View checkAllCbView;
    private View checkAllTvView;
    private View buyBtnView;

    @UiThread
    public OpenCourseChooseActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener; the description names both, so a
        // missing id reports which binding failed.
        view = Utils.findRequiredView(source,
                R.id.open_course_choose_lv_course, "field 'courseLv' and method 'onCourseItemClick'");
        target.courseLv = Utils.castView(
                view, R.id.open_course_choose_lv_course, "field 'courseLv'", ListView.class);
        courseLvView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> p0,
                    View p1,
                    int p2,
                    long p3) {
                NBSEventTraceEngine.onItemClickEnter(p1, p2, this);
                target.onCourseItemClick(p2);
                NBSEventTraceEngine.onItemClickExit(p1, p2);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.open_course_choose_cb_check_all, "field 'checkAllCb' and method 'checkAllClick'");
        target.checkAllCb = Utils.castView(
                view, R.id.open_course_choose_cb_check_all, "field 'checkAllCb'", CheckBox.class);
        checkAllCbView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.checkAllClick(p1);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.open_course_choose_tv_check_all, "field 'checkAllTv' and method 'checkAllClick'");
        target.checkAllTv = Utils.castView(
                view, R.id.open_course_choose_tv_check_all, "field 'checkAllTv'", TextView.class);
        checkAllTvView = view;
        // The label calls the no-argument checkAllClick overload, and the debouncing listener
        // drops further clicks that arrive before the main thread runs its next posted task.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.checkAllClick();
            }
        });
        // totalTv has no listener, so it needs no stored view.
        target.totalTv = Utils.findRequiredViewAsType(source,
                R.id.open_course_choose_tv_total, "field 'totalTv'", TextView.class);

        view = Utils.findRequiredView(source,
                R.id.open_course_choose_btn_buy, "field 'buyBtn' and method 'onBuyClick'");
        target.buyBtn = Utils.castView(
                view, R.id.open_course_choose_btn_buy, "field 'buyBtn'", Button.class);
        buyBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBuyClick();
            }
        });
        target.mEmptyView = Utils.findRequiredViewAsType(source,
                R.id.none_view, "field 'mEmptyView'", NoneView.class);
    }

    /**
     * Fields are nulled first, then each stored view's listener is set to null, so the anonymous
     * listeners no longer keep the activity reachable from its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseLv = null;
        target.checkAllCb = null;
        target.checkAllTv = null;
        target.totalTv = null;
        target.buyBtn = null;
        target.mEmptyView = null;

        ((AdapterView<?>) courseLvView).setOnItemClickListener(null);
        courseLvView = null;
        ((CompoundButton) checkAllCbView).setOnCheckedChangeListener(null);
        checkAllCbView = null;
        checkAllTvView.setOnClickListener(null);
        checkAllTvView = null;
        buyBtnView.setOnClickListener(null);
        buyBtnView = null;
    }
}
