/*
 * Shows a message with a download button and a close button, and tells an optional listener which
 * one was pressed. The views cached in onCreateView are used by setUiBeforeShow, so
 * setUiBeforeShow must not run before onCreateView. Both buttons dismiss the dialog before
 * invoking the listener. With no listener set, a click only dismisses.
 */
package com.daltatec.muochi.ui.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.view.RTextView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class DownloadDialog extends BaseDialog {

    private Context mContext;
    private String content;
    private DownloadDialog.OnClickListener onClickListener;

    private RTextView downloadBtn;
    private ImageButton closeBtn;
    private TextView contentTv;

    public DownloadDialog(Context context, @NonNull String content) {
        super(context);
        mContext = context;
        this.content = content;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_download, null, false);
        downloadBtn = (RTextView) inflate.findViewById(R.id.btn_download);
        closeBtn = (ImageButton) inflate.findViewById(R.id.btn_close);
        contentTv = (TextView) inflate.findViewById(R.id.tv_content);
        return inflate;
    }

    @Override
    public boolean setUiBeforeShow() {
        // The buffer holds only content, so the text shown is exactly content.
        StringBuffer buffer = new StringBuffer()
                .append(content);
        contentTv.setText(buffer.toString());
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracing bracket around the handler, as in the other dialogs.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The dialog is closed before the listener runs.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onDownloadClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onCloseClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return false;
    }

    /**
     * Replaces any earlier listener. Null disables both callbacks, and clicks then only close the
     * dialog.
     */
    public void setOnClickListener(DownloadDialog.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onDownloadClick();

        void onCloseClick();
    }
}
