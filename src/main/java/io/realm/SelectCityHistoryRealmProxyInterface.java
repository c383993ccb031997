package io.realm;

/**
 * Accessors shared by SelectCityHistoryRealmProxy and plain SelectCityHistory objects, which SelectCityHistoryRealmProxy casts to this type.
 */
public interface SelectCityHistoryRealmProxyInterface {

    public long realmGet$id();

    public void realmSet$id(long value);

    public String realmGet$cityName();

    public void realmSet$cityName(String value);

    public String realmGet$pinyin();

    public void realmSet$pinyin(String value);

    public long realmGet$ctime();

    public void realmSet$ctime(long value);
}
