/*
 * Loads the recommendation guide: loadDataFromNetwork calls RecommendService.getGuides with no
 * arguments and returns the parsed Response, whose Data holds a title, a description and a list of
 * Group entries. Each Group carries its Tag list in array, a multi-select flag, and an arr set of
 * integers that can be read and replaced through its accessors.
 */
package com.daltatec.muochi.network.recommend;

import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.HashSet;
import java.util.List;

public class RecommendGuideRequest extends BaseRequest<RecommendGuideRequest.Response, RecommendService> {

    public RecommendGuideRequest() {
        super(Response.class, RecommendService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getGuides();
    }

    public static class Response extends BaseResponse {
        public Data data;
    }

    public static class Data {
        public String desc;
        public String title;
        public List<Group> groups;
    }

    public static class Group {
        public String field;
        /**
         * Starts as an empty HashSet rather than null, and as a set it keeps a single entry for an
         * id added twice.
         */
        public HashSet<Integer> arr = new HashSet<>();
        public String title;
        public List<Tag> array;
        /**
         * Read and written through isMultiSelect and setIsMultiSelect despite the underscore in
         * the field name.
         */
        public boolean is_multi_select;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Tag> getArray() {
            return array;
        }

        public void setArray(List<Tag> array) {
            this.array = array;
        }

        public HashSet<Integer> getArr() {
            return arr;
        }

        public void setArr(HashSet<Integer> arr) {
            this.arr = arr;
        }

        public boolean isMultiSelect() {
            return is_multi_select;
        }

        public void setIsMultiSelect(boolean is_multi_select) {
            this.is_multi_select = is_multi_select;
        }
    }

    public static class Tag {
        public int id;
        public String name;
    }
}
