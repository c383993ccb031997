/*
 * Loads one exhibition from the server by the "ExhibitionId" intent extra and, once it arrives,
 * puts an edit fragment and an other-info fragment into the same container, showing one at a time
 * through two tabs. The save menu item only posts an ExhibitionActionEvent with action 3. The
 * actual update starts when both getDataToEditAndOtherActivity overloads have been called, which
 * the shared isSave counter tracks. updataInfo then validates the collected strings, copies them
 * and the item list into the loaded Exhibition, and sends it. On success it deletes the local
 * draft by its database id, posts action 2 and closes.
 */
package com.daltatec.muochi.ui.exhibition.exhibitionEditAndInfo;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import android.view.Menu;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.core.Item;
import com.daltatec.muochi.event.ExhibitionActionEvent;
import com.daltatec.muochi.event.ExhibitionEvent;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.exhibition.ExhibitionInfoRequest;
import com.daltatec.muochi.network.exhibition.ExhibitionUpdateRequest;
import com.daltatec.muochi.orm.ExhibitionDAO;
import com.daltatec.muochi.ui.BaseFragmentActivity;
import com.daltatec.muochi.ui.exhibition.editOtherInfoActivity.MEBOtherInfoFragment;
import com.daltatec.muochi.ui.exhibition.editingActivity.MEBEditActivity;
import com.daltatec.muochi.ui.exhibition.editingActivity.MEBEditFragment;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.utils.TabPairStyle;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;

