/*
 * Handles the agree button on the splash screen: when the agreement box is ticked it moves on and
 * records that the prompt was seen; otherwise the click does nothing.
 */
package com.daltatec.muochi.ui;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

class AgreeClickListener implements View.OnClickListener {
    AgreeClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View view) {
        NBSEventTraceEngine.onClickEventEnter(view, this);
        if (activity.agreedCheckBox.isChecked()) {
            activity.intentToNext();
            // commit writes synchronously, so the flag is saved before the handler returns.
            final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            editor.putBoolean("has_prompt_experience", true).commit();
        }
        NBSEventTraceEngine.onClickEventExit();
    }


    final SplashActivity activity;
}
