// Stand-in for the Realm database library (not served here): the element operations of a list of plain
// values, which the first commit's value-list operators (DateListOperator, DoubleListOperator,
// StringListOperator, FloatListOperator) fill in per element type.
package io.realm;

import io.realm.internal.OsList;

abstract class ManagedListOperator {
    final BaseRealm c;
    final OsList d;
    final Class e;

    ManagedListOperator(BaseRealm realm, OsList osList, Class clazz) {
        this.c = realm;
        this.d = osList;
        this.e = clazz;
    }

    /** Whether the elements are model objects. */
    public abstract boolean a();

    /** Throws unless the value suits the element type. */
    protected abstract void a(Object value);

    /** Appends. */
    public abstract void b(Object value);

    /** Inserts at the index. */
    public abstract void a(int index, Object value);

    /** Replaces at the index. */
    protected abstract void b(int index, Object value);

    /** The element at the index. */
    public abstract Object b(int index);
}
