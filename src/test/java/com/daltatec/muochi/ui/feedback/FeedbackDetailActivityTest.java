/*
 * Sends a feedback through the API, reads its id back from the first page of the list, and opens
 * FeedbackDetailActivity with that id as the "id" extra. The screen loads on its own, so the test
 * polls the content view before it checks the text and the status.
 */
package com.daltatec.muochi.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.news.NewsApi;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A piece of feedback opened by its id shows what was sent and that it waits for an answer.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDetailActivityTest {

    @Test
    public void showsTheFeedbackOfItsId() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
        NewsApi.call("POST", "/feedback/submit", "{\"description\":\"字帖加载太慢\"}");
        JsonArray sent = NewsApi.call("GET", "/feedback?page=0", null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("feedbacks");
        // Takes entry 0 of page 0 as the one just sent, which relies on the list putting the
        // newest entry first.
        String id = sent.get(0).getAsJsonObject().get("id").getAsString();

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackDetailActivity.class);
        intent.putExtra("id", id);
        FeedbackDetailActivity activity = Robolectric.buildActivity(FeedbackDetailActivity.class, intent).setup().get();
        final TextView content = (TextView) activity.findViewById(R.id.tv_content);
        // The content is filled in asynchronously. waitFor polls for up to 5000 ms, and if the
        // text stays empty the assert fails.
        assertTrue(AppRunner.waitFor(() -> content.getText().length() > 0, 5000));
        assertEquals("字帖加载太慢", content.getText().toString());
        // A new feedback has no answer yet, so its status label must read "暂未处理".
        assertEquals("暂未处理", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
    }
}
