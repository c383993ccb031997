/*
 * Loads the mall home screen in one call with no parameters; the reply's Data groups banners,
 * channel and ad entries, the tag list, recent buy records and a single notice. channel and ads
 * both use the Advertising type. The lists start as empty ArrayLists, so their getters return an
 * empty list rather than null when a field is never assigned.
 */
package com.daltatec.muochi.network.mall;

import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.core.mall.Advertising;
import com.daltatec.muochi.core.mall.MallBuyRecord;
import com.daltatec.muochi.core.mall.MallTag;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class MallMainRequest extends BaseRequest<MallMainRequest.Response, MallService> {

    public MallMainRequest() {
        super(Response.class, MallService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().mallMain();
    }

    /**
     * Notice entry that pairs a display name with a news_id and a social_key, exposed through
     * getters only.
     */
    public static class Notice {

        private String name;
        private String news_id;
        private String social_key;

        public String getName() {
            return name;
        }

        public String getNews_id() {
            return news_id;
        }

        public String getSocial_key() {
            return social_key;
        }
    }


    public static class Data {

        private List<Banner> banner = new ArrayList<>();

        private List<Advertising> channel = new ArrayList<>();

        private List<Advertising> ads = new ArrayList<>();

        private List<MallTag> tag_list = new ArrayList<>();

        private List<MallBuyRecord> buy_record = new ArrayList<>();

        /**
         * Has no default, unlike the lists above, so getNotice returns null unless the field is
         * filled.
         */
        private Notice notice;

        public List<Banner> getBanner() {
            return banner;
        }

        public List<Advertising> getChannel() {
            return channel;
        }

        public List<Advertising> getAds() {
            return ads;
        }

        public List<MallTag> getTag_list() {
            return tag_list;
        }

        public List<MallBuyRecord> getBuy_record() {
            return buy_record;
        }

        public Notice getNotice() {
            return notice;
        }
    }

    public static class Response extends BaseResponse {

        private Data data;

        public Data getData() {
            return data;
        }
    }
}
