/*
 * Each formatter turns seconds into milliseconds and formats them with a new SimpleDateFormat in
 * the China locale, so am/pm and month markers come out in Chinese and no formatter is shared
 * between threads. Both the formatters and the day arithmetic use the device's time zone. The
 * relative forms rely on daysFromToday, which compares midnights. formatWeekRange moves a Calendar
 * back to Monday and then forward six days.
 */
package com.daltatec.muochi.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times given in seconds since 1970 for the lists and details.
 */
public class TimeFormatUtil {

    private static String format(String pattern, long seconds) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(seconds * 1000L));
    }

    /** e.g. 2017-03-08 */
    public static String formatCourseTime(long seconds) {
        return format("yyyy-MM-dd", seconds);
    }

    /** e.g. 2017-03-08 19:30 */
    public static String formatDateTime(long seconds) {
        return format("yyyy-MM-dd HH:mm", seconds);
    }

    /** e.g. 2017-03-08 下午07:30 */
    public static String formatDateTimeAmPm(long seconds) {
        // a is the am/pm marker and hh is the 12-hour clock, from 01 to 12.
        return format("yyyy-MM-dd ahh:mm", seconds);
    }

    /** e.g. 3月8日 19:30 */
    public static String formatDayTime(long seconds) {
        return format("M月d日 HH:mm", seconds);
    }

    /** "今天 19:30" or "明天 19:30"; empty for any other day. */
    public static String formatTodayTomorrow(long seconds) {
        int days = daysFromToday(seconds);
        if (days == 0) {
            return "今天 " + format("HH:mm", seconds);
        }
        if (days == 1) {
            return "明天 " + format("HH:mm", seconds);
        }
        return "";
    }

    /** "今天 19:30", "昨天 19:30", else e.g. 03-08 19:30. */
    public static String formatTodayYesterday(long seconds) {
        int days = daysFromToday(seconds);
        if (days == 0) {
            return "今天 " + format("HH:mm", seconds);
        }
        if (days == -1) {
            return "昨天 " + format("HH:mm", seconds);
        }
        // Any other day, tomorrow included, falls back to month and day with no year.
        return format("MM-dd HH:mm", seconds);
    }

    /** The Monday to Sunday week that holds the time, e.g. 3月6日-3月12日. */
    public static String formatWeekRange(long seconds) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(seconds * 1000L);
        // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, and adding 5 mod 7 gives days since
        // Monday: Monday 2 gives 0, Wednesday 4 gives 2, Sunday 1 gives 6.
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // add rolls over month and year ends; for example, a Wednesday that falls on the 1st moves
        // back into the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        String start = new SimpleDateFormat("M月d日", Locale.CHINA).format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        String end = new SimpleDateFormat("M月d日", Locale.CHINA).format(calendar.getTime());
        return start + "-" + end;
    }

    /** Calendar days from today to the time: 0 today, 1 tomorrow, -1 yesterday. */
    static int daysFromToday(long seconds) {
        // Both calendars use the default zone and are cut to midnight, so only the calendar day
        // counts, not the hour.
        Calendar today = Calendar.getInstance();
        startOfDay(today);
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(seconds * 1000L);
        startOfDay(day);
        long diff = day.getTimeInMillis() - today.getTimeInMillis();
        // Rounding rather than truncating absorbs 23- or 25-hour days at daylight-saving changes:
        // a 23-hour gap gives 0.96, which rounds to 1.
        return (int) Math.round(diff / (24 * 3600 * 1000.0));
    }

    private static void startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }
}
