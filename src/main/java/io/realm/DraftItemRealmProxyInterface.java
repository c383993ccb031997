package io.realm;

/**
 * Accessors of DraftItem, which its getters and setters go through.
 */
public interface DraftItemRealmProxyInterface {
    public void c(int value);

    public void d(String value);

    public void e(String value);

    public String f();

    public void f(String value);

    public String g();

    public String h();

    public int i();
}
