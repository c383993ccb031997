/*
 * Adapts a bs instance to three calls: a flag from bs.b(), column info looked up by table name,
 * and a table's native pointer.
 */
package io.realm;

class bz implements io.realm.internal.a.c_2.a_2 {
    private final bs a;

    public bz(bs configuration) {
        this.a = configuration;
    }

    @Override
    public boolean a() {
        return this.a.b();
    }

    @Override
    public io.realm.internal.ColumnInfo a(String tableName) {
        return this.a.g(tableName);
    }

    @Override
    public long b(String tableName) {
        return this.a.e(tableName).getNativePtr();
    }
}
