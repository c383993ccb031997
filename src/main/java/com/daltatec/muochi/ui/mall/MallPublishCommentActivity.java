package com.daltatec.muochi.ui.mall;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.UniformComment;
import com.daltatec.muochi.network.FileUploader;
import com.daltatec.muochi.network.social.CommentCreateRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.mall.adapter.MallIPublishImageAdapter;
import com.daltatec.muochi.utils.FileUtils;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a comment, with up to eight pictures, on the commodity of the extra "socialKey". The
 * pictures are uploaded first, then the comment is sent with their urls.
 */
public class MallPublishCommentActivity extends BaseActivity {

    private static final int PICK_IMAGE = 1;
    private final List<String> paths = new ArrayList<>();
    private final List<String> urls = new ArrayList<>();
    private String socialKey;
    private EditText contentEt;
    private MallIPublishImageAdapter adapter;
    private View publishBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_publish_comment);
        socialKey = getIntent().getStringExtra("socialKey");
        contentEt = (EditText) findViewById(R.id.mall_publish_content);
        adapter = new MallIPublishImageAdapter(this, paths);
        adapter.setOnImagesListener(new MallIPublishImageAdapter.OnImagesListener() {
            @Override
            public void removeImage(int position) {
                paths.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        GridView gridView = (GridView) findViewById(R.id.mall_publish_images);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == paths.size()) {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE);
                }
            }
        });
        publishBtn = findViewById(R.id.mall_publish_send);
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(contentEt.getText().toString().trim())) {
                    App.getInstance().showToast(getString(R.string.mall_comment_empty));
                    return;
                }
                publishBtn.setEnabled(false);
                urls.clear();
                uploadNext();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            File file = new File(getCacheDir(), "mall_comment" + System.currentTimeMillis() + ".jpg");
            FileUtils.copy(getContentResolver().openInputStream(data.getData()), file);
            paths.add(file.getAbsolutePath());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            App.getInstance().showToast(getString(R.string.mall_upload_failed));
        }
    }

    private void uploadNext() {
        if (urls.size() == paths.size()) {
            send();
            return;
        }
        new FileUploader(getSpiceManager()).upload(FileUploader.FileType.IMAGE, new File(paths.get(urls.size())), new FileUploader.Listener() {
            @Override
            public void onSuccess(String url) {
                urls.add(url);
                uploadNext();
            }

            @Override
            public void onProgress(double percent) {
            }

            @Override
            public void onFailed(Throwable cause) {
                publishBtn.setEnabled(true);
                App.getInstance().showToast(getString(R.string.mall_upload_failed));
            }
        });
    }

    private void send() {
        UniformComment comment = new UniformComment();
        comment.setContent(contentEt.getText().toString().trim());
        comment.setImages(new ArrayList<>(urls));
        CommentCreateRequest request = new CommentCreateRequest(socialKey);
        request.setComment(comment);
        getSpiceManager().execute(request, new RequestListener<CommentCreateRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                publishBtn.setEnabled(true);
                App.getInstance().showToast(getString(R.string.mall_comment_failed));
            }

            @Override
            public void onRequestSuccess(CommentCreateRequest.Response response) {
                publishBtn.setEnabled(true);
                if (response == null || !response.isSuccess()) {
                    App.getInstance().showToast(response != null && response.getErrorMessage() != null ? response.getErrorMessage() : getString(R.string.mall_comment_failed));
                    return;
                }
                App.getInstance().showToast(getString(R.string.mall_comment_sent));
                finish();
            }
        });
    }
}
