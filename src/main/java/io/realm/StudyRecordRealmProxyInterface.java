package io.realm;

/**
 * In StudyRecordRealmProxy, b(String) and c() carry the id column, and b(int) and d() carry unLocked.
 */
public interface StudyRecordRealmProxyInterface {
    public void b(int value);
    public void b(String value);
    public String c();
    public int d();
}
