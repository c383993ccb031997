/*
 * Serializable record of one picked image: its local source and thumbnail paths, remote large and
 * small URLs, and a selection flag.
 */
package com.daltatec.muochi.ui.publish;

import java.io.Serializable;

public class LocalImageItem implements Serializable {
    private static final long serialVersionUID = -7188270558443739436L;

    public String imageId;
    public String sourcePath;   // 原始路径
    public String thumbnailPath;
    public String largeUrl;
    public String smallUrl;
    public boolean isSelected = false;

}
