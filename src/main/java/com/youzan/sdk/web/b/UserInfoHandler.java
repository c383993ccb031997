package com.youzan.sdk.web.b;

import com.youzan.sdk.web.a.BridgeContext;
import com.youzan.sdk.web.a.MethodHandler;

/**
 * 有赞App提供Js调用
 */
public abstract class UserInfoHandler implements MethodHandler {
    /**
     * 订阅的方法名
     *
     * @return 方法名
     */
    @Override public String subscribe() {
        return "getUserInfo";
    }

    /**
     * 处理方法调用
     *
     * @param context 调用context
     * @param message JSON信息体
     */
    @Override public void call(BridgeContext context, String message) {
        this.handle(context);
    }

    /**
     * 处理方法调用
     *
     * @param context 调用context
     */
    public abstract void handle(BridgeContext context);
}
