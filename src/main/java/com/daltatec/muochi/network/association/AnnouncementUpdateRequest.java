/*
 * Edits an existing announcement. loadDataFromNetwork passes the announcement id and the
 * AnnouncementPublish payload, both fixed at construction, to
 * AssociationService.announcementUpdate. It takes the same payload type as
 * AnnouncementPublishRequest, so one payload object fits both calls.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AnnouncementPublish;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AnnouncementUpdateRequest extends BaseRequest<BaseResponse, AssociationService> {

    private String announcementId;
    private AnnouncementPublish announcementPublish;

    public AnnouncementUpdateRequest(String announcementId, AnnouncementPublish announcementPublish) {
        super(BaseResponse.class, AssociationService.class);
        this.announcementId = announcementId;
        this.announcementPublish = announcementPublish;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().announcementUpdate(announcementId, announcementPublish);
    }
}
