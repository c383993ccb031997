package com.daltatec.muochi.share;

/**
 * Content that has comments: the key its comments are listed under.
 */
public interface SocialKeyProvider {
    String getSocialKey();
}
