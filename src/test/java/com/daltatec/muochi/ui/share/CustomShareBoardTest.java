package com.daltatec.muochi.ui.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.GridView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.core.SharableItem;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The share board of a work: tapping a target closes the board and shares the work's title and
 * page to that platform.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomShareBoardTest {

    @Test
    public void tappedTargetSharesTheWork() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CustomShareBoard board = new CustomShareBoard(activity).setSharable(new SharableItem()
                .setShare_title("临《兰亭序》").setShare_url("http://127.0.0.1/post/7.html"));
        board.show();

        // Grid order: moments, WeChat friends, QQ, Qzone, Sina.
        shadowOf((GridView) board.getContentView().findViewById(R.id.sbare_custom_board_gv)).performItemClick(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(board.isShowing());
        assertEquals(SHARE_MEDIA.SINA, ShareAction.getLast().getPlatform());
        assertEquals("临《兰亭序》", ShareAction.getLast().getMedia().getTitle());
    }
}
