/*
 * Handles broadcasts from the Getui push SDK by branching on the integer action extra. When it is
 * 10001, the message is acknowledged to the SDK, the payload bytes are parsed as JSON into a
 * PushInfo with Gson, and a status-bar notification is posted that opens MainActivityNew with the
 * PushInfo and the original extras attached. When it is 10002, the client id is handed to
 * LocalSession, which stores it and may rebind the user alias. Other actions, and broadcasts
 * without extras, do nothing.
 */
package com.daltatec.muochi.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.feed.SystemNote;
import com.daltatec.muochi.ui.MainActivityNew;
import com.daltatec.muochi.ui.chat.utils.ImageUtils;
import com.daltatec.muochi.utils.CrashReporter;

public class GetuiPushReceiver extends BroadcastReceiver {

    public static final String EXTRA_PUSH_INFO = "pushInfo";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing action extra reads as 0 and reaches the default branch.
            switch (bundle.getInt("action")) {
                case 10001:
                    // 获取透传数据
                    byte[] payload = bundle.getByteArray("payload");
                    String taskId = bundle.getString("taskid");
                    String messageId = bundle.getString("messageid");

                    // 第三方回执调用接口
                    boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);
                    Log.d("GetuiSdk", "第三方回执接口调用" + (result ? "成功" : "失败"));

                    if (payload != null) {
                        // Decodes with the platform default charset, which is UTF-8 on Android.
                        String data = new String(payload);
                        if (data != null) {
                            Log.d("GetuiSdk", "receiver payload : " + data);

                            Gson gson = new Gson();
                            // An empty payload string makes fromJson return null, in which case
                            // nothing is shown.
                            PushInfo pushInfo = gson.fromJson(data, PushInfo.class);
                            if (pushInfo != null) {
                                SystemNote param = pushInfo.getParam();
                                // With no param both title and text stay empty; otherwise the
                                // values are taken as given.
                                String notTitle = "";
                                String notMessage;
                                if (param != null) {
                                    notTitle = param.getTitle();
                                    notMessage = param.getMessage();
                                } else {
                                    notMessage = "";
                                }
                                // Whole seconds since the epoch, truncated to int, serve as both
                                // notification id and PendingIntent request code; for example 3500
                                // ms gives 3. Pushes in different seconds get separate
                                // notifications, while two in the same second share an id and the
                                // later one replaces the earlier.
                                int notID = (int) (System.currentTimeMillis() / 1000);
                                //消息推送管理器
                                NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                                Intent intentForOpen = new Intent(context, MainActivityNew.class);
                                intentForOpen.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The launch intent receives every extra of the broadcast,
                                // including the raw payload, plus the parsed PushInfo under
                                // EXTRA_PUSH_INFO.
                                bundle.putSerializable(EXTRA_PUSH_INFO, pushInfo);
                                intentForOpen.putExtras(bundle);
                                // 通知栏的跳转
                                PendingIntent pintent = PendingIntent.getActivity(
                                        context, notID, intentForOpen, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);

                                //创建通知
                                NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
                                nb.setContentTitle(notTitle)
                                        .setContentText(notMessage)
                                        .setContentIntent(pintent)
                                        .setTicker(notTitle)
                                        .setWhen(System.currentTimeMillis())
                                        .setOngoing(false)
                                        .setSmallIcon(R.drawable.push)
                                        .setLargeIcon(ImageUtils.getBitmap(context, R.drawable.logo_square));


                                // The preference is read on every push, so toggling it affects the
                                // next notification; sound is on in both branches and only
                                // vibration depends on it.
                                SharedPreferences sharedPreferences = context.getSharedPreferences("setPushAndShake", Context.MODE_PRIVATE);
                                boolean isCheckedShake = sharedPreferences.getBoolean("isCheckedShake", false);

                                if (isCheckedShake) {
                                    nb.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
                                } else {
                                    nb.setDefaults(Notification.DEFAULT_SOUND);
                                }
                                Notification notification = nb.build();
                                // Assigning rather than adding replaces whatever flags build
                                // produced with auto-cancel alone, so a tap dismisses the
                                // notification.
                                notification.flags = Notification.FLAG_AUTO_CANCEL;
                                try {
                                    //触发通知栏
                                    nm.notify(notID, notification);

                                } catch (Exception e) {
                                    CrashReporter.logException(e);
                                }
                            }
                        }
                    }
                    break;
                case 10002:
                    String cid = bundle.getString("clientid");
                    Log.d("GetuiSdk", "CID=" + cid);
                    if (!TextUtils.isEmpty(cid)) {
                        // setContext must come first because setCid writes through the stored
                        // context.
                        LocalSession.getInstance().setContext(context);
                        LocalSession.getInstance().setCid(cid);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
