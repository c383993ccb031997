/*
 * Registers four bridge method names under the interface name androidJS; BridgeLoader builds its
 * injected script from this class.
 */
package com.youzan.sdk.web.a;

public final class AndroidJsBridge extends JsMethodRegistry {

    @Override
    protected String getInterfaceName() {
        return "androidJS";
    }

    @Override
    protected void registerMethods() {
        addMethod("webReady");
        addMethod("returnShareData");
        addMethod("getUserInfo");
        addMethod("appWXPay");
    }

}
