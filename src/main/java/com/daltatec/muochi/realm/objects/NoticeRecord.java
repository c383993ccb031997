package com.daltatec.muochi.realm.objects;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Listed in the default Realm module as a notice record; the program stores no fields in it.
 */
public class NoticeRecord extends RealmObject {

    public NoticeRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
