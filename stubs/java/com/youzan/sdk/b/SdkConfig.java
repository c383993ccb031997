// Stand-in for the Youzan mall SDK (com.youzan.sdk.b): the settings YouzanSdk.init was given.
package com.youzan.sdk.b;

public class SdkConfig {
    private static final SdkConfig INSTANCE = new SdkConfig();

    /** The user agent the app adds to its web views. */
    public String d = "";

    public static SdkConfig getInstance() {
        return INSTANCE;
    }
}
