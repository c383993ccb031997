/*
 * Runs a one-to-one text conversation over the EMChatManager client. onCreate reads the peer from
 * the intent and wires the buttons, and it logs in to chat first when the client is not logged in.
 * onResume, a successful login and each successful send rebuild the rows from the stored
 * conversation. A send attaches the current user's face, nickname and famous and admin flags as
 * message attributes; after the client confirms, it clears the input and saves the peer as a
 * ChatUser when none exists. Reports go to the server with this activity as listener, and
 * blacklisting goes straight to the contact manager.
 */
package com.daltatec.muochi.ui.chat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.chat.FetchPasswordRequest;
import com.daltatec.muochi.network.chat.ReportRequest;
import com.daltatec.muochi.realm.chat.ChatUserManager;
import com.daltatec.muochi.realm.objects.ChatUser;
import com.daltatec.muochi.ui.BaseActivity;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * A conversation with one chat user ("userId", shown as "nickname"; "chatType" 1 is a single
 * chat): the messages between the two, oldest first, and a text to send. Each message carries its
 * sender's face, nickname and flags (what ChatUserManager.saveFromMessage reads); once a message is
 * sent, the peer is kept as a ChatUser, so the private message list shows the conversation. The
 * peer can be reported or put on the chat blacklist. A user not yet logged in to chat is logged in
 * on opening, from whichever screen the conversation opens.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, RequestListener<BaseResponse> {

    /**
     * Keys the stored conversation and is the recipient of sends, reports and the blacklist entry.
     */
    private String mUserId;
    /**
     * May be null when the extra is absent; the title then shows mUserId, and a saved ChatUser
     * gets a null nickname.
     */
    private String mNickname;
    private ArrayAdapter<String> mAdapter;
    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        mUserId = getIntent().getStringExtra("userId");
        mNickname = getIntent().getStringExtra("nickname");
        setTitle(mNickname != null ? mNickname : mUserId);
        ((TextView) findViewById(R.id.chat_tv_peer)).setText(mNickname != null ? mNickname : mUserId);
        findViewById(R.id.chat_btn_report).setOnClickListener(this);
        findViewById(R.id.chat_btn_blacklist).setOnClickListener(this);
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.chat_list)).setAdapter(mAdapter);
        mInput = (EditText) findViewById(R.id.chat_et_text);
        findViewById(R.id.chat_btn_send).setOnClickListener(this);
        // When already logged in, the conversation load in onResume is enough.
        if (!EMChatManager.getInstance().isLoggedIn()) {
            loginChat();
        }
    }

    /** Logs in to chat with the account that the server names for the user, as the me tab does. */
    private void loginChat() {
        // The server answers with the chat username and password for the current user.
        getSpiceManager().execute(new FetchPasswordRequest(), new RequestListener<FetchPasswordRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                App.getInstance().showToast("登录失败");
            }

            @Override
            public void onRequestSuccess(final FetchPasswordRequest.Response response) {
                // A null response ends the attempt without a toast, so the screen stays unlogged.
                if (response == null) {
                    return;
                }
                // The list work is posted back with runOnUiThread, because the callback may not
                // run on the UI thread.
                EMChatManager.getInstance().login(response.username, response.password, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        // Keeps the accepted username and password on App.
                        App.getInstance().setHXId(response.username);
                        App.getInstance().setPassword(response.password);
                        // The chat nickname follows the current user's name at each login from
                        // this screen.
                        EMChatManager.getInstance().updateCurrentUserNick(LocalSession.getInstance().getCurrentUser().getName());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The onResume load may have run before the login finished, so the
                                // rows are rebuilt now.
                                showMessages();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, String message) {
                        App.getInstance().showToast("登录失败");
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        showMessages();
    }

    /** One row per message: its sender's nickname and its text. */
    private void showMessages() {
        mAdapter.clear();
        // The sender's name comes from the "nickname" attribute that send() writes. A message
        // without it throws EaseMobException, and its sender id is shown instead.
        for (EMMessage message : EMChatManager.getInstance().getConversation(mUserId).getAllMessages()) {
            String sender;
            try {
                sender = message.getStringAttribute("nickname");
            } catch (EaseMobException e) {
                sender = message.getFrom();
            }
            // Each row is the sender, a full-width colon, then the text.
            mAdapter.add(sender + "：" + message.getText());
        }
    }

    private void send() {
        // Trimming makes whitespace-only input send nothing.
        String text = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        User me = LocalSession.getInstance().getCurrentUser();
        EMMessage message = EMMessage.createTxtSendMessage(text, mUserId);
        message.setAttribute("face", me.face);
        message.setAttribute("nickname", me.name);
        // The boolean flags travel as ints, 1 for true and 0 for false.
        message.setAttribute("is_famous", me.is_famous ? 1 : 0);
        message.setAttribute("is_admin", me.is_admin ? 1 : 0);
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The input is cleared only after the client confirms, so failed text
                        // stays in place for another try.
                        mInput.setText("");
                        showMessages();
                        // The peer is saved only once; an existing entry keeps its stored
                        // nickname.
                        if (ChatUserManager.getInstance().findByUserId(mUserId) == null) {
                            ChatUser peer = new ChatUser();
                            peer.setUserId(mUserId);
                            peer.setNickname(mNickname);
                            ChatUserManager.getInstance().save(peer);
                        }
                    }
                });
            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chat_btn_send) {
            send();
        } else if (v.getId() == R.id.chat_btn_report) {
            // The result comes back to this activity's own onRequestFailure and onRequestSuccess.
            getSpiceManager().execute(new ReportRequest(mUserId, 1), this);
        } else if (v.getId() == R.id.chat_btn_blacklist) {
            try {
                // A failure surfaces as EaseMobException, which turns into the failure toast
                // below.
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
        // The report counts as done only when a response arrives and reports success.
        Toast.makeText(this, response != null && response.isSuccess() ? "举报成功" : "举报失败", Toast.LENGTH_SHORT).show();
    }
}
