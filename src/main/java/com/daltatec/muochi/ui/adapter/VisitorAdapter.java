/*
 * Fills a list of visitors, each row showing the visitor's face, name and how long ago the visit
 * was. For visitors whose is_mochi_user is false, the tag icon is hidden and the visit's source is
 * appended to the time. getView caches the child views in a MyVisitorHolder stored as the row's
 * tag and reuses it for recycled rows.
 */
package com.daltatec.muochi.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.feed.Visitor;
import com.daltatec.muochi.ui.view.UserFaceView;

/**
 * 访客列表的adapter
 */
public class VisitorAdapter extends ArrayAdapter<Visitor> {
	/**
	 * Kept for inflating rows in getView; the layout id comes from the caller.
	 */
	private final Context context;
	private final int resource;

	public VisitorAdapter(Context context, int resource) {
		super(context, resource);
		this.resource = resource;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		MyVisitorHolder holder = null;
		if (convertView == null) {
			holder = new MyVisitorHolder();
			convertView = View.inflate(this.context, this.resource, null);
			holder.visitorFace = (UserFaceView) convertView.findViewById(R.id.user_visitorFace);
			holder.visitorNmae = (TextView) convertView.findViewById(R.id.tv_visitor_name);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.iv_tag = (ImageView) convertView.findViewById(R.id.iv_tag);
			convertView.setTag(holder);
		} else {
			holder = (MyVisitorHolder) convertView.getTag();
		}
		Visitor store = getItem(position);
		holder.visitorFace.setUser(store,false);
		// An empty name clears the text, so a recycled row drops its old name.
		if (!TextUtils.isEmpty(store.getName())) {
			holder.visitorNmae.setText(store.getName());
		} else {
			holder.visitorNmae.setText("");
		}

		// Both branches set the tag's visibility and the time text, because a recycled row keeps
		// whatever the last item left there.
		if (store.is_mochi_user()) {
			holder.iv_tag.setVisibility(View.VISIBLE);
			// getVisit_time is treated as seconds and scaled to milliseconds; the long literal
			// makes the product a long, so 3,000,000 s becomes 3,000,000,000 ms, past the int
			// range.
			CharSequence dateTime = DateUtils.getRelativeTimeSpanString(store.getVisit_time() * 1000L);
			holder.time.setText(dateTime.toString());
		} else {
			holder.iv_tag.setVisibility(View.GONE);
			CharSequence dateTime = DateUtils.getRelativeTimeSpanString(store.getVisit_time() * 1000L);
			// Appends " 来自 " (from) and the visitor's source after the relative time.
			holder.time.setText(dateTime.toString() + " 来自 " + store.getSource());
		}
		return convertView;
	}

	private class MyVisitorHolder {
		UserFaceView visitorFace;
		TextView visitorNmae;
		TextView time;
		ImageView iv_tag;
	}
}
