package com.daltatec.muochi.core;

/**
 * The device report sent to the server as the request body.
 */
public class DeviceInfo {

    private String os_name;
    private String device_model;
    private String uuid;

    public DeviceInfo(String os_name, String device_model, String uuid) {
        this.os_name = os_name;
        this.device_model = device_model;
        this.uuid = uuid;
    }
}
