/*
 * Tutor version of the course review detail screen. It swaps in an answer adapter whose answer
 * button is always shown. The answer button and each item's reply button open the same bottom
 * popup, where the tutor picks an image review or a voice review. Both choices start a child
 * activity with request code 100, and when that child returns RESULT_OK the screen reloads through
 * requestData. A long press on an answer opens a small delete popup at the last touch point.
 * Confirming it sends a delete request and removes the item locally on success. The lifecycle
 * overrides report the activity name to the tracing engine before calling the superclass.
 */
package com.daltatec.muochi.ui.course;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.network.school.DeleteReviewRequest;
import com.daltatec.muochi.utils.AnalyticsEvents;
import com.daltatec.muochi.utils.LogUtils;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

@NBSInstrumented
public class TutorCourseReviewDetailActivity extends CourseReviewDetailActivity implements TraceFieldInterface {


    @Override
    protected void hasAnswer(boolean hasAnswer) {
        super.hasAnswer(hasAnswer);
    }

    @Override
    protected void setListViewAdapter() {
        mAdapter = new TutorAnswerAdapter(this, R.layout.review_list_item_image);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected boolean isAnswerBtnVisible() {
        // Sets the empty-state text as a side effect, then always reports the answer button as
        // visible.
        noAnswerTv.setText("您还没有进行辅导点评");
        return true;
    }

    @Override
    protected boolean getChaseFooterEnabled(boolean hasAnswer) {
        // Returns false whatever hasAnswer is, so the chase footer is never enabled on this
        // screen.
        return false;
    }

    @Override
    protected View.OnClickListener getAnswerReviewBtnListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                AnalyticsEvents.logCourseTutorReview(TutorCourseReviewDetailActivity.this, course_id);
                showAnswerPop();
                NBSEventTraceEngine.onClickEventExit();
            }
        };
    }
    /**
     * Builds a new popup on every call. Tapping the popup's root view or the cancel button closes
     * it. Each option closes the popup before starting its activity, so it is not left open when
     * the tutor comes back.
     */
    private void showAnswerPop() {
        View v = View.inflate(this, R.layout.tutor_answer_select_span, null);
        final PopupWindow popupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popupWindow.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        v.findViewById(R.id.tutor_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popupWindow.dismiss();
                AnalyticsEvents.logCourseTutorImageClick(TutorCourseReviewDetailActivity.this, course_id);
                Intent intent = new Intent(TutorCourseReviewDetailActivity.this, TutorPublishActivity.class);
                // TutorPublishActivity reads "id" as the assignment and "course_id" for analytics,
                // and finishes at once if "id" is empty.
                intent.putExtra("id", getAssignmentId());
                intent.putExtra("course_id", course_id);
                // Request code 100 is the only code that onActivityResult treats as a reason to
                // reload.
                startActivityForResult(intent, 100);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        v.findViewById(R.id.tutor_voice).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popupWindow.dismiss();
                AnalyticsEvents.logCourseTutorAudioClick(TutorCourseReviewDetailActivity.this, course_id);
                // The voice screen gets only the assignment id, under a different extra key than
                // the image screen uses.
                startActivityForResult(new Intent(TutorCourseReviewDetailActivity.this, VoiceCommentActivity.class).putExtra("assignment_id", getAssignmentId()), 100);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        v.findViewById(R.id.tutor_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                popupWindow.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Overrides the WRAP_CONTENT height given to the constructor, so the popup covers the
        // whole window and a tap outside the option panel lands on the root view, which dismisses
        // it.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.ActionBarStyle_Transparent_TitleTextStyle);
        // Anchored to the decor view so it can be shown from either the activity's button or an
        // adapter row.
        popupWindow.showAtLocation(TutorCourseReviewDetailActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);


    }
    /**
     * Returns true without inflating anything and without calling super, so no options menu items
     * come from the superclass.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home button is handled. Because the method returns true for every item, none
        // falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when request 100 ended with RESULT_OK. A cancelled child leaves the list
        // unchanged. super is called in every case.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                requestData();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Inner, not static, so it can use the activity's course_id, showAnswerPop, mAdapter and
     * ptrFrameLayout.
     */
    private class TutorAnswerAdapter extends AnswerListAdapter {

        public TutorAnswerAdapter(Context context, int resource) {
            super(context, resource);
        }

        @Override
        protected boolean isAnswerBtnVisible() {
            return true;
        }


        @Override
        protected View.OnClickListener getAnswerBtnListener() {
            // Opens the same popup as the activity's answer button, but logs a reply event
            // instead.
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    AnalyticsEvents.logCourseTutorReply(TutorCourseReviewDetailActivity.this, course_id);
                    showAnswerPop();
                    NBSEventTraceEngine.onClickEventExit();
                }
            };

        }
        @Override
        protected View.OnLongClickListener getOnItemLongClickListener(final String id, final int position){
            return new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    LogUtils.e("ptrFrameLayout", "x=" + ptrFrameLayout.getTouchX() + " y=" + ptrFrameLayout.getTouchY());
                    View view = LayoutInflater.from(TutorCourseReviewDetailActivity.this).inflate(R.layout.pop_delete, null);
                    final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
                    view.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            try {

                                // A non-numeric id throws NumberFormatException. The catch below
                                // shows the failure toast without sending a request and leaves the
                                // popup open.
                                int reviewId = Integer.parseInt(id);
                                DeleteReviewRequest mDeleteReviewRequest = new DeleteReviewRequest(reviewId);
                                getSpiceManager().execute(mDeleteReviewRequest, new RequestListener<BaseResponse>() {
                                    @Override
                                    public void onRequestFailure(SpiceException spiceException) {
                                        popupWindow.dismiss();
                                        App.getInstance().showToast("删除失败");
                                    }

                                    @Override
                                    public void onRequestSuccess(BaseResponse response) {

                                        popupWindow.dismiss();
                                        App.getInstance().showToast("删除成功");
                                        // Removes the item at the captured position. Then
                                        // hasAnswer is set from what remains, so deleting the last
                                        // answer (count 0) calls hasAnswer(false).
                                        mAdapter.remove(TutorAnswerAdapter.this.getItem(position));
                                        if (mAdapter.getCount() > 0) {
                                            hasAnswer(true);
                                        } else {
                                            hasAnswer(false);
                                        }
                                    }
                                });
                            }catch (NumberFormatException e){
                                App.getInstance().showToast("删除失败");
                            }
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });

                    // A background drawable whose paint is transparent, so the popup has a
                    // background set without showing one.
                    ShapeDrawable bgdrawable = new ShapeDrawable(new OvalShape());
                    bgdrawable.getPaint().setColor(getResources().getColor(android.R.color.transparent));
                    popupWindow.setBackgroundDrawable(bgdrawable);
                    popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    popupWindow.setFocusable(true);
                    popupWindow.setOutsideTouchable(true);
                    // With NO_GRAVITY, the x and y values place the popup's top-left corner at the
                    // last touch point recorded by ptrFrameLayout.
                    popupWindow.showAtLocation(TutorCourseReviewDetailActivity.this.getWindow().getDecorView(), Gravity.NO_GRAVITY, (int) ptrFrameLayout.getTouchX(), (int) ptrFrameLayout.getTouchY());

                    return true;
                }
            };
        }

    }

    /**
     * This hook and the three below report the activity's simple class name to the tracing engine
     * first, then delegate to super.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        NBSEventTraceEngine.onPostCreateEvent(this.getClass().getSimpleName());
        super.onPostCreate(savedInstanceState);
    }

    @Override
    public void onPostResume() {
        NBSEventTraceEngine.onPostResumeEvent(this.getClass().getSimpleName());
        super.onPostResume();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getSimpleName());
        super.onStart();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getSimpleName());
        super.onStop();
    }

}
