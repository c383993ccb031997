package com.daltatec.muochi.ui.localcity;

import android.content.Context;
import android.widget.LinearLayout;

import com.daltatec.muochi.R;

/**
 * Head of the region list: the located region (rl_heard, tv_cityName, pb_ing) or, when none is
 * found, tv_errorInfo. SelectCityList finds and fills these views.
 */
public class SelectListViewHeader extends LinearLayout {

    public SelectListViewHeader(Context context) {
        super(context);
        setOrientation(VERTICAL);
        inflate(context, R.layout.view_select_list_header, this);
    }
}
