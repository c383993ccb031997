package com.daltatec.muochi.ui.events;

import com.daltatec.muochi.ui.custom.BorderScrollView;

/**
 * Loads the next page when the scroll view reports its edges, for whichever tab the activity's
 * param selects.
 */
class EventDetailActivity$1 implements BorderScrollView.OnBorderListener
{

final EventDetailActivity activity;

EventDetailActivity$1(final EventDetailActivity activity) {
    super();
    this.activity = activity;
}

public void onBottom() {
    // isLoading is set before each request, so repeated edge events start only one request at a
    // time.
    if (!activity.isLoading) {
        // Tab 0 pages only once its list already holds items. Tab 1 is checked the same way in the
        // inner branch.
        if (activity.param != 0 || activity.newRealmResults.size() <= 0) {
            if (activity.param == 1 && activity.voteRealmResults.size() > 0) {
                activity.isLoading = true;
                activity.requestList(activity.param, activity.param == 0 ? activity.newPage : activity.votePage);
            }
        }
        else {
            activity.isLoading = true;
            activity.requestList(activity.param, activity.param == 0 ? activity.newPage : activity.votePage);
        }
    }
}

public void onCenter() {
}

public void onFullShown() {
    // Fires when the content fits on screen without scrolling. It pages only after both tabs have
    // a page number above zero.
    if (!activity.isLoading && activity.newPage > 0 && activity.votePage > 0) {
        activity.isLoading = true;
        activity.requestList(activity.param, activity.param == 0 ? activity.newPage : activity.votePage);
    }
}

public void onTop() {
}
}
