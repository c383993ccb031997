// Stand-in for the Realm database library (not served here): a Row over a table's in-memory row.
package io.realm.internal;

import java.util.List;

public class UncheckedRow implements Row {
    private final Table table;
    final Object[] data;

    UncheckedRow(Table table, Object[] data) {
        this.table = table;
        this.data = data;
    }

    @Override
    public long getIndex() {
        return table.indexOf(data);
    }

    @Override
    public Table getTable() {
        return table;
    }

    @Override
    public boolean isAttached() {
        return table.indexOf(data) != Table.NO_MATCH;
    }

    @Override
    public long getColumnIndex(String columnName) {
        return table.getColumnIndex(columnName);
    }

    private Object get(long columnIndex) {
        return data[(int) columnIndex];
    }

    @Override
    public String getString(long columnIndex) {
        return (String) get(columnIndex);
    }

    @Override
    public long getLong(long columnIndex) {
        Object v = get(columnIndex);
        return v == null ? 0 : ((Number) v).longValue();
    }

    @Override
    public boolean getBoolean(long columnIndex) {
        return Boolean.TRUE.equals(get(columnIndex));
    }

    @Override
    public float getFloat(long columnIndex) {
        Object v = get(columnIndex);
        return v == null ? 0 : ((Number) v).floatValue();
    }

    @Override
    public double getDouble(long columnIndex) {
        Object v = get(columnIndex);
        return v == null ? 0 : ((Number) v).doubleValue();
    }

    @Override
    public boolean isNull(long columnIndex) {
        return get(columnIndex) == null;
    }

    @Override
    public boolean isNullLink(long columnIndex) {
        return get(columnIndex) == null;
    }

    @Override
    public long getLink(long columnIndex) {
        Object[] target = (Object[]) get(columnIndex);
        return target == null ? Table.NO_MATCH : table.getLinkTarget(columnIndex).indexOf(target);
    }

    @Override
    @SuppressWarnings("unchecked")
    public OsList getModelList(long columnIndex) {
        return new OsList(table.getLinkTarget(columnIndex), (List<Object[]>) get(columnIndex));
    }

    @Override
    public void setString(long columnIndex, String value) {
        data[(int) columnIndex] = value;
    }

    @Override
    public void setLong(long columnIndex, long value) {
        data[(int) columnIndex] = value;
    }

    @Override
    public void setBoolean(long columnIndex, boolean value) {
        data[(int) columnIndex] = value;
    }

    @Override
    public void setFloat(long columnIndex, float value) {
        data[(int) columnIndex] = value;
    }

    @Override
    public void setDouble(long columnIndex, double value) {
        data[(int) columnIndex] = value;
    }

    @Override
    public void setNull(long columnIndex) {
        data[(int) columnIndex] = null;
    }

    @Override
    public void setLink(long columnIndex, long value) {
        data[(int) columnIndex] = table.getLinkTarget(columnIndex).rowData(value);
    }

    @Override
    public void nullifyLink(long columnIndex) {
        data[(int) columnIndex] = null;
    }
}
