/*
 * The activity builds the mall's user object from the current user's id, face, name and phone. The
 * display name is the name followed by the id in parentheses, for example name "abc" with id 42
 * gives "abc(42)". The page loads only in the success callback, and not at all when the "url"
 * extra is empty. A failure shows the error's message as a toast and leaves the browser blank. The
 * back key steps back through the browser's history before it leaves the screen.
 */
package com.daltatec.muochi.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.youzan.sdk.c.b.d_2;
import com.youzan.sdk.h_2;
import com.youzan.sdk.i_2;
import com.youzan.sdk.web.plugin.YouzanBrowser;
import com.youzan.sdk.web.plugin.YouzanWebClient;

/**
 * Shows one page of the mall (the "url" extra) in the mall's browser, once the current user is
 * registered with the mall as the mall's main page does it.
 */
public class MallActivity extends BaseActivity {

    private YouzanBrowser webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        webView = (YouzanBrowser) findViewById(R.id.mall_webView);
        webView.setWebViewClient(new YouzanWebClient());
        // Final so that the success callback can read it later.
        final String url = getIntent().getStringExtra("url");

        i_2 user = new i_2();
        // A current user must be set before this screen opens, because its fields are read
        // directly.
        User localUser = LocalSession.getInstance().getCurrentUser();
        user.d("" + localUser.getId());
        user.a(localUser.getFace());
        user.a(1);
        String userName = localUser.getName() + "(" + localUser.getId() + ")";
        user.b(userName);
        user.c(localUser.getPhone());
        user.e(userName);
        h_2.a(user, new d_2() {
            @Override
            public void onSuccess() {
                if (!TextUtils.isEmpty(url)) {
                    webView.loadUrl(url);
                }
            }

            @Override
            public void onFailed(com.youzan.sdk.c.b.e_2 e) {
                Toast.makeText(MallActivity.this, e.b(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes back one page inside the mall while there is history; at the first page it
        // falls through and closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
