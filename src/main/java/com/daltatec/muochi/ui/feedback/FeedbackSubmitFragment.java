/*
 * Collects written feedback with up to three images, shows a description and a QR code fetched
 * from the server, and submits everything as one request. onViewCreated wires the views and calls
 * load(), which fills the description and the qrcode field. The submit button runs publish(),
 * which uploads images one by one through uploadImages() and only then calls request() to send the
 * text with the collected image URLs. Images enter the static mDataList from the camera or the
 * picker via onActivityResult, and onResume refreshes the grid so those changes show up.
 */
package com.daltatec.muochi.ui.feedback;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;
import com.daltatec.muochi.App;
import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.FilesProvider;
import com.daltatec.muochi.network.FileUploader;
import com.daltatec.muochi.network.feedback.FeedbackListRequest;
import com.daltatec.muochi.network.feedback.FeedbackSubmitRequest;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.checkoutLogin.nextRecommend.MyCustomDialog;
import com.daltatec.muochi.ui.personal.AlbumGridView;
import com.daltatec.muochi.ui.publish.AllImageViewPagerActivity;
import com.daltatec.muochi.ui.publish.ImageChooseActivityNew;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.daltatec.muochi.ui.view.RTextView;
import com.daltatec.muochi.utils.LogUtils;
import com.daltatec.muochi.utils.ClickListener;
import com.daltatec.muochi.utils.FileProviderUtils;
import com.daltatec.muochi.utils.ShareUtils2;
import com.daltatec.muochi.utils.EmojiPanelHelper;
import com.daltatec.muochi.utils.ImageLoader;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 意见反馈
 */
public class FeedbackSubmitFragment extends BaseFragment {

    /**
     * Log tag for every LogUtils call in this class.
     */
    private final String TAG = FeedbackSubmitFragment.class.getSimpleName();
    private EditText contentEt;
    private RTextView submitBtn;
    private TextView curTextNum;
    private TextView descTv;
    private ImageView qrcodeIv;
    private AlbumGridView picsGv;

    private FeedbackImageAdapter mAdapter;
    /**
     * Static, so the chosen image paths outlive this fragment instance and are shared with the
     * adapter, the viewer intent and the picker intent; entries are cleared only after a
     * successful submit or replaced by a picker result.
     */
    public static ArrayList<String> mDataList = new ArrayList<>();

    /**加载*/
    private FeedbackListRequest mRequest;

    /**提交*/
    private FeedbackSubmitRequest submitRequest = new FeedbackSubmitRequest();

    /**拍照图片路径*/
    private String takePicturePath = "";

    /**
     * Created fresh on each publish(); the callbacks null-check it because load() can finish
     * before any submit has happened.
     */
    private MyProgressDialog mProgressDialog;
    /**
     * Kept as a field so the permission and cancel callbacks in showPhotoMenu() can dismiss the
     * same bottom dialog.
     */
    private MyCustomDialog builder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the layout's own root layout params are not applied against a parent.
        return inflater.inflate(R.layout.fragment_feedback_submit, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        // Restores the pending camera output path, so a capture that finishes after the fragment
        // is recreated can still be added in onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getString("take_picture_path") != null) {
            takePicturePath = savedInstanceState.getString("take_picture_path");
        }

