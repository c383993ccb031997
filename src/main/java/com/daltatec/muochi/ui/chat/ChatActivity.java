package com.daltatec.muochi.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.chat.ReportRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * A conversation with one chat user ("userId", shown as "nickname"; "chatType" 1 is a single
 * chat). The peer can be reported or put on the chat blacklist.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, RequestListener<BaseResponse> {

    private String mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mUserId = getIntent().getStringExtra("userId");
        String nickname = getIntent().getStringExtra("nickname");
        setTitle(nickname != null ? nickname : mUserId);
        ((TextView) findViewById(R.id.chat_tv_peer)).setText(nickname != null ? nickname : mUserId);
        findViewById(R.id.chat_btn_report).setOnClickListener(this);
        findViewById(R.id.chat_btn_blacklist).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_btn_report) {
            getSpiceManager().execute(new ReportRequest(mUserId, 1), this);
        } else if (v.getId() == R.id.chat_btn_blacklist) {
            try {
                EMContactManager.getInstance().addUserToBlackList(mUserId, false);
                Toast.makeText(this, "已加入黑名单", Toast.LENGTH_SHORT).show();
            } catch (EaseMobException e) {
                Toast.makeText(this, "加入黑名单失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        Toast.makeText(this, "举报失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestSuccess(BaseResponse response) {
        Toast.makeText(this, response != null && response.isSuccess() ? "举报成功" : "举报失败", Toast.LENGTH_SHORT).show();
    }
}
