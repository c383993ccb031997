package com.daltatec.muochi.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * Asks whether to take a photo or pick one from the album. The activity gets the result in
 * onActivityResult: request 300 for a photo, written to MoChi/LargeImg/temp.jpg under external
 * storage, and 400 for a picked image, whose uri is in the result data. The character asked for
 * is kept as the "LibName" that the dictionary's publish screen names.
 */
public class ImagePickDialog {
    public static final int REQUEST_CAMERA = 300;
    public static final int REQUEST_ALBUM = 400;

    public static void show2(final Activity activity, int type, String query) {
        activity.getSharedPreferences("LIBTITLENAME", Activity.MODE_PRIVATE).edit().putString("LibName", query).apply();
        new AlertDialog.Builder(activity)
                .setTitle(query)
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            File file = new File(Environment.getExternalStorageDirectory().getPath() + "/MoChi/LargeImg/temp.jpg");
                            file.getParentFile().mkdirs();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, FileProviderUtils.getAuthority(activity), file));
                            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            activity.startActivityForResult(intent, REQUEST_CAMERA);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            activity.startActivityForResult(intent, REQUEST_ALBUM);
                        }
                    }
                })
                .show();
    }
}
