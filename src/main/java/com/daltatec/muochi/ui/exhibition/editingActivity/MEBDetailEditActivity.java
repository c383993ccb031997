/*
 * Edits one item: it shows the image, name and description passed as extras, lets the user change
 * the name and description, and on save posts a PairEvent with both texts on the default EventBus
 * before closing. The image is display-only and is not sent back.
 */
package com.daltatec.muochi.ui.exhibition.editingActivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import android.view.Menu;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.event.PairEvent;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.utils.ImageLoader;

import de.greenrobot.event.EventBus;

/**
 * 编辑item信息
 * 
 */
public class MEBDetailEditActivity extends BaseActivity {
    /**
     * Values as received from the extras; they are only used to fill the views.
     */
    private String introductionUrl, name, describi;
    private EditText et_edit_detail_name, et_edit_details_describi;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_edit);

        // 获取从另外一个页面传递过来的数据
        intent = getIntent();
        introductionUrl = intent.getStringExtra("IntroductionUrl");
        name = intent.getStringExtra("Name");
        describi = intent.getStringExtra("Describi");

        init();
    }

    private void init() {
        ImageView iv_edit_detail_introduction = (ImageView) findViewById(R.id.iv_edit_detail_introduction);
        et_edit_detail_name = (EditText) findViewById(R.id.et_edit_detail_name);
        et_edit_details_describi = (EditText) findViewById(R.id.et_edit_details_describi);

        // 传递过来的数据显示在控件上
        // 图片
        if (introductionUrl != null && !TextUtils.isEmpty(introductionUrl)) {
            ImageLoader.loadImage(this, introductionUrl, iv_edit_detail_introduction);
        }
        // 名字
        if (name != null && !TextUtils.isEmpty(name)) {
            et_edit_detail_name.setText(name);
        }
        // 简介
        if (describi != null && !TextUtils.isEmpty(describi)) {
            et_edit_details_describi.setText(describi);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.checkout_user_save_actions,
                menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case R.id.user_save:
            // Both texts are trimmed, so input of only spaces becomes an empty string, which is
            // still posted.
            String editName = et_edit_detail_name.getText().toString().trim();
            String editDescribi = et_edit_details_describi.getText().toString()
                    .trim();
            // The name goes in first and the description in second; receivers must read them in
            // that order.
            PairEvent editEvent = new PairEvent();
            editEvent.setSecond(editDescribi);
            editEvent.setFirst(editName);
            EventBus.getDefault().post(editEvent);
            // The screen closes right after posting, so there is no cancel path once save is
            // tapped.
            finish();
            break;
        }
        return super.onOptionsItemSelected(item);
    }
}
