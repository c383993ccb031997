// Stand-in for UMeng's feedback agent (not served here; called under this short name): keeps the
// user info the app sets in memory; there is no feedback server to send it to.
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.e.d_2;

public class a_2 {

    private static d_2 userInfo;

    public a_2(Context context) {
    }

    /** The user info set last, or null. */
    public d_2 d() {
        return userInfo;
    }

    public void a(d_2 info) {
        userInfo = info;
    }

    /** Sends the user info; it stays in memory, so this only reports success. */
    public boolean m() {
        return userInfo != null;
    }
}
