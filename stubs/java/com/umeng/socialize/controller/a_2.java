// Stand-in for UMeng share's social service (not served here; called under this short name).
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.SocializeConfig;

public class a_2 {

    private static final SocializeConfig CONFIG = new SocializeConfig();

    /** The service for this descriptor. */
    public static a_2 a(String descriptor) {
        return new a_2();
    }

    /** Its configuration. */
    public SocializeConfig c() {
        return CONFIG;
    }
}
