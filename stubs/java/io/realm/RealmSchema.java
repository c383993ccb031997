// Stand-in for the Realm database library (not served here): the tables and column indices of one realm.
package io.realm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.Table;

public class RealmSchema {
    private final BaseRealm realm;

    RealmSchema(BaseRealm realm) {
        this.realm = realm;
    }

    public ColumnInfo getColumnInfo(Class<? extends RealmModel> clazz) {
        return realm.store.columnInfo(clazz);
    }

    public Table getTable(Class<? extends RealmModel> clazz) {
        return realm.store.table(clazz);
    }
}
