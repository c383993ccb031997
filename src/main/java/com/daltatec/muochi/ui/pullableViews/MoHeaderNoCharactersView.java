/*
 * Pull-to-refresh header that shows only an icon, since every state sets the status text to empty.
 * PtrFrameLayout drives it through the PtrUIHandler callbacks. Reset and prepare show the pull
 * icon, refresh begin shows the refreshing icon, and completion shows the success icon. While the
 * header is pulled, reaching an indicator percent of 1.3 starts the rotate animation once.
 * Dropping back below 1.3 stops the animation and restores the pull state.
 */
package com.daltatec.muochi.ui.pullableViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class MoHeaderNoCharactersView extends LinearLayout implements PtrUIHandler {
    private Context mContext;
    private ImageView icon;
    private TextView status;
    private RotateAnimation rotateAnimation;

    /**
     * Holds PULL_TO_REFRESH or RELEASE_TO_LOAD, so the animation starts only when 1.3 is crossed
     * and not on every position change. It is 0 until one of the state methods first runs.
     */
    private int currentStatus = 0;
    public static final int PULL_TO_REFRESH = 1;
    public static final int RELEASE_TO_LOAD = 2;

    public MoHeaderNoCharactersView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public MoHeaderNoCharactersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public MoHeaderNoCharactersView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    private void initView() {
        setBackgroundColor(Color.parseColor("#3a3a3a"));

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.ptr_head_mc, this);
        setPadding(0, 10, 0, 10);
        icon = (ImageView) view.findViewById(R.id.refresh_icon);
        status = (TextView) view.findViewById(R.id.refresh_status);

        // reverse_anim must be a rotate animation, or this cast fails. The linear interpolator
        // keeps the rotation speed constant.
        rotateAnimation = (RotateAnimation) AnimationUtils.loadAnimation(mContext, R.anim.reverse_anim);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
    }

    private void beforeLoading() {
        currentStatus = PULL_TO_REFRESH;
        icon.setImageResource(R.drawable.custom_pull_icon_big);
        status.setText("");
    }

    private void prepare() {
        currentStatus = RELEASE_TO_LOAD;
        icon.startAnimation(rotateAnimation);
        status.setText("");
    }

    /**
     * Leaves currentStatus unchanged, so a refresh that starts after prepare stays RELEASE_TO_LOAD
     * until completion or reset.
     */
    private void loading() {
        icon.clearAnimation();
        icon.setImageResource(R.drawable.custom_refreshing);
        status.setText("");
    }

    private void loadFinished() {
        currentStatus = PULL_TO_REFRESH;
        icon.setImageResource(R.drawable.custom_refresh_succeed);
        status.setText("");
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        beforeLoading();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        beforeLoading();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        loading();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        loadFinished();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        // status 2: the header is being pulled
        if (status == 2) {
            // Example: a pull that reaches 1.4 while in PULL_TO_REFRESH calls prepare. Further
            // moves above 1.3 do nothing, because the state is already RELEASE_TO_LOAD.
            if (ptrIndicator.getCurrentPercent() >= 1.3f) {
                if (currentStatus == PULL_TO_REFRESH) {
                    prepare();
                }
            } else if (currentStatus == RELEASE_TO_LOAD || ptrIndicator.getLastPercent() < 1.3f) {
                // This branch runs below 1.3 in two cases. After prepare, such as dropping from
                // 1.4 to 1.2, it stops the animation first. When the last percent was also below
                // 1.3, it only reapplies the pull icon and the blank text.
                if (currentStatus == RELEASE_TO_LOAD) {
                    icon.clearAnimation();
                }
                beforeLoading();
            }
        }
    }

}
