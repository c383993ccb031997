/*
 * Shows a confirmation with an optional title, a message, an OK button and an optional cancel
 * button, and reports the choice to an optional listener. The constructor only stores the texts
 * and the flag. onCreateView inflates the layout and caches the views. setUiBeforeShow, which
 * needs those cached views, applies the texts and visibility and wires the buttons. Each handler
 * dismisses first, then calls the listener if one is set.
 */
package com.daltatec.muochi.ui.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ConfirmDialog extends BaseDialog {

    private Context mContext;
    private String content;
    private String title;
    /**
     * When false, the cancel button is hidden, which leaves OK as the only button that closes the
     * dialog.
     */
    private boolean isShowCancel;

    private TextView okBtn;
    private TextView cancelBtn;
    private TextView titleTv;
    private TextView contentTv;

    /**
     * May be null. It is checked on every click, so it can be assigned even after the dialog is
     * shown.
     */
    private ConfirmDialog.OnClickListener onClickListener;


    public ConfirmDialog(Context context, String title, String content, boolean isShowCancel) {
        super(context);
        mContext = context;
        this.title = title;
        this.content = content;
        this.isShowCancel = isShowCancel;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_confirm, null, false);
        okBtn = (TextView) inflate.findViewById(R.id.tv_ok);
        cancelBtn = (TextView) inflate.findViewById(R.id.tv_cancel);
        titleTv = (TextView) inflate.findViewById(R.id.tv_title);
        contentTv = (TextView) inflate.findViewById(R.id.tv_content);
        return inflate;
    }

    @Override
    public boolean setUiBeforeShow() {
        titleTv.setText(title);
        contentTv.setText(content);
        // TextUtils.isEmpty treats both null and "" as empty. Either one removes the title view
        // with GONE instead of leaving a blank row.
        titleTv.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        cancelBtn.setVisibility(isShowCancel ? View.VISIBLE : View.GONE);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                // Without a listener, the click still closes the dialog and nothing else happens.
                if (onClickListener != null)
                    onClickListener.onCancelClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                if (onClickListener != null)
                    onClickListener.onOkClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return false;
    }

    /**
     * Replaces any earlier listener. Passing null turns off both callbacks.
     */
    public void setOnClickListener(ConfirmDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onOkClick();

        void onCancelClick();
    }
}
