/*
 * Runs SystemNote actions from a bare Activity and reads the intent each one starts, if any,
 * through Robolectric's started-activity queue. Each case sets a type and a param and checks the
 * screen class and the extras derived from the param, or that nothing started. A separate case
 * covers URL links mapped to native screens, and starting from the Application.
 */
package com.daltatec.muochi.core.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A note (push, banner, notification) opens the screen its type and param name.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemNoteTest {

    private Activity activity;

    @Before
    public void setUp() {
        // A plain Activity is enough as a context whose started intents can be inspected.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Returns the next intent the note started, or null when the action started nothing.
     */
    private Intent run(int type, String param) {
        SystemNote note = new SystemNote();
        note.setType(type);
        note.setParam(param);
        note.runAction(activity);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void personNoteOpensThatUsersPage() {
        Intent intent = run(SystemNote.ACTION_OPEN_PERSON, "42");
        assertEquals("com.daltatec.muochi.ui.personal.PersonalInfoActivity", intent.getComponent().getClassName());
        assertEquals(42, intent.getIntExtra("userID", 0));
        // A param that is not a number starts no activity.
        assertNull(run(SystemNote.ACTION_OPEN_PERSON, "abc"));
    }

    @Test
    public void assignmentNoteOpensTheTutorReviewOnlyForTutors() {
        // The param is a query string whose course_id and assignment_id become string extras, and
        // the review opens only when is_tutor=true is present.
        Intent intent = run(SystemNote.ACTION_OPEN_ASSIGNMENT, "course_id=12&assignment_id=34&is_tutor=true");
        assertEquals("34", intent.getStringExtra("assignment_id"));
        assertEquals("12", intent.getStringExtra("course_id"));
        // Without is_tutor=true nothing is started.
        assertNull(run(SystemNote.ACTION_OPEN_ASSIGNMENT, "course_id=12"));
    }

    @Test
    public void unknownTypeOpensTheNotePageWithTheParamEncoded() {
        Intent intent = run(SystemNote.ACTION_SHOW_TEXT, "a b");
        // The fallback web page carries the type (0 here) and the param form-encoded, so "a b"
        // becomes "a+b".
        assertEquals("http://app.example/systemNote/?type=0&param=a+b", intent.getStringExtra("url"));
    }

    @Test
    public void commentLinkOpensItsThreadAndABannerFromTheAppStartsANewTask() {
        // toNativeByUrl answers true when the URL maps to a native screen; the path segments
        // "news" and "77" become social_key and comment_id.
        assertTrue(SystemNote.toNativeByUrl(activity, "http://app.example/social/comments/news/77.html"));
        Intent thread = shadowOf(activity).getNextStartedActivity();
        assertEquals("news", thread.getStringExtra("social_key"));
        assertEquals("77", thread.getStringExtra("comment_id"));

        Application app = activity.getApplication();
        SystemNote banner = new SystemNote();
        banner.setType(SystemNote.ACTION_OPEN_NATIVE);
        banner.setParam("http://app.example/activity/7.html");
        // Starting from the Application instead of an Activity needs FLAG_ACTIVITY_NEW_TASK on
        // Android, and the started intent is checked for it; the "7" in the activity path becomes
        // the id extra.
        banner.runAction(app, true);
        Intent event = shadowOf(app).getNextStartedActivity();
        assertEquals("7", event.getStringExtra("id"));
        assertTrue((event.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
