/*
 * Loads one page of posts for an activity. loadDataFromNetwork either calls ActiveService.getList
 * with the id, param and page fixed at construction or, when Config.isFake is set, builds five
 * posts locally. Either way, the Response carries the post list under data.
 */
package com.daltatec.muochi.network.active;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.active.ActivityPost;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ActivityPostListRequest extends BaseRequest<ActivityPostListRequest.Response, ActiveService> {

    private String event_id;
    private int page;
    private int param;

    /**
     * The arguments come in the order (id, param, page), the same order getList takes. Both
     * trailing values are ints, so swapping them at a call site still compiles.
     */
    public ActivityPostListRequest(String event_id, int param, int page) {
        super(Response.class, ActiveService.class);
        this.event_id = event_id;
        this.page = page;
        this.param = param;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        Response response;
        if (!Config.isFake) {
            response = getService().getList(event_id, param, page);
        } else {
            response = new Response();
            List<ActivityPost> data = new ArrayList<>();
            for (int index = 0; index < 5; index++) {
                ActivityPost activityPost = new ActivityPost();
                activityPost.setId(String.valueOf(index));
                // The local posts get ids "0" to "4". A param of 0 gives them one thumbnail URL,
                // and any other value gives them the second.
                if (param == 0) {
                    activityPost.setThumb("http://down.laifudao.com/tupian/201342391349.jpg");
                } else {
                    activityPost.setThumb("http://a.hiphotos.baidu.com/zhidao/wh%3D450%2C600/sign=56db15c67ad98d1076810435140f9438/503d269759ee3d6d2dfd04f145166d224f4aded5.jpg");
                }
                data.add(activityPost);
            }
            response.setData(data);
        }
        return response;
    }

    public static class Response extends BaseResponse {
        private List<ActivityPost> data;

        public List<ActivityPost> getData() {
            return data;
        }

        public void setData(List<ActivityPost> data) {
            this.data = data;
        }
    }
}
