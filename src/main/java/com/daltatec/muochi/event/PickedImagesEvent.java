package com.daltatec.muochi.event;

import java.util.List;

/**
 * Photos picked or taken for a post: entrance is the screen they are for (2 the post screen, 3 a topic),
 * imagePaths their file paths.
 */
public class PickedImagesEvent extends BaseEvent {
    public int entrance;
    public List<String> imagePaths;
}
