/*
 * Keeps one recently used topic as a Realm row with a long primary key and its name. Because id,
 * not topicName, is the key, the same name can be stored twice under different ids. The accessors
 * are the proxy-interface methods and use the fields directly.
 */
package com.daltatec.muochi.realm.objects;

import io.realm.RealmObject;
import io.realm.RecentTopicsProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * A topic the user used lately (the "RecentTopics" table).
 */
public class RecentTopics extends RealmObject implements RecentTopicsProxyInterface {

    @PrimaryKey
    private long id;
    private String topicName;

    public RecentTopics() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long value) {
        this.id = value;
    }

    @Override
    public String getTopicName() {
        return topicName;
    }

    @Override
    public void setTopicName(String value) {
        this.topicName = value;
    }
}
