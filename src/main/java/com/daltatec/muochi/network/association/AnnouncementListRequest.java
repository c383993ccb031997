/*
 * Loads a page of announcements through AssociationService.AllAnnouncement, or five local ones
 * when Config.isFake is set. One instance is reused across pages. Call setAssociationId before the
 * first load, because the id starts as null. Then use nextPage to advance and reset to return to
 * page 0.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.association.Announcement;
import com.daltatec.muochi.core.association.AnnouncementHome;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AnnouncementListRequest extends BaseRequest<AnnouncementListRequest.Response, AssociationService> {

    private String association_id;
    private int page = 0;

    public AnnouncementListRequest() {
        super(Response.class, AssociationService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return Config.isFake ? loadFakeDataFromNetwork() : getService().AllAnnouncement(association_id, page);
    }

    /**
     * All five local announcements share id "1", and is_enable_operate is set to true. Code that
     * keys on id sees duplicates in this branch.
     */
    private Response loadFakeDataFromNetwork() {
        Response response = new Response();
        AnnouncementHome announcementHome = new AnnouncementHome();
        for (int i=0; i<5; i++) {
            Announcement announcement = new Announcement();
            announcement.setId("1");
            announcement.setTitle("2016年3月26日入驻墨池");
            announcement.setContent("2016年3月26日入驻墨池，欢迎欢迎欢迎欢迎欢迎欢迎欢迎欢迎");
            announcement.setUser("王小明");
            announcement.setCtime(String.valueOf(System.currentTimeMillis() / 1000));
            announcementHome.addAnnouncements(announcement);
        }
        announcementHome.setIs_enable_operate(true);
        response.setData(announcementHome);
        return response;
    }

    /**
     * The constructor does not set this id, so a load made before this call sends a null
     * association_id.
     */
    public void setAssociationId(String id) {
        association_id = id;
    }

    public void reset() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    public static class Response extends BaseResponse {
        private AnnouncementHome data;

        public AnnouncementHome getData() {
            return data;
        }

        public void setData(AnnouncementHome data) {
            this.data = data;
        }
    }
}
