/*
 * Shows which payment channel was used, as a readable label, with positive and negative buttons
 * whose choice is reported to an optional listener. onCreateView caches the views, and
 * setUiBeforeShow fills and wires them, so setUiBeforeShow depends on onCreateView having run.
 * Both buttons dismiss the dialog before the listener is notified, and with no listener a click
 * only dismisses.
 */
package com.daltatec.muochi.ui.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.daltatec.muochi.App;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.user.UserInfoRequest;
import com.daltatec.muochi.realm.chat.ChatUserManager;
import com.daltatec.muochi.realm.objects.ChatUser;
import com.daltatec.muochi.ui.IntentFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class PayResultDialog extends BaseDialog {

    private Context mContext;
    /**
     * A short channel code, matched exactly and case-sensitively against "wx", "ali", "ali_web"
     * and "union".
     */
    private String channel;
    private OnPayClickListener onPayClickListener;

    private TextView positiveBtn;
    private TextView negativeBtn;
    private TextView channelTv;

    public PayResultDialog(Context context, @NonNull String channel) {
        super(context);
        mContext = context;
        this.channel = channel;
    }

    @Override
    public View onCreateView() {
        widthScale(0.8f);
        // A null root with attachToRoot false returns the inflated view unattached, so it can be
        // used as the dialog content.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_pay_result, null, false);
        positiveBtn = (TextView) inflate.findViewById(R.id.payResult_positiveBtn);
        channelTv = (TextView) inflate.findViewById(R.id.payResult_channel);
        negativeBtn = (TextView) inflate.findViewById(R.id.payResult_negativeBtn);
        return inflate;
    }

    @Override
    public boolean setUiBeforeShow() {
        // Calling equals on the literal keeps a null channel from throwing. A null or unrecognised
        // code matches no branch and leaves whatever text the layout gave the label. For example,
        // "ali_web" reaches the third branch rather than the second, because "ali".equals needs
        // the whole string to match.
        if ("wx".equals(channel)) {
            channelTv.setText("微信");
        } else if ("ali".equals(channel)) {
            channelTv.setText("支付宝客户端");
        } else if ("ali_web".equals(channel)) {
            channelTv.setText("支付宝网页");
        } else if ("union".equals(channel)) {
            channelTv.setText("网银");
        }

        // The positive button maps to onOkClick and the negative button to onCancelClick.
        positiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Click-tracing bracket around the dismissal and the callback.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Dismissing first means the listener runs with this dialog already closing.
                dismiss();
                if (onPayClickListener != null) {
                    onPayClickListener.onOkClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                dismiss();
                if (onPayClickListener != null) {
                    onPayClickListener.onCancelClick();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return false;
    }

    private void gotoChat() {
        UserInfoRequest request = new UserInfoRequest(1);
        App.getInstance().getSpiceManager().execute(request, new RequestListener<UserInfoRequest.Response>() {
            @Override
            public void onRequestFailure(SpiceException exception) {
                App.getInstance().showToast("获取失败, 请稍后重试");
            }

            @Override
            public void onRequestSuccess(final UserInfoRequest.Response response) {
                if (response != null && response.getData() != null && response.getData().getUser() != null) {
                    ChatUser chatUser = new ChatUser();
                    chatUser.setUserId(User.getChatUserNameById(1));
                    chatUser.setFace(response.getData().getUser().face);
                    chatUser.setFamous(response.getData().getUser().is_famous() ? 1 : 0);
                    chatUser.setNickname(response.getData().getUser().name);
                    ChatUserManager.getInstance().save(chatUser);
                    mContext.startActivity(IntentFactory.createSingleChat(mContext, User.getChatUserNameById(1), response.getData().getUser().name));
                } else {
                    App.getInstance().showToast("数据异常，请重试！");
                }
            }
        });
    }

    /**
     * May be set before or after showing, since handlers read the field at click time.
     */
    public void setOnPayClickListener(OnPayClickListener onPayClickListener) {
        this.onPayClickListener = onPayClickListener;
    }

    public interface OnPayClickListener {
        void onOkClick();

        void onCancelClick();
    }
}
