// Stand-in for the Realm database library (not served here): a stored list column (links to rows of the
// target table, or plain values).
package io.realm.internal;

import java.util.List;

public class OsList {
    private final Table targetTable;
    @SuppressWarnings("rawtypes")
    private final List items;

    public OsList(UncheckedRow row, long columnIndex) {
        this(row.getTable().getLinkTarget(columnIndex), row.getModelList(columnIndex).items);
    }

    @SuppressWarnings("rawtypes")
    OsList(Table targetTable, List items) {
        this.targetTable = targetTable;
        this.items = items;
    }

    public Table getTargetTable() {
        return targetTable;
    }

    public long size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** Row index, in the target table, of the linked row at this position. */
    public long getUncheckedRowIndex(long pos) {
        return targetTable.indexOf((Object[]) items.get((int) pos));
    }

    public UncheckedRow getUncheckedRow(long pos) {
        return new UncheckedRow(targetTable, (Object[]) items.get((int) pos));
    }

    @SuppressWarnings("unchecked")
    public void addRow(long targetRowIndex) {
        items.add(targetTable.rowData(targetRowIndex));
    }

    @SuppressWarnings("unchecked")
    public void insertRow(long pos, long targetRowIndex) {
        items.add((int) pos, targetTable.rowData(targetRowIndex));
    }

    @SuppressWarnings("unchecked")
    public void setRow(long pos, long targetRowIndex) {
        items.set((int) pos, targetTable.rowData(targetRowIndex));
    }

    public void remove(long pos) {
        items.remove((int) pos);
    }

    public void removeAll() {
        items.clear();
    }

    public void deleteAll() {
        while (!items.isEmpty()) {
            Object[] row = (Object[]) items.get(items.size() - 1);
            targetTable.removeRow(targetTable.indexOf(row));
        }
    }

    @SuppressWarnings("unchecked")
    public void move(long from, long to) {
        Object item = items.remove((int) from);
        items.add((int) to, item);
    }

    /** Plain value lists. */
    public Object getValue(long pos) {
        return items.get((int) pos);
    }

    @SuppressWarnings("unchecked")
    public void addValue(Object value) {
        items.add(value);
    }

    @SuppressWarnings("unchecked")
    public void insertValue(long pos, Object value) {
        items.add((int) pos, value);
    }

    @SuppressWarnings("unchecked")
    public void setValue(long pos, Object value) {
        items.set((int) pos, value);
    }
}
