/*
 * Defines the Realm record for one city the user has picked, used as a history entry. cityName is
 * the primary key, so saving the same city again replaces its row. Each public getter and setter
 * goes through the matching realmGet$/realmSet$ accessor; a Realm-generated proxy subclass can
 * override those to read and write stored data, while a plain object just uses the fields. ctime
 * holds a millisecond timestamp that the history is sorted by.
 */
package com.daltatec.muochi.ui.city.model;

import io.realm.RealmObject;
import io.realm.SelectCityHistoryRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

public class SelectCityHistory extends RealmObject implements SelectCityHistoryRealmProxyInterface {

    private long id;

    /**
     * Being the primary key, this is the field copyToRealmOrUpdate uses to find an existing row to
     * overwrite.
     */
    @PrimaryKey
    private String cityName;
    // 城市拼音
    private String pinyin;
    private long ctime;

    public SelectCityHistory() {
        // Only a proxy subclass created by Realm passes this check; a plain new
        // SelectCityHistory() skips it and stays an unmanaged object.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    /**
     * Calls the accessor rather than reading the field, so a managed proxy returns the stored
     * value instead of the field left at its default.
     */
    public long getId() {
        return realmGet$id();
    }
    public void setId(long id) {
        realmSet$id(id);
    }
    public String getCityName() {
        return realmGet$cityName();
    }
    public void setCityName(String cityName) {
        realmSet$cityName(cityName);
    }
    public String getPinyin() {
        return realmGet$pinyin();
    }
    public void setPinyin(String pinyin) {
        realmSet$pinyin(pinyin);
    }
    public long getCtime() {
        return realmGet$ctime();
    }
    public void setCtime(long ctime) {
        realmSet$ctime(ctime);
    }

    @Override
    public String realmGet$cityName() {
        return cityName;
    }

    @Override
    public long realmGet$ctime() {
        return ctime;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$pinyin() {
        return pinyin;
    }

    @Override
    public void realmSet$cityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public void realmSet$ctime(long ctime) {
        this.ctime = ctime;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public void realmSet$pinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
