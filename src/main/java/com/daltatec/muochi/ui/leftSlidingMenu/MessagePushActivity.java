/*
 * Lets the user switch vibration and push-notification hours through two toggles, saving each
 * choice in the private "setPushAndShake" preferences and passing it to JPush. onCreate restores
 * the saved toggle states and attaches the listener. The first time it runs, it also silences
 * JPush all day and sets push hours 0–23. Each later toggle change writes its flag and
 * reconfigures JPush through setSilenceTime or setPushTime.
 */
package com.daltatec.muochi.ui.leftSlidingMenu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import cn.jpush.android.api.JPushInterface;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.utils.PublicCustomButton;
import com.daltatec.muochi.utils.VibratorUtils;

import java.util.HashSet;
import java.util.Set;

public class MessagePushActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener
{
    private SharedPreferences sf;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messagepush);
        sf = getSharedPreferences("setPushAndShake", Context.MODE_PRIVATE);

        init();

        // "isFrist" defaults to false, so this block runs until the flag is committed, which
        // happens on the first launch. Silencing 0:00–23:59 matches the unchecked shake state, and
        // hours 0–23 match the unchecked push state.
        if (!sf.getBoolean("isFrist", false))
        {
            JPushInterface.setSilenceTime(getApplicationContext(),0,0,23,59);
            setPushTime(0,23);
            sf.edit().putBoolean("isFrist",true).commit();
        }

    }

    private void init()
    {
        PublicCustomButton customButtonOne = (PublicCustomButton) findViewById(R.id.pcb_messagePush_customButtonOne);
        PublicCustomButton customButtonTwo = (PublicCustomButton) findViewById(R.id.pcb_messagePush_customButtonTwo);

        // Both flags default to false when never saved. The checked states are restored before the
        // listeners are attached, so restoring them cannot reach onCheckedChanged through this
        // listener.
        boolean isCheckedShake = sf.getBoolean("isCheckedShake", false);
        boolean isCheckedPush = sf.getBoolean("isCheckedPush", false);
        customButtonOne.setChecked(isCheckedShake);
        customButtonTwo.setChecked(isCheckedPush);

        customButtonOne.setOnCheckedChangeListener(this);
        customButtonTwo.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        SharedPreferences.Editor edit = sf.edit();
        switch (buttonView.getId())
        {
            case R.id.pcb_messagePush_customButtonOne:
                if (isChecked)
                {
                    edit.putBoolean("isCheckedShake", true);
                    VibratorUtils.vibrate2(this, 1000L);
                    // A silence window from 0:00 to 0:00 spans no time, so JPush is not silenced
                    // while this toggle is on.
                    JPushInterface.setSilenceTime(getApplicationContext(),0,0,0,0);

                } else
                {
                    edit.putBoolean("isCheckedShake", false);
                    VibratorUtils.cancelVibration(this);
                    JPushInterface.setSilenceTime(getApplicationContext(),0,0,23,59);

                }
                // Both branches share one editor, so each toggle writes its flag with a single
                // commit.
                edit.commit();
                break;

            case R.id.pcb_messagePush_customButtonTwo:
                if (isChecked)
                {
                    edit.putBoolean("isCheckedPush", true);
                    // Checked limits push to hours 8–23; unchecked widens it to 0–23.
                    setPushTime(8, 23);
                } else
                {
                    edit.putBoolean("isCheckedPush", false);
                    setPushTime(0, 23);
                }
                edit.commit();
                break;
        }
    }

    private void setPushTime(int startHour, int endHour)
    {

        // Days 0 through 6 cover all seven days of the week in JPush's numbering, so only the hour
        // range varies between calls.
        Set<Integer> set = new HashSet<Integer>();
        set.add(0);
        set.add(1);
        set.add(2);
        set.add(3);
        set.add(4);
        set.add(5);
        set.add(6);
        JPushInterface.setPushTime(this, set, startHour,endHour);
    }
}
