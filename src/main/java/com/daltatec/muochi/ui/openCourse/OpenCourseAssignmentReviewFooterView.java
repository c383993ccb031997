/*
 * Footer strip for the assignment review list, holding one end-review button. It inflates its
 * layout into itself on construction, and a click is forwarded to whatever OnEndReviewListener was
 * last set, or dropped when none is set. setShowButton toggles the button without removing the
 * footer.
 */
package com.daltatec.muochi.ui.openCourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.daltatec.muochi.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class OpenCourseAssignmentReviewFooterView extends LinearLayout {

    private Button endReviewBtn;
    private OnEndReviewListener onEndReviewListener;

    public OpenCourseAssignmentReviewFooterView(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated layout directly to the footer, so the button
        // is found inside it.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.activity_open_course_assignment_review_foot, this);
        endReviewBtn = (Button) view.findViewById(R.id.btn_end_review);
        endReviewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener is read at click time, so it can be set after construction.
                if (onEndReviewListener != null) {
                    onEndReviewListener.onEndReviewClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public void setShowButton(boolean show) {
        // GONE, not INVISIBLE, so a hidden button takes no space.
        endReviewBtn.setVisibility(show == true ? VISIBLE : GONE);
    }

    public void setOnEndReviewListener(OnEndReviewListener onEndReviewListener) {
        this.onEndReviewListener = onEndReviewListener;
    }

    public interface OnEndReviewListener {
        public void onEndReviewClick();
    }
}
