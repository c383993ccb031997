/*
 * Fetches the detail of one mall item by the numeric id set through setNumIid, then exposes the
 * parsed Data to readers and also as a ShareInfoProvider. The share methods ignore the platform
 * argument, so every platform gets the same values: the first image as thumbnail, the title,
 * share_desc as text and pay_url as link. numIid is an int that stays 0 until setNumIid runs, so a
 * load before that sends num_iid=0.
 */
package com.daltatec.muochi.network.mall;

import com.daltatec.muochi.core.mall.MallComment;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;
import com.daltatec.muochi.share.ShareInfoProvider;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class MallDetailRequest extends BaseRequest<MallDetailRequest.Response, MallService> {
    private int numIid;

    public MallDetailRequest() {
        super(MallDetailRequest.Response.class, MallService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().mallDetail(numIid);
    }

    public void setNumIid(int numIid) {
        this.numIid = numIid;
    }

    /**
     * Getters are read-only; getGoodDetails, getShareDesc and isHasBuy expose good_details,
     * share_desc and is_has_buy under camel-case names.
     */
    public static class Data implements ShareInfoProvider {
        private List<String> images;
        private String title;
        private String price;
        private String origin_price;
        private String freight;
        private int num;
        private String social_key;
        private List<MallComment> calligrapher_recommend;
        private String weixin_number;
        private String telephone;
        private String pay_url;
        private String good_details;
        private String share_desc;
        private boolean is_has_buy;

        /**
         * Explicit no-argument constructor; every field keeps its default until it is filled.
         */
        public Data() {
        }

        public List<String> getImages() {
            return images;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getOrigin_price() {
            return origin_price;
        }

        public String getFreight() {
            return freight;
        }

        public int getNum() {
            return num;
        }

        public String getSocial_key() {
            return social_key;
        }

        public List<MallComment> getCalligrapher_recommend() {
            return calligrapher_recommend;
        }

        public String getWeixin_number() {
            return weixin_number;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getPay_url() {
            return pay_url;
        }

        public String getGoodDetails() {
            return good_details;
        }

        public String getShareDesc() {
            return share_desc;
        }

        /**
         * False unless the field is filled, since nothing in this class sets it.
         */
        public boolean isHasBuy() {
            return is_has_buy;
        }

        @Override
        public String getSharedThumb(SHARE_MEDIA platform) {
            // Gives null when images is null or empty; otherwise the first entry, so a list of [a,
            // b] yields a.
            return images != null && images.size() > 0 ? images.get(0) : null;
        }

        @Override
        public String getShareTitle(SHARE_MEDIA platform) {
            return title;
        }

        @Override
        public String getShareContent(SHARE_MEDIA platform) {
            return share_desc;
        }

        @Override
        public String getShareUrl(SHARE_MEDIA platform) {
            // The shared link is the same pay_url that getPay_url returns.
            return pay_url;
        }
    }

    public static class Response extends BaseResponse {

        private MallDetailRequest.Data data;

        public MallDetailRequest.Data getData() {
            return data;
        }
    }
}
