// Stand-in for the Baidu location SDK (com.baidu.location.LocationClient), a device service. It
// reports the location that Android's LocationManager last knew (GPS when the option opens it,
// else network, else passive), with the address that Android's Geocoder gives for it, to its
// listeners on the main thread: once per start() or requestLocation(), and every scan span while
// started if the option sets one of 1000 ms or more.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            deliver();
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public LocationClient(Context context, LocationClientOption option) {
        this(context);
        setLocOption(option);
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : new LocationClientOption(option);
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(locate);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public boolean isStarted() {
        return started;
    }

    /** Asks for one more fix while started; 0 when it was asked, 1 when the client is stopped. */
    public int requestLocation() {
        // Only the stopped case gives a nonzero code in this stub, unlike the Baidu SDK, which
        // also returns 2 when no listener is registered and 6 when requests come too close
        // together.
        if (!started) {
            return 1;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver();
            }
        });
        return 0;
    }

    private void deliver() {
        BDLocation location = lastKnown();
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }

    private BDLocation lastKnown() {
        BDLocation result = new BDLocation();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        if (manager != null) {
            List<String> providers = new ArrayList<>();
            if (option.isOpenGps()) {
                providers.add(LocationManager.GPS_PROVIDER);
            }
            providers.add(LocationManager.NETWORK_PROVIDER);
            providers.add(LocationManager.PASSIVE_PROVIDER);
            for (String provider : providers) {
                try {
                    fix = manager.getLastKnownLocation(provider);
                } catch (SecurityException | IllegalArgumentException e) {
                    fix = null;
                }
                if (fix != null) {
                    break;
                }
            }
        }
        if (fix == null) {
            result.setLocType(BDLocation.TypeServerError);
            return result;
        }
        result.setLocType(LocationManager.GPS_PROVIDER.equals(fix.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        // Latitude and longitude are copied as Android gives them, in WGS84, and the option's
        // coordinate type is never applied in this stub, unlike the Baidu SDK, which returns
        // coordinates in the type the option names.
        result.setLatitude(fix.getLatitude());
        result.setLongitude(fix.getLongitude());
        result.setRadius(fix.getAccuracy());
        result.setTime(fix.getTime());
        if (option.isNeedAddress() && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    StringBuilder line = new StringBuilder();
                    for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                        line.append(address.getAddressLine(i));
                    }
                    result.setAddrStr(line.length() > 0 ? line.toString() : null);
                    result.setProvince(address.getAdminArea());
                    result.setCity(address.getLocality());
                    result.setDistrict(address.getSubLocality());
                }
            } catch (Exception e) {
                // No address: the fix stands without one.
            }
        }
        return result;
    }
}
