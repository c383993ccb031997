/*
 * Launches SelectCityActivity with 上海 as the current city, searches for 杭 and picks the only
 * result. The activity must finish with result code 100, hand 杭州 back under the extra
 * conbackCityName, and put 杭州 first in the history, which the test clears beforehand so that row
 * can only come from this pick.
 */
package com.daltatec.muochi.ui.city;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.city.utils.SelectCityHistoryDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The city picker lists the cities by letter, finds one by its name, and hands the chosen city
 * back while keeping it in the history.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCityActivityTest {

    @Test
    public void searchedCityIsHandedBackAndRemembered() throws Exception {
        SelectCityHistoryDao.clearAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class);
        intent.putExtra("cityName", "上海");
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.select_city_lv);
        // The full letter list must already be filled on setup, with more than 80 rows.
        assertTrue(list.getAdapter().getCount() > 80);

        ((EditText) activity.findViewById(R.id.select_city_et_search)).setText("杭");
        final ListView results = (ListView) activity.findViewById(R.id.select_city_lv_search);
        // The search list fills after the text changes rather than at once, so the test polls for
        // up to 5000 ms for exactly one row.
        assertTrue(AppRunner.waitFor(() -> results.getAdapter().getCount() == 1, 5000));
        shadowOf(results).performItemClick(0);

        assertTrue(activity.isFinishing());
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals("杭州", shadowOf(activity).getResultIntent().getStringExtra("conbackCityName"));
        assertEquals("杭州", SelectCityHistoryDao.getAll().get(0).getCityName());
    }
}
