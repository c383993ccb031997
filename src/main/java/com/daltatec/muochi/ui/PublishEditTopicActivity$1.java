/*
 * Updates the topic suggestions on every change to the topic field. An empty query shows the
 * recent-topics heading and reloads recent topics. Any other query shows a heading that quotes it
 * and fetches the related topics.
 */
package com.daltatec.muochi.ui;

import android.text.Editable;
import android.text.TextWatcher;

class PublishEditTopicActivity$1 implements TextWatcher {
    final PublishEditTopicActivity publishEditTopicActivity;

    PublishEditTopicActivity$1(PublishEditTopicActivity paramPublishEditTopicActivity) {
        this.publishEditTopicActivity = paramPublishEditTopicActivity;
    }

    public void afterTextChanged(Editable paramEditable) {
    }

    public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
    }

    public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {
        // The field is read again and trimmed, ignoring the callback arguments. So "  " counts as
        // empty, and " food " searches for "food".
        String str = this.publishEditTopicActivity.topicContent.getText().toString().trim();
        int i = str.length();
        if (i == 0) {
            this.publishEditTopicActivity.aboutTopic.setText("最近参与的话题");
            this.publishEditTopicActivity.getRecentTopicData();
        } else if (i > 0) {
            this.publishEditTopicActivity.aboutTopic.setText("与『" + str + "』相关的话题");
            this.publishEditTopicActivity.getDataRelativedWithTopic(str);
        }
    }
}
