/*
 * Lists the medals the user lacks in a grid, fetched once through the spice manager with
 * GetDontHaveMedalRequest when the screen is created. initView binds the grid to an empty
 * MedalAdapter, sets the empty-state text to a message that every medal is earned, and hides that
 * layout's click link. loadData then either fills the adapter or attaches that layout as the
 * grid's empty view. Tapping a cell opens a MedalDialog for the medal at that position.
 */
package com.daltatec.muochi.ui.medal;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Medal;
import com.daltatec.muochi.network.medal.GetDontHaveMedalRequest;
import com.daltatec.muochi.ui.BaseActivity;
import com.daltatec.muochi.ui.view.MyProgressDialog;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class MedalHaveNotActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**成就*/
    private GridView mGv_medal_list;
    private MedalAdapter mAdapter;
    private MyProgressDialog mProgressDialog;
    private int userId;
    private LinearLayout noMedalLayout;
    private TextView noMedalLayoutClick;
    private TextView noMedalLayoutText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_medal);
        // Defaults to 0 when the extra is absent.
        userId = getIntent().getIntExtra("userId", 0);
        initView();
        mProgressDialog = new MyProgressDialog(this);
        loadData();
    }

    private void initView() {
        mGv_medal_list = (GridView) findViewById(R.id.gv_medal_list);
        noMedalLayout = (LinearLayout) findViewById(R.id.no_medal_layout);
        noMedalLayoutClick = (TextView) findViewById(R.id.no_medal_layout_click);
        noMedalLayoutText = (TextView) findViewById(R.id.no_medal_layout_text);
        // The link is hidden because this screen reuses the main medal layout, whose link leads to
        // this very screen.
        noMedalLayoutClick.setVisibility(View.GONE);
        noMedalLayoutText.setText("恭喜您已获得全部勋章！");

        mAdapter = new MedalAdapter(this, R.layout.activity_medal_item);
        mGv_medal_list.setAdapter(mAdapter);
        mGv_medal_list.setOnItemClickListener(this);
    }

    private void loadData() {
        GetDontHaveMedalRequest request = new GetDontHaveMedalRequest();
        getSpiceManager().execute(request, new RequestListener<Medal.Array>() {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                // Both callbacks close the dialog only if it exists and is showing, then report or
                // render the outcome.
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

                // The empty view is attached only for a null or empty result; after a failed
                // request the grid stays blank without it.
                if (medals == null || medals.size() == 0) {
                    mGv_medal_list.setEmptyView(noMedalLayout);
                } else {
                    // Medals are added in the order the response lists them.
                    for (Medal medal : medals) {
                        mAdapter.add(medal);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid has no header, so position indexes the adapter directly.
        new com.daltatec.muochi.utils.MedalDialog(MedalHaveNotActivity.this, mAdapter.getItem(position)).show();
    }

}
