package com.youzan.sdk.web.a;

/**
 * 通信抽象接口
 */
public interface Dispatcher {

    /**
     * 分发Js请求
     *
     * @param methodName 方法名
     * @param message    JSON消息体
     * @return true on success
     */
    boolean dispatch(String methodName, String message);

    /**
     * 绑定context
     *
     * @param context context
     * @return this
     */
    Dispatcher attachContext(BridgeContext context);
}
