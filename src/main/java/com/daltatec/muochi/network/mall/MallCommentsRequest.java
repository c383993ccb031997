/*
 * Loads comments for one mall item, identified by a social key, one page at a time. Each load
 * sends the key, the image filter as 1 or 0, and the page to mallComments; the filter and page
 * stay on the request between loads and start as false and 0. The reply's Data carries both
 * comment counts, that page's comments and a pay URL.
 */
package com.daltatec.muochi.network.mall;

import com.daltatec.muochi.core.mall.MallComment;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class MallCommentsRequest extends BaseRequest<MallCommentsRequest.Response, MallService> {

    private String socialKey;
    private boolean hasImage;
    private int page;

    public MallCommentsRequest(String socialKey) {
        super(MallCommentsRequest.Response.class, MallService.class);
        this.socialKey = socialKey;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        // For example, after setHasImage(true) and two nextPage calls, the query carries
        // has_image=1 and page=2.
        return getService().mallComments(socialKey, hasImage ? 1 : 0, page);
    }

    public boolean isHasImage() {
        return hasImage;
    }

    public void setHasImage(boolean hasImage) {
        this.hasImage = hasImage;
    }


    public void resetPage() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    public static class Data {

        private int comments_number;

        /**
         * Count of comments with images; it has a getter here but no setter.
         */
        private int image_comments_number;

        private List<MallComment> comments;

        private String pay_url;


        public int getComments_number() {
            return comments_number;
        }

        public void setComments_number(int comments_number) {
            this.comments_number = comments_number;
        }

        public int getImage_comments_number() {
            return image_comments_number;
        }

        public List<MallComment> getComments() {
            return comments;
        }

        public void setComments(List<MallComment> comments) {
            this.comments = comments;
        }

        public String getPay_url() {
            return pay_url;
        }

    }

    public static class Response extends BaseResponse {

        private Data data;

        public Data getData() {
            return data;
        }
    }


}
