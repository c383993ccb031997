package com.daltatec.muochi.ui.hdDataLib.bean;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * 高清藏经搜索历史
 */
public class HdSearchHistory extends RealmObject {

    private long id;
    /**
     * The search text is the primary key, so each distinct text is stored at most once; id is not
     * the key.
     */
    @PrimaryKey
    private String name;
    private long ctime;

    public HdSearchHistory() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }
}
