package com.daltatec.muochi.utils;

import com.daltatec.muochi.App;

/**
 * Counts the video plays started in this run and reports each to the analytics.
 */
public class PlayStatsManager {
    private static final PlayStatsManager instance = new PlayStatsManager();
    private int playCount;

    public static PlayStatsManager getInstance() {
        return instance;
    }

    public synchronized void onPlayStart() {
        playCount++;
        AnalyticsEvents.logEvent(App.getInstance().getApplicationContext(), "video_play_start");
    }

    public synchronized int getPlayCount() {
        return playCount;
    }
}
