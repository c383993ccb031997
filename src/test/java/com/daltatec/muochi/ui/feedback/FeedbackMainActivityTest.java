/*
 * Drives FeedbackMainActivity as a user would: text is typed into et_content and sent with
 * btn_submit. The result is then checked both in the API's list and on screen. The first test
 * sends a blank entry before the real one, and the second adds an image through the grid's picker
 * dialog. Each test starts the API and logs in before building the activity, and AppRunner.run
 * gives the screen time after setup.
 */
package com.daltatec.muochi.ui.feedback;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.ui.news.NewsApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Feedback is written in the first tab, sent, and then listed in the second as waiting for an
 * answer; blank feedback is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackMainActivityTest {

    @Test
    public void sentFeedbackIsListed() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
        // The nanoTime suffix (0 to 999) makes the text likely to differ between runs, so the
        // contains checks below find this entry rather than one left from an earlier run.
        final String text = "希望增加隶书字帖" + System.nanoTime() % 1000;
        FeedbackMainActivity activity = Robolectric.buildActivity(FeedbackMainActivity.class).setup().get();
        AppRunner.run(300);
        EditText content = (EditText) activity.findViewById(R.id.et_content);
        View submit = activity.findViewById(R.id.btn_submit);

        // Three spaces count as blank, so this click must send nothing; the last assert confirms
        // this on the server's list.
        content.setText("   ");
        submit.performClick();
        content.setText(text);
        submit.performClick();
        // Sending is asynchronous, so the test polls the first page until the text shows up there.
        assertTrue(AppRunner.waitFor(() -> NewsApi.call("GET", "/feedback?page=0", null).toString().contains(text), 5000));
        // The field is cleared after a successful send.
        assertTrue(AppRunner.waitFor(() -> content.getText().length() == 0, 5000));

        ((ViewGroup) activity.findViewById(R.id.feedback_main_tab)).getChildAt(1).performClick();
        final ListView list = (ListView) activity.findViewById(R.id.list_view);
        // In the visible text the entry's content is followed by a line break, so text + "\n"
        // matches the content where its line ends.
        assertTrue(AppRunner.waitFor(() -> AppRunner.visibleText(list).contains(text + "\n"), 5000));
        assertTrue(AppRunner.visibleText(list).contains("暂未处理"));
        // The blank entry never reached the server.
        assertTrue(!NewsApi.call("GET", "/feedback?page=0", null).toString().contains("\"   \""));
    }

    @Test
    public void pickedImageIsUploadedWithTheFeedback() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
        // Grants WRITE_EXTERNAL_STORAGE to the application before the activity is built, ahead of
        // any picker step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The temp file is written before its path is handed back as the picker's result.
        File image = File.createTempFile("feedback", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        final String text = "截图里的字帖打不开" + System.nanoTime() % 1000;
        FeedbackMainActivity activity = Robolectric.buildActivity(FeedbackMainActivity.class).setup().get();
        AppRunner.run(300);

        // Item 0 of the image grid opens the dialog, and its rt_tv_photoPicke entry starts the
        // picker for a result.
        shadowOf((GridView) activity.findViewById(R.id.gv_images)).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(R.id.rt_tv_photoPicke).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image.getAbsolutePath());
        // Answers the picker with RESULT_OK and the temp file's path under "select_result".
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));

        ((EditText) activity.findViewById(R.id.et_content)).setText(text);
        activity.findViewById(R.id.btn_submit).performClick();
        // The regex demands the exact content followed at once by an "images" array with exactly
        // one non-empty string, so the upload must have produced an image entry.
        assertTrue(AppRunner.waitFor(() -> NewsApi.call("GET", "/feedback?page=0", null).toString()
                .matches(".*\"content\":\"" + text + "\",\"images\":\\[\"[^\"]+\"\\].*"), 5000));
    }
}
