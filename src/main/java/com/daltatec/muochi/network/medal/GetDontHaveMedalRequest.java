/*
 * Fetches the medals the current user has not yet earned by calling the medal service's not-got
 * endpoint, which takes no arguments and returns a Medal.Array.
 */
package com.daltatec.muochi.network.medal;

import com.daltatec.muochi.core.Medal;
import com.daltatec.muochi.network.BaseRequest;

public class GetDontHaveMedalRequest extends BaseRequest<Medal.Array, MedalService> {
    public GetDontHaveMedalRequest() {
        super(Medal.Array.class, MedalService.class);
    }

    @Override
    public Medal.Array loadDataFromNetwork() throws Exception {
        return getService().haventGot();
    }
}
