package com.daltatec.muochi.core.active;

import java.util.List;

/**
 * An activity (contest, exhibition call) as listed: its state and picture, and its details in
 * activity_info. Times are in seconds.
 */
public class Active {

    private String status;
    private String thumb;
    private ActivityInfo activity_info;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public ActivityInfo getActivity_info() {
        return activity_info;
    }

    public void setActivity_info(ActivityInfo activity_info) {
        this.activity_info = activity_info;
    }

   public static class ActivityInfo {
        private String id;
        private String title;
        private String subhead;
        private int start_time;
        private int post_end_time;
        private int end_time;
        private List<ActivityTime> times;
        private List<Block> blocks;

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

        public String getSubhead() {
            return subhead;
        }

        public void setSubhead(String subhead) {
            this.subhead = subhead;
        }

        public int getStart_time() {
            return start_time;
        }

        public void setStart_time(int start_time) {
            this.start_time = start_time;
        }

        public int getPost_end_time() {
            return post_end_time;
        }

        public void setPost_end_time(int post_end_time) {
            this.post_end_time = post_end_time;
        }

        public int getEnd_time() {
            return end_time;
        }

        public void setEnd_time(int end_time) {
            this.end_time = end_time;
        }

        public List<ActivityTime> getTimes() {
            return times;
        }

        public List<Block> getBlocks() {
            return blocks;
        }
    }
}
