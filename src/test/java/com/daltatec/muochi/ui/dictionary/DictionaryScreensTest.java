/*
 * Exercises the calligraphy dictionary screens under Robolectric, with the API brought up by
 * NewsApi.start where a screen needs the server. The font and source pickers return the chosen
 * value in their result intent. The dictionary WebView serves its own page and assets from the
 * app, and returns null for search requests so they go to the server. The publish flow runs from
 * the search page through a photo pick to the publish screen. The upload itself is sent by the
 * main screen's PublishEvent subscriber, so that screen is built first, stopped while the
 * dictionary is in front, and restarted at the end.
 */
package com.daltatec.muochi.ui.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import com.daltatec.muochi.AppRunner;
import com.daltatec.muochi.R;
import com.daltatec.muochi.event.DictionaryEvent;
import com.daltatec.muochi.event.PublishEvent;
import com.daltatec.muochi.ui.JsDictionary;
import com.daltatec.muochi.ui.MainActivityNew;
import com.daltatec.muochi.ui.news.NewsApi;
import com.daltatec.muochi.ui.southPoint.SouthPointActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Scanner;

import de.greenrobot.event.EventBus;

/** The dictionary page, and contributing a character to it: its style and source pickers and the publish. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryScreensTest {

    @Test
    public void stylePickerHandsBackTheStyle() {
        // The picker opens with 楷 as the current font; clicking position 1 must hand back 草, so
        // row 1 of the font list is 草.
        DictionaryFontActivity activity = Robolectric.buildActivity(DictionaryFontActivity.class,
                new Intent().putExtra("font", "楷")).setup().get();
        ListView list = activity.findViewById(R.id.lv_dictionary_font);
        // A null view is passed, so the item listener must work from the position and id alone.
        list.performItemClick(null, 1, 1);
        assertEquals("草", shadowOf(activity).getResultIntent().getStringExtra("font"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sourcePickerHandsBackTheSource() {
        DictionarySourceActivity activity = Robolectric.buildActivity(DictionarySourceActivity.class,
                new Intent().putExtra("source", "墨友自书")).setup().get();
        // The 其他 row is returned regardless of the 墨友自书 the picker was opened with.
        activity.findViewById(R.id.rl_dictionary_source_other).performClick();
        assertEquals("其他", shadowOf(activity).getResultIntent().getStringExtra("source"));
    }

    @Test
    public void dictionaryShowsItsPageFromTheAppAndTheStandInAnswersItsSearch() throws Exception {
        NewsApi.start();
        SouthPointActivity entry = Robolectric.buildActivity(SouthPointActivity.class).setup().get();
        entry.findViewById(R.id.rl_point_dictionary).performClick();
        // AppRunner.launch builds the activity from the intent the entry screen started, so the
        // dictionary opens exactly as the app asks for it.
        Activity dictionary = AppRunner.launch(shadowOf(entry).getNextStartedActivity());
        WebView web = dictionary.findViewById(R.id.wb_main_web);
        String address = shadowOf(web).getLastLoadedUrl();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The \A delimiter makes Scanner return the whole response body as one token.
        String page = new Scanner(client.shouldInterceptRequest(web, address).getData(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("<title>书法字典</title>") && page.contains("function onSearch(query)") && page.contains("mochi.setDictionaryFilter("));
        // Assets beside the page, such as its stylesheet, are also answered by the app.
        assertNotNull(client.shouldInterceptRequest(web, address + "dic_master.css"));
        // a search opens the page again with ?q= (served by the app), which asks the search path beside it: the service, here the stand-in
        assertTrue(page.contains("home + 'dict_index.html?q='") && page.contains("home + 'search?q='"));
        // A search reopens the page with the query, here 永 percent-encoded as UTF-8, and the app
        // still serves it.
        assertNotNull(client.shouldInterceptRequest(web, address + "dict_index.html?q=%E6%B0%B8"));
        // Null means the WebView fetches the search path itself; AppRunner.page then performs that
        // fetch, as the page's script would.
        assertNull(client.shouldInterceptRequest(web, address + "search?q=%E6%B0%B8"));
        JsonArray entries = JsonParser.parseString(AppRunner.page(address + "search?q=%E6%B0%B8", null)).getAsJsonObject().getAsJsonArray("data");
        // The server holds two entries for 永, and the second carries a source field.
        assertEquals(2, entries.size());
        assertNotNull(entries.get(1).getAsJsonObject().get("source"));
        // the dictionary's own pages stay beside its bridge, a link elsewhere goes to the browser
        assertFalse(client.shouldOverrideUrlLoading(web, address + "dict_index.html?q=%E6%B0%B8"));
        // True means the WebView does not load the link; the client instead starts an activity
        // whose data is the link.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://elsewhere.example/"));
        assertEquals("http://elsewhere.example/", shadowOf(dictionary).getNextStartedActivity().getDataString());
    }

    @Test
    public void publishedCharacterReachesTheServerThroughTheMainScreensUploader() throws Exception {
        NewsApi.start();
        NewsApi.logIn();
        // Makes Environment.getExternalStorageState report mounted for the picture handling in the
        // publish flow.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The controller is kept so the main screen can be paused, stopped and later restarted
        // around the dictionary screens.
        ActivityController<MainActivityNew> main = Robolectric.buildActivity(MainActivityNew.class).setup();
        // Waits until something, the main screen's uploader, has registered for PublishEvent on
        // the default bus.
        NewsApi.waitFor(() -> EventBus.getDefault().hasSubscriberForEvent(PublishEvent.class));
        // the following page, host of the uploader, is made again after the topics page was shown
        ViewPager square = main.get().findViewById(R.id.viewpager);
        square.setCurrentItem(2);
        // Lets the work queued by the page switch run before switching back.
        AppRunner.run(200);
        square.setCurrentItem(0);
        AppRunner.run(200);
        main.pause().stop();
        DictionaryAddToLibAcitivity dictionary = Robolectric.buildActivity(DictionaryAddToLibAcitivity.class).setup().get();
        // the search page names its character and offers the publish link
        JsDictionary page = (JsDictionary) shadowOf((WebView) dictionary.findViewById(R.id.wb_main_web)).getJavascriptInterface("mochi");
        // The page reports its state as JSON: query 永, option 0 selected, no filters; the query
        // becomes the character in the published text.
        page.setDictionaryFilter("{\"query\":\"永\",\"selected\":0,\"filter\":[]}");
        page.setPublish();
        NewsApi.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 1 of the publish dialog starts a picker activity, whose result is supplied below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        File photo = File.createTempFile("char", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 40 by 40 PNG so the returned Uri points to a readable image.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Handing the pick back as RESULT_OK makes the dictionary start the publish screen.
        shadowOf(dictionary).receiveResult(shadowOf(dictionary).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        DictionaryPublishToLibActivity publish = (DictionaryPublishToLibActivity) AppRunner.launch(shadowOf(dictionary).getNextStartedActivity());
        View send = publish.getSupportActionBar().getCustomView().findViewById(R.id.activity_publish_pBtn);
        send.performClick();
        // Sending before a font and a source are chosen is refused with a toast.
        assertEquals("请选择书体和来源", ShadowToast.getTextOfLatestToast());
        // Request code 0 delivers the font and 1 the source, as the two pickers would.
        publish.onActivityResult(0, 0, new Intent().putExtra("font", "楷"));
        publish.onActivityResult(1, 0, new Intent().putExtra("source", "其他"));
        send.performClick();
        // while the picture is still being compressed the screen waits, then publishes
        NewsApi.waitFor(publish::isFinishing);
        // back on the main screen its uploader sends the character
        main.restart().resume();
        // The server's latest posts must contain the contribution text, with 永 taken from the
        // filter query.
        NewsApi.waitFor(() -> NewsApi.call("GET", "/post/latest", null).toString().contains("#我为书法字典做贡献# 我贡献了一个#永#字"));
    }

    @Test
    public void filterMenuFromThePageOpensTheFilteredPage() {
        DictionaryAddToLibAcitivity activity = Robolectric.buildActivity(DictionaryAddToLibAcitivity.class).setup().get();
        // Two filter options; each row of the menu pairs a label with the address to load.
        DictionaryJsonBean bean = new com.google.gson.Gson().fromJson(
                "{\"query\":\"永\",\"selected\":0,\"filter\":[{\"label\":\"不限\",\"url\":\"http://dict/all\"},{\"label\":\"楷\",\"url\":\"http://dict/kai\"}]}",
                DictionaryJsonBean.class);
        EventBus.getDefault().post(new DictionaryEvent(bean));
        ListView menu = activity.findViewById(R.id.lv_dictionary_list);
        // Posting the DictionaryEvent fills the menu with one row per filter.
        assertEquals(2, menu.getAdapter().getCount());
        menu.performItemClick(null, 1, 1);
        WebView page = activity.findViewById(R.id.wb_main_web);
        assertEquals("http://dict/kai", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void correctionFromAnEntryNeedsAKindOfErrorAndIsKeptAgainstTheEntry() throws Exception {
        NewsApi.start();
        DictionaryAddToLibAcitivity dictionary = Robolectric.buildActivity(DictionaryAddToLibAcitivity.class).setup().get();
        // the entry page's 纠错 link
        JsDictionary page = (JsDictionary) shadowOf((WebView) dictionary.findViewById(R.id.wb_main_web)).getJavascriptInterface("mochi");
        page.gotoCorrectionActivityPage("{\"report_id\":\"2\"}");
        // Lets the queued start of the correction screen run so the next started activity is
        // available.
        AppRunner.idle();
        CorrectionActivity activity = (CorrectionActivity) AppRunner.launch(shadowOf(dictionary).getNextStartedActivity());
        shadowOf(activity).clickMenuItem(R.id.report_commit);
        assertEquals("您必须选一个举报类型", ShadowToast.getTextOfLatestToast());
        // Committing without a chosen type is refused and the screen stays open.
        assertTrue(!activity.isFinishing());
        activity.findViewById(R.id.rb_correction_typeFaceError).performClick();
        ((EditText) activity.findViewById(R.id.ed_dictionary_correction_content)).setText("这是楷书");
        shadowOf(activity).clickMenuItem(R.id.report_commit);
        // The correction appears on the second entry of the 永 search, with the typeface-error
        // choice stored as type "1" next to the typed reason.
        NewsApi.waitFor(() -> String.valueOf(NewsApi.call("GET", "/dictionary/search?q=%E6%B0%B8", null).getAsJsonObject().getAsJsonArray("data")
                .get(1).getAsJsonObject().get("corrections")).matches(".*\"reason\":\"这是楷书\",\"type\":\"1\".*"));
    }
}
