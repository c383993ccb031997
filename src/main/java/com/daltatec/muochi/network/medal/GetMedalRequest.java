/*
 * Fetches the medals a given user has earned by sending the stored user id as the id query
 * parameter of the medal service's got endpoint.
 */
package com.daltatec.muochi.network.medal;

import com.daltatec.muochi.core.Medal;
import com.daltatec.muochi.network.BaseRequest;

public class GetMedalRequest extends BaseRequest<Medal.Array, MedalService> {
    /**
     * Stays 0 when the no-argument constructor is used, so that request sends id=0.
     */
    private int user_id = 0;

    public GetMedalRequest() {
        super(Medal.Array.class, MedalService.class);
    }

    public GetMedalRequest(int uid) {
        super(Medal.Array.class, MedalService.class);
        user_id = uid;
    }

    @Override
    public Medal.Array loadDataFromNetwork() throws Exception {
        return getService().gotMedals(user_id);
    }
}
