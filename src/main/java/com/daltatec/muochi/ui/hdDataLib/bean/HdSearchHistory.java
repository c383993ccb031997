/*
 * Holds one search history entry that is mapped both as an ORMLite table row and as a Realm
 * object, keyed by the search text. The public getters and setters go through the
 * realmGet$/realmSet$ accessors, so when Realm substitutes a proxy subclass the reads and writes
 * reach the managed record instead of these plain fields.
 */
package com.daltatec.muochi.ui.hdDataLib.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import io.realm.RealmObject;
import io.realm.HdSearchHistoryRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * 高清藏经搜索历史 (kept in Realm by HdSearchHistoryDao and in ORMLite by HdSearchDao)
 */
@DatabaseTable(tableName = "hd_search_history")
public class HdSearchHistory extends RealmObject implements HdSearchHistoryRealmProxyInterface {

    @DatabaseField
    private long id;
    /**
     * The search text is the primary key in both stores, so saving the same text again replaces
     * the earlier entry and its ctime rather than adding a duplicate.
     */
    @PrimaryKey
    @DatabaseField(id = true)
    private String name;
    @DatabaseField
    private long ctime;

    public HdSearchHistory() {
        // Only a Realm-generated proxy subclass passes this check; a plain instance created with
        // new skips the context injection.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public long getCtime() {
        return realmGet$ctime();
    }

    public void setCtime(long ctime) {
        realmSet$ctime(ctime);
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long value) {
        this.id = value;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String value) {
        this.name = value;
    }

    @Override
    public long realmGet$ctime() {
        return ctime;
    }

    @Override
    public void realmSet$ctime(long value) {
        this.ctime = value;
    }
}
