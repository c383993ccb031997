package com.daltatec.muochi.ui.hd;

import com.daltatec.muochi.realm.objects.ReadRecord;
import com.daltatec.muochi.realm.objects.StudyRecord;
import com.daltatec.muochi.ui.share.CustomShareBoard;
import com.daltatec.muochi.utils.AnalyticsEvents;

class TileViewActivity$2$1 implements CustomShareBoard.OnShareResultListener {

    /**
     * Sharing unlocks the image. This hides the lock overlay (8 is View.GONE), logs success and
     * stores an unlock record (the StudyRecord table) for this id with count 1.
     */
    @Override
    public void success() {
        shareBoard.dismiss();

        outer.activity.lockedView.setVisibility(8);

        AnalyticsEvents.logHdLibraryViewUnlockClick(outer.activity, outer.activity.id, true);

        ReadRecord hdUnlock = new StudyRecord();
        hdUnlock.setKey(outer.activity.id);
        hdUnlock.setCount(1);

        // The record is passed to the transaction only after the overlay is hidden.
        outer.activity.realm.executeTransaction(new TileViewActivity$2$1$1(this, hdUnlock));
    }

    @Override
    public void fail() {
        // On failure the lock overlay stays visible and only the failed attempt is logged.
        shareBoard.dismiss();
        AnalyticsEvents.logHdLibraryViewUnlockClick(outer.activity, outer.activity.id, false);
    }

    TileViewActivity$2$1(TileViewActivity$2 outer, CustomShareBoard shareBoard) {
        this.outer = outer;
        this.shareBoard = shareBoard;
    }

    private final TileViewActivity$2 outer;
    private final CustomShareBoard shareBoard;
}
