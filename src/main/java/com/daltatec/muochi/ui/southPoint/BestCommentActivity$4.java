/*
 * Opens the post behind a tapped best comment. The row's Comment is read from the activity's
 * adapter, and its post id goes into IntentFactory.createPostDetailIntent.
 */
package com.daltatec.muochi.ui.southPoint;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.ui.IntentFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BestCommentActivity$4 implements AdapterView.OnItemClickListener {

    final BestCommentActivity activity;

    BestCommentActivity$4(BestCommentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        // Negative ids come from rows without adapter data, such as header or footer views. The
        // exit trace call still runs before returning, so enter and exit stay paired.
        if (id < 0) {
            NBSEventTraceEngine.onItemClickExit(view, position);
            return;
        }
        Comment comment = (Comment) activity.mAdapter.getItem(position);


        activity.startActivity(new Intent(IntentFactory.createPostDetailIntent(activity, comment.getPostid())));
        NBSEventTraceEngine.onItemClickExit(view, position);
    }
}
