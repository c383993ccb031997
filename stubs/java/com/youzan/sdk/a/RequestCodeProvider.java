// Stand-in for the Youzan mall SDK (com.youzan.sdk.a): activity request codes that no other
// part of the app uses.
package com.youzan.sdk.a;

import java.util.concurrent.atomic.AtomicInteger;

public class RequestCodeProvider {
    private static final AtomicInteger NEXT = new AtomicInteger(0x5A00);

    /** A new request code, within the 16 bits that fragments allow. */
    public static int generate() {
        return NEXT.getAndIncrement() & 0xFFFF;
    }
}
