/*
 * Resolves the device position into a city from the local city table or into an address, and
 * reports the result to a Handler as a message with what set to 1. The static path reads the last
 * known network location on a new thread and reverse-geocodes it with Geocoder. The instance path
 * follows a lifecycle: onStart registers a listener with the app's LocationService, start and stop
 * control it, and onStop unregisters it. The listener matches the address string from the location
 * SDK against the city names. Both paths share the static mContext, which the Geocoder calls use.
 */
package com.daltatec.muochi.ui.city.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.daltatec.muochi.App;
import com.daltatec.muochi.core.LocationService;
import com.daltatec.muochi.network.misc.UserPositionRequest;
import com.daltatec.muochi.ui.city.model.CityModel;
import com.daltatec.muochi.utils.CrashReporter;

import java.io.IOException;
import java.util.List;

public class CityNameUtils {

    /**
     * Static and overwritten by each entry point and by the constructor, so the most recent
     * caller's context is the one the Geocoder calls see.
     */
    private static Context mContext;
    private static LocationManager locationManager;
    /**
     * Holds the last matched city between callbacks, so a failed fix resends the previous match,
     * or null if there has been none yet.
     */
    private CityModel cityModel;
    private LocationService locationService;
    private Handler mHandler;

    public static void getLocalCityName(final Context context, final Handler mHandler) {
        // Must be set before the thread starts, because updateWithNewLocation builds its Geocoder
        // from mContext, not from its context parameter.
        CityNameUtils.mContext = context;

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            new Thread(new Runnable() {

                @Override
                public void run() {
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                    criteria.setAltitudeRequired(false);
                    criteria.setBearingRequired(false);
                    criteria.setCostAllowed(true);
                    criteria.setPowerRequirement(Criteria.POWER_LOW);
                    try {
                        // Uses only the cached network-provider fix and does not request a new
                        // one, so it may be null or old. A missing permission ends in the
                        // SecurityException branch, and no message is sent.
                        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        CityModel cityItem = CityNameUtils.updateWithNewLocation(context, location);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = cityItem;
                        // msg.obj may be null when no city matched, so the receiving handler has
                        // to allow for that.
                        mHandler.sendMessage(msg);
                    } catch (SecurityException e) {
                        CrashReporter.logException(e);
                    } catch (Exception e) {
                        CrashReporter.logException(e);
                    }
                }
            }).start();
        }
    }

    private static CityModel updateWithNewLocation(final Context context, Location location) {
        // A null location leaves lat and lng at 0, and the geocoder is queried at those
        // coordinates.
        double lat = 0, lng = 0;
        String latLongName = "";
        List<Address> addList = null;
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        } else {
            latLongName = "";
        }

        Geocoder ge = new Geocoder(mContext);
        try {
            addList = ge.getFromLocation(lat, lng, 1);
        } catch (IOException e) {
            CrashReporter.logException(e);
        }

        CityModel cityItem = null;
        if (addList != null && addList.size() > 0) {
            for (int i = 0; i < addList.size(); i++) {
                Address ad = addList.get(i);
                // Only one result is asked for, but the loop keeps the admin area of whichever
                // address comes last.
                latLongName = ad.getAdminArea();
            }

            // Loads the whole city table on every call, since matching is a substring test over
            // each name.
            List<CityModel> list = CityDBHelper.getInstance(context).getCityNames();
            for (CityModel cityModel : list) {
                if (cityModel != null) {
                    String name = cityModel.getCityName();
                    // Picks the city whose name appears inside the admin area. For example, an
                    // admin area of "北京市" contains "北京". When several names match, the last one in
                    // pinyin order wins.
                    if (latLongName != null && latLongName.contains(name)) {
                        cityItem = cityModel;
                    }
                }
            }
        }
        return cityItem;
    }

    public static void getUserLocation(final Context context, final Handler mHandler) {
        CityNameUtils.mContext = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Criteria criteria = new Criteria();
                    criteria.setAccuracy(Criteria.ACCURACY_FINE);
                    criteria.setAltitudeRequired(false);
                    criteria.setBearingRequired(false);
                    criteria.setCostAllowed(true);
                    criteria.setPowerRequirement(Criteria.POWER_LOW);
                    try {
                        // Same cached-location read as in getLocalCityName, but this one reports a
                        // full address instead of a city.
                        Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        UserPositionRequest.UserLocation userLocation = getLocation(context, location);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.obj = userLocation;
                        mHandler.sendMessage(msg);
                    } catch (SecurityException e) {
                        CrashReporter.logException(e);
                    } catch (Exception e) {
                        CrashReporter.logException(e);
                    }
                }
            }).start();
        }
    }

    /**
     * Returns null when geocoding yields no address, and the handler gets that null as msg.obj.
     */
    private static UserPositionRequest.UserLocation getLocation(final Context context, Location location) {
        double lat = 0, lng = 0;
        String latLongName = "";
        List<Address> addList = null;
        UserPositionRequest.UserLocation userLocation = new UserPositionRequest.UserLocation();
        if (location != null) {
            lat = location.getLatitude();
            lng = location.getLongitude();
        }

        Geocoder ge = new Geocoder(mContext);
        try {
            addList = ge.getFromLocation(lat, lng, 1);
        } catch (IOException e) {
            CrashReporter.logException(e);
        }
        StringBuffer str = new StringBuffer();
        if (addList != null && addList.size() > 0) {
            Address ad = addList.get(0);

            latLongName = str.append(getFullNameFromAddress(ad)).toString();
            // Coordinates are turned into strings by concatenation; for example, 39.9 becomes
            // "39.9".
            userLocation.setLatitude(lat + "");
            userLocation.setLongitude(lng + "");
            userLocation.setFullName(latLongName.toString());
        } else {
            userLocation = null;
        }
        return userLocation;
    }

    /**
     * Joins up to the first three address lines with no separator, skipping empty ones, and gives
     * "" for a null address or one with no lines.
     */
    private static String getFullNameFromAddress(Address address) {
        StringBuffer sb = new StringBuffer();

        if (address != null) {
            if (address.getMaxAddressLineIndex() >= 0) {
                String addr1 = address.getAddressLine(0);
                if (!TextUtils.isEmpty(addr1)) {
                    sb.append(addr1);
                }
            }


            if (address.getMaxAddressLineIndex() >= 1) {
                String addr2 = address.getAddressLine(1);
                if (!TextUtils.isEmpty(addr2)) {
                    sb.append(addr2);
                }
            }


            if (address.getMaxAddressLineIndex() >= 2) {
                String addr3 = address.getAddressLine(2);
                if (!TextUtils.isEmpty(addr3)) {
                    sb.append(addr3);
                }
            }
        }
        // sb is never null, so this returns its content, or "" when nothing was appended.
        return !TextUtils.isEmpty(sb.toString()) ? sb.toString() : "";
    }

    public CityNameUtils(Context context) {
        mContext = context;
    }

    /**
     * Only valid after onStart, since that is the one place locationService is assigned.
     */
    public void onStop() {
        locationService.unregisterListener(mListener);
        locationService.stop();
    }

    public void onStart(Activity act) {
        locationService = ((App) act.getApplication()).locationService;
        locationService.registerListener(mListener);
        // The "from" extra picks the client option: 0, also the default when absent, uses the
        // default option, and 1 uses getOption(). Any other value leaves the service's current
        // option unchanged.
        int type = act.getIntent().getIntExtra("from", 0);
        if (type == 0) {
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
        } else if (type == 1) {
            locationService.setLocationOption(locationService.getOption());
        }
    }

    public void start() {
        // Guards against start being called before onStart has set the service.
        if (locationService != null) {
            locationService.start();
        }

    }

    public void stop() {
        if (locationService != null) {
            locationService.stop();
        }

    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    /**
     * Each fix is treated as a single-shot answer: the service is stopped first, then the result
     * is matched and sent.
     */
    private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(final BDLocation location) {

            stop();
            // new Handler() binds to the Looper of the thread delivering the callback, so that
            // thread must have one. The matching work then runs as a queued task on it.
            new Handler().post(new Runnable() {

                @Override
                public void run() {
                    // 167 表示服务端定位失败
                    if (location != null && location.getLocType() != 167) {
                        cityModel = updateWithNewLocation(mContext, location);
                    }
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = cityModel;
                    // mHandler must have been set through setHandler before a fix arrives.
                    mHandler.sendMessage(msg);
                }
            });
        }
    };

    /**
     * Matches against the full address string from the location SDK instead of a geocoded admin
     * area. The same substring and last-match-wins rule as the static version applies.
     */
    private CityModel updateWithNewLocation(final Context context, BDLocation location) {
        String latLongName = "";
        if (location != null) {
            // getAddrStr may be null when the SDK gives no address, and the null check in the loop
            // then leaves cityItem null.
            latLongName = location.getAddrStr();
        } else {
            latLongName = "";
        }
        Log.d("latLongName", latLongName + "");

        CityModel cityItem = null;
        List<CityModel> list = CityDBHelper.getInstance(context).getCityNames();
        for (CityModel cityModel : list) {
            if (cityModel != null) {
                String name = cityModel.getCityName();
                if (latLongName != null && latLongName.contains(name)) {
                    cityItem = cityModel;
                }
            }
        }
        return cityItem;
    }
}
