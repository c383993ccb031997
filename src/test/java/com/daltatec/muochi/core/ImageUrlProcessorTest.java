/*
 * Checks ImageUrlProcessor's rewriting: an image URL on the image host gets a "!" suffix named
 * after the requested type, and a URL on any other host comes back unchanged.
 */
package com.daltatec.muochi.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUrlProcessorTest {

    private final ImageUrlProcessor processor = ImageUrlProcessor.getInstance();

    @Test
    public void cdnUrlGetsTheStyleOfItsType() {
        // The suffix follows the enum constant, so square gives "!square" and thumb gives
        // "!thumb".
        assertEquals("http://yun.mochi.shufawu.com/a.jpg!square",
                processor.getUrl("http://yun.mochi.shufawu.com/a.jpg", ImageUrlProcessor.Type.square));
        assertEquals("http://yun.mochi.shufawu.com/a.jpg!thumb",
                processor.getUrl("http://yun.mochi.shufawu.com/a.jpg", ImageUrlProcessor.Type.thumb));
    }

    @Test
    public void otherHostsAreLeftAsTheyAre() {
        // A loopback host gets no suffix, even for square2.
        assertEquals("http://127.0.0.1/a.jpg",
                processor.getUrl("http://127.0.0.1/a.jpg", ImageUrlProcessor.Type.square2));
    }
}
