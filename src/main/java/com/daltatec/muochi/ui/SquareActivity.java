package com.daltatec.muochi.ui;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.ui.square.SquareFragment;

/**
 * The square on a screen of its own: hosts SquareFragment, and asks once whether the user will
 * rate the app, as the main screen does.
 */
public class SquareActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.square_container, new SquareFragment()).commit();
        }
        if (Config.request_vote) {
            showVoteDialog();
        }
    }

    void showVoteDialog() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.vote_message)
                .setPositiveButton(R.string.vote_ok, new SquareActivityVoteListener(this))
                .setNegativeButton(R.string.vote_cancel, new SquareActivityCancelListener(this))
                .show();
    }
}
