package com.daltatec.muochi.realm.objects;

/**
 * An unlocked HD item (the "HDUnlock" table): its id and whether it is unlocked. The same record as
 * ReadRecord, whose key and count are the id and unLocked columns.
 */
public class StudyRecord extends ReadRecord {

    public String getId() {
        return getKey();
    }

    public void setId(String id) {
        setKey(id);
    }

    public int getUnLocked() {
        return getCount();
    }

    public void setUnLocked(int unLocked) {
        setCount(unLocked);
    }
}
