package com.daltatec.muochi.ui.QuickAdapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.ui.faces.FaceConvertUtil;
import com.daltatec.muochi.ui.view.UserFaceView;

/**
 * The views of one row of a QuickAdapter, looked up once and kept on the row's tag. Setters return
 * the helper so a row binds in one chain.
 */
public class BaseAdapterHelper {
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    private final View convertView;
    private int position;
    int layoutId;
    /** The item last bound to this row (EnhancedQuickAdapter). */
    Object associatedObject;

    protected BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        this.layoutId = layoutId;
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** The helper of convertView when it is a row of this layout, else a new row. */
    public static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null || !(convertView.getTag() instanceof BaseAdapterHelper)
                || ((BaseAdapterHelper) convertView.getTag()).layoutId != layoutId) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }
        BaseAdapterHelper existing = (BaseAdapterHelper) convertView.getTag();
        existing.position = position;
        return existing;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getView() {
        return convertView;
    }

    public int getPosition() {
        return position;
    }

    public BaseAdapterHelper setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** Sets the text with its "[name]" face tokens shown as faces. */
    public BaseAdapterHelper setTextMayWithFace(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(FaceConvertUtil.getInstace().getExpressionString(context, value));
        return this;
    }

    /** Shows the user's face in the UserFaceView viewId; a click opens the user's page. */
    public BaseAdapterHelper setUserFaceView(int viewId, User user) {
        UserFaceView view = getView(viewId);
        view.setUser(user);
        return this;
    }

    public BaseAdapterHelper setImageUrl(int viewId, String imageUrl) {
        ImageView view = getView(viewId);
        if (!TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(imageUrl).into(view);
        } else {
            view.setImageDrawable(null);
        }
        return this;
    }
}
