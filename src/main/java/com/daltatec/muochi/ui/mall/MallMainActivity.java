package com.daltatec.muochi.ui.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.BaseFragmentActivity;

/**
 * The mall: MallMainFragment with its own title; the menu switches to the web shop of
 * MallWebMainFragment, which takes the back key, and back again.
 */
public class MallMainActivity extends BaseFragmentActivity {

    private MallWebMainFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_container);
        if (savedInstanceState == null) {
            show(new MallMainFragment());
        } else {
            Fragment current = getSupportFragmentManager().findFragmentById(R.id.mall_container);
            if (current instanceof MallWebMainFragment) {
                webFragment = (MallWebMainFragment) current;
            }
        }
    }

    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.mall_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, R.id.mall_menu_web_shop, 0, R.string.mall_web_shop);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.mall_menu_web_shop).setTitle(webFragment == null ? R.string.mall_web_shop : R.string.mall_title);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.mall_menu_web_shop) {
            webFragment = webFragment == null ? new MallWebMainFragment() : null;
            show(webFragment == null ? new MallMainFragment() : webFragment);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && webFragment != null && webFragment.isResumed()) {
            return webFragment.onFragmentKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }
}
