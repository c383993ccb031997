/*
 * Feeds Gson JSON shaped like the server's replies and checks how Post and Square map it,
 * including snake_case keys, nested objects and lists. The post test also checks one local change
 * to the like count after parsing.
 */
package com.daltatec.muochi.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Posts and the square page as gson reads them from the server's replies.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJsonTest {

    private final Gson gson = new Gson();

    @Test
    public void postReadsAuthorSegmentsAndSingleImage() {
        // The id comes as the string "7", while large_image, is_liked and is_famous are snake_case
        // keys read into the model's fields.
        Post post = gson.fromJson("{\"id\":\"7\",\"thumb\":\"t.jpg\",\"image\":\"i.jpg\",\"large_image\":\"l.jpg\","
                + "\"image_number\":1,\"liked_number\":3,\"is_liked\":true,"
                + "\"author\":{\"id\":5,\"name\":\"王\",\"is_famous\":true},"
                + "\"segments\":[{\"type\":\"topic\",\"text\":\"#楷书#\",\"ref_id\":\"9\"}],"
                + "\"activity\":{\"id\":\"3\",\"title\":\"挥春\"}}", Post.class);

        assertEquals("7", post.getId());
        assertEquals(5, post.getAuthor().getId());
        assertTrue(post.getAuthor().is_famous());
        // The JSON has no content key, and getContent still answers an empty string, not null.
        assertEquals("", post.getContent());
        // The top-level thumb, image and large_image fields, with image_number 1, come back as a
        // list holding one image whose large image is "l.jpg".
        assertEquals(1, post.getImages().size());
        assertEquals("l.jpg", post.getImages().get(0).getLargeImage());
        assertTrue(post.getSegments().get(0).isTopic());
        assertEquals("挥春", post.getActivity().getTitle());

        // unlikedBy lowers liked_number by one, so the 3 read from the JSON becomes 2.
        post.unlikedBy();
        assertEquals(2, post.getLiked_number());
    }

    @Test
    public void squareReadsItsSections() {
        // The "zhibo" array is what getLives returns, and member_number stays the string "12"
        // rather than a number.
        Square square = gson.fromJson("{\"hot_post\":{\"id\":\"1\"},\"hot_start_time\":100,"
                + "\"banners\":[{\"image\":\"b.jpg\",\"type\":2,\"param\":\"1\"}],"
                + "\"zhibo\":[{\"name\":\"直播\",\"status\":1}],"
                + "\"associations\":[{\"id\":\"8\",\"name\":\"书社\",\"member_number\":\"12\"}],"
                + "\"topic_square\":{\"favorite_number\":2,\"groups\":[{\"id\":\"g\",\"topics\":[\"楷书\"]}]}}", Square.class);

        assertEquals("1", square.getHotPost().getId());
        assertEquals(100, square.getHotStartTime());
        // Banners are read through the public fields directly, with type 2 kept as an int.
        assertEquals(2, square.banners.get(0).type);
        assertEquals("直播", square.getLives().get(0).getName());
        assertEquals("12", square.getAssociations().get(0).getMember_number());
        assertEquals("楷书", square.getTopic_square().getGroups().get(0).getTopics().get(0));
    }
}
