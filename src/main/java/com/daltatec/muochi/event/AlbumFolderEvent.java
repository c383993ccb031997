/*
 * Event that carries a picked folder's name and its images. Both fields can only be written here,
 * through setters after construction; they are null until set, and the list is kept by reference.
 */
package com.daltatec.muochi.event;

import com.daltatec.muochi.ui.publish.LocalImageItem;

import java.util.List;

/**
 * An album folder was picked: its name and images.
 */
public class AlbumFolderEvent extends BaseEvent {
    private String folderName;
    private List<LocalImageItem> imageList;

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setImageList(List<LocalImageItem> imageList) {
        this.imageList = imageList;
    }
}
