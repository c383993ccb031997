// Stand-in for UMeng feedback's user info (not served here; called under this short name): the
// contact details sent with the feedback.
package com.umeng.fb.e;

import java.util.Map;

public class d_2 {

    private Map<String, String> contact;

    /** The contact map. */
    public Map<String, String> e() {
        return contact;
    }

    public void a(Map<String, String> contact) {
        this.contact = contact;
    }
}
