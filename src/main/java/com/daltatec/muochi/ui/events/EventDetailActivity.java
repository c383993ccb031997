package com.daltatec.muochi.ui.events;

import android.content.Context;
import android.content.Intent;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * An event (activity) page. Its lists and pieces ($1, $2) come with the events screens; the posts,
 * the square and system notes open it through gotoEventDetailActivity.
 */
public class EventDetailActivity extends BaseActivity {

    public static Intent gotoEventDetailActivity(Context context, String id) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtra("id", id);
        return intent;
    }
}
