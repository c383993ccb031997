/*
 * Binds homework submissions (OpenCourseAssignmentInfo) to list rows, inflating a row only when no
 * recycled view is given and reusing child lookups through a ViewHolder kept in the row tag. The
 * adapter-wide type from setType sets a default visibility for the review button and review panel,
 * then each item's status and the isMy flag adjust the review and undo controls per row. Tapping
 * an image opens AllImageViewPagerActivity at that image, the review button and panel open the
 * assignment review screen, and undo confirms, sends OpenCourseDeleteAssignmentRequest through the
 * app's SpiceManager and, on success, hands the position to an AdapterClickListener or removes the
 * item itself. getView reads type, isMy and the listener on every call.
 */
package com.daltatec.muochi.ui.openCourse.apapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.openCourse.OpenCourseAssignmentInfo;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.openCourse.OpenCourseDeleteAssignmentRequest;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.course.adapter.CourseInfoGridAdapter;
import com.daltatec.muochi.ui.publish.AllImageViewPagerActivity;
import com.daltatec.muochi.ui.view.UserFaceView;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.List;

public class OpenCourseHomeworkPostAdapter extends ArrayAdapter<OpenCourseAssignmentInfo> {

    /**
     * Values for type; getView sends any value other than REVIEW and WAIT_REVIEW, NORMAL included,
     * through the default branch, which hides both review controls.
     */
    public static final int NORMAL = 0;
    public static final int REVIEW = 1;
    public static final int WAIT_REVIEW = 2;
    private int mResource;
    private Context mContext;
    /**
     * Holds only the grid adapter made for the most recently bound row, because each getView call
     * replaces it.
     */
    private CourseInfoGridAdapter imagesAdapter;
    private boolean isMy;
    /**
     * Stays 0, the NORMAL value, until setType is called.
     */
    private int type;
    /**
     * May be null; a successful undo then removes the item from this adapter directly.
     */
    private AdapterClickListener adapterClickListener;

    /**
     * Fixes the row layout to adapter_open_course_homework_post.
     */
    public OpenCourseHomeworkPostAdapter(Context context) {
        this(context, R.layout.adapter_open_course_homework_post);
        mContext = context;
    }

