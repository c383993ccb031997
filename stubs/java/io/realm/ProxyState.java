// Stand-in for the Realm database library (not served here): the realm and row behind one managed proxy.
package io.realm;

import io.realm.internal.Row;

import java.util.Collections;
import java.util.List;

public final class ProxyState<E extends RealmModel> {
    private final E model;
    private boolean underConstruction = true;
    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields = Collections.emptyList();

    public ProxyState(E model) {
        this.model = model;
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }

    public boolean getAcceptDefaultValue$realm() {
        return acceptDefaultValue;
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public List<String> getExcludeFields$realm() {
        return excludeFields;
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    /** A value linked into this object must be a valid object managed by the same realm. */
    public void checkValidObject(RealmModel value) {
        if (!RealmObject.isValid(value) || !RealmObject.isManaged(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((io.realm.internal.RealmObjectProxy) value).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()) == false) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public void setConstructionFinished() {
        underConstruction = false;
        excludeFields = null;
    }
}
