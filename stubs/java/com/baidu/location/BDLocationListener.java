// Stand-in for the Baidu location SDK (com.baidu.location), a device service: hears a location.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
