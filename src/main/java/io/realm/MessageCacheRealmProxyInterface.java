package io.realm;

/**
 * Accessors MessageCacheRealmProxy maps to columns: d to key, e to lastId, f to accessTime.
 */
public interface MessageCacheRealmProxyInterface {
    public String d();

    public void d(String str);

    public String e();

    public void e(String str);

    public String f();

    public void f(String str);
}
