/*
 * Decides card expiry against the calendar from CalendarProvider, reading two-digit years as years
 * in the current century.
 */
package app.payment;

import app.time.CalendarProvider;

import java.util.Calendar;
import java.util.Locale;

public abstract class  CardDates {

    public static boolean isExpired(int year, int month) {
        if (isYearPast(year)) {
            return true;
        }
        Calendar calendar = CalendarProvider.currentCalendar();
        // Calendar.MONTH is zero-based, hence the +1; in March (2 becomes 3) a card month of 2 is
        // expired, but 3 is not.
        return normalizeYear(year) == calendar.get(Calendar.YEAR) && month < (calendar.get(Calendar.MONTH) + 1);
    }

    public static boolean isYearPast(int year) {
        return normalizeYear(year) < CalendarProvider.currentCalendar().get(Calendar.YEAR);
    }

    private static int normalizeYear(int year) {
        // A year of 7 gets the current year's leading two digits as prefix, followed by "07".
        if (year < 100 && year >= 0) {
            String fourDigitYear = String.valueOf(CalendarProvider.currentCalendar().get(Calendar.YEAR));
            String prefix = fourDigitYear.substring(0, fourDigitYear.length() - 2);
            return Integer.parseInt(String.format(Locale.US, "%s%02d", prefix, year));
        } else {
            return year;
        }
    }

}
