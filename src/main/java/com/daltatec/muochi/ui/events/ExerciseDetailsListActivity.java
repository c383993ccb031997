package com.daltatec.muochi.ui.events;

import com.daltatec.muochi.ui.BaseFragmentActivity;

/**
 * Opened through IntentFactory; the screen itself is written by its area.
 */
public class ExerciseDetailsListActivity extends BaseFragmentActivity {
}
