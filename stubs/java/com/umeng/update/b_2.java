// Stand-in for UMeng's update download listener (not served here; called under this short name).
package com.umeng.update;

public interface b_2 {

    void OnDownloadStart();

    void OnDownloadUpdate(int percent);

    void OnDownloadEnd(int result, String file);
}
