package com.daltatec.muochi.ui;

import android.content.DialogInterface;

import com.daltatec.muochi.App;

class AlertDialogActivity$1
  implements DialogInterface.OnClickListener
{
  final AlertDialogActivity this$0;
  
  AlertDialogActivity$1(AlertDialogActivity activity)
  {
    this.this$0 = activity;
  }
  
  /**
   * Resumes the app's job manager with a toast. Either dialog choice always finishes this
   * activity.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    App.getInstance().showToast("继续下载");
    App.getInstance().getJobManager().start();
    this.this$0.finish();
  }
}
