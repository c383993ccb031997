/*
 * Realm model pairing a unique string key with an integer count. Setters and getters forward to
 * short-named accessors over the two private fields.
 */
package com.daltatec.muochi.realm.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;
import io.realm.StudyRecordRealmProxyInterface;

public class ReadRecord extends RealmObject implements StudyRecordRealmProxyInterface {

    /**
     * Unique per table: copyToRealmOrUpdate replaces the row holding the same key, while a plain
     * insert of a duplicate key fails.
     */
    @PrimaryKey
    private String key;
    private int count;

    public ReadRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getKey() {
        return c();
    }

    public void setKey(String key) {
        b(key);
    }

    public int getCount() {
        return d();
    }

    public void setCount(int count) {
        b(count);
    }

    @Override
    public void b(int count) {
        this.count = count;
    }

    @Override
    public void b(String key) {
        this.key = key;
    }

    @Override
    public String c() {
        return key;
    }

    @Override
    public int d() {
        return count;
    }
}
