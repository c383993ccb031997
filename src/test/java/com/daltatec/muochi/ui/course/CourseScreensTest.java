/*
 * Drives the course screens through Robolectric and checks each one against what NewsApi.call and
 * AppRunner.call read from or write to the server. The test object registers on the default
 * EventBus before each test and unregisters after it, so onEvent gathers every
 * CourseAssignmentEvent posted in between; only the question-publishing test reads them. shows is
 * the shared helper that searches the visible part of a view tree for a piece of text.
 */
package com.daltatec.muochi.ui.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.school.CourseAssignment;
import com.daltatec.muochi.event.CourseAssignmentEvent;
import com.daltatec.muochi.ui.news.NewsApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Course screens against the API stand-in, logged in as the seed's tutor (course 1: a free package
 * 1 and a paid package 2).
 */
@RunWith(RobolectricTestRunner.class)
public class CourseScreensTest {

    /**
     * JUnit makes a new test object for each test method, so every test starts with an empty list.
     */
    private final List<CourseAssignmentEvent> events = new ArrayList<>();

    @Before
    public void logIn() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
        // Registering before any screen is built means no event is missed; without the matching
        // unregister in @After, the default bus would keep delivering to objects from earlier
        // tests.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * The bus finds this handler by its name onEvent and its parameter type, so renaming it stops
     * delivery.
     */
    public void onEvent(CourseAssignmentEvent event) {
        events.add(event);
    }

