package com.youzan.sdk.web.a;

/**
 * js 方法处理
 */
public interface MethodHandler {
     /**
     * 订阅的方法名
     * @return 订阅的方式名
     */
    String subscribe();

    /**
     * 处理方法调用
     *
     * @param context 调用context
     * @param message JSON信息体
     */
    void call(BridgeContext context, String message);
}
