/*
 * Backs a grouped member list. setData takes group titles with their member counts plus a flat
 * user list, and a row shows a group header when its position is where a running sum of the counts
 * begins, so the users must already be ordered by group. When checkboxes are enabled, selection is
 * tracked by row position in isCheckedMap and by user id in ids, which getCheckedIDs returns.
 */
package com.daltatec.muochi.ui.association;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.association.MembersRequest;
import com.daltatec.muochi.ui.atFriends.PinnedHeaderListView;
import com.daltatec.muochi.ui.view.UserFaceView;

import java.util.ArrayList;
import java.util.List;

public class MembersAdapter extends BaseAdapter implements PinnedHeaderListView.PinnedHeaderAdapter {

    /**
     * Holds the row's child views in the row's tag, so recycled rows skip findViewById.
     */
    public class ViewHolder {
        public TextView groupTitle;
        public TextView groupNum;
        public UserFaceView faceView;
        public TextView name;
        public LinearLayout group;
        public CheckBox checkBox;
    }

    private LayoutInflater inflater;
    private List<MembersRequest.TitleModel> titles;
    private List<User> usersList;

    // position of the first user of each group -> that group's title
    private ArrayMap<Integer, MembersRequest.TitleModel> titleStartPositions = new ArrayMap<>();
    private boolean isCheckBoxVisible = false;
    /**
     * Checked state keyed by row position; setData seeds every position with false.
     */
    private ArrayMap<Integer, Boolean> isCheckedMap = new ArrayMap<>();
    /**
     * Ids of checked users as strings, without duplicates. getCheckedIDs returns this same list
     * object, and setData empties it.
     */
    private ArrayList<String> ids = new ArrayList<>();

    public MembersAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the data and resets all selection state. With a non-empty user list, titles must be
     * non-null and each title's number must parse as an int, or parseInt throws
     * NumberFormatException.
     */
    public void setData(List<MembersRequest.TitleModel> titles, List<User> usersList) {
        this.titles = titles;
        this.usersList = usersList;
        titleStartPositions.clear();
        isCheckedMap.clear();
        ids.clear();
        // With null or empty users the cleared maps stay empty.
        if (usersList != null && usersList.size() > 0) {
            // Running sum of group sizes. For example, titles with numbers 3 and 2 map position 0
            // to the first title and 3 to the second, so rows 0 and 3 show headers.
            int totalNum = 0;
            if (titles.size() > 0) {
                for (int i = 0; i < titles.size(); i++) {
                    titleStartPositions.put(totalNum, titles.get(i));
                    totalNum += Integer.parseInt(titles.get(i).getNumber());
                }
            }

            for (int j = 0; j < usersList.size(); j++) {
                isCheckedMap.put(j, false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends to the list given to setData, which must be non-null and accept add. The new users
     * get no header and no isCheckedMap entry, and getView treats the missing entry as unchecked.
     */
    public void addUntitledUser(List<User> usersList) {
        for (User user : usersList) {
            this.usersList.add(user);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return usersList == null ? 0 : usersList.size();
    }

    /**
     * Shows or hides every row's checkbox; hiding keeps the recorded selection.
     */
    public void setCheckBoxEnabled(boolean b) {
        isCheckBoxVisible = b;
        notifyDataSetChanged();
    }

    @Override
    public User getItem(int position) {
        return usersList == null ? null : usersList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.association_member_list_item, null);
            holder.group = (LinearLayout) view.findViewById(R.id.group);
            holder.groupTitle = (TextView) view.findViewById(R.id.group_title);
            holder.groupNum = (TextView) view.findViewById(R.id.group_num);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox);
            holder.faceView = (UserFaceView) view.findViewById(R.id.user_face);
            holder.name = (TextView) view.findViewById(R.id.userName);
            view.setTag(holder);
        } else {
             holder = (ViewHolder) view.getTag();
        }

        // A new listener is set on each bind, before setChecked below. This way the state pushed
        // in for this row updates this row's own position and id, not those of the row the
        // recycled view showed before.
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isCheckedMap.put(position, true);
                    // Ids are compared as strings, so a repeat check adds nothing; remove(Object)
                    // removes by value.
                    if (!ids.contains(String.valueOf(getItem(position).getId()))) {
                        ids.add(String.valueOf(getItem(position).getId()));
                    }
                } else {
                    isCheckedMap.put(position, false);
                    if(ids.contains(String.valueOf(getItem(position).getId()))){
                        ids.remove(String.valueOf(getItem(position).getId()));
                    }
                }
            }
        });

        if(isCheckBoxVisible){
            holder.checkBox.setVisibility(View.VISIBLE);
            // A missing entry, as for users added through addUntitledUser, is treated as
            // unchecked.
            holder.checkBox.setChecked(isCheckedMap.get(position) == null ? false : isCheckedMap.get(position));
        }else{
            holder.checkBox.setVisibility(View.GONE);
        }

        if (titleStartPositions.containsKey(position)) {
            holder.group.setVisibility(View.VISIBLE);
            holder.groupTitle.setText(titleStartPositions.get(position).getTitle());
            // The header count is the title's number string inside parentheses with the 人 suffix,
            // for example (3人).
            holder.groupNum.setText("(" + titleStartPositions.get(position).getNumber() + "人)");
        } else {
            holder.group.setVisibility(View.GONE);
        }

        holder.faceView.setUser(getItem(position), true);
        holder.name.setText(getItem(position).getName());
        return view;
    }

    public ArrayList<String> getCheckedIDs() {
        return ids;
    }

    @Override
    public int getPinnedHeaderState(int i) {
        return 0;
    }

    @Override
    public void configurePinnedHeader(View view, int i, int i1) {

    }
}
