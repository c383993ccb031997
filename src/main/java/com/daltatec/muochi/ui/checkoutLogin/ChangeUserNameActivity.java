/*
 * Lets the user edit a name, warns when it clashes with an existing one, and hands an accepted
 * name back to the caller. The caller passes the starting name and a conflict flag as extras. The
 * warning shows at start only when that flag is set, and it hides again once the user touches or
 * edits the field. Saving trims the text and asks the server through CheckNameConflictRequest
 * whether the name is taken. When there is no conflict, the name goes back with result code 4
 * under intentResourceName and the screen closes.
 */
package com.daltatec.muochi.ui.checkoutLogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import android.view.Menu;
import android.view.MenuItem;
import com.daltatec.muochi.R;
import com.daltatec.muochi.network.user.CheckNameConflictRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class ChangeUserNameActivity extends BaseActivity {

    /**
     * Conflict warning; VISIBLE while the current name is known to clash, INVISIBLE otherwise.
     */
    private TextView tv_checkout_warn;
    private EditText ed_checkout_editName;
    private MyProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout_changeusername);
        mProgressDialog = new MyProgressDialog(this);
        tv_checkout_warn = (TextView) findViewById(R.id.tv_checkout_warn);
        ed_checkout_editName = (EditText) findViewById(R.id.ed_checkout_editName);
        // Both extras may be absent: the name then comes back null, so the field starts empty, and
        // the conflict flag defaults to false.
        String resourceName = getIntent().getStringExtra("name");
        boolean isConfilict = getIntent().getBooleanExtra("isConflict", false);

        if (isConfilict) {
            tv_checkout_warn.setVisibility(View.VISIBLE);
        }

        // The text is set before the TextWatcher below is attached, so filling in the starting
        // name does not fire afterTextChanged and does not hide a warning shown for an incoming
        // conflict.
        ed_checkout_editName.setText(resourceName);
        ed_checkout_editName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_checkout_warn.setVisibility(View.INVISIBLE);
            }
        });

        ed_checkout_editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tv_checkout_warn.setVisibility(View.INVISIBLE);
            }
        });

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

                // The dialog is shown before the empty check, so each path below, including the
                // request failure callback, has to dismiss it itself.
                mProgressDialog.show();
                // Trimmed, so a name of only spaces such as "   " becomes empty and is rejected
                // without any request.
                final String sendServerName = ed_checkout_editName.getText().toString().trim();
                if (!TextUtils.isEmpty(sendServerName)) {
                    //验证服务器用户名是否重复
                    CheckNameConflictRequest checkNameConflictRequest = new CheckNameConflictRequest(sendServerName);
                    getSpiceManager().execute(checkNameConflictRequest, new RequestListener<CheckNameConflictRequest.Response>() {

                        @Override
                        public void onRequestFailure(SpiceException e) {
                            Toast.makeText(getApplication(), "链接无响应", Toast.LENGTH_SHORT).show();
                            mProgressDialog.dismiss();
                        }


                        @Override
                        public void onRequestSuccess(CheckNameConflictRequest.Response response) {
                            //如果重复提示,没有重复的话重新帮定
                            if (response.isConflict()) {
                                // On a conflict the screen stays open with the warning shown, so
                                // the user can try another name.
                                tv_checkout_warn.setVisibility(View.VISIBLE);
                                mProgressDialog.dismiss();

                            } else {
                                tv_checkout_warn.setVisibility(View.INVISIBLE);
                                Intent mIntent = new Intent();
                                mIntent.putExtra("intentResourceName", sendServerName);
                                // The caller receives result code 4 with intentResourceName, and
                                // the name sent is the trimmed one, not the raw field text.
                                setResult(4, mIntent);
                                mProgressDialog.dismiss();
                                finish();
                            }
                        }
                    });

                } else {
                    Toast.makeText(getApplication(), "名字不能为空", Toast.LENGTH_SHORT).show();
                    mProgressDialog.dismiss();
                }
                break;
        }
        // The result always comes from BaseActivity's handler, also for the save item.
        return super.onOptionsItemSelected(item);

    }
}
