/*
 * Loads one announcement by id through AssociationService.announcementDetail, or builds a single
 * local announcement when Config.isFake is set. The reply nests the announcement and an
 * is_enable_operate flag inside ResponseData, which callers reach through getData().
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.association.Announcement;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

public class AnnouncementDetailRequest extends BaseRequest<AnnouncementDetailRequest.Response, AssociationService> {

    private String announcementId;

    public AnnouncementDetailRequest(String announcementId) {
        super(Response.class, AssociationService.class);
        this.announcementId = announcementId;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        if (Config.isFake) {
            return loadFakeDataFromNetwork();
        } else {
            return getService().announcementDetail(announcementId);
        }

    }

    /**
     * The local reply sets only the announcement, so is_enable_operate keeps its default of false.
     * ctime is the current Unix time in seconds as a string: for example, 1234567 ms gives "1234".
     */
    private Response loadFakeDataFromNetwork() {
        Response response = new Response();
        Announcement announcement = new Announcement();
        announcement.setId("1");
        announcement.setTitle("2016年3月26日入驻墨池");
        announcement.setContent("2016年3月26日入驻墨池，欢迎欢迎欢迎欢迎欢迎欢迎欢迎欢迎");
        announcement.setUser("王小明");
        announcement.setCtime(String.valueOf(System.currentTimeMillis() / 1000));
        ResponseData data = new ResponseData();
        data.setAnnouncement(announcement);
        response.setData(data);
        return response;
    }

    /**
     * Maps the reply's data object. is_enable_operate is false whenever the reply omits it, since
     * Gson leaves the field at its default.
     */
    public static class ResponseData {
        private Announcement announcement;
        private boolean is_enable_operate;

        public Announcement getAnnouncement() {
            return announcement;
        }

        public void setAnnouncement(Announcement announcement) {
            this.announcement = announcement;
        }

        /**
         * This accessor keeps the field's name rather than an isX form, so it reads the same as
         * the JSON key.
         */
        public boolean is_enable_operate() {
            return is_enable_operate;
        }

        public void setIs_enable_operate(boolean is_enable_operate) {
            this.is_enable_operate = is_enable_operate;
        }
    }

    public static class Response extends BaseResponse {
        private ResponseData data;

        public ResponseData getData() {
            return data;
        }

        public void setData(ResponseData data) {
            this.data = data;
        }
    }


}
