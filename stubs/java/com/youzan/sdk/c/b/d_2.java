// Stand-in for the Youzan mall SDK (com.youzan.sdk.c.b): hears how a user registration ended.
package com.youzan.sdk.c.b;

public interface d_2 {
    void onSuccess();

    void onFailed(e_2 error);
}
