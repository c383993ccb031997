/*
 * Lets the user mark device images in a grid and returns their paths through an EventBus event.
 * The folder list comes from the ImageFetcherUtil singleton and is shared with every picker, so
 * marks are cleared first and then the all-images folder, or the folder marked selected, is shown.
 * Tapping a cell toggles the item's isSelected flag and adds or removes its sourcePath in
 * resultList, up to canAddSize. Picking a folder happens in AlbumFolderListActivity, and the grid
 * is rebuilt when it returns. Confirm posts a PickedImagesEvent carrying entrance and the paths,
 * then finishes.
 */
package com.daltatec.muochi.ui.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.event.PickedImagesEvent;
import com.daltatec.muochi.ui.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "can_add_image_size" images from the device's albums (all images, or the folder
 * chosen in AlbumFolderListActivity) and hands their paths back in an event whose c is the
 * caller's "entrance".
 */
public class ImageChooseActivity extends BaseActivity {
    /**
     * The maximum number of picks, 9 when the extra is absent. It is package-visible so a subclass
     * can replace it after onCreate.
     */
    int canAddSize;
    private int entrance;
    private ImageFetcherUtil mHelper;
    /**
     * The grid's backing list. It is refilled in place, so the adapter always holds this same list
     * object.
     */
    List<LocalImageItem> mDataList = new ArrayList<>();
    /**
     * Picked paths in the order they were picked. Unmarking an item removes its path again.
     */
    ArrayList<String> resultList = new ArrayList<>();
    ImageGridAdapter mAdapter;
    private TextView folderTv;
    TextView confirmTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_choose);
        setTitle("相册");
        canAddSize = getIntent().getIntExtra("can_add_image_size", 9);
        entrance = getIntent().getIntExtra("entrance", 0);
        mHelper = ImageFetcherUtil.getInstance(getApplicationContext());
        GridView gridView = (GridView) findViewById(R.id.image_grid);
        folderTv = (TextView) findViewById(R.id.tv_choose_folder);
        confirmTv = (TextView) findViewById(R.id.btn_choose_confirm);
        mAdapter = new ImageGridAdapter(this, mDataList);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(mDataList.get(position));
            }
        });
        folderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every folder is unmarked before the list opens, so on return only the folder
                // picked there is selected.
                for (ImageFolder folder : mHelper.getImagesFolderList(false)) {
                    folder.selected = false;
                }
                startActivityForResult(new Intent(ImageChooseActivity.this, AlbumFolderListActivity.class), 1);
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PickedImagesEvent event = new PickedImagesEvent();
                event.entrance = entrance;
                // A copy, so the posted event does not follow later changes to resultList.
                event.imagePaths = new ArrayList<>(resultList);
                EventBus.getDefault().post(event);
                finish();
            }
        });
        // clearMarks must run before the first showFolder. Otherwise a folder or mark left by an
        // earlier picker would show up here.
        clearMarks();
        showFolder(mHelper.getImagesFolderList(false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel (276) keeps the folder shown; a pick marks its folder selected.
        if (requestCode == 1 && resultCode != 276) {
            showFolder(mHelper.getImagesFolderList(false));
        }
    }

    private void showFolder(List<ImageFolder> folders) {
        // Falls back to the all-images folder when no folder is selected. If several are selected,
        // the last one in the list wins.
        ImageFolder shown = mHelper.getAllImagesFolder();
        for (ImageFolder folder : folders) {
            if (folder.selected) {
                shown = folder;
            }
        }
        folderTv.setText(shown.folderName);
        mDataList.clear();
        // A folder with a null imageList leaves the grid empty.
        if (shown.imageList != null) {
            mDataList.addAll(shown.imageList);
        }
        mAdapter.notifyDataSetChanged();
        updateCount();
    }

    private void toggle(LocalImageItem item) {
        if (item.isSelected) {
            item.isSelected = false;
            resultList.remove(item.sourcePath);
        } else if (resultList.size() >= canAddSize) {
            Toast.makeText(this, "最多选择" + canAddSize + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            item.isSelected = true;
            resultList.add(item.sourcePath);
        }
        mAdapter.notifyDataSetChanged();
        updateCount();
    }

    void updateCount() {
        // Shows picks over the limit, for example "(2/9)" after two picks with the default limit.
        confirmTv.setText("完成(" + resultList.size() + "/" + canAddSize + ")");
    }

    /**
     * The scanned folders and images are shared by every picker, so each one starts on all
     * images with nothing marked.
     */
    private void clearMarks() {
        for (ImageFolder folder : mHelper.getImagesFolderList(false)) {
            folder.selected = false;
        }
        ImageFolder all = mHelper.getAllImagesFolder();
        if (all.imageList != null) {
            for (LocalImageItem item : all.imageList) {
                item.isSelected = false;
            }
        }
    }
}
