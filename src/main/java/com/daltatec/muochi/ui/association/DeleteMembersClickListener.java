/*
 * Forwards each tap to the owning members activity's deleteMembers. The call is wrapped in the
 * trace engine's click enter and exit calls.
 */
package com.daltatec.muochi.ui.association;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DeleteMembersClickListener implements View.OnClickListener {

    final AssociationMembersActivity activity;

    DeleteMembersClickListener(AssociationMembersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        activity.deleteMembers();
        NBSEventTraceEngine.onClickEventExit();
    }
}
