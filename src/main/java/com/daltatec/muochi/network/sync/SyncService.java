/*
 * Retrofit declaration of the followed-user sync endpoint, which is paged by a since cursor.
 */
package com.daltatec.muochi.network.sync;

import retrofit.http.GET;
import retrofit.http.Query;

public interface SyncService {
    @GET("/sync/followed/")
    SyncFollowedUserRequest.Response followed(@Query("since")int since);
}
