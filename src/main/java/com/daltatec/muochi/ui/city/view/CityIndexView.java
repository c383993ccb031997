/*
 * Draws a vertical strip of index letters (a dot, A to Z, then #) and turns a finger press or drag
 * on it into a letter selection. dispatchTouchEvent maps the touch's y position to a cell, stores
 * it in choose and calls performItemClicked, which passes the letter to the listener and shows a
 * large centred popup with the same letter. onDraw reads choose to colour that cell and showBkg to
 * tint the strip while it is touched. Lifting or cancelling the touch clears both fields and
 * dismisses the popup.
 */
package com.daltatec.muochi.ui.city.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daltatec.muochi.R;

public class CityIndexView extends View {

    private OnItemClickListener mOnItemClickListener;
    private TextView mPopupText;
    private PopupWindow mPopupWindow;
    /**
     * Text size in pixels for each letter; every constructor replaces this default with the
     * indexview_textsize dimension.
     */
    private int mCharHeight = 13;
    /**
     * Cell order matters: the touch index, the highlight colour and the popup text in showPopup
     * all assume 28 cells, with the dot at 0 and # at 27.
     */
    String[] indexLetters = {"●", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    /**
     * Index of the highlighted cell, or -1 when no finger is down.
     */
    int choose = -1;
    Paint paint = new Paint();
    boolean showBkg = false;

    public CityIndexView(Context context) {
        super(context);
        mCharHeight = context.getResources().getDimensionPixelSize(R.dimen.indexview_textsize);
    }

    public CityIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCharHeight = context.getResources().getDimensionPixelSize(R.dimen.indexview_textsize);
    }

    public CityIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCharHeight = context.getResources().getDimensionPixelSize(R.dimen.indexview_textsize);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBkg) {
            canvas.drawColor(Color.parseColor("#4d000000"));
        } else {
            canvas.drawColor(Color.parseColor("#00000000"));
        }

        // 20 px are left above the letters and 20 px below them; dispatchTouchEvent subtracts the
        // same 20 and 40 so that touches line up with the drawn cells.
        float height = getHeight() - 40;// 获取对应高度
        int width = getWidth(); // 获取对应宽度
        float singleHeight = height / indexLetters.length;// 获取每一个字母的高度
        float mHalfHeight = singleHeight - 5;// 字母基线相对每格顶部的偏移

        // Each letter is centred horizontally, and its baseline lies 5 px above the bottom of its
        // cell, pushed down by the 20 px top margin; with 20 px cells, cell 0 is drawn at y = 15 +
        // 20 = 35 and cell 1 at 55.
        for (int i = 0; i < indexLetters.length; i++) {
            paint.setColor(Color.parseColor("#ff4A4A4A"));
            // 设置字体大小
            paint.setTextSize(mCharHeight);
            paint.setAntiAlias(true);
            if (i == choose) {
                paint.setColor(Color.parseColor("#22AC38"));
            }
            // 画出字母
            float posX = width / 2 - paint.measureText(indexLetters[i]) / 2;
            // 高度大约这么来的
            float posY = mHalfHeight + i * singleHeight + 20;
            Log.e("yPos", "yPos=" + posY);
            canvas.drawText(indexLetters[i], posX, posY, paint);
            // The reset clears colour, size and anti-aliasing, which is why all three are set
            // again at the top of each pass.
            paint.reset();// 重置画笔
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Dismissing here keeps the popup window from staying on screen when the view's state is
        // saved, for example when its activity goes to the background.
        dismissPopup();// 移除掉window
        return super.onSaveInstanceState();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        // Maps y to a cell. In a 600 px tall view each cell is 560 / 28 = 20 px, so y = 65 gives
        // (65 - 20) / 20 = 2.25, truncated to 2, which is the letter B. Touches inside the top
        // margin give fractions between -1 and 0, which the cast truncates to 0.
        final int index = (int) ((y - 20) / ((float) (getHeight() - 40) / indexLetters.length));

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBkg = true;
                // The callback and redraw happen only when the cell changes and the index is in
                // range, so holding a finger still on one letter notifies only once.
                if (oldChoose != index) {
                    if (index >= 0 && index < indexLetters.length) {
                        // 手指按下，或手指抬起范围为每一个char时，显示当前popwindow
                        performItemClicked(index);
                        choose = index;
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (oldChoose != index) {
                    if (index >= 0 && index < indexLetters.length) {
                        // 手指移动到新的char范围时，显示当前popwindow
                        performItemClicked(index);
                        choose = index;
                        invalidate();// 更新canvas
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting choose to -1 lets the next press on the same letter count as a change
                // again.
                showBkg = false;
                choose = -1;
                // 当手指抬起的时候，让已经加到window中的textView移除掉
                dismissPopup();
                invalidate();
                break;
        }
        // Returning true without calling super consumes every event here, so onTouchEvent and any
        // attached touch listener get nothing from this dispatch.
        return true;
    }

    private void showPopup(int item) {
        // The popup and its TextView are built once, on first use, and then reused for every later
        // selection.
        if (mPopupWindow == null) {
            mPopupText = new TextView(getContext());
            mPopupText.setBackgroundResource(R.drawable.original_btn_bg);
            mPopupText.setTextColor(Color.WHITE);
            mPopupText.setTextSize(50);
            mPopupText.setGravity(Gravity.CENTER);
            mPopupWindow = new PopupWindow(mPopupText, 200, 200);
        }
        String text;
        // Maps the cell index back to its label: 0 is the dot, 27 is #, and an index from 1 to 26
        // gives character 64 + index, so 1 gives 'A' and 26 gives 'Z'.
        if (item == 0) {
            text = "●";
        } else if (item == 27) {
            text = "#";
        } else {
            text = Character.toString((char) (item + 65 - 1));
        }

        mPopupText.setText(text);

        // When the popup is already showing, update() keeps it in place and only its text changes.
        if (mPopupWindow.isShowing()) {
            mPopupWindow.update();
        } else {
            mPopupWindow.showAtLocation(getRootView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 从window中移除掉
     */
    private void dismissPopup() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 设置某个item被点击时的回调，用来做一些相应的操作
     *
     */
    public interface OnItemClickListener {
        void onItemClick(String s);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 有回调时，通知被选中的字母并显示对应的弹窗
     *
     * @param item 被选中字母的index
     */
    private void performItemClicked(int item) {
        // The popup is shown only inside this check, so with no listener set a touch still
        // highlights the cell but shows no popup.
        if (mOnItemClickListener != null) {// 相应回调
            mOnItemClickListener.onItemClick(indexLetters[item]);
            showPopup(item);
        }
    }
}
