/*
 * Gathers the OS release, the brand and model, and the telephony device id. It logs them at debug
 * level and queues a device-info upload on the given SpiceManager. The response is not read.
 */
package com.daltatec.muochi.network.config;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.daltatec.muochi.core.DeviceInfo;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.utils.Logger;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

public class ReportDeviceRequest {

    /**
     * Reports the OS version, device model and device id to the server.
     */
    public static void request(Context context, SpiceManager spiceManager) {

        // With no manager, nothing is read or sent and context is never touched, so context may be
        // null in that case.
        if (spiceManager == null) {
            return;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String os_name = Build.VERSION.RELEASE;
        // Brand and model are joined with no separator; for example, brand "abc" and model "X1"
        // give "abcX1".
        String device_model = Build.BRAND + Build.MODEL;
        // getDeviceId needs the phone-state permission and may return null when no device id is
        // available.
        String uuid = tm.getDeviceId();

        Logger.logDebug("deviceInfo", "os:" + os_name + " /device:" + device_model + " /uuid:" + uuid);
        DeviceInfo deviceInfo = new DeviceInfo(os_name, device_model, uuid);
        // execute queues the request on the manager and returns at once. Both listener callbacks
        // are empty, so a failed upload goes unnoticed.
        spiceManager.execute(new ReportDeviceInfoRequest(deviceInfo),
                new RequestListener<BaseResponse>() {
                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                    }

                    @Override
                    public void onRequestSuccess(BaseResponse baseResponse) {
                    }
                });

    }
}
