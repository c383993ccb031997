// Stand-in for the Realm database library (not served here): creates rows, checking primary keys.
package io.realm.internal;

public class OsObject {
    public static long createRow(Table table) {
        return table.addEmptyRow();
    }

    public static long createRowWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        long existing = primaryKeyValue == null ? table.findFirstNull(primaryKeyColumnIndex)
                : primaryKeyValue instanceof Number
                ? table.findFirstLong(primaryKeyColumnIndex, ((Number) primaryKeyValue).longValue())
                : table.findFirstString(primaryKeyColumnIndex, primaryKeyValue.toString());
        if (existing != Table.NO_MATCH) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        long rowIndex = table.addEmptyRow();
        table.set(primaryKeyColumnIndex, rowIndex, primaryKeyValue instanceof Number
                ? (Object) ((Number) primaryKeyValue).longValue() : primaryKeyValue);
        return rowIndex;
    }

    public static UncheckedRow createWithPrimaryKey(Table table, long primaryKeyColumnIndex, Object primaryKeyValue) {
        return table.getUncheckedRow(createRowWithPrimaryKey(table, primaryKeyColumnIndex, primaryKeyValue));
    }
}
