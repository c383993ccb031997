/*
 * Feeds a pinned-header expandable list in which each group is one topic from the response and
 * holds exactly one child, a grid of that topic's posts. getGroupView and configureHeader apply
 * the same title rules, so the row in the list and the pinned header show the same text and color.
 * getHeaderState and the group click-status map answer the pinned-header view's queries.
 * getChildView builds a new GridAdapter on every bind. That adapter shows at most six cells, opens
 * post detail or edit screens, and turns the sixth cell into a link to the full topic album when a
 * topic has more than five posts.
 */
package com.daltatec.muochi.ui.personal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.Post;
import com.daltatec.muochi.network.post.GetUserPostsGroupByTopicRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.utils.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册
 */
public class AlbumExpandAdapter extends BaseExpandableListAdapter implements PinnedHeaderExpandableListView.HeaderAdapter {
	private Context context;
	/**
	 * Read as a list of topic groups; a group's index is its position in this response.
	 */
	private GetUserPostsGroupByTopicRequest.Response response;
	/**
	 * Click status per group, written by the pinned-header list; a group that was never written
	 * reads as 0.
	 */
	private SparseIntArray groupStatusMap = new SparseIntArray();
	private PinnedHeaderExpandableListView expandableListView;
	/**
	 * Compared with the logged-in user's id to decide whether edit buttons show, and passed on to
	 * the topic album screen.
	 */
	private int authorID;

	public AlbumExpandAdapter(Context context, GetUserPostsGroupByTopicRequest.Response response, PinnedHeaderExpandableListView expandableListView, int authorID) {
		this.context = context;
		this.response = response;
		this.expandableListView = expandableListView;
		this.authorID = authorID;
	}

