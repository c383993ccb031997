// Stand-in for UMeng's update listener (not served here; called under this short name).
package com.umeng.update;

public interface d_2 {

    void onUpdateReturned(int updateStatus, f_2 updateInfo);
}
