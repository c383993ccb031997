/*
 * Shows a purchase prompt whose message embeds the course price, and reports which of three
 * buttons was pressed. onCreateView inflates the layout and caches the four views. setUiBeforeShow
 * then fills in the message and attaches the click handlers, so it depends on onCreateView having
 * run first; otherwise the cached views are still null. Each button closes the dialog and then
 * forwards to the matching method of the optional OnBuyClickListener.
 */
package com.daltatec.muochi.ui.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class BuyDialog extends BaseDialog {

    private Context mContext;
    private String price;
    /**
     * Optional. It is read at click time, so it may be set before or after the dialog is shown.
     * While it is null, clicks only close the dialog.
     */
    private OnBuyClickListener onBuyClickListener;

    private TextView okBtn;
    private TextView cancelBtn;
    private TextView problemBtn;
    private TextView contentTv;

    public BuyDialog(Context context, @NonNull String price) {
        super(context);
        mContext = context;
        this.price = price;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        // Passing a null root with attachToRoot false returns the layout's root view unattached,
        // and that view becomes the dialog's content.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_buy, null, false);
        okBtn = (TextView) inflate.findViewById(R.id.buy_tv_ok);
        cancelBtn = (TextView) inflate.findViewById(R.id.buy_tv_cancel);
        problemBtn = (TextView) inflate.findViewById(R.id.buy_tv_problem);
        contentTv = (TextView) inflate.findViewById(R.id.buy_tv_content);
        return inflate;
    }

    @Override
    public boolean setUiBeforeShow() {
        // Builds the message as a fixed prefix, then the price, then a fixed suffix. For price
        // "9.9" the text 9.9 sits between the two fixed parts with no added spacing or number
        // formatting.
        StringBuffer buffer = new StringBuffer()
                .append("该课程为付费课程，付费")
                .append(price)
                .append("元后查看");
        contentTv.setText(buffer.toString());
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls bracket the whole handler, including the listener
                // callback, for click tracing. The same pair wraps every handler in these dialogs.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The dialog is dismissed before the listener is notified, so the callback runs
                // with this dialog already closing.
                dismiss();
                if (onBuyClickListener != null) {
                    onBuyClickListener.onCancelClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                if (onBuyClickListener != null) {
                    onBuyClickListener.onOkClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        problemBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                if (onBuyClickListener != null) {
                    onBuyClickListener.onProblemClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return false;
    }

    public void setOnBuyClickListener(OnBuyClickListener buyClickListener) {
        this.onBuyClickListener = buyClickListener;
    }

    public interface OnBuyClickListener {
        void onOkClick();

        void onCancelClick();

        void onProblemClick();
    }
}
