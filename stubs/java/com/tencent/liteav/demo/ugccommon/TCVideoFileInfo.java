// Stand-in for the Tencent liteav UGC demo helpers (com.tencent.liteav.demo.ugccommon): one video
// file found on the device.
package com.tencent.liteav.demo.ugccommon;

import java.io.Serializable;

public class TCVideoFileInfo implements Serializable {
    private String filePath;
    private String fileName;
    /** Milliseconds. */
    private long duration;
    private boolean selected;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
