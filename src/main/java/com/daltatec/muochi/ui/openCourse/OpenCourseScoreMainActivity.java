/*
 * Shows a lesson's scores in two tabbed fragments with a bottom button for scoring it. onCreate
 * pairs two tabs with two fragment instances, selects the first and calls load. load fills the tab
 * counts and button label and keeps the summary in data. score() reads data to pick between the
 * login dialog, a notice, the course choice screen or the score screen. After a successful score,
 * onActivityResult reloads the summary and rebuilds both fragments, keeping the chosen tab.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.network.openCourse.OpenCourseScoreMainRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * The scores of a lesson ("lessonId", titled "title") in two tabs, all and those with a comment;
 * an enrolled user who has not scored yet rates the lesson from the bottom button.
 */
public class OpenCourseScoreMainActivity extends BaseFragmentActivity implements View.OnClickListener {
    private String lessonId;
    private String title;
    private TextView[] tabs;
    private Fragment[] fragments;
    private TextView scoreTv;
    private OpenCourseScoreMainRequest.Data data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_score_main);
        lessonId = getIntent().getStringExtra("lessonId");
        title = getIntent().getStringExtra("title");
        setTitle(TextUtils.isEmpty(title) ? "评分" : title);
        AnalyticsEvents.logWeixinCourseScoreListClick(this, lessonId);
        // The two arrays share indexes: tabs[i] always shows fragments[i], which select and
        // onActivityResult rely on.
        tabs = new TextView[]{(TextView) findViewById(R.id.tv_tab_left), (TextView) findViewById(R.id.tv_tab_right)};
        // Both fragments are built once here and reused on every tab switch until a new score
        // replaces them.
        fragments = new Fragment[]{OpenCourseScoreMainFragment.getInstance(true, lessonId), OpenCourseScoreMainFragment.getInstance(false, lessonId)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        scoreTv = (TextView) findViewById(R.id.tv_bottom_commit);
        scoreTv.setText("我要评分");
        scoreTv.setOnClickListener(new ScoreClickListener(this));
        select(0);
        load();
    }

    private void load() {
        // Plain labels go first so the tabs have text even if the request fails; the failure
        // callback does nothing and leaves data as it was.
        tabs[0].setText("全部");
        tabs[1].setText("有内容");
        getSpiceManager().execute(new OpenCourseScoreMainRequest(lessonId), new RequestListener<OpenCourseScoreMainRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
            }

            @Override
            public void onRequestSuccess(OpenCourseScoreMainRequest.Response response) {
                if (response != null && response.getData() != null) {
                    data = response.getData();
                    // Counts are appended once the summary arrives, e.g. 12 scores gives the first
                    // label followed by "(12)".
                    tabs[0].setText("全部(" + data.getAll_number() + ")");
                    tabs[1].setText("有内容(" + data.getText_number() + ")");
                    scoreTv.setText(data.is_score() ? "已评分" : "我要评分");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the two tabs use this listener, so any view other than the first tab selects the
        // second.
        select(v == tabs[0] ? 0 : 1);
    }

    private void select(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        // replace swaps whatever fragment fl_content holds for the chosen one; commit schedules
        // the transaction rather than running it at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, fragments[index]).commit();
    }

    /**
     * The checks run in order: login first, then the already-scored flag, then enrollment. While
     * data is null, because the summary has not arrived or failed, a logged-in user goes straight
     * to the score screen.
     */
    void score() {
        if (!LocalSession.getInstance().hasLogin()) {
            App.showLoginDialog(this);
        } else if (data != null && data.is_score()) {
            Toast.makeText(this, "你已评过分", Toast.LENGTH_SHORT).show();
        } else if (data != null && !data.is_enroll()) {
            Toast.makeText(this, "报名后才能评分", Toast.LENGTH_SHORT).show();
            // After the toast, the user is sent to choose the course whose id the summary carries.
            startActivity(IntentFactory.createOpenCourseChoose(this, data.getCourse_id()));
        } else {
            // Request code 1 is the one onActivityResult waits for.
            startActivityForResult(IntentFactory.createOpenCourseScore(this, lessonId, title), 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            load();
            // Fresh fragment instances replace the old ones so both lists load again with the new
            // score, and the tab that was selected stays selected.
            fragments = new Fragment[]{OpenCourseScoreMainFragment.getInstance(true, lessonId), OpenCourseScoreMainFragment.getInstance(false, lessonId)};
            select(tabs[1].isSelected() ? 1 : 0);
        }
    }
}
