/*
 * Shows a list of users, each row with a face, a name, a count of published images and a follow
 * toggle, so the current user can follow or unfollow straight from the row. getView inflates a row
 * once and hands it to a ViewHolder, which stores itself as the row's tag, binds the User in
 * render and handles clicks. A tap on the toggle flips the user's followed flag right away and
 * then sends a FollowRequest or an UnfollowRequest through the app's SpiceManager. A failed or
 * unsuccessful reply flips the flag back and shows a toast. Taps on the name or the row open that
 * user's personal page.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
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

public class UserListAdapter extends ArrayAdapter<User> {
	private int resource;
	private boolean isShowFollowButton = true;
	private boolean isShowPhotoNumber = true;
    /**
     * Read once when the adapter is built; render compares each row's user id with it, so the
     * current user's own row shows no follow button.
     */
    private int myid = LocalSession.getInstance().getCurrentUser().getId();

	public UserListAdapter(Context context) {
		super(context, R.layout.fragmenttopic_item);
		resource = R.layout.fragmenttopic_item;
	}

	public UserListAdapter(Context context, int resId) {
		super(context, resId);
		resource = resId;
	}

	public void setHideFollowButton() {
		isShowFollowButton = false;
	}

	/**
	 * Only rows inflated after this call hide the count, because the flag is checked in the
	 * ViewHolder constructor and not in render.
	 */
	public void setHidePhotoNumber() {
		isShowPhotoNumber = false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = View.inflate(getContext(), resource, null);
			holder = new ViewHolder(convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.render(getItem(position));

		return convertView;
	}

	public final class ViewHolder implements OnClickListener {

		public User user;
		public TextView userName;
		public TextView publishedImgNum;
		public ToggleButton followBtn;
		private UserFaceView userFaceView;

		/**
		 * Registers itself as the row's tag, so getView can fetch it back for recycled rows, and
		 * as the click listener for the toggle, the name and the whole row.
		 */
		public ViewHolder(View itemView) {
			userName = (TextView) itemView.findViewById(R.id.iv_fragmenttopic_textone);
			userFaceView = (UserFaceView) itemView.findViewById(R.id.user_face);
			publishedImgNum = (TextView) itemView.findViewById(R.id.iv_fragmenttopic_texttwo);
			if (!isShowPhotoNumber) {
				publishedImgNum.setVisibility(View.INVISIBLE);
			}
			followBtn = (ToggleButton) itemView.findViewById(R.id.followBtn);
			followBtn.setOnClickListener(this);
			itemView.setTag(this);
			userName.setOnClickListener(this);
			itemView.setOnClickListener(this);
		}

		public void render(User item) {
			user = item;

			if (userName != null)
				userName.setText(user.getName());
			userFaceView.setUser(user,true);
			if (publishedImgNum != null)
				publishedImgNum.setText("已发布" + user.getPosts_number() + "幅图片");
			// Clears the adapter-wide flag, so once any row renders while logged out, that row and
			// every later one hide the button for the life of the adapter.
			if (!LocalSession.getInstance().hasLogin())
				isShowFollowButton = false;
			// The toggle appears only for other users who are not the system account; for example,
			// with myid 42, the row for user 42 gets GONE.
			if (isShowFollowButton && user.getId()!=myid && user.getId()!= Config.SYS_USER_ID) {
				followBtn.setVisibility(View.VISIBLE);
				// When the user also follows back, the checked text says the follow is mutual
				// instead of just followed; the unchecked text is the same either way.
				if (user.followme) {
					followBtn.setTextOn("相互关注");
					followBtn.setTextOff("关 注");
				} else {
					followBtn.setTextOn("已关注");
					followBtn.setTextOff("关 注");
				}
				followBtn.setChecked(user.isFollowed());
				followBtn.setOnClickListener(this);
			} else
				followBtn.setVisibility(View.GONE);
		}

		@Override
		public void onClick(View v) {
			NBSEventTraceEngine.onClickEventEnter(v, this);
			// The toggle is matched by id; the name, the row itself and any other source fall
			// through to opening the personal page. NBSEventTraceEngine enter and exit calls
			// bracket each branch.
			switch (v.getId()) {
			case R.id.followBtn:
				onCheckedChanged();
				NBSEventTraceEngine.onClickEventExit();
				break;

			default: {
				getContext().startActivity(IntentFactory.createPersonalPageIntent(getContext(), user.getId()));
				NBSEventTraceEngine.onClickEventExit();
			}
			}
		}

		/**
		 * Puts target back to the state it had before the click, and the button too while this
		 * row still shows target.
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
			// A ToggleButton has already flipped its checked state when onClick runs, so isChecked
			// is the new state the user asked for.
			final boolean isChecked = followBtn.isChecked();
			// target pins the user this click was for, because the holder may be rebound to
			// another user before the reply arrives.
			final User target = user;
			// Updates the model at once; the listeners below undo it on failure through
			// revertFollow.
			user.setFollowed(isChecked);
			if (isChecked) {
				FollowRequest request = new FollowRequest(user);
				App.getInstance().getSpiceManager().execute(request, new RequestListener<BaseResponse>() {

					@Override
					public void onRequestFailure(SpiceException spiceException) {
						revertFollow(target, isChecked);
						Toast.makeText(getContext(), "关注失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onRequestSuccess(BaseResponse response) {
						// A null reply and a reply whose isSuccess is false both count as failure;
						// the server's message is shown when it has one, else a generic text.
						if (response == null || !response.isSuccess()) {
							if (response == null || TextUtils.isEmpty(response.message)) {
								revertFollow(target, isChecked);
								Toast.makeText(getContext(), "关注失败", Toast.LENGTH_SHORT).show();
							} else {
								revertFollow(target, isChecked);
								Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
							}
						}
					}
				});
			} else {
				UnfollowRequest request = new UnfollowRequest(user.getId());
				App.getInstance().getSpiceManager().execute(request, new RequestListener<BaseResponse>() {

					@Override
					public void onRequestFailure(SpiceException spiceException) {
						revertFollow(target, isChecked);
						Toast.makeText(getContext(), "取消关注失败，请稍后重试", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onRequestSuccess(BaseResponse response) {
						if (response == null || !response.isSuccess()) {
							if (response == null || TextUtils.isEmpty(response.message)) {
								revertFollow(target, isChecked);
								Toast.makeText(getContext(), "取消关注失败", Toast.LENGTH_SHORT).show();
							} else {
								revertFollow(target, isChecked);
								Toast.makeText(getContext(), response.message, Toast.LENGTH_SHORT).show();
							}
						} else {
							// Writes the same value that was set before the request, so on success
							// the model stays unfollowed.
							target.setFollowed(isChecked);
						}
					}
				});
			}
		}

	}

}
