/*
 * Builds its screen in code, with no layout resource: one padded text view that shows the app's
 * version name and the current session's user id.
 */
package com.daltatec.muochi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.daltatec.muochi.core.LocalSession;

/**
 * The debug build's test entry: shows the build and session this app runs with.
 */
public class TestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        // Converts 16 dp to pixels; at a density of 2.0 this gives 32 px of padding on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText("版本: " + App.getInstance().getVersionName()
                + "\n用户: " + LocalSession.getInstance().getUserId());
        setContentView(textView);
    }
}
