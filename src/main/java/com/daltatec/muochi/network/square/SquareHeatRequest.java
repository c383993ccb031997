/*
 * Loads the square's hot ranking: banners plus users, each with a video play count. page and type
 * are sent as query parameters; a caller pages by calling nextPage between loads and resetPage to
 * go back to the first page.
 */
package com.daltatec.muochi.network.square;

import com.daltatec.muochi.core.Banner;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class SquareHeatRequest extends BaseRequest<SquareHeatRequest.Response, SquareService> {

    /**
     * Both start at 0, so a fresh request asks for page 0 of type 0.
     */
    private int page;
    private int type;
    public SquareHeatRequest() {
        super(Response.class, SquareService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        return getService().getHeat(page,type);
    }

    public void resetPage() {
        this.page = 0;
    }

    /**
     * Three calls after resetPage make the next load ask for page 3.
     */
    public void nextPage() {
        this.page += 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class Heat {
        private User user;
        private int video_play_number;

        public int getVideo_play_number() {
            return video_play_number;
        }

        public User getUser() {
            return user;
        }
    }

    public static class Data {
        private List<Banner> banners;
        private List<Heat> users;

        public List<Heat> getUsers() {
            return users;
        }

        public List<Banner> getBanners() {
            return banners;
        }
    }

    public static class Response extends BaseResponse {

        private Data data;

        public Data getData() {
            return data;
        }
    }
}
