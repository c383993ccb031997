/*
 * Loads school notifications relative to a known notification id, with the direction chosen when
 * the request is built. DOWN_PAGE sends the id as max_id through previousNotifications, and
 * UP_PAGE sends it as since_id through newNotifications. Both use the same path, and the reply is
 * read into a list of SystemNotification entries.
 */
package com.daltatec.muochi.network.school;

import com.daltatec.muochi.core.Route;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.BaseRequest;
import com.daltatec.muochi.network.BaseResponse;

import java.util.List;

public class CourseStuNotificationRequest extends BaseRequest<CourseStuNotificationRequest.Response, CourseService> {

    /**
     * Only these two values select a call; any other direction makes loadDataFromNetwork return
     * null without a network request.
     */
    public static final int DOWN_PAGE=1, UP_PAGE =2;

    private int direction;
    /**
     * The reference notification id, passed unchanged as since_id or max_id depending on
     * direction.
     */
    private String id;

    public CourseStuNotificationRequest(int direction, String id) {
        super(Response.class, CourseService.class);
        this.direction = direction;
        this.id = id;
    }

    @Override
    public Response loadDataFromNetwork() throws Exception {
        Response response = null;
        switch(direction){
            case DOWN_PAGE:
                response = getService().previousNotifications(id);
                break;
            case UP_PAGE:
                response = getService().newNotifications(id);
                break;
        }
        return response;
    }

    public static class Response extends BaseResponse {
        private List<SystemNotification> data;


        public void setData(List<SystemNotification> data) {
            this.data = data;
        }

        public List<SystemNotification> getData() {
            return data;
        }

        /**
         * One notification as received: its id and message, the acting user, a Route held in jump,
         * and ctime stored as an int.
         */
        public static class SystemNotification {
            private String id;
            private String message;
            private User actor;
            private Route jump;
            private int ctime;

            public void setId(String id) {
                this.id = id;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public void setActor(User actor) {
                this.actor = actor;
            }

            public void setJump(Route jump) {
                this.jump = jump;
            }

            public void setCtime(int ctime) {
                this.ctime = ctime;
            }

            public String getId() {
                return id;
            }

            public String getMessage() {
                return message;
            }

            public User getActor() {
                return actor;
            }

            public Route getJump() {
                return jump;
            }

            public int getCtime() {
                return ctime;
            }
        }
    }

}
