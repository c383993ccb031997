/*
 * Keeps the same search history in the default Realm, using synchronous transactions on the
 * calling thread. addItem upserts an entry keyed by the search text with the current time, getAll
 * lists entries newest first, and clearAll deletes all of them.
 */
package com.daltatec.muochi.ui.hdDataLib.utils;

import com.daltatec.muochi.ui.hdDataLib.bean.HdSearchHistory;

import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

/**
 * 高清藏经搜索历史dao
 */
public class HdSearchHistoryDao {

    public static void addItem(final String searchName) {

        if (searchName != null) {
            Realm instance = Realm.getDefaultInstance();
            // The finally block closes the instance even if the transaction throws, so each call
            // releases the Realm it opened.
            try {
            instance.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    HdSearchHistory history = new HdSearchHistory();
                    history.setName(searchName);
                    history.setCtime(System.currentTimeMillis());
                    // Upserts on the name primary key, so repeating a search replaces its ctime
                    // rather than adding a row.
                    realm.copyToRealmOrUpdate(history);
                }
            });
            } finally {
                instance.close();
            }
        }
    }

    public static List<HdSearchHistory> getAll() {
        // Returns a live sorted result tied to the instance opened here.
        return Realm.getDefaultInstance().where(HdSearchHistory.class).findAllSorted("ctime", Sort.DESCENDING);
    }

    public static void clearAll(){
        Realm instance = Realm.getDefaultInstance();
        try {
        instance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.where(HdSearchHistory.class).findAll().deleteAllFromRealm();
            }
        });
        } finally {
            instance.close();
        }
    }
}
