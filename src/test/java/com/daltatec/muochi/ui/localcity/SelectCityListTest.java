/*
 * Opens SelectCityList with "上海" as the "cityName" extra and checks that only that row shows the
 * check mark. It then taps another row and reads the result the activity finishes with: code 100
 * and the tapped name under "conbackCityName".
 */
package com.daltatec.muochi.ui.localcity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.daltatec.muochi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The region list marks the current region and hands the tapped one back.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectCityListTest {

    @Test
    public void tappedRegionIsHandedBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectCityList.class);
        intent.putExtra("cityName", "上海");
        SelectCityList activity = Robolectric.buildActivity(SelectCityList.class, intent).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lv_cityList);
        // Position 0 is the location header; 北京, 天津, 上海 follow.
        View shanghai = list.getAdapter().getView(3, null, list);
        assertEquals(View.VISIBLE, shanghai.findViewById(R.id.iv_checked_item).getVisibility());
        // Row 1, 北京, is not the current region, so its mark is hidden.
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.iv_checked_item).getVisibility());

        // Position 2 is 天津, because the header takes position 0.
        shadowOf(list).performItemClick(2);
        assertTrue(activity.isFinishing());
        // The result code must be exactly 100 for the tapped region to be handed back.
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals("天津", shadowOf(activity).getResultIntent().getStringExtra("conbackCityName"));
    }
}
