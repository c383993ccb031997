package com.daltatec.muochi.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AboutActivity$2
  implements View.OnClickListener
{
  final AboutActivity this$0;
  
  AboutActivity$2(AboutActivity activity)
  {
    this.this$0 = activity;
  }
  
  public void onClick(View v)
  {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.this$0.startActivity(IntentFactory.createPrivacyPolicy(this.this$0));
    NBSEventTraceEngine.onClickEventExit();
  }
}
