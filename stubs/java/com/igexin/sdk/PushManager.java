// Stand-in for the Getui push SDK (com.igexin.sdk.PushManager), whose push service can't be had
// here. It keeps the alias the app binds and the receipts it sends, and delivers a push as the
// broadcast PushConsts.ACTION_PUSH to this app: initialize() hands over a client id, and
// push(context, payload) lets a run send a payload message by hand.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private String clientId;
    private String alias;
    private final List<String> feedbacks = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the service: the app hears its client id through the push broadcast. */
    public synchronized void initialize(Context context) {
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        Intent intent = broadcast(context);
        intent.putExtra(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID);
        intent.putExtra(PushConsts.KEY_CLIENT_ID, clientId);
        context.sendBroadcast(intent);
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        if (TextUtils.isEmpty(alias)) {
            return false;
        }
        this.alias = alias;
        return true;
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSeft) {
        if (alias == null || !alias.equals(this.alias)) {
            return false;
        }
        this.alias = null;
        return true;
    }

    public synchronized String getAlias() {
        return alias;
    }

    /** Records the receipt "taskId/messageId/actionId". */
    public synchronized boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(messageId)) {
            return false;
        }
        feedbacks.add(taskId + "/" + messageId + "/" + actionId);
        return true;
    }

    public synchronized List<String> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Delivers a payload message (for instance a JSON text) to the app. */
    public void push(Context context, String payload) {
        Intent intent = broadcast(context);
        intent.putExtra(PushConsts.CMD_ACTION, PushConsts.GET_MSG_DATA);
        intent.putExtra(PushConsts.KEY_PAYLOAD, payload.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        intent.putExtra(PushConsts.KEY_TASK_ID, "task-" + UUID.randomUUID());
        intent.putExtra(PushConsts.KEY_MESSAGE_ID, "msg-" + UUID.randomUUID());
        context.sendBroadcast(intent);
    }

    private static Intent broadcast(Context context) {
        Intent intent = new Intent(PushConsts.ACTION_PUSH);
        intent.setPackage(context.getPackageName());
        return intent;
    }
}
