/*
 * Shows three boxes, and tapping any of them fetches the user's gold amount and reveals it in an
 * in-page panel. Each box listener creates and shows a progress dialog and then calls request().
 * Both request() callbacks dismiss that dialog, write either the gold count or a network error
 * message into goldTv, and make boxDialog visible. The OK button only hides boxDialog again, and
 * the close button finishes the activity. The listeners are static nested classes that keep the
 * activity and reach its package-private fields mProgressDialog and boxDialog directly.
 */
package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.openCourse.OpenCourseGoldAmountRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The gold box: tapping one of the three boxes asks for my gold and shows it in the box dialog,
 * which its own button hides again; the close button leaves.
 */
public class OpenCourseTreasureBoxActivity extends BaseFragmentActivity {
    /**
     * A box listener sets this just before it calls request(). Both callbacks dismiss it without a
     * null check, so request() must not run before a box tap has assigned it.
     */
    MyProgressDialog mProgressDialog;
    /**
     * The panel that shows the result. It is package-private so DialogOkClickListener can hide it,
     * and either request callback shows it.
     */
    View boxDialog;
    private TextView goldTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_treasure_box);
        boxDialog = findViewById(R.id.rl_box_dialog);
        goldTv = (TextView) findViewById(R.id.tv_gold);
        // Because the panel starts hidden, it appears only once a box tap's request has answered.
        boxDialog.setVisibility(View.GONE);
        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        findViewById(R.id.btn_dialog_ok).setOnClickListener(new DialogOkClickListener(this));
        findViewById(R.id.iv_box_1).setOnClickListener(new FirstBoxClickListener(this));
        findViewById(R.id.iv_box_2).setOnClickListener(new SecondBoxClickListener(this));
        findViewById(R.id.iv_box_3).setOnClickListener(new ThirdBoxClickListener(this));
    }

    /**
     * Both outcomes end with the panel visible, so a tap shows either the gold line or the error
     * text in the same place.
     */
    void request() {
        getSpiceManager().execute(new OpenCourseGoldAmountRequest(), new RequestListener<OpenCourseGoldAmountRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                // Closes the progress dialog that the tapping listener showed before it called
                // request().
                mProgressDialog.dismiss();
                // The error text goes into the same TextView as the gold amount, so the panel has
                // no separate error view.
                goldTv.setText("网络连接失败，请稍后再试");
                boxDialog.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseGoldAmountRequest.Response response) {
                mProgressDialog.dismiss();
                // A null response or null data gives 0, so the panel reads "我的金币：0" instead of
                // throwing. Data with gold_number 35 gives "我的金币：35".
                int gold = response != null && response.getData() != null ? response.getData().getGold_number() : 0;
                goldTv.setText("我的金币：" + gold);
                boxDialog.setVisibility(View.VISIBLE);
            }
        });
    }

    private static class CloseClickListener implements View.OnClickListener {
        final OpenCourseTreasureBoxActivity activity;

        CloseClickListener(OpenCourseTreasureBoxActivity paramOpenCourseTreasureBoxActivity) {
            this.activity = paramOpenCourseTreasureBoxActivity;
        }

        public void onClick(View paramView) {
            // Every listener here wraps its body in an enter/exit pair of the trace engine calls,
            // and each path out of the body must reach the exit call.
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            // Leaves the screen at once. A request still running has its callback land on a
            // finished activity.
            activity.finish();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class DialogOkClickListener implements View.OnClickListener {
        final OpenCourseTreasureBoxActivity activity;

        DialogOkClickListener(OpenCourseTreasureBoxActivity paramOpenCourseTreasureBoxActivity) {
            this.activity = paramOpenCourseTreasureBoxActivity;
        }

        public void onClick(View paramView) {
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            // The box dialog is hidden and gives up its layout space. The activity stays open.
            activity.boxDialog.setVisibility(View.GONE);
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class FirstBoxClickListener implements View.OnClickListener {
        final OpenCourseTreasureBoxActivity activity;

        FirstBoxClickListener(OpenCourseTreasureBoxActivity paramOpenCourseTreasureBoxActivity) {
            this.activity = paramOpenCourseTreasureBoxActivity;
        }

        public void onClick(View paramView) {
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            // Each tap creates a new dialog and shows it before request() starts. The same steps run
            // in SecondBoxClickListener and ThirdBoxClickListener.
            activity.mProgressDialog=new MyProgressDialog(this.activity);
            activity.mProgressDialog.show();
            activity.request();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class SecondBoxClickListener implements View.OnClickListener {
        final OpenCourseTreasureBoxActivity activity;

        SecondBoxClickListener(OpenCourseTreasureBoxActivity paramOpenCourseTreasureBoxActivity) {
            this.activity = paramOpenCourseTreasureBoxActivity;
        }

        public void onClick(View paramView) {
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            // Same as FirstBoxClickListener and ThirdBoxClickListener: each tap gets a fresh dialog,
            // shown before request() is called.
            activity.mProgressDialog=new MyProgressDialog(this.activity);
            activity.mProgressDialog.show();
            activity.request();
            NBSEventTraceEngine.onClickEventExit();
        }
    }

    private static class ThirdBoxClickListener implements View.OnClickListener {
        final OpenCourseTreasureBoxActivity activity;

        ThirdBoxClickListener(OpenCourseTreasureBoxActivity paramOpenCourseTreasureBoxActivity) {
            this.activity = paramOpenCourseTreasureBoxActivity;
        }

        public void onClick(View paramView) {
            NBSEventTraceEngine.onClickEventEnter(paramView, this);
            // Identical to FirstBoxClickListener and SecondBoxClickListener, so any change to how the
            // request starts belongs in all three.
            activity.mProgressDialog=new MyProgressDialog(this.activity);
            activity.mProgressDialog.show();
            activity.request();
            NBSEventTraceEngine.onClickEventExit();
        }
    }
}
