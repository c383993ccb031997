// Stand-in for the Youzan mall SDK (com.youzan.sdk.c.b): why a request failed.
package com.youzan.sdk.c.b;

public class e_2 {
    private final int code;
    private final String msg;

    public e_2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** Error code. */
    public int a() {
        return code;
    }

    /** Error message. */
    public String b() {
        return msg;
    }
}
