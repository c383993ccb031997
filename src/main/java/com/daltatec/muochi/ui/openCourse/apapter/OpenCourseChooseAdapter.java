/*
 * Fills the rows of a list of lessons the user can pick. Each row shows the lesson name, a price
 * made by dividing the stored value by 100, and an image whose background marks the lesson as
 * enrolled, selected or not selected. Selection state lives in buyMap, keyed by lesson id, which
 * callers replace or read through setBuyMap and getBuyMap. getView reads that map through isBuy
 * each time a row is drawn, so a change to the map shows only when rows are next drawn.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseLessonInfo;
import com.daltatec.muochi.utils.DoubleFormatter;

import java.util.HashMap;

public class OpenCourseChooseAdapter extends ArrayAdapter<OpenCourseLessonInfo> {

    private Context mContext;
    private int mResource;

    /**
     * Starts empty rather than null, so isBuy returns false for every id until a map is set.
     * setBuyMap may still replace it with null, which getView and isBuy both treat as nothing
     * selected.
     */
    private HashMap<String, Boolean> buyMap = new HashMap<String, Boolean>();

    private OpenCourseChooseAdapter(Context context, int resource) {
        super(context, resource);
        mContext = context;
        mResource = resource;
    }

    /**
     * Only public constructor; it fixes the row layout, so mResource always refers to
     * adapter_open_course_choose.
     */
    public OpenCourseChooseAdapter(Context context) {
        this(context, R.layout.adapter_open_course_choose);
        mContext = context;
    }

    class ViewHolder {
        @BindView(R.id.open_course_choose_rb)
        ImageView chooseRb;
        @BindView(R.id.open_course_choose_tv_title)
        TextView titleTv;
        @BindView(R.id.open_course_choose_tv_price)
        TextView priceTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            // A row is inflated only when the list has none to recycle. The holder is kept as the
            // view's tag so that a recycled row skips the id lookups.
            view = LayoutInflater.from(mContext).inflate(mResource, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }

        final OpenCourseLessonInfo openCourseLessonInfo = getItem(position);
        if (openCourseLessonInfo != null) {
            viewHolder.titleTv.setText(openCourseLessonInfo.getName());
            String priceStr = "";
            // For example, an enroll price of "1990" parses to 1990.0 and becomes 19.9 before
            // formatting. An empty or unparsable string leaves priceStr empty, so the row shows
            // only the currency sign.
            try {
                if (!TextUtils.isEmpty(openCourseLessonInfo.getEnroll_price())) {
                    float price = Float.parseFloat(openCourseLessonInfo.getEnroll_price());
                    priceStr = DoubleFormatter.formatNumber(price / 100);
                }
            } catch (NumberFormatException e) {
            }
            viewHolder.priceTv.setText("￥" + priceStr);

            // Enrolled status takes precedence over buyMap: an enrolled lesson gets the enabled-on
            // background whatever its entry in the map.
            if (openCourseLessonInfo.is_enrolled()) {
                viewHolder.chooseRb.setBackgroundResource(R.drawable.rb_open_course_buy_on_enable);
            } else {
                if (buyMap != null) {
                    if (isBuy(openCourseLessonInfo.getId())) {
                        viewHolder.chooseRb.setBackgroundResource(R.drawable.rb_open_course_buy_on);
                    } else {
                        viewHolder.chooseRb.setBackgroundResource(R.drawable.rb_open_course_buy_off);
                    }
                } else {
                    viewHolder.chooseRb.setBackgroundResource(R.drawable.rb_open_course_buy_off);
                }
            }
        }

        return view;
    }

    public void setBuyMap(HashMap<String, Boolean> buyMap) {
        this.buyMap = buyMap;
    }

    public HashMap<String, Boolean> getBuyMap() {
        return buyMap;
    }

    /**
     * Returns false for a null map, an empty id or an id with no entry. Otherwise it returns the
     * stored Boolean, so an id mapped to false counts the same as a missing one.
     */
    public boolean isBuy(String id) {
        boolean flag = false;
        if (getBuyMap() != null && !TextUtils.isEmpty(id)) {
            if (getBuyMap().get(id) != null) {
                flag = getBuyMap().get(id);
            }
        }
        return flag;
    }
}
