package com.daltatec.muochi.ui.openCourse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.openCourse.OpenCourseGoldAmountRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The gold box: tapping one of the three boxes asks for my gold and shows it in the box dialog,
 * which its own button hides again; the close button leaves.
 */
public class OpenCourseTreasureBoxActivity extends BaseFragmentActivity {
    MyProgressDialog mProgressDialog;
    View boxDialog;
    private TextView goldTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_treasure_box);
        boxDialog = findViewById(R.id.rl_box_dialog);
        goldTv = (TextView) findViewById(R.id.tv_gold);
        boxDialog.setVisibility(View.GONE);
        findViewById(R.id.iv_close).setOnClickListener(new OpenCourseTreasureBoxActivity$1(this));
        findViewById(R.id.btn_dialog_ok).setOnClickListener(new OpenCourseTreasureBoxActivity$2(this));
        findViewById(R.id.iv_box_1).setOnClickListener(new OpenCourseTreasureBoxActivity$3(this));
        findViewById(R.id.iv_box_2).setOnClickListener(new OpenCourseTreasureBoxActivity$4(this));
        findViewById(R.id.iv_box_3).setOnClickListener(new OpenCourseTreasureBoxActivity$5(this));
    }

    void request() {
        getSpiceManager().execute(new OpenCourseGoldAmountRequest(), new RequestListener<OpenCourseGoldAmountRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mProgressDialog.dismiss();
                goldTv.setText("网络连接失败，请稍后再试");
                boxDialog.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseGoldAmountRequest.Response response) {
                mProgressDialog.dismiss();
                int gold = response != null && response.getData() != null ? response.getData().getGold_number() : 0;
                goldTv.setText("我的金币：" + gold);
                boxDialog.setVisibility(View.VISIBLE);
            }
        });
    }
}
