package com.youzan.sdk.web.b;

import com.youzan.sdk.web.a.BridgeContext;
import com.youzan.sdk.web.a.MethodHandler;

/**
 * webReady 方法处理
 */
@Deprecated
public abstract class WebReadyHandler implements MethodHandler {
    /**
     * 订阅的方法名
     *
     * @return 方法名
     */
    @Override public String subscribe() {
        return "webReady";
    }

    /**
     * 处理方法调用
     *
     * @param context 调用context
     * @param message JSON信息体
     */
    @Override public abstract void call(BridgeContext context, String message);
}
