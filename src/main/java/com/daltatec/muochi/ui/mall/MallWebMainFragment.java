/*
 * Hosts the mall home page inside the SDK's browser view. onViewCreated shows a progress dialog,
 * sets the fixed start URL, configures the view, and passes the current local user's details to
 * the SDK. The page is loaded only from the success callback, and the dialog closes when a page
 * finishes loading or the call fails. Links that leave the mall home open in a separate mall
 * screen instead of this view, and the back key steps through the web history.
 */
package com.daltatec.muochi.ui.mall;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Toast;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.ui.BaseFragment;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.youzan.sdk.c.b.d_2;
import com.youzan.sdk.e_2;
import com.youzan.sdk.h_2;
import com.youzan.sdk.i_2;
import com.youzan.sdk.web.plugin.YouzanBrowser;
import com.youzan.sdk.web.plugin.YouzanWebClient;

public class MallWebMainFragment extends BaseFragment {
    /**
     * Pages whose URL contains this path stay in this view, and every other URL goes to a new
     * screen.
     */
    public static final String MALL_URL = "https://mall.example/v2/feature/mallhome";
    private String url;
    private e_2 bridge;
    private MyProgressDialog mProgressDialog;
    private LayoutInflater inflater;
    private YouzanBrowser webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.activity_mall_web_main, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mProgressDialog = new MyProgressDialog(mContext);
        mProgressDialog.show();
        url = MALL_URL;
        initView(view);
        registerYouzanUser();
        super.onViewCreated(view, savedInstanceState);
    }

    public MallWebMainFragment() {

    }

    public void initView(View view) {
        webView = (YouzanBrowser) view.findViewById(R.id.webView);
        webView.setWebViewClient(new YouzanWebClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Leaves the dialog alone once the host activity is gone or finishing.
                if (mProgressDialog != null && getActivity() != null && !(getActivity().isFinishing())) {
                    mProgressDialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL without the mall home path is opened through IntentFactory in another
                // screen, and true stops this view from navigating; mall home URLs go to the SDK
                // client's handling.
                if (!url.contains("v2/feature/mallhome")) {
                    getActivity().startActivity(IntentFactory.createMallIntent(getActivity(), url));
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        });
        // Uses a hardware layer on KitKat and newer, and a software layer below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    private void registerYouzanUser() {
        i_2 user = new i_2();
        // Expects a current user to be present, because its fields are read without a null check.
        User localUser = LocalSession.getInstance().getCurrentUser();
        user.d("" + localUser.getId());
        user.a(localUser.getFace());
        user.a(1);
        // Combines name and id into one display string, so a user named X with id 42 gives X(42);
        // that string is passed twice.
        String userName = localUser.getName() + "(" + localUser.getId() + ")";
        user.b(userName);
        user.c(localUser.getPhone());
        user.e(userName);

        // The page loads only after this registration succeeds. On failure the progress dialog is
        // dismissed and a toast is shown.
        h_2.a(user, new d_2() {
            @Override
            public void onSuccess() {
                loadPage(url);
            }

            @Override
            public void onFailed(com.youzan.sdk.c.b.e_2 e) {
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(getContext(), e.b(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void loadPage(String url) {
        // Does nothing when the view is gone or the URL is empty.
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * Always returns true, so the key counts as handled even when there is no history to go back
     * to.
     */
    public boolean onFragmentKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
            webView.goBack();
        }
        return true;
    }

}
