/*
 * Adapts a native list of strings to the list-operator base class: a(Object) lets only null or
 * String values through, and the other methods forward reads, appends, inserts and replacements by
 * index to the inherited OsList d, casting each value to String.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

// Use to impl the String-RealmList.
final class StringListOperator extends ManagedListOperator {
    StringListOperator(BaseRealm realm, OsList osList, Class originalValueClass) {
        super(realm, osList, originalValueClass);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Nullable
    public String a(int location) {
        return (String)d.getValue(location);
    }

    @Override
    protected void a(@Nullable Object object) {
        // Null passes the check, so null entries can reach the native list.
        if (object == null || object instanceof String) {
            return;
        }

        // Locale.ENGLISH keeps the message format independent of the device locale.
        throw new IllegalArgumentException(String.format(Locale.ENGLISH,
                "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", "java.lang.String", object.getClass().getName()));
    }

    @Override
    public void b(Object object) {
        this.d.addValue((String)object);
    }

    @Override
    public void a(int location, Object object) {
        this.d.insertValue(location, (String)object);
    }

    @Override
    protected void b(int location, Object object) {
        this.d.setValue(location, (String)object);
    }

    @Nullable
    @Override
    public Object b(int location) {
        return a(location);
    }
}
