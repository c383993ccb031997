/*
 * An activity whose onCreate only runs the base class setup and adds no layout or behavior of its
 * own.
 */
package com.daltatec.muochi.ui.association;

import android.os.Bundle;

import com.daltatec.muochi.ui.BaseActivity;

public class InputAssociationInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
