package io.realm;

import io.realm.internal.OsList;

import java.util.Locale;

import javax.annotation.Nullable;

/**
 * Every value is stored as a float, so any Number is narrowed on the way in.
 */
final class FloatListOperator extends ManagedListOperator
{

    FloatListOperator(BaseRealm realm, OsList osList, @Nullable Class clazz)
    {
        super(realm, osList, clazz);
    }

    @Override
    public boolean a()
    {
        return false;
    }

    /**
     * Gets the element from the {@link OsList} at the specified position.
     *
     * @param pos the index of the element to be returned.
     * @return the element at the specified position.
     */
    @Nullable
    public Float a(int pos)
    {
        return (Float) d.getValue(pos);
    }

    @Override
    protected void a(@Nullable Object value)
    {
        // Accepts null or any Number subclass, and every other type throws. Locale.ENGLISH keeps
        // the message the same whatever the device locale.
        if (null != value && !(value instanceof Number)) {
            throw new IllegalArgumentException(String.format(
                    Locale.ENGLISH,
                    "Unacceptable value type. " +
                            "Acceptable: %1$s, actual: %2$s .", "java.lang.Number", value.getClass().getName()));
        }
    }

    /**
     * value must be a non-null Number, or the cast or unboxing throws. floatValue rounds, so
     * Integer 16777217 is stored as 16777216.0f.
     */
    @Override
    public void b(Object value) {
        d.addValue(((Number) value).floatValue());
    }

    @Override
    protected void b(int pos, Object value) {
        d.setValue(pos, ((Number) value).floatValue());
    }

    @Override
    public void a(int pos, Object value) {
        d.insertValue(pos, ((Number) value).floatValue());
    }

    @Nullable
    @Override
    public Object b(int pos) {
        return a(pos);
    }
}
