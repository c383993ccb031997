package com.daltatec.muochi.ui.hd;

import com.daltatec.muochi.realm.objects.ReadRecord;

import io.realm.Realm;

/**
 * Transaction body run by TileViewActivity$2$1 with the unlock record it built.
 */
class TileViewActivity$2$1$1 implements Realm.Transaction {

    TileViewActivity$2$1$1(TileViewActivity$2$1 outer, ReadRecord readRecord) {
        this.outer = outer;
        hdUnlock = readRecord;
    }

    public void execute(Realm realm) {
        realm.copyToRealmOrUpdate(hdUnlock);
    }

    private final TileViewActivity$2$1 outer;
    private final ReadRecord hdUnlock;
}