        contentEt = (EditText) view.findViewById(R.id.et_content);
        contentEt.clearFocus();
        curTextNum = (TextView) view.findViewById(R.id.tv_Num);
        contentEt.addTextChangedListener(new TextWatcher() {
                                             @Override
                                             public void onTextChanged(CharSequence s, int start, int before, int count) {

                                             }

                                             @Override
                                             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                             }

                                             @Override
                                             public void afterTextChanged(Editable editable) {

                                                 // Counts characters in the field; 0 turns the
                                                 // counter grey and 1 to 500 turn it red, while
                                                 // lengths above 500 keep whichever colour was last
                                                 // set.
                                                 int number = contentEt.length();

                                                 if (number == 0) {
                                                     curTextNum.setTextColor(Color.parseColor("#333333"));
                                                 } else if (number > 0 && number <= 500) {
                                                     curTextNum.setTextColor(Color.parseColor("#D0021B"));
                                                 }

                                                 curTextNum.setText(String.valueOf(number));
                                             }
                                         }
        );

        submitBtn = (RTextView) view.findViewById(R.id.btn_submit);
        submitBtn.setOnClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                ClickListener.setClick(view);

                // publish() checks the text first, so an empty or whitespace-only message never
                // starts an upload.
                publish();
            }
        });

        descTv = (TextView) view.findViewById(R.id.tv_desc);
        qrcodeIv = (ImageView)view.findViewById(R.id.iv_qrcode);


        picsGv = (AlbumGridView) view.findViewById(R.id.gv_images);
        picsGv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        // The adapter is given the static list itself, so later changes to mDataList reach the
        // grid once notifyDataSetChanged() runs.
        mAdapter = new FeedbackImageAdapter(getContext(), mDataList);
        picsGv.setAdapter(mAdapter);
        picsGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id < 0) {
                    return;
                }
                EmojiPanelHelper.hidePanel(getContext());
                // The tile right after the last image is the add tile: with two images at
                // positions 0 and 1, a click at position 2 opens the photo menu, while a click on
                // an image opens the full-screen viewer at that index.
                if (position == getDataSize()) {
                    showPhotoMenu();
                } else {
                    Intent scaleIntent = new Intent(getContext(), AllImageViewPagerActivity.class);
                    scaleIntent.putExtra("image_list", mDataList);
                    scaleIntent.putExtra("entrance", 1);
                    scaleIntent.putExtra("current_img_position", position);
                    startActivity(scaleIntent);
                }

            }
        });

        // A long press first requests write storage permission; the subscriber receives whether it
        // was granted and only then saves the QR image.
        RxView.longClicks(qrcodeIv)
                .compose(com.tbruyelle.rxpermissions.RxPermissions.getInstance(mContext)
                        .ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {

                            // qrcode is set only when load() received a non-empty value, so before
                            // that the save step is skipped.
                            if (qrcode != null && !TextUtils.isEmpty(qrcode)) {
                                ShareUtils2.saveImage(getActivityContext(), qrcode, "", "");
                            }

                            // After saving, the IWXAPI client is registered and, if its app is
                            // installed, a toast tells the user to scan and the app is opened.
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                            wxapi.registerApp("YOUR_WECHAT_APP_ID");

                            boolean bb = wxapi.isWXAppInstalled();
                            if (bb) {
                                App.getInstance().showToast("二维码已保存，请使用微信扫一扫");
                                wxapi.openWXApp();
                            }

                        } else {
                            showPermissionSettingsDialog("读写存储卡", "下载大图到存储卡需要读写存储卡权限");
                        }
                    }
                });

        // Fetches the description and QR code once per view creation; the list request is reset to
        // its first page each time.
        load();

        super.onViewCreated(view, savedInstanceState);
    }

    private String qrcode;

    /**
     * Uploads mDataList.get(index) and chains itself from the success callback, so images go up
     * strictly in order and the next starts only after the previous URL is stored. With two
     * images: index 0 succeeds and adds url0, 1 < 2 so index 1 runs, it adds url1, 2 is not < 2 so
     * request() is called. Any failure stops the chain and dismisses the dialog without calling
     * request().
     */
    private void uploadImages(final int index) {

        String path = mDataList.get(index);
        File file = new File(path);
        FileUploader uploader = new FileUploader(App.getInstance().getSpiceManager());
        uploader.upload(FileUploader.FileType.IMAGE, file, new FileUploader.Listener() {
            @Override
            public void onProgress(double progress) {

            }

            @Override
            public void onSuccess(String url) {
                if (!TextUtils.isEmpty(url)) {
                    LogUtils.log(TAG, "上传成功");
                    // URLs are appended in upload order, which matches the order of mDataList
                    // because publish() clears this list first.
                    submitRequest.getImages().add(url);
                    //递归上传下一张图片
                    int i = index + 1;
                    if (i < mDataList.size()) {
                        uploadImages(i);
                    } else {
                        //最后一张图片上传成功后再调提交接口
                        request();
                    }
                } else {
                    App.getInstance().showToast("上传失败");
                    LogUtils.log(TAG, "上传失败，url为空");
                    // An empty URL is treated as a failure, ending the chain here so no partial
                    // set of images is submitted.
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }
                }
            }

            @Override
            public void onFailed(Throwable throwable) {
                LogUtils.log(TAG, "上传失败");
                // Reports the throwable to analytics; the progress dialog is dismissed so the
                // screen does not stay blocked.
                MobclickAgent.reportError(App.getInstance().getApplicationContext(), throwable);
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

            }
        });
    }

    /**
     * Entry point for the submit button: validates the text, shows the progress dialog, then
     * either starts the upload chain at index 0 or, with no images, sends the request directly.
     */
    private void publish() {

        if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
            App.getInstance().showToast("请输入反馈内容");
            return;
        }

            mProgressDialog = new MyProgressDialog(getContext());
            mProgressDialog.show();
            // The request object is reused across submissions, so its image list is cleared in
            // both branches to drop URLs from an earlier attempt.
            if (submitRequest == null) {
                submitRequest = new FeedbackSubmitRequest();
            }

            if (mDataList != null && mDataList.size() > 0) {
                submitRequest.getImages().clear();
                // 上传第一张图片
                uploadImages(0);
            } else {
                submitRequest.getImages().clear();
                request();
            }
    }

    /**
     * Sends the trimmed text together with whatever image URLs the upload chain has collected; it
     * must run only after that chain has finished.
     */
    private void request() {

        String content = contentEt.getText().toString().trim();

        submitRequest.setDescription(content);

        getSpiceManager().execute(submitRequest, new com.octo.android.robospice.request.listener.RequestListener<FeedbackSubmitRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                // On a network failure the text and images are left in place so the user can
                // submit again.
                App.getInstance().showToast("网络不给力");
            }

            @Override
            public void onRequestSuccess(FeedbackSubmitRequest.Response response) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                // Only a success response clears the form: the text field, the shared image list
                // and the grid; the server message is shown when present, otherwise a fixed toast.
                if (response != null && response.isSuccess()) {
                    if (!TextUtils.isEmpty(response.message)) {
                        App.getInstance().showToast(response.message);
                    } else {
                        App.getInstance().showToast("反馈成功");
                    }

                    contentEt.setText("");
                    mDataList.clear();
                    mAdapter.notifyDataSetChanged();
                } else {
                    if (response != null && !TextUtils.isEmpty(response.message)) {
                        App.getInstance().showToast(response.message);
                    } else {
                        App.getInstance().showToast("提交失败");
                    }
                }
            }
        });
    }

    /**
     * Lazily creates the list request and resets its page before each run, so repeated calls
     * always fetch from the start.
     */
    private void load() {

        if (mRequest == null) {
            mRequest = new FeedbackListRequest();
        }

        mRequest.resetPage();
        getSpiceManager().execute(mRequest, new com.octo.android.robospice.request.listener.RequestListener<FeedbackListRequest.Response>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public void onRequestSuccess(FeedbackListRequest.Response response) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                // A null response or null data hides both the description and the QR code instead
                // of leaving stale content.
                boolean result = response != null && response.getData() != null;
                if (result) {

                    if (!TextUtils.isEmpty(response.getData().getDesc())) {
                        descTv.setVisibility(View.VISIBLE);
                        descTv.setText(response.getData().getDesc());
                    } else {
                        descTv.setVisibility(View.GONE);
                    }

                    // The QR URL is stored in qrcode only on this branch; the long-press handler
                    // depends on it being non-empty.
                    if (!TextUtils.isEmpty(response.getData().getQrcode())){
                        qrcode = response.getData().getQrcode();
                        qrcodeIv.setVisibility(View.VISIBLE);
                        ImageLoader.load(getContext(), response.getData().getQrcode(), qrcodeIv);
                    } else {
                        qrcodeIv.setVisibility(View.GONE);
                    }
                } else {
                    descTv.setVisibility(View.GONE);
                    qrcodeIv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Null-safe count used to locate the add tile; it equals the index right after the last image.
     */
    private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }

    // 点击添加图片
    public void showPhotoMenu() {

        // Builds a bottom dialog with take-photo, pick-photo and cancel rows; each action row
        // requests its permissions before acting.
        final View contentView = View.inflate(getContext(), R.layout.recomment_linearlayout_dialogcontent, null);
        RelativeLayout takePhotoLayout = (RelativeLayout) contentView
                .findViewById(R.id.rt_tv_takePhoto);
        RelativeLayout photoPickerLayout = (RelativeLayout) contentView
                .findViewById(R.id.rt_tv_photoPicke);
        RelativeLayout cancelLayout = (RelativeLayout) contentView
                .findViewById(R.id.tv_cancel);

        /* 使用自定义的Builder类  */
        builder = new MyCustomDialog(getContext(), 0, 0, contentView, R.style.dialog);
        builder.getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        builder.show();

        // Taking a photo needs both camera and storage permission; the dialog is dismissed whether
        // or not they are granted, and a denial opens the settings prompt.
        RxView.clicks(takePhotoLayout)
                .compose(com.tbruyelle.rxpermissions.RxPermissions.getInstance(getContext()).ensure(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (builder != null) {
                            builder.dismiss();
                        }
                        if (granted) {
                            takePhoto();
                        } else {
                            showPermissionSettingsDialog("相机、读写存储卡");
                        }
                    }
                });

        // Picking from the album needs only storage permission.
        RxView.clicks(photoPickerLayout)
                .compose(com.tbruyelle.rxpermissions.RxPermissions.getInstance(getContext()).ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (builder != null) {
                            builder.dismiss();
                        }
                        if (granted) {
                            photoPicker();
                        } else {
                            showPermissionSettingsDialog("读写存储卡");
                        }
                    }
                });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (builder != null) {
                    builder.dismiss();
                }
            }
        });
    }

    /**
     * Opens the picker only while fewer than three images are chosen: with one image leftImgCount
     * is 2 and the picker starts, with three it is 0 and nothing happens. The picker receives the
     * full limit of 3 plus the current list as its default selection, and its result replaces
     * mDataList in onActivityResult.
     */
    public void photoPicker() {
        int maxImgCount = 3;
        int selectedPhotoCount = mDataList.size();
        int leftImgCount = maxImgCount - selectedPhotoCount;
        if (leftImgCount > 0) {
            Intent intent = new Intent(getContext(), ImageChooseActivityNew.class);
            // 是否显示相机按钮
            intent.putExtra("show_camera", false);
            // 最大可选择图片数量
            intent.putExtra("max_select_count", maxImgCount);
            // 单选/多选模式
            intent.putExtra("select_count_mode", 1);

            // 默认选择集
            if (mDataList != null && mDataList.size() > 0) {
                intent.putExtra("default_list", mDataList);
            }
            // Request code 258 is the value onActivityResult matches for picker results.
            startActivityForResult(intent, 258);
        }
    }

    /**
     * Full-screen popup alternative to showPhotoMenu() with the same two actions; tapping anywhere
     * on its content view closes it.
     */
    public void showPublishMenu() {
        View contentView = View.inflate(getContext(), R.layout.publish_dialog, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        LinearLayout takePhotoLayout = (LinearLayout) contentView.findViewById(R.id.pickPhotoContainer_takePhoto);
        LinearLayout photoPickerLayout = (LinearLayout) contentView.findViewById(R.id.pickPhotoContainer_getPhotoFromAlbum);

        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        });

        RxView.clicks(takePhotoLayout)
                .compose(com.tbruyelle.rxpermissions.RxPermissions.getInstance(getContext()).ensure(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        // The popup is closed after takePhoto() starts; on denial it stays open
                        // and the settings prompt is shown.
                        if (granted) {
                            takePhoto();
                            if (popupWindow.isShowing()) {
                                popupWindow.dismiss();
                            }
                        } else {
                            showPermissionSettingsDialog("相机、读写存储卡");
                        }
                    }
                });

        RxView.clicks(photoPickerLayout)
                .compose(com.tbruyelle.rxpermissions.RxPermissions.getInstance(getContext()).ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // Same three-image limit and picker extras as photoPicker(); the popup
                            // closes only when the picker is actually launched.
                            int maxImgCount = 3;
                            int selectedPhotoCount = mDataList.size();
                            int leftImgCount = maxImgCount - selectedPhotoCount;
                            if (leftImgCount > 0) {
                                Intent intent = new Intent(getContext(), ImageChooseActivityNew.class);
                                // 是否显示相机按钮
                                intent.putExtra("show_camera", false);
                                // 最大可选择图片数量
                                intent.putExtra("max_select_count", maxImgCount);
                                // 单选/多选模式
                                intent.putExtra("select_count_mode", 1);

                                // 默认选择集
                                if (mDataList != null && mDataList.size() > 0) {
                                    intent.putExtra("default_list", mDataList);
                                }
                                startActivityForResult(intent, 258);
                                if (popupWindow.isShowing()) {
                                    popupWindow.dismiss();
                                }
                            }
                        } else {
                            showPermissionSettingsDialog("读写存储卡");
                        }
                    }
                });

        // 设置透明背景
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        // PopupWindow needs a background drawable for outside touches to dismiss it; a transparent
        // one keeps the content look unchanged.
        drawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
        popupWindow.setBackgroundDrawable(drawable);
        // 设置好参数之后再show
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Overrides the WRAP_CONTENT height from the constructor, so the popup covers the whole
        // window and its content view catches taps.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.ActionBarStyle_Transparent_TitleTextStyle);
        @SuppressWarnings("ResourceType") View rootView = getActivity().getWindow().getDecorView();
        // Anchored to the activity's decor view so it shows at the bottom of the whole window.
        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Starts the camera with a timestamp-named JPEG under APP_DIR/LargeImg as the output file; the
     * path is recorded before launch because the camera returns no path, and onActivityResult adds
     * it on success.
     */
    public void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(AppConstants.APP_DIR + "/LargeImg/");
        File file = new File(dir, String.valueOf(System.currentTimeMillis()) + ".jpg");
        // A missing file means its folder may also be missing, so parent directories are created;
        // an existing file with the same name is deleted first.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else {
            if (file.exists()) {
                file.delete();
            }
        }
        // 记录拍照照片的保存路径
        takePicturePath = file.getPath();
        // Up to API 23 a plain file Uri is passed; above that a content Uri from the app's file
        // provider authority is used, as newer Android versions block file Uris shared with other
        // apps.
        Uri uri = android.os.Build.VERSION.SDK_INT <= 23 ? Uri.fromFile(file) : FilesProvider.getUriForFile(getContext(), FileProviderUtils.getAuthority(getContext()), file);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 257 is the value onActivityResult matches for camera results.
        startActivityForResult(cameraIntent, 257);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so mDataList stays as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 257) {
                // A photo is added only while fewer than three images are chosen and a capture
                // path is known; otherwise the three-image limit toast is shown.
                if (mDataList.size() < 3 && !TextUtils.isEmpty(takePicturePath)) {
                    mDataList.add(takePicturePath);
                    LogUtils.log(TAG, "TAKE_PICTURE=" + takePicturePath);
                } else {
                    App.getInstance().showToast("您最多选择3张图片");
                }
            } else if (requestCode == 258) {
                // The picker returns the full selection, so mDataList is cleared and refilled
                // rather than appended to; a null result leaves the list unchanged.
                List<String> result = data.getStringArrayListExtra("select_result");
                if (result != null) {
                    mDataList.clear();
                    for (String path : result) {
                        mDataList.add(path);
                        LogUtils.log(TAG, "PICK_PICTURE=" + path);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onActivityResult changes mDataList without notifying the adapter, and onResume runs
        // after a result is delivered, so the grid is refreshed here.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onViewCreated reads, keeping the camera output path across
        // recreation while the camera is open.
        outState.putString("take_picture_path", takePicturePath);
    }
}
