/*
 * Sends the user's position as a string map: longitude and latitude as text, and the place's full
 * name under the key full_name. UserLocation is a separate mutable holder for the same three
 * values, which callers can fill before building the request.
 */
package com.daltatec.muochi.network.misc;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports where the user is: coordinates as text and the place's full name, for the local news.
 */
public class UserPositionRequest extends BaseRequest<BaseResponse, MiscService> {

    private String longitude;
    private String latitude;
    private String fullName;

    public UserPositionRequest(String longitude, String latitude, String fullName) {
        super(BaseResponse.class, MiscService.class);
        this.longitude = longitude;
        this.latitude = latitude;
        this.fullName = fullName;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        // A new map is built on each run from the constructor's values; the full name goes under
        // full_name, while the coordinates keep their own names as keys.
        Map<String, String> map = new HashMap<>();
        map.put("longitude", longitude);
        map.put("latitude", latitude);
        map.put("full_name", fullName);
        return getService().userPosition(map);
    }

    /** A located place, as the location helpers fill it. */
    public static class UserLocation {
        private String longitude;
        private String latitude;
        private String fullName;

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
    }
}
