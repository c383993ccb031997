/*
 * Counts down to an end time in epoch seconds and shows the remaining time in day, hour, minute
 * and second groups, with at most two groups visible. The constructor reads styled attributes and
 * inflates the child layout. setEndTimeSeconds or setCountSec then splits the remaining seconds
 * into the shared unit counters, draws them, and posts message 1 to a Handler. That Handler
 * recomputes the time against ServerTime every second and reposts itself until the time runs out.
 * A CountDownCallBack is told when the countdown ends or when the end time is already past, and
 * detaching the view or calling reset drops any pending tick.
 */
package com.daltatec.muochi.ui.auction;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltatec.muochi.R;
import com.daltatec.muochi.AppConstants;
import com.daltatec.muochi.utils.ServerTime;
import com.daltatec.muochi.utils.DensityUtils;

import java.text.DecimalFormat;

public class CountDownLayout extends LinearLayout {

  /**
   * Pads hours, minutes and seconds to two digits, so 5 becomes "05". Days are printed without
   * padding.
   */
  private static final DecimalFormat mFormatter = new DecimalFormat("00");

  /**
   * Absolute end time in epoch seconds. Each tick reads it again, so the countdown always measures
   * against the latest end time set.
   */
  private int endSec;

  /**
   * Written by calculateRemainingTime, which assigns a unit only when the time reaches it. Callers
   * therefore zero these first, as reset and the tick handler do, or stale values would stay.
   */
  private int days = 0, hours = 0, minutes = 0, seconds = 0;
  private int timeBackground;
  private float timeTextSize;
  private int timeTextColor;
  private boolean isTimeTextSquare;
  private float unitPaddingSize;
  private float unitTextSize;
  private int unitTextColor;
  private boolean isBold;
  private boolean isShowDay;
  private boolean isShowHour;
  private boolean isShowMin;

  private LinearLayout dayLL, hourLL, minLL, secLL;
  private TextView dayNum, hourNum, minNun, secNum;
  private TextView dayUnit, hourUnit, minUnit, secUnit;
  private Context mContext;

  public CountDownLayout(Context context) {
    this(context, null);
  }

