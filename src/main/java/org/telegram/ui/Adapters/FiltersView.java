package org.telegram.ui.Adapters;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The search filters under a search field; it suggests date ranges for a query that names a date. */
public class FiltersView {

    /** A suggested date range: its title and its bounds in milliseconds. */
    public static class DateData {
        public final String title;
        public final long minDate;
        public final long maxDate;

        public DateData(String title, long minDate, long maxDate) {
            this.title = title;
            this.minDate = minDate;
            this.maxDate = maxDate;
        }
    }

    private static final String[] MONTHS = {"jan", "feb", "mar", "apr", "may", "jun", "jul", "aug", "sep", "oct", "nov", "dec"};
    private static final Pattern YEAR = Pattern.compile("^(19|20)\\d\\d$");
    private static final Pattern DAY_MONTH_YEAR = Pattern.compile("^(\\d{1,2})[./-](\\d{1,2})(?:[./-](\\d{2,4}))?$");

    /** Fills the date ranges that a query names: a year, a month's name, or a day (d.m[.y]). */
    public static void fillTipDates(String query, ArrayList<DateData> dates) {
        dates.clear();
        if (query == null) {
            return;
        }
        String q = query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        if (YEAR.matcher(q).matches()) {
            int year = Integer.parseInt(q);
            if (year <= currentYear) {
                calendar.clear();
                calendar.set(year, Calendar.JANUARY, 1);
                long min = calendar.getTimeInMillis();
                calendar.set(year + 1, Calendar.JANUARY, 1);
                dates.add(new DateData(q, min, calendar.getTimeInMillis() - 1));
            }
            return;
        }
        Matcher matcher = DAY_MONTH_YEAR.matcher(q);
        if (matcher.matches()) {
            int day = Integer.parseInt(matcher.group(1));
            int month = Integer.parseInt(matcher.group(2)) - 1;
            int year = matcher.group(3) != null ? Integer.parseInt(matcher.group(3)) : currentYear;
            if (year < 100) {
                year += 2000;
            }
            if (month >= 0 && month < 12 && day >= 1 && day <= 31 && year <= currentYear) {
                calendar.clear();
                calendar.set(year, month, day);
                long min = calendar.getTimeInMillis();
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                dates.add(new DateData(q, min, calendar.getTimeInMillis() - 1));
            }
            return;
        }
        if (q.length() >= 3) {
            for (int month = 0; month < MONTHS.length; month++) {
                if (MONTHS[month].startsWith(q.substring(0, 3))) {
                    int year = month > calendar.get(Calendar.MONTH) ? currentYear - 1 : currentYear;
                    calendar.clear();
                    calendar.set(year, month, 1);
                    long min = calendar.getTimeInMillis();
                    calendar.add(Calendar.MONTH, 1);
                    dates.add(new DateData(q, min, calendar.getTimeInMillis() - 1));
                }
            }
        }
    }
}
