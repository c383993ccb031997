/*
 * Reads every stored download once at creation through the static HdDownloadDao.getAll() and lists
 * only their titles, in the order returned; the list has no click handling and does not change
 * while shown.
 */
package com.daltatec.muochi.ui.hdDataLib;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.hd.HdDataInfo;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.hdDataLib.utils.HdDownloadDao;

/**
 * The HD library's downloaded material, newest first, as HdDownloadDao keeps it.
 */
public class HdDownLoadIcon extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("已下载资料");
        setContentView(R.layout.activity_hd_download);
        // Strings are enough, since only the title is displayed.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (HdDataInfo info : HdDownloadDao.getAll()) {
            adapter.add(info.getTitle());
        }
        ((ListView) findViewById(R.id.lv_hd_download)).setAdapter(adapter);
    }
}
