/*
 * Keeps one "last seen" id per visit type, plus one per user's home page, as MessageCache rows in
 * Realm. Each row is found by its key string: the enum name for FOLLOW and NEWEST, or "USER_HOME:"
 * plus the user id for a user's home. The save methods write asynchronously, while the reads and
 * removals run on the caller's Realm at once. Callers pass in the open Realm each time, and the
 * manager keeps no state of its own.
 */
package com.daltatec.muochi.core;

import com.daltatec.muochi.realm.objects.MessageCache;
import com.daltatec.muochi.utils.CrashReporter;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Stores the last-seen id for each visit type as a MessageCache in Realm. The key string goes in
 * key, the id in lastId, and the save time in seconds in accessTime.
 */
public class VisitRecordManager {
    /**
     * Created lazily by getInstance and shared by every later caller.
     */
    private static VisitRecordManager instance = null;

    public static VisitRecordManager getInstance() {
        if (instance == null) {
            instance = new VisitRecordManager();
        }
        return instance;
    }
    /**
     * Builder-style holder for a visit's type, id, time and param, whose setters return this so
     * calls can be chained.
     */
    public static class visit_record {
        private Type type;
        private String last_id;
        private String time;
        private int param;
        private boolean hasRecord;

        public visit_record(Type type) {
            this.type = type;
        }

        public Type getType() {
            return type;
        }

        public visit_record setType(Type type) {
            this.type = type;
            return this;
        }

        public int getParam() {
            return param;
        }

        public visit_record setParam(int param) {
            this.param = param;
            return this;
        }

        public String getLast_id() {
            return last_id;
        }

        public visit_record setLast_id(String last_id) {
            this.last_id = last_id;
            return this;
        }

        public String getTime() {
            return time;
        }

        public visit_record setTime(String time) {
            this.time = time;
            return this;
        }

        /**
         * getTypeName turns each value into the key that the save, read and remove methods use.
         */
        public enum Type {
            FOLLOW,
            NEWEST, USER_HOME,
        }
    }

    /**
     * Writes asynchronously and returns at once, so a read right after may not see the row yet.
     * key is the primary key, so each call replaces the record an earlier call stored.
     */
    public VisitRecordManager setLastVisit(Realm realm, final visit_record.Type type, final String last_id) {
        // The transaction body gets its own Realm instance on a background thread, so it must use
        // that instance and not the one passed in.
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm realm) {
                                              MessageCache item = new MessageCache();
                                              item.setKey(getTypeName(type));
                                              item.setLastId(last_id);
                                              // Stores whole seconds as a string: 123456789 ms
                                              // becomes "123456".
                                              item.setAccessTime(String.valueOf(System.currentTimeMillis() / 1000));
                                              // Inserts a new row, or overwrites the row whose key
                                              // matches.
                                              realm.copyToRealmOrUpdate(item);
                                          }
                                      }, new Realm.Transaction.OnSuccess() {
                                          @Override
                                          public void onSuccess() {
                                          }
                                      }, new Realm.Transaction.OnError() {
                                          @Override
                                          public void onError(Throwable error) {
                                              // Failures are only reported to CrashReporter, and
                                              // the caller still gets this back with no sign that
                                              // the write failed.
                                              CrashReporter.logException(error);
                                          }
                                      }
        );
        return this;
    }

    /**
     * Returns a managed row from the given Realm, or null if nothing is stored for the type; the
     * row is only usable while that Realm stays open.
     */
    public MessageCache getLastVisit(Realm realm, visit_record.Type type) {
        MessageCache tagLabelRecord = realm.where(MessageCache.class).equalTo("key", getTypeName(type)).findFirst();
        if (tagLabelRecord == null) {
            return null;
        } else {
            return tagLabelRecord;
        }
    }

    /**
     * Same flow as setLastVisit, but each user gets a separate row: user 7 is stored under
     * "USER_HOME:7".
     */
    public VisitRecordManager setLastUserHomeVisit(Realm realm, final String last_id, final int user_id) {
        realm.executeTransactionAsync(new Realm.Transaction() {
                                          @Override
                                          public void execute(Realm realm) {
                                              MessageCache item = new MessageCache();
                                              item.setKey("USER_HOME:" + user_id);
                                              item.setLastId(last_id);
                                              item.setAccessTime(String.valueOf(System.currentTimeMillis() / 1000));
                                              realm.copyToRealmOrUpdate(item);
                                          }
                                      }, new Realm.Transaction.OnSuccess() {
                                          @Override
                                          public void onSuccess() {
                                          }
                                      }, new Realm.Transaction.OnError() {
                                          @Override
                                          public void onError(Throwable error) {
                                              CrashReporter.logException(error);
                                          }
                                      }
        );
        return this;
    }

    public MessageCache getLastUserHomeVisit(Realm realm, final int user_id) {
        // The key must be built exactly as in setLastUserHomeVisit, or the row is not found.
        MessageCache tagLabelRecord = realm.where(MessageCache.class).equalTo("key", "USER_HOME:" + user_id).findFirst();
        if (tagLabelRecord == null) {
            return null;
        } else {
            return tagLabelRecord;
        }
    }

    public void removeLastVisitFromRealm(Realm realm, final visit_record.Type type) {
        // Runs synchronously on the caller's thread, unlike the async save methods.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    // Any exception here is logged and swallowed inside the transaction, so the
                    // transaction is not cancelled and the caller sees no error.
                    if (realm.isClosed() == false) {
                        RealmResults<MessageCache> LTItems = realm.where(MessageCache.class).equalTo("key", getTypeName(type)).findAll();
                        // No matching row means there is nothing to delete.
                        if (LTItems == null || LTItems.size() < 1) return;
                        LTItems.deleteAllFromRealm();
                    }
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
            }
        });
    }

    public void removeLastUserHomeVisit(Realm realm, final int user_id) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                try {
                    if (realm.isClosed() == false) {
                        // Uses the same "USER_HOME:" + user_id key as the save and read methods.
                        RealmResults<MessageCache> LTItems = realm.where(MessageCache.class).equalTo("key", "USER_HOME:" + user_id).findAll();
                        if (LTItems == null || LTItems.size() < 1) return;
                        LTItems.deleteAllFromRealm();
                    }
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
            }
        });
    }

    /**
     * Builds the key string used for every non-user-specific row: FOLLOW maps to "FOLLOW" and
     * NEWEST to "NEWEST".
     */
    private String getTypeName(visit_record.Type type) {
        String result = "";
        switch (type) {
            case FOLLOW:
                result = "FOLLOW";
                break;
            case NEWEST:
                result = "NEWEST";
                break;
            default:
                break;
        }
        return result;
    }
}
