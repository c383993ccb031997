/*
 * Walks the association screens under Robolectric the way the app links them: each step's activity
 * is built from the intent that the previous activity started, read back from its shadow. register
 * drives the type list, the info form and one of two follow-up steps, then waits until the new
 * name appears on the first association page. Most tests start from register, and idOf turns the
 * returned name into an id through search. NewsApi logs in before each test, and the join test
 * switches the session to a newly registered user and back. The tests wait on screen and server
 * state through NewsApi.waitFor.
 */
package com.daltatec.muochi.ui.association;

import static com.daltatec.muochi.ui.news.NewsApi.call;
import static com.daltatec.muochi.ui.news.NewsApi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.core.LocalSession;
import com.daltatec.muochi.core.User;
import com.daltatec.muochi.network.RoboSpiceService;
import com.daltatec.muochi.ui.IntentFactory;
import com.daltatec.muochi.ui.news.NewsApi;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Registering an association, joining one and being let in, its members, home page and
 * announcements, each opened as the program opens it, against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AssociationScreensTest {
    /**
     * The application context, used both for IntentFactory and for intents built directly.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The server is started once for the class, while login is repeated before each test.
     */
    @BeforeClass
    public static void server() throws Exception {
        NewsApi.start();
    }

    @Before
    public void logIn() throws Exception {
        NewsApi.logIn();
    }

    /** Walks the register steps for a type row and returns the association's name. */
    private String register(int typeRow) throws Exception {
        // Clicking row typeRow in the type list starts the info step with whatever extras that
        // type supplies.
        SelectAssociationTypeActivity types = Robolectric.buildActivity(SelectAssociationTypeActivity.class).setup().get();
        ListView list = types.findViewById(R.id.association_type_list);
        list.performItemClick(list, typeRow, typeRow);
        AssociationRegisterInfoActivity info = Robolectric.buildActivity(AssociationRegisterInfoActivity.class,
                shadowOf(types).getNextStartedActivity()).setup().get();
        // nanoTime gives each call a distinct name, so later lookups by name find this association
        // and not another.
        String name = "墨韵社" + System.nanoTime();
        ((EditText) info.findViewById(R.id.association_name)).setText(name);
        ((EditText) info.findViewById(R.id.association_desc)).setText("每周临帖");
        info.nextStepBtn.performClick();
        Intent next = shadowOf(info).getNextStartedActivity();
        // Which step follows depends on the type: row 0 is expected to reach the evidence upload
        // and row 3 the confirm screen, as the two tests below name them. Either step submits the
        // association.
        if (next.getComponent().getClassName().equals(UploadAssociationEvidenceActivity.class.getName())) {
            UploadAssociationEvidenceActivity upload = Robolectric.buildActivity(UploadAssociationEvidenceActivity.class, next).setup().get();
            upload.findViewById(R.id.evidence_submit).performClick();
        } else {
            ConfirmAssociationActivity confirm = Robolectric.buildActivity(ConfirmAssociationActivity.class, next).setup().get();
            confirm.findViewById(R.id.association_confirm).performClick();
        }
        // Creation completes in the background, so the first page of associations is polled until
        // the new name shows.
        waitFor(() -> call("GET", "/association?page=0", null).toString().contains(name));
        return name;
    }

    /**
     * URL-encodes the name, which holds Chinese characters, and takes association_id from the
     * first search hit.
     */
    private String idOf(String name) throws Exception {
        return call("GET", "/association/search?name=" + java.net.URLEncoder.encode(name, "UTF-8"), null).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().get("association_id").getAsString();
    }

    @Test
    public void typeWithoutEvidenceIsConfirmedAndCreated() throws Exception {
        register(3);
    }

    @Test
    public void typeWithEvidenceIsSubmittedFromTheEvidenceStep() throws Exception {
        register(0);
    }

    @Test
    public void emptyNameStaysOnTheInfoStep() {
        // The intent carries the extras that the type step would supply, so the info screen can be
        // opened on its own. With no name typed, pressing next must start nothing.
        Intent intent = new Intent(context, AssociationRegisterInfoActivity.class).putExtra("title", "书法爱好者社团").putExtra("entrance", 1);
        AssociationRegisterInfoActivity info = Robolectric.buildActivity(AssociationRegisterInfoActivity.class, intent).setup().get();
        info.nextStepBtn.performClick();
        assertEquals(null, shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void joinRequestIsLetInAndTheMemberRemoved() throws Exception {
        String associationId = idOf(register(3));

        // Registers a second user through the API with a fresh openid, so the applicant differs
        // from the creator.
        JsonObject other = call("POST", "/user/register", "{\"platform\":\"WEIXIN\",\"openid\":\"wx" + System.nanoTime() + "\"}").getAsJsonObject();
        // The new token goes both to NewsApi and to the local session, so API calls and screens
        // alike act as the applicant.
        NewsApi.token = other.get("token").getAsString();
        User user = new Gson().fromJson(other.get("user"), User.class);
        LocalSession.getInstance().setAuthorization(NewsApi.token).setCurrentUser(user);
        AssociationAskForVerifyActivity ask = Robolectric.buildActivity(AssociationAskForVerifyActivity.class,
                IntentFactory.createAssociationApply(context, associationId)).setup().get();
        ((EditText) ask.findViewById(R.id.verify_name)).setText("张旭");
        ((EditText) ask.findViewById(R.id.verify_phone)).setText("13900000000");
        ask.findViewById(R.id.verify_send).performClick();
        // The screen finishing is the sign that the application was sent.
        waitFor(ask::isFinishing);

        // Logs back in as the creator, who receives the application.
        NewsApi.logIn();
        AssociationUserApplyInfoListActivity applies = Robolectric.buildActivity(AssociationUserApplyInfoListActivity.class,
                IntentFactory.createAssociationApplyNotification(context, associationId)).setup().get();
        final ListView list = applies.findViewById(R.id.association_simple_list);
        // The one pending application is the one just sent. Tapping it opens a dialog whose
        // positive button admits the applicant.
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list, 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String members = "/association/member?association_id=" + associationId + "&page=0";
        // The server's member list now holds the applicant's name.
        waitFor(() -> call("GET", members, null).toString().contains(user.getName()));

        AssociationMembersActivity activity = Robolectric.buildActivity(AssociationMembersActivity.class,
                new Intent(context, AssociationMembersActivity.class).putExtra("association_id", associationId)).setup().get();
        final ListView memberList = activity.findViewById(R.id.members_list);
        // Two members are expected, the creator and the applicant. Footer views are subtracted
        // from the count.
        waitFor(() -> memberList.getCount() - memberList.getFooterViewsCount() == 2);
        // The first delete tap is expected to enter selection mode. The second, after the
        // applicant's box is checked, deletes the checked members.
        activity.findViewById(R.id.members_delete).performClick();
        // Only the row showing the applicant's name gets its box checked.
        for (int i = 0; i < 2; i++) {
            android.view.View row = memberList.getAdapter().getView(i, null, memberList);
            if (user.getName().contentEquals(((TextView) row.findViewById(R.id.userName)).getText())) {
                ((android.widget.CheckBox) row.findViewById(R.id.checkBox)).setChecked(true);
            }
        }
        activity.findViewById(R.id.members_delete).performClick();
        // Removal is confirmed from the server's member list, not from the screen.
        waitFor(() -> !call("GET", members, null).toString().contains(user.getName()));
    }

    @Test
    public void searchFindsMembersByName() throws Exception {
        String associationId = idOf(register(3));
        AssociationSearchMemberActivity search = Robolectric.buildActivity(AssociationSearchMemberActivity.class,
                new Intent(context, AssociationSearchMemberActivity.class).putExtra("association_id", associationId)).setup().get();
        final ListView list = search.findViewById(R.id.search_member_list);
        ((EditText) search.findViewById(R.id.search_member_input)).setText("导师");
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 1);
        ((EditText) search.findViewById(R.id.search_member_input)).setText("无此人");
        waitFor(() -> list.getCount() - list.getFooterViewsCount() == 0);
    }

    @Test
    public void homePageShowsTheAssociationAndItsPublishedAnnouncementWhichIsDeleted() throws Exception {
        String name = register(3);
        String associationId = idOf(name);
        // Only the association id is given to the intent builder; the other arguments are null,
        // false and -1.
        PublishAnnouncementActivity publish = Robolectric.buildActivity(PublishAnnouncementActivity.class,
                IntentFactory.createAnnouncePublishIntent(context, null, associationId, null, null, false, -1)).setup().get();
        ((EditText) publish.findViewById(R.id.publish_title)).setText("本周雅集");
        ((EditText) publish.findViewById(R.id.publish_content)).setText("周六上午西湖边");
        publish.findViewById(R.id.publish_send).performClick();
        waitFor(publish::isFinishing);

        AssociationHomePageActivity home = Robolectric.buildActivity(AssociationHomePageActivity.class,
                IntentFactory.createAssociationHomePage(context, associationId, false)).setup().get();
        final TextView announcement = home.findViewById(R.id.association_home_announcement);
        // The home page loads the latest announcement in the background, so the test waits for its
        // title.
        waitFor(() -> announcement.getText().toString().contains("本周雅集"));
        assertEquals(name, ((TextView) home.findViewById(R.id.association_home_name)).getText().toString());
        announcement.performClick();
        // The detail screen is built from the intent that the announcement tap started.
        AnnouncementDetailActivity detail = Robolectric.buildActivity(AnnouncementDetailActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        final TextView content = detail.findViewById(R.id.announcement_content);
        waitFor(() -> "周六上午西湖边".contentEquals(content.getText()));
        // Deleting finishes the detail screen, after which the server lists no announcements for
        // the association.
        detail.findViewById(R.id.announcement_delete).performClick();
        waitFor(detail::isFinishing);
        assertEquals(0, call("GET", "/association/announcement?association_id=" + associationId, null).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("announcements").size());
    }

    @Test
    public void publishedNewsIsListedAndOpensItsPage() throws Exception {
        String associationId = idOf(register(3));
        // The news item is published with a link as its content, and the news list later opens
        // that link as the page URL.
        AssociationNewsPublishActivity publish = Robolectric.buildActivity(AssociationNewsPublishActivity.class,
                IntentFactory.createPublishAssociationNewsIntent(context, associationId)).setup().get();
        ((EditText) publish.findViewById(R.id.publish_title)).setText("社员作品展");
        ((EditText) publish.findViewById(R.id.publish_content)).setText("http://news.example/exhibit");
        publish.findViewById(R.id.publish_send).performClick();
        waitFor(publish::isFinishing);

        AssociationNewsActivity news = Robolectric.buildActivity(AssociationNewsActivity.class,
                IntentFactory.createAssociationNewsPagerIntent(context, associationId)).setup().get();
        final ListView list = news.findViewById(R.id.association_simple_list);
        waitFor(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list, 0, 0);
        Intent page = shadowOf(news).getNextStartedActivity();
        assertEquals("http://news.example/exhibit", page.getStringExtra("url"));
        // the session's authorization goes to the app's own host alone
        WebView web = (WebView) ((ViewGroup) AppRunner.launch(page).findViewById(android.R.id.content)).getChildAt(0);
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("Authorization"));
        // A link on the API base is loaded with the session's authorization as a header, and the
        // next outside link is loaded without it. The shadow reports only the headers of the last
        // load.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, RoboSpiceService.getApiBase() + "/auction/notice");
        assertEquals(LocalSession.getInstance().getAuthorization(), shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://news.example/more");
        assertFalse(shadowOf(web).getLastAdditionalHttpHeaders().containsKey("Authorization"));
    }

    /**
     * Scans the adapter for the row whose association has the given name, skipping null items. It
     * returns -1 when nothing matches, so the caller can poll on it.
     */
    private static int rowOf(ListView list, String name) {
        for (int row = 0; row < list.getAdapter().getCount(); row++) {
            Object item = list.getAdapter().getItem(row);
            if (item != null && name.equals(((com.daltatec.muochi.network.association.AssociationEntranceRequest.AssociationMy) item).getAssociation().getName())) {
                return row;
            }
        }
        return -1;
    }

    @Test
    public void entranceListsTheUsersAssociationsAndOpensOne() throws Exception {
        String name = register(3);
        AssociationEntranceActivity entrance = Robolectric.buildActivity(AssociationEntranceActivity.class).setup().get();
        final ListView list = entrance.findViewById(R.id.association_list);
        waitFor(() -> rowOf(list, name) >= 0);
        // The row is looked up again after the wait so the click lands on the association's
        // current position.
        int row = rowOf(list, name);
        list.performItemClick(list, row, row);
        Intent next = shadowOf(entrance).getNextStartedActivity();
        // Opening an association starts its home page with an association id extra set.
        assertEquals(AssociationHomePageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("association_id") != null);
    }
}
