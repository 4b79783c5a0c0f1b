/*
 * Converts between yyyyMMdd date strings, second-based timestamps and display text for relative
 * time labels. Timestamps arrive as doubles of seconds. stamp2Long turns one into milliseconds,
 * which stamp2Date and getMsgCenterTime then format. getMsgCenterTime picks its label from
 * calendar differences worked out by the three private interval helpers.
 */
package com.mivario.circle.utils;

import android.text.format.DateFormat;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    public static String getFormatDate(String date) {
        String s = "";
        try {
            Date d = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(date);
            // On a parse failure the empty string set above is returned.
            s = DateFormat.format("yyyy年MM月dd日", d).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
    }

    public static String stamp2Date(double stamp) {
        Date date = new Date(stamp2Long(stamp));
        return DateFormat.format("kk时mm分ss秒", date).toString();
    }

    // 时间戳转long
    private static long stamp2Long(double stamp) {
        // One fixed format ("$1700000000.00"), so the '.' is found in any device locale; rounding
        // down keeps the second.
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.US);
        nf.setGroupingUsed(false);
        nf.setRoundingMode(RoundingMode.DOWN);
        String stampStr = nf.format(stamp);
        String s;
        // Example: 1700000000.75 formats as "$1700000000.75", and the '.' sits at index 11. The
        // ten characters before it give "1700000000", and appending three zeros yields
        // 1700000000000 ms. Fewer than ten integer digits put the '.' below 11 and give 0; more
        // than ten keep only the last ten.
        int index = stampStr.lastIndexOf(".");
        if (index < 11) {
            s = "0";
        } else {
            s = stampStr.substring(index - 10, index).trim();
        }
        LogUtils.d("时间戳：" + s);
        return Long.parseLong(s.concat("000"));
    }

    // 取当前时间时间戳
    public static int getStampOfCurrentTime() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    // 取日期的起始时间时间戳
    public static double getStampOfDayBegin(String date) {
        double millis = 0;
        try {
            // Midnight of the day in the default time zone. An unparsable string leaves millis at
            // 0, so the method returns 0.
            millis = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return millis / 1000;
    }

    public static String getQuery(double start, double end) {
        // Range filter on the stamp field, inclusive at both ends, in the seconds passed in.
        return "{\"stamp\": {\"gte\": " + start + ", \"lte\": " + end + "}}";
    }

    public static String getMsgCenterTime(double stamp) {
        Date date = new Date(stamp2Long(stamp));
        Date nowDate = new Date();

        int dayInterval = calculateDayStatus(date, nowDate);
        int monthInterval = calculateMonthStatus(date, nowDate);
        int yearInterval = calculateYearStatus(date, nowDate);
        String s;
        // Same day gives the clock time, and one or two days back add a yesterday or day-before
        // prefix. After that comes a count of days while no whole month has passed, then whole
        // months, and a year or more gives years. Example: ten days back across a month boundary
        // has a month index difference of 1, but the day of the month has not come round again, so
        // monthInterval is 0 and the label counts ten days.
        if (yearInterval == 0) {
            if (dayInterval == 0) {
                s = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            } else if (dayInterval == 1) {
                s = new SimpleDateFormat("昨天 HH:mm", Locale.getDefault()).format(date);
            } else if (dayInterval == 2) {
                s = new SimpleDateFormat("前天 HH:mm", Locale.getDefault()).format(date);
            } else if (monthInterval == 0) {
                s = dayInterval + "天前";
            } else {
                s = monthInterval + "个月前";
            }
        } else {
            s = yearInterval + "年前";
        }
        return s;
    }

    // Whole years between, so a date late last year is not a year ago.
    private static int calculateYearStatus(Date from, Date to) {
        return calculateMonthStatus(from, to) / 12;
    }

    private static int calculateMonthStatus(Date from, Date to) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(from);
        // Months are numbered as year*12 + month so differences span year boundaries. From day 20
        // of one month to day 10 two months later gives 2 - 1 = 1.
        int m1 = c1.get(Calendar.YEAR) * 12 + c1.get(Calendar.MONTH);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(to);
        int m2 = c2.get(Calendar.YEAR) * 12 + c2.get(Calendar.MONTH);
        // Whole months between: a month counts once its day of the month comes round again.
        return m2 - m1 - (c2.get(Calendar.DAY_OF_MONTH) < c1.get(Calendar.DAY_OF_MONTH) ? 1 : 0);
    }

    private static int calculateDayStatus(Date from, Date to) {
        Calendar c1 = Calendar.getInstance();
        c1.setTime(from);
        // d1 must be read before the loop below reuses c1 to measure each year's length.
        int d1 = c1.get(Calendar.DAY_OF_YEAR);
        Calendar c2 = Calendar.getInstance();
        c2.setTime(to);
        int d2 = c2.get(Calendar.DAY_OF_YEAR);
        // The days of the years in between count too, so yesterday stays 1 on January 1st.
        for (int y = c1.get(Calendar.YEAR); y < c2.get(Calendar.YEAR); y++) {
            c1.set(Calendar.YEAR, y);
            // Example: from the last day of a 365-day year to the first day of the next, d2
            // becomes 1 + 365 = 366, and the result is 366 - 365 = 1.
            d2 += c1.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        return d2 - d1;
    }

}
