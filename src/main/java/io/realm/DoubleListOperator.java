/*
 * Backs a managed list of doubles held in the inherited list field d. a(Object) lets through null
 * or any Number. The append, insert and set methods then convert the value with doubleValue before
 * passing it to d. Reads come back boxed as Double, and b(int) forwards to a(int), so both return
 * the same element typed differently.
 */
package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Element operator for lists of double values.
 */
final class DoubleListOperator extends ManagedListOperator {
    @Override
    @Nullable
    public Object b(int index) {
        return a(index);
    }

    DoubleListOperator(BaseRealm objectServerFacade,
                       OsList OsList, Class clazz) {
        super(objectServerFacade, OsList, clazz);
    }

    @Override
    public boolean a() {
        return false;
    }

    @Nullable
    public Double a(int index) {
        return (Double) this.d.getValue(index);
    }

    @Override
    protected void a(@Nullable Object value) {
        // Any Number passes, not only Double, because every write converts with doubleValue.
        if (value != null && !(value instanceof Number)) {
            throw new IllegalArgumentException(String.format(Locale.ENGLISH, "Unacceptable value type. Acceptable: %1$s, actual: %2$s .", new Object[]{"java.lang.Number", value.getClass().getName()}));
        }
    }

    @Override
    public void b(Object value) {
        // Long values above 2^53 are rounded: 9007199254740993 is stored as 9007199254740992.
        this.d.addValue(((Number) value).doubleValue());
    }

    @Override
    public void a(int index, Object value) {
        // Same doubleValue conversion as the append, so a Float 0.1f is stored as
        // 0.10000000149011612, its exact widened value, not as 0.1.
        this.d.insertValue(index, ((Number) value).doubleValue());
    }

    @Override
    protected void b(int index, Object value) {
        this.d.setValue(index, ((Number) value).doubleValue());
    }
}
