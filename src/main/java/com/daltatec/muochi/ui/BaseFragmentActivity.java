/*
 * Base activity variant whose setup order and guards differ from BaseActivity: super.onCreate runs
 * before EventBus registration, and action bar styling sits in a try that reports to CrashReporter
 * and is skipped when Config.IS_LARGER_THAN_API_11 is false. Its SpiceManager follows the same
 * start-in-onStart, stop-in-onStop cycle and is handed to App. The up item also hides an open
 * emoji panel before finishing.
 */
package com.daltatec.muochi.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.event.AppEvent;
import com.daltatec.muochi.network.RoboSpiceService;
import com.daltatec.muochi.utils.EmojiPanelHelper;
import com.daltatec.muochi.utils.CrashReporter;
import com.daltatec.muochi.utils.StatusBarHelper;
import com.octo.android.robospice.SpiceManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

public class BaseFragmentActivity
  extends AppCompatActivity
{
  private SpiceManager spiceManager = new SpiceManager(RoboSpiceService.class);
  
  protected void onCreate(Bundle savedInstanceState)
  {
    setTheme(R.style.HomeTheme);
    super.onCreate(savedInstanceState);
    EventBus.getDefault().register(this);
    LocalSession.getInstance().setContext(this);
    try
    {
      // When the flag is false the method returns here, so both the action bar styling and the
      // status bar calls after the try block are skipped.
      if (!Config.IS_LARGER_THAN_API_11) {
        return;
      }
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null)
      {
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(-1));
        actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
      }
    }
    catch (Exception exp)
    {
      // An exception from action bar setup is reported instead of ending onCreate, and execution
      // continues to the status bar calls.
      CrashReporter.logException(exp);
    }
    StatusBarHelper.setColor(this, -1, 0);
    StatusBarHelper.setLightMode(this);
  }
  
  public void onStart()
  {
    super.onStart();
    this.spiceManager.start(this);
    App.getInstance().setSpiceManager(this.spiceManager);
  }
  
  public void onStop()
  {
    // super.onStop runs before the manager is told to stop, the reverse of BaseActivity's order.
    super.onStop();
    if (this.spiceManager.isStarted()) {
      this.spiceManager.shouldStop();
    }
  }
  
  public void onResume()
  {
    super.onResume();
    MobclickAgent.onResume(this);
  }
  
  protected void onPause()
  {
    super.onPause();
    MobclickAgent.onPause(this);
  }
  
  public SpiceManager getSpiceManager()
  {
    return this.spiceManager;
  }
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    case 16908332: 
      // An open emoji panel is hidden before the activity finishes; true is returned for every
      // item id.
      if (EmojiPanelHelper.isShowing(this)) {
        EmojiPanelHelper.get(this).hide();
      }
      finish();
      break;
    }
    return true;
  }
  
  protected void onDestroy()
  {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
    UMShareAPI.get(this).release();
  }
  
  /**
   * Empty handler so EventBus finds an onEvent method on this class and its subclasses.
   */
  public void onEvent(AppEvent event) {}
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }
}
