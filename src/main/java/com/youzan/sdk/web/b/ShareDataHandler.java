/*
 * Handles returnShareData calls by parsing the message text as a JSON object and passing it,
 * wrapped in JsonParams, to the subclass's call(BridgeContext, JsonParams).
 */
package com.youzan.sdk.web.b;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.youzan.sdk.d.a.JsonParams;
import com.youzan.sdk.web.a.BridgeContext;
import com.youzan.sdk.web.a.MethodHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理Js返回的分享数据
 */
public abstract class ShareDataHandler implements MethodHandler {
    /**
     * 订阅的方法名
     *
     * @return 方法名
     */
    @Override public String subscribe() {
        return "returnShareData";
    }

    /**
     * 处理方法调用
     *
     * @param context 调用context
     * @param message JSON信息体
     */
    @Override public void call(BridgeContext context, String message) {
        try {
            // Text that is not valid JSON is logged, and the subclass call is skipped.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(message);
            this.call(context, new JsonParams(jsonObject));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理分享数据
     *
     * @param context 调用context
     * @param params  分享数据
     */
    public abstract void call(BridgeContext context, JsonParams params);
}
