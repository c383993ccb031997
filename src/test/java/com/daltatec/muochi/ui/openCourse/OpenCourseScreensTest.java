/*
 * Each test opens one open-course screen with the app's intent factory, lets it fetch from the
 * stub server and checks the rows it shows; tests that post something then read the weixin-course
 * endpoints back. @Before starts the server and logs in as the tutor before every test, so
 * NewsApi.call and the screens both act as user 1. Short waits go through NewsApi.waitFor, about
 * five seconds of polling; AppRunner.waitFor takes its own timeout, 30000 for the publish. Several
 * lists are read through their laid-out child views, so rows are scrolled into place and the
 * looper idled before reading.
 */
package com.daltatec.muochi.ui.openCourse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.realm.objects.DownloadTask;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.MainActivityNew;
import com.daltatec.muochi.ui.publish.PublishMultiActivity;
import com.daltatec.muochi.ui.publish.PublishMultiActivityTest;
import com.daltatec.muochi.ui.news.NewsApi;
import com.daltatec.muochi.ui.pullableViews.PullToRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;

/**
 * Open-course screens against the API stand-in, logged in as the seed's tutor. The seed's course 1
 * has a free lesson 1 (two messages) and a paid lesson 2; video column 1 has an audition video 101.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenCourseScreensTest {

    /**
     * Runs before every test, unlike the news tests' once-per-class start.
     */
    @Before
    public void logIn() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
    }

    /**
     * Builds the activity with the given intent and runs its full setup before returning it.
     */
    private static <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void courseDetailShowsTheCourseAndItsLessons() throws Exception {
        OpenCourseDetailActivity detail = open(OpenCourseDetailActivity.class, IntentFactory.createOpenCourseDetail(RuntimeEnvironment.getApplication(), "1"));
        NewsApi.waitFor(() -> "兰亭序精讲".equals(detail.titleTv.getText().toString()));
        ListView lessons = (ListView) detail.findViewById(R.id.open_course_detail_lv_play);
        // Two rows, one for each of the seed's lessons.
        NewsApi.waitFor(() -> lessons.getAdapter().getCount() == 2);
    }

    @Test
    public void tutorsWorksOpenFromTheCourse() throws Exception {
        // the tutor publishes a work first, through the publish screen
        PublishMultiActivity.mDataList.clear();
        PublishMultiActivityTest.send(PublishMultiActivityTest.open(1), "导师的作品");
        // Publishing gets a 30000 timeout instead of NewsApi.waitFor's fixed polling; the post is
        // found by its text in /post/latest.
        assertTrue(AppRunner.waitFor(() -> NewsApi.call("GET", "/post/latest", null).toString().contains("导师的作品"), 30000));
        OpenCourseDetailActivity detail = open(OpenCourseDetailActivity.class, IntentFactory.createOpenCourseDetail(RuntimeEnvironment.getApplication(), "1"));
        NewsApi.waitFor(() -> "兰亭序精讲".equals(detail.titleTv.getText().toString()));
        assertEquals("购买全部课程", ((android.widget.Button) detail.findViewById(R.id.open_course_detail_btn_buy)).getText().toString());
        // The tutor-post panel is expected to show now that the tutor has a work.
        assertTrue(detail.findViewById(R.id.open_course_detail_fl_tutor_post).isShown());
        detail.findViewById(R.id.open_course_detail_fl_tutor_post).performClick();
        android.app.Activity works = AppRunner.launch(org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity());
        assertEquals("墨池导师老师部分作品欣赏", ((android.widget.TextView) works.findViewById(R.id.tv_title)).getText().toString());
        ListView list = works.findViewById(R.id.lv_posts);
        // More items than headers means at least one post row is present.
        assertTrue(list.getAdapter().getCount() > list.getHeaderViewsCount());
    }

    @Test
    public void recordShowsAFreeLessonsMessages() throws Exception {
        OpenCourseRecordActivity record = open(OpenCourseRecordActivity.class, IntentFactory.createOpenCourseRecord(RuntimeEnvironment.getApplication(), "1"));
        // Three rows for lesson 1's two messages, so the list holds one row beyond them.
        NewsApi.waitFor(() -> record.mListView.getAdapter().getCount() == 3);
        assertEquals("第一课：永字八法", record.titleTv.getText().toString());
    }

    @Test
    public void askedQuestionReachesTheServer() throws Exception {
        OpenCourseQuestionActivity ask = open(OpenCourseQuestionActivity.class, IntentFactory.createOpenCourseQuestion(RuntimeEnvironment.getApplication(), "1", "提问"));
        ask.contentEt.setText("永字的点怎么写？");
        ask.commitTv.performClick();
        // The screen finishing is taken as the sign the question was sent; the server's first page
        // of questions is then checked for it.
        NewsApi.waitFor(ask::isFinishing);
        assertTrue(NewsApi.call("GET", "/weixin-course/question-list?lesson_id=1&page=0", null).toString().contains("永字的点怎么写？"));
    }

    @Test
    public void scoreIsSentOnceRated() throws Exception {
        OpenCourseScoreActivity score = open(OpenCourseScoreActivity.class, IntentFactory.createOpenCourseScore(RuntimeEnvironment.getApplication(), "1", "评分"));
        ((RatingBar) score.findViewById(R.id.rb_score)).setRating(5);
        // setRating fires the bar's listener at once, so the label for 5 is checked without
        // waiting.
        assertEquals("力荐", score.scoreDescTv.getText().toString());
        score.commitTv.performClick();
        NewsApi.waitFor(score::isFinishing);
        // is_score true in the main score list shows the tutor's score for lesson 1 was stored.
        assertTrue(NewsApi.call("GET", "/weixin-course/score-list-main?lesson_id=1", null).toString().contains("\"is_score\":true"));
    }

    @Test
    public void homeworkHandedInShowsInTheList() throws Exception {
        OpenCourseHomeworkListActivity list = open(OpenCourseHomeworkListActivity.class, IntentFactory.createOpenCourseHomeworkList(RuntimeEnvironment.getApplication(), "1"));
        assertEquals("交作业", list.bottomView.getText().toString());
        // The bottom button starts the publish screen, which is launched from the recorded intent.
        list.bottomView.performClick();
        OpenCourseAssignmentPublishActivity publish = (OpenCourseAssignmentPublishActivity) AppRunner.launch(org.robolectric.Shadows.shadowOf(list).getNextStartedActivity());
        ((EditText) publish.findViewById(R.id.review_publish_des)).setText("临了十遍");
        // Publishing goes through the options-menu handler with a RoboMenuItem for R.id.publish,
        // as the toolbar item would.
        publish.onOptionsItemSelected(new RoboMenuItem(R.id.publish));
        NewsApi.waitFor(publish::isFinishing);
        NewsApi.waitFor(() -> list.mListView.getAdapter().getCount() > 1);
        assertTrue(NewsApi.call("GET", "/weixin-course/assignment-list?lesson_id=1&page=0", null).toString().contains("临了十遍"));
    }

    @Test
    public void ownHomeworkIsUndoneFromItsRow() throws Exception {
        // AppRunner.call takes the token explicitly, so NewsApi.token stays the tutor's; the
        // student is registered from an empty body.
        String student = AppRunner.call("POST", "/user/register", "{}", null).getAsJsonObject().get("token").getAsString();
        AppRunner.call("POST", "/weixin-course/submit-assignment?lesson_id=1", "{\"content\":\"同学的作业\"}", student);
        NewsApi.call("POST", "/weixin-course/submit-assignment?lesson_id=1", "{\"content\":\"想撤回的作业\"}");
        OpenCourseHomeworkListActivity list = open(OpenCourseHomeworkListActivity.class, IntentFactory.createOpenCourseHomeworkList(RuntimeEnvironment.getApplication(), "1"));
        NewsApi.waitFor(() -> list.mListView.getAdapter().getCount() > 2);
        // the other student's row, scrolled to, offers neither 撤销作业 nor 重新提交
        boolean seen = false;
        // A ListView has child views only for rows on screen, so each position from 1 is scrolled
        // to and the looper idled before its children are read.
        for (int p = 1; p < list.mListView.getAdapter().getCount(); p++) {
            list.mListView.setSelection(p);
            AppRunner.idle();
            for (int i = 0; i < list.mListView.getChildCount(); i++) {
                String shown = AppRunner.visibleText(list.mListView.getChildAt(i));
                if (shown.contains("同学的作业")) {
                    seen = true;
                    assertTrue(shown, !shown.contains("撤销作业") && !shown.contains("重新提交"));
                }
            }
        }
        // seen proves the other student's row was met at least once, so the check inside the loop
        // cannot pass by never running.
        assertTrue(seen);
        // Back to the top and idled before the tutor's own list, lv_my_post, is read.
        list.mListView.setSelection(0);
        AppRunner.idle();
        ListView mine = list.findViewById(R.id.lv_my_post);
        NewsApi.waitFor(() -> mine.getChildCount() > 0);
        View row = null;
        // If several rows match, the last one is kept.
        for (int i = 0; i < mine.getChildCount(); i++) {
            if (AppRunner.visibleText(mine.getChildAt(i)).contains("想撤回的作业")) {
                row = mine.getChildAt(i);
            }
        }
        assertTrue(AppRunner.visibleText(row).contains("撤销作业"));
        row.findViewById(R.id.tv_undo).performClick();
        // Undo asks for confirmation; the dialog's positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The server's first page no longer lists the work once the undo reaches it.
        NewsApi.waitFor(() -> !NewsApi.call("GET", "/weixin-course/assignment-list?lesson_id=1&page=0", null).toString().contains("想撤回的作业"));
    }

    @Test
    public void ownHomeworkLosesItsUndoOnceReviewed() throws Exception {
        String id = NewsApi.call("POST", "/weixin-course/submit-assignment?lesson_id=1", "{\"content\":\"待点评的作业\"}")
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        OpenCourseHomeworkListActivity list = open(OpenCourseHomeworkListActivity.class, IntentFactory.createOpenCourseHomeworkList(RuntimeEnvironment.getApplication(), "1"));
        ListView mine = list.findViewById(R.id.lv_my_post);
        // rowText returns an empty string while no row matches, so the wait holds until the row is
        // drawn with its undo label.
        NewsApi.waitFor(() -> rowText(mine, "待点评的作业").contains("撤销作业"));
        NewsApi.call("POST", "/weixin-course/submit-review?assignment_id=" + id, "{\"content\":\"好\"}");
        // The review is made through the API, so the screen is refreshed to fetch it.
        list.mPullToRefreshLayout.autoRefresh();
        // (?s) lets . span lines, the lookahead at the start rejects any text holding 撤销作业, and
        // the rest still requires the work's text: a row reading 待点评的作业 passes, one also showing
        // 撤销作业 fails, and "" for a missing row fails.
        NewsApi.waitFor(() -> rowText(mine, "待点评的作业").matches("(?s)(?!.*撤销作业).*待点评的作业.*"));
    }

    /**
     * Idles first so pending layout is applied, then returns the visible text of the first
     * laid-out child containing content, or "" if none does.
     */
    private static String rowText(ListView list, String content) {
        AppRunner.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            String shown = AppRunner.visibleText(list.getChildAt(i));
            if (shown.contains(content)) {
                return shown;
            }
        }
        return "";
    }

    @Test
    public void buyingAPaidLessonStaysUnpaid() throws Exception {
        OpenCourseChooseActivity choose = open(OpenCourseChooseActivity.class, IntentFactory.createOpenCourseChoose(RuntimeEnvironment.getApplication(), "1"));
        NewsApi.waitFor(() -> choose.courseLv.getAdapter().getCount() == 1);
        assertEquals("全选", choose.checkAllTv.getText().toString());
        // split with limit -1 keeps trailing empty pieces, so pieces minus one counts every
        // occurrence: "a全选" splits into "a" and "" and counts 1, where the default limit would
        // drop the empty piece and count 0.
        assertEquals(1, AppRunner.visibleText(choose.getWindow().getDecorView()).split("全选", -1).length - 1);
        assertEquals("购买", choose.buyBtn.getText().toString());
        choose.checkAllTv.performClick();
        // Lets the select-all click settle before the total is read.
        AppRunner.idle();
        assertEquals("合计：￥9.9", choose.totalTv.getText().toString());
        choose.buyBtn.performClick();
        // The buy attempt ends in a 未支付 toast, so the latest toast is polled.
        NewsApi.waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(NewsApi.call("GET", "/weixin-course/enroll?course_id=1", null).toString().contains("第二课"));
    }

    @Test
    public void videoColumnListsItsVideosAndPlaysTheAudition() throws Exception {
        OpenCourseVideoDetailsActivity details = open(OpenCourseVideoDetailsActivity.class, IntentFactory.createOpenCourseVideoDetails(RuntimeEnvironment.getApplication(), "1"));
        ListView list = (ListView) details.findViewById(R.id.pullable_list_view);
        NewsApi.waitFor(() -> list.getAdapter().getCount() == 3);
        OpenCourseVideoActivity video = open(OpenCourseVideoActivity.class, IntentFactory.createOpenCourseVideo(RuntimeEnvironment.getApplication(), "101"));
        NewsApi.waitFor(() -> "横画".equals(video.titleTv.getText().toString()));
        // The audition video's player is expected visible once its title arrives.
        assertEquals(android.view.View.VISIBLE, video.videoPlayer.getVisibility());
    }

    /**
     * Returns -1 while the list or its adapter is missing, so waitFor keeps polling instead of
     * failing on null, and -1 never equals an expected count.
     */
    private static int count(android.app.Activity activity, int listId) {
        ListView list = (ListView) activity.findViewById(listId);
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getCount();
    }

    @Test
    public void listsShowWhatTheServerHolds() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        OpenCourseMainActivity main = open(OpenCourseMainActivity.class, IntentFactory.createOpenCourseMain(app));
        // Each screen is opened in turn and its list polled until it holds the expected number of
        // rows from the seed.
        NewsApi.waitFor(() -> count(main, R.id.open_course_main_lv) == 2);
        OpenCourseAllListActivity all = open(OpenCourseAllListActivity.class, IntentFactory.createOpenCourseAllList(app, "1", "名帖精讲"));
        NewsApi.waitFor(() -> count(all, R.id.pullable_list_view) == 1);
        OpenCourseVideoGridActivity videos = open(OpenCourseVideoGridActivity.class, IntentFactory.createOpenCourseVideoMain(app));
        NewsApi.waitFor(() -> count(videos, R.id.pullable_list_view) == 1);
        OpenCourseMentorCourseActivity mentor = open(OpenCourseMentorCourseActivity.class, IntentFactory.createOpenCourseMentorCourse(app, "1"));
        NewsApi.waitFor(() -> count(mentor, R.id.lv_courses) == 2);
        OpenCourseWechatGuideActivity guide = open(OpenCourseWechatGuideActivity.class, IntentFactory.createOpenCourseWechatGuide(app, "1"));
        NewsApi.waitFor(() -> count(guide, R.id.guide_lv_lessons) == 2);
        OpenCourseDepositActivity deposit = open(OpenCourseDepositActivity.class, IntentFactory.createOpenCourseDeposit(app));
        NewsApi.waitFor(() -> count(deposit, R.id.lv_gold) == 1);
        String shown = AppRunner.visibleText(deposit.getWindow().getDecorView());
        // The deposit option shows its gold amount and its price on separate lines.
        assertTrue(shown, shown.contains("100金币\n10元") && shown.contains("充值"));
    }

    @Test
    public void goldDetailOpensFromTheDepositScreenOfMyTab() throws Exception {
        MainActivityNew main = open(MainActivityNew.class, new Intent(RuntimeEnvironment.getApplication(), MainActivityNew.class));
        main.findViewById(R.id.tab_my).performClick();
        // The gold count view exists only once the My tab's content is in place, so its lookup is
        // polled.
        NewsApi.waitFor(() -> main.findViewById(R.id.tv_gold_num) != null);
        main.findViewById(R.id.tv_gold_num).performClick();
        android.app.Activity deposit = AppRunner.launch(org.robolectric.Shadows.shadowOf(main).getNextStartedActivity());
        TextView detail = deposit.findViewById(R.id.tv_detail);
        assertEquals("金币明细", detail.getText().toString());
        detail.performClick();
        // The gold detail screen is checked only by the intent it starts.
        assertEquals(OpenCourseMyGoldActivity.class.getName(), org.robolectric.Shadows.shadowOf(deposit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tutorReviewsHandedInHomework() throws Exception {
        // The tutor hands in work for lesson 1 and keeps its id from data.id for the review
        // screen.
        String id = NewsApi.call("POST", "/weixin-course/submit-assignment?lesson_id=1", "{\"content\":\"请老师点评\"}")
                .getAsJsonObject().getAsJsonObject("data").get("id").getAsString();
        OpenCourseMentorReviewListActivity waiting = open(OpenCourseMentorReviewListActivity.class, IntentFactory.createOpenCourseMentorReviewList(RuntimeEnvironment.getApplication(), "1", "第一课"));
        NewsApi.waitFor(() -> count(waiting, R.id.list_view) > 0);
        OpenCourseAssignmentReviewActivity review = open(OpenCourseAssignmentReviewActivity.class, IntentFactory.createOpenCourseAssignmentReview(RuntimeEnvironment.getApplication(), id));
        // Typing waits until the review input bar is visible.
        NewsApi.waitFor(() -> review.bottomRl.getVisibility() == android.view.View.VISIBLE);
        ((EditText) review.findViewById(R.id.et_review)).setText("起笔要藏锋");
        review.findViewById(R.id.tv_send).performClick();
        NewsApi.waitFor(() -> count(review, R.id.pullable_list_view) == 3);
        // The review text is then checked in the server's first page of reviews for this
        // assignment.
        assertTrue(NewsApi.call("GET", "/weixin-course/assignment-review?assignment_id=" + id + "&page=0", null).toString().contains("起笔要藏锋"));
    }

    @Test
    public void cachedLessonShowsInMyCache() throws Exception {
        OpenCourseRecordActivity record = open(OpenCourseRecordActivity.class, IntentFactory.createOpenCourseRecord(RuntimeEnvironment.getApplication(), "1"));
        NewsApi.waitFor(() -> record.mListView.getAdapter().getCount() == 3);
        record.findViewById(R.id.ll_cache).performClick();
        // The cache click writes a DownloadTask to the default Realm; the count is polled, and
        // expecting exactly 1 assumes no earlier task is stored.
        NewsApi.waitFor(() -> Realm.getDefaultInstance().where(DownloadTask.class).count() == 1);
        // The task holds two messages, lesson 1's two seed messages, though the record list showed
        // three rows.
        assertEquals(2, Realm.getDefaultInstance().where(DownloadTask.class).findFirst().getMessages().size());
        OpenCourseMyActivity my = open(OpenCourseMyActivity.class, IntentFactory.createOpenCourseMy(RuntimeEnvironment.getApplication()));
        // After the right tab is chosen, the list is expected to hold the one cached lesson.
        my.findViewById(R.id.tv_tab_right).performClick();
        NewsApi.waitFor(() -> count(my, R.id.open_course_main_lv) == 1);
        // a pull either way ends
        PullToRefreshLayout pull = (PullToRefreshLayout) my.findViewById(R.id.open_course_main_lv).getParent();
        pull.autoRefresh();
        // idleFor advances the main looper's clock by one second and runs what falls due, so
        // delayed end-of-pull work runs before the state is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(PullToRefreshLayout.INIT, pull.getState());
        pull.autoLoad();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(PullToRefreshLayout.INIT, pull.getState());
    }
}
