/*
 * Handles taps on the discover list. Rows with a negative id are ignored. Otherwise the
 * DiscoverItem at the same position in activity.discoverItemsArr is read, and only type 2 items
 * open the topic screen, keyed by the topic's name.
 */
package com.daltatec.muochi.ui.southPoint;

import android.view.View;
import android.widget.AdapterView;

import com.daltatec.muochi.network.discover.DiscoverItem;
import com.daltatec.muochi.network.discover.TopicDiscoverItem;
import com.daltatec.muochi.ui.IntentFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class DiscoverPointActivity$2 implements AdapterView.OnItemClickListener {

    final DiscoverPointActivity activity;

    DiscoverPointActivity$2(DiscoverPointActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        if (id < 0) {
            NBSEventTraceEngine.onItemClickExit(view, position);
            return;
        }
        // The position indexes discoverItemsArr directly, so that list must stay in the same order
        // as the rows shown.
        DiscoverItem di = activity.discoverItemsArr.get(position);
        // Type 2 items are cast to TopicDiscoverItem. Any other type skips to the exit trace, so
        // tapping it does nothing.
        if (di.getType() == 2) {
            activity.startActivity(IntentFactory.createTopicIntent(activity, ((TopicDiscoverItem) di).getDiscoverItem().getName()));
        }
        NBSEventTraceEngine.onItemClickExit(view, position);
    }
}
