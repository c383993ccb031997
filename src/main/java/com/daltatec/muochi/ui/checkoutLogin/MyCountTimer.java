/*
 * Wraps CountDownTimer so callers can register a finish listener and a per-tick listener instead
 * of subclassing it; each tick reports the remaining whole seconds, and either listener may be
 * left unset.
 */
package com.daltatec.muochi.ui.checkoutLogin;

import android.os.CountDownTimer;

/**
 * Description:监听倒计时结束事件以及刷新UI
 */

public class MyCountTimer extends CountDownTimer {

    private EndListener listener=null;
    private ChangeLister changeListener=null;
    public MyCountTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        if (listener!=null){
            listener.onEnd();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (changeListener!=null){
            // Integer division truncates, so 2500 ms remaining is reported as 2.
            changeListener.onChange((int) (millisUntilFinished/1000));
        }
    }

    public void setEndListener(EndListener listener){
        this.listener=listener;
    }

    public void setOnchangeLister(ChangeLister listener){
        this.changeListener=listener;
    }
    public interface ChangeLister{
        void onChange(int second);
    }
    public interface EndListener{
        void onEnd();
    }

}
