// Stand-in for UMeng share's single-sign-on handler (not served here; called under this short name).
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class e_2 {

    /** Takes the platform client's answer to a sign-in. */
    public abstract void a(int requestCode, int resultCode, Intent data);
}
