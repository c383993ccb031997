/*
 * Edits the user's self-introduction in one of two modes, chosen by the isRegister extra. Outside
 * registration, the text starts from the current LocalSession user's description. The commit item
 * sends it with UpdateUserInfoRequest; on success it updates the local user, posts
 * RefreshUserInfoEvent on EventBus and closes. During registration, the text starts from and is
 * saved to the private preferences file isRegister under registerInfo. It is then returned to the
 * caller with result code 101 under RegisterInfo. A counter shows the trimmed length and turns red
 * above 29 characters.
 */
package com.daltatec.muochi.ui.checkoutLogin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;
import android.widget.Toast;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.event.RefreshUserInfoEvent;
import com.daltatec.muochi.network.user.UpdateUserInfoRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import de.greenrobot.event.EventBus;

public class EditPersonIntroduction extends BaseActivity {

    private TextView edit_content;
    private TextView tv_numberCount;
    /**
     * Text the screen opened with; the commit action compares against it to skip an unchanged
     * submit, and it stays null when there is no current user or saved draft.
     */
    private String mIntroductionContent = null;
    private boolean isRegister = false;
    /**
     * Assigned only in register mode, which is also the mode that inflates the register save menu
     * whose handler writes to it.
     */
    private SharedPreferences sf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_person_introduction);
        isRegister = getIntent().getBooleanExtra("isRegister", false);
        edit_content = (TextView) findViewById(R.id.et_editPersonIntroduction_content);
        tv_numberCount = (TextView) findViewById(R.id.tv_numberCount);
        if (!isRegister) {
            User localSession = LocalSession.getInstance().getCurrentUser();
            if (localSession != null) {
                mIntroductionContent = localSession.getDescription();
            }
        } else {
            sf = getSharedPreferences("isRegister", MODE_PRIVATE);
            String register = sf.getString("registerInfo",null);
            mIntroductionContent = register;
        }
        // The watcher is attached after this setText, so the counter needs this explicit update;
        // with no starting text it keeps its layout value until the first edit.
        if (!TextUtils.isEmpty(mIntroductionContent)) {
            edit_content.setText(mIntroductionContent);
            TextNumberAndColorChange();
        }


        edit_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                TextNumberAndColorChange();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // Only one of the two menus is inflated, so each mode shows its own action.
        if (!isRegister) {
            inflater.inflate(R.menu.activity_person_introduction_commit, menu);
        } else {
            inflater.inflate(R.menu.activity_person_register_introduction_save, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        final String introductionContent = edit_content.getText().toString().trim();

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.introduction_commit:
                if (TextUtils.isEmpty(introductionContent)) {
                    Toast.makeText(EditPersonIntroduction.this, "不能提交空的简介", Toast.LENGTH_SHORT).show();
                    break;
                } else if (introductionContent.equals(mIntroductionContent)) {
                    finish();
                    break;
                }
                final MyProgressDialog mMyProgressDialog = new MyProgressDialog(this);
                mMyProgressDialog.show();
                /* new一个自定义UserInfoRequest */
                UpdateUserInfoRequest request = new UpdateUserInfoRequest();
                //传递description
                request.setDescription(introductionContent);
                // Runs through RoboSpice with a null cache key and -1 expiry; both listener
                // callbacks close the dialog.
                getSpiceManager().execute(request, null, -1L, new RequestListener<UpdateUserInfoRequest.Response>() {

                    @Override
                    public void onRequestFailure(SpiceException e) {
                        Toast.makeText(getApplicationContext(), "请求异常,请稍后重试", Toast.LENGTH_SHORT).show();
                        mMyProgressDialog.dismiss();
                    }

                    @Override
                    public void onRequestSuccess(UpdateUserInfoRequest.Response response) {
                        mMyProgressDialog.dismiss();
                        // A null response, or one whose isSuccess is false, keeps the screen open
                        // with an error toast so the user can retry.
                        if (response != null && response.isSuccess()) {
                            Toast.makeText(getApplicationContext(), "提交成功", Toast.LENGTH_SHORT).show();
                            User currentUser = LocalSession.getInstance().getCurrentUser();
                            // The local user is updated before the event is posted, so the new
                            // description is already in LocalSession when the event goes out.
                            currentUser.setDescription(introductionContent);
                            EventBus.getDefault().post(new RefreshUserInfoEvent());
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "网络繁忙,请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case R.id.register_introduction_save:

                // commit writes synchronously, so the draft is stored before the result is set;
                // reopening in register mode reads it back as the starting text.
                sf.edit().putString("registerInfo", introductionContent).commit();
                Intent registerIntent = new Intent();
                registerIntent.putExtra("RegisterInfo",introductionContent);
                setResult(101,registerIntent);
                finish();
                break;
        }
        // Returns true for every item, including unhandled ones, so none of them reaches
        // BaseActivity's handler.
        return true;
    }


    /**
     * Counts the trimmed text, so leading and trailing spaces are not counted; for example, 29
     * characters show green and 30 show red, since the check is length above 29.
     */
    public void TextNumberAndColorChange() {
        int length = edit_content.getText().toString().trim().length();
        if (length > 29) {
            tv_numberCount.setTextColor(getResources().getColor(R.color.red));
        } else {
            tv_numberCount.setTextColor(getResources().getColor(R.color.green));
        }
        tv_numberCount.setText(length + "");

    }
}
