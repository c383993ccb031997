package com.daltatec.muochi.ui.city;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class SelectCityActivity extends BaseActivity {
}