public class ExhibitionEditInfoActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * Shown at the start of onCreate and dismissed in each of the three outcomes of load: failure,
     * null result and success.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Set only by a successful load. updataInfo changes this same object in place and then sends
     * it as the update request.
     */
    private Exhibition exhibition;
    private TextView tv_exhibition_edit;
    private TextView tv_exhibition_other;
    /**
     * Holds the edit fragment at index 0 and the other-info fragment at index 1, in the order load
     * adds them. change() maps tab positions onto these indices.
     */
    ArrayList<Fragment> arrayList = new ArrayList<Fragment>();
    //编辑微展区
    private MEBEditFragment mebEditFragment;
    //其它信息
    private MEBOtherInfoFragment mebOtherInfoFragment;
    //保存各个fragment传来的Exhibition表的数据
    private String exhibition_name;
    /**
     * Each of these strings stays null until the five-string overload of
     * getDataToEditAndOtherActivity is called.
     */
    private String exhibition_subTitle;
    private String desc_before;
    private String desc_end;
    private String exhibition_author_name;
    /**
     * Local database id of the draft, passed in together with the items. It is used only after a
     * successful update, to delete the draft and its items.
     */
    private long addExhibition_Dbid;
    private ArrayList<Item> parcelableArrayListExtra;
    //判断保存按钮点击的次数，两次都有时调用保存方法
    private int isSave = 0;
    //通过这两个boolean值来防止同一个fragment被重复替换
    private boolean isEdit = true;
    /**
     * Starts false to match the initial state set in load, where the edit fragment is shown and
     * the other-info fragment is hidden.
     */
    private boolean isOtherInfo = false;
    private Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibition_info);
        mProgressDialog = new MyProgressDialog(this);
        mProgressDialog.show();
        arrayList.clear();
        resources = getResources();
        String exhibition_id = getIntent().getStringExtra("ExhibitionId");
        // Without a non-empty id extra, no request is made and no fragments or tab listeners are
        // set up.
        if (exhibition_id != null && !TextUtils.isEmpty(exhibition_id)) {
            load(exhibition_id);
        }

    }

    private void load(String id) {
        // The id must be a decimal integer string, because Integer.valueOf throws
        // NumberFormatException otherwise.
        ExhibitionInfoRequest request = new ExhibitionInfoRequest(Integer.valueOf(id));
        getSpiceManager().execute(request, new RequestListener<Exhibition>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                mProgressDialog.dismiss();
            }

            @Override
            public void onRequestSuccess(Exhibition exhi) {
                exhibition = exhi;
                //记得赋值，初始化组件
                if (exhibition == null) {
                    Toast.makeText(getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    mProgressDialog.dismiss();
                    return;
                }
                ExhibitionEditInfoActivity.this.setTitle(exhi.getName() + "微展");
                //第二个传递参数，不同的Fragment，决定exhibition微展的具体的布局方式
                mebEditFragment = new MEBEditFragment();
                // commit() only schedules the transaction, so the setArguments calls that follow
                // still run before either fragment is attached. replace clears whatever is in the
                // container, and the other-info fragment is then added over it.
                getSupportFragmentManager().beginTransaction().
                        replace(R.id.fl_exhibition, mebEditFragment).commit();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 3);
                //标识是否从发布页面传递来的
                bundle.putBoolean("isPublish", true);
                // Both fragments receive the same loaded Exhibition through their arguments.
                bundle.putParcelable("exhibition", exhibition);
                mebEditFragment.setArguments(bundle);

                mebOtherInfoFragment = new MEBOtherInfoFragment();
                getSupportFragmentManager().beginTransaction().
                        add(R.id.fl_exhibition, mebOtherInfoFragment).commit();
                Bundle bundle1 = new Bundle();
                bundle1.putInt("infoType", 3);
                bundle1.putParcelable("exhibition", exhibition);
                mebOtherInfoFragment.setArguments(bundle1);

                // Shows and hides in separate commits; queued transactions run in order, so the
                // edit tab ends up visible.
                getSupportFragmentManager().beginTransaction().
                        show(mebEditFragment).commit();
                getSupportFragmentManager().beginTransaction().
                        hide(mebOtherInfoFragment).commit();
                arrayList.add(mebEditFragment);
                arrayList.add(mebOtherInfoFragment);
                //执行到这里，切记一定要先添加Fragment。再init控件。
                init();
                mProgressDialog.dismiss();
            }
        });
    }

    /**
     * Tab listeners are wired only here, after a successful load, so the tabs stay inert until the
     * exhibition has loaded.
     */
    private void init() {
        tv_exhibition_edit = (TextView) findViewById(R.id.tv_exhibition_edit);
        tv_exhibition_other = (TextView) findViewById(R.id.tv_exhibition_other);
        tv_exhibition_edit.setOnClickListener(this);
        tv_exhibition_other.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_exhibition_edit:
                //编辑微展
                if (!isEdit) {
                    isEdit = true;
                    isOtherInfo = false;
                    // indexOf returns 0 here and 1 in the other-info case, because of the order
                    // used in arrayList.add.
                    change(arrayList.indexOf(mebEditFragment));
                }
                break;
            case R.id.tv_exhibition_other:
                //其它信息
                if (!isOtherInfo) {
                    isEdit = false;
                    isOtherInfo = true;
                    change(arrayList.indexOf(mebOtherInfoFragment));
                }
                break;
        }
    }

    /**
     * 参数为选中的Fragment的下标
     *
     * @param position
     */
    private void change(int position) {
        //position 0 作品，1 其它信息
        if (position == 0) {
            // The boolean passed to TabPairStyle.select differs between the two tabs: true for
            // position 0 and false for position 1.
            TabPairStyle.select(tv_exhibition_edit, tv_exhibition_other, true, resources);
        } else if (position == 1) {
            TabPairStyle.select(tv_exhibition_other, tv_exhibition_edit, false, resources);
        }
        // Commits one transaction per fragment. For example, position 1 hides index 0 and shows
        // index 1. Any position outside 0–1 hides both fragments and leaves the tab styles
        // unchanged.
        for (int i = 0; i < arrayList.size(); i++) {
            if (i == position) {
                getSupportFragmentManager().beginTransaction().show(arrayList.get(i)).commit();
            } else {
                getSupportFragmentManager().beginTransaction().hide(arrayList.get(i)).commit();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.left_checkloginname_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.myItemSave:
                // Saving does not read the fragments directly. It posts this event on the default
                // EventBus, and nothing is sent until both data overloads below have been called.
                ExhibitionActionEvent event = new ExhibitionActionEvent();
                event.setAction(3);
                de.greenrobot.event.EventBus.getDefault().post(event);
                break;
        }
        // Returns the superclass result even when the save item was handled.
        return super.onOptionsItemSelected(item);
    }


    /**
     * 目的：
     * 保证两个fragment的数据都传过来，并且数据不为空响应的fragment的数据要通过传值，为其服务
     *
     * @param id 要保存到Exhibition表里面的数据，id为其主键
     * @param parcelableArrayListExtra 要传递到Exhibition表中的键值Items
     */
    public void getDataToEditAndOtherActivity(ArrayList<Item> parcelableArrayListExtra, long id) {
        // Stores the items list and draft id, then counts one arrival. For example, isSave goes
        // 0→1 on the first call and 1→2 on the second, which runs updataInfo. The counter does not
        // record which overload was called, so two calls to this same overload would also reach 2.
        this.parcelableArrayListExtra = parcelableArrayListExtra;
        addExhibition_Dbid = id;
        isSave++;
        //判断两个Fragment的数据是否都传递过来。
        if (isSave == 2) {
            updataInfo();
            // The reset happens whether or not updataInfo passed validation, so the next save has
            // to collect both parts again.
            isSave = 0;
        }
    }


    /**
     * 目的：
     * 保证两个fragment的数据都传过来，并且数据不为空响应的fragment的数据要通过传值，为其服务
     * @param exhibition_name 名字
     * @param exhibition_subTitle 副标题
     * @param desc_before 展览前言
     * @param desc_end 展览后记
     * @param exhibition_author_name 作者姓名
     */
    public void getDataToEditAndOtherActivity(String exhibition_name,
                                              String exhibition_subTitle,
                                              String desc_before,
                                              String desc_end,
                                              String exhibition_author_name) {
        // Counts toward isSave exactly like the items overload. Either overload may arrive first.
        this.exhibition_name = exhibition_name;
        this.exhibition_subTitle = exhibition_subTitle;
        this.desc_before = desc_before;
        this.desc_end = desc_end;
        this.exhibition_author_name = exhibition_author_name;
        isSave++;
        //判断两个Fragment的数据是否都传递过来。
        if (isSave == 2) {
            updataInfo();
            isSave = 0;
        }
    }

    /**
     * 更新exhibition表中的数据
     */
    public void updataInfo() {
        // TextUtils.isEmpty is true for null as well as "". The name, subtitle, desc_before and
        // author name must be non-empty. desc_end may be empty, and a failed check returns without
        // sending anything.
        if (exhibition_name == null || exhibition_subTitle == null
                || TextUtils.isEmpty(exhibition_name) || TextUtils.isEmpty(exhibition_subTitle)
                || TextUtils.isEmpty(desc_before) || TextUtils.isEmpty(desc_before)
                || TextUtils.isEmpty(exhibition_author_name) || TextUtils.isEmpty(exhibition_author_name)) {
            Toast.makeText(this, "微展名称、副标题、建展人以及\n个人简介信息不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // A null list leaves the exhibition's existing items untouched.
        if (parcelableArrayListExtra != null) {
            exhibition.setItems(parcelableArrayListExtra);
        }

        if (exhibition_name != null && !TextUtils.isEmpty(exhibition_name)) {
            exhibition.setName(exhibition_name);
        }

        if (exhibition_subTitle != null && !TextUtils.isEmpty(exhibition_subTitle)) {
            exhibition.setSubtitle(exhibition_subTitle);
        }

        if (desc_before != null && !TextUtils.isEmpty(desc_before)) {
            exhibition.setDesc_before(desc_before);
        }

        // An empty desc_end keeps the ending text the loaded exhibition already had.
        if (desc_end != null && !TextUtils.isEmpty(desc_end)) {
            exhibition.setDesc_end(desc_end);
        }
        if (exhibition_author_name != null && !TextUtils.isEmpty(exhibition_author_name)) {
            exhibition.setAuthor_name(exhibition_author_name);
        }
        // Sends the whole mutated Exhibition, including fields this screen never changed.
        ExhibitionUpdateRequest request = new ExhibitionUpdateRequest(exhibition);
        getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Toast.makeText(ExhibitionEditInfoActivity.this, "保存失败,请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(BaseResponse baseResponse) {
                // A response that arrives but is not successful gets the same toast as a network
                // failure, and the activity stays open for another try.
                if (baseResponse.isSuccess()) {
                    Toast.makeText(ExhibitionEditInfoActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
                    //删除本地保存的微展及其作品数据
                    new ExhibitionDAO(ExhibitionEditInfoActivity.this)
                            .deleteExhibitionAndItems(addExhibition_Dbid);
                    // After the local draft is deleted, action 2 is posted, then finish() closes
                    // this screen.
                    ExhibitionActionEvent event = new ExhibitionActionEvent();
                    event.setAction(2);
                    de.greenrobot.event.EventBus.getDefault().post(event);
                    finish();
                } else {
                    Toast.makeText(ExhibitionEditInfoActivity.this, "保存失败,请稍后重试", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Keeps what the pages post as the local draft (see MEBEditActivity.saveDraft). */
    public void onEvent(ExhibitionEvent event) {
        MEBEditActivity.saveDraft(this, event);
    }
}
