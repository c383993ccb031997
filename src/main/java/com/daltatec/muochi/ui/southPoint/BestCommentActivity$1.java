/*
 * Binds each Comment to a row of the best-comment list. The vote count, post thumbnail and text
 * are set through the helper's chained setters. The author name becomes a tappable link. Its click
 * listener keeps the bound item, so a tap opens that author's personal page through IntentFactory,
 * with NBSEventTraceEngine enter and exit calls around the click.
 */
package com.daltatec.muochi.ui.southPoint;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Comment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.QuickAdapter.BaseAdapterHelper;
import com.daltatec.muochi.ui.QuickAdapter.QuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class BestCommentActivity$1 extends QuickAdapter<Comment> {

    final BestCommentActivity activity;

    BestCommentActivity$1(BestCommentActivity activity, Context ctx, int layoutResId) {
        super(ctx, layoutResId);
        this.activity = activity;
    }


    @Override
    protected void convert(final BaseAdapterHelper helper, final Comment item) {

        final TextView tv_who = (TextView) helper.getView(R.id.bestCommentItem_Who);


        helper.setText(R.id.bestCommentItem_number, String.valueOf(item.getVoteUpNumber()))
                .setImageUrl(R.id.bestCommentItem_Post, item.getPostThumb())
                .setText(R.id.bestCommentItem_Text, item.getContent());

        // The root view and 40 go to App.expandTouchArea before the name text and listener are
        // set.
        App.expandTouchArea(tv_who.getRootView(), tv_who, 40);
        tv_who.setText(item.getAuthor().getName());
        // A new listener is set on every bind, so a reused row's name opens the author of the
        // comment it currently shows.
        tv_who.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                activity.startActivity(new Intent(
                        IntentFactory.createPersonalPageIntent(activity, item.getAuthor().getId())));
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

}
