/*
 * Checks the city picker's parts without its activity: CityDBHelper search and lookup by name,
 * filtering in SearchCityAdapter, ordering and de-duplication in SelectCityHistoryDao, and
 * CityListAdapter's mapping between list positions, letter sections and pinned-header states. The
 * history lives in shared storage, so that test clears it both before and after its checks.
 */
package com.daltatec.muochi.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.daltatec.muochi.ui.city.adapter.CityListAdapter;
import com.daltatec.muochi.ui.city.adapter.SearchCityAdapter;
import com.daltatec.muochi.ui.city.model.CityModel;
import com.daltatec.muochi.ui.city.model.SelectCityHistory;
import com.daltatec.muochi.ui.city.utils.CityDBHelper;
import com.daltatec.muochi.ui.city.utils.SelectCityHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The rules the city picker rests on: the city database and its search, the history, and the
 * letter index of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class CityPickerRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a CityModel with only an id, a name and a pinyin set; the other fields keep their
     * defaults.
     */
    private static CityModel city(long id, String name, String pinyin) {
        CityModel city = new CityModel();
        city.setId(id);
        city.setCityName(name);
        city.setPinyin(pinyin);
        return city;
    }

    @Test
    public void searchMatchesNameOrPinyinInPinyinOrder() throws Exception {
        CityDBHelper db = CityDBHelper.getInstance(context);
        // A pinyin fragment must match more than three cities, and consecutive results must never
        // go down in pinyin order.
        List<CityModel> byPinyin = db.searchCity("zhou");
        assertTrue(byPinyin.size() > 3);
        for (int i = 1; i < byPinyin.size(); i++) {
            assertTrue(byPinyin.get(i - 1).getPinyin().compareTo(byPinyin.get(i).getPinyin()) <= 0);
        }
        // A single Chinese character matches by name: exactly one city, hangzhou, with a positive
        // id from the database.
        List<CityModel> byName = db.searchCity("杭");
        assertEquals(1, byName.size());
        assertEquals("hangzhou", byName.get(0).getPinyin());
        assertTrue(byName.get(0).getId() > 0);
        // An unknown name gives back a CityModel whose name is null, not a null model.
        assertEquals(null, db.getCityFromName("没有这座城").getCityName());

        // The search list filters on a worker thread and shows only what matched.
        SearchCityAdapter adapter = new SearchCityAdapter(context, db.getCityNames());
        // The adapter is empty until filtered. The loop sleeps 20 ms and drains the main looper up
        // to 50 times, about one second in all. The mixed-case NanJing must still match 南京.
        assertEquals(0, adapter.getCount());
        adapter.getFilter().filter("NanJing");
        for (int i = 0; i < 50 && adapter.getCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, adapter.getCount());
        assertEquals("南京", adapter.getItem(0).getCityName());
    }

    @Test
    public void historyKeepsOneRowPerCityNewestFirst() throws Exception {
        SelectCityHistoryDao.clearAll();
        SelectCityHistoryDao.addItem(city(1, "北京", "beijing"));
        // The sleeps keep the adds apart in time, since the history lists the newest first.
        Thread.sleep(5);
        SelectCityHistoryDao.addItem(city(2, "上海", "shanghai"));
        Thread.sleep(5);
        // Adding 北京 again moves its row to the front instead of adding a second one, and a null
        // city adds nothing, so two rows remain.
        SelectCityHistoryDao.addItem(city(1, "北京", "beijing"));
        SelectCityHistoryDao.addItem(null);

        List<SelectCityHistory> all = SelectCityHistoryDao.getAll();
        assertEquals(2, all.size());
        assertEquals("北京", all.get(0).getCityName());
        assertEquals("上海", all.get(1).getCityName());

        SelectCityHistoryDao.clearAll();
        assertEquals(0, SelectCityHistoryDao.getAll().size());
    }

    @Test
    public void indexMapsPositionsToSectionsAndBack() {
        // Sections "●" (the head row), "A" with two cities, "B" with one.
        List<CityModel> cities = new ArrayList<>(Arrays.asList(new CityModel(), city(1, "安庆", "anqing"),
                city(2, "鞍山", "anshan"), city(3, "北京", "beijing")));
        Map<String, List<CityModel>> map = new HashMap<>();
        // Section lists are views on cities, and their start positions 0, 1 and 3 are given to the
        // adapter in the same order as the section names.
        map.put("●", cities.subList(0, 1));
        map.put("A", cities.subList(1, 3));
        map.put("B", cities.subList(3, 4));
        CityListAdapter adapter = new CityListAdapter(context, cities, map, Arrays.asList("●", "A", "B"), Arrays.asList(0, 1, 3));

        assertEquals(0, adapter.getSectionForPosition(0));
        // Position 2 (鞍山) lies in section 1 (A). Position 4 is past the end and gives -1, as does
        // the missing section 3.
        assertEquals(1, adapter.getSectionForPosition(2));
        assertEquals(2, adapter.getSectionForPosition(3));
        assertEquals(-1, adapter.getSectionForPosition(4));
        assertEquals(3, adapter.getPositionForSection(2));
        assertEquals(-1, adapter.getPositionForSection(3));
        assertEquals("鞍山", adapter.getItem(2).getCityName());
        // The head has no pinned title; the last row of a section pushes the next one up.
        assertEquals(0, adapter.getPinnedHeaderState(0));
        // Position 1 starts section A and pins normally (1). Position 2 is the last row before B,
        // so it is in the push state (2). Position 3 is the last row of B, but no section follows
        // it, so it gets 1.
        assertEquals(1, adapter.getPinnedHeaderState(1));
        assertEquals(2, adapter.getPinnedHeaderState(2));
        assertEquals(1, adapter.getPinnedHeaderState(3));
    }
}
