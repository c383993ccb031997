/*
 * Stores and reads the user's city-selection history in the default Realm. Adding a city writes a
 * row keyed by its name with the current time, so re-selecting a city refreshes its timestamp
 * rather than duplicating it. Reads come back newest first.
 */
package com.daltatec.muochi.ui.city.utils;

import com.daltatec.muochi.ui.city.model.CityModel;
import com.daltatec.muochi.ui.city.model.SelectCityHistory;

import io.realm.Realm;
import io.realm.Sort;

import java.util.List;

/**
 * 已选地址相关数据操作类
 *
 */
public class SelectCityHistoryDao {

    /**
     * 添加地址到数据库
     *
     */
    public static void addItem(final CityModel cityModel) {
        if (cityModel != null) {
            // Each write opens its own Realm instance and closes it in finally, even if the
            // transaction throws.
            Realm realm = Realm.getDefaultInstance();
            try {
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    SelectCityHistory shistory = new SelectCityHistory();
                    shistory.setId(cityModel.getId());
                    shistory.setCityName(cityModel.getCityName());
                    shistory.setPinyin(cityModel.getPinyin());
                    // The current time becomes the sort key, so the latest pick heads the list
                    // from getAll.
                    shistory.setCtime(System.currentTimeMillis());
                    // Inserts a new row or overwrites the one with the same cityName, replacing
                    // its id, pinyin and ctime.
                    realm.copyToRealmOrUpdate(shistory);

                }
            });
            } finally {
                realm.close();
            }
        }
	}

    public static void clearAll() {
        Realm realm = Realm.getDefaultInstance();
        try {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deletes every history row inside a single transaction.
                realm.where(SelectCityHistory.class).findAll().deleteAllFromRealm();
            }
        });
        } finally {
            realm.close();
        }
    }

    /**
     * 获取已选城市列表，按时间倒序
     */
    public static List<SelectCityHistory> getAll(){
		// Not closed here: the returned RealmResults are live and read through this instance, so
		// closing it would invalidate them.
		Realm realm = Realm.getDefaultInstance();
        List<SelectCityHistory> list= realm.where(SelectCityHistory.class).findAllSorted("ctime", Sort.DESCENDING);
        return list;
    }

}
