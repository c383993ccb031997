/*
 * Picks a city from a sectioned list. onCreate flattens a LinkedHashMap of sections into one city
 * list and records where each section starts, for the letter index and the pinned headers. The
 * same flat list feeds SearchCityAdapter, whose filter runs on each text change and whose list
 * shows only while the trimmed keyword is non-empty. Location arrives from CityNameUtils through a
 * Handler bound to this activity. A marker city with id -1 is set while a request runs, and one
 * with id -2 is set when the answer holds no city. Every choice, from either list or the adapter's
 * buttons, ends in onClick.
 */
package com.daltatec.muochi.ui.city;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.atFriends.PinnedHeaderListView;
import com.daltatec.muochi.ui.city.adapter.CityListAdapter;
import com.daltatec.muochi.ui.city.adapter.SearchCityAdapter;
import com.daltatec.muochi.ui.city.model.CityModel;
import com.daltatec.muochi.ui.city.utils.CityDBHelper;
import com.daltatec.muochi.ui.city.utils.CityNameUtils;
import com.daltatec.muochi.ui.city.utils.SelectCityHistoryDao;
import com.daltatec.muochi.ui.city.view.CityIndexView;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.functions.Action1;

/**
 * City picker: the cities of the city database grouped by the first letter of their pinyin, a
 * head row ("●") with the located city, the history and the hot cities, a letter index and a
 * search. The chosen city goes into the history and back to the caller as "conbackCityName".
 * Anonymous classes are avoided here: LocationPermissionAction is a nested class of its own.
 */