    /**
     * Hands the layout id to ArrayAdapter and also keeps it, because getView inflates rows itself.
     */
    private OpenCourseHomeworkPostAdapter(Context context, int layoutResourceId) {
        super(context, layoutResourceId);
        mContext = context;
        mResource = layoutResourceId;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        ViewHolder holder;
        if (row == null) {
            // Inflated with a null parent, so layout_ attributes on the row's root in XML are not
            // applied against the list.
            row = LayoutInflater.from(mContext).inflate(mResource, null);
            holder = new ViewHolder();
            holder.faceView = (UserFaceView) row.findViewById(R.id.user_face);
            holder.nameTv = (TextView) row.findViewById(R.id.tv_name);
            holder.timeTv = (TextView) row.findViewById(R.id.tv_time);
            holder.contentTv = (TextView) row.findViewById(R.id.tv_content);
            holder.imagesGv = (GridView) row.findViewById(R.id.gv_images);
            holder.operationRl = (RelativeLayout) row.findViewById(R.id.rl_operation);
            holder.resendTv = (TextView) row.findViewById(R.id.tv_resend);
            holder.undoTv = (TextView) row.findViewById(R.id.tv_undo);
            holder.reviewBtn = (Button) row.findViewById(R.id.btn_review);
            holder.reviewRl = (RelativeLayout) row.findViewById(R.id.rl_mentor_review);
            holder.lineView = row.findViewById(R.id.view_line);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        // Every branch sets both review controls, so a recycled row does not keep the previous
        // row's state; the item's status below can override this.
        switch (type) {
            default:
                holder.reviewBtn.setVisibility(View.GONE);
                holder.reviewRl.setVisibility(View.GONE);
                break;
            case REVIEW:
                holder.reviewBtn.setVisibility(View.GONE);
                holder.reviewRl.setVisibility(View.VISIBLE);
                break;
            case WAIT_REVIEW:
                holder.reviewBtn.setVisibility(View.VISIBLE);
                holder.reviewRl.setVisibility(View.GONE);
                break;
        }

        // Hides the divider only on the last row; INVISIBLE keeps its space, so that row is as
        // tall as the others.
        if (position == getCount() - 1) {
            holder.lineView.setVisibility(View.INVISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        final OpenCourseAssignmentInfo post = getItem(position);

        // With a null item, the remaining views keep what a recycled row last showed; only the
        // review controls and divider above are set.
        if (post != null) {
            // Status 1 turns the review panel on, and the undo controls off, whatever the type is.
            // For any other status, the undo controls show only when isMy is set.
            if (post.getStatus() == 1) {
                holder.reviewBtn.setVisibility(View.GONE);
                holder.reviewRl.setVisibility(View.VISIBLE);
                holder.operationRl.setVisibility(View.GONE);
            } else {
                // Hiding operationRl hides resend and undo together; when it is shown, undoTv is
                // forced visible while resendTv keeps the visibility it already has.
                if (isMy) {
                    holder.operationRl.setVisibility(View.VISIBLE);
                    holder.undoTv.setVisibility(View.VISIBLE);
                } else {
                    holder.operationRl.setVisibility(View.GONE);
                }
            }

            // Skipped for a null author, and the face and name views then keep their current
            // contents.
            if (post.getAuthor() != null) {
                holder.faceView.setUser(post.getAuthor(), true);
                holder.nameTv.setText(post.getAuthor().getName());
            }

            // getCtime is in seconds; multiplying by 1000L gives epoch milliseconds in long
            // arithmetic, e.g. 1,000,000 becomes 1,000,000,000, shown as a span relative to the
            // current time.
            holder.timeTv.setText(DateUtils.getRelativeTimeSpanString(post.getCtime() * 1000L));

            if (!TextUtils.isEmpty(post.getContent())) {
                holder.contentTv.setVisibility(View.VISIBLE);
                holder.contentTv.setText(post.getContent());
            } else {
                holder.contentTv.setVisibility(View.GONE);
            }

            // A new, empty grid adapter per bind keeps a recycled grid from showing the previous
            // item's images, so the clear() that follows starts from nothing.
            imagesAdapter = new CourseInfoGridAdapter(mContext);
            holder.imagesGv.setAdapter(imagesAdapter);
            imagesAdapter.clear();
            final List imageList = post.getImages();
            // Column count follows the image count: one image gives one column, two give two,
            // three or more give three, e.g. five images lay out as 3 then 2. A null or empty list
            // leaves the grid empty with its column count unchanged.
            if (imageList != null && imageList.size() > 0) {
                if (imageList.size() == 1) {
                    holder.imagesGv.setNumColumns(1);
                } else if (imageList.size() == 2) {
                    holder.imagesGv.setNumColumns(2);
                } else {
                    holder.imagesGv.setNumColumns(3);
                }
                imagesAdapter.addAll(imageList);
            }
            // The listener captures this item's imageList, and each bind replaces the listener on
            // a recycled grid.
            holder.imagesGv.setOnItemClickListener(new GridView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Every exit from onItemClick, the early return included, pairs the trace
                    // engine's enter call with an exit call.
                    NBSEventTraceEngine.onItemClickEnter(view, position, this);
                    // A negative row id stops here, before the viewer is launched.
                    if (id < 0) {
                        NBSEventTraceEngine.onItemClickExit(view, position);
                        return;
                    }
                    // Opens the pager at the tapped image with the whole list; the cast throws
                    // ClassCastException unless getImages returns an ArrayList.
                    Intent intent = new Intent(mContext, AllImageViewPagerActivity.class);
                    intent.putExtra("entrance", 3);
                    intent.putExtra("current_img_position", position);
                    intent.putParcelableArrayListExtra("array", (ArrayList) imageList);
                    mContext.startActivity(intent);
                    NBSEventTraceEngine.onItemClickExit(view, position);
                }
            });
            // The review button and the review panel run the same steps: log the review click with
            // the post id, then start the review screen built by IntentFactory.
            holder.reviewBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    AnalyticsEvents.logWeixinCourseAssignmentReviewClick(getContext(), post.getId());
                    getContext().startActivity(IntentFactory.createOpenCourseAssignmentReview(getContext(), post.getId()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holder.reviewRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    AnalyticsEvents.logWeixinCourseAssignmentReviewClick(getContext(), post.getId());
                    getContext().startActivity(IntentFactory.createOpenCourseAssignmentReview(getContext(), post.getId()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holder.resendTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            holder.undoTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // The delete request is sent only from the positive button; the negative
                    // button just closes the dialog.
                    new AlertDialog.Builder(mContext)
                            .setTitle("提示")
                            .setMessage("确定要撤销作业吗？")
                            .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // With an empty id, no request is sent and a toast reports
                                    // that the undo is invalid.
                                    if (post == null || TextUtils.isEmpty(post.getId())) {
                                        Toast.makeText(mContext, "撤销无效", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                    OpenCourseDeleteAssignmentRequest request = new OpenCourseDeleteAssignmentRequest(post.getId());

                                    // Runs asynchronously through the app-wide SpiceManager, and
                                    // the listener is called after the request ends, by which time
                                    // the row may be showing another item.
                                    App.getInstance().getSpiceManager().execute(request, new RequestListener<BaseResponse>() {
                                        @Override
                                        public void onRequestFailure(SpiceException spiceException) {
                                            App.getInstance().showToast("删除失败，请稍后重试！");
                                        }

                                        @Override
                                        public void onRequestSuccess(BaseResponse baseResponse) {
                                            // A transport failure shows a retry toast, while a
                                            // response whose isSuccess is false shows the server's
                                            // message, or a default text when that message is
                                            // empty.
                                            if (baseResponse.isSuccess()) {
                                                // position is the value captured when the row was
                                                // bound; with a listener the owner removes that
                                                // index, otherwise the adapter removes the post by
                                                // object and redraws.
                                                if (adapterClickListener != null) {
                                                    adapterClickListener.delete(position);
                                                } else {
                                                    remove(post);
                                                    notifyDataSetChanged();
                                                }
                                            } else {
                                                if (!TextUtils.isEmpty(baseResponse.message)) {
                                                    Toast.makeText(mContext, baseResponse.message, Toast.LENGTH_SHORT).show();
                                                } else {
                                                    Toast.makeText(mContext, "撤销失败", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }
                                    });
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
        return row;
    }

    /**
     * Rows already drawn keep their review controls until getView runs for them again.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Decides whether posts whose status is not 1 show the undo controls.
     */
    public void setMy(boolean my) {
        isMy = my;
    }

    public void setAdapterClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    /**
     * Caches one row's child views and is stored as that row's tag.
     */
    private class ViewHolder {
        UserFaceView faceView;
        TextView nameTv;
        TextView timeTv;
        TextView contentTv;
        GridView imagesGv;
        RelativeLayout operationRl;
        TextView resendTv;
        TextView undoTv;
        Button reviewBtn;
        RelativeLayout reviewRl;
        View lineView;
    }

    /**
     * delete receives the position the row had when it was bound.
     */
    public interface AdapterClickListener {
        void delete(int index);

        void refreshView();
    }
}
