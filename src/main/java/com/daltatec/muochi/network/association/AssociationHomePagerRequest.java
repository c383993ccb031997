/*
 * Loads the data for an association's home page header: a status, a news list, member avatars,
 * association info, the latest announcement and two boolean flags. loadDataFromNetwork parses a
 * bundled JSON asset when Config.isFake is set. Otherwise it calls getPagerData with the stored
 * id, which the service sends as the id query parameter. Data is the payload nested under
 * Response, and NewAnnoucement is nested inside Data. Field names keep underscores because Gson
 * maps JSON keys to field names by default.
 */
package com.daltatec.muochi.network.association;

import com.google.gson.Gson;
import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.association.AssociationInfo;
import com.daltatec.muochi.core.association.AssociationNews;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;

import java.util.List;

public class AssociationHomePagerRequest extends BaseRequest<AssociationHomePagerRequest.Response, AssociationService> {

    private String associationId;

    public AssociationHomePagerRequest(String association_id) {
        super(Response.class, AssociationService.class);
        this.associationId = association_id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        if (Config.isFake) {
            // A new Gson is built on each call. The asset text is parsed straight into Response,
            // so the file must have the same shape as a server reply, with the header under a data
            // key.
            Gson gson = new Gson();
            return NBSGsonInstrumentation.fromJson(gson, readAssets("fakedata/associationhomepagehead.json"), AssociationHomePagerRequest.Response.class);
        } else {
            return getService().getPagerData(associationId);
        }
    }

    // 社团新公告
    public static class NewAnnoucement {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }

    /**
     * Wraps a single avatar string. Data does not use it: it holds avatars as a plain String array
     * in member_face.
     */
    public static class Face {
        private String face;

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }

    public static class Data {
        /**
         * status is kept as a raw int, and nothing in this class interprets its values.
         */
        private int status;
        private List<AssociationNews> news;
        private String[] member_face;
        private AssociationInfo association;
        private NewAnnoucement new_announcement;
        private boolean is_enable_operate;
        private boolean is_reviewing;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public List<AssociationNews> getNews() {
            return news;
        }

        public void setNews(List<AssociationNews> news) {
            this.news = news;
        }

        public String[] getMember_face() {
            return member_face;
        }

        public void setMember_face(String[] member_face) {
            this.member_face = member_face;
        }

        public AssociationInfo getAssociation() {
            return association;
        }

        public void setAssociation(AssociationInfo association) {
            this.association = association;
        }

        public NewAnnoucement getNew_announcement() {
            return new_announcement;
        }

        public void setNew_announcement(NewAnnoucement new_announcement) {
            this.new_announcement = new_announcement;
        }

        /**
         * The boolean getters keep the underscore names is_enable_operate and is_reviewing rather
         * than bean-style names. Gson reads the fields directly, so renaming these getters does
         * not change parsing, but renaming the fields would.
         */
        public boolean is_enable_operate() {
            return is_enable_operate;
        }

        public void setIs_enable_operate(boolean is_enable_operate) {
            this.is_enable_operate = is_enable_operate;
        }

        public boolean is_reviewing() {
            return is_reviewing;
        }

        public void setIs_reviewing(boolean is_reviewing) {
            this.is_reviewing = is_reviewing;
        }
    }

    public static class Response extends BaseResponse {
        /**
         * data stays null if the reply has no data key, so callers must check it before reading
         * any header field.
         */
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }
}
