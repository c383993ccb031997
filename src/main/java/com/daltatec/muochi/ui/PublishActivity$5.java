/*
 * Watches the post text field. It recolours the character counter, sets the over-limit flag the
 * activity reads, and turns a typed @ into a trip to the friend picker.
 */
package com.daltatec.muochi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import com.daltatec.muochi.ui.atFriends.AtListActivity;

class PublishActivity$5 implements TextWatcher {
    final PublishActivity publishActivity;

    PublishActivity$5(PublishActivity paramPublishActivity) {
        this.publishActivity = paramPublishActivity;
    }

    /**
     * The length is read from the activity's field, not from the passed Editable.
     */
    public void afterTextChanged(Editable paramEditable) {
        int i = this.publishActivity.textToPublish.length();
        // With an empty field the counter is grey and the flag stays false.
        if (i == 0) {
            this.publishActivity.isTextOverloaded = false;
            this.publishActivity.curTextNum.setTextColor(Color.parseColor("#A0A0A0"));
        } else if ((i > 0) && (i <= 500)) {
            this.publishActivity.isTextOverloaded = false;
            this.publishActivity.curTextNum.setTextColor(Color.parseColor("#8FC31F"));
        } else if (i > 500) {
            this.publishActivity.isTextOverloaded = true;
            this.publishActivity.curTextNum.setTextColor(Color.parseColor("#C30D23"));
        }
        this.publishActivity.curTextNum.setText(String.valueOf(i));
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        // Only a single character inserted at a valid position is checked. Because the @ is
        // deleted below, that edit re-enters here with count 0 and returns at once. A pasted
        // string that contains @ is left alone.
        if ((paramInt1 < 0) || (paramInt3 != 1)) {
            return;
        }
        // A typed "@" (half- or full-width) is removed and the friend picker opens instead
        paramCharSequence = paramCharSequence.subSequence(paramInt1, paramInt1 + paramInt3);
        if ((paramCharSequence.toString().equals("@")) || (paramCharSequence.toString().equals("＠"))) {
            // The @ is deleted before the picker opens. Request code 200 lets the activity match
            // the result.
            this.publishActivity.textToPublish.getText().delete(paramInt1, paramInt1 + paramInt3);
            this.publishActivity.closeKeyboard();
            Intent localIntent = new Intent(this.publishActivity, AtListActivity.class);
            this.publishActivity.startActivityForResult(localIntent, 200);
        }
    }
}
