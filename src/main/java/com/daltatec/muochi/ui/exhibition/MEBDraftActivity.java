/*
 * Lists locally stored exhibition drafts and lets the user open or delete them. onCreate builds
 * the adapter, a one-button swipe menu and the click handlers, then calls prepareData, which loads
 * every draft through ExhibitionDAO into the adapter. Tapping a row hands that draft to
 * MEBEditActivity. Swiping and confirming removes the draft and its items from local storage and
 * from the list. Whenever the adapter ends up empty, the list is hidden and the empty-state view
 * is shown instead.
 */
package com.daltatec.muochi.ui.exhibition;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Exhibition;
import com.daltatec.muochi.orm.ExhibitionDAO;
import com.daltatec.muochi.orm.ExhibitionItemDAO;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.QuickAdapter.BaseAdapterHelper;
import com.daltatec.muochi.ui.QuickAdapter.QuickAdapter;
import com.daltatec.muochi.ui.custom.NoneView;
import com.daltatec.muochi.ui.exhibition.editingActivity.MEBEditActivity;
import com.daltatec.muochi.ui.swipeMenuListView.SwipeMenu;
import com.daltatec.muochi.ui.swipeMenuListView.SwipeMenuCreator;
import com.daltatec.muochi.ui.swipeMenuListView.SwipeMenuItem;
import com.daltatec.muochi.ui.swipeMenuListView.SwipeMenuListView;
import com.daltatec.muochi.utils.DensityUtils;
import com.daltatec.muochi.utils.CrashReporter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MEBDraftActivity extends BaseActivity {

    /**
     * Shown in place of the list whenever there are no drafts; its text is set once in onCreate.
     */
    private NoneView mEmptyView;
    private SwipeMenuListView mSwipeMenuListView;
    /**
     * Holds the drafts in query order; positions from row clicks and swipe-menu clicks index into
     * it directly.
     */
    private QuickAdapter<Exhibition> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.meb_draft);
        setTitle("草稿");

        mSwipeMenuListView = (SwipeMenuListView) findViewById(R.id.draftListView);
        mEmptyView = (NoneView) findViewById(R.id.draftEmptyView);
        mEmptyView.setText("你没有待编辑的草稿");

        adapter = new QuickAdapter<Exhibition>(this, R.layout.meb_draft_listitem) {

            @SuppressLint("SimpleDateFormat")
            @Override
            protected void convert(BaseAdapterHelper helper, Exhibition item) {
                // update_time is passed to Date unchanged, so it is read as epoch milliseconds; a
                // new formatter is built for each row.
                helper.setText(R.id.draft_lastTime, new SimpleDateFormat("yyyy年MM月dd日  HH:mm").format(new Date(item.getUpdate_time())));
                // A failed thumbnail load is reported and swallowed, so the row still binds its
                // date.
                try {
                    helper.setImageUrl(R.id.draft_img, item.getThumb());
                } catch (Exception e) {
                    CrashReporter.logException(e);
                }
            }
        };
        mSwipeMenuListView.setAdapter(adapter);

        // 菜单项
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // Only one item is added, so it arrives as index 0 in the menu click callback
                // below.
                SwipeMenuItem deleteItem = new SwipeMenuItem(MEBDraftActivity.this);
                deleteItem.setBackground(new ColorDrawable(
                        getResources().getColor(R.color.exhibitiondeleteBackgroup)));
                deleteItem.setWidth(DensityUtils.dip2px(MEBDraftActivity.this, 90.0F));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);
                deleteItem.setIcon(R.drawable.exhibition_delete);
                menu.addMenuItem(deleteItem);
            }
        };
        mSwipeMenuListView.setMenuCreator(creator);
        mSwipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MEBDraftActivity.this, MEBEditActivity.class);
                // The draft is passed whole under the "exhibition" key; the cast selects the
                // Parcelable overload of putExtra.
                intent.putExtra("exhibition", (Parcelable) adapter.getItem(position));
                startActivity(intent);
            }
        });

        mSwipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the delete item; any other index is ignored.
                switch (index) {
                    case 0:
                        // 删除
                        delete(adapter.getItem(position), position);
                        break;
                }
                return false;
            }
        });

        prepareData();
    }

    /**
     * Runs once from onCreate and appends every stored draft to the adapter; a null or empty query
     * result goes straight to the empty state.
     */
    private void prepareData() {
        List<Exhibition> list = new ExhibitionDAO(this).queryAll();
        if (list != null && list.size() > 0) {
            for (Exhibition obj : list) {
                // Each draft's stored items are copied into a new ArrayList and set on it before
                // the draft is added to the list.
                obj.setItems(new ArrayList<>(obj.getExhibitionItems()));
                adapter.add(obj);
            }

            if (adapter.getCount() == 0) {
                mSwipeMenuListView.setVisibility(View.GONE);
                mEmptyView.setVisibility(View.VISIBLE);
            }
        } else {
            mSwipeMenuListView.setVisibility(View.GONE);
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Deletes nothing unless the user confirms. The adapter entry is removed by index, so position
     * must still match this exhibition's row when the dialog is confirmed.
     */
    private void delete(final Exhibition exhibition, final int position) {
        new AlertDialog.Builder(this).setTitle("你是否确认删除此微展草稿？")
                .setPositiveButton("删除",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The success toast appears only when exactly one exhibition row
                                // was deleted, but the item deletion and list removal below run
                                // whatever the result.
                                int result = new ExhibitionDAO(MEBDraftActivity.this).deleteExhibition(exhibition.get_id());
                                if (result == 1) {
                                    App.getInstance().showToast("删除成功！");
                                }
                                // Deletes the draft's items by its local _id, so they go together
                                // with the draft.
                                new ExhibitionItemDAO(MEBDraftActivity.this).deleteByExhibitionId(exhibition.get_id());
                                adapter.remove(position);
                                // Removing the last draft switches to the empty state, as
                                // prepareData does on an empty load.
                                if (adapter.getCount() == 0) {
                                    mSwipeMenuListView.setVisibility(View.GONE);
                                    mEmptyView.setVisibility(View.VISIBLE);
                                }
                            }
                        }).setNegativeButton("取消", null).show();
    }

}
