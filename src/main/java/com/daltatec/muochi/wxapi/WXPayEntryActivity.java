/*
 * Runs one WeChat payment round trip: onCreate turns the intent's order into a PayReq and sends
 * it, and a reply handed to handleIntent, either in onCreate or in onNewIntent, reaches onResp,
 * which sets the activity result and finishes. The api field, created in onCreate, is shared by
 * both paths.
 */
package com.daltatec.muochi.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.daltatec.muochi.core.openCourse.OpenCoursePay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands the server's pay order ("openCoursePay", with "type" 0 for a course) to WeChat and returns
 * WeChat's answer to the caller: RESULT_OK when paid, RESULT_CANCELED otherwise.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenCoursePay pay = (OpenCoursePay) getIntent().getSerializableExtra("openCoursePay");
        // Without an order there is nothing to send, so the activity closes and keeps the default
        // RESULT_CANCELED.
        if (pay == null) {
            finish();
            return;
        }
        api = WXAPIFactory.createWXAPI(this, pay.getAppid());
        api.registerApp(pay.getAppid());
        // handleIntent returns true when the intent carries a WeChat response; onResp then
        // finishes the activity, so no new order is sent.
        if (api.handleIntent(getIntent(), this)) {
            return;
        }
        PayReq req = new PayReq();
        req.appId = pay.getAppid();
        req.partnerId = pay.getPartnerid();
        req.prepayId = pay.getPrepayid();
        req.nonceStr = pay.getNoncestr();
        req.timeStamp = pay.getTimestamp();
        req.packageValue = pay.getPackageValue();
        req.sign = pay.getSign();
        // If WeChat does not accept the request, the activity closes without setting a result.
        if (!api.sendReq(req)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // api stays null when onCreate returned before creating it.
        if (api != null) {
            api.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Every code other than ERR_OK, including a user cancel, maps to RESULT_CANCELED.
        setResult(resp.errCode == BaseResp.ErrCode.ERR_OK ? RESULT_OK : RESULT_CANCELED);
        finish();
    }
}
