/*
 * Edits the post text from the face panel: it removes one face or one character before the cursor,
 * and inserts a chosen face at the cursor.
 */
package com.daltatec.muochi.ui;

import android.text.Editable;
import android.text.SpannableString;

import com.daltatec.muochi.ui.faces.ChatFace;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.faces.FacesView;

class PublishActivity$8 implements FacesView.OnFaceClickedListener {
    final PublishActivity publishActivity;

    PublishActivity$8(PublishActivity paramPublishActivity) {
        this.publishActivity = paramPublishActivity;
    }

    public void onFaceDelete() {
        // Only the text before the cursor is inspected, so text after it is never deleted.
        int i = this.publishActivity.textToPublish.getSelectionStart();
        String str = this.publishActivity.textToPublish.getText().toString();
        str = str.substring(0, i);
        if (i > 0) {
            // A face is stored as "[name]", so it is removed as a whole
            int j = str.lastIndexOf("[");
            // Example: with "hi[smile]" and the cursor at 9, the last character is "]" and j is 2.
            // Range 2 to 9 is deleted, leaving "hi". Without a "]" before the cursor, one
            // character is deleted.
            if ("]".equals(str.substring(i - 1)) && (j >= 0)) {
                this.publishActivity.textToPublish.getText().delete(j, i);
            } else {
                this.publishActivity.textToPublish.getText().delete(i - 1, i);
            }
        }
    }

    public void onFaceSelect(ChatFace paramChatFace) {
        int j = paramChatFace.getId();
        String str = paramChatFace.getCharacter();
        // The face id and its character are turned into a span that the field can display.
        SpannableString localSpannableString = FaceConvertUtil.getInstace().addFace(this.publishActivity, j, str, this.publishActivity.textToPublish);
        int i = this.publishActivity.textToPublish.getSelectionStart();
        Editable localEditable = this.publishActivity.textToPublish.getEditableText();
        // Example: with a length of 5 and the cursor at 2, the face is inserted at 2. With the
        // cursor at 5 or -1 the face is appended, which puts it at the end.
        if ((i >= 0) && (i < localEditable.length())) {
            localEditable.insert(i, localSpannableString);
            return;
        }
        localEditable.append(localSpannableString);
    }
}
