package com.daltatec.muochi.ui.course;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Pull-to-refresh handler. A pull starts only while the list is at its top, and it reloads from
 * the start.
 */
class OthersReviewActivity$1 implements PtrHandler {
   final OthersReviewActivity this$0;

   OthersReviewActivity$1(OthersReviewActivity activity) {
      this.this$0 = activity;
   }

   @Override
   public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
      return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.this$0.mListView, header);
   }

   @Override
   public void onRefreshBegin(PtrFrameLayout frame) {
      this.this$0.load();
   }
}
