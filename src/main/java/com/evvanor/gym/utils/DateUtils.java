/*
 * Builds the seven-day booking strip (dates from today onward and a matching label for each) and
 * adds single-date helpers for today and for a date's weekday. Every method formats or parses with
 * its own SimpleDateFormat, and all weekday names come from one array indexed by
 * Calendar.DAY_OF_WEEK.
 */
package com.evvanor.gym.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 日期工具, 日期一律为 "yyyy-MM-dd", 时区为设备时区。
 */
public class DateUtils {

    /**
     * Indexed by DAY_OF_WEEK - 1 because Calendar numbers Sunday 1 through Saturday 7; e.g.
     * Wednesday is 4, giving index 3, "周三".
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * 今天及之后六天, 共七个 "yyyy-MM-dd"。
     */
    public static List<String> get7date() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            list.add(format.format(calendar.getTime()));
            // Adding to DAY_OF_MONTH rolls into the next month and year at their ends, so the
            // seven dates stay consecutive.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return list;
    }

    /**
     * 与 get7date() 一一对应的七个标签: 第一个是 "今天", 其余是星期几 ("周一".."周日")。
     * 选中第一天时界面用 getWeek(StringData()) 显示今天的星期。
     */
    public static List<String> get7week() {
        Calendar calendar = Calendar.getInstance();
        List<String> list = new ArrayList<>();
        list.add("今天");
        for (int i = 1; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            // The calendar moves forward before it is read, so entry i is the weekday i days from
            // today, lined up with the i-th date of get7date().
            list.add(WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        }
        return list;
    }

    /**
     * 今天, "yyyy-MM-dd"。
     */
    public static String StringData() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /**
     * "yyyy-MM-dd" 那天是星期几, 如 "周三"; 解析不了时返回 ""。
     */
    public static String getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return "";
        }
        return WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
