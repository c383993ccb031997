// Stand-in for UMeng's update response (not served here; called under this short name).
package com.umeng.update;

public class f_2 {

    /** The offered version. */
    public String c;
}
