/*
 * Describes one video in an open course: its id, name, audition flag, show_at and current_period
 * ints, remote video_url and thumb string. Only videoFile can be changed after creation. It is
 * kept apart from video_url, so setting it leaves the URL untouched.
 */
package com.daltatec.muochi.core.openCourse;

public class OpenCourseVideoInfo {

    private String id;
    private String name;
    private boolean is_audition;
    private int show_at;
    private int current_period;
    private String video_url;
    private String thumb;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean is_audition() {
        return is_audition;
    }

    public int getShow_at() {
        return show_at;
    }

    public int getCurrent_period() {
        return current_period;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getThumb() {
        return thumb;
    }

    private String videoFile;

    public String getVideoFile() {
        return videoFile;
    }

    public void setVideoFile(String videoFile) {
        this.videoFile = videoFile;
    }
}
