/*
 * Request for one page of members. association_id and page go to AssociationService.getMember, and
 * the reply's Data comes back as a titles list plus one flat users list. Neither the page number
 * nor the id is checked here.
 */
package com.daltatec.muochi.network.association;

import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

/**
 * Loads one page of an association's members: the titles with their member counts, and the
 * members grouped in the titles' order.
 */
public class MembersRequest extends BaseRequest<MembersRequest.Response, AssociationService> {

    private String association_id;
    private int page;

    public MembersRequest(String association_id, int page) {
        super(Response.class, AssociationService.class);
        this.association_id = association_id;
        this.page = page;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getMember(association_id, page);
    }

    public static class Response extends BaseResponse {
        private Data data;

        public Data getData() {
            return data;
        }
    }

    public static class Data {
        private List<TitleModel> titles;
        /**
         * One flat list covering all titles. Splitting it by title is left to whoever reads the
         * reply.
         */
        private List<User> users;

        public List<TitleModel> getTitles() {
            return titles;
        }

        public List<User> getUsers() {
            return users;
        }
    }

    public static class TitleModel {
        private String title;
        /**
         * A String, not an int, so a caller that wants the count must parse it. Integer.parseInt
         * throws NumberFormatException on empty or non-numeric text.
         */
        private String number;

        public String getTitle() {
            return title;
        }

        public String getNumber() {
            return number;
        }
    }
}
