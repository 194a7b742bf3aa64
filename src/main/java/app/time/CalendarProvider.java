/*
 * Gives the current Calendar from a lazily created shared instance, or a copy of the override
 * calendar when one is set.
 */
package app.time;

import java.util.Calendar;

public class CalendarProvider {

    private static CalendarProvider sInstance;
    protected Calendar mOverriddenCalendar;

    private Calendar getReferenceCalendar() {
        if (mOverriddenCalendar != null) {
            // A clone keeps callers' changes from reaching the stored override.
            return (Calendar) mOverriddenCalendar.clone();
        } else {
            return Calendar.getInstance();
        }
    }

    public static Calendar currentCalendar() {
        return getInstance().getReferenceCalendar();
    }

    protected static CalendarProvider getInstance() {
        // The shared instance is created on the first call.
        if (sInstance == null) {
            sInstance = new CalendarProvider();
        }

        return sInstance;
    }

}
