/*
 * Lists users with their face, name, optional introduction and posted image count, plus a toggle
 * that lets the signed-in user follow or unfollow them. Each row's ViewHolder binds a user in
 * render and handles the row's clicks. The toggle sends a follow or unfollow request through the
 * app's SpiceManager, and any other click opens that user's personal page. The user's followed
 * flag is changed before the request completes and is reverted when the request fails or the
 * server does not report success. The signed-in user's id is read from LocalSession when the
 * adapter is created, so a current user must exist then.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.user.FollowRequest;
import com.daltatec.muochi.network.user.UnfollowRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class FamousListAdapter extends ArrayAdapter<User> {
    /**
     * Read once at construction; rows for this id, and for Config.SYS_USER_ID, get no follow
     * button.
     */
    private int myid = LocalSession.getInstance().getCurrentUser().getId();
    private boolean isShowFollowButton = true;
    private boolean isShowPhotoNumber = true;
    private int resource;


    public FamousListAdapter(Context context) {
        super(context, R.layout.activity_famous_list_item);
        this.resource = R.layout.activity_famous_list_item;
    }

    public FamousListAdapter(Context context, int resource) {
        super(context, resource);
        this.resource = resource;
    }

    /**
     * There is no call to show it again; every row rendered after this hides its toggle.
     */
    public void setHideFollowButton() {
        isShowFollowButton = false;
    }

    /**
     * Checked only in the ViewHolder constructor, so rows inflated before this call keep their
     * count visible.
     */
    public void setHidePhotoNumber() {
        isShowPhotoNumber = false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // A new row builds a holder, which tags itself onto the view; a reused row fetches
            // that holder back.
            convertView = View.inflate(getContext(), resource, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.render(getItem(position));
        return convertView;
    }

    public final class ViewHolder implements View.OnClickListener {

        /**
         * The user this row currently shows; clicks act on it, and it changes when the row is
         * reused for another item.
         */
        public User user;
        public TextView userName;
        public UserFaceView userFaceView;//用户头像
        public TextView publishedImgNum;//已发布图片
        public ToggleButton followBtn;
        public TextView introductionTv;//简介
        private LinearLayout introductionLl;

        public ViewHolder(View view) {
            userName = (TextView) view.findViewById(R.id.iv_fragmenttopic_textone);
            userFaceView = (UserFaceView) view.findViewById(R.id.user_face);
            publishedImgNum = (TextView) view.findViewById(R.id.iv_fragmenttopic_texttwo);
            // INVISIBLE keeps the count's space in the layout.
            if (!isShowPhotoNumber)
                publishedImgNum.setVisibility(View.INVISIBLE);
            followBtn = (ToggleButton) view.findViewById(R.id.followBtn);
            introductionLl = (LinearLayout) view.findViewById(R.id.famous_list_ll_introduction);
            introductionTv = (TextView) view.findViewById(R.id.famous_list_tv_introduction);

            // The holder listens to the toggle, the name and the whole row; onClick tells them
            // apart by view id.
            followBtn.setOnClickListener(this);
            view.setTag(this);

            userName.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        public void render(final User user) {
            this.user = user;
            // userName and publishedImgNum are null-checked, so a custom layout may leave them
            // out; the other views are required.
            if (userName != null)
                userName.setText(user.getName());

            userFaceView.setUser(user, true);

            // A null or empty description hides the whole introduction block.
            if (user.getDescription() == null || "".equals(user.getDescription())) {
                introductionLl.setVisibility(View.GONE);
            } else {
                introductionLl.setVisibility(View.VISIBLE);
                introductionTv.setText(user.getDescription());
            }

            if (publishedImgNum != null)
                publishedImgNum.setText("已发布" + user.getPosts_number() + "幅图片");

            // The toggle appears only when it is not hidden and the user is neither the signed-in
            // user nor the system user.
            if (isShowFollowButton && user.getId() != myid && user.getId() != Config.SYS_USER_ID) {
                followBtn.setVisibility(View.VISIBLE);
                // followme chooses the checked label, showing mutual follow when the user already
                // follows back and plain followed otherwise; the unchecked label is the same in
                // both cases.
                if (user.followme) {
                    followBtn.setTextOn("相互关注");
                    followBtn.setTextOff("关 注");
                } else {
                    followBtn.setTextOn("已关注");
                    followBtn.setTextOff("关 注");
                }
                // setChecked does not trigger the click listener, so binding never sends a
                // request.
                followBtn.setChecked(user.isFollowed());
                followBtn.setOnClickListener(this);
            } else {
                followBtn.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            // The follow toggle has its own id; the name and the row fall to the default branch
            // and open the bound user's page.
            switch (v.getId()) {
                case R.id.followBtn:
                    onCheckedChanged();
                    NBSEventTraceEngine.onClickEventExit();
                    break;
                default:
                    getContext().startActivity(IntentFactory.createPersonalPageIntent(getContext(), user.getId()));
                    NBSEventTraceEngine.onClickEventExit();
                    break;
            }
        }

        /**
         * Undoes the early change by restoring target's flag. It resets the toggle only if this
         * holder still shows target, since the row may have been reused for another user while the
         * request ran.
         */
        private void revertFollow(User target, boolean isChecked) {
            target.setFollowed(!isChecked);
            if (user == target) {
                followBtn.setChecked(!isChecked);
            }
        }

        public void onCheckedChanged() {
            if (user == null) {
                return;
            }
            // The click has already flipped the toggle, so its state is the requested one. target
            // pins the user so late callbacks act on that user and not on a later bound one.
            final boolean isChecked = followBtn.isChecked();
            final User target = user;
            // Set before the request so the flag matches the toggle at once; the callbacks revert
            // it on failure.
            user.setFollowed(isChecked);
            if (isChecked) {
                FollowRequest request = new FollowRequest(user);
                App.getInstance().getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
                    @Override
                    public void onRequestFailure(SpiceException arg0) {
                        revertFollow(target, isChecked);
                        Toast.makeText(getContext(), "关注失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse baseResponse) {
                        // A null response or one without success counts as failure and is
                        // reverted; the server message is shown when present, otherwise a generic
                        // one.
                        if (baseResponse == null || !baseResponse.isSuccess()) {
                            if (baseResponse != null && !TextUtils.isEmpty(baseResponse.message)) {
                                revertFollow(target, isChecked);
                                Toast.makeText(getContext(), baseResponse.message, Toast.LENGTH_SHORT).show();
                            } else {
                                revertFollow(target, isChecked);
                                Toast.makeText(getContext(), "关注失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            } else {
                // Unfollow sends only the user id, while follow sends the whole user.
                UnfollowRequest request = new UnfollowRequest(user.getId());
                App.getInstance().getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
                    @Override
                    public void onRequestFailure(SpiceException arg0) {
                        revertFollow(target, isChecked);
                        Toast.makeText(getContext(), "取消关注失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse baseResponse) {
                        // On success the user's state is set again to the requested state. Other
                        // responses revert it the same way as a failed follow.
                        if (baseResponse != null && baseResponse.isSuccess()) {
                            target.setFollowed(isChecked);
                        } else if (baseResponse != null && !TextUtils.isEmpty(baseResponse.message)) {
                            revertFollow(target, isChecked);
                            Toast.makeText(getContext(), baseResponse.message, Toast.LENGTH_SHORT).show();
                        } else {
                            revertFollow(target, isChecked);
                            Toast.makeText(getContext(), "取消关注失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }
}
