package io.realm;

/**
 * Accessors of HdSearchHistory that HdSearchHistoryRealmProxy reads and writes through.
 */
public interface HdSearchHistoryRealmProxyInterface {
    public long realmGet$id();

    public void realmSet$id(long value);

    public String realmGet$name();

    public void realmSet$name(String value);

    public long realmGet$ctime();

    public void realmSet$ctime(long value);
}
