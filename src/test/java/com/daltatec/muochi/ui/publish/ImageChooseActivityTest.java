/*
 * Tests the two image pickers against a ContentProvider registered under the MediaStore authority,
 * so the pickers read its three rows. ImageChooseActivity reports the pick as a PickedImagesEvent
 * on the default EventBus, which onEvent collects while the test is registered between setUp and
 * tearDown. ImageChooseActivityNew returns its list as an activity result instead. The folder test
 * goes through AlbumFolderListActivity and hands its result back to the picker by hand.
 */
package com.daltatec.muochi.ui.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.event.PickedImagesEvent;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Picking images from the device's albums: the images come from MediaStore, a folder narrows the
 * grid, the pick limit holds, and the picked paths reach the screen that asked for them.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageChooseActivityTest {
    /**
     * An instance field, so each test method starts with an empty list under JUnit's new instance
     * per test.
     */
    private final List<PickedImagesEvent> received = new ArrayList<>();

    /** MediaStore with three images in two folders ("Camera" and "Works") and no thumbnails. */
    public static class Media extends ContentProvider {
        /** The images listed: id, folder id, path, folder name. */
        static String[][] rows = {{"3", "b1", "/sdcard/DCIM/Camera/c.jpg", "Camera"}, {"2", "b2", "/sdcard/Works/b.jpg", "Works"},
                {"1", "b1", "/sdcard/DCIM/Camera/a.jpg", "Camera"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The cursor is built from the caller's projection, so whatever columns the picker
            // requests exist.
            MatrixCursor c = new MatrixCursor(projection);
            // Thumbnail queries get an empty cursor with the requested columns.
            if (uri.toString().contains("thumbnails")) {
                return c;
            }

            // Rows are added in array order: c.jpg, b.jpg, a.jpg. The tests expect the grid to
            // keep this order.
            for (String[] r : rows) {
                Object[] row = new Object[projection.length];
                for (int k = 0; k < projection.length; k++) {
                    String col = projection[k];
                    // Each requested column takes its value from the row by column name; any other
                    // column reads "0".
                    row[k] = col.equals(MediaStore.Images.Media._ID) ? r[0] : col.equals(MediaStore.Images.Media.BUCKET_ID) ? r[1]
                            : col.equals(MediaStore.Images.Media.DATA) ? r[2] : col.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? r[3] : "0";
                }
                c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * greenrobot EventBus 2 finds handlers by the public method name onEvent and the event's type.
     */
    public void onEvent(PickedImagesEvent event) {
        received.add(event);
    }

    @Before
    public void setUp() {
        // A new provider is registered before every test, so each picker queries these rows.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Media());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps the default bus from holding this test instance after the test ends.
        EventBus.getDefault().unregister(this);
    }

    /**
     * canAdd goes in as "can_add_image_size", the room the caller has left. Entrance 2 must come
     * back unchanged in the event.
     */
    private ActivityController<ImageChooseActivity> open(int canAdd) {
        Intent intent = new Intent().putExtra("can_add_image_size", canAdd).putExtra("entrance", 2);
        return Robolectric.buildActivity(ImageChooseActivity.class, intent).setup();
    }

    @Test
    public void pickedImagesReachTheCaller() {
        ImageChooseActivity activity = open(2).get();
        GridView grid = activity.findViewById(R.id.image_grid);
        assertEquals(3, grid.getAdapter().getCount());
        for (int k = 0; k < 3; k++) {
            // Taps all three images with room for two.
            grid.performItemClick(null, k, k);
        }
        activity.findViewById(R.id.btn_choose_confirm).performClick();
        assertTrue(activity.isFinishing());
        // One confirm must post exactly one event.
        assertEquals(1, received.size());
        assertEquals(2, received.get(0).entrance);
        // The third tap is refused: two is the most the caller has room for.
        List<String> paths = received.get(0).imagePaths;
        assertEquals(2, paths.size());
        assertEquals("/sdcard/DCIM/Camera/c.jpg", paths.get(0));
        assertEquals("/sdcard/Works/b.jpg", paths.get(1));
    }

    @Test
    public void aFolderNarrowsTheGrid() {
        ActivityController<ImageChooseActivity> controller = open(9);
        ImageChooseActivity activity = controller.get();
        activity.findViewById(R.id.tv_choose_folder).performClick();
        Intent folders = shadowOf(activity).getNextStartedActivity();
        // The folder button starts a separate activity; the test builds it from the recorded
        // intent.
        assertEquals(AlbumFolderListActivity.class.getName(), folders.getComponent().getClassName());

        AlbumFolderListActivity list = Robolectric.buildActivity(AlbumFolderListActivity.class, folders).setup().get();
        ListView listView = list.findViewById(R.id.albumFolderListview);
        // Row 0 is the "all images" header; the folders follow.
        int works = -1;
        for (int k = 1; k < listView.getAdapter().getCount(); k++) {
            // Each row view is requested from the adapter to read its title and find the Works
            // folder's index.
            View row = listView.getAdapter().getView(k, null, listView);
            if ("Works".contentEquals(((TextView) row.findViewById(R.id.albumFolder_title)).getText())) {
                works = k;
            }
        }
        listView.performItemClick(null, works, works);
        assertTrue(list.isFinishing());

        // The result comes back with code 0 and no data, yet the grid narrows to the single Works
        // image and the button shows the folder name.
        shadowOf(activity).receiveResult(folders, 0, null);
        GridView grid = activity.findViewById(R.id.image_grid);
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("Works", ((TextView) activity.findViewById(R.id.tv_choose_folder)).getText().toString());
    }

    @Test
    public void theResultPickerStartsFromTheCallersListAndHandsItBack() {
        // b.jpg is preselected. Grid position 0 is c.jpg and position 2 is a.jpg, so the first tap
        // fills the second slot.
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add("/sdcard/Works/b.jpg");
        Intent intent = new Intent().putExtra("max_select_count", 2).putExtra("default_list", chosen);
        ImageChooseActivityNew activity = Robolectric.buildActivity(ImageChooseActivityNew.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.image_grid);
        grid.performItemClick(null, 0, 0);
        // A third image is refused: the caller allows two.
        grid.performItemClick(null, 2, 2);
        activity.findViewById(R.id.btn_choose_confirm).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result keeps the preselected path first, followed by the image picked here.
        assertEquals(java.util.Arrays.asList("/sdcard/Works/b.jpg", "/sdcard/DCIM/Camera/c.jpg"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("select_result"));
    }
}
