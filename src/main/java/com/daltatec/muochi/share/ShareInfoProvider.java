package com.daltatec.muochi.share;

/**
 * A model that the server sends with its share text, image and link, shared as it is.
 */
public interface ShareInfoProvider extends Sharable {
}
