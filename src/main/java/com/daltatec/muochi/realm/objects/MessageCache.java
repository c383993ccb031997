/*
 * Records, for each list key, the id of the last item and an access time as a Realm row. The key
 * is the primary key, so each list maps to at most one row. Both lastId and accessTime are
 * Strings, so comparing times needs parsing first. The public getters and setters go through the
 * proxy-interface pairs d, e and f, which a managed proxy overrides to reach the stored row.
 */
package com.daltatec.muochi.realm.objects;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.MessageCacheRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * The last item seen of one list (the "RecordRealmObject" table): the list's key, the id of the
 * last item and when it was seen.
 */
public class MessageCache extends RealmObject implements MessageCacheRealmProxyInterface {

    @PrimaryKey
    private String key;
    private String lastId;
    private String accessTime;

    public MessageCache() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getKey() {
        return d();
    }

    public void setKey(String key) {
        d(key);
    }

    public String getLastId() {
        return e();
    }

    public void setLastId(String lastId) {
        e(lastId);
    }

    public String getAccessTime() {
        return f();
    }

    public void setAccessTime(String accessTime) {
        f(accessTime);
    }

    @Override
    public String d() {
        return key;
    }

    @Override
    public void d(String str) {
        this.key = str;
    }

    @Override
    public String e() {
        return lastId;
    }

    @Override
    public void e(String str) {
        this.lastId = str;
    }

    @Override
    public String f() {
        return accessTime;
    }

    @Override
    public void f(String str) {
        this.accessTime = str;
    }
}
