package com.daltatec.muochi.event;

import java.util.List;

/**
 * Photos picked or taken for a post: c is the screen they are for (2 the post screen, 3 a topic),
 * e their file paths.
 */
public class i extends BaseEvent {
    public int c;
    public List<String> e;
}