	@Override
	public int getGroupCount() {
		return response.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has exactly one child, the grid row; getHeaderState relies on this count.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return response.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// The child object is the group's whole post list, not a single post.
		return response.get(groupPosition).getPosts();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return 0;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.album_group, null);
			holder = new ViewHolder();
			holder.titleTopic = (TextView) convertView.findViewById(R.id.albumGroup_header);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// TextUtils.isEmpty also covers a null topic. The untopiced branch still installs a
		// listener that only records tracing, so a recycled row drops the topic listener from its
		// previous bind.
		if (TextUtils.isEmpty(response.get(groupPosition).getTopic())) {
			holder.titleTopic.setText("未参与话题");
			holder.titleTopic.setTextColor(Color.parseColor("#3A3A3A"));
			holder.titleTopic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					NBSEventTraceEngine.onClickEventEnter(arg0, this);
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		} else {
			// Topic groups get a title wrapped in # marks and a different color; tapping the title
			// opens that topic's screen.
			holder.titleTopic.setText("#" + response.get(groupPosition).getTopic() + "#");
			holder.titleTopic.setTextColor(Color.parseColor("#00A0E9"));
			holder.titleTopic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					NBSEventTraceEngine.onClickEventEnter(arg0, this);
					context.startActivity(IntentFactory.createTopicIntent(context, response.get(groupPosition).getTopic()));
					NBSEventTraceEngine.onClickEventExit();
				}
			});
		}

		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.album_group_item, null);
			holder = new ViewHolder();
			holder.itemGrid = (AlbumGridView) convertView.findViewById(R.id.albumGroup_grid);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A fresh GridAdapter on each bind keeps a recycled grid row in step with the group now at
		// this position.
		List<Post> posts = response.get(groupPosition).getPosts();
		holder.itemGrid.setAdapter(new GridAdapter(context, posts, response.get(groupPosition).getTopic()));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public int getHeaderState(int groupPosition, int childPosition) {
		final int childCount = getChildrenCount(groupPosition);
		// With one child per group, childCount - 1 is 0. Child 0 gives 2, the group row (-1) of a
		// collapsed group gives 0, and the group row of an expanded group gives 1.
		if (childPosition == childCount - 1) {
			return 2;
		} else if (childPosition == -1
				&& !expandableListView.isGroupExpanded(groupPosition)) {
			return 0;
		} else {
			return 1;
		}
	}

	@Override
	public void configureHeader(View header, int groupPosition, int childPosition, int alpha) {
		// The header view must contain the same albumGroup_header id as the group layout. Only
		// text and color are set here, with no click listener.
		TextView groupNameTextView = (TextView) header.findViewById(R.id.albumGroup_header);
		if (TextUtils.isEmpty(response.get(groupPosition).getTopic())) {
			groupNameTextView.setText("未参与话题");
			groupNameTextView.setTextColor(Color.parseColor("#3A3A3A"));
		} else {
			groupNameTextView.setTextColor(Color.parseColor("#00a0e9"));
			groupNameTextView.setText("#" + response.get(groupPosition).getTopic() + "#");
		}
	}

	@Override
	public void setGroupClickStatus(int groupPosition, int status) {
		groupStatusMap.put(groupPosition, status);
	}

	@Override
	public int getGroupClickStatus(int groupPosition) {
		// indexOfKey tells a stored status apart from a group that was never set.
		if (groupStatusMap.indexOfKey(groupPosition) >= 0) {
			return groupStatusMap.get(groupPosition);
		} else {
			return 0;
		}
	}

	@Override
	public String getTopicName(int groupPosition) {
		// Returns the raw topic, which is empty or null for the untopiced group.
		return response.get(groupPosition).getTopic();
	}

	/**
	 * 单个项中的gridView的适配器
	 */
	private class GridAdapter extends BaseAdapter {
		private Context context;
		/**
		 * The empty list is replaced by the list passed to the constructor.
		 */
		private List<Post> posts = new ArrayList<Post>();// 数据源
		private String topicName;

		public GridAdapter(Context context, List<Post> posts, String topicName) {
			this.posts = posts;
			this.context = context;
			this.topicName = topicName;
		}

		@Override
		public int getCount() {
			// Caps the grid at six cells; for example, 9 posts give 6.
			return posts.size() <= 6 ? posts.size() : 6;
		}

		@Override
		public Object getItem(int position) {
			return posts.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("InflateParams")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			GridViewHolder holder;
			// The "more" cell has no tag, so a recycled "more" view is inflated again as a normal
			// cell instead of being cast to a holder.
			if (convertView == null || convertView.getTag() == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.album_grid_item, null);
				holder = new GridViewHolder();
				holder.imageView = (ImageView) convertView.findViewById(R.id.albumGridItem_img);
				holder.editBtn = (ImageButton) convertView.findViewById(R.id.albumGridItem_editBtn);
				convertView.setTag(holder);
			} else {
				holder = (GridViewHolder) convertView.getTag();
			}
			// Viewing another user's album hides every edit button.
			if (authorID != LocalSession.getInstance().getUserId()) {
				holder.editBtn.setVisibility(View.GONE);

			} else {
				// 编辑动态
				holder.editBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// The context is cast to Activity so the edit screen can return a result
						// under request code 100.
						NBSEventTraceEngine.onClickEventEnter(arg0, this);
						((Activity) context).startActivityForResult(IntentFactory.createEditPostIntent(context, posts.get(position)), 100);
						NBSEventTraceEngine.onClickEventExit();
					}
				});
				// Widens the edit button's touch area within its root view by 30, through
				// App.expandTouchArea.
				App.expandTouchArea(holder.editBtn.getRootView(), holder.editBtn, 30);
			}

			// 跳转动态
			holder.imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					NBSEventTraceEngine.onClickEventEnter(arg0, this);
					// Passes the whole post list, cast to ArrayList, together with the tapped
					// index and 101, so the detail screen can page across the topic's posts.
					context.startActivity(IntentFactory.createFlipableDetailModeIntent(context, (ArrayList<Post>) posts, position, 101));
					NBSEventTraceEngine.onClickEventExit();
				}
			});

			// With five or fewer posts, every cell shows its thumbnail. A context that is not an
			// Activity gets the placeholder image instead.
			if (posts.size() <= 5) {
				if (context instanceof Activity) {
					ImageLoader.loadImage((Activity) context, posts.get(position).getThumb(), holder.imageView);
				} else {
					holder.imageView.setImageResource(R.drawable.placeholder);
				}
			} else {
				// Example: 8 posts give getCount 6, so positions 0–4 load thumbnails and position
				// 5 becomes the "more" cell. With exactly 6 posts, the sixth post is also
				// replaced.
				if (position <= 4) {
					if (context instanceof Activity) {
						ImageLoader.loadImage((Activity) context, posts.get(position).getThumb(), holder.imageView);
					} else {
						holder.imageView.setImageResource(R.drawable.placeholder);
					}
				} else {
					// Swaps in a newly inflated "more" layout. The holder and listeners set above
					// stay on the discarded view.
					convertView = LayoutInflater.from(context).inflate(R.layout.album_group_more, null);
					convertView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View arg0) {
							NBSEventTraceEngine.onClickEventEnter(arg0, this);
							Intent intent = new Intent(context, AlbumTopicActivity.class);
							// The author id and topic travel under these exact extra keys.
							intent.putExtra("authorID", authorID);
							intent.putExtra("topicName", topicName);
							context.startActivity(intent);
							NBSEventTraceEngine.onClickEventExit();
						}
					});
				}
			}

			return convertView;
		}

		public class GridViewHolder {
			public ImageView imageView;
			public ImageButton editBtn;
		}
	}

	/**
	 * Shared by group and child rows; each row fills only its own field.
	 */
	public class ViewHolder {
		public TextView titleTopic;
		public AlbumGridView itemGrid;
	}


}
