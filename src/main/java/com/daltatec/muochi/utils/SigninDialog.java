/*
 * A single shared instance keeps the last dialog, so a new check-in result replaces any dialog
 * still showing instead of stacking on top of it. The message always begins with the count of days
 * in a row. The visitor and medal lines are added only when their wording is non-empty.
 */
package com.daltatec.muochi.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import com.daltatec.muochi.network.misc.CheckinRequest;

/**
 * Tells the user the day's check-in worked: how many times in a row, the visitors, and the medal
 * progress.
 */
public class SigninDialog {
    private static final SigninDialog instance = new SigninDialog();
    /**
     * Kept across calls only so that the next show can dismiss it; it holds the context it was
     * built with.
     */
    private AlertDialog dialog;

    public static SigninDialog getInstance() {
        return instance;
    }

    public void show(Context context, CheckinRequest.Response response) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        StringBuilder message = new StringBuilder("已连续签到 " + response.checkin_times + " 天");
        if (!TextUtils.isEmpty(response.visitor_wording)) {
            message.append('\n').append(response.visitor_wording);
        }
        if (!TextUtils.isEmpty(response.medal_wording)) {
            // Progress in parentheses, such as (3/7), is added only while the medal is not
            // complete.
            message.append('\n').append(response.medal_wording)
                    .append(response.isComplete() ? "" : " (" + response.progress + "/" + response.progress_total + ")");
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle("签到成功")
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .show();
    }
}
