/*
 * Builds a title and a horizontally scrolling row in init, then starts RecommendUserRequest
 * through the App's SpiceManager. On success the row is rebuilt from the response items that carry
 * a user; each entry is a 56 dp round face with a one-line name and opens that user's personal
 * page. The listener then hears whether any entries were added, and a failure reports false.
 * Because the request starts in the constructor, a listener hears the result only if it was set
 * before the result arrives.
 */
package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.App;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.recommend.RecommendUserRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

/**
 * A row of users recommended to follow, loaded when the view is made. IRecommendUser.onShow hears
 * true when there are some, false when there are none or the request failed. A tap on a user
 * opens their page.
 */
public class RecommendUserView extends LinearLayout {
    /**
     * May be null, in which case show does nothing.
     */
    private IRecommendUser iRecommendUser;
    /**
     * Holds one child per user, and its child count decides what onShow reports.
     */
    private LinearLayout usersLayout;

    public RecommendUserView(Context context) {
        super(context);
        init();
    }

    public RecommendUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public interface IRecommendUser {
        void onShow(boolean b);
    }

    public void setIRecommendUser(IRecommendUser iRecommendUser) {
        this.iRecommendUser = iRecommendUser;
    }

    private void init() {
        setOrientation(VERTICAL);
        TextView title = new TextView(getContext());
        title.setText("推荐墨友");
        // Padding is in raw pixels, not dp.
        title.setPadding(24, 16, 24, 8);
        addView(title);
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        usersLayout = new LinearLayout(getContext());
        usersLayout.setOrientation(HORIZONTAL);
        scrollView.addView(usersLayout);
        addView(scrollView);
        loadData();
    }

    private void loadData() {
        // With no App instance or SpiceManager nothing loads, and onShow is never called.
        if (App.getInstance() == null || App.getInstance().getSpiceManager() == null) {
            return;
        }
        App.getInstance().getSpiceManager().execute(new RecommendUserRequest(), new RequestListener<RecommendUserRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                show(false);
            }

            @Override
            public void onRequestSuccess(RecommendUserRequest.Response response) {
                // Cleared first so the row holds only this response's users.
                usersLayout.removeAllViews();
                if (response != null) {
                    for (RecommendUserRequest.RecommendUserItem item : response) {
                        // Null items and items without a user are skipped instead of being drawn
                        // empty.
                        if (item != null && item.getUser() != null) {
                            usersLayout.addView(makeUserView(item.getUser()));
                        }
                    }
                }
                // A response of three items where one has no user gives two entries and
                // onShow(true); an empty or null response gives onShow(false).
                show(usersLayout.getChildCount() > 0);
            }
        });
    }

    private void show(boolean b) {
        if (iRecommendUser != null) {
            iRecommendUser.onShow(b);
        }
    }

    private View makeUserView(final User user) {
        // 56 dp in pixels, which is 168 px at density 3.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        LinearLayout item = new LinearLayout(getContext());
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setPadding(16, 8, 16, 16);
        MCCircleImageView face = new MCCircleImageView(getContext());
        item.addView(face, new LayoutParams(size, size));
        Glide.with(getContext()).load(user.getFace()).into(face);
        TextView name = new TextView(getContext());
        name.setText(user.getName());
        name.setMaxLines(1);
        item.addView(name);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's id chooses which personal page opens.
                getContext().startActivity(IntentFactory.createPersonalPageIntent(getContext(), user.getId()));
            }
        });
        return item;
    }
}
