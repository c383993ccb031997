/*
 * Adapter that shows ranked SquareHeatRequest.Heat entries and lets the user follow or unfollow
 * each entry's user from a toggle. getView marks positions 0 to 2 with rank icons and later
 * positions with a number, fills in the user details and play count, and wires the toggle to
 * setCheckedChanged. That method applies the new follow state to the User at once and sends a
 * FollowRequest or UnfollowRequest through the app-wide spice manager. On failure, revertFollow
 * undoes the change, using the button's tag to tell whether a recycled button still shows that
 * user.
 */
package com.daltatec.muochi.ui.square.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.square.SquareHeatRequest;
import com.daltatec.muochi.network.user.FollowRequest;
import com.daltatec.muochi.network.user.UnfollowRequest;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class SquareHeatAdapter extends ArrayAdapter<SquareHeatRequest.Heat> {
    private Context mContext;
    private int mResource;

    /**
     * Rank icons for positions 0, 1 and 2; getView indexes this array only when the position is at
     * most 2.
     */
    private int[] icons = {R.drawable.icon_ranking_first, R.drawable.icon_ranking_second, R.drawable.icon_ranking_third};


    public SquareHeatAdapter(Context context) {
        this(context, R.layout.adapter_square_heat);
        mContext = context;
    }

    private SquareHeatAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Only the first row hides its divider. Both branches are needed because rows are
        // recycled.
        if (position == 0) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        final SquareHeatRequest.Heat heat = getItem(position);
        if (heat != null) {

            // Example: position 3 shows "4" with no icon, while position 0 shows empty text with
            // icons[0]. Clearing the drawables removes an icon left behind by a recycled top row.
            if (position > 2) {
                holder.numberTv.setText(position + 1 + "");
                holder.numberTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                holder.numberTv.setText("");
                holder.numberTv.setCompoundDrawablesWithIntrinsicBounds(icons[position], 0, 0, 0);
            }

            // With a null user, the face, texts, toggle state and click listener keep whatever a
            // recycled row held before.
            if (heat.getUser() != null) {
                holder.faceView.setFace(heat.getUser().getFace());
                holder.nameTv.setText(heat.getUser().getName());
                holder.descTv.setText(heat.getUser().getDescription());
                // setChecked does not call the OnClickListener, so restoring the state here sends
                // no request.
                holder.followBtn.setChecked(heat.getUser().isFollowed());
                final ToggleButton followBtn = holder.followBtn;
                // The tag records which User this button currently shows. revertFollow compares it
                // by identity so that a button recycled for another row is left alone.
                followBtn.setTag(heat.getUser());
                holder.followBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // ToggleButton flips its checked state before calling the click listener,
                        // so setCheckedChanged reads the state the user just chose.
                        setCheckedChanged(followBtn, heat.getUser());
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
            // The play count is set even when the entry has no user.
            holder.videoNumberTv.setText("视频播放量：" + heat.getVideo_play_number());

        }

        return convertView;
    }

    // Puts user back to the state it had before the click, and the button too while it still
    // shows user (the bind tags it with its user).
    private void revertFollow(ToggleButton followBtn, User user, boolean isChecked) {
        // isChecked is the state the click asked for, so its negation is the state the user had
        // before the click.
        user.setFollowed(!isChecked);
        if (followBtn.getTag() == user) {
            followBtn.setChecked(!isChecked);
        }
    }

    // The new state is applied right away and rolled back if the request fails.
    public void setCheckedChanged(final ToggleButton followBtn, final User user) {
        if (user != null) {
            // Example: clicking an unfollowed user's button gives isChecked true, marks the user
            // followed and sends a FollowRequest. A failure sets the user back to unfollowed and
            // unchecks the button if it is still tagged with that user.
            final boolean isChecked = followBtn.isChecked();
            user.setFollowed(isChecked);
            if (isChecked) {
                // The follow request takes the whole User, while the unfollow request below takes
                // only its id.
                FollowRequest followRequest = new FollowRequest(user);
                App.getInstance().getSpiceManager().execute(followRequest, new RequestListener<BaseResponse>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        revertFollow(followBtn, user, isChecked);
                        Toast.makeText(getContext(), "关注失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse response) {
                        // A null reply and an unsuccessful reply both revert. The server's message
                        // is shown when it is non-empty; otherwise a fixed text is shown.
                        if (response == null || !response.isSuccess()) {
                            if (response != null && !TextUtils.isEmpty(response.message)) {
                                revertFollow(followBtn, user, isChecked);
                                Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
                            } else {
                                revertFollow(followBtn, user, isChecked);
                                Toast.makeText(getContext(), "关注失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            } else {
                UnfollowRequest unfollowRequest = new UnfollowRequest(user.getId());
                App.getInstance().getSpiceManager().execute(unfollowRequest, new RequestListener<BaseResponse>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        revertFollow(followBtn, user, isChecked);
                        Toast.makeText(getContext(), "取消关注失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse response) {
                        // Only a successful reply keeps the new state. Every other outcome
                        // restores the user and, while the row still shows the user, the toggle.
                        if (response != null && response.isSuccess()) {
                            // Writes the same value already set before the request was sent, so
                            // the success path changes nothing further.
                            user.setFollowed(isChecked);
                        } else if (response != null && !TextUtils.isEmpty(response.message)) {
                            revertFollow(followBtn, user, isChecked);
                            Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
                        } else {
                            revertFollow(followBtn, user, isChecked);
                            Toast.makeText(getContext(), "取消关注失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }


    public class ViewHolder {
        @BindView(R.id.user_face)
        UserFaceView faceView;

        @BindView(R.id.tv_number)
        TextView numberTv;

        @BindView(R.id.tv_name)
        TextView nameTv;

        @BindView(R.id.tv_desc)
        TextView descTv;

        @BindView(R.id.tv_video_number)
        TextView videoNumberTv;

        @BindView(R.id.tbtn_follow)
        ToggleButton followBtn;

        @BindView(R.id.view_line)
        View lineView;

        /**
         * Filled by ButterKnife through SquareHeatAdapter$ViewHolder_ViewBinding; the holder is
         * created once per inflated row.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
