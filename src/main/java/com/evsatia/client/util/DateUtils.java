/*
 * Static helpers that convert between Date and Calendar and format a year, plus shared formatters
 * for month-and-year and ISO day strings. Null input gives null back, or an empty string from
 * formatYear.
 */
package com.evsatia.client.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    static {
        new SimpleDateFormat("MM/dd/yy");
    }

    public static final SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMMM yyyy");

    public static final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static Date toDate(Calendar calendar) {
        return calendar == null ? null : calendar.getTime();
    }

    public static Calendar toCalendar(Date date) {
        if (date == null) {
            return null;
        }

        // Calendar.getInstance uses the default time zone and locale; only the instant is taken
        // from date.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        return calendar;
    }

    public static String formatYear(Date date) {
        // A new formatter is built on each call, so the year follows the default time zone.
        return date == null
            ? ""
            : new SimpleDateFormat("yyyy").format(date.getTime());
    }
}
