// Stand-in for FlycoTabLayout (com.flyco.tablayout), which no registry serves here: a row of tabs
// built from CustomTabEntity items; the current tab is shown selected, a tap selects it and tells
// the listener, and with fragments given it shows the current tab's fragment in a container.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {
    /**
     * Text colors are fixed, and this stub reads none of the attributes in attrs, unlike
     * FlycoTabLayout, which takes its text colors, indicator, underline and divider from its tl_
     * attributes.
     */
    private static final int SELECTED_COLOR = Color.parseColor("#C0392B");
    private static final int UNSELECTED_COLOR = Color.parseColor("#555555");

    private final ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private OnTabSelectListener listener;
    private int currentTab;
    private FragmentActivity fragmentActivity;
    private int containerViewId;
    private ArrayList<Fragment> fragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        tabEntities.clear();
        // A null or empty list just leaves no tabs in this stub, unlike FlycoTabLayout, which
        // throws IllegalStateException.
        if (tabEntitys != null) {
            tabEntities.addAll(tabEntitys);
        }
        if (currentTab >= tabEntities.size()) {
            currentTab = 0;
        }
        a();
    }

    /** Tabs whose fragments show, one at a time, in the view containerViewId of the activity. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.fragmentActivity = fa;
        this.containerViewId = containerViewId;
        this.fragments = fragments;
        if (fa != null && fragments != null) {
            FragmentTransaction ft = fa.getSupportFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                if (!fragment.isAdded()) {
                    ft.add(containerViewId, fragment);
                }
                ft.hide(fragment);
            }
            ft.commitAllowingStateLoss();
        }
        setTabData(tabEntitys);
        showFragment();
    }

    /** Rebuilds the tabs from the entities, picking up changed titles and icons. */
    public void a() {
        // Each tab is a plain TextView with its icon drawn above the title, and no indicator,
        // underline or divider is drawn, unlike FlycoTabLayout, which inflates a tab layout with
        // separate title and icon views.
        removeAllViews();
        for (int i = 0; i < tabEntities.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (currentTab != position) {
                        setCurrentTab(position);
                        if (listener != null) {
                            listener.onTabSelect(position);
                        }
                    } else if (listener != null) {
                        listener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabs();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount() && i < tabEntities.size(); i++) {
            TextView tab = (TextView) getChildAt(i);
            CustomTabEntity entity = tabEntities.get(i);
            boolean selected = i == currentTab;
            tab.setText(entity.getTabTitle());
            tab.setSelected(selected);
            tab.setTextColor(selected ? SELECTED_COLOR : UNSELECTED_COLOR);
            int icon = selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icon > 0 ? icon : 0, 0, 0);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        updateTabs();
        showFragment();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    private void showFragment() {
        if (fragmentActivity == null || fragments == null || fragmentActivity.isFinishing()) {
            return;
        }
        FragmentTransaction ft = fragmentActivity.getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == currentTab) {
                ft.show(fragments.get(i));
            } else {
                ft.hide(fragments.get(i));
            }
        }
        ft.commitAllowingStateLoss();
    }
}
