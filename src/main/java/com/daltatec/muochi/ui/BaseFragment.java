/*
 * Fragment counterpart of BaseActivity. It keeps its own SpiceManager, started against the host
 * activity in onStart, which also hands it to App and makes the host LocalSession's context, and
 * stopped in onStop. The host captured in onAttach is kept in mContext and used by the permission
 * dialog. Resume and pause report page start and end to Umeng analytics under the host activity's
 * local class name.
 */
package com.daltatec.muochi.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.daltatec.muochi.App;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.network.RoboSpiceService;
import com.daltatec.muochi.utils.PermissionSettingsHelper;
import com.octo.android.robospice.SpiceManager;
import com.umeng.analytics.MobclickAgent;

public class BaseFragment
  extends Fragment
{
  /**
   * Bound to getActivity() on each onStart, so it only has a host while the fragment is attached
   * and started.
   */
  private SpiceManager spiceManager = new SpiceManager(RoboSpiceService.class);
  /**
   * Set in onAttach; nothing here clears it, so after detach it still refers to the last host.
   */
  public Activity mContext;
  
  public void onStart()
  {
    super.onStart();
    this.spiceManager.start(getActivity());
    App.getInstance().setSpiceManager(this.spiceManager);
    LocalSession.getInstance().setContext(getActivity());
  }
  
  public void onStop()
  {
    if (this.spiceManager.isStarted()) {
      this.spiceManager.shouldStop();
    }
    super.onStop();
  }
  
  public void onResume()
  {
    super.onResume();
    try
    {
      // getActivity() can return null when the fragment is not attached; the surrounding catch
      // keeps such analytics failures out of onResume.
      MobclickAgent.onPageStart(getActivity().getLocalClassName());
    }
    catch (Exception e) {}
  }
  
  public void onPause()
  {
    super.onPause();
    try
    {
      MobclickAgent.onPageEnd(getActivity().getLocalClassName());
    }
    catch (Exception e) {}
  }
  
  /**
   * Stores the host activity for getActivityContext and for the permission dialog.
   */
  public void onAttach(Activity activity)
  {
    super.onAttach(activity);
    this.mContext = activity;
  }
  
  public Activity getActivityContext()
  {
    return this.mContext;
  }
  
  protected SpiceManager getSpiceManager()
  {
    return this.spiceManager;
  }
  
  public void showPermissionSettingsDialog(String permissionName)
  {
    showPermissionSettingsDialog(permissionName, null);
  }
  
  /**
   * mContext must already be set by onAttach, since both the dialog builder and the settings
   * button use it.
   */
  public void showPermissionSettingsDialog(String permissionName, @Nullable String content)
  {
    // The default sentence is used when content is null or empty; only the permission name at the
    // start is colored.
    SpannableString message = new SpannableString(permissionName + "\n\n" + (TextUtils.isEmpty(content) ? "为了避免影响您的正常使用，请您打开" + permissionName + "权限" : content));
    message.setSpan(new ForegroundColorSpan(-65536), 0, permissionName.length(), 33);
    new AlertDialog.Builder(this.mContext).setCancelable(false).setTitle("缺少必要权限").setMessage(message).setNegativeButton("以后再说", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which) {}
    }).setPositiveButton("去设置", new DialogInterface.OnClickListener()
    {
      public void onClick(DialogInterface dialog, int which)
      {
        PermissionSettingsHelper.getInstance().openPermissionSettings(BaseFragment.this.mContext);
      }
    }).show();
  }
}
