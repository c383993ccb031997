/*
 * Fetches the activity list one page at a time through ActiveService.list, or builds five local
 * activities when Config.isFake is set. The request keeps its own page counter, so a caller reuses
 * one instance. It calls nextPage before loading more, and reset to go back to the first page.
 */
package com.daltatec.muochi.network.active;

import com.daltatec.muochi.core.Config;
import com.daltatec.muochi.core.active.Active;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.ArrayList;
import java.util.List;

public class ActivityRequest extends BaseRequest<ActivityRequest.Response, ActiveService> {

    /**
     * This is the value sent as the page query. It starts at 0, and only nextPage and reset change
     * it.
     */
    private int page = 0;

    public ActivityRequest() {
        super(Response.class, ActiveService.class);
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        if (Config.isFake) {
            return loadFakeDataFromNetwork();
        } else {
            return getService().list(page);
        }
    }

    public void reset() {
        page = 0;
    }

    public void nextPage() {
        page++;
    }

    private Response loadFakeDataFromNetwork() {
        Response response = new Response();
        for (int index = 0; index < 5; index++) {
            Active active = new Active();
            active.setStatus("1");
            active.setThumb("http://cdn.example/@/image/20151210/24594/ba46b989-1f0b-4c47-94d1-66e397fa9803-180");

            Active.ActivityInfo activityInfo = new Active.ActivityInfo();
            activityInfo.setId("0");
            activityInfo.setTitle("第三届挥春大赛");
            activityInfo.setSubhead("向经典致敬等系列活动");
            // All times are Unix seconds. start is now plus 86400 (one day), post_end is now, and
            // end is now plus 3600. For example, at now = 1000: start 87400, post_end 1000, end
            // 4600.
            activityInfo.setStart_time(((int) (System.currentTimeMillis() / 1000)) + 3600 * 24);
            activityInfo.setPost_end_time(((int) (System.currentTimeMillis() / 1000)));
            activityInfo.setEnd_time(((int) (System.currentTimeMillis() / 1000)) + 3600);
            active.setActivity_info(activityInfo);

            response.addData(active);
        }
        return response;
    }

    public static class Response extends BaseResponse {
        private List<Active> data = new ArrayList<>();

        public List<Active> getData() {
            return data;
        }

        public void addData(Active data) {
            this.data.add(data);
        }
    }
}
