/*
 * Checks DateUtils formatting and the relation queries of the generated DAOs. Date strings are
 * formatted, epoch seconds become clock times whatever their fraction or the default locale, and
 * message-centre times move from clock time through 昨天 and 前天 to days, months and years. The query
 * test puts linked rows for two keys into three tables and checks that each query returns only its
 * own key's rows.
 */
package com.mivario.circle;

import com.mivario.circle.bean.AmountBean;
import com.mivario.circle.bean.DeviceBean;
import com.mivario.circle.bean.RailsBean;
import com.mivario.circle.database.DaoSession;
import com.mivario.circle.utils.DateUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

public class DataRulesTest extends AppTest {
    /**
     * Shifts a clone, so each call measures from the same instant, and divides by 1000 because
     * getMsgCenterTime takes seconds, not milliseconds.
     */
    private static String msgTime(Calendar now, int field, int amount) {
        Calendar c = (Calendar) now.clone();
        c.add(field, amount);
        return DateUtils.getMsgCenterTime(c.getTimeInMillis() / 1000);
    }

    @Test public void dateFormatsAndRelativeTimes() {
        assertEquals("2024年03月01日", DateUtils.getFormatDate("20240301"));
        assertEquals("", DateUtils.getFormatDate("March"));
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MARCH, 1, 0, 5, 9);
        // The half second shows that stamp2Date takes a double and keeps only the whole seconds,
        // and that hour 0 is written as "00".
        assertEquals("00时05分09秒", DateUtils.stamp2Date(c.getTimeInMillis() / 1000 + 0.5));
        c.set(Calendar.HOUR_OF_DAY, 20);
        assertEquals("20时05分09秒", DateUtils.stamp2Date(c.getTimeInMillis() / 1000));
        Locale locale = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY); // "1709323509,00 €": a comma, and the symbol after the number
            // The finally block puts the default locale back so later tests format numbers as
            // before.
            assertEquals("20时05分09秒", DateUtils.stamp2Date(c.getTimeInMillis() / 1000 + 0.999));
        } finally {
            Locale.setDefault(locale);
        }

        // Same day, yesterday, the day before, days, months, years; days count across month and year ends.
        Calendar now = Calendar.getInstance();
        // Times on the same day are expected as plain HH:mm, and the yesterday and day-before
        // forms prefix that same clock time.
        String hm = new SimpleDateFormat("HH:mm").format(now.getTime());
        assertEquals(hm, msgTime(now, Calendar.SECOND, 0));
        assertEquals("昨天 " + hm, msgTime(now, Calendar.DAY_OF_YEAR, -1));
        assertEquals("前天 " + hm, msgTime(now, Calendar.DAY_OF_YEAR, -2));
        assertEquals("3天前", msgTime(now, Calendar.DAY_OF_YEAR, -3));
        int day = now.get(Calendar.DAY_OF_MONTH); // back to the last day of the month before
        // The range guard skips days 1 and 2, which would fall into the 昨天 and 前天 forms checked
        // above, and days past 27. For example, on the 15th, going back 15 days expects "15天前".
        if (day >= 3 && day <= 27) assertEquals(day + "天前", msgTime(now, Calendar.DAY_OF_YEAR, -day));
        int month = now.get(Calendar.MONTH);
        // Going back MONTH months always lands in January, so in May (MONTH 4) the expected text
        // is "4个月前"; in January the check is skipped.
        if (month > 0) assertEquals(month + "个月前", msgTime(now, Calendar.MONTH, -month));
        assertEquals("2年前", msgTime(now, Calendar.YEAR, -2));
    }

    @Test public void relationQueriesSelectByTheirKeyOnly() {
        DaoSession s = MyApplication.getDaoSession();
        for (String n : new String[]{"1", "2"}) {
            s.getDeviceBeanDao().insert(new DeviceBean("i" + n, "D" + n, null, "u" + n));
            s.getRailsBeanDao().insert(new RailsBean("r" + n, "家", "116.4", "39.9", 300, "x", "i" + n));
            s.getAmountBeanDao().insert(new AmountBean("i" + n + "20240301", "20240301", "i" + n));
        }
        // The result of this first call is thrown away; it runs first so that the later call with
        // another key must still return only that key's rows.
        s.getDeviceBeanDao()._queryUserBean_MDeviceBeanList("u1");
        List<DeviceBean> d = s.getDeviceBeanDao()._queryUserBean_MDeviceBeanList("u2");
        List<RailsBean> r = s.getRailsBeanDao()._queryDeviceBean_MRailsBeanList("i2");
        List<AmountBean> a = s.getAmountBeanDao()._queryDeviceBean_MAmountBeanList("i1");
        assertEquals("i2 r2 i120240301", d.get(0).getImei() + " " + r.get(0).getId() + " " + a.get(0).getId());
        // Each key matched one row per table, and "i3" was never inserted, so its query must
        // return an empty list.
        assertEquals("1 1 1 0", d.size() + " " + r.size() + " " + a.size() + " "
                + s.getRailsBeanDao()._queryDeviceBean_MRailsBeanList("i3").size());
    }
}
