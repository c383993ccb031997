/*
 * A popup that shows a count of new items below an anchor view. A tap reports what = 1 to a
 * Handler.Callback and then dismisses the popup. A single static popup is reused while the context
 * matches; show and close both obtain it through newInstance.
 */
package com.daltatec.muochi.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class DynamicPromptBoard extends PopupWindow {

    /**
     * The last popup built. Its content view's context is compared on each newInstance call.
     */
    private static DynamicPromptBoard board;

    private TextView prompt;
    private Handler.Callback callback;

    /**
     * A call from another context builds the popup again, so no earlier screen is kept.
     */
    public static DynamicPromptBoard newInstance(Context context) {
        if (board == null || board.getContentView().getContext() != context) {
            board = new DynamicPromptBoard(context);
        }
        return board;
    }

    public DynamicPromptBoard(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dynamic_prompt_board, null);
        prompt = (TextView) view.findViewById(R.id.dynamic_prompt_text);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.dynamic_prompt_ll);
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                if (callback != null) {
                    // what = 1 is the only signal sent. The callback runs before dismiss, on the
                    // click's thread.
                    Message message = new Message();
                    message.what = 1;
                    callback.handleMessage(message);
                }
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.DynamicPromptAnimation);
    }

    /**
     * Non-positive counts show the "no new items" text.
     */
    public void setCount(int count) {
        if (count > 0) {
            prompt.setText(count + "条新动态");
        } else {
            prompt.setText("无新动态");
        }
    }

    private void setCallback(Handler.Callback callback) {
        this.callback = callback;
    }

    public static void show(View view, int count, Handler.Callback callback) {
        DynamicPromptBoard board = DynamicPromptBoard.newInstance(view.getContext());
        board.setCount(count);
        board.setCallback(callback);
        // An already-showing popup stays where it is; only its text and callback change.
        if (board.isShowing()) {
            board.setCount(count);
        } else {
            // Offsets count from the anchor's bottom left: 100dp below it.
            board.showAsDropDown(view, 0, dp2px(view.getContext(), 100));
        }
    }

    public static int dp2px(final Context context, final float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. Example: 100dp at density 2.0
        // gives 200.5, which becomes 200.
        return (int) (dpValue * scale + 0.5f);
    }

    public static void close(Activity activity) {
        // Goes through newInstance, so a context other than the stored one first replaces the
        // stored popup before dismiss is called.
        DynamicPromptBoard board = DynamicPromptBoard.newInstance(activity);
        if (board != null) {
            board.dismiss();
        }
    }
}
