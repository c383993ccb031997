/*
 * Common base for the app's activities: on create it applies the home theme, registers with the
 * default EventBus, styles the support action bar with a back indicator, makes itself
 * LocalSession's context and sets a light status bar. Each instance owns a RoboSpice SpiceManager
 * that is started in onStart, handed to App, and asked to stop in onStop; subclasses reach it
 * through getSpiceManager. Umeng analytics is told of each resume and pause, Umeng share results
 * are forwarded from onActivityResult, and the share API is released on destroy. Subclasses also
 * inherit a permission-settings dialog.
 */
package com.daltatec.muochi.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MenuItem;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.event.AppEvent;
import com.daltatec.muochi.network.RoboSpiceService;
import com.daltatec.muochi.utils.PermissionSettingsHelper;
import com.daltatec.muochi.utils.StatusBarHelper;
import com.octo.android.robospice.SpiceManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;

public class BaseActivity
  extends AppCompatActivity
{
  /**
   * Created with the activity and reused for every start/stop cycle; App is handed it on each
   * onStart, so the screen that started last is the last one passed to App.
   */
  private SpiceManager spiceManager = new SpiceManager(RoboSpiceService.class);
  
  protected void onCreate(Bundle savedInstanceState)
  {
    // Set before super.onCreate and before any layout is inflated, so the theme applies to the
    // window.
    setTheme(R.style.HomeTheme);
    // Paired with unregister in onDestroy; the empty onEvent below gives EventBus an onEvent
    // method to find even when a subclass defines none.
    EventBus.getDefault().register(this);
    // Null when the theme provides no action bar, and the styling is then skipped.
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null)
    {
      actionBar.setDisplayOptions(0, 8);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowHomeEnabled(true);
      actionBar.setDisplayShowTitleEnabled(true);
      actionBar.setBackgroundDrawable(new ColorDrawable(-1));
      actionBar.setHomeAsUpIndicator(R.drawable.icon_back);
    }
    LocalSession.getInstance().setContext(this);
    super.onCreate(savedInstanceState);
    // Status bar color and light mode are applied after super.onCreate has set up the window.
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
    // shouldStop is called only when the manager reports it was started.
    if (this.spiceManager.isStarted()) {
      this.spiceManager.shouldStop();
    }
    super.onStop();
  }
  
  public SpiceManager getSpiceManager()
  {
    return this.spiceManager;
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
  
  public boolean onOptionsItemSelected(MenuItem item)
  {
    // One item id is handled, and it finishes the activity; true is returned for every item, so
    // each selection counts as consumed unless a subclass overrides this.
    switch (item.getItemId())
    {
    case 16908332: 
      finish();
      break;
    }
    return true;
  }
  
  protected void onDestroy()
  {
    // Unregistered before super.onDestroy so no event reaches an activity being torn down; the
    // Umeng share instance for this activity is released afterwards.
    EventBus.getDefault().unregister(this);
    super.onDestroy();
    UMShareAPI.get(this).release();
  }
  
  /**
   * Empty on purpose; subclasses can override it to react to AppEvent posts.
   */
  public void onEvent(AppEvent event) {}
  
  /**
   * Passes null content, so the dialog uses the default sentence built from the permission name.
   */
  public void showPermissionSettingsDialog(String permissionName)
  {
    showPermissionSettingsDialog(permissionName, null);
  }
  
  public void showPermissionSettingsDialog(String permissionName, @Nullable String content)
  {
    // The message is the permission name, a blank line, then content, or a default sentence naming
    // the permission again when content is null or empty; name X with no content gives X, two
    // newlines, then the sentence containing X.
    SpannableString message = new SpannableString(permissionName + "\n\n" + (TextUtils.isEmpty(content) ? "为了避免影响您的正常使用，请您打开" + permissionName + "权限" : content));
    // Only the leading permission name, from index 0 to its length, gets the colored span, so it
    // stands apart from the body text.
    message.setSpan(new ForegroundColorSpan(-65536), 0, permissionName.length(), 33);
    // Not cancelable, so the dialog closes only through its buttons: the negative one just
    // dismisses it, the positive one opens the permission settings through
    // PermissionSettingsHelper.
    AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(false).setTitle("缺少必要权限").setMessage(message).setNegativeButton("以后再说", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {}
    }).setPositiveButton("去设置", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        PermissionSettingsHelper.getInstance().openPermissionSettings(BaseActivity.this);
      }
    });
    // The dialog is shown only while the activity is not finishing.
    if ((this != null) && (!isFinishing())) {
      builder.show();
    }
  }
  
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwarded so Umeng's share flow receives results of screens it started from this activity.
    UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
  }
}
