/*
 * Pull-to-refresh handler for CityUserListActivity: a refresh may start only when the activity's
 * mListView can be pulled down from its top, and starting one calls the activity's load method.
 */
package com.daltatec.muochi.ui;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class CityUserListActivity$1
  implements PtrHandler
{
  final CityUserListActivity this$0;
  
  CityUserListActivity$1(CityUserListActivity activity)
  {
    this.this$0 = activity;
  }
  
  public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
  {
    return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.this$0.mListView, header);
  }
  
  public void onRefreshBegin(PtrFrameLayout frame)
  {
    this.this$0.load();
  }
}
