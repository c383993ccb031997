/*
 * Pages through the users of one city. The caller moves between pages with nextPage and reset,
 * because loadDataFromNetwork reads the page but never advances it.
 */
package com.daltatec.muochi.network.user;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;

public class CityUserListRequest extends BaseRequest<User.Array,UserService> {

    private String city;
    /**
     * Zero-based: 0 is the first page, and reset returns here.
     */
    private int page = 0;

    public CityUserListRequest(String city) {
        super(User.Array.class,UserService.class);
        this.city = city;
    }

    @Override
    public User.Array loadDataFromNetwork() throws Exception {
        return getService().getCityUser(city,page);
    }

    public void nextPage(){
        this.page++;
    }

    public void reset(){
        this.page = 0;
    }
}
