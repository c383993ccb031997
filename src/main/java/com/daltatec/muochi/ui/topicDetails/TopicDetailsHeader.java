/*
 * Header view that inflates the topic details header layout and adds it as its only child.
 */
package com.daltatec.muochi.ui.topicDetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.daltatec.muochi.R;

public class TopicDetailsHeader extends LinearLayout {

    public TopicDetailsHeader(Context context) {
        super(context);
        addView(LayoutInflater.from(getContext()).inflate(R.layout.topic_details_header, null));
    }
}
