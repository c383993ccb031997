package com.daltatec.muochi.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AboutActivity$1
  implements View.OnClickListener
{
  final AboutActivity this$0;
  
  AboutActivity$1(AboutActivity activity)
  {
    this.this$0 = activity;
  }
  
  public void onClick(View v)
  {
    NBSEventTraceEngine.onClickEventEnter(v, this);
    this.this$0.startActivity(IntentFactory.createUserAgreement(this.this$0));
    NBSEventTraceEngine.onClickEventExit();
  }
}
