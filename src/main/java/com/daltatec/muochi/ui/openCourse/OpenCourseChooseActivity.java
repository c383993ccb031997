/*
 * Lets the user pick which lessons of a course to buy and starts a WeChat payment for them. The
 * lessons come either from the intent, possibly with one or all preselected, or from an
 * OpenCourseEnrollRequest for courseId. Choices live in buyMap, which is shared with the adapter
 * and read back through isBuy. Every change is followed by a redraw and updateTotal, which
 * recomputes the total and enables the buy button. onBuyClick requests a payment order for the
 * chosen ids and hands it to WXPayEntryActivity, and a RESULT_OK from there closes this screen
 * with RESULT_OK.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseEnrollPayRequest;
import com.daltatec.muochi.network.openCourse.OpenCourseEnrollRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseChooseAdapter;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.DoubleFormatter;
import com.daltatec.muochi.wxapi.WXPayEntryActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Picks the lessons of a course to buy: either the lessons handed in ("lessonList", "isAllBuy",
 * "position") or those the server lists for "courseId". Paying goes through WeChat; a paid order
 * returns RESULT_OK to the caller.
 */
public class OpenCourseChooseActivity extends BaseFragmentActivity {
    ListView courseLv;
    CheckBox checkAllCb;
    TextView checkAllTv;
    TextView totalTv;
    Button buyBtn;
    NoneView mEmptyView;

    private OpenCourseChooseAdapter mAdapter;
    /**
     * Maps lesson id to its chosen flag. Only lessons not yet enrolled get entries, and entries
     * survive a reload of the list.
     */
    private HashMap<String, Boolean> buyMap = new HashMap<>();
    private String courseId;
    private MyProgressDialog mProgressDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_choose);
        setTitle("选择课程");
        ButterKnife.bind(this);
        mAdapter = new OpenCourseChooseAdapter(this);
        mAdapter.setBuyMap(buyMap);
        courseLv.setAdapter(mAdapter);
        courseId = getIntent().getStringExtra("courseId");
        ArrayList<OpenCourseLessonInfo> lessonList = (ArrayList<OpenCourseLessonInfo>) getIntent().getSerializableExtra("lessonList");
        if (lessonList != null) {
            // -1 when the extra is absent, which preselects nothing.
            int position = getIntent().getIntExtra("position", -1);
            setLessons(lessonList);
            // With isAllBuy only the select-all box is ticked here. Otherwise a position inside
            // the list preselects that one lesson, and a position outside it preselects none.
            if (getIntent().getBooleanExtra("isAllBuy", false)) {
                checkAllCb.setChecked(true);
            } else if (position >= 0 && position < lessonList.size()) {
                choose(lessonList.get(position), true);
                mAdapter.notifyDataSetChanged();
                updateTotal();
            }
        } else {
            load();
        }
    }

    private void load() {
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();
        getSpiceManager().execute(new OpenCourseEnrollRequest(courseId), new RequestListener<OpenCourseEnrollRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mProgressDialog.dismiss();
                mEmptyView.setText("抱歉, 加载数据失败");
                mEmptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onRequestSuccess(OpenCourseEnrollRequest.Response response) {
                mProgressDialog.dismiss();
                // A response without data leaves the list and the empty view as they were.
                if (response != null && response.getData() != null) {
                    setLessons(response.getData().getLessons());
                }
            }
        });
    }

    private void setLessons(List<OpenCourseLessonInfo> lessons) {
        mAdapter.clear();
        if (lessons != null) {
            mAdapter.addAll(lessons);
        }
        mEmptyView.setText("无可购买的课程");
        mEmptyView.setVisibility(mAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        // Recomputed because choices already kept in buyMap may apply to the new rows.
        updateTotal();
    }

    private void choose(OpenCourseLessonInfo info, boolean buy) {
        // Null and enrolled lessons are never put in the map, so select-all and row taps both pass
        // them by.
        if (info != null && !info.is_enrolled()) {
            buyMap.put(info.getId(), buy);
        }
    }

    void onCourseItemClick(int position) {
        OpenCourseLessonInfo info = mAdapter.getItem(position);
        if (info != null && !info.is_enrolled()) {
            // Flips the lesson's current choice: a chosen lesson becomes unchosen, and the other
            // way round.
            choose(info, !mAdapter.isBuy(info.getId()));
            mAdapter.notifyDataSetChanged();
            updateTotal();
        }
    }

    void checkAllClick(boolean checked) {
        for (int i = 0; i < mAdapter.getCount(); i++) {
            choose(mAdapter.getItem(i), checked);
        }
        mAdapter.notifyDataSetChanged();
        updateTotal();
    }

    /**
     * Toggles the select-all box without touching buyMap itself.
     */
    void checkAllClick() {
        checkAllCb.setChecked(!checkAllCb.isChecked());
    }

    /**
     * Returns the chosen ids in list order. An entry for a lesson no longer listed, or since
     * enrolled, is left out.
     */
    private ArrayList<String> chosenIds() {
        ArrayList<String> ids = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            OpenCourseLessonInfo info = mAdapter.getItem(i);
            if (info != null && !info.is_enrolled() && mAdapter.isBuy(info.getId())) {
                ids.add(info.getId());
            }
        }
        return ids;
    }

    /** Sums the chosen lessons' prices, which the server gives in fen. */
    private void updateTotal() {
        double total = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            OpenCourseLessonInfo info = mAdapter.getItem(i);
            if (info != null && !info.is_enrolled() && mAdapter.isBuy(info.getId()) && !TextUtils.isEmpty(info.getEnroll_price())) {
                try {
                    // Prices come in fen, so each is divided by 100: chosen prices "1990" and
                    // "500" give 19.9 + 5.0 = 24.9 yuan. A price that doesn't parse is skipped
                    // rather than failing the whole total.
                    total += Double.parseDouble(info.getEnroll_price()) / 100;
                } catch (NumberFormatException ignored) {
                }
            }
        }
        totalTv.setText("合计：￥" + DoubleFormatter.formatNumber(total));
        // Buy is enabled only while at least one lesson is chosen.
        buyBtn.setEnabled(chosenIds().size() > 0);
    }

    void onBuyClick() {
        ArrayList<String> ids = chosenIds();
        if (ids.isEmpty()) {
            Toast.makeText(this, "请选择课程", Toast.LENGTH_SHORT).show();
            return;
        }
        // Logs the course with the chosen ids joined by commas, for example "12,15".
        AnalyticsEvents.logWeixinCoursePayClick(this, courseId, TextUtils.join(",", ids));
        OpenCourseEnrollPayRequest request = new OpenCourseEnrollPayRequest();
        request.setLessonIds(ids);
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();
        getSpiceManager().execute(request, new RequestListener<OpenCourseEnrollPayRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mProgressDialog.dismiss();
                Toast.makeText(OpenCourseChooseActivity.this, "获取支付凭证失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(OpenCourseEnrollPayRequest.Response response) {
                mProgressDialog.dismiss();
                if (response != null && response.getData() != null) {
                    Intent intent = new Intent(OpenCourseChooseActivity.this, WXPayEntryActivity.class);
                    // Request code 1 is what onActivityResult matches to recognise the payment's
                    // return.
                    intent.putExtra("type", 0);
                    intent.putExtra("openCoursePay", response.getData());
                    startActivityForResult(intent, 1);
                } else {
                    // Falls back to a fixed message when the server sent none.
                    Toast.makeText(OpenCourseChooseActivity.this, response != null && response.message != null ? response.message : "获取支付凭证错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome keeps this screen open with the choices intact.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
