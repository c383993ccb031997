/*
 * Pull-to-refresh handler for the member search screen; a refresh reruns the search from the
 * current text.
 */
package com.daltatec.muochi.ui.association;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SearchRefreshHandler implements PtrHandler {

    final AssociationSearchMemberActivity activity;

    SearchRefreshHandler(AssociationSearchMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Returning false tells the frame that a user pull may not start a refresh.
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.textContentChangeToSearchInfo();
    }
}
