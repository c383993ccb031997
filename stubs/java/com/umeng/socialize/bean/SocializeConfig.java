// Stand-in for UMeng share's service configuration (not served here): with no platform client on
// the phone, no single-sign-on handler is registered.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.e_2;

public class SocializeConfig {

    /** The sign-on handler waiting for requestCode, or null. */
    public e_2 a(int requestCode) {
        return null;
    }
}
