package com.daltatec.muochi.ui;

import android.app.AlertDialog;
import android.os.Bundle;

/**
 * Asks whether the app's background downloads should go on: continuing starts the job manager
 * again, interrupting stops it. Either choice closes this screen.
 */
public class AlertDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setMessage("是否继续下载？")
                .setCancelable(false)
                .setPositiveButton("继续下载", new AlertDialogActivity$1(this))
                .setNegativeButton("中断下载", new AlertDialogActivity$2(this))
                .show();
    }
}