public class SelectCityActivity extends BaseActivity implements CityListAdapter.OnClickListener,
        CityIndexView.OnItemClickListener, AdapterView.OnItemClickListener, TextWatcher, Handler.Callback {

    /**
     * This is the key of the head section, which is put into the map first and so always comes
     * first.
     */
    private static final String HEAD_SECTION = "●";

    private PinnedHeaderListView mListView;
    private ListView mSearchListView;
    private CityListAdapter mAdapter;
    private SearchCityAdapter mSearchAdapter;
    /**
     * Holds the section keys in display order; a key's index here is its section number for the
     * adapter.
     */
    private List<String> mSections = new ArrayList<>();
    private CityNameUtils mCityNameUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        setTitle("选择城市");

        List<CityModel> cities = new ArrayList<>();
        // Insertion order is kept, so sections follow the order in which the database list first
        // reaches each letter.
        Map<String, List<CityModel>> map = new LinkedHashMap<>();
        // Entry i is the flat position of section i's first row. For example, the head row, then
        // three A cities, then B cities, give 0, 1 and 4.
        List<Integer> positions = new ArrayList<>();
        // The head row takes flat position 0 in its own section.
        CityModel head = new CityModel();
        // The head section holds one empty CityModel that has no city name.
        List<CityModel> headList = new ArrayList<>();
        headList.add(head);
        map.put(HEAD_SECTION, headList);
        for (CityModel city : CityDBHelper.getInstance(this).getCityNames()) {
            String section = sectionOf(city.getPinyin());
            List<CityModel> list = map.get(section);
            if (list == null) {
                list = new ArrayList<>();
                map.put(section, list);
            }
            list.add(city);
        }
        for (Map.Entry<String, List<CityModel>> entry : map.entrySet()) {
            mSections.add(entry.getKey());
            // Recorded before addAll, so the value is the section's first row rather than its end.
            positions.add(cities.size());
            cities.addAll(entry.getValue());
        }

        mAdapter = new CityListAdapter(this, cities, map, mSections, positions);
        mAdapter.setCityName(getIntent().getStringExtra("cityName"));
        mAdapter.setOnClickListener(this);
        mListView = (PinnedHeaderListView) findViewById(R.id.select_city_lv);
        mListView.setPinnedHeaderView(getLayoutInflater().inflate(R.layout.view_city_group_title, mListView, false));
        mListView.setAdapter(mAdapter);
        // The adapter also listens to scrolling, which it needs to update the pinned header.
        mListView.setOnScrollListener(mAdapter);
        mListView.setOnItemClickListener(this);

        mSearchAdapter = new SearchCityAdapter(this, cities);
        mSearchListView = (ListView) findViewById(R.id.select_city_lv_search);
        mSearchListView.setAdapter(mSearchAdapter);
        // Both lists share one item-click handler, which tells them apart by parent.
        mSearchListView.setOnItemClickListener(this);
        ((EditText) findViewById(R.id.select_city_et_search)).addTextChangedListener(this);
        ((CityIndexView) findViewById(R.id.select_city_index)).setOnItemClickListener(this);

        mCityNameUtils = new CityNameUtils(this);
        // The Handler is created on the main thread, so location results reach handleMessage
        // there.
        mCityNameUtils.setHandler(new Handler(this));
        mCityNameUtils.onStart(this);
        // ensure emits whether the permission was granted, and the static LocationPermissionAction
        // handles the answer.
        Observable.just((Object) null)
                .compose(RxPermissions.getInstance(this).ensure(Manifest.permission.ACCESS_FINE_LOCATION))
                .subscribe(new LocationPermissionAction(this));
        // Locating starts right away, whatever the permission answer turns out to be.
        onLocation(true);
    }

    /**
     * "#" for a pinyin that does not start with a letter, else its upper-case first letter.
     */
    static String sectionOf(String pinyin) {
        // For example, "beijing" gives "B", an empty or digit-led pinyin gives "#", and a letter
        // above 'z', such as a Chinese character, gives "#" as well.
        if (TextUtils.isEmpty(pinyin) || !Character.isLetter(pinyin.charAt(0)) || pinyin.charAt(0) > 'z') {
            return "#";
        }
        return pinyin.substring(0, 1).toUpperCase(Locale.US);
    }

    @Override
    protected void onDestroy() {
        // The location helper is stopped before the activity is torn down.
        mCityNameUtils.onStop();
        super.onDestroy();
    }

    @Override
    public void onClick(CityModel city) {
        // The city is recorded in history first, then returned by name with result code 100.
        SelectCityHistoryDao.addItem(city);
        Intent intent = new Intent();
        intent.putExtra("conbackCityName", city.getCityName());
        setResult(100, intent);
        finish();
    }

    /**
     * Asks for the location again; the button shows "locating" until the answer comes.
     */
    @Override
    public void onLocation(boolean locating) {
        // Setting the -1 marker before start() lets the head row show the request as running.
        CityModel marker = new CityModel();
        marker.setId(-1L);
        mAdapter.setLocation(marker);
        mCityNameUtils.start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages other than what 1 are consumed without effect.
        if (msg.what == 1) {
            CityModel city = (CityModel) msg.obj;
            // A null result becomes an id -2 marker, so the head row stops showing the request as
            // running.
            if (city == null) {
                city = new CityModel();
                city.setId(-2L);
            }
            mAdapter.setLocation(city);
        }
        return true;
    }

    @Override
    public void onItemClick(String s) {
        // Letters with no section are ignored, leaving the list where it was.
        int section = mSections.indexOf(s);
        if (section >= 0) {
            mListView.setSelection(mAdapter.getPositionForSection(section));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The search list's position indexes the filtered results, not the full city list.
        CityModel city = parent == mSearchListView ? mSearchAdapter.getItem(position) : mAdapter.getItem(position);
        // The head row is no city; its buttons answer for it.
        if (city != null && city.getCityName() != null) {
            onClick(city);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        // A blank keyword hides the search list and leaves its last filter in place.
        if (keyword.length() == 0) {
            mSearchListView.setVisibility(View.GONE);
        } else {
            mSearchListView.setVisibility(View.VISIBLE);
            mSearchAdapter.getFilter().filter(keyword);
        }
    }

    /**
     * Only a false result opens the settings dialog for this permission; true is ignored.
     */
    private static class LocationPermissionAction
        implements Action1<Boolean>
    {
        /**
         * Holds the activity so the subscriber can reach its dialog.
         */
        final SelectCityActivity activity;

        LocationPermissionAction(SelectCityActivity paramSelectCityActivity)
        {
            this.activity = paramSelectCityActivity;
        }

        @Override
        public void call(Boolean paramBoolean)
        {
            // Only a denial opens the settings dialog for the location permission.
            if (!paramBoolean.booleanValue())
                this.activity.showPermissionSettingsDialog("定位");
        }
    }
}
