/*
 * Publishes an announcement by handing the AnnouncementPublish given at construction to
 * AssociationService.publshiAnnouncement and returning its BaseResponse. Unlike
 * AnnouncementUpdateRequest, it passes no announcement id.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.association.AnnouncementPublish;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AnnouncementPublishRequest extends BaseRequest<BaseResponse, AssociationService> {

    private AnnouncementPublish announcementPublish;

    public AnnouncementPublishRequest(AnnouncementPublish announcementPublish) {
        super(BaseResponse.class, AssociationService.class);
        this.announcementPublish = announcementPublish;
    }

    @Override
    public BaseResponse loadDataFromNetwork() throws Exception {
        return getService().publshiAnnouncement(announcementPublish);
    }
}
