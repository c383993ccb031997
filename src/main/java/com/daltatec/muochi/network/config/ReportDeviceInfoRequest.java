/*
 * Uploads a DeviceInfo object as the body of the device-info endpoint.
 */
package com.daltatec.muochi.network.config;

import com.daltatec.muochi.core.DeviceInfo;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

/**
 * 上报设备信息
 */
public class ReportDeviceInfoRequest extends BaseRequest<BaseResponse, ConfigService> {

    /**
     * Stored as given and serialized only when loadDataFromNetwork runs.
     */
    private DeviceInfo deviceInfo;

    public ReportDeviceInfoRequest(DeviceInfo deviceInfo) {
        super(BaseResponse.class, ConfigService.class);
        this.deviceInfo = deviceInfo;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().reportDeviceInfo(deviceInfo);
    }
}
