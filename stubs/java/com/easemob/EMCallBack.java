// Stand-in for the Easemob chat SDK (com.easemob), whose chat server can't be had here: the
// callback of an asynchronous chat call.
package com.easemob;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
