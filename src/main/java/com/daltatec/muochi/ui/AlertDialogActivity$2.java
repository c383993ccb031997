package com.daltatec.muochi.ui;

import android.content.DialogInterface;

import com.daltatec.muochi.App;

class AlertDialogActivity$2
  implements DialogInterface.OnClickListener
{
  final AlertDialogActivity this$0;
  
  AlertDialogActivity$2(AlertDialogActivity activity)
  {
    this.this$0 = activity;
  }
  
  /**
   * Stops the app's job manager with a toast. Either dialog choice always finishes this activity.
   */
  public void onClick(DialogInterface dialog, int which)
  {
    App.getInstance().showToast("中断下载");
    App.getInstance().getJobManager().stop();
    this.this$0.finish();
  }
}
