/*
 * Handles a managed list of Date values by calling getValue, addValue, insertValue and setValue on
 * the inherited field d, with each value cast to Date. b(int) simply returns the typed result of
 * a(int).
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Date;
import java.util.Locale;

import javax.annotation.Nullable;

final class DateListOperator extends ManagedListOperator {
    @Override
    @Nullable
    public Object b(int index) {
        return a(index);
    }

    DateListOperator(BaseRealm objectServerFacade,
                     OsList OsList, Class clazz) {
        super(objectServerFacade, OsList, clazz);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Nullable
    public Date a(int index) {
        return (Date) this.d.getValue(index);
    }

    @Override
    protected void a(@Nullable Object value) {
        // Accepts null or any Date. Any other type fails, for example a String gives "Unacceptable
        // value type. Acceptable: java.util.Date, actual: java.lang.String ."
        if (value != null && !(value instanceof Date)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", new Object[]{"java.util.Date", value.getClass().getName()}));
        }
    }

    @Override
    public void b(Object value) {
        this.d.addValue((Date) value);
    }

    @Override
    public void a(int index, Object value) {
        this.d.insertValue(index, (Date) value);
    }

    @Override
    protected void b(int index, Object value) {
        this.d.setValue(index, (Date) value);
    }
}
