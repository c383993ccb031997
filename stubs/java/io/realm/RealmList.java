// Stand-in for the Realm database library (not served here): a model's list field. Unmanaged it is a plain
// list; managed it reads and writes the stored list column (adding an unmanaged object stores it first).
package io.realm;

import io.realm.internal.OsList;
import io.realm.internal.RealmObjectProxy;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    private final List<E> unmanagedList;
    private final Class<E> clazz;
    private final OsList osList;
    private final BaseRealm realm;

    public RealmList() {
        this.unmanagedList = new ArrayList<E>();
        this.clazz = null;
        this.osList = null;
        this.realm = null;
    }

    @SafeVarargs
    public RealmList(E... objects) {
        this();
        unmanagedList.addAll(Arrays.asList(objects));
    }

    RealmList(Class<E> clazz, OsList osList, BaseRealm realm) {
        this.unmanagedList = null;
        this.clazz = clazz;
        this.osList = osList;
        this.realm = realm;
    }

    public boolean isManaged() {
        return realm != null;
    }

    public boolean isValid() {
        return realm == null || !realm.isClosed();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private long rowOf(E object) {
        RealmModel model = (RealmModel) object;
        if (!(model instanceof RealmObjectProxy) || ((RealmObjectProxy) model).realmGet$proxyState().getRealm$realm() == null) {
            model = ((Realm) realm).copyToRealm(model);
        }
        return ((RealmObjectProxy) model).realmGet$proxyState().getRow$realm().getIndex();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public E get(int location) {
        if (!isManaged()) {
            return unmanagedList.get(location);
        }
        realm.checkIfValid();
        return (E) ((Realm) realm).get((Class) clazz, osList.getUncheckedRowIndex(location));
    }

    @Override
    public int size() {
        // A managed list here reads its size without first checking that the realm is open, while
        // real Realm's size() throws on a closed realm.
        return isManaged() ? (int) osList.size() : unmanagedList.size();
    }

    @Override
    public void add(int location, E object) {
        if (!isManaged()) {
            unmanagedList.add(location, object);
            return;
        }
        realm.checkIfValid();
        osList.insertRow(location, rowOf(object));
        modCount++;
    }

    @Override
    public E set(int location, E object) {
        if (!isManaged()) {
            return unmanagedList.set(location, object);
        }
        E old = get(location);
        osList.setRow(location, rowOf(object));
        return old;
    }

    @Override
    public E remove(int location) {
        if (!isManaged()) {
            return unmanagedList.remove(location);
        }
        E old = get(location);
        osList.remove(location);
        modCount++;
        return old;
    }

    @Override
    public void clear() {
        if (!isManaged()) {
            unmanagedList.clear();
        } else {
            osList.removeAll();
            modCount++;
        }
    }

    public boolean deleteAllFromRealm() {
        if (!isManaged()) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        boolean any = osList.size() > 0;
        osList.deleteAll();
        return any;
    }
}
