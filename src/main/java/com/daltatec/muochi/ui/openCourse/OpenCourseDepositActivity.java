/*
 * Shows the signed-in user's face, name and gold balance, lists the deposit options fetched from
 * the server, and starts a payment for the option picked. The list allows one choice: a tap checks
 * a row and enables the commit button, which is disabled until then. pay reads the checked row,
 * asks the server for a payment voucher for that row's price, and passes the voucher to
 * WXPayEntryActivity with request code 1. An OK result from that screen reruns loadGold, so the
 * balance shown is refreshed. The balance request and the options request both start from onCreate
 * and run independently.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.core.openCourse.OpenCourseDepositInfo;
import com.daltatec.muochi.network.openCourse.OpenCourseDepositRequest;
import com.daltatec.muochi.network.openCourse.OpenCourseGoldAmountRequest;
import com.daltatec.muochi.network.openCourse.OpenCourseGoldPayRequest;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.openCourse.apapter.OpenCourseDepositAdapter;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.wxapi.WXPayEntryActivity;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * Buys gold for open courses: my gold balance, the amounts on offer and WeChat payment for the
 * chosen one. "明细" opens my gold record.
 */
public class OpenCourseDepositActivity extends BaseFragmentActivity implements AdapterView.OnItemClickListener {
    /**
     * Views of the layout; onCreate touches them only after setContentView and ButterKnife.bind,
     * so any new use must come after those two calls.
     */
    ListView mListView;
    UserFaceView userFaceView;
    ImageView bannerView;
    TextView nameTv;
    TextView attentionTv;
    TextView goldTv;
    TextView detailTv;
    Button commitBtn;

    /**
     * Holds the deposit options; pay looks up the checked row's option here by its list position.
     */
    private OpenCourseDepositAdapter mAdapter;
    /**
     * Created anew on each pay call and dismissed by whichever of the two request callbacks fires.
     */
    private MyProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_course_deposit);
        setTitle("充值");
        ButterKnife.bind(this);
        mAdapter = new OpenCourseDepositAdapter(this);
        // Single choice makes getCheckedItemPosition in pay return the one checked row, or
        // INVALID_POSITION when none is checked.
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        // With no current user, the face and name views keep their layout defaults.
        User user = LocalSession.getInstance().getCurrentUser();
        if (user != null) {
            userFaceView.setUser(user);
            nameTv.setText(user.getName());
        }
        attentionTv.setText("金币可用于购买公开课");
        detailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OpenCourseDepositActivity.this, OpenCourseMyGoldActivity.class));
            }
        });
        commitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        // Stays disabled until onItemClick checks a row; pay still checks for a missing choice on
        // its own.
        commitBtn.setEnabled(false);
        // Not awaited: the balance and the options list may arrive in either order.
        loadGold();
        getSpiceManager().execute(new OpenCourseDepositRequest(), new RequestListener<OpenCourseDepositRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                Toast.makeText(OpenCourseDepositActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(OpenCourseDepositRequest.Response response) {
                // Cleared first so the list shows only this response; a null response, null data
                // or null deposits leaves it empty.
                mAdapter.clear();
                if (response != null && response.getData() != null && response.getData().getDeposits() != null) {
                    mAdapter.addAll(response.getData().getDeposits());
                }
            }
        });
    }

    /**
     * A failed balance request is ignored, so goldTv keeps whatever it showed before.
     */
    private void loadGold() {
        getSpiceManager().execute(new OpenCourseGoldAmountRequest(), new RequestListener<OpenCourseGoldAmountRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
            }

            @Override
            public void onRequestSuccess(OpenCourseGoldAmountRequest.Response response) {
                if (response != null && response.getData() != null) {
                    // The number is shown as plain text, e.g. 120 becomes "120".
                    goldTv.setText(String.valueOf(response.getData().getGold_number()));
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records the tapped row as the single checked item that pay later reads.
        mListView.setItemChecked(position, true);
        commitBtn.setEnabled(true);
    }

    private void pay() {
        // Login is checked before anything else; without it only the login dialog appears and no
        // request is sent.
        if (!LocalSession.getInstance().hasLogin()) {
            App.showLoginDialog(this);
            return;
        }
        int position = mListView.getCheckedItemPosition();
        // INVALID_POSITION is turned into null here, so the adapter is never asked for that
        // position.
        final OpenCourseDepositInfo info = position == ListView.INVALID_POSITION ? null : mAdapter.getItem(position);
        if (info == null) {
            Toast.makeText(this, "请选择充值金额", Toast.LENGTH_SHORT).show();
            return;
        }
        AnalyticsEvents.logWeixinCourseGoldPayClick(this, String.valueOf(info.getPrice()));
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();
        // The chosen option's price is the only value sent to get the voucher.
        getSpiceManager().execute(new OpenCourseGoldPayRequest(info.getPrice()), new RequestListener<OpenCourseGoldPayRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException e) {
                mProgressDialog.dismiss();
                Toast.makeText(OpenCourseDepositActivity.this, "获取支付凭证失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(OpenCourseGoldPayRequest.Response response) {
                mProgressDialog.dismiss();
                if (response != null && response.getData() != null) {
                    Intent intent = new Intent(OpenCourseDepositActivity.this, WXPayEntryActivity.class);
                    // The request code 1 used here is the one onActivityResult matches to reload
                    // the balance.
                    intent.putExtra("type", 1);
                    intent.putExtra("openCoursePay", response.getData());
                    startActivityForResult(intent, 1);
                } else {
                    // Shows the server's message when there is one, otherwise a fixed fallback
                    // text.
                    Toast.makeText(OpenCourseDepositActivity.this, response != null && response.message != null ? response.message : "获取支付凭证错误", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    void onRuleClick() {
        startActivity(IntentFactory.createWebViewIntent(this, "http://faq.example/weixin-course/gold-rule"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled payment or any other request code leaves the balance as it is.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            loadGold();
        }
    }
}
