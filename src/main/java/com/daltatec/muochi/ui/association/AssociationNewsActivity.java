package com.daltatec.muochi.ui.association;

import com.daltatec.muochi.ui.BaseActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class AssociationNewsActivity extends BaseActivity {
}
