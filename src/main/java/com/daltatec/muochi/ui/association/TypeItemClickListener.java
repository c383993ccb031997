/*
 * Opens the registration info screen for the tapped association type. It passes that type's title
 * and evidence requirement, read from the activity's parallel arrays at the tapped position.
 */
package com.daltatec.muochi.ui.association;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class TypeItemClickListener implements AdapterView.OnItemClickListener {

    final SelectAssociationTypeActivity activity;

    TypeItemClickListener(SelectAssociationTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // A negative id marks a row that is not backed by adapter data, such as a list header or
        // footer, so nothing opens.
        if (id < 0) {
            NBSEventTraceEngine.onItemClickExit(view, position);
            return;
        }
        Intent intent = new Intent(activity, AssociationRegisterInfoActivity.class);
        intent.putExtra("title", activity.titles[position]);
        intent.putExtra("isNeedEvidence", activity.isNeedEvidence[position]);
        // The entrance extra is fixed at 1 on this path into the registration screen.
        intent.putExtra("entrance", 1);
        activity.startActivity(intent);
        NBSEventTraceEngine.onItemClickExit(view, position);
    }
}