  public CountDownLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CountDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    mContext = context;
    // Indices 0 to 10 below must match the attribute order of the CountDownLayout styleable.
    TypedArray a =
        context.obtainStyledAttributes(attrs, R.styleable.CountDownLayout, defStyleAttr, 0);
    // A default of -1 means no background resource, and initViewByAttrs checks for it.
    timeBackground = a.getResourceId(0, -1);
    timeTextSize = a.getDimension(1, 30f);
    timeTextColor = a.getColor(2, Color.WHITE);
    isTimeTextSquare = a.getBoolean(3, false);
    // Read as whole pixels and later used as both the left and right margin of each number view.
    unitPaddingSize =
        a.getDimensionPixelSize(4, 0);
    unitTextSize = a.getDimension(5, 30f);
    unitTextColor = a.getColor(6, Color.WHITE);
    isBold = a.getBoolean(7, false);
    isShowDay = a.getBoolean(8, true);
    isShowHour = a.getBoolean(9, true);
    isShowMin = a.getBoolean(10, true);
    a.recycle();
    // Must run after all attributes are read, because it applies them to the inflated children.
    initViewByAttrs();
  }

  // 自定义属性一些初始化
  private void initViewByAttrs() {
    View view =
        LayoutInflater.from(mContext).inflate(R.layout.custom_count_down, this, true);

    dayLL = (LinearLayout) view.findViewById(R.id.countDown_dayLL);
    hourLL = (LinearLayout) view.findViewById(R.id.countDown_hourLL);
    minLL = (LinearLayout) view.findViewById(R.id.countDown_minLL);
    secLL = (LinearLayout) view.findViewById(R.id.countDown_secLL);

    dayNum = (TextView) view.findViewById(R.id.countDown_dayNum);
    hourNum = (TextView) view.findViewById(R.id.countDown_hourNum);
    minNun = (TextView) view.findViewById(R.id.countDown_minNum);
    secNum = (TextView) view.findViewById(R.id.countDown_secNum);

    dayUnit = (TextView) view.findViewById(R.id.countDown_dayUnit);
    hourUnit = (TextView) view.findViewById(R.id.countDown_hourUnit);
    minUnit = (TextView) view.findViewById(R.id.countDown_minUnit);
    secUnit = (TextView) view.findViewById(R.id.countDown_secUnit);

    // These flags only hide groups at start. The first updateUI call that matches a branch sets
    // all four visibilities itself.
    if (!isShowDay) {
      dayLL.setVisibility(GONE);
    }
    if (!isShowHour) {
      hourLL.setVisibility(GONE);
    }
    if (!isShowMin) {
      minLL.setVisibility(GONE);
    }

    dayNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);
    hourNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);
    minNun.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);
    secNum.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);

    dayNum.setTextColor(timeTextColor);
    hourNum.setTextColor(timeTextColor);
    minNun.setTextColor(timeTextColor);
    secNum.setTextColor(timeTextColor);

    if (isBold) {
      dayNum.getPaint().setFakeBoldText(true);
      hourNum.getPaint().setFakeBoldText(true);
      minNun.getPaint().setFakeBoldText(true);
      secNum.getPaint().setFakeBoldText(true);
    }

    dayUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
    hourUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
    minUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);
    secUnit.setTextSize(TypedValue.COMPLEX_UNIT_PX, unitTextSize);

    dayUnit.setTextColor(unitTextColor);
    hourUnit.setTextColor(unitTextColor);
    minUnit.setTextColor(unitTextColor);
    secUnit.setTextColor(unitTextColor);

    if (timeBackground != -1) {
      dayNum.setBackgroundResource(timeBackground);
      hourNum.setBackgroundResource(timeBackground);
      minNun.setBackgroundResource(timeBackground);
      secNum.setBackgroundResource(timeBackground);
    }
    LinearLayout.LayoutParams layoutParams;
    if (isTimeTextSquare) {
      // In square mode each number box is fixed at 18 by 18 dp, whatever the text size.
      layoutParams =
          new LayoutParams(DensityUtils.dpToPx(mContext, 18f),
              DensityUtils.dpToPx(mContext, 18f));
    } else {
      layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    // One params object is shared by all four number views, so all of them get the same size and
    // margins.
    layoutParams.setMargins((int) unitPaddingSize, 0, (int) unitPaddingSize, 0);
    dayNum.setLayoutParams(layoutParams);
    hourNum.setLayoutParams(layoutParams);
    minNun.setLayoutParams(layoutParams);
    secNum.setLayoutParams(layoutParams);
  }

  /**
   * Overrides the colour of both the numbers and the units.
   */
  public void setWidgetColor(int color) {
    this.dayNum.setTextColor(color);
    this.hourNum.setTextColor(color);
    this.minNun.setTextColor(color);
    this.secNum.setTextColor(color);
    this.dayUnit.setTextColor(color);
    this.hourUnit.setTextColor(color);
    this.minUnit.setTextColor(color);
    this.secUnit.setTextColor(color);
  }

  /**
   * Compares against the device clock plus the "timeOffset" preference, which defaults to 0. An
   * equal time finishes at once with no tick. A later time draws now and ticks after a second, so
   * end 1000 and now 940 shows "01" "00" in the minute and second groups. An earlier time reports
   * error code 1.
   */
  private void setEndTimeSeconds(int endSeconds) {
    this.endSec = endSeconds;
    // Clears any pending tick and the counters, so a new end time does not start a second tick
    // chain or keep a stale day count.
    reset();
    int nowSeconds = (int) (System.currentTimeMillis() / 1000)
        + mContext.getSharedPreferences(AppConstants.USER_PREF_NAME, Context.MODE_PRIVATE)
            .getInt("timeOffset", 0);
    if (endSeconds == nowSeconds) {
      if (countDownCallBack != null) {
        countDownCallBack.onCountDownFinished();
      }
    } else if (endSeconds > nowSeconds) {
      timeHandler.sendEmptyMessageDelayed(1, 1000);
      calculateRemainingTime(endSeconds - nowSeconds);
    } else {
      if (countDownCallBack != null) {
        countDownCallBack.onCountDownError(1);
      }
    }
  }

  public void setEndTimeSeconds(int endSeconds, CountDownCallBack callBack) {
    // The callback is stored before the call, so an immediate finish or error reaches it.
    this.countDownCallBack = callBack;
    setEndTimeSeconds(endSeconds);
  }

  @Deprecated
  public void setCountSec(int countSec) {
    // The end time is built from the device clock alone, while the ticks measure against
    // ServerTime.
    endSec = (int) (System.currentTimeMillis() / 1000) + countSec;
    timeHandler.sendEmptyMessageDelayed(1, 1000);
    calculateRemainingTime(countSec);
  }

  /**
   * Shows the two largest units that apply: days with hours, hours with minutes, minutes with
   * seconds, or seconds alone. If all four are zero, no branch runs and the previous display
   * stays.
   */
  private void updateUI() {
    if (days > 0) {
      dayLL.setVisibility(VISIBLE);
      hourLL.setVisibility(VISIBLE);
      minLL.setVisibility(GONE);
      secLL.setVisibility(GONE);
      dayNum.setText(String.valueOf(days));
      hourNum.setText(mFormatter.format(hours));
    } else if (days <= 0 && hours > 0) {
      dayLL.setVisibility(GONE);
      hourLL.setVisibility(VISIBLE);
      minLL.setVisibility(VISIBLE);
      secLL.setVisibility(GONE);
      hourNum.setText(mFormatter.format(hours));
      minNun.setText(mFormatter.format(minutes));
    } else if (days <= 0 && hours <= 0 && minutes > 0) {
      dayLL.setVisibility(GONE);
      hourLL.setVisibility(GONE);
      minLL.setVisibility(VISIBLE);
      secLL.setVisibility(VISIBLE);
      minNun.setText(mFormatter.format(minutes));
      secNum.setText(mFormatter.format(seconds));
    } else if (days <= 0 && hours <= 0 && minutes <= 0 && seconds > 0) {
      dayLL.setVisibility(GONE);
      hourLL.setVisibility(GONE);
      minLL.setVisibility(GONE);
      secLL.setVisibility(VISIBLE);
      secNum.setText(mFormatter.format(seconds));
    }
  }

  /**
   * Splits the time by successive division. For example, 90061 gives 1 day (86400), 1 hour (3600),
   * 1 minute (60) and 1 second.
   */
  private synchronized void calculateRemainingTime(int time) {
    if (time >= 24 * 60 * 60) {
      days = time / (24 * 60 * 60);
      time -= days * (24 * 60 * 60);
    }
    if (time >= 60 * 60) {
      hours = time / (60 * 60);
      time -= hours * (60 * 60);
    }
    if (time >= 60) {
      minutes = time / 60;
      time -= minutes * 60;
    }
    seconds = time;
    updateUI();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Stops the ticks so the handler no longer updates a view that has left the window.
    timeHandler.removeMessages(1);
  }

  /**
   * Each tick takes endSec minus ServerTime. If the result is zero or less, it reports finished
   * and returns without reposting, which ends the chain.
   */
  private Handler timeHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      if (msg.what == 1) {
        int endSeconds = endSec;
        int remainingTime = endSeconds - ServerTime.getServerTime();
        if (remainingTime <= 0) {
          if (countDownCallBack != null) {
            countDownCallBack.onCountDownFinished();
          }
          return true;
        }
        // Zeroed before recomputing, because calculateRemainingTime leaves a unit unchanged when
        // the time is below it.
        days = hours = minutes = seconds = 0;
        calculateRemainingTime(remainingTime);
        if (days <= 0 && hours <= 0 && minutes <= 0 && seconds == 0) {
          if (countDownCallBack != null) {
            countDownCallBack.onCountDownFinished();
          }
          return true;
        }
        // Reposting keeps the chain going once a second.
        timeHandler.sendEmptyMessageDelayed(1, 1000);
        updateUI();
      }
      return false;
    }
  });

  /**
   * Stops the countdown and clears the counters, but does not redraw the display.
   */
  public void reset() {
    timeHandler.removeMessages(1);
    seconds = 0;
    minutes = 0;
    hours = 0;
    days = 0;
  }

  /**
   * Set only through setEndTimeSeconds with a callback. While it is null, the finish and error
   * events are dropped.
   */
  private CountDownCallBack countDownCallBack;

  public interface CountDownCallBack {
    void onCountDownFinished();

    void onCountDownError(int errorCode);
  }

  /**
   * The error code passed when the end time is already in the past.
   */
  public static final int COUNTDOWN_SET_TIME_ERROR = 1;
}
