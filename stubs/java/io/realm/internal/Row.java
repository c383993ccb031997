// Stand-in for the Realm database library (not served here): access to one stored row.
package io.realm.internal;

public interface Row {
    long getIndex();

    Table getTable();

    boolean isAttached();

    long getColumnIndex(String columnName);

    String getString(long columnIndex);

    long getLong(long columnIndex);

    boolean getBoolean(long columnIndex);

    float getFloat(long columnIndex);

    double getDouble(long columnIndex);

    boolean isNull(long columnIndex);

    boolean isNullLink(long columnIndex);

    long getLink(long columnIndex);

    OsList getModelList(long columnIndex);

    void setString(long columnIndex, String value);

    void setLong(long columnIndex, long value);

    void setBoolean(long columnIndex, boolean value);

    void setFloat(long columnIndex, float value);

    void setDouble(long columnIndex, double value);

    void setNull(long columnIndex);

    void setLink(long columnIndex, long value);

    void nullifyLink(long columnIndex);
}
