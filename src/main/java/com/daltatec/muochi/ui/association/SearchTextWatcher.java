/*
 * Reruns the member search activity's search on every text change, so a search is triggered per
 * edit. The before and after callbacks do nothing.
 */
package com.daltatec.muochi.ui.association;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {

    final AssociationSearchMemberActivity activity;

    SearchTextWatcher(AssociationSearchMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.textContentChangeToSearchInfo();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
