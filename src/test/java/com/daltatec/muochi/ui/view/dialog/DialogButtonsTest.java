/*
 * Shows a ConfirmDialog on a bare activity with a listener that appends ok or cancel to a string.
 * The tests then click its buttons and check which listener call ran, that the dialog closed, and
 * which views are hidden.
 */
package com.daltatec.muochi.ui.view.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daltatec.muochi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogButtonsTest {
    private Activity activity;
    /**
     * JUnit makes a new instance for each test, so this starts empty every time and holds exactly
     * the calls of one test.
     */
    private String clicked = "";

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The message is always 不支持的视频格式; only the title and whether a cancel button shows change
     * between tests.
     */
    private ConfirmDialog show(String title, boolean showCancel) {
        ConfirmDialog dialog = new ConfirmDialog(activity, title, "不支持的视频格式", showCancel);
        dialog.setOnClickListener(new ConfirmDialog.OnClickListener() {
            @Override
            public void onOkClick() {
                clicked += "ok";
            }

            @Override
            public void onCancelClick() {
                clicked += "cancel";
            }
        });
        dialog.show();
        // Idling the main looper runs any work that showing posted, before the tests look up the
        // dialog's views.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void okClosesTheDialogAndTellsTheListener() {
        ConfirmDialog dialog = show("视频处理失败", true);
        assertEquals("不支持的视频格式", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_ok).performClick();
        assertEquals("ok", clicked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesTheDialogAndTellsTheListener() {
        ConfirmDialog dialog = show("视频处理失败", true);
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertEquals("cancel", clicked);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void withoutTitleOrCancelBothAreHidden() {
        // An empty title with showCancel false must hide both the title and the cancel button.
        ConfirmDialog dialog = show("", false);
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_title).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_cancel).getVisibility());
    }
}
