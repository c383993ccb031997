// Stand-in for the Getui push SDK (com.igexin.sdk), which no registry serves here: the broadcast
// that carries a push to the app, and the extras that core/GetuiPushReceiver reads from it.
package com.igexin.sdk;

public class PushConsts {
    /** Action of the push broadcast; the app's receiver is registered for it. */
    public static final String ACTION_PUSH = "com.igexin.sdk.action.PUSH";

    public static final String CMD_ACTION = "action";
    /** A payload message: extras payload (byte[]), taskid, messageid. */
    public static final int GET_MSG_DATA = 10001;
    /** The client id: extra clientid. */
    public static final int GET_CLIENTID = 10002;

    public static final String KEY_PAYLOAD = "payload";
    public static final String KEY_TASK_ID = "taskid";
    public static final String KEY_MESSAGE_ID = "messageid";
    public static final String KEY_CLIENT_ID = "clientid";
}
