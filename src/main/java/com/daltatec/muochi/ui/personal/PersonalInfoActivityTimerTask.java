/*
 * Timer task that sends a message with what = 1 to the activity's handler on each run, so the work
 * happens on the handler's thread rather than the timer thread.
 */
package com.daltatec.muochi.ui.personal;

import android.os.Message;

import java.util.TimerTask;

class PersonalInfoActivityTimerTask extends TimerTask {
    final PersonalInfoActivity activity;

    PersonalInfoActivityTimerTask(PersonalInfoActivity personalinfoactivity) {
        super();
        activity = personalinfoactivity;
    }

    @Override
    public void run() {
        Message m = new Message();
        m.what = 1;
        activity.handler.sendMessage(m);
    }
}
