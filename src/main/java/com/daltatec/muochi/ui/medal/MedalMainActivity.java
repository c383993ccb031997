/*
 * Shows the medals held by either the session user or another user, chosen by comparing the userId
 * extra with the id from LocalSession. For the session user it titles the screen as their own,
 * sends the request with no argument, and keeps both the empty-state link and a menu action, which
 * each open MedalHaveNotActivity. For anyone else it builds the title from the userName extra,
 * requests by id and offers neither. lodaData fills the MedalAdapter or attaches the empty layout,
 * and a tap opens a MedalDialog for that medal.
 */
package com.daltatec.muochi.ui.medal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.view.Menu;
import android.view.MenuItem;
import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Medal;
import com.daltatec.muochi.network.medal.GetMedalRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class MedalMainActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**成就*/
    private GridView mGv_medal_list;
    private MedalAdapter mAdapter;
    private MyProgressDialog mProgressDialog;

    /**
     * This field initializer reads the session id at construction, before onCreate reads the extra
     * it is compared with.
     */
    private int mUserId = LocalSession.getInstance().getUserId();
    private int userId;
    private LinearLayout noMedalLayout;
    private TextView noMedalLayoutClick;
    private TextView noMedalLayoutText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_medal);
        // A missing extra gives 0, which counts as the session user only if the session id is also
        // 0.
        userId = getIntent().getIntExtra("userId", 0);

        if (userId == mUserId) {
            setTitle("我的勋章");
        } else {
            // A missing userName extra is concatenated as the text null.
            setTitle(getIntent().getStringExtra("userName") + "的勋章");
        }
        // initView has to run after userId is set, because it hides the link for other users.
        initView();
        mProgressDialog = new MyProgressDialog(this);
        lodaData();
    }

    private void initView() {
        mGv_medal_list = (GridView) findViewById(R.id.gv_medal_list);
        noMedalLayout = (LinearLayout) findViewById(R.id.no_medal_layout);
        noMedalLayoutClick = (TextView) findViewById(R.id.no_medal_layout_click);
        noMedalLayoutText = (TextView) findViewById(R.id.no_medal_layout_text);
        if(userId != mUserId) {
            noMedalLayoutClick.setVisibility(View.GONE);
        }
        mAdapter = new MedalAdapter(this, R.layout.activity_medal_item);
        mGv_medal_list.setAdapter(mAdapter);
        mGv_medal_list.setOnItemClickListener(this);
        noMedalLayoutClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MedalMainActivity.this.startActivity(new Intent(MedalMainActivity.this,MedalHaveNotActivity.class));
            }
        });
    }

    private void lodaData() {
        GetMedalRequest request;
        // The session user gets the no-argument request, and any other user is fetched by id.
        if (userId == mUserId) {
            request = new GetMedalRequest();
        } else {
            request = new GetMedalRequest(userId);
        }
        getSpiceManager().execute(request, new RequestListener<Medal.Array>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                App.getInstance().showToast("请求失败,请稍后重试");
            }

            @Override
            public void onRequestSuccess(Medal.Array medals) {
                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
                // As on the missing-medals screen, the empty view is attached only for a null or
                // empty result, not after a failure.
                if (medals == null || medals.size() == 0) {
                    mGv_medal_list.setEmptyView(noMedalLayout);
                } else {
                    for (Medal medal : medals) {
                        mAdapter.add(medal);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position indexes the adapter directly because the grid has no header.
        new com.daltatec.muochi.utils.MedalDialog(MedalMainActivity.this, mAdapter.getItem(position)).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is inflated only for the session user, so the medal_myMedal case below is
        // reachable only on their own screen.
        if(userId == mUserId) {
            getMenuInflater().inflate(R.menu.actionbar_medal, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId() ) {
            case android.R.id.home:
                finish();
                break;
            case R.id.medal_myMedal:
                startActivity(new Intent(MedalMainActivity.this, MedalHaveNotActivity.class));
                break;

        }
        // Returns true for every item, including ones the switch does not match.
        return true;
    }
}
