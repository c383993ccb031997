package com.daltatec.muochi.ui.city.model;

import java.io.Serializable;

/**
 * One city of the city database: its id, name and pinyin. The picker also uses ids -1 (locating)
 * and -2 (location failed) as markers for its location button.
 */
public class CityModel implements Serializable {

    private long id;
    private String cityName;
    private String pinyin;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
