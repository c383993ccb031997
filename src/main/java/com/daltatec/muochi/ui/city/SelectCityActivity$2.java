package com.daltatec.muochi.ui.city;

import rx.functions.Action1;

/**
 * Only a false result opens the settings dialog for this permission; true is ignored.
 */
class SelectCityActivity$2
  implements Action1<Boolean>
{
  final SelectCityActivity activity;

  SelectCityActivity$2(SelectCityActivity paramSelectCityActivity)
  {
    this.activity = paramSelectCityActivity;
  }

  @Override
  public void call(Boolean paramBoolean)
  {
    if (!paramBoolean.booleanValue())
      this.activity.showPermissionSettingsDialog("定位");
  }
}
