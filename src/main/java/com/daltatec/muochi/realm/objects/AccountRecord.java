package com.daltatec.muochi.realm.objects;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Listed in the default Realm module as an account record; the program stores no fields in it.
 */
public class AccountRecord extends RealmObject {

    public AccountRecord() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
}
