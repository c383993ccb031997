// Stand-in for the Realm database library (not served here): a live query result. It runs its query again
// whenever the realm's content changed since it last looked, and tells its listeners after each commit.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<Object[]> rows;
    private long version = -1;

    RealmResults(RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        if (sortField != null) {
            query.columnOf(sortField);
        }
    }

    List<Object[]> rows() {
        long now = query.realm.store.version;
        if (rows == null || version != now || query.realm.isInTransaction()) {
            List<Object[]> found = query.matchingRows();
            if (sortField != null) {
                RealmQuery.sort(found, query.columnOf(sortField), sortOrder);
            }
            // Inside an open write transaction the query runs on every look, so writes show at once.
            rows = found;
            version = now;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        query.realm.checkIfValid();
        return query.realm.get(query.clazz, query.table.indexOfRow(rows().get(location)));
    }

    @Override
    public int size() {
        return isValid() ? rows().size() : 0;
    }

    public boolean isValid() {
        return !query.realm.isClosed();
    }

    /**
     * Always true here, even for results from findAllAsync, while real Realm reports false until
     * an async query has loaded.
     */
    public boolean isLoaded() {
        return true;
    }

    public boolean isManaged() {
        return true;
    }

    public E first() {
        if (rows().isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public E last() {
        if (rows().isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(rows().size() - 1);
    }

    public RealmQuery<E> where() {
        return new RealmQuery<E>(query.realm, query.clazz, this);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<E>(where(), fieldName, sortOrder);
    }

    public boolean deleteAllFromRealm() {
        query.realm.checkIfValid();
        List<Object[]> all = new ArrayList<Object[]>(rows());
        for (Object[] row : all) {
            long index = query.table.indexOfRow(row);
            if (index >= 0) {
                query.table.removeRow(index);
            }
        }
        rows = null;
        return !all.isEmpty();
    }

    public boolean deleteFirstFromRealm() {
        if (rows().isEmpty()) {
            return false;
        }
        query.table.removeRow(query.table.indexOfRow(rows().get(0)));
        rows = null;
        return true;
    }

    /**
     * Accepted here on a thread without a looper too (RealmStore then calls such a listener at
     * once), while real Realm throws IllegalStateException when a listener is added there.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        query.realm.store.addListener(this, listener);
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        query.realm.store.removeListener(this, listener);
    }

    public void removeAllChangeListeners() {
        query.realm.store.removeListener(this, null);
    }
}
