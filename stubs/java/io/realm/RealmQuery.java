// Stand-in for the Realm database library (not served here): filters and sorts one table's rows.
// Conditions are AND-ed; or() starts a new alternative (a.or().b matches rows that match a or b).
package io.realm;

import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmModel> {
    final Realm realm;
    final Class<E> clazz;
    final Table table;
    private final List<List<Condition>> alternatives = new ArrayList<List<Condition>>();
    private final RealmResults<E> base;

    interface Condition {
        boolean matches(Object value);
    }

    private static final class Bound implements Condition {
        final long column;
        final Condition condition;

        Bound(long column, Condition condition) {
            this.column = column;
            this.condition = condition;
        }

        @Override
        public boolean matches(Object row) {
            return condition.matches(((Object[]) row)[(int) column]);
        }
    }

    RealmQuery(Realm realm, Class<E> clazz) {
        this(realm, clazz, null);
    }

    RealmQuery(Realm realm, Class<E> clazz, RealmResults<E> base) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
        this.base = base;
        alternatives.add(new ArrayList<Condition>());
    }

    private long column(String fieldName) {
        long column = table.getColumnIndex(fieldName);
        if (column < 0) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + table.getClassName() + "'.");
        }
        return column;
    }

    private RealmQuery<E> add(String fieldName, Condition condition) {
        alternatives.get(alternatives.size() - 1).add(new Bound(column(fieldName), condition));
        return this;
    }

    private static Object normalize(Object value) {
        if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
            return ((Number) value).longValue();
        }
        return value;
    }

    /**
     * A value of another type than the column here simply never matches (a String against an
     * integer column matches no row), while real Realm throws IllegalArgumentException on such a
     * type mismatch.
     */
    private RealmQuery<E> equal(String fieldName, Object value, final boolean equal) {
        final Object expected = normalize(value);
        return add(fieldName, new Condition() {
            @Override
            public boolean matches(Object v) {
                return (expected == null ? v == null : expected.equals(normalize(v))) == equal;
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return equal(fieldName, value, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return equal(fieldName, value, false);
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<Condition>());
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    /** Row arrays that match, in table order. */
    List<Object[]> matchingRows() {
        List<Object[]> out = new ArrayList<Object[]>();
        List<Object[]> candidates = new ArrayList<Object[]>();
        if (base != null) {
            candidates.addAll(base.rows());
        } else {
            candidates.addAll(table.snapshotRows());
        }
        for (Object[] row : candidates) {
            if (matches(row)) {
                out.add(row);
            }
        }
        return out;
    }

    private boolean matches(Object[] row) {
        for (List<Condition> all : alternatives) {
            boolean ok = true;
            for (Condition c : all) {
                if (!c.matches(row)) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                return true;
            }
        }
        return false;
    }

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<E>(this, null, null);
    }

    /** The results at once; their listeners are told on this looper, as when an async query has loaded. */
    public RealmResults<E> findAllAsync() {
        final RealmResults<E> results = findAll();
        android.os.Looper looper = android.os.Looper.myLooper();
        if (looper != null) {
            new android.os.Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    realm.store.notifyListeners(results);
                }
            });
        }
        return results;
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        realm.checkIfValid();
        return new RealmResults<E>(this, fieldName, sortOrder);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public E findFirst() {
        realm.checkIfValid();
        List<Object[]> rows = matchingRows();
        return rows.isEmpty() ? null : realm.get(clazz, table.indexOfRow(rows.get(0)));
    }

    public long count() {
        realm.checkIfValid();
        return matchingRows().size();
    }

    static Comparator<Object[]> comparator(final long column, final Sort sortOrder) {
        return new Comparator<Object[]>() {
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public int compare(Object[] a, Object[] b) {
                Comparable x = (Comparable) a[(int) column];
                Comparable y = (Comparable) b[(int) column];
                int c = x == null ? (y == null ? 0 : -1) : y == null ? 1 : x.compareTo(y);
                return sortOrder == Sort.DESCENDING ? -c : c;
            }
        };
    }

    static void sort(List<Object[]> rows, long column, Sort sortOrder) {
        Collections.sort(rows, comparator(column, sortOrder));
    }

    long columnOf(String fieldName) {
        return column(fieldName);
    }
}
