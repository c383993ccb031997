// Stand-in for the Realm database library (not served here): one model class's rows, kept in memory for the
// life of the process. A row is an Object[] of column values; a link holds the target row's array and a list
// column a java.util.List of such arrays, so references stay right when other rows are removed.
package io.realm.internal;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Table {
    public static final long NO_MATCH = -1;
    private static final List<Table> NATIVE = new ArrayList<Table>();

    private final String name;
    private final OsObjectSchemaInfo schema;
    private final Map<String, Table> group;
    private final long nativePtr;
    final List<Object[]> rows = new ArrayList<Object[]>();

    public Table(String name, OsObjectSchemaInfo schema, Map<String, Table> group) {
        this.name = name;
        this.schema = schema;
        this.group = group;
        // Here the native pointer is the table's position in this process-wide list. The list only
        // grows, so fromPtr can reach every table ever created. In the library the value is the
        // address of a native table.
        synchronized (NATIVE) {
            NATIVE.add(this);
            this.nativePtr = NATIVE.size() - 1;
        }
    }

    static Table fromPtr(long nativePtr) {
        synchronized (NATIVE) {
            return NATIVE.get((int) nativePtr);
        }
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public String getName() {
        return name;
    }

    public String getClassName() {
        return schema.getClassName();
    }

    public long size() {
        synchronized (group) {
            return rows.size();
        }
    }

    public long getColumnCount() {
        return schema.properties.size();
    }

    public long getColumnIndex(String columnName) {
        return schema.getPropertyIndex(columnName);
    }

    public String getColumnName(long columnIndex) {
        return schema.properties.get((int) columnIndex).name;
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return schema.properties.get((int) columnIndex).type;
    }

    public long getPrimaryKey() {
        for (int i = 0; i < schema.properties.size(); i++) {
            if (schema.properties.get(i).primaryKey) {
                return i;
            }
        }
        return NO_MATCH;
    }

    /** The table a link or list column points at. */
    public Table getLinkTarget(long columnIndex) {
        return group.get(schema.properties.get((int) columnIndex).linkedClassName);
    }

    public long addEmptyRow() {
        synchronized (group) {
            Object[] row = new Object[schema.properties.size()];
            for (int i = 0; i < row.length; i++) {
                OsObjectSchemaInfo.Property p = schema.properties.get(i);
                if (p.type == RealmFieldType.LIST) {
                    row[i] = new ArrayList<Object[]>();
                } else if (p.required || p.type == RealmFieldType.INTEGER || p.type == RealmFieldType.BOOLEAN
                        || p.type == RealmFieldType.FLOAT || p.type == RealmFieldType.DOUBLE) {
                    // Integer, boolean, float and double columns start at zero or false here even
                    // when nullable. The library starts a nullable column at null. A required
                    // string starts as "" here, and other column types start null.
                    row[i] = defaultOf(p.type);
                }
            }
            rows.add(row);
            return rows.size() - 1;
        }
    }

    private static Object defaultOf(RealmFieldType type) {
        switch (type) {
            case INTEGER: return 0L;
            case BOOLEAN: return Boolean.FALSE;
            case FLOAT: return 0f;
            case DOUBLE: return 0d;
            case STRING: return "";
            default: return null;
        }
    }

    public UncheckedRow getUncheckedRow(long index) {
        synchronized (group) {
            return new UncheckedRow(this, rows.get((int) index));
        }
    }

    public UncheckedRow getCheckedRow(long index) {
        // This returns the same UncheckedRow, with no added validation. The library's CheckedRow
        // checks column indices and types before each access.
        return getUncheckedRow(index);
    }

    long indexOf(Object[] data) {
        synchronized (group) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) == data) {
                    return i;
                }
            }
            return NO_MATCH;
        }
    }

    /** The row's value array, which stays the same object while the row exists. */
    public Object[] getUncheckedRowData(long index) {
        synchronized (group) {
            return rows.get((int) index);
        }
    }

    /** The rows as they stand now, safe to walk while another thread writes. */
    public java.util.List<Object[]> snapshotRows() {
        synchronized (group) {
            return new ArrayList<Object[]>(rows);
        }
    }

    public long indexOfRow(Object[] data) {
        return indexOf(data);
    }

    Object[] rowData(long index) {
        synchronized (group) {
            return rows.get((int) index);
        }
    }

    public Object getValue(long columnIndex, long rowIndex) {
        synchronized (group) {
            return rows.get((int) rowIndex)[(int) columnIndex];
        }
    }

    void set(long columnIndex, long rowIndex, Object value) {
        synchronized (group) {
            rows.get((int) rowIndex)[(int) columnIndex] = value;
        }
    }

    public void removeRow(long rowIndex) {
        synchronized (group) {
            Object[] removed = rows.remove((int) rowIndex);
            // Links that pointed at the removed row become null; list entries disappear.
            for (Table t : group.values()) {
                for (int c = 0; c < t.schema.properties.size(); c++) {
                    OsObjectSchemaInfo.Property p = t.schema.properties.get(c);
                    if (!getClassName().equals(p.linkedClassName)) {
                        continue;
                    }
                    for (Object[] r : t.rows) {
                        if (p.type == RealmFieldType.LIST) {
                            ((List<?>) r[c]).remove(removed);
                        } else if (r[c] == removed) {
                            r[c] = null;
                        }
                    }
                }
            }
        }
    }

    public void clear() {
        while (!rows.isEmpty()) {
            removeRow(rows.size() - 1);
        }
    }

    /**
     * In this and the other setters, isDefault is ignored and the value is stored exactly as
     * given. The library passes the flag on to its storage layer.
     */
    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setFloat(long columnIndex, long rowIndex, float value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setDouble(long columnIndex, long rowIndex, double value, boolean isDefault) {
        set(columnIndex, rowIndex, value);
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        set(columnIndex, rowIndex, null);
    }

    public void setLink(long columnIndex, long rowIndex, long value, boolean isDefault) {
        set(columnIndex, rowIndex, getLinkTarget(columnIndex).rowData(value));
    }

    public void nullifyLink(long columnIndex, long rowIndex) {
        set(columnIndex, rowIndex, null);
    }

    public long findFirstString(long columnIndex, String value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstLong(long columnIndex, long value) {
        return findFirst(columnIndex, value);
    }

    public long findFirstNull(long columnIndex) {
        return findFirst(columnIndex, null);
    }

    private long findFirst(long columnIndex, Object value) {
        synchronized (group) {
            for (int i = 0; i < rows.size(); i++) {
                Object v = rows.get(i)[(int) columnIndex];
                if (value == null ? v == null : value.equals(v)) {
                    return i;
                }
            }
            return NO_MATCH;
        }
    }

    public static void throwDuplicatePrimaryKeyException(Object value) {
        throw new RealmException("Primary key value already exists: " + value + " .");
    }

    /**
     * These static entry points run plain Java here. They find the table by its position in the
     * registry and call the instance methods. In the library they are native calls that take the
     * native table's address.
     */
    public static long nativeFindFirstString(long nativeTablePtr, long columnIndex, String value) {
        return fromPtr(nativeTablePtr).findFirstString(columnIndex, value);
    }

    public static long nativeFindFirstInt(long nativeTablePtr, long columnIndex, long value) {
        return fromPtr(nativeTablePtr).findFirstLong(columnIndex, value);
    }

    public static long nativeFindFirstNull(long nativeTablePtr, long columnIndex) {
        return fromPtr(nativeTablePtr).findFirstNull(columnIndex);
    }

    public static void nativeSetString(long nativeTablePtr, long columnIndex, long rowIndex, String value, boolean isDefault) {
        fromPtr(nativeTablePtr).setString(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetLong(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        fromPtr(nativeTablePtr).setLong(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        fromPtr(nativeTablePtr).setBoolean(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetFloat(long nativeTablePtr, long columnIndex, long rowIndex, float value, boolean isDefault) {
        fromPtr(nativeTablePtr).setFloat(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetDouble(long nativeTablePtr, long columnIndex, long rowIndex, double value, boolean isDefault) {
        fromPtr(nativeTablePtr).setDouble(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeSetNull(long nativeTablePtr, long columnIndex, long rowIndex, boolean isDefault) {
        fromPtr(nativeTablePtr).setNull(columnIndex, rowIndex, isDefault);
    }

    public static void nativeSetLink(long nativeTablePtr, long columnIndex, long rowIndex, long value, boolean isDefault) {
        fromPtr(nativeTablePtr).setLink(columnIndex, rowIndex, value, isDefault);
    }

    public static void nativeNullifyLink(long nativeTablePtr, long columnIndex, long rowIndex) {
        fromPtr(nativeTablePtr).nullifyLink(columnIndex, rowIndex);
    }
}
