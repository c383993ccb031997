/*
 * Shows a user's avatar as a circular image with a small badge overlaid, and turns a click into
 * either that user's personal page or, for user id 0, a full-screen view of the avatar. Each
 * constructor inflates the layout once and keeps the avatar and badge views. setUser then fills
 * them in order: face, famous badge, click handler, and the admin badge only for users who are not
 * famous. Both badge states share one view, so whichever setter runs last decides its icon and
 * visibility.
 */
package com.daltatec.muochi.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.LargeImageActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFaceView extends LinearLayout {
    private CircleImageView userFace;
    private ImageView userFaceV;

    private Context context;
    private User user;

    public UserFaceView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public UserFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflated without a parent, so the layout's own root params are dropped; the centered
        // match-parent params below replace them, and removeAllViews keeps this view to a single
        // child.
        View v = LayoutInflater.from(context).inflate(R.layout.view_user_face, null);
        userFace = (CircleImageView) v.findViewById(R.id.user_face_civ);
        userFaceV = (ImageView) v.findViewById(R.id.user_face_iv_v);
        removeAllViews();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.CENTER;
        addView(v, lp);
    }

    /** Shows the user; a click opens the user's page. */
    public void setUser(User user) {
        setUser(user, true);
    }

    /**
     * A null user is only stored; the face, badge and click handler shown before stay as they
     * were.
     */
    public void setUser(User user, boolean clickable) {
        this.user = user;
        if (user != null) {
            setFace(user.getFace());
            boolean isFamous = user.is_famous();
            setIsfamous(isFamous);
            setUserID(user.getId(), clickable);
            // Skipped for famous users because setIsAdmin(false) would hide the badge just shown
            // for fame.
            if (!isFamous) {
                setIsAdmin(user.isAdmin());
            }
        }
    }

    public void setFace(final String imgUrl) {
        // Resetting to the default avatar first keeps a reused view from showing the previous
        // user's face while the new image loads or when the URL is empty.
        userFace.setImageResource(R.drawable.icon_avatar);
        // The tag records the latest requested URL, empty ones too, so a slower earlier load that
        // finishes late cannot overwrite the current avatar or placeholder.
        userFace.setTag(R.id.image_tag, imgUrl);
        if (!TextUtils.isEmpty(imgUrl)) {
            // Asks for a fixed 100 by 100 bitmap, center-cropped, which the circular view then
            // clips.
            Glide.with(context)
                    .load(imgUrl)
                    .asBitmap()
                    .centerCrop()
                    .placeholder(R.drawable.icon_avatar)
                    .error(R.drawable.icon_avatar)
                    .into(new SimpleTarget<Bitmap>(100, 100) {

                        @Override
                        public void onResourceReady(Bitmap bitmap,
                                                    GlideAnimation<? super Bitmap> animation) {
                            // Only apply the bitmap if the view still expects this URL
                            String tag = (String) userFace.getTag(R.id.image_tag);
                            if (imgUrl.equals(tag)) {
                                userFace.setImageBitmap(bitmap);
                            }
                        }
                    });
        }
    }

    public void setIsfamous(boolean is) {
        if (is) {
            setIcon(R.drawable.icon_v);
            userFaceV.setVisibility(View.VISIBLE);
        } else {
            userFaceV.setVisibility(View.GONE);
        }
    }

    public void setIsAdmin(boolean is) {
        if (is) {
            setIcon(R.drawable.icon_admin);
            userFaceV.setVisibility(View.VISIBLE);
        } else {
            userFaceV.setVisibility(View.GONE);
        }
    }

    private void setIcon(int smallIconRes) {
        ViewGroup.LayoutParams lp = userFaceV.getLayoutParams();
        // The badge is sized from this view's declared width and height divided by pi; a 100 by
        // 100 pixel layout gives a 31 by 31 badge. It reads getLayoutParams, so the view must
        // already carry params with explicit pixel sizes.
        lp.width = (int) (getLayoutParams().width / 3.1415926);
        lp.height = (int) (getLayoutParams().height / 3.1415926);
        userFaceV.setLayoutParams(lp);
        userFaceV.setImageResource(smallIconRes);
    }

    /** A click opens the personal page of userID. */
    public void setUserID(int userID) {
        setUserID(userID, true);
    }

    public void setUserID(final int userID, boolean clickable) {
        if (clickable) {
            // Setting a listener also makes the view clickable again after an earlier
            // non-clickable call.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tracing enter and exit calls bracket the handler body.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // Id 0 opens the avatar of the user stored by setUser as both the normal and
                    // the large image, and the no-history flag keeps that screen off the back
                    // stack.
                    if (userID != 0) {
                        context.startActivity(IntentFactory.createPersonalPageIntent(context, userID));
                    } else {
                        context.startActivity(new Intent(context,
                                LargeImageActivity.class).putExtra("image", user.getFace()).putExtra("large_image", user.getFace())
                                .setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY));
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else {
            // Both steps are needed: clearing the listener alone leaves the view clickable.
            setOnClickListener(null);
            setClickable(false);
        }
    }

    public User getUser() {
        return user;
    }

    /**
     * Returns the badge view, not the avatar.
     */
    public ImageView getImageView() {
        return userFaceV;
    }
}
