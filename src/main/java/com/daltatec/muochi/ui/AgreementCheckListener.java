/*
 * Keeps the open button enabled exactly while the agreement checkbox is checked, passing each
 * checked state straight through.
 */
package com.daltatec.muochi.ui;

import android.widget.CompoundButton;

class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {
    AgreementCheckListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(
            CompoundButton buttonView,
            boolean isChecked
    ) {
        activity.openBtn.setEnabled(isChecked);
    }


    final SplashActivity activity;
}
