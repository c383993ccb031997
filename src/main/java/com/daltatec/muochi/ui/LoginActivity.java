package com.daltatec.muochi.ui;

import android.os.Bundle;

import com.daltatec.muochi.R;

/**
 * The login screen: hosts LoginFragment, which offers the OAuth platforms, phone login,
 * registration and browsing without an account.
 */
public class LoginActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(R.string.login_title);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.login_container, LoginFragment.newInstance())
                    .commit();
        }
    }
}
