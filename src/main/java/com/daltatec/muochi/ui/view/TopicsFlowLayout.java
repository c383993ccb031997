package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.daltatec.muochi.ui.custom.TopicFlowLayout;

/** The topic tag flow layout under the name the square's topic list uses. */
public class TopicsFlowLayout extends TopicFlowLayout {
    public TopicsFlowLayout(Context context) {
        super(context);
    }

    public TopicsFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
