/*
 * Looks up the device's province-level region name off the main thread and delivers it to a
 * caller's Handler. getLocalCityName keeps the context in a static field, then starts a thread
 * that reads the network provider's last known location. It passes that location to
 * updateWithNewLocation, which reverse-geocodes it and shortens the admin area to a name from
 * cityList. The result is posted as a Message with what set to 1 and the name, possibly empty, as
 * obj.
 */
package com.daltatec.muochi.ui.checkoutLogin;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;

import com.daltatec.muochi.utils.CrashReporter;

import java.io.IOException;
import java.util.List;

/**
 * Description:获取城市名称
 */

public class PublicGetCityNameUtils {
    private static LocationManager locationManager;
    static Context mContext;
    /**
     * Short region names matched by substring against the geocoder's admin area.
     */
    static String[] cityList = {"北京","天津","上海","重庆","安徽","福建","甘肃","广东","广西","贵州","海南","河北","河南","黑龙江","湖南","湖北",
            "吉林","江苏","江西","辽宁","内蒙古","宁夏","青海","山东","山西","陕西","四川","西藏","新疆","云南","浙江","香港","澳门","台湾","海外"};
    /**
     * Returns at once; the name arrives later on mHandler. If the system has no location service,
     * nothing is ever posted.
     */
    public static void getLocalCityName(Context context, final Handler mHandler){
        mContext=context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if(locationManager != null){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Criteria _locCriteria = new Criteria();
                    _locCriteria.setAccuracy(Criteria.ACCURACY_FINE);
                    _locCriteria.setAltitudeRequired(false);
                    _locCriteria.setBearingRequired(false);

                    _locCriteria.setCostAllowed(true);
                    _locCriteria.setPowerRequirement(Criteria.POWER_LOW);
                    try{
                        // The last known location may be null, in which case updateWithNewLocation
                        // still runs and yields an empty name unless the geocoder answers for
                        // coordinates 0, 0.
                        String result=updateWithNewLocation(locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                        Message message = new Message();
                        message.what = 1;
                        message.obj = result;
                        mHandler.sendMessage(message);
                    }catch(Exception e){

                        // Any exception here is only logged, and no message reaches the handler.
                        CrashReporter.logException(e);
                    }
                }
            }).start();

        }

    }
    private static String updateWithNewLocation(Location location) {
        String cityName = "";
        double lat = 0;
        double lng = 0;
        List<Address> addList = null;
        // Without a location, lat and lng keep their initial 0 values.
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        } else {
            cityName = "";
        }
        Geocoder ge = new Geocoder(mContext);
        try {
            // An IOException leaves addList null, which falls through to the empty-name branch.
            addList = ge.getFromLocation(lat, lng, 1);
        } catch (IOException e) {
            CrashReporter.logException(e);
        }
        if (addList != null && addList.size() > 0) {
            // At most one address is requested, and the loop keeps the admin area of the last one,
            // which may be null.
            for (int i = 0; i < addList.size(); i++) {
                Address ad = addList.get(i);
                cityName = ad.getAdminArea();
            }
            // shorten the admin area to the matching province name
            for (String city:cityList){

                // An admin area of "广东省" contains "广东" and becomes "广东"; later entries are then
                // tested against the shortened name.
                if(cityName!=null&&cityName.contains(city))
                {
                    cityName=city;
                }
            }

        } else {
            cityName = "";
        }
        return cityName;
    }

}
