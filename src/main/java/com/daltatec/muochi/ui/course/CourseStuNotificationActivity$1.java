package com.daltatec.muochi.ui.course;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler. A pull starts only while the list is scrolled to its top, and it loads
 * the page before sinceId.
 */
class CourseStuNotificationActivity$1 implements PtrHandler {
   final CourseStuNotificationActivity this$0;

   CourseStuNotificationActivity$1(CourseStuNotificationActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
      return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.this$0.mListView, header);
   }

   @Override
   public void onRefreshBegin(PtrFrameLayout frame) {
      this.this$0.loadPreviousPage(this.this$0.sinceId);
   }
}