    @Test
    public void paidPackageShowsItsPriceAndStaysUnpaid() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoursePackageConfirmationPayActivity.class)
                .putExtra("courseID", "1").putExtra("coursepackageId", "2").putExtra("courseName", "楷书入门").putExtra("packeTitle", "标准");
        CoursePackageConfirmationPayActivity pay = Robolectric.buildActivity(CoursePackageConfirmationPayActivity.class, intent).setup().get();
        final TextView price = (TextView) pay.findViewById(R.id.course_pay_price);
        // Package 2 is the paid one; its price text must start with "¥159 ".
        NewsApi.waitFor(() -> price.getText().toString().startsWith("¥159 "));
        assertEquals("楷书入门", ((TextView) pay.findViewById(R.id.course_pay_name)).getText().toString());

        // The number of enrolled courses is taken before submitting. After the 未支付 toast it must
        // be unchanged, so an unpaid submit enrols in nothing.
        int enrolled = NewsApi.call("GET", "/course/myCourse", null).getAsJsonObject().getAsJsonArray("data").size();
        pay.findViewById(R.id.course_pay_submit).performClick();
        NewsApi.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("未支付", ShadowToast.getTextOfLatestToast());
        assertEquals(enrolled, NewsApi.call("GET", "/course/myCourse", null).getAsJsonObject().getAsJsonArray("data").size());
    }

    @Test
    public void courseTabLinksAllCoursesAndPackagesShowYuan() throws Exception {
        com.daltatec.muochi.ui.MainActivityNew main = Robolectric.buildActivity(com.daltatec.muochi.ui.MainActivityNew.class).setup().get();
        main.findViewById(R.id.tab_course).performClick();
        // The tab loads after the click, so the wait covers both the link existing and its being
        // shown.
        NewsApi.waitFor(() -> main.findViewById(R.id.course_list_tv_other_more) != null && main.findViewById(R.id.course_list_tv_other_more).isShown());
        main.findViewById(R.id.course_list_tv_other_more).performClick();
        // Launches whatever main started from the link; the all-courses screen must list 楷书入门.
        final android.app.Activity all = AppRunner.launch(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        NewsApi.waitFor(() -> shows(all.getWindow().getDecorView(), "楷书入门"));
        final CoursePackageActivity packages = Robolectric.buildActivity(CoursePackageActivity.class,
                com.daltatec.muochi.ui.IntentFactory.createCoursePackageIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        // The package screen writes the full-width ￥, unlike the "¥" on the pay screen, and the
        // loop below tests for that same ￥.
        NewsApi.waitFor(() -> shows(packages.getWindow().getDecorView(), "￥199 ｜"));
        // the price reads on the white row: contrast of at least 4.5 to 1
        ListView list = packages.findViewById(R.id.course_package_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView price = list.getChildAt(i).findViewById(R.id.packagecontent);
            if (price != null && price.getText().toString().startsWith("￥")) {
                // Only rows laid out now are checked. Against white (luminance 1), the ratio 1.05
                // / (L + 0.05) >= 4.5 needs L <= 0.1833, since 1.05 / 4.5 = 0.2333 and 0.2333 -
                // 0.05 = 0.1833.
                assertTrue(1.05 / (android.graphics.Color.luminance(price.getCurrentTextColor()) + 0.05) >= 4.5);
            }
        }
    }

    @Test
    public void tutorsUnreviewedQuestionsListAndOpenTheirReview() throws Exception {
        // Registers a fresh student from an empty body and uses its token. The student enrols in
        // free package 1 and submits one question, so the tutor has exactly that question
        // unreviewed.
        String student = AppRunner.call("POST", "/user/register", "{}", null).getAsJsonObject().get("token").getAsString();
        AppRunner.call("POST", "/course/enroll?course_id=1&package_id=1", null, student);
        AppRunner.call("POST", "/course/submitAssignment/?course_id=1", "{\"title\":\"捺画怎么收\",\"content\":\"请点评\"}", student);
        TutorCourseDetailActivity detail = Robolectric.buildActivity(TutorCourseDetailActivity.class,
                com.daltatec.muochi.ui.IntentFactory.createTutorCourseDetailIntent(RuntimeEnvironment.getApplication(), "1")).setup().get();
        CourseQuestFragment quest = null;
        // Keeps the last CourseQuestFragment among the activity's fragments; without one, quest
        // stays null and the next lookup throws.
        for (android.support.v4.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            quest = f instanceof CourseQuestFragment ? (CourseQuestFragment) f : quest;
        }
        final ListView list = (ListView) quest.getView().findViewById(R.id.listView);
        // Waits until the first row exists and has its title view bound.
        NewsApi.waitFor(() -> list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.title) != null);
        assertEquals("捺画怎么收", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals(TutorCourseReviewDetailActivity.class.getName(), org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void askingAQuestionNeedsATitleThenHandsTheDraftOn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewPublishActivity.class).putExtra("id", "1").putExtra("isAdditional", false);
        ReviewPublishActivity publish = Robolectric.buildActivity(ReviewPublishActivity.class, intent).setup().get();
        // Calling onOptionsItemSelected with a RoboMenuItem goes straight to the publish handler
        // without a real menu. With an empty title it must only show a toast and post no event.
        publish.onOptionsItemSelected(new RoboMenuItem(R.id.publish));
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertTrue(events.isEmpty());

        ((EditText) publish.findViewById(R.id.review_publish_title)).setText("横画怎么起笔？");
        ((EditText) publish.findViewById(R.id.review_publish_des)).setText("总是太重");
        publish.onOptionsItemSelected(new RoboMenuItem(R.id.publish));
        // With a title set, publishing closes the screen at once; the events posted are checked
        // next.
        assertTrue(publish.isFinishing());
        // Shown at once as publishing (type 1), and with no image to upload, handed on for submission (type 3).
        assertEquals(2, events.size());
        assertEquals(CourseAssignmentEvent.TYPE_ONE, events.get(0).getType());
        assertEquals(CourseAssignmentEvent.TYPE_THREE, events.get(1).getType());
        // The draft carried by the second event holds the typed title and the course id taken from
        // the extra id.
        CourseAssignment draft = events.get(1).getAssignment();
        assertEquals("横画怎么起笔？", draft.getTitle());
        assertEquals("1", draft.getCourseId());
    }

    @Test
    public void studentNotificationsListWhatTheServerHolds() throws Exception {
        // Enrolling in the free package notifies the course's tutor, who is the logged-in user.
        NewsApi.call("POST", "/course/enroll?course_id=1&package_id=1", null);
        // The screen is built without extras; it must load its notes by itself.
        CourseStuNotificationActivity notes = Robolectric.buildActivity(CourseStuNotificationActivity.class).setup().get();
        final ListView list = (ListView) notes.findViewById(R.id.course_ptr_list);
        // The load-more footer counts as a row before the page arrives, so the wait is for the note itself.
        NewsApi.waitFor(() -> {
            boolean shown = false;
            // Items are matched through their string form, so the wait ends only once some item's
            // text contains 报名了楷书入门.
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                shown |= String.valueOf(list.getAdapter().getItem(i)).contains("报名了楷书入门");
            }
            return shown;
        });
    }

    @Test
    public void tutorPublishesATextReviewOfAnAssignment() throws Exception {
        NewsApi.call("POST", "/course/enroll?course_id=1&package_id=1", null);
        // The new assignment's id is read from data.id in the submit response and passed to the
        // review screen.
        String id = NewsApi.call("POST", "/course/submitAssignment/?course_id=1", "{\"title\":\"竖画\",\"content\":\"请点评\"}")
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TutorPublishActivity.class).putExtra("id", id).putExtra("course_id", "1");
        final TutorPublishActivity publish = Robolectric.buildActivity(TutorPublishActivity.class, intent).setup().get();
        ((EditText) publish.findViewById(R.id.review_publish_des)).setText("起笔再藏锋");
        publish.onOptionsItemSelected(new RoboMenuItem(R.id.publish));
        // Publishing must finish with RESULT_OK, and the text must then show up in the
        // assignment's info on the server.
        NewsApi.waitFor(publish::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(publish).getResultCode());
        assertTrue(NewsApi.call("GET", "/course/getAssignmentInfo?assignment_id=" + id, null).toString().contains("起笔再藏锋"));
    }

    @Test
    public void tutorSendsAVoiceReviewOfAnAssignment() throws Exception {
        NewsApi.call("POST", "/course/enroll?course_id=1&package_id=1", null);
        String id = NewsApi.call("POST", "/course/submitAssignment/?course_id=1", "{\"title\":\"撇画\",\"content\":\"请听评\"}")
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoiceCommentActivity.class).putExtra("assignment_id", id);
        final VoiceCommentActivity voice = Robolectric.buildActivity(VoiceCommentActivity.class, intent).setup().get();
        android.view.View record = voice.findViewById(R.id.voice_record);
        // A press on the record view, with the main looper then moved on 3 seconds, stands for a
        // 3-second hold.
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        // The device's recorder writes the clip; the test's recorder writes nothing, so the clip is put there.
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(new java.io.File(voice.getCacheDir(), "review_" + id + ".amr"))) {
            out.write("#!AMR\n".getBytes("UTF-8"));
        }
        // The release at 3000 ms ends recording, and the duration label must read 3".
        record.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 3000, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("3\"", ((TextView) voice.findViewById(R.id.tv_voiceTime)).getText().toString());

        voice.findViewById(R.id.voice_send).performClick();
        NewsApi.waitFor(voice::isFinishing);
        assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(voice).getResultCode());
        String info = NewsApi.call("GET", "/course/getAssignmentInfo?assignment_id=" + id, null).toString();
        // In the JSON, the duration 3" is written 3\" and the Java literal "3\\\"" matches exactly
        // that. The audio_url must start with http, so the clip was uploaded.
        assertTrue(info, info.contains("\"audio_url\":\"http") && info.contains("3\\\""));
    }

    /**
     * Depth-first search: a view that is not VISIBLE hides its whole subtree. A TextView matches
     * on contains, and a group matches if any child does.
     */
    private static boolean shows(android.view.View view, String text) {
        if (view.getVisibility() != android.view.View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aCourseShowsItsIntroductionAndItsMaterials() throws Exception {
        final CourseDetailsActivity detail = Robolectric.buildActivity(CourseDetailsActivity.class,
                com.daltatec.muochi.ui.IntentFactory.createCourseDetailIntent(RuntimeEnvironment.getApplication(), "1", true)).setup().get();
        final android.view.View root = detail.getWindow().getDecorView();
        // The course detail must show both the introduction text and a question from its page
        // before the materials screen is checked.
        NewsApi.waitFor(() -> shows(root, "四周掌握楷书基本笔画") && shows(root, "需要什么工具？"));
        final CourseMaterialActivity materials = Robolectric.buildActivity(CourseMaterialActivity.class,
                com.daltatec.muochi.ui.IntentFactory.createCourseMaterial(RuntimeEnvironment.getApplication(), "1")).setup().get();
        NewsApi.waitFor(() -> shows(materials.getWindow().getDecorView(), "笔画示范") && shows(materials.getWindow().getDecorView(), "结构精讲"));
    }

    @Test
    public void searchingFindsTheCoursesByName() throws Exception {
        final com.daltatec.muochi.ui.searchPage.SearchCourseActivity search =
                Robolectric.buildActivity(com.daltatec.muochi.ui.searchPage.SearchCourseActivity.class).setup().get();
        search.findViewById(R.id.search_course_go).performClick();
        // An empty search must only show the 请输入课程名称 toast.
        assertEquals("请输入课程名称", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.search_course_text)).setText("兰亭");
        search.findViewById(R.id.search_course_go).performClick();
        NewsApi.waitFor(() -> shows(search.getWindow().getDecorView(), "兰亭序精讲"));
    }

    @Test
    public void pullingUpBeforeASearchLoadsNothing() throws Exception {
        final com.daltatec.muochi.ui.searchPage.SearchCourseActivity search =
                Robolectric.buildActivity(com.daltatec.muochi.ui.searchPage.SearchCourseActivity.class).setup().get();
        com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout layout = search.findViewById(R.id.pullable_refresh_view);
        // A load triggered before any search has been made must leave the layout out of the
        // LOADING state.
        layout.autoLoad();
        assertNotEquals(com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout.LOADING, layout.getState());
    }
}
