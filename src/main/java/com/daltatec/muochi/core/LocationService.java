/*
 * Wraps one LocationClient that is created with the default option already applied, so starting it
 * right away gives a single fix with an address. Callers register listeners, may switch to the
 * repeating option through setLocationOption, and start and stop the client. start and stop check
 * isStarted under a shared lock, so repeated calls do nothing. Both options are built on first
 * request and then reused.
 */
package com.daltatec.muochi.core;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * The app's one location client (App.locationService). The default option asks for an address
 * once per start; getOption keeps locating every few seconds with GPS on.
 */
public class LocationService {

    private final LocationClient client;
    private final Object lock = new Object();
    private LocationClientOption defaultOption;
    private LocationClientOption option;

    public LocationService(Context context) {
        synchronized (lock) {
            client = new LocationClient(context);
            client.setLocOption(getDefaultLocationClientOption());
        }
    }

    public boolean registerListener(BDLocationListener listener) {
        if (listener == null) {
            return false;
        }
        client.registerLocationListener(listener);
        return true;
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) {
            client.unRegisterLocationListener(listener);
        }
    }

    /** Applies the option; a running client is stopped first. */
    public boolean setLocationOption(LocationClientOption option) {
        if (option == null) {
            return false;
        }
        // The client is left stopped afterwards and is not restarted here, so locating resumes
        // only when start is called again.
        if (client.isStarted()) {
            client.stop();
        }
        client.setLocOption(option);
        return true;
    }

    public LocationClientOption getDefaultLocationClientOption() {
        if (defaultOption == null) {
            defaultOption = new LocationClientOption();
            defaultOption.setCoorType("bd09ll");
            // A scan span of 0 asks for a single fix rather than repeated ones.
            defaultOption.setScanSpan(0);
            defaultOption.setIsNeedAddress(true);
        }
        return defaultOption;
    }

    public LocationClientOption getOption() {
        if (option == null) {
            option = new LocationClientOption();
            option.setCoorType("bd09ll");
            // Repeats every 3000 ms, and with GPS opened it may use satellite fixes as well as
            // network ones.
            option.setScanSpan(3000);
            option.setIsNeedAddress(true);
            option.setOpenGps(true);
        }
        return option;
    }

    public void start() {
        synchronized (lock) {
            if (!client.isStarted()) {
                client.start();
            }
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client.isStarted()) {
                client.stop();
            }
        }
    }
}
