package com.daltatec.muochi.ui.dictionary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.ListView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.event.DictionaryEvent;
import com.daltatec.muochi.event.PublishEvent;
import com.daltatec.muochi.ui.news.NewsApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import de.greenrobot.event.EventBus;

/** Contributing a character to the dictionary: its style and source pickers and the publish. */
@RunWith(RobolectricTestRunner.class)
public class DictionaryScreensTest {

    /** Catches what the publish screen hands to the uploader. */
    public static class Uploader {
        PublishEvent event;

        public void onEvent(PublishEvent event) {
            this.event = event;
        }
    }

    @Test
    public void stylePickerHandsBackTheStyle() {
        DictionaryFontActivity activity = Robolectric.buildActivity(DictionaryFontActivity.class,
                new Intent().putExtra("font", "楷")).setup().get();
        ListView list = activity.findViewById(R.id.lv_dictionary_font);
        list.performItemClick(null, 1, 1);
        assertEquals("草", shadowOf(activity).getResultIntent().getStringExtra("font"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sourcePickerHandsBackTheSource() {
        DictionarySourceActivity activity = Robolectric.buildActivity(DictionarySourceActivity.class,
                new Intent().putExtra("source", "墨友自书")).setup().get();
        activity.findViewById(R.id.rl_dictionary_source_other).performClick();
        assertEquals("其他", shadowOf(activity).getResultIntent().getStringExtra("source"));
    }

    @Test
    public void publishNeedsStyleAndSourceThenHandsThePhotoOn() throws Exception {
        File photo = File.createTempFile("char", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uploader uploader = new Uploader();
        EventBus.getDefault().register(uploader);
        try {
            DictionaryPublishToLibActivity activity = Robolectric.buildActivity(DictionaryPublishToLibActivity.class,
                    new Intent().putExtra("imagePath", photo.getPath()).putExtra("entrance", 4)).setup().get();
            activity.getSupportActionBar().getCustomView().findViewById(R.id.activity_publish_pBtn).performClick();
            assertEquals("请选择书体和来源", ShadowToast.getTextOfLatestToast());

            activity.onActivityResult(0, 0, new Intent().putExtra("font", "楷"));
            activity.onActivityResult(1, 0, new Intent().putExtra("source", "其他"));
            activity.getSupportActionBar().getCustomView().findViewById(R.id.activity_publish_pBtn).performClick();
            NewsApi.waitFor(() -> uploader.event != null);
            assertEquals(4, uploader.event.getPublishType());
            assertEquals("楷", uploader.event.getPublishModel().getFont());
            assertNotNull(uploader.event.getPublishModel().getLargeImgPath());
        } finally {
            EventBus.getDefault().unregister(uploader);
        }
    }

    @Test
    public void filterMenuFromThePageOpensTheFilteredPage() {
        DictionaryAddToLibAcitivity activity = Robolectric.buildActivity(DictionaryAddToLibAcitivity.class).setup().get();
        DictionaryJsonBean bean = new com.google.gson.Gson().fromJson(
                "{\"query\":\"永\",\"selected\":0,\"filter\":[{\"label\":\"不限\",\"url\":\"http://dict/all\"},{\"label\":\"楷\",\"url\":\"http://dict/kai\"}]}",
                DictionaryJsonBean.class);
        EventBus.getDefault().post(new DictionaryEvent(bean));
        ListView menu = activity.findViewById(R.id.lv_dictionary_list);
        assertEquals(2, menu.getAdapter().getCount());
        menu.performItemClick(null, 1, 1);
        WebView page = activity.findViewById(R.id.wb_main_web);
        assertEquals("http://dict/kai", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void correctionNeedsAKindOfError() {
        CorrectionActivity activity = Robolectric.buildActivity(CorrectionActivity.class,
                new Intent().putExtra("correction", "7")).setup().get();
        shadowOf(activity).clickMenuItem(R.id.report_commit);
        assertEquals("您必须选一个举报类型", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
    }
}
