/*
 * Builds a dialog in onCreate whose two buttons are handled by static nested listeners, each
 * holding this activity. Each listener shows a toast, calls start or stop on the job manager that
 * App provides, then finishes the activity.
 */
package com.daltatec.muochi.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.daltatec.muochi.App;

/**
 * Asks whether the app's background downloads should go on: continuing starts the job manager
 * again, interrupting stops it. Either choice closes this screen.
 */
public class AlertDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Being non-cancelable, back or an outside touch cannot dismiss the dialog, so the screen
        // closes only through a button.
        new AlertDialog.Builder(this)
                .setMessage("是否继续下载？")
                .setCancelable(false)
                .setPositiveButton("继续下载", new ContinueDownloadListener(this))
                .setNegativeButton("中断下载", new StopDownloadListener(this))
                .show();
    }

    /**
     * Keeps the activity only so onClick can finish it.
     */
    private static class ContinueDownloadListener
        implements DialogInterface.OnClickListener
    {
        final AlertDialogActivity activity;

        ContinueDownloadListener(AlertDialogActivity activity)
        {
            this.activity = activity;
        }

        public void onClick(DialogInterface dialog, int which)
        {
            App.getInstance().showToast("继续下载");
            // Acts on App's shared job manager, not on anything this screen owns.
            App.getInstance().getJobManager().start();
            this.activity.finish();
        }
    }

    private static class StopDownloadListener
        implements DialogInterface.OnClickListener
    {
        final AlertDialogActivity activity;

        StopDownloadListener(AlertDialogActivity activity)
        {
            this.activity = activity;
        }

        public void onClick(DialogInterface dialog, int which)
        {
            App.getInstance().showToast("中断下载");
            // Stops the same shared job manager that the continue button starts.
            App.getInstance().getJobManager().stop();
            this.activity.finish();
        }
    }
}
